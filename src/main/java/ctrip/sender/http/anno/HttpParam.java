/*
 * Runtime parameter annotation naming a request parameter, empty by default, and marking it as a
 * string or a file, string by default.
 */
package ctrip.sender.http.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 参数局部注解
 */
@Retention(RetentionPolicy.RUNTIME)  
@Target({ElementType.PARAMETER})  
public @interface HttpParam {
    
     String value() default "";
     ParamType paramType() default ParamType.STRING;
      
}
