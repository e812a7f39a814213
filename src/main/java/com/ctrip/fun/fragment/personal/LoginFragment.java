/*
 * Hosts two login pages, password login and dynamic phone login, in a ViewPager under an animated
 * tab indicator. onCreate reads isGoHome from a serialized builder in the arguments, and each
 * child page receives it under KEY_IS_GO_HOME. The pager adapter records live children in
 * childFragments so the parent can reach them. Switching to page 1 resets the dynamic page's
 * countdown, and a successful register or password-login result switches to page 0 and calls
 * autoLogin there with the returned phone and password.
 */
package com.ctrip.fun.fragment.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.ctrip.fun.activity.base.RegisterActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.model.exchange.CtripLoginModel;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.CustomFontTextView;
import com.ctrip.fun.widget.TabIndicatorAnimationLayout;
import com.garnemex.golf.R;

import ctrip.business.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class LoginFragment extends CtripBaseFragment {
	public static final int REQUEST_REGISTER = 1;
	public static final int REQUEST_LOGIN = 2;
	public static final String KEY_IS_GO_HOME = "KEY_IS_GO_HOME";
	/**
	 * One tab per label, and the page count follows the label count; the adapter only builds pages
	 * for positions 0 and 1.
	 */
	private String[] tabNames = { "普通登录", "手机动态登录" };
	private ViewPager viewPager;
	private TabIndicatorAnimationLayout tabIndicator;
	private List<String> tabTitles;

	public static LoginFragment newInstance(Bundle bundle) {
		LoginFragment f = new LoginFragment();
		f.setArguments(bundle);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// The builder is read under "LoginModelBuilder"; a missing bundle or builder leaves
			// isGoHome false.
			CtripLoginModel.LoginModelBuilder builder = (CtripLoginModel.LoginModelBuilder) bundle.getSerializable("LoginModelBuilder");
			if (builder != null) {
				isGoHome = builder.creat().isGoHome();
			}
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		IWanPageCode = "登陆界面";
		View view = inflater.inflate(R.layout.login_fragment_new, null);
		view.findViewById(R.id.back).setOnClickListener(clickListener);
		view.findViewById(R.id.register).setOnClickListener(clickListener);

		tabIndicator = (TabIndicatorAnimationLayout) view.findViewById(R.id.tab_indicator);
		viewPager = (ViewPager) view.findViewById(R.id.view_pager);
		initTabs();
		return view;
	}
	private void initTabs() {
		final int color = getResources().getColor(R.color.golf_theme_color);
		final int titleColor =getResources().getColor(R.color.golf_title_color);
		tabTitles = new ArrayList<>();
		for (int i = 0; i < tabNames.length; i++) {
			tabTitles.add(tabNames[i]);
		}
		final int pageCount = tabTitles.size();
		initPlaceholder();
		final LoginPagerAdapter pagerAdapter=new LoginPagerAdapter(getChildFragmentManager());
		tabIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				// Page 1 is the dynamic login page; its countdown is reset only if that fragment
				// is currently cached.
				if(position==1){//手机动态登录
					DynamicLoginFragment df=(DynamicLoginFragment)pagerAdapter.getCachedFragment(position);
					if(df!=null){
						df.resetCountdownView();
					}
				}
			}
		});
		tabIndicator.setOnTabItemChangeListener(new TabIndicatorAnimationLayout.TabItemChangeListener() {
			@Override
			public void onTabItemSelected(boolean currentItem, View tabView) {
				// Only TextView tabs are recoloured: the selected tab in the theme colour, the
				// others in the title colour.
				if (tabView instanceof TextView) {
					TextView tabTxtView = (TextView) tabView;
					if(currentItem)
						tabTxtView.setTextColor(color);
					else {
						tabTxtView.setTextColor(titleColor);
					}
				}
			}

			@Override
			public void onTabCountChanged(int currentItem) {
				// Builds one custom-font tab per page title and adds it at index i, e.g. index 0
				// for "普通登录" and index 1 for "手机动态登录".
				for (int i = 0;i < pageCount;i ++) {
					CharSequence title = pagerAdapter.getPageTitle(i);
					CustomFontTextView tabTxtView = new CustomFontTextView(getActivity());
					tabTxtView.setTextAppearance(getActivity(),R.style.golf_normal_title_txt);
					tabTxtView.setFont(getActivity());
					tabTxtView.setGravity(Gravity.CENTER);
					tabTxtView.setText(title);
					tabIndicator.addTab(tabTxtView, i);
				}
			}
		});
		viewPager.setAdapter(pagerAdapter);

		tabIndicator.setViewPager(viewPager);
	}
	private void initPlaceholder() {
	}
	class LoginPagerAdapter extends FragmentPagerAdapter {
		public LoginPagerAdapter(FragmentManager fm) {
			super(fm);
			// A new adapter is built on each onCreateView, so the cache is cleared to drop
			// fragments from the earlier view.
			childFragments.clear();
		}

		@Override
		public Fragment getItem(int position) {
			// The cache is checked first, and a page is created only on a miss, with isGoHome
			// packed into its arguments.
			Fragment f = childFragments.get(position);
			if (f == null) {
				Bundle bundle=new Bundle();
				bundle.putBoolean(KEY_IS_GO_HOME,isGoHome);
				if (position == 0) {
					f = NormalLoginFragment.newInstance(bundle );
				} else if(position==1){
					f = DynamicLoginFragment.newInstance(bundle );
				}
				childFragments.put(position, f);
			}
			return f;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// FragmentPagerAdapter can reuse a fragment already held by the FragmentManager
			// without calling getItem, so caching the returned instance here keeps childFragments
			// pointing at the live page.
			Fragment f = (Fragment) super.instantiateItem(container, position);
			childFragments.put(position, f);
			return f;
		}

		@Override
		public int getCount() {
			return tabTitles.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			// Removing the page on destroy makes getCachedFragment return null for pages that are
			// not attached, which is why the page-change listener checks for null.
			childFragments.remove(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles.get(position);
		}
		public Fragment getCachedFragment(int position){
			return childFragments.get(position);
		}
	}
	/**
	 * Live child pages keyed by pager position, filled and emptied by LoginPagerAdapter.
	 */
	SparseArray<Fragment> childFragments = new SparseArray<Fragment>();
	private boolean isGoHome;
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (UiUtil.isRapidClick()) {
				return;
			}

			switch (v.getId()) {
			case R.id.back:
				// Hides the keyboard before finishing the host activity.
				hideKeyboard();
				getActivity().finish();
				break;
			case R.id.register:
				// Registration is started for REQUEST_REGISTER, and its result comes back through
				// onActivityResult.
				startActivityForResult(new Intent(getActivity(),RegisterActivity.class),REQUEST_REGISTER);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.d("loginfragment---onActivityResult:"+requestCode+","+resultCode);
		// Only RESULT_OK with REQUEST_REGISTER or REQUEST_LOGIN triggers auto-login; other results
		// go to the superclass, and OK results with other codes are ignored.
		if(resultCode==Activity.RESULT_OK){
			if(requestCode==REQUEST_REGISTER||requestCode==REQUEST_LOGIN){//注册完成或者密码登陆成功返回后，自动填充手机，并自动登陆
				// The phone and password come back as the extras REGISTER_PHONE and REGISTER_PWD.
				String phone=data.getStringExtra("REGISTER_PHONE");
				String password=data.getStringExtra("REGISTER_PWD");
				LogUtil.d("loginfragment---phone:"+phone);
				if(viewPager!=null&&viewPager.getCurrentItem()!=0){//viewpager不是当前显示的页
					tabIndicator.setCurrentItem(0);//显示成普通登陆界面，去填充内容
				}
				// The normal login page is taken from the adapter cache at position 0 and fills in
				// and submits the returned credentials.
				NormalLoginFragment n=(NormalLoginFragment)((LoginPagerAdapter)viewPager.getAdapter()).getCachedFragment(0);
				n.autoLogin(phone, password);
			}
		}else{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 @Description: 隐藏软键盘
	 */
	private void hideKeyboard() {
		InputMethodManager manager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The soft keyboard is hidden through the pager's window token, and only while the input
		// method is active.
		if (manager.isActive()) {
			manager.hideSoftInputFromWindow(
					viewPager.getApplicationWindowToken(), 0);
		}
	}
}
