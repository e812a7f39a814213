package ctrip.sender.http.anno;

/**
 * http all method enum
 */
public enum HttpMethod {
	
      GET(0),
      POST(1),
      PUT(2),
      DELETE(3),
      //文件请求
      POST_FILE(4),
      //图片请求
      POST_IMG(5);
	  
	  /**
	   * Each code equals the constant's ordinal, from GET 0 to POST_IMG 5.
	   */
	  private HttpMethod(int intMethod){
		  this.intMethod = intMethod;
	  }
	  
	  private int intMethod;

	/**
	 * @return the intMethod
	 */
	public int getIntMethod() {
		return intMethod;
	}
 

}
