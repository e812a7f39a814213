/*
 * Shows a full-screen, swipeable gallery of image URLs, opened at a chosen index, with an
 * "n/total" counter that follows the selected page. newInstance packs the URL list and start index
 * into the arguments, and onCreate reads them back. onCreate also derives a base size from the
 * screen width, which the inner adapter uses to size each page's image before the ImageLoader
 * loads the URL into it. The fragment listens to its own ViewPager so that onPageSelected keeps
 * the counter in step.
 */
package com.ctrip.fun.fragment.field;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.util.ImageLoaderUtil;
import com.garnemex.golf.R;

import ctrip.business.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class GolfImageLargeFragment extends CtripBaseFragment implements ViewPager.OnPageChangeListener {
	private ViewPager viewPager;
	private TextView pageText;
	private List<String> imageUrls = new ArrayList<String>();
	private int itemSize;
	private View itemView;
	private int imagePosition;
	private final DisplayImageOptions displayOptions = ImageLoaderUtil.createDefaultOptions();

	/**
	 * The list is cast to ArrayList for the Bundle, so callers must pass an ArrayList or a
	 * ClassCastException is thrown here.
	 */
	public static GolfImageLargeFragment newInstance(List<String> imgList, int position) {
		GolfImageLargeFragment fragment = new GolfImageLargeFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("imagePosition", position);
		bundle.putStringArrayList("imgList", (ArrayList<String>) imgList);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		imageUrls = bundle.getStringArrayList("imgList");
		imagePosition = bundle.getInt("imagePosition");
		// If spacingPoint comes back as 18 px on a 1080 px wide screen, itemSize = (1080 - 72) / 2
		// = 504, and each page image becomes 1008 by 1512 px (a 2:3 ratio).
		int spacingPoint = DeviceUtil.getPixelFromDip(this.getResources().getDisplayMetrics(), 6.0F);
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		itemSize = (screenWidth - spacingPoint * 4) / 2;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.golf_image_large, null);
		viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
		pageText = (TextView) rootView.findViewById(R.id.page_text);
		ImagePagerAdapter pagerAdapter = new ImagePagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		// The current item is set after the adapter, because the pager has no pages to move to
		// before then.
		viewPager.setCurrentItem(imagePosition);
		viewPager.setOnPageChangeListener(this);
		// The listener is registered only just above, so it gets no callback for the initial item
		// and the first counter text is set here: position 0 of 5 shows "1/5".
		pageText.setText("" + (imagePosition + 1) + "/" + imageUrls.size());
		return rootView;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Positions are zero-based, so the counter adds one.
		pageText.setText("" + (position + 1) + "/" + imageUrls.size());
	}

	/**
	 * Each page is a freshly inflated view that serves as its own key object, which is why
	 * isViewFromObject compares by identity and destroyItem removes that same view.
	 */
	class ImagePagerAdapter extends PagerAdapter {

		/**
		 * Inflates the page for the given position and adds it to the container.
		 *
		 * @param container
		 *            The containing View in which the page will be shown.
		 * @param position
		 *            The page position to be instantiated.
		 * @return The inflated page view.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			itemView = LayoutInflater.from(getActivity()).inflate(R.layout.large_item_img, null);
			ImageView imgView = (ImageView) itemView.findViewById(R.id.large_img);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgView.getLayoutParams();
			// Width and height are fixed multiples of itemSize, so every page keeps the same 2:3
			// box whatever the image's own size.
			params.width = itemSize * 2;
			params.height = itemSize * 3;
			imgView.setLayoutParams(params);
			String imageUrl = imageUrls.get(position);
			// A null URL leaves the page's image view without any content instead of starting a
			// load.
			if (imageUrl != null)
				ImageLoader.getInstance().displayImage(imageUrl, imgView, displayOptions, ImageLoaderUtil.createListener());
			container.addView(itemView);
			return itemView;
		}

		/**
		 * Return the number of views available.
		 */
		@Override
		public int getCount() {
			return imageUrls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

	}

}
