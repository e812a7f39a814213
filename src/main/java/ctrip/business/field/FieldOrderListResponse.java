/*
 * Holds an order list result; count is stored apart from orders, so nothing here makes it equal
 * the list's size.
 */
package ctrip.business.field;

import ctrip.business.FunBusinessBean;
import ctrip.business.field.model.FieldOrderListModel;

import java.util.List;

/**
 * @文件名称：FieldOrderListResponse.java
 * @包   名：ctrip.business.field
 * @功能描述：订单列表
 *
 */

public class FieldOrderListResponse extends FunBusinessBean {
	public int count;
	public List<FieldOrderListModel> orders;
}
