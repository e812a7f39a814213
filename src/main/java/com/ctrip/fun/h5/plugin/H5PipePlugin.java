/*
 * Carries HTTP calls from a web page through native code. sendHTTPPipeRequest parses the page's
 * JSON command, runs sendHTTPRequest on a new thread, and posts a JSON reply back to the page
 * under the command's callback tag; the reply holds the body, the stored cookies and any error.
 * Each request in flight is kept under its sequenceId in a static map guarded by the class lock,
 * so abortHTTPRequest and clear can abort it from another thread. One static cookie store is
 * shared by all requests and all plugin instances: it is installed on every new client and
 * replaced after each 200 response.
 */
package com.ctrip.fun.h5.plugin;

import android.webkit.JavascriptInterface;

import com.ctrip.fun.h5.activity.H5Container;

import ctrip.business.controller.AppInfo;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class H5PipePlugin extends H5Plugin{

	/**
	 * Keys of the map returned by sendHTTPRequest. Each key is put only when its value is
	 * non-null, so a caller that reads a missing body or error gets null.
	 */
	private static final String kResponseStringKey = "kResponseStringKey";
	private static final String kErrorReasonStringKey = "kErrorReasonStringKey";
	/**
	 * Maps a sequenceId to the request and client in flight. sendHTTPPipeRequest creates it
	 * lazily, and it is read or changed only while holding the H5PipePlugin.class lock.
	 */
	private static HashMap<String, HttpRequestClientPair> inRequestDict;
	/**
	 * Null until the first 200 response. After that, every new client starts with this store, so
	 * cookies set by one request are sent on the next.
	 */
	public static CookieStore cookieStore;
	
	
	public static String TAG = "Pipe_a";
	
	public H5PipePlugin(H5Container h5Container) {
		super(h5Container);
	}
	
	
	@Override
	public void clear() {
		// Entries are not removed here. Removal happens in the worker thread's finally blocks once
		// the aborted request returns, and the page still gets its callback.
		super.clear();
		synchronized (H5PipePlugin.class) {
		if(inRequestDict != null && inRequestDict.size()>0){
			Set<Entry<String, HttpRequestClientPair>> entrySet = inRequestDict.entrySet();
			Iterator<Entry<String, HttpRequestClientPair>> iterator = entrySet.iterator();
			while(iterator.hasNext()){
				Entry<String, HttpRequestClientPair> entry = iterator.next();
				HttpRequestClientPair pair = entry.getValue();
				if(pair != null){
					abortConnection(pair.request, pair.client);
				}
			}
		}
		}
	}
	
	@JavascriptInterface
	public void sendH5PipeRequest(String paramString){
		final H5URLCommand command = new H5URLCommand(paramString);
		LogUtil.d("sendH5PipeRequest---paramString:"+paramString);
		JSONObject arguments = command.getArgumentsDict();
		String sequenceId = arguments.optString("sequenceId", "");
		String serviceCode = arguments.optString("serviceCode", "");
		String reqHeader = arguments.optString("header", "");
		String reqData = arguments.optString("data", "");
		LogUtil.d("sendH5PipeRequest---h5Container.mModelType:"+h5Container.mModelType);
		// If the header is not valid JSON, including the empty default, the exception is logged
		// and reqHeader keeps its original text. For header "{}" the result is
		// {"cver":…,"syscode":…}, with both values taken from AppInfo.
		if(h5Container.mModelType == 7){
			//为h5请求头添加cver和syscode
			JSONObject headerJson;
			try {
				headerJson = new JSONObject(reqHeader);
				headerJson.put("cver", AppInfo.version);
				headerJson.put("syscode", AppInfo.syscode);
				reqHeader = headerJson.toString();
			} catch (JSONException e) {
				e.printStackTrace();
				LogUtil.d("headerJson---error----------------------");
			}
		}
		LogUtil.d("sendH5PipeRequest,data:"+reqData);
		LogUtil.d("sendH5PipeRequest,header:"+reqHeader);
	}
	
	@JavascriptInterface
	public void abortHTTPRequest(String paramString){
		// Replies with {"sequenceId": id} in every case, so an unknown or already finished id gets
		// the same answer as one that was aborted.
		H5URLCommand command = new H5URLCommand(paramString);
		String sequenceId = command.getArgumentsDict().optString("sequenceId", "");
		synchronized (H5PipePlugin.class) {
		// The map may not exist yet if no HTTP request has been sent. The lock keeps lookup, abort
		// and removal atomic against the worker thread's own removal.
		HttpRequestClientPair pair = inRequestDict != null ? inRequestDict.get(sequenceId) : null;
		if(pair!=null){
			abortConnection(pair.request, pair.client);
			inRequestDict.remove(sequenceId);
		}
		}
		JSONObject response = null;
		try {
			response = new JSONObject();
			response.put("sequenceId", sequenceId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callBackToH5(command.getCallbackTagName(), response);
	}
	
	@JavascriptInterface
	public void sendHTTPPipeRequest(String paramString){
		LogUtil.d("sendHTTPPipeRequest,paramString:"+paramString);
		final H5URLCommand command = new H5URLCommand(paramString);
		JSONObject arguments = command.getArgumentsDict();
		final String baseURL = arguments.optString("baseURL", "");
		final String path = arguments.optString("path", "");
		final String method = arguments.optString("method", "");
		final String header = arguments.optString("header", "");
		final String parameters = arguments.optString("parameters", "");
		final String sequenceId = arguments.optString("sequenceId", "");
		
		// The map must exist before the worker starts, because sendHTTPRequest puts into it
		// without a null check.
		synchronized (H5PipePlugin.class) {
		if(H5PipePlugin.inRequestDict == null){
			H5PipePlugin.inRequestDict = new HashMap<String, HttpRequestClientPair>();
		}
		}
		// The blocking network call runs on its own thread so this bridge method returns at once.
		// The reply comes later through callBackToH5.
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				HashMap<String, String> responseMap = H5PipePlugin.sendHTTPRequest(baseURL, path, method, header, parameters,sequenceId);
				String responseString = responseMap.get(kResponseStringKey);
				String errorInfo = responseMap.get(kErrorReasonStringKey);
				
				// org.json drops a key that is put with a null value. So a failed request's reply
				// has no responseString, and a successful one has no errorInfo.
				JSONObject response = new JSONObject();
				try {
					response.put("sequenceId", sequenceId);
					response.put("responseString", responseString);
					
					JSONObject responseCookie = new JSONObject();
					// Cookies come from the shared store, not only from this response. A later
					// cookie with the same name overwrites an earlier one in responseCookie, and
					// nameless cookies are skipped.
					if(H5PipePlugin.cookieStore != null){
						List<Cookie> cokies = H5PipePlugin.cookieStore.getCookies();
						for(int i=0;i<cokies.size();i++){
							Cookie cookie = cokies.get(i);
							String cookie_name = cookie.getName();
							String cookie_value = cookie.getValue();
							if(!StringUtil.emptyOrNull(cookie_name)){
								responseCookie.put(cookie_name, cookie_value);
							}
						}
					}
					response.put("responseCookie", responseCookie);
					response.put("errorInfo", errorInfo);
				} catch (JSONException e) {
					e.printStackTrace();
				} finally{
					// Because this runs in finally, the page is answered even if building the JSON
					// failed. The removal repeats the one in sendHTTPRequest and changes nothing
					// if the entry is already gone.
					callBackToH5(command.getCallbackTagName(), response);
					synchronized (H5PipePlugin.class) {
						H5PipePlugin.inRequestDict.remove(sequenceId);
					}
				}
			}
		});
		t.start();
	}
	
	 /**
	  * Builds a fresh client per request with its own thread-safe connection manager, HTTP on port
	  * 80, HTTPS on 443, UTF-8 content and a 15 second connect timeout; no read timeout is set
	  * here. Any exception during setup falls back to a DefaultHttpClient with library defaults.
	  */
	 public static DefaultHttpClient getDefaultHttpClient(){
	        try {
	        	DefaultHttpClient client = null;
	            SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
	            socketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
	            HttpParams params = new BasicHttpParams();
	            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
	            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
	            SchemeRegistry registry = new SchemeRegistry();
	            registry.register(new Scheme("http",PlainSocketFactory.getSocketFactory(), 80));
	            registry.register(new Scheme("https", socketFactory, 443));
	            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params,registry);
	            client = new DefaultHttpClient(ccm,params);
	            
	            client.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
	            // This default user agent is replaced in sendHTTPRequest when the page sends a
	            // User-Agent header.
	            client.getParams().setParameter(CoreProtocolPNames.USER_AGENT,"Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 5.1)");
	            client.getParams().setParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE,false);
	            client.getParams().setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, "utf-8");
	            
	            HttpConnectionParams.setConnectionTimeout(client.getParams(), 15000);
	            return client;
	        } catch (Exception e) {
	            return new DefaultHttpClient();
	        }
	    }
	
	/**
	 * abort cancels a request that is executing, and shutdown closes every connection of the
	 * client. Because each request gets its own client, shutting one down leaves the others
	 * running.
	 */
	private static void abortConnection(HttpRequestBase httpRequest,HttpClient httpClient){  
        if (httpRequest != null) {  
            httpRequest.abort();  
        }  
        if (httpClient != null) {  
            httpClient.getConnectionManager().shutdown();
        }  
    }
	
	/**
	 * Splits each entry at its first '=': "a=b=c" gives key "a" and value "b=c", "=x" gives an
	 * empty key, and entries with no '=' are dropped. Returns null for a null or empty array, and
	 * the entries built so far if reading one fails.
	 */
	private static List<NameValuePair> getParamsList(JSONArray parameters){
		List<NameValuePair> paramList = null;
		if(parameters == null || parameters.length() == 0){
			return paramList;
		}
		try {
			paramList = new ArrayList<NameValuePair>();
			for(int i=0;i<parameters.length();i++){
				String param = parameters.getString(i);
				int index = param.indexOf("=");
				if(index >= 0){
					String key = param.substring(0,index);
					String value = param.substring(index+1);
					paramList.add( new BasicNameValuePair(key, value));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return paramList;
	}
	
	/**
	 * Joins two bytes big-endian: {0x1f, 0x8b} gives 0x1f00 | 0x8b = 0x1f8b.
	 */
	private static int getShort(byte[] data){ 
	     return (data[0]<<8)|data[1] & 0xFF;
	}
	
	/**
	 * Reads the whole body as UTF-8 text, decompressing it first when it starts with the gzip
	 * bytes. Returns null if any step throws.
	 */
	private static String getJsonStringFromGZIP(HttpResponse response){
		String jsonString = null;
		try{
			InputStream is = response.getEntity().getContent();
			BufferedInputStream bis = new BufferedInputStream(is);
			// mark(2) lets reset rewind after the two-byte peek, so the chosen stream still sees
			// the body from its first byte.
			bis.mark(2);
			// 取前两个字节
			byte[] header = new byte[2];
			int result = bis.read(header);
			// reset输入流到开始位置
			bis.reset();
			// 判断是否是GZIP格式
			int headerData = getShort(header);
			// Gzip 流 的前两个字节是 0x1f8b
			if (result != -1 && headerData == 0x1f8b){
			    is = new GZIPInputStream(bis);
			 }else {
			    is = bis;
			 }
			InputStreamReader reader = new InputStreamReader(is,"utf-8");
			char[] data = new char[100];
			int readSize;  
			StringBuffer sb = new StringBuffer();
			while((readSize = reader.read(data)) > 0) {  
			      sb.append(data, 0, readSize);  
			} 
			jsonString = sb.toString();
			
			bis.close();
			reader.close();
		}catch (Exception e) {
	   }
		return jsonString;
	}
	
	
	/**
	 * Sends one GET or POST and returns a map holding kResponseStringKey, kErrorReasonStringKey,
	 * both or neither. parameters is a JSON array of "key=value" strings and header is a JSON
	 * object; either one is ignored if it does not parse.
	 */
	public static HashMap<String,String> sendHTTPRequest(String baseURL,String path,String method,String header,String parameters,String sequenceId){
		JSONArray parametersJson = null;
		try {
			if(!StringUtil.emptyOrNull(parameters)){
				parametersJson = new JSONArray(parameters);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		JSONObject requestHeadersJson = null;
		try {
			if(!StringUtil.emptyOrNull(header)){
				requestHeadersJson = new JSONObject(header);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		DefaultHttpClient httpClient = H5PipePlugin.getDefaultHttpClient();
		if(H5PipePlugin.cookieStore!=null){
			LogUtil.e("HTTP管道，Request设置cookie");
			httpClient.setCookieStore(H5PipePlugin.cookieStore);
		}
		
		HttpRequestBase httpRequest = null;
		
		if(method.equalsIgnoreCase("GET")){
			String getUrl = baseURL + path;
			if(parametersJson!=null && parametersJson.length()>0){
				try {
					getUrl += "?";
					for(int i=0;i<parametersJson.length();i++){
						String parameter = parametersJson.getString(i);
						getUrl += parameter+"&";
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(getUrl.endsWith("&")){
					getUrl = getUrl.substring(0, getUrl.length()-1);
				}
			}
			httpRequest = new HttpGet(getUrl);
		}else if(method.equalsIgnoreCase("POST")){
			// POST sends the same strings form-encoded in UTF-8 through getParamsList.
			httpRequest = new HttpPost(baseURL + path);
			if(parametersJson!=null && parametersJson.length()>0){
				UrlEncodedFormEntity entity = null;
				try {
					entity = new UrlEncodedFormEntity(getParamsList(parametersJson), "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				((HttpPost)httpRequest).setEntity(entity);
			}
		}
		
		// Any other method shuts down the unused client and returns only an error, before anything
		// is put in the map.
		if(httpRequest == null){
			abortConnection(null, httpClient);
			HashMap<String,String> unsupported = new HashMap<String, String>();
			unsupported.put(kErrorReasonStringKey, "Unsupported method=["+method+"]");
			return unsupported;
		}
		
		// Registered before execute so abortHTTPRequest and clear can reach it while the call
		// blocks. With an empty sequenceId, the request cannot be aborted from the page.
		if(!StringUtil.emptyOrNull(sequenceId)){
			HttpRequestClientPair pair = new HttpRequestClientPair(httpRequest, httpClient);
			synchronized (H5PipePlugin.class) {
				inRequestDict.put(sequenceId, pair);
			}
		}
		
		if(requestHeadersJson!=null){
			Iterator<String> iterator = requestHeadersJson.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();
				String value = requestHeadersJson.optString(key, "");
				// User-Agent is set on the client, replacing the default from
				// getDefaultHttpClient. Any other header is set on the request, replacing an
				// earlier value of the same name.
				if(key.equalsIgnoreCase("User-Agent")){
					httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT,value);
				}else{
					httpRequest.setHeader(key, value);
				}
			}
		}
		
		String responseString = null;
		String errorInfo = null;
		try {
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			int httpCode = httpResponse.getStatusLine().getStatusCode();
			// Only 200 counts as success: a 204 gives errorInfo "HTTP Code Error=[204]" and no
			// body. The cookie store is also kept only on success.
			if(httpCode == 200){//请求成功
				CookieStore tempStore = httpClient.getCookieStore();
				if(tempStore!=null){
					H5PipePlugin.cookieStore = tempStore;
					LogUtil.e("HTTP管道，Response存储cookie");
				}
				responseString = getJsonStringFromGZIP(httpResponse);
			}else{
				errorInfo = "HTTP Code Error=["+httpCode+"]";
			}
		} catch (ClientProtocolException e) {
			errorInfo = e.getLocalizedMessage();
		} catch (IOException e) {
			errorInfo = e.getLocalizedMessage();
		} finally{
			// Runs whether or not execute threw. The body has already been read by then, and
			// shutting down the per-request client frees its connections.
			abortConnection(httpRequest, httpClient);
			synchronized (H5PipePlugin.class) {
				inRequestDict.remove(sequenceId);
			}
		}
		// A 200 whose body could not be read yields a map with neither key.
		HashMap<String,String> data = new HashMap<String, String>();
		if(responseString!=null)
			data.put(kResponseStringKey, responseString);
		if(errorInfo!=null)
			data.put(kErrorReasonStringKey, errorInfo);
		return data;
	}
}
