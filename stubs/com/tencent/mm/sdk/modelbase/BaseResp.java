// Stand-in for the WeChat SDK (not served by any registry): base of WeChat's answers.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public int errCode;

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = 1;
		int ERR_AUTH_DENIED = 2;
	}
}
