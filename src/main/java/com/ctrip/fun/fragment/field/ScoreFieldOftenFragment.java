/*
 * Lists the signed-in user's frequently played courses in pages fetched from the server, reusing
 * the tab list, loading layout and adapter from ScoreFieldTabListFragment. If the session has no
 * token, a login panel is shown instead and loading is marked finished. loadFirstPage installs a
 * page loader that calls loadFrequentCourses. That method's callback feeds courses to onPageLoaded
 * or shows an error. onResume checks the token again and refreshes an empty list, so data loads
 * once the user comes back signed in.
 */
package com.ctrip.fun.fragment.field;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.enumclass.FieldChooseFromChannel;
import com.ctrip.fun.fragment.PagingCapableListFragment;
import com.ctrip.fun.fragment.score.ScoreFieldTabListFragment;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.model.exchange.CtripLoginModel;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.field.FieldSearchListResponse;
import ctrip.business.field.model.FieldListModel;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.util.List;

/**
 * 高尔夫常打球场列表
 */
public class ScoreFieldOftenFragment extends ScoreFieldTabListFragment {
    private Button loginButton;
    private LinearLayout loginLayout;
    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
    }
    
    /**
     * Sets the channel field inherited from the parent list fragment.
     */
    public void setChannel(FieldChooseFromChannel _fromChannel) {
        fromChannel = _fromChannel;
    }
    
    @Override
    protected View createContentView(LayoutInflater inflater) {
        // This layout adds the login panel that onCreateView looks up.
        return inflater.inflate(R.layout.field_often_tab_list, null);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        NavigationLayout navigationLayout = (NavigationLayout) rootView.findViewById( R.id.navigation );
        navigationLayout.setLeftClick( new OnClickListener() {
            @Override
            public void onClick( View v ) {
                sendKeyBackEvent();
            }
        } );
        loginLayout = (LinearLayout) rootView.findViewById(R.id.Login_layout);
        loginButton = (Button) rootView.findViewById(R.id.login_btn);
        // An empty or null token means no one is signed in. Loading is finished so no spinner
        // remains under the login panel.
        if(StringUtil.emptyOrNull(SessionCache.getInstance().getUserInfoResponse().token)){
            loadingLayout.finishLoading();
            loginLayout.setVisibility(View.VISIBLE);
        }else{
            loginLayout.setVisibility(View.GONE);
        }
        loginButton.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                final CtripLoginModel loginModel = new CtripLoginModel.LoginModelBuilder(1).creat();
                LoginHelper.startLoginForResult( loginModel, getActivity(), 16392 );
            }
        });
        return rootView;
    }
    
    

    @Override
    protected void loadFirstPage() {
        // Every page request, the first included, goes through this loader to loadFrequentCourses.
        setPageLoader( new PagingCapableListFragment.PageLoader() {
            @Override
            public void loadPage( int page, boolean refresh ) {
                loadFrequentCourses( page );
            }
        } );
        setUpPaging();
    }
    
    
    /**
     * 加载常打球场的某一页
     */
    private void loadFrequentCourses(final int page) {
        IHttpSenderCallBack callBack = new IHttpSenderCallBack() {

            @Override
            public void onSuccess( Object obj ) {
                FieldSearchListResponse response = (FieldSearchListResponse) obj;
                onSuccess( response );
            }

            @Override
            public void onFail( ErrorResponseModel em ) {
                // A 401 while the page is still valid opens the token-invalid dialog. Any other
                // failure gets a display message from ErrorMessages and is shown through
                // showError.
                if ( em.code == 401 && !isInValid() ) {
                    LoginHelper.buildTokenInvalidDialog( (CtripBaseActivity) getActivity() );
                } else {
                    em.message = ErrorMessages.getErrorMessage( em );
                    showError( em );
                }
            }
            
            public void onSuccess( final FieldSearchListResponse response ) {
                List<FieldListModel> courses = response.courses;
                // page == 0 marks the first page for onPageLoaded.
                onPageLoaded( courses, -1, page == 0 );
            }
        };
        // Example: page 2 asks for offset 40, count 20.
        String token = SessionCache.getInstance().getUserInfoResponse().token;
        // Requests 20 courses per page at offset page * 20 with the current session token.
        ModuleManager.getGolfScoreMatchSender().sendGetFrequentCourse( callBack, token,page * 20,20);
    }

    /**
     * 页面仍有效时显示加载错误
     */
    private void showError( ErrorResponseModel em ) {
        // Errors that arrive after the page is no longer valid are dropped.
        if ( !isInValid() ) {
            onLoadError( em );
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume because the login started from loginButton can change the
        // token while the fragment is paused.
        if(StringUtil.emptyOrNull(SessionCache.getInstance().getUserInfoResponse().token)){
            loginLayout.setVisibility(View.VISIBLE);
            loadingLayout.finishLoading();
        }else{
            // Only an empty list is refreshed, so returning to a loaded list does not fetch again.
            if ( adapter.getCount() == 0 ) {
                refresh();
            }
            loginLayout.setVisibility(View.GONE);
        }
    };

}
