/*
 * Guide screen showing a pager of full-screen images. onCreateView wires the back arrow to leave
 * and free the images, finds the pager, and calls initPages. For each of PAGE_COUNT pages,
 * initPages inflates an item, decodes its image into a bitmap field through loadBitmap and
 * decodeBitmap, sets it with setPageImage, and hands all items to the pager. recycleBitmaps clears
 * the pages' ImageView children and recycles every bitmap field. It runs on back and again in
 * onDestroyView; its null and isRecycled checks make the second call do nothing.
 */
package com.ctrip.fun.fragment.personal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.widget.GolfGuidePager;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

import ctrip.business.util.DeviceUtil;
import ctrip.business.util.LogUtil;

import java.io.InputStream;
import java.util.ArrayList;

public class NewGuidePageFragment extends CtripBaseFragment {
	/**
	 * Number of pages initPages builds. Each index selects a row of guideImageIds and a bitmap
	 * field, so it must not exceed the rows there.
	 */
	private static final int PAGE_COUNT = 3;

	/**
	 * The same inflated items are kept as ViewGroups so recycleBitmaps can reach their ImageView
	 * children; the cast requires the item layout's root to be a ViewGroup.
	 */
	private ArrayList<ViewGroup> pageViews = new ArrayList<ViewGroup>();

	private GolfGuidePager guidePager;

	/**
	 * One drawable per page; loadBitmap reads only the first element of each row.
	 */
	private int[][] guideImageIds = new int[][] {
			{ R.drawable.guide1_img_1 },
			{ R.drawable.guide2_img_1 },
			{ R.drawable.guide3_img_1 },
			{ R.drawable.guide4_img_1 } };

	/**
	 * One decoded bitmap per page. This fragment owns them, and recycleBitmaps releases and nulls
	 * them.
	 */
	private Bitmap firstBitmap;
	private Bitmap secondBitmap;
	private Bitmap thirdBitmap;
	private Bitmap fourthBitmap;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View containerView = inflater.inflate(R.layout.new_guide_page, null);

		NavigationLayout navigationLayout = (NavigationLayout) containerView
				.findViewById(R.id.navigation);
		navigationLayout.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Images are freed right after the back event; onDestroyView later calls
				// recycleBitmaps again, which finds everything already null.
				sendKeyBackEvent();
				// 回收Bitmap
				recycleBitmaps();
			}
		});

		guidePager = (GolfGuidePager) containerView.findViewById(R.id.new_guide_page);

		initPages();

		return containerView;
	}
	

	private void initPages() {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		ArrayList<View> itemViews = new ArrayList<View>();
		for (int i = 0; i < PAGE_COUNT; i++) {
			final View itemContentView = inflater.inflate(R.layout.golf_guide_item, null);
			final int pos = i;

			// The decode must run before setPageImage, which reads the field filled here.
			loadBitmap(pos, guideImageIds[pos]);

			setPageImage(itemContentView, pos);
			itemViews.add(itemContentView);
			pageViews.add((ViewGroup)itemContentView);
		}
		guidePager.setPages(itemViews);
	}
	  
	
	private Bitmap decodeBitmap(Context context, int resId) {

		Bitmap bm = null;
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel instead of 4. For example, a 720x1280 image takes about
		// 1.8 MB rather than 3.7 MB.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		InputStream is = context.getResources().openRawResource(resId);
		try {
			// The reduced-memory options are passed only on SDK 10 and below; newer versions
			// decode the stream with defaults.
			if (DeviceUtil.getSDKVersionInt() <= 10) {
				bm = BitmapFactory.decodeStream(is, null, opt);
			} else {
				bm = BitmapFactory.decodeStream(is);
			}
		} catch (OutOfMemoryError e) {
			LogUtil.e("decode bitmap error");
		}
		if (bm == null) {
			// The fallback decodes the resource again with default options, through the fragment's
			// own resources.
			bm = BitmapFactory.decodeResource(getResources(), resId);
		}
		return bm;
	}
	/**
	 * 加载Bitmap
	 */
	private void loadBitmap(int pos, int[] ims) {
		// The position selects which field receives the bitmap; positions above 3 decode nothing.
		switch (pos) {
		case 0:
			firstBitmap = decodeBitmap(getActivity(), ims[0]);
			break;
		case 1:
			secondBitmap = decodeBitmap(getActivity(), ims[0]);
			break;
		case 2:
			thirdBitmap = decodeBitmap(getActivity(), ims[0]);
			break;
		case 3:
			fourthBitmap = decodeBitmap(getActivity(), ims[0]);
			break;
		default:
			break;
		}
	}

	private void setPageImage(final View pageView, int pos) {
		ImageView img1 = (ImageView) pageView.findViewById(R.id.img_1);
		switch (pos) {
		case 0:
			img1.setImageBitmap(firstBitmap);
			break;
		case 1:
			img1.setImageBitmap(secondBitmap);
			break;
		case 2:
			img1.setImageBitmap(thirdBitmap);
			break;
		case 3:
			img1.setImageBitmap(fourthBitmap);
			break;
		default:
			break;
		}
	}


	/**
	 * 回收Bitmap
	 */
	public void recycleBitmaps() {
		// Images are detached from every page's direct ImageView children first, so no view is
		// left drawing a recycled bitmap.
		for (int i= 0;i<pageViews.size();i++){
			ViewGroup pageView = pageViews.get(i);
			int countchild = pageView.getChildCount();
			for (int j = 0; j < countchild; j++) {
				View child = pageView.getChildAt(j);
				if (child instanceof ImageView){
					((ImageView) child).setImageBitmap(null);
				}
			}
		}
		
		// Each field is nulled after recycling, so a second call skips it.
		if (firstBitmap != null && !firstBitmap.isRecycled()){
			firstBitmap.recycle();
			firstBitmap = null;
		}
		if (secondBitmap != null && !secondBitmap.isRecycled()){
			secondBitmap.recycle();
			secondBitmap = null;
		}
		if (thirdBitmap != null && !thirdBitmap.isRecycled()){
			thirdBitmap.recycle();
			thirdBitmap = null;
		}
		if (fourthBitmap != null && !fourthBitmap.isRecycled()){
			fourthBitmap.recycle();
			fourthBitmap = null;
		}
	}

	@Override
	public void onDestroyView() {
		// The bitmaps are released before the base class tears down the view.
		recycleBitmaps();
		super.onDestroyView();
	}

}
