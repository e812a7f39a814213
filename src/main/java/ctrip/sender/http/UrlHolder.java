/*
 * Declares a URL-rewriting hook and an interface constant isConnect, always true.
 */
package ctrip.sender.http;

public interface UrlHolder {
   public  boolean isConnect=true;
   
   public String processUrl(String url);

}
