/*
 * Holds the endpoint URLs for posting a journal entry and uploading its images, each in a test and
 * a production form, as constants only.
 */
package ctrip.sender.http;

public final class DestHttpUrl {

	/** 日志提交 */
	public static final String JOURNAL_STRUCT_TEST = "http://service.test.example/soa/home/AddWeiTravelForApp";
	public static final String JOURNAL_STRUCT_URL = "http://api.example/openapi/home/AddWeiTravelForApp";


	/** 日志图片上传 */
	public static final String JOURNAL_IMAG_URL_TEST = "http://imgupload.test.example/uploadphotosvc/photoupload.ashx";
	public static final String JOURNAL_IMAG_URL = "http://imgupload.example/uploadphotosvc/photoupload.ashx";
}
