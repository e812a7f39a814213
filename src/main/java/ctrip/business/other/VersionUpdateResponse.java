/*
 * Version check result with a list of H5UpdateModel entries and one AppUpdateModel, both exposed
 * as public fields.
 */
package ctrip.business.other;

import ctrip.business.FunBusinessBean;
import ctrip.business.other.model.AppUpdateModel;
import ctrip.business.other.model.H5UpdateModel;

import java.util.List;

public class VersionUpdateResponse extends FunBusinessBean {

	//存放nativeH5的版本信息
	public List<H5UpdateModel> h5VersionList;
	//存放app的版本信息
	public AppUpdateModel appVersion;
	
	
}
