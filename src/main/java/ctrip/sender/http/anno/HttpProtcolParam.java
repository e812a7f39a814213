/*
 * Runtime parameter annotation tying a method argument, by fieldName, to a field of a required
 * FunBusinessBean request class, with a parameter kind that defaults to string.
 */
package ctrip.sender.http.anno;

import ctrip.business.FunBusinessBean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 参数局部注解
 */
@Retention(RetentionPolicy.RUNTIME)  
@Target({ElementType.PARAMETER})  
public @interface HttpProtcolParam {
      
	  /**
	   * 业务对象的类
	   * 使用该注解后，必须指定requestBean！
	   */
	  Class<? extends FunBusinessBean> requestBean();  
	  
	  /**
	   * 参数类型(普通、文件)
	   */
      ParamType paramType() default ParamType.STRING;
      
	  
	  String fieldName();
	  
}
