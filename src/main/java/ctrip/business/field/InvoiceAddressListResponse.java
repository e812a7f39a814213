/*
 * Holds the invoice mailing address list; with no initializer, address stays null until it is
 * filled.
 */
package ctrip.business.field;

import ctrip.business.FunBusinessBean;
import ctrip.business.field.model.InvoiceAddressModel;

import java.util.List;

/**
 * @文件名称：InvoiceAddressListResponse.java
 * @包   名：ctrip.business.field
 * @功能描述：发票邮寄地址列表
 *
 */

public class InvoiceAddressListResponse  extends FunBusinessBean {
	public List<InvoiceAddressModel> address;
}
