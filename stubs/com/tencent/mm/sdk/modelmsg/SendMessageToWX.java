// Stand-in for the WeChat SDK (not served by any registry): the share answer.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendMessageToWX {
	public static class Resp extends BaseResp {
	}
}
