package ctrip.business.user.model;

import ctrip.business.FunBusinessBean;

/**
 * 注册扩展属性
 */
public class UserRegisterExtendModel extends FunBusinessBean {
}
