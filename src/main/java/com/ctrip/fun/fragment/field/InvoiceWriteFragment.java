/*
 * Form for writing or editing invoice details: a title, a fee-type line chosen from a dialog, a
 * recipient address and a remark. The invoice being edited comes in through the arguments under
 * INVOICE_ADDRESS_MODEL_KEY; it is null when a new invoice is being added, and that null decides
 * the switch state, panel visibility and submit button at startup. The address field is shared
 * state: showAddress replaces it whenever an address is picked, validateInput checks it, and
 * submitInvoice writes the form values into it. It then hands it to the communicate listener.
 * Turning the switch off instead sends the listener a null response.
 */
package com.ctrip.fun.fragment.field;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.dialog.ContentViewProvider;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.InputMethodHelper;
import com.ctrip.fun.model.CtripDialogType;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.CtripEditableInfoBar;
import com.ctrip.fun.widget.GolfSelectView;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

import ctrip.business.field.model.InvoiceAddressModel;
import ctrip.business.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票填写和编辑
 * 
 */
public class InvoiceWriteFragment extends CtripBaseFragment implements ContentViewProvider {

    /** 发票地址对象key */
    public static final String INVOICE_ADDRESS_MODEL_KEY = "KEY_INVOICE_ADDRESS_MODEL";
    /**
     * 发票详细信息对象key
     */
    public static final String INVOICE_DETAIL_MODEL_KEY = "KEY_INVOICE_DETAIL_MODEL";

    /**
     * Colour for a filled-in address; smallTextColor below is used for the placeholder prompt in
     * showAddress.
     */
    private int titleColor;//标题色
    private int smallTextColor;//小文字颜色
    private NavigationLayout navigationLayout;//导航
    /**
     * Null means a new invoice with no address yet; after onCreate, only showAddress changes it.
     */
    private InvoiceAddressModel address;//发票详细地址
    private CtripEditableInfoBar titleBar;//发票抬头
    private GolfSelectView typeSelectView;//选择发票类型
    private TextView addressDetailView;//发票地址
    public static final String INVOICE_TYPE_DIALOG_TAG = "TAG_INVOICE_TYPE_CHOOSE_DIALOG";//类型选择
    /**
     * Set when the type dialog is opened from clickListener; the close button and item clicks
     * dismiss it.
     */
    private CtripBaseDialogFragment typeDialog;//发票类型选择对话框
    /**
     * Holds one entry after onCreate, so selectFeeType accepts only 1.
     */
    private ArrayList<String> feeTypeList = new ArrayList<String>();//发票明细列表
    /**
     * Stays 0 until selectFeeType succeeds, which is what the feeType <= 0 check in validateInput
     * catches.
     */
    private int feeType;//发票明细
    private CtripEditableInfoBar remarkBar;

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        Bundle bundle = getArguments();
        if ( bundle != null ) {
            address = (InvoiceAddressModel) bundle.getSerializable( INVOICE_ADDRESS_MODEL_KEY );
        }
        titleColor = getResources().getColor( R.color.golf_title_color );
        smallTextColor = getResources().getColor( R.color.golf_small_txt_color );
        feeTypeList.add("服务费");
    }

    @Override
    public View onCreateView( LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState ) {
        View rootView = inflater.inflate( R.layout.invoice_write_layout, null );
        initNavigation(rootView);

        titleBar = (CtripEditableInfoBar) rootView.findViewById( R.id.invoice_title );//发票抬头

        typeSelectView = (GolfSelectView) rootView.findViewById( R.id.invoice_type );//发票明细
        typeSelectView.setOnClickListener( clickListener );

        final View itemsView = rootView.findViewById( R.id.invoice_detail_info );//明细信息布局
        
        final CtripEditableInfoBar remarks = (CtripEditableInfoBar)rootView.findViewById(R.id.remarks);
        remarkBar = remarks;
        
        final View switchView = ((GolfSelectView) rootView.findViewById( R.id.switch_btn )).getRightImgeView();
        switchView.setOnClickListener( new OnClickListener() {

            @Override
            public void onClick( View v ) {
                // The details count as on only when both panels are visible. Turning them off also
                // hides the submit text and sends the listener null, so submitting is only
                // possible while details are shown.
                if ( itemsView.getVisibility() == View.VISIBLE && remarks.getVisibility() == View.VISIBLE ) {
                    itemsView.setVisibility( View.GONE );
                    remarks.setVisibility(View.GONE);
                    v.setSelected( false );
                    navigationLayout.setRightTextVisible( false );
                    if ( mCommunicateListener != null ) {
                        mCommunicateListener.onCommunicate( InvoiceWriteFragment.this, null );
                    }
                } else {
                    itemsView.setVisibility( View.VISIBLE );
                    remarks.setVisibility(View.VISIBLE);
                    v.setSelected( true );
                    navigationLayout.setRightTextVisible( true );
                }
            }

        } );
        View addressView = rootView.findViewById( R.id.invoice_address );
        addressView.setOnClickListener( clickListener );
        addressDetailView = (TextView) addressView.findViewById( R.id.address_detail );
        InvoiceAddressModel addressModel = address;
        showAddress( addressModel );//显示地址

        // Adding: details start hidden and the single fee type is preselected, so feeType is 1
        // before the user opens the type dialog.
        if ( address == null ) {//如果是添加发票，默认选中第一项明细，隐藏其他信息
            switchView.setSelected( false );
            itemsView.setVisibility( View.GONE );
            remarks.setVisibility(View.GONE);
            selectFeeType( 1 );
        } else {
            switchView.setSelected( true );
            itemsView.setVisibility( View.VISIBLE );
            remarks.setVisibility(View.VISIBLE);
            titleBar.setEditorText( addressModel.title );
            selectFeeType( addressModel.feeType );
            showAddress( addressModel );
            remarks.setEditorText( addressModel.remark );
        }

        return rootView;
    }
    
    private void initNavigation(View container) {
        NavigationLayout navigation = (NavigationLayout) container.findViewById( R.id.navigation );
        navigation.setLeftClick( new OnClickListener() {
            @Override
            public void onClick( View v ) {
            	
            	// The keyboard is hidden before going back so it does not stay open over the
            	// previous screen.
            	InputMethodHelper.hideSoftInput(titleBar.getmEditText());
                sendKeyBackEvent();
            }
        } );
        // The submit text starts visible only when editing, matching the switch state set in
        // onCreateView.
        if ( address == null ) {
            navigation.setRightTextVisible( false );
        } else {
            navigation.setRightTextVisible( true );
        }
        navigation.setRightClick( new OnClickListener() {

            @Override
            public void onClick( View v ) {
                //检查抬头、发票明细和收件人地址
                if ( validateInput() ) {
                    submitInvoice();
                }
            }
        } );
        navigationLayout = navigation;
    }

    /**
     * 输入有效性验证
     * 
     * @return 输入有效时返回 true
     */
    private boolean validateInput() {
        // Checks run in order (title, fee type, address) and stop at the first failure, so the
        // user sees a single one-button dialog at a time.
        boolean valid = true;
        if ( TextUtils.isEmpty( titleBar.getEditorText() ) ) {
            CtripDialogExchangeModel model = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder( CtripDialogType.SINGLE, "" ).setBackable( true ).setSpaceable( true ).setDialogContext( "发票抬头不能为空" ).creat();
            DialogManager.showDialogFragment( getFragmentManager(), model, this, (CtripBaseActivity) getActivity() );
            valid = false;
        } else if ( feeType <= 0 ) {
            CtripDialogExchangeModel model = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder( CtripDialogType.SINGLE, "" ).setBackable( true ).setSpaceable( true ).setDialogContext( "发票明细不能为空" ).creat();
            DialogManager.showDialogFragment( getFragmentManager(), model, this, (CtripBaseActivity) getActivity() );
            valid = false;
        }else if( address == null ){
            CtripDialogExchangeModel model = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder( CtripDialogType.SINGLE, "" ).setBackable( true ).setSpaceable( true ).setDialogContext( "收件人地址不能为空" ).creat();
            DialogManager.showDialogFragment( getFragmentManager(), model, this, (CtripBaseActivity) getActivity() );
            valid = false;
        }
        return valid;
    }

    /**
     * 提交发票信息
     */
    private void submitInvoice() {
        // Writes the form into the same model object, which is non-null here because validateInput
        // passed first.
        address.title = titleBar.getEditorText();//设置发票抬头
        address.feeType = feeType;//设置发票明细
        address.remark = remarkBar.getEditorText();
        // The fragment dismisses itself only when a listener received the result; with no listener
        // it stays open.
        if ( mCommunicateListener != null ) {
            mCommunicateListener.onCommunicate( this, address );
            dismissSelf();
        }
    }

    /**
     * 显示发票地址
     */
    private void showAddress( InvoiceAddressModel address ) {
        // The text is either a prompt in the small text colour or "contracts mobileNo address"
        // joined by single spaces in the title colour.
        CharSequence hint;
        if ( address == null ) {
            hint = StringUtil.composeStr( "", "请选择收件人地址", smallTextColor );
        } else {
            hint = StringUtil.composeStr( "", address.contracts + " " + address.mobileNo + " " + address.address, titleColor );
        }
        addressDetailView.setText( hint );
        // Storing the shown model here keeps the displayed text and the submitted address the
        // same.
        this.address = address;
    }

    /**
     * 选择某一项发票明细
     */
    private void selectFeeType( int which ) {
        // which is 1-based: 1 maps to feeTypeList index 0. Values below 1 or above the list size
        // are ignored and the previous choice stays.
        List<String> feeTypes = feeTypeList;
        if ( which >= 1 && which <= feeTypes.size() ) {
            typeSelectView.setCenterText( feeTypes.get( which - 1 ) );
            feeType = which;
        }
    }

    @Override
    public View provideView( String tag ) {
        // Any tag other than INVOICE_TYPE_DIALOG_TAG gets null.
        View dialogView = null;
        if ( INVOICE_TYPE_DIALOG_TAG.equals( tag ) ) {
            //发票明细
            final ArrayList<String> feeTypes = feeTypeList;
            dialogView = LayoutInflater.from( getActivity() ).inflate( R.layout.field_teetime_selected_layout, null );
            ( (TextView) dialogView.findViewById( R.id.title ) ).setText( "请选择发票明细" );
            dialogView.findViewById( R.id.close ).setOnClickListener( new OnClickListener() {
                @Override
                public void onClick( View v ) {
                    if ( typeDialog != null ) {
                        typeDialog.dismiss();
                    }
                }
            } );
            ListView listView = (ListView) dialogView.findViewById( R.id.list );
            // The adapter shows the same list that selectFeeType indexes.
            listView.setAdapter( new ArrayAdapter<String>( getActivity(), R.layout.field_teetime_item, feeTypes ) );
            listView.setOnItemClickListener( new OnItemClickListener() {
                @Override
                public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
                    // List positions are 0-based and fee types are 1-based: position 0 selects
                    // type 1.
                    selectFeeType( position + 1 );
                    typeDialog.dismiss();
                }
            } );

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT );
            params.gravity = Gravity.CENTER;
            dialogView.setLayoutParams( params );
        }
        return dialogView;
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick( View v ) {
            // Taps that UiUtil counts as too fast are dropped, which keeps a double tap from
            // opening two dialogs or two address screens.
            if ( UiUtil.isRapidClick() ) {
                return;
            }
            switch ( v.getId() ) {
                case R.id.invoice_type://设置发票明细
                    // The CUSTOMER dialog built with this tag and this fragment as provider takes
                    // its content from provideView.
                    final CtripDialogExchangeModelBuilder bl = new CtripDialogExchangeModelBuilder( CtripDialogType.CUSTOMER, INVOICE_TYPE_DIALOG_TAG );
                    bl.setDialogTitle( "请选择发票明细" );
                    typeDialog = DialogManager.showDialogFragment( getActivity().getSupportFragmentManager(), bl.creat(), InvoiceWriteFragment.this, (CtripBaseActivity) getActivity() );
                    break;
                case R.id.invoice_address://选择地址
                    final InvoiceAddressFragment editFragment = new InvoiceAddressFragment();
                    editFragment.setFragmentCommunicateListener( new CtripBaseFragment.FragmentCommunicateListener() {
                        @Override
                        public boolean onCommunicate( Fragment fragment, Object response ) {
                            // Only the address screen opened here may update the address; a null
                            // response leaves the current address in place.
                            if ( fragment == editFragment ) {
                                if ( response != null ) {
                                    InvoiceAddressModel model = (InvoiceAddressModel) response;
                                    showAddress( model );
                                }
                            }
                            return true;
                        }
                    } );
                    Bundle bundle = new Bundle();
                    // The current address (possibly null) is passed on so the picker can start
                    // from it.
                    bundle.putSerializable( INVOICE_ADDRESS_MODEL_KEY, address );
                    editFragment.setArguments( bundle );
                    FragmentHelper.replaceInContent( getFragmentManager(), editFragment, editFragment.getTagName() );
                    break;
                default:
                    break;
            }
        }
    };

}
