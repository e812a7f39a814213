/*
 * Turns calls on an annotated interface into HTTP requests by acting as a dynamic proxy handler.
 * invoke reads the method's HttpSenderCommand annotation. One of three builders then turns the
 * annotated arguments into a URL plus either query text, a JSON body, or a map of files and form
 * fields. sendService runs the request on a worker pool, parses the reply with Gson and passes a
 * success bean or an ErrorResponseModel to the callback that HttpService takes from the arguments.
 * One HttpService instance serves every call made through this handler.
 */
package ctrip.sender.http;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import ctrip.business.FunBusinessBean;
import ctrip.business.util.LogUtil;
import ctrip.business.util.ThreadPoolForGolf;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.IpConstant;
import ctrip.sender.http.anno.HttpMethod;
import ctrip.sender.http.anno.HttpProtcolParam;
import ctrip.sender.http.anno.HttpSenderCommand;
import ctrip.sender.http.anno.ParamType;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * public class for invoking the http methods, invocationHandler is proxy function <br>
 * 类说明: 调用真正的HTTP方法
 */
public class HttpSenderProxy implements InvocationHandler {

    /**
     * Used both on the calling thread, by getCallback, and inside the pool tasks queued by
     * sendService.
     */
    HttpService httpInvoker = null;

    public HttpSenderProxy() {
        httpInvoker = new HttpService();
    }


    /**
     * The proxied method must carry HttpSenderCommand, otherwise methodAnnotation is null and
     * reading url_br throws. The call always returns null, and the real result arrives later
     * through the callback.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
            throws Throwable {

        HttpSenderCommand methodAnnotation = method
                .getAnnotation(HttpSenderCommand.class);
        // The base address is prepended only at the end of each builder, so placeholder
        // replacement works on the template part alone and never touches this prefix.
        String protocolCode = IpConstant.COM_URL;//协议名
        String protocolCodeTemplate = methodAnnotation.url_br();//协议名+参数模板
        HttpMethod HTTPMethod = methodAnnotation.method();//Http请求类型

        String requestUrl = null;
        JSONObject jsonObject = null;
        Map<String, FunBusinessBean> requestBeanMap = null;//存放请求model bean
        Map<String, Object> params = null;
        Map<String, Object> paramsFile = null;


        // GET and DELETE carry their arguments in the query string. POST_FILE and POST_IMG collect
        // them into a files map. Every other method serialises them into a JSON body.
        if (HTTPMethod == HttpMethod.GET || HTTPMethod == HttpMethod.DELETE) {//GET请求和DELETE请求，需要全路径参数
            // Only this branch builds a query string, and jsonObject and paramsFile stay null, so
            // sendService sends no body for GET or DELETE.
            requestUrl = putArgsIntoUrl(method, args, protocolCode, protocolCodeTemplate);


        } else if (HTTPMethod == HttpMethod.POST_FILE || HTTPMethod == HttpMethod.POST_IMG) {
            //POST_FILE没有请求model bean,需要全路径进行分割，本质上还是post
            paramsFile = new HashMap<String, Object>();
            // Arguments that fill neither a placeholder nor a FunBusinessBean-typed parameter are
            // dropped on this path.
            requestUrl = putArgsIntoFilesMap(method, args, paramsFile, protocolCode, protocolCodeTemplate);

        } else {//POST、PUT等请求，需要装载model bean
            requestBeanMap = new HashMap<String, FunBusinessBean>();//存放请求bean
            params = new HashMap<String, Object>();
            // Both maps are filled as a side effect. Reflection exceptions from the builder are
            // not caught here and leave invoke toward the caller.
            requestUrl = putArgsIntoMap(method, args, requestBeanMap, params, protocolCode, protocolCodeTemplate);
            jsonObject = getJsonObject(requestBeanMap, params);


        }

        // The builders act only on parameters annotated with HttpProtcolParam, so the callback
        // argument is left to HttpService as long as its parameter lacks that annotation.
        IHttpSenderCallBack callback = httpInvoker.getCallback(args);  //解析callback
        sendService(methodAnnotation.responseBean(), HTTPMethod, requestUrl, jsonObject, paramsFile, callback);


        return null;
    }


    /**
     * Produces the request body. A bean built by putArgsIntoMap takes precedence, and params are
     * used only when no bean exists. With both maps empty it returns null. The bean is serialised
     * with Gson and re-parsed into an org.json object, and if that parse fails the error is logged
     * and null is returned.
     */
    private JSONObject getJsonObject(Map<String, FunBusinessBean> requestBeanMap, Map<String, Object> params) {
        //将requestmodelbean和params(可能有其他自定义参数)合成json对象
        JSONObject jsonObject = null;
        Gson gson = new Gson();

        if (requestBeanMap != null && requestBeanMap.size() > 0) {//POST 请求参数
            FunBusinessBean[] requestBeans = new FunBusinessBean[requestBeanMap.values().size()];
            Iterator<FunBusinessBean> it = requestBeanMap.values().iterator();
            while (it.hasNext()) {
                requestBeans[0] = it.next();
            }
            String jsonStr = gson.toJson(requestBeans[0]);
            try {
                jsonObject = new JSONObject(jsonStr);
            } catch (JSONException e) {
                LogUtil.d("turn the json to jsonobject error.................");
                e.printStackTrace();
            }
        } else if (params != null && params.size() > 0) {//自定义的Post 请求参数
            // JSONObject(Map) wraps the raw params, so org.json, not Gson, converts each value.
            jsonObject = new JSONObject(params);
        }

        return jsonObject;
    }


    /**
     * Example: template "list/%cityId%", a first parameter named "%cityId%" with 12 and a last one
     * named "page" with 2. The URL starts as "list/%cityId%?", the replacement gives "list/12?",
     * the second pair gives "list/12?page=2", and the prefix from protocolCode goes in front.
     */
    private String putArgsIntoUrl(Method method, Object[] args, String protocolCode, String protocolCodeTemplate) {
        //将Method、args等参数添加到URL中，生成全路径，主要是GET请求需要

        Annotation[][] apas = method.getParameterAnnotations();//Method中每个参数的annotation
        StringBuffer url = new StringBuffer();

        // The "?" is added up front and removed at the end when no query pair followed it.
        url.append(protocolCodeTemplate).append("?");//链接 ?
        try {
            for (int i = 0; i < args.length; i++) {//遍历每个参数
                Annotation[] paramAnnotationArray = apas[i];//参数的注解
                if (paramAnnotationArray.length > 0 && paramAnnotationArray[0] instanceof HttpProtcolParam) {
                    //判断是否有注释，并且注释是Http协议参数
                    HttpProtcolParam httpProtocolParam = (HttpProtcolParam) paramAnnotationArray[0];
                    String modelName = httpProtocolParam.fieldName();
                    // This is a substring match. fieldName is replaced wherever it occurs in the
                    // URL built so far, and a null argument is written back into args as "" so the
                    // placeholder disappears instead of becoming "null".
                    if (protocolCodeTemplate.contains(modelName)) {//判断sysCode 参数模板中是否包含fieldName字段，有类似XXXX = %XXXXXX%
                        if (args[i] == null) {
                            args[i] = "";
                        }
                        url = new StringBuffer(url.toString().replace(modelName, args[i].toString()));
                    } else {//不需要进行模板替换
                        url.append(modelName).append("=");
                        // A null or empty value still emits "name=" with nothing after it.
                        // URLEncoder applies form encoding, so a space becomes "+".
                        if (args[i] != null && args[i].toString().length() > 0) {
                            url.append(URLEncoder.encode(String.valueOf(args[i]), "UTF-8"));//必须对URL 连接进行编码
                        }
                        // "&" follows each pair unless this parameter has the last index in args.
                        if (i != args.length - 1) {
                            url.append("&");
                        }
                    }


                }
            }


        } catch (Exception e) {
            // Any exception, such as an unsupported encoding, is only printed, and the URL built
            // so far is still returned.
            e.printStackTrace();
        }

        String result = new StringBuffer().append(protocolCode).append(url).toString();
        if (result.endsWith("?")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }


    /**
     * Builds the URL for POST, PUT and the other body-carrying methods. No "?" is added, and
     * arguments that do not fill a placeholder go into params or into a bean instead of the URL.
     */
    private String putArgsIntoMap(Method method, Object[] args,
                                  Map<String, FunBusinessBean> requestBeanMap, Map<String, Object> params,
                                  String protocolCode, String protocolCodeTemplate) throws InstantiationException, IllegalAccessException, NoSuchFieldException {

        Annotation[][] apas = method.getParameterAnnotations();//参数的annotations
        StringBuffer url = new StringBuffer();
        url.append(protocolCodeTemplate);

        for (int i = 0; i < args.length; i++) {
            Annotation[] paramAnnotationArray = apas[i];//每个annotation
            String model = null;
            if (paramAnnotationArray.length > 0 && paramAnnotationArray[0] instanceof HttpProtcolParam) {
                //判断是否有注释、并且是Http协议参数
                HttpProtcolParam httpProtocolParam = (HttpProtcolParam) paramAnnotationArray[0];
                model = httpProtocolParam.fieldName();
                if (protocolCodeTemplate.contains(model)) {//判断sysCode 参数模板中是否包含fieldName字段，类似XXXX = %XXXXXX%
                    if (args[i] == null) {
                        args[i] = "";
                    }
                    url = new StringBuffer(url.toString().replace(model, args[i].toString()));
                } else {
                    // The check compares simple class names, so any class whose simple name is
                    // FunBusinessBean takes the plain-parameter branch.
                    Class<? extends FunBusinessBean> requestBeanClass = httpProtocolParam.requestBean();//获取请求bean
                    String requestBeanName = requestBeanClass.getSimpleName();//获取请求bean名字
                    /**
                     *  系统自定义类
                     */
                    if ("FunBusinessBean".equals(requestBeanName)) {
                        params.put(model, args[i]);
                    } else {//其他自定义类
                        FunBusinessBean ctripBaseGolfObj;
                        // Beans are keyed by simple name, so several parameters pointing at the
                        // same bean class fill fields of one shared instance. The first use
                        // creates it with newInstance, which needs an accessible no-argument
                        // constructor.
                        if (requestBeanMap.containsKey(requestBeanName)) {
                            ctripBaseGolfObj = requestBeanMap.get(requestBeanName);
                        } else {
                            ctripBaseGolfObj = requestBeanClass.newInstance();
                            requestBeanMap.put(requestBeanName, ctripBaseGolfObj);
                        }

                        // getField finds only public fields, so fieldName must name a public field
                        // of the bean. The argument must also be assignable to that field's type,
                        // or set throws.
                        Field field = requestBeanClass.getField(model);
                        field.set(ctripBaseGolfObj, args[i]);
                    }
                }

            }
        }

        StringBuffer resultUrl = new StringBuffer();
        resultUrl.append(protocolCode).append(url);
        return resultUrl.toString();
    }

    @SuppressWarnings("unchecked")
    private String putArgsIntoFilesMap(Method method, Object[] args,
                                       Map<String, Object> filesMap, String protocolCode, String protocolCodeTemplate)
            throws InstantiationException, IllegalAccessException, NoSuchFieldException {

        Annotation[][] apas = method.getParameterAnnotations();
        StringBuffer url = new StringBuffer();
        url.append(protocolCodeTemplate);

        for (int i = 0; i < args.length; i++) {
            Annotation[] paramAnnotationArray = apas[i];

            if (paramAnnotationArray.length > 0 && paramAnnotationArray[0] instanceof HttpProtcolParam) {
                HttpProtcolParam httpProtocolParam = (HttpProtcolParam) paramAnnotationArray[0];
                String model = httpProtocolParam.fieldName();
                if (protocolCodeTemplate.contains(model)) {//判断sysCode 参数模板中是否包含fieldName字段，有类似XXXX = %XXXXXX%

                    if (args[i] == null) {
                        args[i] = "";
                    }
                    url = new StringBuffer(url.toString().replace(model, args[i]
                            .toString()));

                } else {
                    Class<? extends FunBusinessBean> requestBeanClass = httpProtocolParam.requestBean();
                    String requestBeanName = requestBeanClass.getSimpleName();

                    /**
                     *  系统定义的Bean 或者是纯粹的文件上传处理
                     */
                    if ("FunBusinessBean".equals(requestBeanName)) {

                        // A FILE argument is a List<String> of "key:path" entries split at the
                        // first colon. For example, "photo:/sdcard/a.jpg" gives key "photo" and
                        // File "/sdcard/a.jpg". An entry with no colon makes substring throw, and
                        // a repeated key keeps only its last file.
                        if (httpProtocolParam.paramType().compareTo(ParamType.FILE) == 0) {//单个文件或者多个文件类型
                            List<String> files = (List<String>) args[i];
                            for (String str : files) {
                                String fileKey = str
                                        .substring(0, str.indexOf(":"));
                                String filePath = str.substring(str
                                        .indexOf(":") + 1);
                                LogUtil.d("fileKey--->" + fileKey + ",filePath-->" + filePath);
                                filesMap.put(fileKey, new File(filePath));
                            }

                        } else {//普通字段类型
                            // Any other value is stored as text under fieldName, and a null
                            // argument throws on toString.
                            filesMap.put(model, args[i].toString());
                        }

                    }
                }

            }
        }

        StringBuffer resultUrl = new StringBuffer();
        resultUrl.append(protocolCode).append(url);
        return resultUrl.toString();
    }


    /**
     * The request runs on a ThreadPoolForGolf worker, so invoke returns before any network work is
     * done. A method that matches none of the branches leaves response null, and nothing further
     * happens in this task.
     */
    private void sendService(final Class<? extends FunBusinessBean> cls, final HttpMethod httpMethod, final String url, final JSONObject jsonObject, final Map<String, Object> filesMap, final IHttpSenderCallBack callback) {

        LogUtil.d("jsonobject--url->" + url + ",jsonobject->" + jsonObject);
        ThreadPoolForGolf.getInstance().execute(new Runnable() {
            public void run() {
                String response = null;
                if (httpMethod == HttpMethod.GET) {
                    response = httpInvoker.doGet(url, callback);
                } else if (httpMethod == HttpMethod.POST) {
                    response = httpInvoker.doPost(url, jsonObject, callback);
                } else if (httpMethod == HttpMethod.PUT) {
                    response = httpInvoker.doPut(url, jsonObject, callback);
                } else if (httpMethod == HttpMethod.DELETE) {
                    response = httpInvoker.doDelete(url, callback);
                } else if (httpMethod == HttpMethod.POST_FILE || httpMethod == HttpMethod.POST_IMG) {//发布文件
                    response = httpInvoker.doPostFile(url, filesMap, callback);
                }

                LogUtil.d("response--->" + response);
                if (response != null) {
                    try {
                        JSONObject res_json = new JSONObject(response);
                        Gson gson = new Gson();
                        // A reply with exactly the two keys code and message is treated as an
                        // error, even if cls could parse it. For code 500 the message is replaced
                        // with a fixed retry prompt before the failure callback runs.
                        if (res_json.has("code") && res_json.has("message") && res_json.length() == 2) {//返回为错误类型
                            ErrorResponseModel errorResponseModel = gson.fromJson(res_json.toString(), ErrorResponseModel.class);
                            if ((errorResponseModel.code == 500)) {
                                errorResponseModel.message = "加载失败，请重试!";
                            }
                            // The flag passed here is false for the error model and true for a
                            // parsed cls bean.
                            httpInvoker.callbackByMainHandler(callback, errorResponseModel, false);
                        } else {
                            FunBusinessBean result = gson.fromJson(res_json.toString(), cls);
                            httpInvoker.callbackByMainHandler(callback, result, true);
                        }
                    } catch (JSONException e) {
                        // Both a non-JSON body and a body that does not fit cls's Gson mapping
                        // report error code 22 through acceptErrorCode instead of a bean.
                        LogUtil.d("sendService-JSONException:" + e.getMessage());
                        httpInvoker.acceptErrorCode(callback, 22);
                    } catch (JsonSyntaxException e) {
                        LogUtil.d("sendService-JsonSyntaxException:" + e.getMessage());
                        httpInvoker.acceptErrorCode(callback, 22);
                    }
                }
            }

        });
    }

    /**
     * This is an alternative send path through a Volley JsonObjectRequest, which hands the
     * response to the listeners below. It applies the same two-key error rule but without the code
     * 500 message rewrite, and it null-checks the callback before each use.
     */
    private void sendServiceByVolley(final Class<? extends FunBusinessBean> cls, final HttpMethod httpMethod, final String url, final JSONObject jsonObject, final IHttpSenderCallBack callback) {
        final Gson gson = new Gson();
        LogUtil.d("jsonobject--url->" + url + ",jsonobject->" + jsonObject);


        JsonObjectRequest request = new JsonObjectRequest(httpMethod.getIntMethod(), url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {//将返回结果进行解析
                        LogUtil.d("response-->" + response.toString() + ",cls.getName()):" + cls.getName());

                        if (response.has("code") && response.has("message") && response.length() == 2) {//返回为错误类型
                            ErrorResponseModel errResponse = gson.fromJson(response.toString(), ErrorResponseModel.class);
                            if (callback != null) {
                                callback.onFail(errResponse);
                            }
                        } else {
                            FunBusinessBean responseBean = gson.fromJson(response.toString(), cls);//解析成json对象
                            if (callback != null) {
                                callback.onSuccess(responseBean);
                            }
                        }
                    }


                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {//访问失败
                        LogUtil.d("error-->" + error.getMessage() + ",tack:" + error.getStackTrace());
                        error.printStackTrace();
                        if (callback != null) {
                            ErrorResponseModel errResponse = new ErrorResponseModel();
                            // VolleyError's message may be null, in which case the error model
                            // carries a null message.
                            errResponse.message = error.getMessage();
                            callback.onFail(errResponse);
                        }
                    }
                }
        );
        // Tagging with the response class name lets RequestQueue.cancelAll cancel all pending
        // requests for that class.
        request.setTag((Object) cls.getName());
        VolleyRequestManager.getRequestQueue().add(request);
    }
}
