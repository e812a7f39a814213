/*
 * User profile reply with openid and unionid identifiers, nickname, an integer sex code, province,
 * city and country strings, headimgurl and a privilege list.
 */
package ctrip.business.other;

import ctrip.business.FunBusinessBean;

import java.util.List;

/**
 *@description: 获取用户信息接口返回实体
 */
public class WeixinUserInfoResponse extends FunBusinessBean{


    public String openid;
    public String nickname;
    public int sex;
    public String province;
    public String city;
    public String country;
    public String headimgurl;
    public List<String> privilege;
    public String unionid;
}
