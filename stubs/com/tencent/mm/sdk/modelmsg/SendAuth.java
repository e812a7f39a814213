// Stand-in for the WeChat SDK (not served by any registry): the sign-in answer.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {
	public static class Resp extends BaseResp {
		public String code;
		public String state;
	}
}
