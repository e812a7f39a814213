/*
 * Shows two city-list pages in a ViewPager under a tab indicator: a domestic list at index 0 and
 * an overseas list at index 1. Both pages receive this fragment's own KEY_CITY_TYPE and
 * KEY_CITY_ID arguments. The indicator creates one title view per page when told the count, and
 * recolours the tab it selects. The search bar opens a city search fragment on the back stack, and
 * the navigation's left button sends a back key.
 */
package com.ctrip.fun.fragment;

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
import android.widget.TextView;

import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.field.FieldCitySearchFragment;
import com.ctrip.fun.util.AliveCheck;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.CustomFontTextView;
import com.ctrip.fun.widget.NavigationLayout;
import com.ctrip.fun.widget.TabIndicatorAnimationLayout;
import com.garnemex.golf.R;

import java.util.ArrayList;
import java.util.List;

public class ComCityTabFragment extends CtripBaseFragment {

	protected static final int LEFT_TAB_INDEX = -1;
	protected static final int RIGHT_TAB_INDEX = -2;
	private TabIndicatorAnimationLayout tabIndicator;
	private ViewPager viewPager;

	/**
	 * Keyed by page index. getCityListFragment fills it, and destroyItem removes the entry so the
	 * next getItem builds a fresh page.
	 */
	private SparseArray<ComCityListFragment> fragmentCache = new SparseArray<ComCityListFragment>();

	/**
	 * getCount reads the size of this list, so the pager has as many pages as titles.
	 */
	private List<String> pageTitles = new ArrayList<String>();
	private String[] tabTitles = {"国内城市", "海外城市"};


    private int cityType;
    private int cityId;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        if(args != null) {
            cityType = args.getInt("KEY_CITY_TYPE");
            cityId = args.getInt("KEY_CITY_ID");
        }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.com_city_tab_layout, null);

        NavigationLayout navigation = (NavigationLayout) view.findViewById(R.id.navigation);
        navigation.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKeyBackEvent();
            }
        });

		initTabs(view);

        View searchBar = view.findViewById(R.id.search_bar);
        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing while the activity is dead or when taps come too quickly.
                if(!AliveCheck.isAnyDead(getActivity()) && !UiUtil.isRapidClick()) {
                    FieldCitySearchFragment fragment = new FieldCitySearchFragment();
                    Bundle args = new Bundle();
                    args.putInt("KEY_CITY_TYPE", cityType);
                    fragment.setArguments(args);

                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentHelper.addFragmentToContentWithBackStack(fragmentManager, fragment, fragment.getTagName());
                }
            }
        });

		return view;
	}

    private void initTabs(View view) {
        final int themeColor = getResources().getColor(R.color.golf_theme_color);
        final int titleColor = getResources().getColor(R.color.golf_title_color);
		tabIndicator = (TabIndicatorAnimationLayout) view.findViewById(R.id.tab_indicator);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);

		// Cleared first so that a re-created view still has two titles and not four.
		pageTitles.clear();
        pageTitles.add(tabTitles[0]);
        pageTitles.add(tabTitles[1]);

        // Uses the child manager because the pages are nested inside this fragment.
        final CityPagerAdapter adapter = new CityPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);

        tabIndicator.setOnTabItemChangeListener(new TabIndicatorAnimationLayout.TabItemChangeListener() {
            @Override
            public void onTabItemSelected(boolean animate, View newItemView) {
                if(newItemView instanceof TextView) {
                    TextView textView = (TextView) newItemView;

                    if(animate) {
                        textView.setTextColor(themeColor);
                    } else {
                        textView.setTextColor(titleColor);

                    }
                }
            }

            @Override
            public void onTabCountChanged(int newLeft) {
                for (int i = 0; i < newLeft; i++) {
                    CharSequence title = adapter.getPageTitle(i);
                    TextView textView = new CustomFontTextView(getActivity());
                    textView.setTextAppearance(getActivity(), R.style.golfFieldListTabIndicatorItemStyle);
                    ((CustomFontTextView) textView).setFont(getActivity());
                    textView.setGravity(Gravity.CENTER);
                    textView.setText(title);

                    tabIndicator.addTab(textView, i);
                }
            }
        });
        tabIndicator.setViewPager(viewPager);

    }

    class CityPagerAdapter extends FragmentPagerAdapter {
		public CityPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {
            return getCityListFragment(i);
		}

        /**
         * Returns the cached page or creates one: index 0 is domestic and index 1 is overseas.
         * Both get the same arguments before being cached.
         */
        public ComCityListFragment getCityListFragment(int i) {
            ComCityListFragment fragment = fragmentCache.get(i);
            if(fragment == null) {
                Bundle args = new Bundle();
                if(i == 0) {
                    fragment = new DomesticCityListFragment();
                } else if(i == 1) {
                    fragment = new OverseaCityListFragment();

                }
                args.putInt("KEY_CITY_TYPE", cityType);
                args.putInt("KEY_CITY_ID", cityId);
                fragment.setArguments(args);
                fragmentCache.put(i, fragment);
            }

            return fragment;
        }

		@Override
		public int getCount() {
			return pageTitles.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			fragmentCache.remove(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return pageTitles.get(position);
		}

		public ComCityListFragment getCachedFragment(int index) {
			return fragmentCache.get(index);
		}

	}
}
