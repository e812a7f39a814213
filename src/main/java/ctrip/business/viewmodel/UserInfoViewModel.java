/*
 * Holds a user's profile, including IDs, contact numbers, address, membership grade and status
 * texts, with every field starting as an empty string or zero so no field is null on a new
 * instance.
 */
package ctrip.business.viewmodel;

import ctrip.business.util.LogUtil;

/**
 * 用户信息ViewModel
 *
 */
public class UserInfoViewModel extends ViewModel {

    public String userID = "";// 用户ID
    public String userName = "";// 用户名
    public String mobilephone = "";// 手机号
    public String bindedMobilePhone = "";// 绑定的手机号
    public String telephone = "";// 固定电话
    public int gender = 0;
    public String address = "";// 地址
    public String postCode = "";// 邮政编码
    public String birthday = "";
    public String email = "";// 邮箱
    public int experience = 0;// 经验值
    public int vipGrade = 0;// 会员等级
    public String vipGradeRemark = "";// 会员等级备注
    public String signUpdate = "";// 是否签到
    public String authentication = "";// 实名认证

    @Override
    public UserInfoViewModel clone() {
        UserInfoViewModel o = null;
        try {
            // Shallow copy is enough because every field is a String or int; if super.clone
            // throws, the exception is logged and the method returns null.
            o = (UserInfoViewModel) super.clone();
        } catch (CloneNotSupportedException e) {
            LogUtil.d("Exception", e);
        }
        return o;
    }
}
