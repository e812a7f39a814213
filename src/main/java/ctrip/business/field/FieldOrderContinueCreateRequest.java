package ctrip.business.field;

import ctrip.business.payment.FieldOrderCreateRequest;

/**
 * @文件名称：FieldOrderContinueCreateRequest.java
 * @包   名：ctrip.business.field
 * @功能描述：去填写订单的编辑单Request
 *
 */

public class FieldOrderContinueCreateRequest extends FieldOrderCreateRequest {
	
	/**
	 * OrderNo
	 */
	public long orderNo;
	/**
	 *NeedCreate
	 */
	public boolean needCreate;	
}
