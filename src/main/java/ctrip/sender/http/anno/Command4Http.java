/*
 * Runtime method annotation giving the request URL, the HTTP method (GET unless set) and whether
 * the URL should be processed, which is true by default.
 */
package ctrip.sender.http.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解的接口规范(http库)
 */
@Retention(RetentionPolicy.RUNTIME)  
@Target({ElementType.METHOD})  
public @interface Command4Http {   
     String url();   
     HttpMethod method() default HttpMethod.GET; 
     //是否需要处理url
     boolean isProcessUrl() default true;
	
}
