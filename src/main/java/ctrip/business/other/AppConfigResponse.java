/*
 * Response bean carrying app configuration values: contact and address strings, per-platform keys,
 * a day count, and home configuration entries.
 */
package ctrip.business.other;

import ctrip.business.FunBusinessBean;
import ctrip.business.other.model.AppHomeConfigModel;

import java.util.List;

public class AppConfigResponse extends FunBusinessBean {

	public String internalNumber;
	public String callDes;
	public String h5Address;
	public String flashshopDes;
	public String tingyunKey_Android;
	public String tingyunKey_IOS;
	public int communeDays;
	public String callWorkTime;

	public List<AppHomeConfigModel> homeConfig;
}
