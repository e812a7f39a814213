/*
 * Shows the user's invoice delivery addresses in a paged list and lets them pick, add, edit or
 * delete one. A ListPagingHelper calls loadAddresses, whose response fills an
 * InvoiceAddressAdapter. Before each page is shown, findSelectedIndex marks the address passed in
 * the arguments. Tapping a row reports that address to mCommunicateListener and closes the
 * fragment. Add and edit open InvoiceAddressAddEditFragment with a listener: an add reloads the
 * first page, while an edit patches the matching item through updateModel. Delete calls the server
 * and removes the item on success.
 */
package com.ctrip.fun.fragment.field;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ctrip.fun.adapter.CompatArrayAdapter;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.ListPagingHelper;
import com.ctrip.fun.widget.CommonListView;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.field.InvoiceAddressListResponse;
import ctrip.business.field.model.InvoiceAddressModel;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票寄送地址列表
 */
public class InvoiceAddressFragment extends CtripBaseFragment {
    
    /**
     * Argument key for the currently chosen address; only its id is used, to find which row to
     * mark as selected.
     */
    public static final String ADDRESS_MODEL_KEY = "KEY_INVOICE_ADDRESS_MODEL";
    
    private InvoiceAddressModel selectedAddress;
    /**
     * Position of the marked row, or -1 when none is marked; the value is shared by all view
     * holders and set by findSelectedIndex and by row clicks.
     */
    private int selectedIndex = -1;
    /**
     * Checked icon that is currently shown as selected, kept so the next row click can clear it.
     */
    private View selectedView;
    
    private ListPagingHelper listHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Reading the arguments before onCreateView ensures selectedAddress is set before the
        // first load runs findSelectedIndex.
        Bundle b = getArguments();
        if (b != null) {
            selectedAddress = (InvoiceAddressModel) b.getSerializable(ADDRESS_MODEL_KEY);
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.invoice_address_list, null);
        NavigationLayout nav = (NavigationLayout) view.findViewById(R.id.navigation);
        nav.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKeyBackEvent();
            }
        });
        
        view.findViewById(R.id.add_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 添加新地址
                final InvoiceAddressAddEditFragment addEditFragment = new InvoiceAddressAddEditFragment();
                addEditFragment.setFragmentCommunicateListener(new FragmentCommunicateListener() {
                    
                    @Override
                    public boolean onCommunicate(Fragment fragment, Object data) {
                        // An added address is not inserted locally; a new save reloads the first
                        // page from the server.
                        if (fragment == addEditFragment && data != null) {
                            listHelper.reloadFirstPage();
                        }
                        return true;
                    }
                });
                FragmentHelper.replaceInContent(getFragmentManager(), addEditFragment, addEditFragment.getTagName());
            }
        });
        
        CtripLoadingLayout loadingLayout = (CtripLoadingLayout) view
                .findViewById(R.id.loading);
        CommonListView listView = (CommonListView) view
                .findViewById(R.id.list);
        // The adapter starts empty; items arrive only through listHelper.showPagedData.
        final InvoiceAddressAdapter adapter = new InvoiceAddressAdapter(getActivity());
        
        listHelper = new ListPagingHelper();
        listHelper.setLoadingLayout(loadingLayout);
        listHelper.setAdapter(adapter);
        listHelper.setLoadingLayout(loadingLayout);
        listHelper.setListView(listView);
        listHelper.setPromptText("没有更多地址");
        // The helper decides which page to request and whether to show loading, and delegates the
        // actual fetch to loadAddresses.
        listHelper.setPageLoader(new ListPagingHelper.PageLoader() {
            
            @Override
            public void loadPage(int page, boolean showLoading) {
                loadAddresses(page, showLoading);
            }
        });
        // Starts the first load once the helper has its list view, adapter and loader.
        listHelper.refresh();
        
        return view;
    }

    /**
     * Copies the four editable fields into the adapter item with the same id. If no id matches,
     * nothing changes, but the list is still redrawn.
     */
    private void updateModel(InvoiceAddressModel model) {
        InvoiceAddressAdapter adapter = (InvoiceAddressAdapter) listHelper.getAdapter();
        // Turning off automatic notification and calling notifyDataSetChanged once at the end
        // gives a single redraw after the loop.
        adapter.setNotifyOnChange(false);
        
        for (int i = 0; i < adapter.getCount(); i++) {
            InvoiceAddressModel m = adapter.getItem(i);
            if (m.id == model.id) {
                m.contracts = model.contracts;
                m.mobileNo = model.mobileNo;
                m.postCode = model.postCode;
                m.address = model.address;
                break;
            }
        }
        adapter.setNotifyOnChange(true);
        adapter.notifyDataSetChanged();
    }
    
    /**
     * Deletes on the server first and touches the local list only after a non-null success
     * response, so a failed delete leaves the row in place.
     */
    private void deleteAddress(final InvoiceAddressModel address) {
        final CtripBaseDialogFragment dialog = DialogManager.showProcessDialog(
                (CtripBaseActivity) getActivity(), "", "请稍候...", "",
                true, false, false);
        String token = SessionCache.getInstance().getUserInfoResponse().token;
        
        ModuleManager.getGolfSender().sendInvoiceAddressDelete(new IHttpSenderCallBack() {
            
            @Override
            public void onSuccess(Object response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (response != null) {
                    InvoiceAddressAdapter adapter = (InvoiceAddressAdapter) listHelper.getAdapter();
                    adapter.setNotifyOnChange(false);
                    // Removes only the first item whose id matches the deleted address;
                    // notifications stay off during the removal so the list redraws once
                    // afterwards.
                    for (int i = 0; i < adapter.getCount(); i++) {
                        InvoiceAddressModel m = adapter.getItem(i);
                        if (m.id == address.id) {
                            adapter.remove(m);
                            break;
                        }
                    }
                    adapter.setNotifyOnChange(true);
                    adapter.notifyDataSetChanged();
                }
            }
            
            @Override
            public void onFail(ErrorResponseModel errorCode) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                //弹出错误提示
                String errorMessage = ErrorMessages.getErrorMessage(errorCode);
                // Uses the same single-button error dialog as the other failure paths.
                showErrorDialog(errorMessage);
            }
        }, token, address.id);
    }

    class InvoiceAddressAdapter extends CompatArrayAdapter<InvoiceAddressModel> {
        
        private LayoutInflater inflater;

        protected InvoiceAddressAdapter(Context context) {
            // Passes resource id 0 because getView inflates invoice_address_widget itself.
            super(context, 0);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            AddressViewHolder holder = null;
            
            // Row views are recycled; a new view gets a holder stored in its tag, and a reused
            // view takes the holder from the tag.
            if (convertView == null) {
                view = inflater.inflate(R.layout.invoice_address_widget, parent, false);
                holder = new AddressViewHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (AddressViewHolder) view.getTag();
            }
            
            final InvoiceAddressModel address = getItem(position);
            // Rebinding on every call updates the holder's position and model, so listeners
            // created once per holder act on the item the row shows now.
            holder.bind(address, position);
            
            return view;
        }
        
        class AddressViewHolder {
            private TextView nameView;
            private TextView addressView;
            private ImageView checkedIcon;
            private View detailLayout;
            private TextView phoneView;
            private View editButton;
            private View deleteButton;
            
            private InvoiceAddressModel addressModel;
            private int position;
            
            protected AddressViewHolder(View parent) {
                detailLayout = parent.findViewById(R.id.detail_layout);
                
                nameView = (TextView) parent.findViewById(R.id.name);
                addressView = (TextView) parent.findViewById(R.id.address);
                checkedIcon = (ImageView) parent.findViewById(R.id.selected);
                phoneView = (TextView) parent.findViewById(R.id.phone);
                
                detailLayout.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        // A tap on the row that is already marked does nothing; a tap on another
                        // row moves the mark, reports that row's model and closes the list.
                        if (position != selectedIndex) {
                            if (selectedView != null) {
                                selectedView.setSelected(false);
                            }
                            checkedIcon.setSelected(true);
                            
                            selectedIndex = position;
                            // Recorded so the following click can clear this icon, even when the
                            // row has since been reused for another position.
                            selectedView = checkedIcon;
                            
                            if (mCommunicateListener != null) {
                                mCommunicateListener.onCommunicate(InvoiceAddressFragment.this, addressModel);
                                dismissSelf();
                            }
                        }
                    }
                });
                
                editButton = parent.findViewById(R.id.edit);
                editButton.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        final InvoiceAddressAddEditFragment addEditFragment = new InvoiceAddressAddEditFragment();
                        Bundle data = new Bundle();
                        // Passes the row's current model, so the add-edit fragment opens in edit
                        // mode with that address prefilled.
                        data.putSerializable(InvoiceAddressAddEditFragment.INVOICE_DETAIL_MODEL_KEY, addressModel);
                        
                        addEditFragment.setArguments(data);
                        addEditFragment.setFragmentCommunicateListener(new FragmentCommunicateListener() {
                            
                            @Override
                            public boolean onCommunicate(Fragment fragment, Object data) {
                                // Only a non-null model from this very fragment is applied, and it
                                // is matched back to the list by id in updateModel.
                                if (fragment == addEditFragment && data != null) {
                                    InvoiceAddressModel m = (InvoiceAddressModel) data;
                                    updateModel(m);
                                }
                                return true;
                            }
                        });
                        
                        FragmentHelper.replaceInContent(getFragmentManager(), addEditFragment, addEditFragment.getTagName());
                    }
                });
                
                deleteButton = parent.findViewById(R.id.delete);
                deleteButton.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        // Deletes at once, with no confirmation, using the model bound to this row
                        // at click time.
                        deleteAddress(addressModel);
                    }
                });
            }
            
            public void bind(InvoiceAddressModel address, int position) {
                this.position = position;
                this.addressModel = address;
                
                nameView.setText(address.contracts);
                addressView.setText(address.address);
                phoneView.setText(address.mobileNo);
                
                // Recycled rows have to set the checked state every time. Otherwise a reused view
                // could still show the icon of the row it showed before. When the marked row is
                // bound, selectedView is pointed at its icon.
                if (position == selectedIndex) {
                    selectedView = checkedIcon;
                    checkedIcon.setSelected(true);
                } else {
                    checkedIcon.setSelected(false);
                }
            }
        }
    }
    
    /**
     * Sets selectedIndex to the first position in the given list whose id equals the preselected
     * address's id. The index is a position within this list only. If nothing matches, or no
     * address was passed in, selectedIndex keeps its earlier value.
     */
    private void findSelectedIndex(List<InvoiceAddressModel> addresses) {
        if (selectedAddress != null) {
            for (int i = 0; i < addresses.size(); i++) {
                if (addresses.get(i).id == selectedAddress.id) {
                    selectedIndex = i;
                    break;
                }
            }
        }
    }
    
    private void showErrorDialog(String errormessage) {
        // Shows nothing when isInValid() is true, which avoids using the activity and resources
        // after the fragment is no longer usable.
        if (!isInValid()) {
            DialogManager.showSingleButtonDialog((CtripBaseActivity) getActivity(), "", "",
                    errormessage, getResources().getString(
                            R.string.yes_i_konw), false, true);
        }
    }
    
    /**
     * The request carries only the token, not the page number, so every call fetches the server's
     * list. The page only controls the flag passed to showPagedData, which is true just for page
     * 0.
     */
    private void loadAddresses(final int page, final boolean showLoading) {
        String token = SessionCache.getInstance().getUserInfoResponse().token;
        
        IHttpSenderCallBack scb = new IHttpSenderCallBack() {

            @Override
            public void onSuccess(Object response) {
                InvoiceAddressListResponse resp = (InvoiceAddressListResponse) response;
                
                // Mapping the selection before showPagedData ensures bind sees the right
                // selectedIndex when the rows are drawn.
                if (response != null) {
                    List<InvoiceAddressModel> list = resp.address;
                    findSelectedIndex(list);
                    // The size of the returned list is given as the count, so a response with 5
                    // addresses reports 5.
                    listHelper.showPagedData(list, list.size(), (page == 0 ? true : false));
                }
            }

            @Override
            public void onFail(ErrorResponseModel errorCode) {
                // Failures that arrive when isInValid() is true are dropped, so no dialog or error
                // state is shown.
                if (!isInValid()) {
                    /***** token失效时弹出登录窗口 ******/
                    if (errorCode.code == 401) {
                      LoginHelper.buildTokenInvalidDialog((CtripBaseActivity) getActivity());
                    } else {
                      /**** 其他错误时提示错误消息 ****/
                      errorCode.message = ErrorMessages.getErrorMessage(errorCode);
                      listHelper.showError(errorCode);
                    }
                }
            }
        };
        ModuleManager.getGolfSender().sendGetInvoiceAddressList(scb, token);
    }
    
    /**
     * Fills the list with three identical fixed entries through the same showPagedData path as a
     * real load, with the page-0 flag computed the same way.
     */
    private void loadSampleData(final int page) {
        List<InvoiceAddressModel> list = new ArrayList<InvoiceAddressModel>();
        for (int i = 0; i < 3; i++) {
            InvoiceAddressModel m = new InvoiceAddressModel();
            m.contracts = "小明";
            m.address = "上海反对法昆仑世界开发临界速度克里夫就时空裂缝就算";
            m.mobileNo = "13000000000";
            m.postCode = "400345";
            
            list.add(m);
        }
        listHelper.showPagedData(list, list.size(), (page == 0 ? true : false));
    }
}
