/*
 * Sends HTTP requests and hands results back to callers in two styles. The first style is a set of
 * stand-alone helpers: a reachability probe, raw and multipart uploads, and form POST and
 * query-string GET calls that return the body only on HTTP 200. The second style is the
 * callback-driven doGet, doPost, doPut, doDelete and doPostFile methods. Each of them attaches a
 * user-device cookie, executes on the shared client, filters the Set-Cookie headers into the
 * WebView cookie store, and parses the body through parseResponse. Failures become
 * ErrorResponseModel codes that are delivered on the main thread through mHandler. The instance
 * field mExpires and the static checkUrl are state that carries over between calls.
 */
package ctrip.sender.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import ctrip.business.FunBusinessBean;
import ctrip.business.cache.SessionCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.util.LogUtil;
import ctrip.business.util.OuterIPUtil;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class HttpService
{

    /**
     * These 30-second connect and socket timeouts apply only to sendPost and getString, which
     * build their own clients; the cookie-aware methods use whatever the shared client from
     * HttpClientManager is configured with.
     */
    private static final int TIMEOUT_CONNECTION = 30000;
    private static final int TIMEOUT_SOCKET     = 30000;

    /**
     * This Handler is bound to the main looper, so every callback posted through
     * callbackByMainHandler runs on the UI thread, whichever thread issued the request.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * getCookie fills this field once, from the first accepted Set-Cookie header, and every later
     * user-device cookie reuses the value as its Expires attribute.
     */
    public String mExpires;

    /**
     * This field is static, so it is shared by all instances; postFile records its last target URL
     * here, and checkUrlIsOk falls back to it when given no URL.
     */
    public static String checkUrl = "";

    /**
     * Returns true when a connection opens without an exception, and false on any exception; the
     * response status is never read, so an error page still counts as reachable.
     */
    public Boolean checkUrlIsOk(String urlStr) {
        if(null==urlStr||urlStr.length()==0){
            urlStr=checkUrl;
        }
        
        // When neither an argument nor a remembered URL is available, there is nothing to probe,
        // and the method reports success instead of failing.
        if(urlStr.length()==0){
            return true;
        }
        
        boolean mRet = true;
        URL url = null;
        try {
            url = new URL(urlStr);
            HttpURLConnection connt = (HttpURLConnection) url.openConnection();
            connt.setReadTimeout(3000);  
            connt.connect(); 
        } catch (Exception e) {
            e.printStackTrace();
            mRet = false;
        }
        return mRet;
    }
    
    /**
     * Streams the file as the raw request body, not as a form part, and prints the status and body
     * to standard output; the returned value is always the empty string, whatever the server
     * answers.
     */
    public String postPicture(String actionUrl, File file) throws Exception {
        final DefaultHttpClient httpClient = new DefaultHttpClient();
        httpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION,HttpVersion.HTTP_1_1);
        HttpPost httppost = new HttpPost(actionUrl);
        // The content type is given both to the constructor and again through setContentType, so
        // the header sent is binary/octet-stream either way.
        FileEntity fileEntity = new FileEntity(file, "binary/octet-stream");
        httppost.setEntity(fileEntity);
        fileEntity.setContentType("binary/octet-stream");
        HttpResponse response = httpClient.execute(httppost);
        HttpEntity resEntity = response.getEntity();
        System.out.println(response.getStatusLine());
        if (resEntity != null) {
            System.out.println(EntityUtils.toString(resEntity));
        }
        if (resEntity != null) {
            resEntity.consumeContent();
        }

        // This client is created per call, so shutting down its connection manager releases only
        // this call's connections.
        httpClient.getConnectionManager().shutdown();

        return "";
    }

    /**
     * Builds a multipart/form-data body by hand. Text parts are written first, then one part per
     * file, then the closing boundary. The response text is returned only on HTTP 200; any other
     * status yields null.
     */
    public String postFile(String urlString, Map<String, Object> textMap, Map<String, File> fileMap) throws Exception {
        StringBuilder sb = new StringBuilder();
        
        // A random UUID serves as the boundary, so it is unlikely to collide with field values or
        // file bytes; each part starts with "--" plus this boundary, and the body ends with "--"
        // plus this boundary plus "--".
        final String BOUNDARY = UUID.randomUUID().toString();
        final String CONTENT_TYPE = "multipart/form-data"; 
        URL url = new URL(urlString);
        // Stores the target so that a later checkUrlIsOk call with an empty argument probes this
        // same endpoint.
        HttpService.checkUrl = urlString;
        
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setReadTimeout(100 * 1000);
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");
        // 设置长连接
        conn.setRequestProperty("connection", "keep-alive");
        conn.setRequestProperty("Charsert", "UTF-8");
        conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);
        DataOutputStream os = null;
        InputStream is = null;
        StringBuilder bodys = new StringBuilder(); // 参数
        
        // For an entry such as note=hi, this appends the boundary line, the Content-Disposition,
        // Content-Type and Content-Transfer-Encoding headers, a blank line, then "hi" and CRLF;
        // the value goes through StringBuilder.append, so a null value is written as the text
        // null.
        if(null != textMap) {// 组装并添加参数
            Iterator<Map.Entry<String, Object>> it = textMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                bodys.append("--");
                bodys.append(BOUNDARY);
                bodys.append("\r\n");
                bodys.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + "\r\n");
                bodys.append("Content-Type: text/plain; charset=" + "UTF-8" + "\r\n");
                bodys.append("Content-Transfer-Encoding: " + "8bit" + "\r\n");
                bodys.append("\r\n");
                bodys.append(entry.getValue());
                bodys.append("\r\n");
            }
        }
        
        // 添加参数数据
        os = new DataOutputStream(conn.getOutputStream());
        // All text parts are written in a single write before any file part, so the text fields
        // always precede the files, whatever order the maps hold.
        os.write(bodys.toString().getBytes());
        
        // 当文件不为空时执行上传
        if(null != fileMap) {
            Iterator<Map.Entry<String, File>> itFile = fileMap.entrySet().iterator();
            while (itFile.hasNext()) {
                Map.Entry<String, File> entry = itFile.next();
                StringBuilder body = new StringBuilder(); // 参数
                String filename = entry.getKey();
                // Every file part uses the field name userupfile, and the map key becomes the
                // filename; the File value only supplies the bytes.
                body.append("Content-Disposition: form-data; name=\"userupfile\"; filename=\"" + filename + "\"" + "\r\n");
                body.append("Content-Type: application/octet-stream; charset="+ "UTF-8" + "\r\n");
                body.append("\r\n");
                os.write(("--" + BOUNDARY + "\r\n").getBytes());
                os.write(body.toString().getBytes());
                // 读取文件数据
                InputStream in = new FileInputStream(entry.getValue());
                byte[] buf = new byte[1024];
                int len = 0;
                while((len = in.read(buf)) != -1) {
                    os.write(buf, 0, len);
                }
                in.close();
                os.write("\r\n".getBytes());
            }
            
        }
        
        // The closing delimiter is written even when both maps are null, so an empty request is
        // still a well-formed multipart body with no parts.
        os.write(("--" + BOUNDARY + "--" + "\r\n").getBytes());
        os.flush();

        // 得到响应码
        int res = conn.getResponseCode();
        try {
            // The input stream is opened only for status 200, so "is" stays null for any other
            // status, and the return statement turns that into null.
            if (res == 200) {
                is = conn.getInputStream();
                int ch;
                // The body is decoded as UTF-8.
                InputStreamReader reader = new InputStreamReader(is, "UTF-8");
                while ((ch = reader.read()) != -1) {
                    sb.append((char) ch);
                }
            }
        } finally {
            // The caller's maps are cleared here on every path, so a caller cannot reuse the same
            // maps for a retry without filling them again.
            try {
                if (fileMap != null) {
                    fileMap.clear();
                }
                if (textMap != null) {
                    textMap.clear();
                }

                if (is != null) {
                    is.close();
                }
               
                if (os != null) {
                    os.close();
                }
                System.gc();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        // A 200 response with an empty body returns "", not null; null means that the status was
        // not 200.
        return is == null ? null : sb.toString();
    }
    
    /**
     * Returns the response body for HTTP 200 and null for any other status; network and encoding
     * errors propagate to the caller as exceptions.
     */
    public String sendPost(String urlString, Map<String, Object> postParams) throws Exception {
        String response = null;
        HttpPost postRequest = new HttpPost(urlString);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        
        Set<String> keySet = postParams.keySet();
        for (String key : keySet) {
            // Every value must be non-null, because toString is called on it; a null value throws
            // NullPointerException before any request is sent.
            nameValuePairs.add(new BasicNameValuePair(key, postParams.get(key).toString()));
        }
        
        // UrlEncodedFormEntity encodes the pairs as UTF-8 application/x-www-form-urlencoded, so
        // for example a=1 and b="x y" become a=1&b=x+y.
        postRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
        HttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_CONNECTION);
        HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_SOCKET);
        DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
        HttpResponse httpResponse = httpClient.execute(postRequest);
        
        int statusCode = httpResponse.getStatusLine().getStatusCode();
        if(HttpStatus.SC_OK == statusCode) {
            response = EntityUtils.toString(httpResponse.getEntity());
        }
        
        return response;
     }
    
    /**
     * All exceptions are caught and printed, so callers cannot tell a network failure apart from a
     * non-200 status: both return null.
     */
    public String getString(String url, Map<String, Object> queryStringMap) {
        String response = null;
        try {
            StringBuffer sb = new StringBuffer(url);
            if (queryStringMap != null) {
                Iterator<String> iterator = queryStringMap.keySet().iterator();
                boolean isFirst = iterator.hasNext();
                if(isFirst) {
                    if(!url.contains("?")) {
                        sb.append("?");
                    } else {
                        sb.append("&");
                    }
                }
                
                while (isFirst) {
                    String key = iterator.next();
                    Object value = queryStringMap.get(key);
                    // Only values are URL-encoded, and keys are appended as given: key q with
                    // value "a b" becomes q=a+b. A null value throws inside the try block, and the
                    // method then returns null.
                    sb.append(key + "=" + URLEncoder.encode(value.toString(), "UTF-8"));
                    isFirst = iterator.hasNext();
                    if (isFirst) {
                        sb.append("&");
                    }
                }
            }
            String queryString = sb.toString();
            HttpGet getReq = new HttpGet(queryString);
            
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_CONNECTION);
            HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_SOCKET);
            
            HttpClient httpClient = new DefaultHttpClient(httpParams);
            HttpResponse httpResp = httpClient.execute(getReq);
            int stausCode = httpResp.getStatusLine().getStatusCode();
            if(HttpStatus.SC_OK == stausCode) {
                response = EntityUtils.toString(httpResp.getEntity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * Scans the argument array for a callback. Zero matches return null, exactly one match returns
     * it, and a second match throws IllegalStateException; arguments of other types are ignored.
     */
    public IHttpSenderCallBack getCallback(Object paramers[]) {

        IHttpSenderCallBack mCallback = null;
        for (Object para : paramers) {
            if (para instanceof IHttpSenderCallBack) {
                if (mCallback != null) {
                    throw new IllegalStateException(
                            "Only one DataEvent argument is allowed in Sender interface");
                }
                mCallback = (IHttpSenderCallBack) para;
            }
        }
        return mCallback;
    }

    /**
     * The payload type must match the flag. On success it is cast to FunBusinessBean, and
     * otherwise to ErrorResponseModel. A mismatch throws ClassCastException, but on the main
     * thread when the Runnable runs, not in the caller.
     */
    public void callbackByMainHandler(final IHttpSenderCallBack callback,
            final Object object, final boolean succeed) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    if (succeed)
                        callback.onSuccess((FunBusinessBean) object);
                    else
                        callback.onFail((ErrorResponseModel) object);
                }
            }
        });
    }

    /**
     * On HTTP 200, returns the body decoded as UTF-8 and does not touch the callback. On any other
     * status, logs the body, reports the status code as the error code, and returns null. Any
     * exception while reading reports code 22 and returns null.
     */
    private String parseResponse(HttpResponse response, IHttpSenderCallBack callback) {
        String json = null;
        
        try {
            LogUtil.d("http status code: " + response.getStatusLine().getStatusCode() + "\n");
            // The error body is read only so that it can be logged; the callback receives just the
            // numeric status, for example 404, through acceptErrorCode.
            if (HttpStatus.SC_OK != response.getStatusLine().getStatusCode()) {
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(response.getEntity()
                                .getContent(), "UTF-8"));
                String buffer;
                StringBuilder sb = new StringBuilder();
                while ((buffer = reader.readLine()) != null) {
                    sb.append(buffer + "\n");
                }
                reader.close();
                LogUtil.d("connection failed:" + sb.toString());
                // 获取http返回错误码
                acceptErrorCode(callback, response.getStatusLine().getStatusCode());
            } else {
                HttpEntity entity = response.getEntity();
                StringBuffer sb = new StringBuffer(10000);
                InputStreamReader str_redr = new InputStreamReader(entity.getContent(), "UTF-8");
                char[] str_char = new char[10000];
                int int_temp;
                // Reads at most 9999 chars per pass into a 10000-char buffer and appends only the
                // count actually read, so partial reads never add stale characters.
                while ((int_temp = str_redr.read(str_char, 0, 9999)) > 0) {
                    sb.append(str_char, 0, int_temp);
                }
                json = sb.toString();
            }
        } catch (Exception e) {
            LogUtil.d("resolve Exception:" + e.getMessage());
            acceptErrorCode(callback, 22);
        }
        return json;
    }
    
    /**
     * Wraps the code in an ErrorResponseModel and posts it to the main thread as a failure; with a
     * null callback, nothing happens at all.
     */
    public void acceptErrorCode(IHttpSenderCallBack callback, int code) {
        if(callback != null) {
            ErrorResponseModel model = new ErrorResponseModel();
            model.code = code;
            callbackByMainHandler(callback, model, false);
        }
    }
    
    /**
     * Maps the kind of I/O failure to an error code. UnknownHostException gives 16,
     * InterruptedIOException (which includes socket timeouts) gives 20, and any other IOException
     * gives 22. A null exception reports nothing.
     */
    private void acceptCustomException(IOException e, IHttpSenderCallBack callback) {
        if(e != null) {
            LogUtil.d("IOException:" + e);
            String str = BusinessController.getAttribute(CacheKeyEnum.user_version);
            str += "_";
            str += "Android";
            str += "_";
            str += StringUtil.getOsVersion();
            str += "_";
            str += "ip:";
            str += OuterIPUtil.outIpAndOperate;
            str += "_";
            str += SessionCache.getInstance().getUserInfoResponse().uid;
            str += "_";
            str += "_";
            str += e;
            
            
            // The order of these checks matters only for subclasses; the first instanceof test
            // that matches picks the code.
            if(e instanceof UnknownHostException) {
                acceptErrorCode(callback, 16);
            } else if(e instanceof InterruptedIOException) {
                acceptErrorCode(callback, 20);
            } else {
                acceptErrorCode(callback, 22);
            }
        }
    }
    
    /**
     * Returns the JSON text for a 200 response. It returns null on a non-200 status, and also on
     * an IOException after the callback has been told the error code. Only IOException is caught;
     * runtime exceptions propagate.
     */
    public String doGet(String url, IHttpSenderCallBack callback) {
        
        // The client comes from a shared singleton, so cookie stores and connection settings carry
        // over between these methods.
        DefaultHttpClient client = HttpClientManager.getInstance().getDefaultHttpClient();
        try {
            HttpGet getRequest = new HttpGet(url);
            getRequest.addHeader("Content-Type", "application/json");
            
            // The device cookie is added before execute, and the Set-Cookie headers are processed
            // after it; the same order repeats in doPost, doPut, doDelete and doPostFile.
            setCookie(getRequest, client, url);
            HttpResponse response = client.execute(getRequest);
            getCookie(response, client, url);
            return parseResponse(response, callback);
        } catch (IOException e) {
            acceptCustomException(e, callback);
        } finally {
            clientShutdown(client);
        }
        
        return null;
    }

    /**
     * Sends postJson as the UTF-8 JSON body; a null postJson throws NullPointerException, which is
     * not caught here, so it propagates to the caller.
     */
    public String doPost(String url, JSONObject postJson, IHttpSenderCallBack callback) {
        DefaultHttpClient client = HttpClientManager.getInstance().getDefaultHttpClient();
        HttpPost postReq = new HttpPost(url);
        try {
            postReq.addHeader("Content-Type", "application/json");
            setCookie(postReq, client, url);
            
            // The JSON is sent in UTF-8 through StringEntity, matching the application/json header
            // set above.
            StringEntity se = new StringEntity(postJson.toString(), HTTP.UTF_8);
            postReq.setEntity(se);
            HttpResponse response = client.execute(postReq);
            getCookie(response, client, url);
            return parseResponse(response, callback);
        } catch (IOException e) {
            acceptCustomException(e, callback);
        } finally {
            clientShutdown(client);
        }
        return null;
    }

    /**
     * Has the same flow as doPost, with PUT as the method: the cookie header, then the UTF-8 JSON
     * body, then cookie capture, then parseResponse.
     */
    public String doPut(String url, JSONObject postJson, IHttpSenderCallBack callback) {
        HttpPut putRequest = new HttpPut(url);;
        DefaultHttpClient client = HttpClientManager.getInstance().getDefaultHttpClient();
        try {
            putRequest.addHeader("Content-Type", "application/json");
            setCookie(putRequest, client, url);
            StringEntity se = new StringEntity(postJson.toString(), HTTP.UTF_8);
            putRequest.setEntity(se);
            HttpResponse response = client.execute(putRequest);
            getCookie(response, client, url);
            return parseResponse(response, callback);
        } catch (IOException e) {
            acceptCustomException(e, callback);
        } finally {
            clientShutdown(client);
        }
        return null;
    }

    /**
     * Has the same flow as doGet, with DELETE as the method; no request body is sent.
     */
    public String doDelete(String url, IHttpSenderCallBack callback) {
        DefaultHttpClient client = HttpClientManager.getInstance().getDefaultHttpClient();
        try {
            HttpDelete deliverRequest = new HttpDelete(url);
            deliverRequest.addHeader("Content-Type", "application/json");
            setCookie(deliverRequest, client, url);
            
            HttpResponse response = client.execute(deliverRequest);
            getCookie(response, client, url);
            return parseResponse(response, callback);
        } catch (IOException e) {
            acceptCustomException(e, callback);
        } finally {
            clientShutdown(client);
        }
        return null;
    }

    /**
     * String values become UTF-8 text parts, and File values become file parts labelled image/jpeg
     * whatever the file holds. Values of any other type, including null, are skipped without
     * notice.
     */
    public String doPostFile(String url, Map<String, Object> params, IHttpSenderCallBack callback) {
        DefaultHttpClient client = HttpClientManager.getInstance().getDefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        
        try {
            setCookie(httpPost, client, url);
            
            
            MultipartEntity reqEntity = new MultipartEntity();
            if(params != null) {
                Iterator<Map.Entry<String, Object>> iter = params.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, Object> entry = iter.next();
                    Object o = entry.getValue();
                    // The casts to String on the keys assume String keys; the map's declared type
                    // guarantees this, so the casts cannot fail.
                    if(o instanceof String) {
                        StringBody body = new StringBody((String) entry.getValue(), Charset.forName("UTF-8"));
                        reqEntity.addPart((String) entry.getKey(), body);
                        LogUtil.d("stringbody---key->" + (String) entry.getKey() + ",body-->" + (String) entry.getValue());
                    } else if( o instanceof File) {
                        FileBody body = new FileBody((File)entry.getValue(), "image/jpeg");
                        reqEntity.addPart((String) entry.getKey(), body);
                        LogUtil.d("filebody---key->" + (String) entry.getKey());
                    }
                    
                }
            }
            httpPost.setEntity(reqEntity);
            LogUtil.d("entity---->" + reqEntity.toString());
            
            HttpResponse response = client.execute(httpPost);
            getCookie(response, client, url);
            return parseResponse(response, callback);
        } catch (IOException e) {
            acceptCustomException(e, callback);
        } finally {
            clientShutdown(client);
        }
        return null;
    }
    
    private void clientShutdown(DefaultHttpClient client) {
    }
    
    /**
     * Adds the device cookie as a raw cookie request header and always returns null.
     */
    private HttpContext setCookie(HttpRequestBase request,DefaultHttpClient client, String url) {
        
        
        String userDeviceCookie = getUserDeviceCookieStr(url);
        
        // getUserDeviceCookieStr always starts with userDevice=, so the string is never empty and
        // the header is always added.
        if(userDeviceCookie.length()>0){
            request.addHeader("cookie", userDeviceCookie.toString());
        }
        
        return null;
    }
    
    /**
     * Writes each cookie string into the WebView CookieManager under the given URL, then calls
     * sync so that the WebView sees them.
     */
    private void syncCookie(String url,List<String> cookies){
        //同步cookies到webview
        CookieManager cookieManager = CookieManager.getInstance();
        for (String cookie : cookies) {
            cookieManager.setCookie(url, cookie);//添加cookie入webview
        }
        CookieSyncManager.getInstance().sync();
    }
    
    /**
     * Builds an attribute string such as
     * "userDevice=<md5>;Domain=host;Path=/;Expires=<mExpires>;". A null uuid attribute throws
     * NullPointerException at getBytes.
     */
    private String getUserDeviceCookieStr(String url){
        
        
        StringBuilder sbSetCookie=new StringBuilder();
        
        String domain = getDomain(url);
        
        String expires = mExpires;
        
        String uuid = BusinessController.getAttribute(CacheKeyEnum.uuid);
        // The raw uuid is never sent; only its MD5 digest, as computed by StringUtil, leaves the
        // device.
        uuid=StringUtil.getMD5(uuid.getBytes());
        
        
        sbSetCookie.append("userDevice="+uuid+";");
        sbSetCookie.append("Domain="+domain+";");
        sbSetCookie.append("Path=/;");
        sbSetCookie.append("Expires="+expires+";");
        
        return sbSetCookie.toString();
    }
    
    
    public static String getDomain(String url){
        String domain=".service.example";
        
        String[] urls=url.split("/");
        
        if(urls.length>3){
            String [] hosts=urls[2].split(":");
            
            if(hosts.length>1){
                domain=hosts[0];
            }
            
        }
        
        
        return domain;
    }
    /**
     * Returns the value of the Expires attribute from the first cookie in the list, or "" when the
     * list is null or empty, or when that cookie has no Expires. The other cookies are never
     * examined.
     */
    private String getExpires(List<String> cookies) {
        
        
        if(null==cookies||cookies.size()<=0){
            return "";
        }
        String tokenPayload = cookies.get(0);
        String[] savedTokens = tokenPayload.split(";");
        
        for(int i=0;i<savedTokens.length;i++){
            String strKey="";
            String strValue="";
            // Splitting on "=" keeps only the text between the first and second "=", so a value
            // that itself contains "=" is truncated.
            String[] keyValuePair=savedTokens[i].split("=");
            strKey=keyValuePair[0].trim();
            if(keyValuePair.length>1){
                strValue=keyValuePair[1].trim();
            }
            
            // Attribute names are matched case-insensitively after trimming, so " expires=X" and
            // "Expires=X" both return "X".
            if(strKey.equalsIgnoreCase("Expires")){
                return strValue;
            }
        }
        
        return "";
        
    }
    
    /**
     * Works like the list version but on one Set-Cookie header. "id=1; Expires=X; Path=/" splits
     * on ";", and the " Expires=X" piece yields "X". A header without Expires yields "".
     */
    private String getExpires(String cookies) {
        
        
        
        String tokenPayload = cookies;
        String[] savedTokens = tokenPayload.split(";");
        
        for(int i=0;i<savedTokens.length;i++){
            String strKey="";
            String strValue="";
            String[] keyValuePair=savedTokens[i].split("=");
            strKey=keyValuePair[0].trim();
            if(keyValuePair.length>1){
                strValue=keyValuePair[1].trim();
            }
            
            if(strKey.equalsIgnoreCase("Expires")){
                return strValue;
            }
        }
        
        return "";
        
    }
    /**
     * Keeps only those Set-Cookie headers that contain a Domain or domain attribute and also
     * contain the host from getDomain. It fills mExpires once from the first such header, then
     * writes the device cookie and the kept headers into the WebView cookie store.
     */
    private void getCookie(HttpResponse response, DefaultHttpClient client, 
            String url) {
        
        String domain = getDomain(url);
        
       Header[] headers = response.getHeaders("Set-Cookie");
       String cookiesHasMap=headers.toString();
       if(null==headers){
           return;
       }
        
       List<String> cookies = null; 
       if(headers!=null&&headers.length>0){
           cookies=new ArrayList<String>();
           for(int i=0;i<headers.length;i++){
               String headerStr=headers[i].getValue();
               
               
               if(!(headerStr.contains("Domain")||headerStr.contains("domain"))){
                   continue;
               }
               
               // This is a plain substring test, so a header passes whenever the host text appears
               // anywhere in it, not only in its Domain attribute.
               if(!headerStr.contains(domain)){
                   continue;
               }
               
               // mExpires is set only while it is empty, so once a value is captured, later
               // responses never replace it.
               if(TextUtils.isEmpty(mExpires)){
                   mExpires = getExpires(headerStr);
               }
               
               
               cookies.add(headerStr);
           
           }
       }
        
       //同步Cookie到webview
       CookieManager cookieManager = CookieManager.getInstance();
       // The device cookie is pushed into the WebView store on every response, even when no
       // Set-Cookie header passed the filters.
       cookieManager.setCookie(url, getUserDeviceCookieStr(url));//添加cookie入webview
       if(null!=cookies){
           for (String cookie : cookies) {
               cookieManager.setCookie(url, cookie);//添加cookie入webview
           }
       }
       CookieSyncManager.getInstance().sync(); 
    }
    
}
