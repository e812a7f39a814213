/*
 * Plain public-field data holder for one keyword entry; it adds no methods to the inherited bean.
 */
package ctrip.business.other.model;

import ctrip.business.FunBusinessBean;

public class AutoCompleteKeywordModel extends FunBusinessBean
{
	public int business_type;
	public int dataId;
	public String dataName;
	public int dataExtendId;
	public String dataExtendName;
	//提供预排模糊检索演示处理
	public String date;
}
