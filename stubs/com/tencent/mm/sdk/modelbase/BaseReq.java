// Stand-in for the WeChat SDK (not served by any registry): base of requests to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
