/*
 * Runtime method annotation describing a request: its URL, a fallback URL in url_br, the HTTP
 * method (GET by default) and the required FunBusinessBean response class.
 */
package ctrip.sender.http.anno;

import ctrip.business.FunBusinessBean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解的接口规范
 */
@Retention(RetentionPolicy.RUNTIME)  
@Target({ElementType.METHOD})  
public @interface HttpSenderCommand {
	
     //真正地址
     String url();   
     
     HttpMethod method() default HttpMethod.GET; 
	 /**
	  * 返回的对象 Bean类
	  * 使用该注解后，必须指定responseBean！
	  */
	 Class<? extends FunBusinessBean> responseBean(); 
	  
     //回退地址
	 String url_br();
	 
	 
 

}
