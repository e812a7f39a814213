/*
 * Dialog fragment that offers Weixin chat, Weixin moments, SMS, mail, a system chooser and cancel.
 * Its title, content, URL and image settings come from a ShareExchangeModel that readArguments
 * takes from the arguments, and the field defaults stay when there are no arguments. onCreateView
 * wraps the inflated share panel in a clickable FrameLayout. One shared listener drops rapid
 * repeat taps and sends each remaining tap to a helper that works against the application's
 * current activity, then calls removeFromManager.
 */
package com.ctrip.fun.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.util.WeixinShareManager;
import com.garnemex.golf.R;

public class ShareDialogFragment extends CtripBaseDialogFragment {
    /**
     * Defaults used when the fragment has no arguments; readArguments and setShareData overwrite
     * them.
     */
    private String title2="爱玩高尔夫";
	private String content2="我在使用爱玩高尔夫，咱们去打高尔夫吧";
	private String shareUrl="http://www.golfshare.example";
	private String imgUrl;
	private int imgResId;
	private boolean hideWeixinFriendCircle=false;
    
 public static CtripBaseDialogFragment create(Bundle args){
    	
    	// Returns the same fragment as newInstance, typed as the base dialog class.
    	return newInstance(args);
    	
    }
   public static ShareDialogFragment newInstance(Bundle args) {   
    	ShareDialogFragment dfg = new ShareDialogFragment();
      dfg.setArguments(args);
      return dfg;   
    } 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void readArguments() {
    	 Bundle args = this.getArguments(); 
    	 if(args!=null){
    		 // When arguments exist they must carry a model under ShareDialogHelper.KEY, and every
    		 // field below is replaced by the model's value, nulls included.
    		 ShareDialogHelper.ShareExchangeModel model=(ShareDialogHelper.ShareExchangeModel)args.getSerializable(ShareDialogHelper.KEY);
    		 shareUrl=model.shareUrl;
    		 content2=model.content;
    		 title2=model.title;
    		 imgResId=model.imgResId;
    		 imgUrl=model.imgUrl;
    		 hideWeixinFriendCircle=model.hideWeixinFriendCircle;
    	 }
    	
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(getActivity());
        // Making both the wrapper and the panel clickable makes them consume taps, so taps do not
        // reach views underneath.
        layout.setClickable(true);
        View view = createShareView(ShareDialogHelper.TAG);
        layout.addView(view, view.getLayoutParams());
        view.setClickable(true);
        return layout;
    }

    public View createShareView(String tag) {
        View view = null;
        // Only the share tag builds a view; any other tag returns null.
        if (tag.equals(ShareDialogHelper.TAG)) {
            view = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.golf_share_fragment, null);
            ImageView weixin = (ImageView) view.findViewById(R.id.ic_share_weisin);
            ImageView weixinfriend = (ImageView) view.findViewById(R.id.ic_share_weisinfriend);
            ImageView message = (ImageView) view.findViewById(R.id.ic_share_message);
            ImageView mail = (ImageView) view.findViewById(R.id.ic_share_mail);
            weixin.setOnClickListener(clickListener);
            if(hideWeixinFriendCircle){
            	// Hiding the icon's parent removes the whole moments entry, and its listener is
            	// never set.
            	View parent=(View)weixinfriend.getParent();
            	parent.setVisibility(View.GONE);
            }
            else
               weixinfriend.setOnClickListener(clickListener);
            message.setOnClickListener(clickListener);
            mail.setOnClickListener(clickListener);
            view.findViewById(R.id.more).setOnClickListener(clickListener);
            view.findViewById(R.id.cancel).setOnClickListener(clickListener);
            // Full width and content height, centered inside the FrameLayout that onCreateView
            // adds it to.
            FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mParams.gravity = Gravity.CENTER;
            view.setLayoutParams(mParams);
        }
        return view;
    }

    public void setShareData(ShareDialogHelper.ShareExchangeModel model){
    	 // Changes only the URL, content and title; the image fields and the moments flag keep
    	 // their values.
    	 shareUrl=model.shareUrl;
		 content2=model.content;
		 title2=model.title;
    }
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Taps that UiUtil treats as too close together are ignored.
            if (!UiUtil.isRapidClick()) {
                switch (view.getId()) {
                    case R.id.ic_share_weisin:
                        //share to wenxin
                    	 shareToWeixin();
                        removeFromManager();
                        break;
                    case R.id.ic_share_weisinfriend:
                    	 shareToWeixinFriends();
                        removeFromManager();
                        break;
                    case R.id.ic_share_message:
                        //share to message
                    	 shareBySms();
                        removeFromManager();
                        break;
                    case R.id.ic_share_mail:
                        //share to mail
                    	 shareByMail();
                        removeFromManager();
                        break;
                    case R.id.more:
                        //more
                    	 shareMore();
                        removeFromManager();
                        break;
                    case R.id.cancel:
                        //cancel
                    	  cancel();
                        break;
                }
            }
        }
    };
    private void doNothing(){
    }
    
    private void shareToWeixin(){
    	Log.e("golf share--------", "----------doWeixinShare----------");
  	    final Activity activity = BaseApplication.getInstance().getCurrentActivity();
  	    // ToOne selects ShareForWeixin's chat path; image loading and sending both happen inside
  	    // share.
  	    ShareForWeixin weixin=new ShareForWeixin(this.title2, this.content2, shareUrl, imgUrl, imgResId, ShareForWeixin.ShareType.ToOne);
  	    weixin.share(activity);
    }
    
    private void shareToWeixinFriends(){
    	final Activity activity = BaseApplication.getInstance().getCurrentActivity();
    	// ToMany selects the timeline path with the same title, content, URL and image.
    	ShareForWeixin weixin=new ShareForWeixin(this.title2, this.content2, shareUrl, imgUrl, imgResId, ShareForWeixin.ShareType.ToMany);
      	 weixin.share(activity);
    }
    
    private void shareBySms(){
    	// Opens an SMS compose screen with content2 as the body; title2 and shareUrl are not
    	// included.
    	Uri uri = Uri.parse("smsto:");   
     	Intent intent = new Intent(Intent.ACTION_VIEW, uri);   
     	intent.putExtra("sms_body", content2); 
     	intent.setType("vnd.android-dir/mms-sms");
     	Activity ac = BaseApplication.getInstance().getCurrentActivity();
     	ac.startActivity(intent);
    }
    
    private void shareByMail(){
    	Activity ac = BaseApplication.getInstance().getCurrentActivity();
    	// Mail receives only the title and content, not shareUrl.
    	WeixinShareManager.getInstance(ac).shareViaEmail(title2, content2);
    }
    
    private void shareMore(){
    	Activity ac = BaseApplication.getInstance().getCurrentActivity();
    	// The system chooser gets the same title and content pair as mail.
    	WeixinShareManager.getInstance(ac).shareViaSystemChooser(title2, content2);
    }
    
    private void cancel(){
    	
    	removeFromManager();
    }
}
