/*
 * Public fields named in snake case, such as access_token and expires_in, mirror the key names of
 * the reply; expires_in is a long.
 */
package ctrip.business.other;

import ctrip.business.FunBusinessBean;

/**
 *@description: 通过code换取access_token 返回的实体类
 */
public class WeixinAccessTokenResponse extends FunBusinessBean{

    public String access_token;
    public long expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
}
