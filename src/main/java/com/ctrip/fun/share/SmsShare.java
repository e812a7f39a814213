/*
 * Opens the device's SMS compose screen through an ACTION_VIEW intent on the smsto: scheme and
 * passes body as the sms_body extra.
 */
package com.ctrip.fun.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class SmsShare implements ShareAction {
	private String title ;
	private String body;

	public SmsShare(String title,String body){
		this.title=title;
		this.body=body;
	}
	@Override
	public void share(Activity activity) {
		
		Uri uri = Uri.parse("smsto:");   
	 	Intent it = new Intent(Intent.ACTION_VIEW, uri);  
	 	 it.putExtra("sms_body", body); 
	 	 it.setType("vnd.android-dir/mms-sms");
	     activity.startActivity(it);
	}
}
