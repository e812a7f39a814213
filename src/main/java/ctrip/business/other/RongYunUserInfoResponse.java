/*
 * BaseBusinessBean response whose body is one RongYunUserInfoModel rather than a list.
 */
package ctrip.business.other;

import ctrip.business.BaseBusinessBean;
import ctrip.business.other.model.RongYunUserInfoModel;

/**
 *@description: 向后台传递userid接口，收到的回调实体类
 */
public class RongYunUserInfoResponse extends BaseBusinessBean{

	public RongYunUserInfoModel body;
}
