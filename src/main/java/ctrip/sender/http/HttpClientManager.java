/*
 * Builds one shared Apache HttpClient and resolves the server address the app talks to.
 * getDefaultHttpClient lazily creates a pooled, thread-safe client with fixed timeouts, UTF-8 and
 * HTTP/1.1. getIp resolves a DNS host, confirms it through checkIp, and falls back to stored
 * backup addresses. The chosen address is cached as a BusinessController attribute, so later calls
 * skip the lookup. Nested types supply a TLS socket factory, an idle-connection reaper thread and
 * a hostname verifier that retries wildcard names.
 */
package ctrip.sender.http;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;

import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.NetworkConfig;
import ctrip.business.storage.LocalStore;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;
import ctrip.sender.IpConstant;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.AbstractVerifier;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;

@SuppressWarnings({"deprecation", "unchecked"})
public class HttpClientManager {

	// WAIT_TIMEOUT bounds how long a request may wait to lease a pooled connection, as distinct
	// from connecting or reading.
	public static final int CONNECT_TIMEOUT = 30 * 1000; // milliseconds
	public static final int READ_TIMEOUT = 30 * 1000; // milliseconds
	public static final int WAIT_TIMEOUT = 60 * 1000; // milliseconds
	// Pool limits: at most 20 connections to one route and 200 in total across the connection
	// manager.
	public static final int MAX_ROUTE_CONNECTIONS = 20; // per host
	private static final int MAX_TOTAL_CONNECTIONS = 200; // total

	private HttpClient mHttpClient;
	private DefaultHttpClient mDefaultHttpClient;
	private HttpParams params = null;

	private KeyStore mKeyStore;

	private String userAgent = System.getProperty("http.agent");
	private static HttpClientManager instance = null;

	public static HttpClientManager getInstance() {
		if (instance == null)
			instance = new HttpClientManager();
		return instance;
	}

	public HttpClient getHttpClient() {

		mHttpClient = getDefaultHttpClient();
		return mHttpClient;

	}

	public DefaultHttpClient getDefaultHttpClient() {
		// Built only once: after the first success or fallback, every call returns the same
		// client.
		if (mDefaultHttpClient == null) {

			try {
				KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
				// Loading with null creates an empty key store, which is handed to
				// TlsSocketFactory's parent constructor.
				trustStore.load(null, null);

				TlsSocketFactory socketFactory = new TlsSocketFactory(trustStore);

				HttpParams mHttpParams = new BasicHttpParams();

				ConnManagerParams.setMaxTotalConnections(mHttpParams, MAX_TOTAL_CONNECTIONS);
				ConnManagerParams.setTimeout(mHttpParams, WAIT_TIMEOUT);

				ConnManagerParams.setMaxConnectionsPerRoute(mHttpParams, new ConnPerRouteBean(MAX_ROUTE_CONNECTIONS));
				HttpConnectionParams.setConnectionTimeout(mHttpParams, CONNECT_TIMEOUT);

				// Set the default socket timeout (SO_TIMEOUT) in milliseconds
				// which is the timeout for waiting for data.
				HttpConnectionParams.setSoTimeout(mHttpParams, READ_TIMEOUT);

				HttpProtocolParams.setVersion(mHttpParams, HttpVersion.HTTP_1_1);
				HttpProtocolParams.setContentCharset(mHttpParams, HTTP.UTF_8);

				SchemeRegistry schemeRegistry = new SchemeRegistry();
				schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
				// https on port 443 goes through TlsSocketFactory, whose sockets come from its own
				// TLS context.
				schemeRegistry.register(new Scheme("https", socketFactory, 443));

				final ClientConnectionManager manager = new ThreadSafeClientConnManager(mHttpParams, schemeRegistry);

				// Create an HttpClient with the ThreadSafeClientConnManager,
				// so that more than one thread can use the HttpClient.
				mDefaultHttpClient = new DefaultHttpClient(manager, mHttpParams);

				// Repeats the protocol version and charset as client defaults and adds the user
				// agent; turning off Expect: 100-continue makes POST bodies go out without waiting
				// for an interim server reply.
				mDefaultHttpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
				mDefaultHttpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, userAgent);
				mDefaultHttpClient.getParams().setParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
				mDefaultHttpClient.getParams().setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, "utf-8");

			} catch (Exception e) {
				// Any failure in key store or TLS setup yields a plain client with library
				// defaults, without the pool limits, timeouts or https factory configured above.
				mDefaultHttpClient = new DefaultHttpClient();
			}

		}

		return mDefaultHttpClient;
	}

	// Every 5 seconds closes expired connections and connections idle for over 30 seconds in the
	// given manager; start it to begin and call shutdown to stop.
	public static class IdleConnectionMonitorThread extends Thread {

		private final ClientConnectionManager connMgr;
		/**
		 * volatile so that a flag written by shutdown on another thread is seen by the loop.
		 */
		private volatile boolean shutdown;

		public IdleConnectionMonitorThread(ClientConnectionManager connMgr) {
			super();
			this.connMgr = connMgr;
		}

		@Override
		public void run() {
			try {
				while (!shutdown) {
					synchronized (this) {
						// wait releases the monitor and returns after 5 seconds or on notifyAll
						// from shutdown; the cleanup still runs once after that wake-up before the
						// loop test ends the thread.
						wait(5000);
						// Close expired connections
						connMgr.closeExpiredConnections();
						// Close connections
						// that have been idle longer than 30 sec
						connMgr.closeIdleConnections(30, TimeUnit.SECONDS);
					}
				}
			} catch (InterruptedException ex) {
				// terminate
			}
		}

		public void shutdown() {
			shutdown = true;
			synchronized (this) {
				notifyAll();
			}
		}

	}

	// Alternative setup that replaces mHttpClient using the key store from setKeyStore for https;
	// an exception while building the SSL factory is only logged.
	private void initHttpClient() {
		SSLSocketFactory sf = null;
		try {
			sf = new SSLSocketFactory(getKeyStore());
		} catch (Exception e) {
			LogUtil.d("initHttpClient--error:" + e.getMessage());
			e.printStackTrace();
		}
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", sf, 443));

		ClientConnectionManager m_httpClientConnectionManager = new ThreadSafeClientConnManager(params, schemeRegistry);

		mHttpClient = new DefaultHttpClient(m_httpClientConnectionManager, params);
	}

	public void release() {
	}

	/**
	 * @param mKeyStore
	 *            the mKeyStore to set
	 */
	public void setKeyStore(KeyStore mKeyStore) {
		this.mKeyStore = mKeyStore;
	}

	/**
	 * @return the mKeyStore
	 */
	public KeyStore getKeyStore() {
		return mKeyStore;
	}

	/**
	 * 获取通信IP
	 */
	public String getIp() {
		// Double-checked lookup: the cached attribute is read without a lock, then read again
		// inside the class lock, so one thread does the DNS and check requests while the others
		// wait and then take the cached value.
		String ip = "";

		if (StringUtil.emptyOrNull(BusinessController.getAttribute(CacheKeyEnum.ipForIwan))) {
			synchronized (HttpClientManager.class) {

				if (!StringUtil.emptyOrNull(BusinessController.getAttribute(CacheKeyEnum.ipForIwan))) {
					ip = BusinessController.getAttribute(CacheKeyEnum.ipForIwan);
				} else {
					boolean isTest = NetworkConfig.testEnv;
					String host = isTest ? IpConstant.SERVER_TEST_IP_DNS : IpConstant.SERVER_IP_DNS;
					String localIps = getIPbyHostName(host);
					if (!TextUtils.isEmpty(localIps)) {
						// The DNS result is only a probe: the ip becomes the first entry of the
						// list the server returns, and stays empty if that list is empty.
						ip = checkSingleIp(localIps);
					}

					if (StringUtil.emptyOrNull(ip)) {
						// Backups are tried in stored order. The first one whose check returns a
						// non-empty list is used as is and cached, and that list replaces the
						// stored backups.
						ArrayList<String> backupIps = LocalStore.loadBackupIps();
						if (backupIps != null) {
							for (String backIp : backupIps) {
								ArrayList<String> loacalIpsFromBack = checkIp(backIp);
								if (loacalIpsFromBack != null && loacalIpsFromBack.size() > 0) {
									ip = backIp;
									BusinessController.setAttribute(CacheKeyEnum.ipForIwan, ip);
									LocalStore.saveBackupIps(loacalIpsFromBack);
									break;
								}
							}

						}
					} else {
						BusinessController.setAttribute(CacheKeyEnum.ipForIwan, ip);
					}
				}
			}
		} else {
			ip = BusinessController.getAttribute(CacheKeyEnum.ipForIwan);
		}

		// Returns an empty string when DNS and every backup fail; nothing is cached then, so the
		// next call tries again.
		return ip;
	}

	private String getIPbyHostName(String host) {
		String ip = "";
		try {
			InetAddress x = InetAddress.getByName(host);
			ip = x.getHostAddress();
		} catch (UnknownHostException e) {
			LogUtil.d("getIPbyHostName-exception:" + e.getMessage());
			e.printStackTrace();
		}
		return ip;
	}

	public static String getTestWholeUrl(String ip) {
		String url = "";
		url = "http://192.168.10.5:8080/fun-golf-mobile";
		return url;
	}

	public static String getProductWholeUrl(String ip) {
		String url = "";
		url = "https://" + ip + "/fun-golf-mobile";

		return url;
	}

	private String checkSingleIp(String ip) {
		String realIp = "";
		ArrayList<String> ips = checkIp(ip);
		// An empty or unparsable server reply gives an empty list, so the result is an empty
		// string.
		if (ips.size() > 0) {
			realIp = ips.get(0);
		}

		return realIp;
	}

	// Requests /check/ips and returns the strings in the JSON array reply. In the test environment
	// the IpConstant.COM_URL base is used and ip is ignored. A null reply or a non-array body
	// gives an empty list.
	public static ArrayList<String> checkIp(String ip) {
		StringBuffer sb = new StringBuffer();
		sb.append(NetworkConfig.testEnv ? IpConstant.COM_URL : getProductWholeUrl(ip)).append("/check/ips");
		String url = sb.toString();
		LogUtil.d("checkIp--url---->" + url);
		String result = new HttpService().doGet(url, null);
		LogUtil.d("checkIp--result---->" + result);
		ArrayList<String> ips = new ArrayList<String>();
		ips.clear();
		if (result != null) {
			try {
				JSONArray jsonArray = new JSONArray(result);
				for (int i = 0; i < jsonArray.length(); i++) {
					String jsonStr;
					try {
						jsonStr = jsonArray.getString(i);
						LogUtil.d("checkIp-jsonStr:" + jsonStr);
						ips.add(jsonStr);
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return ips;

	}

	/** HTTP引擎构建 */
	static class TlsSocketFactory extends SSLSocketFactory {

		SSLContext sslContext;

		/**
		 * The trust store goes only to the parent constructor; the TLS context used for sockets is
		 * initialized with the platform's default key and trust managers.
		 */
		public TlsSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
			super(truststore);

			sslContext = SSLContext.getInstance("TLS");

			sslContext.init(null, null, new SecureRandom());
		}

		@Override
		public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
			// Layers TLS over an already connected socket, as used when tunneling through a proxy.
			return this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		}

		@Override
		public Socket createSocket() throws IOException {
			return this.sslContext.getSocketFactory().createSocket();
		}
	}

	/**
	 * Hostname verifier that falls back to matching wildcard common names
	 * without their "*." prefix when the delegate rejects the host.
	 */
	class WildcardFallbackVerifier extends AbstractVerifier {
		private final X509HostnameVerifier delegate;

		public WildcardFallbackVerifier(final X509HostnameVerifier delegate) {
			this.delegate = delegate;
		}

		@Override
		public void verify(final String host, final String[] cns, final String[] subjectAlts) throws SSLException {
			try {
				this.delegate.verify(host, cns, subjectAlts);
			} catch (final SSLException sslException) {
				// Retry wildcard common names with the "*." prefix stripped
				boolean match = false;
				// Each common name starting with *. is retried without that prefix, with the
				// subject alternative names unchanged; e.g. *.a.b is retried as a.b, so host a.b
				// itself can then match.
				for (final String cn : cns) {
					if (cn.startsWith("*.")) {
						try {
							this.delegate.verify(host, new String[] { cn.substring(2) }, subjectAlts);
							match = true;
						} catch (final Exception thr) {
						}
					}
				}
				// The original exception is rethrown only when no stripped name was accepted by
				// the delegate.
				if (!match) {
					throw sslException;
				}
			}
		}
	}

}
