/*
 * Screen for choosing the server environment: a product tab and a test tab, each with an editable
 * base URL, plus shortcuts that open web pages and a field showing the push registration id. On
 * creation, the environment type and URL saved in default shared preferences choose the visible
 * tab and prefill its field. Submit takes the URL from the visible layout and saves it with type 0
 * for product or 1 for test. It also sets the URL on IpConstant and NetworkConfig.testEnv in
 * memory, then shows a dialog whose positive button quits through the host activity.
 */
package com.ctrip.fun.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.dialog.ButtonClickListener;
import com.ctrip.fun.fragment.personal.H5UserActivity;
import com.ctrip.fun.h5.H5Navigator;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.model.CtripDialogType;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel;
import com.garnemex.golf.R;
import com.umeng.message.PushAgent;

import ctrip.business.controller.NetworkConfig;
import ctrip.sender.IpConstant;

public class EnvTestFragment extends CtripBaseFragment implements View.OnClickListener,ButtonClickListener {
    /**
     * Default URLs put into the test and product fields; a saved URL replaces the one for the
     * saved environment.
     */
    static final String TEST_URL = "http://192.168.10.5:8080/fun-golf-mobile"; 
    static final String PRODUCT_URL = "https://api.golfapp.example/fun-golf-mobile"; 
    
    /**
     * Preference keys shared by onCreateView and the submit branch of onClick.
     */
    public static final String KEY_CONSTANT_URL_NAME = "KEY_CONSTANT_URL";
    public static final String KEY_CONSTANT_ENV_NAME = "KEY_CONSTANT_ENV";
    
    /**
     * Kept so that onClick can switch tabs; which layout is visible decides what submit stores.
     */
    private View testButton;
    private View productButton;
    private EditText testUrlEdit;
    private EditText productUrlEdit;
    private View testLayout;
    private View productLayout;
    private EditText addressEdit;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = (View) inflater.inflate(R.layout.env_test, null);
        Button productBtn = (Button)view.findViewById(R.id.product_btn);
        productBtn.setOnClickListener(this);
        productButton = productBtn;
        
        Button testBtn = (Button)view.findViewById(R.id.test_btn);
        testBtn.setOnClickListener(this);
        testButton = testBtn;
        
        View productLy = (View)view.findViewById(R.id.product_layout);
        productUrlEdit = (EditText)productLy.findViewById(R.id.url_one);
        productLayout = productLy;
        productUrlEdit.setText(PRODUCT_URL);
        
        View testLy = (View)view.findViewById(R.id.test_layout);
        testLayout = testLy;
        testUrlEdit = (EditText)testLy.findViewById(R.id.url_two);
        testUrlEdit.setText(TEST_URL);
        
        // fat_test puts TEST_URL back into the test field, and dev_test puts in a fixed
        // development URL.
        testLy.findViewById(R.id.fat_test).setOnClickListener(this);
        testLy.findViewById(R.id.dev_test).setOnClickListener(this);
        
        view.findViewById(R.id.submit).setOnClickListener(this);
        view.findViewById(R.id.pay_security).setOnClickListener(this);
        view.findViewById(R.id.load_url).setOnClickListener(this);
        addressEdit = (EditText)view.findViewById(R.id.url_address);
        // The address field starts with the same payment URL that the pay_security button opens.
        addressEdit.setText("https://ws.security.pay.fat103.qa.corp.example/api-webapp/json/PaymentWayInfo");
        
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance().getApplicationContext());
        // The defaults are type 0 (product) and an empty URL, which keeps the prefilled constant.
        // A stored type other than 0 or 1 changes no visibility or selection.
        int envType = preference.getInt(KEY_CONSTANT_ENV_NAME, 0);
        String urlWeb = preference.getString(KEY_CONSTANT_URL_NAME, "");
        //0-产品 1-测试
        if(envType == 0){
        	productLayout.setVisibility(View.VISIBLE);
        	testLayout.setVisibility(View.GONE);
        	productBtn.setSelected(true);
        	testBtn.setSelected(false);
        	if(!TextUtils.isEmpty(urlWeb)){
        		productUrlEdit.setText(urlWeb);
        	}
        }else if(envType == 1){
        	productLayout.setVisibility(View.GONE);
        	testLayout.setVisibility(View.VISIBLE);
        	testBtn.setSelected(true);
        	productBtn.setSelected(false);
        	if(!TextUtils.isEmpty(urlWeb)){
        		testUrlEdit.setText(urlWeb);
        	}
        }
        // Shows the push registration id in an editable field.
        EditText umengToken = (EditText)view.findViewById(R.id.umeng_token);
        PushAgent mPushAgent = PushAgent.getInstance(BaseApplication.getInstance());
        umengToken.setText(mPushAgent.getRegistrationId());
        return view;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.product_btn:
        	productLayout.setVisibility(View.VISIBLE);
        	productButton.setSelected(true);
        	testLayout.setVisibility(View.GONE);
        	testButton.setSelected(false);
            break;
        case R.id.test_btn:
        	testLayout.setVisibility(View.VISIBLE);
        	testButton.setSelected(true);
        	productLayout.setVisibility(View.GONE);
        	productButton.setSelected(false);
            break;
        case R.id.fat_test:
        	testUrlEdit.setText(TEST_URL);
        	break;
        case R.id.dev_test:
        	testUrlEdit.setText("http://172.16.137.140:8080/fun-golf-mobile");
        	break;
        case R.id.pay_security:
        	String urlSecurity = "https://ws.security.pay.fat103.qa.corp.example/api-webapp/json/PaymentWayInfo";
        	H5UserActivity.start(getActivity(), urlSecurity, "支付认证");
        	break;
        case R.id.load_url:
        	// An empty address opens nothing.
        	if(TextUtils.isEmpty(addressEdit.getEditableText().toString())){
        		return;
        	}
        	H5Navigator.openH5PageByPath(getActivity(), addressEdit.getEditableText().toString(), "");
        	break;
        case R.id.submit:
        	String url = "";
        	int envType = 0;
        	// The visible layout decides the environment; if neither is visible, an empty URL is
        	// stored with the product type.
        	if(productLayout.getVisibility() == View.VISIBLE){
        		url = productUrlEdit.getEditableText().toString();
        		envType = 0;//产品
        	}else if(testLayout.getVisibility() == View.VISIBLE){
        		url = testUrlEdit.getEditableText().toString();
        		envType = 1;//测试
        	}else{
        		url = "";
        		envType = 0;//产品
        	}
        	SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance().getApplicationContext());
            
        	SharedPreferences.Editor editor = preference.edit();
        	editor.putString(KEY_CONSTANT_URL_NAME, url);
        	editor.putInt(KEY_CONSTANT_ENV_NAME, envType);
        	// commit writes synchronously before the in-memory update; any nonzero type sets
        	// testEnv to true.
        	editor.commit();
            IpConstant.setUrl(url); 
            NetworkConfig.testEnv = envType!=0;
        	  
        	// The dialog says the app must be exited for the change to fully apply. Its positive
        	// button leads to onPositiveBtnClick, and the cast requires a CtripBaseActivity host.
        	CtripDialogExchangeModel modelMessage = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE,"submit")
    		.setDialogContext("提交成功，立即生效请退出app")
    		.setBackable(true)
    		.setPostiveText("退出")
    		.setNegativeText("取消")
    		.creat();
    		DialogManager.showDialog(getActivity().getSupportFragmentManager(), modelMessage, this, (CtripBaseActivity)getActivity());
    		break;
        }
    }

	@Override
	public void onPositiveBtnClick(String flag) {
		((CtripBaseActivity)getActivity()).quit();
	}

	/**
	 * Cancelling keeps the saved settings and leaves the app running.
	 */
	@Override
	public void onNegtiveBtnClick(String flag) {
		
	}
}
