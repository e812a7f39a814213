/*
 * Base fragment that the app's screens extend. In onCreate it takes its view data from a
 * parcelable exchange model in its arguments. It picks up the hosting CtripBaseActivity once the
 * activity exists, and when IWanPageCode is set it passes that code to b.a on resume and to b.b on
 * pause. It also offers helpers to pick a contact, go home, finish the host and remove itself.
 * Picking a contact takes two calls: getContactPhone stores the callback and starts the picker
 * with request code 1, then onActivityResult reads the chosen row and hands it to
 * callBackContactPhone. bIsUserRecordSaved is cleared on each resume and set by
 * saveUserRecordFromActivity.
 */
package com.ctrip.fun.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.base.GolfHomeActivity;
import com.ctrip.fun.controller.ThreeStringCallback;
import com.ctrip.fun.component.map.CtripBaseMapActivity;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.model.CtripDialogType;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel;
import com.ctrip.fun.model.exchange.CtripPageExchangeModel;
import com.ctrip.fun.util.AliveCheck;
import com.ctrip.fun.util.UiUtil;
import com.umeng.analytics.b;

import ctrip.business.cache.CacheBean;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;

public class CtripBaseFragment extends Fragment{
	public static final int DIALOG_REQUEST_CODE = 4097;
	public static final int LOGIN_REQUEST_CODE = 4098;
	/**
	 * Read from the "CtripBaseExchangeModel" argument in onCreate; stays null when no such
	 * argument was passed.
	 */
	public CtripPageExchangeModel mBaseExchangeModel;
	protected String PageCode="";
	public static String PageDescription = "";
	protected  String IWanPageCode = "";
	protected CtripBaseActivity mCtripBaseActivity; 
	/**
	 * Page data taken from the exchange model, or built by reflection in onCreate;
	 * onSaveInstanceState writes it into the saved state.
	 */
	protected CacheBean mViewData;
	protected Bundle mExtraData;
	/**
	 * True once saveUserRecordFromActivity has run since the last onResume.
	 */
	private boolean bIsUserRecordSaved = false;
	
	protected FragmentCommunicateListener mCommunicateListener;

	public interface FragmentCommunicateListener {
		public boolean onCommunicate(Fragment sendFragment, Object object);
	}

	
	/**
	 * Only attaches the bundle as arguments; onCreate reads the exchange model from it later.
	 */
	public static CtripBaseFragment getInstance(Bundle bundle) {
		CtripBaseFragment fragment = new CtripBaseFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Both the view data and the reflection fallback need the exchange model under this key;
		// without it mViewData stays null.
		if (getArguments() != null && getArguments().getParcelable("CtripBaseExchangeModel") != null) {
			mBaseExchangeModel = getArguments().getParcelable("CtripBaseExchangeModel");
			if (mBaseExchangeModel != null) {
				LogUtil.e("CtripBaseFragment onCreate" +mBaseExchangeModel.pageClassName+  mBaseExchangeModel.getViewData());
				if (mBaseExchangeModel.getViewData() != null) {
					mViewData = mBaseExchangeModel.getViewData();
				} 
				else {
					
					// pageClassName may carry a class name after a '#'. For "A#b.C" the text after
					// the first '#', "b.C", is created with its no-arg constructor and stored back
					// into the model.
					String tagName = mBaseExchangeModel.pageClassName;
					if(!StringUtil.emptyOrNull(tagName) && tagName.indexOf("#")>=0){
						tagName = tagName.substring(tagName.indexOf("#")+1);
						try {
							mViewData = (CacheBean) Class.forName(tagName).newInstance();
							mBaseExchangeModel.setViewData(mViewData);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	 public void onActivityResult(int requestCode, int resultCode, Intent data) {  
		 	// Only successful results are handled; request code 1 is the contact picker started by
		 	// getContactPhone.
		 	if (resultCode == Activity.RESULT_OK) {
	    		switch(requestCode){
	    		case 1:
	    			Uri contactData = data.getData();  
	    			if (contactData == null) {
	    				return;
	    			}
	    			// A null cursor or an empty result means no callback is made.
	    			Cursor cursor = BaseApplication.getInstance().getContentResolver().query(contactData, null, null, null, null);
	    			
	    			if (null !=cursor){
	    				 if (cursor.moveToFirst()) { 
	    					 // The _id is used to look up the email and, together with the
	    					 // has_phone_number flag, the phone number through UiUtil.
	    					 String name = cursor.getString(cursor.getColumnIndexOrThrow("display_name")); 
	    					 int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
	    					 String email = UiUtil.getContactEmail(id);
	    					 callBackContactPhone(name,
	    							 UiUtil.getContactPhone(cursor.getInt(cursor.getColumnIndexOrThrow("has_phone_number")), id), email);
	    				 }
	    				cursor.close();
	    			}
	    			break;
	    		default:
	    			super.onActivityResult(requestCode, resultCode, data); 
	    			break;
	    		}
	        }    
	    super.onActivityResult(requestCode, resultCode, data);  
	}  
	
	 @Override
	 public void onSaveInstanceState(Bundle outState) {
	        // Only the view data is put into a new exchange model, stored under the same key
	        // onCreate reads from its arguments.
	        if (outState != null) {
	        	CtripPageExchangeModel baseExchangeModel = new CtripPageExchangeModel();
	        	baseExchangeModel.setViewData(mViewData);
	        	outState.putParcelable("CtripBaseExchangeModel", baseExchangeModel);
	        }
	        super.onSaveInstanceState(outState);
	    }
	 
	 @Override
	 public void onActivityCreated(Bundle icicle) {
		 super.onActivityCreated(icicle);
		 
		 try {
			 // The cast sits inside the try, so a host that is not a CtripBaseActivity only logs
			 // the exception and leaves mCtripBaseActivity null.
			 mCtripBaseActivity = ((CtripBaseActivity)getActivity());
		 }
		 catch (Exception ex) {
			 LogUtil.e("not instance of CtripBaseActivity*****"+ex);
		}
		 
	 }
	 
	@Override
	public void onResume() {
		// Cleared each time the fragment becomes visible, so saveUserRecordFromActivity can save
		// again.
		bIsUserRecordSaved = false;	
		super.onResume();
		if(!StringUtil.emptyOrNull(IWanPageCode)){
			b.a(IWanPageCode);
			LogUtil.d("onResume  IWanPageCode = "+IWanPageCode);
		}
	}

		
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}


	@Override
	public void onPause() {
		super.onPause();
		if(!StringUtil.emptyOrNull(IWanPageCode)){
			b.b(IWanPageCode);
			LogUtil.d("onPause  IWanPageCode = "+IWanPageCode);
		}
	
		// Errors thrown by a subclass's save hook are caught, so pausing still completes.
		try {
			this.onSaveUserRecord();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each host type gets the back action it handles. Map activities and plain activities get a
	 * KEYCODE_BACK down event through onKeyDown, and CtripBaseActivity gets onBackPressed. With no
	 * activity, no branch matches and nothing happens.
	 */
	protected void sendKeyBackEvent() {
		FragmentActivity activity = getActivity();
		if (activity instanceof CtripBaseMapActivity) {
			KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_BACK);
			((CtripBaseMapActivity) activity).onKeyDown(KeyEvent.KEYCODE_BACK,event);
		} else if (activity instanceof CtripBaseActivity) {
			((CtripBaseActivity) activity).onBackPressed();
		} else if (activity instanceof Activity) {
			KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_BACK);
			((Activity) activity).onKeyDown(KeyEvent.KEYCODE_BACK,event);
		}
	}
	
	
	/**
	 * 关闭自己
	 */
	public void dismissSelf(){
		FragmentHelper.removeFragment(getFragmentManager(),this);
	}
		
	public void updateData(){
		
	}
	
	/**
	 * 从通讯录拿取联系人电话
	 * @param listener
	 */
	private ThreeStringCallback mCtripGetContactPhoneListener;
	/**
	 * Works only under a CtripBaseActivity; under any other host the listener is not stored and
	 * nothing is started.
	 */
	public void getContactPhone(ThreeStringCallback listener){
		if(getActivity()!=null && getActivity() instanceof CtripBaseActivity){
			mCtripGetContactPhoneListener = listener;
			try{
				Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
				// Request code 1 is the code onActivityResult handles for the contact pick.
				CtripBaseFragment.this.startActivityForResult(intent, 1);
			}catch(ActivityNotFoundException e){
				// With no contacts app installed, a single-button dialog tagged CONTACT_ERROR
				// tells the user so; a SecurityException is only printed.
				CtripDialogExchangeModel modelMessage = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE,"CONTACT_ERROR")
				.setBackable(false)
				.setSpaceable(true)
				.setDialogContext("您的手机没有安装联系人应用！")
				.creat();
				DialogManager.showDialog(getFragmentManager(), modelMessage, this, (CtripBaseActivity)getActivity());
			}catch(SecurityException e){
				e.printStackTrace();
			}
		}
	}
	
	public void callBackContactPhone(String name,String phone,String email){
		// A contact with no phone (phone null) gets no callback. Otherwise "+86" is removed, then
		// every whitespace, '|' and '-' character, so "+86 138-0000 0000" becomes "13800000000".
		if(mCtripGetContactPhoneListener!=null && phone!=null)
		{
			phone = phone.replace("+86", "").replaceAll("[\\s|-]", "");
			mCtripGetContactPhoneListener.onResult(name, phone,email);
		}
	}
	
	protected boolean isInValid(){
		// Returns isAnyDead as is, not negated.
		return AliveCheck.isAnyDead(this, getActivity());
	}
	
	/**
	 * 跳转到首页
	 * @param index
	 */
	public void goHome(int index){
		// A CtripBaseActivity host saves its user record first; any other host skips this step.
		if(getActivity()!=null && getActivity() instanceof CtripBaseActivity){
			((CtripBaseActivity)getActivity()).saveUserRecord();
		}
		// The intent carries index as HOME_PAGE_INDEX, has FLAG_ACTIVITY_NEW_TASK, and is started
		// through the fragment's own startActivity.
		Intent intent = new Intent(BaseApplication.getInstance(), GolfHomeActivity.class);
		intent.putExtra("HOME_PAGE_INDEX", index);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	
	public String getTagName(){
		// Uses the runtime class, so each subclass gets its own full class name.
		return CtripBaseFragment.this.getClass().getName();		
	};
	
	/**
	 * Save hook for subclasses. The base version saves nothing and returns the current flag.
	 * onPause calls it on every pause, and saveUserRecordFromActivity calls it at most once per
	 * resume.
	 */
	public boolean onSaveUserRecord(){
		return bIsUserRecordSaved;
	}
	
	public void saveUserRecordFromActivity(){
		// After one attempt, whether it returns true, returns false or throws, the flag is set, so
		// later calls do nothing until the next onResume.
		if(!bIsUserRecordSaved){
			boolean isSave = false;
			try {
				isSave = this.onSaveUserRecord();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			if(isSave){
				bIsUserRecordSaved = true;
			}else{
				bIsUserRecordSaved = true;
			}
		}
	}
	
	/**
	 * Does nothing when detached; otherwise the host finishes with RESULT_OK and an intent that
	 * holds extra under key.
	 */
	protected void finishAcitivity(String key,Bundle extra){
		
		if(getActivity()!= null){
			Intent data = new Intent();		
			data.putExtra(key,extra);
			getActivity().setResult(Activity.RESULT_OK,data);
			getActivity().finish();
		}
	};
	
	public void setFragmentCommunicateListener(
			FragmentCommunicateListener communicateListener) {
		this.mCommunicateListener = communicateListener;
	}

}
