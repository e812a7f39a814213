/*
 * Implements interface methods through a dynamic proxy. Each method's Command4Http annotation
 * gives the URL and HTTP method. HttpParam-annotated arguments either fill {name} placeholders in
 * the URL or become request parameters or upload files. The request runs on a private
 * HandlerThread, and its code and result are posted back to the calling thread for the first
 * argument, if that is an IDataEvent. invoke returns null at once, so proxied calls are
 * asynchronous.
 */
package ctrip.sender.http;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import ctrip.sender.IDataEvent;
import ctrip.sender.http.anno.Command4Http;
import ctrip.sender.http.anno.HttpMethod;
import ctrip.sender.http.anno.HttpParam;
import ctrip.sender.http.anno.ParamType;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class HttpProxy implements InvocationHandler {

	HttpService httpInvoker = null;
	HandlerThread handlerThread = new HandlerThread("http process");

	UrlHolder urlHolder = null;

	public HttpProxy(UrlHolder urlHolder) {
		handlerThread.start();
		this.urlHolder = urlHolder;
		httpInvoker = new HttpService();
	}

	@Override
	public Object invoke(Object proxy, Method method, final Object[] args)
			throws Throwable {
		final Map<String, Object> params = new HashMap<String, Object>();
		final Map<String, File> files = new HashMap<String, File>();

		final Command4Http annotation = method
				.getAnnotation(Command4Http.class);
		final String url = annotation.url();
		String finalUrl = url;
		if (annotation.isProcessUrl()) {
			finalUrl = urlHolder.processUrl(finalUrl);
		}

		final Annotation[][] pas = method.getParameterAnnotations();
		for (int i = 0; i < args.length; i++) {
			// Null arguments, and arguments whose text is empty, are skipped, so they neither fill
			// a placeholder nor become a parameter.
			if (args[i] != null && args[i].toString().length() > 0) {
				Annotation[] paramAnno = pas[i];
				if (paramAnno.length > 0 && paramAnno[0] instanceof HttpParam) {
					String param = ((HttpParam) paramAnno[0]).value();
					// param对应url变量替换处理
					if (finalUrl.contains("{" + param + "}")) {
						// e.g. /user/{id} with an id argument of 42 becomes /user/42, and that
						// argument is not sent as a parameter as well.
						finalUrl = finalUrl.replace("{" + param + "}",
								args[i].toString());
					} else {
						// 非url变量的常规post参数默认添加
						if (annotation.method()
								.compareTo(HttpMethod.POST_FILE) == 0
								|| annotation.method().compareTo(
										HttpMethod.POST_IMG) == 0) {
							// For uploads, FILE-type values are taken as paths and sent as files
							// and the rest as strings; other methods keep the raw argument object.
							if (((HttpParam) paramAnno[0]).paramType()
									.compareTo(ParamType.FILE) == 0) {
								String path = args[i].toString();
								files.put(param, new File(path));
							} else {
								params.put(param, args[i].toString());
							}
						} else {
							params.put(param, args[i]);
						}
					}
				}
			}
		}

		final String requestUrl = finalUrl;
		// Created without a looper, so it binds to the invoking thread's looper; invoke must run
		// on a thread that has one.
		final Handler resultHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The first argument is the callback slot; a method whose first argument is not an
				// IDataEvent gets no notification.
				if (args[0] != null && args[0] instanceof IDataEvent) {
					((IDataEvent) args[0]).onProcessFinish(msg.what, msg.obj);
				}
			}
		};

		Handler handler = new Handler(handlerThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				Object result = null;
				// Status code 0 means success, -1 an unresolvable host and 1 any other exception;
				// result stays null on failure.
				int code = 0;
				try {
					// post提交
					if (annotation.method()
							.compareTo(annotation.method().POST) == 0) {
						result = httpInvoker.sendPost(requestUrl, params);
					}
					// get提交
					if (annotation.method().compareTo(annotation.method().GET) == 0) {
						result = httpInvoker.getString(requestUrl, params);
					}
					// 文件/图片上传提交
					if (annotation.method().compareTo(annotation.method().POST_FILE) == 0
							|| annotation.method().compareTo(
									annotation.method().POST_IMG) == 0) {
						result = httpInvoker
								.postFile(requestUrl, params, files);
					}
				} catch (UnknownHostException e) {
					code = -1;
				} catch (Exception e1) {
					code = 1;
					e1.printStackTrace();
				}
				resultHandler.obtainMessage(code, result).sendToTarget();
			}
		};
		handler.sendEmptyMessage(0);

		return null;
	}
}
