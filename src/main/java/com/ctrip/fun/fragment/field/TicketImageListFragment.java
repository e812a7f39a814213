/*
 * Shows image URLs in a grid of square thumbnails; tapping one opens GolfImageLargeFragment at
 * that position. newInstance stores the count and URL list as arguments, and onCreate reads them
 * back and replaces the empty list made in the constructor. onCreate expects those arguments to be
 * present. ImageAdapter reads imageUrls and the imageSize computed in onCreateView, so the view
 * must be created before the grid asks for cells. The title shows the count passed in, while the
 * grid shows one cell per URL.
 */
package com.ctrip.fun.fragment.field;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.util.ImageLoaderUtil;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

import ctrip.business.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *  门票图片列表
 */
public class TicketImageListFragment extends CtripBaseFragment {
	private View rootView;
	private GridView gridView;
	private ImageAdapter imageAdapter;
	private int totalCount;
	private List<String> imageUrls;
	private CtripLoadingLayout loadingLayout;
	private LinearLayout loadingView;
	private int imageSize;
	private NavigationLayout titleLayout ;
	private final DisplayImageOptions imageOptions ;
	
	public TicketImageListFragment(){
		imageUrls = new ArrayList<String>();
		imageOptions = ImageLoaderUtil.createDefaultOptions();
	}
	
	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		Bundle args = getArguments();
		totalCount = args.getInt( "total" );
		imageUrls = args.getStringArrayList( "imgList" );
	}
	
	public static TicketImageListFragment newInstance(int total,List<String> imgList){
		TicketImageListFragment fragment = new TicketImageListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt( "total", total );
		// The list must be an ArrayList, otherwise this cast throws ClassCastException.
		bundle.putStringArrayList( "imgList", (ArrayList<String>) imgList );
		fragment.setArguments( bundle );
		return fragment;
	}
	
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		rootView = LayoutInflater.from( getActivity() ).inflate( R.layout.ticket_detail_image_fragment, null );
		//加载中
		loadingView = (LinearLayout) rootView.findViewById( R.id.grid_image_loading_view );
		
		//标题
		titleLayout = (NavigationLayout) rootView.findViewById( R.id.ticket_detail_image_title );
		titleLayout.setTitleTxt( totalCount + "张图片" );
		titleLayout.setLeftClick( new OnClickListener() {
			@Override
			public void onClick( View arg0 ) {
				sendKeyBackEvent();
			}
		} );
		
		int spacingWidth = DeviceUtil.getPixelFromDip( getResources().getDisplayMetrics(), 6.0F );
		// Four 6dp gaps are taken from the screen width and the rest is split in two. Example:
		// 1080px wide at density 3 gives gaps of 18px, so (1080 - 72) / 2 = 504px per side.
		imageSize = (getResources().getDisplayMetrics().widthPixels - spacingWidth * 4) / 2;
		gridView = (GridView) rootView.findViewById( R.id.spots_gallery_gridview );//图片列表
		gridView.setOnItemClickListener( new OnItemClickListener() {
			@Override
			public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
				openLargeImage( position );
			}
		} );
		loadingLayout = (CtripLoadingLayout) rootView.findViewById( R.id.partlayout );
		
		loadingLayout.finishLoading();
		// The adapter outlives the view, so a recreated view reuses it and only refreshes it.
		if ( imageAdapter == null ) {
			imageAdapter = new ImageAdapter( getActivity() );
			gridView.setAdapter( imageAdapter );
		} else {
			imageAdapter.notifyDataSetChanged();
		}
		return rootView;
	}
	
	/**
	 * 打开浏览大图
	 */
	private void openLargeImage(int position) {
		// Positions past totalCount are clamped to the last one. Example: totalCount 5 and
		// position 6 becomes 4, and the title reads "5/5".
		if(position+1>totalCount)position=totalCount-1;
		titleLayout.setTitleTxt( (position+1) + "/" + totalCount );
		GolfImageLargeFragment imageFragment = GolfImageLargeFragment.newInstance( imageUrls, position);
		FragmentHelper.replaceInContent(getFragmentManager(), imageFragment, imageFragment.getTagName() );
	}
	
	private void doNothing(){};
	
	
	private class ImageAdapter extends BaseAdapter {
		private Context context;
		
		public ImageAdapter( Context context ) {
			this.context = context;
		}
		
		@Override
		public int getCount() {
			// Counts the URLs, not totalCount, so the two can differ.
			return imageUrls.size();
		}
		
		@Override
		public Object getItem( int position ) {
			// Positions past the list return null, which getView treats as nothing to load.
			if ( position < imageUrls.size() ) { return imageUrls.get( position ); }
			return null;
		}
		
		@Override
		public long getItemId( int position ) {
			return position;
		}
		
		@Override
		public View getView( int position, View convertView, ViewGroup parent ) {
			ImageView imageView = null;
			// Only new cells get the square imageSize layout and centre crop; recycled cells keep
			// theirs.
			if ( convertView == null ) {
				imageView = new ImageView( context );
				imageView.setScaleType( ImageView.ScaleType.CENTER_CROP );
				imageView.setLayoutParams( new AbsListView.LayoutParams( imageSize, imageSize ) );
			} else {
				imageView = (ImageView) convertView;
			}
			
			String url = (String) getItem( position );
			if ( url != null ) {
				ImageLoader.getInstance().displayImage( url, imageView, imageOptions, ImageLoaderUtil.createListener() );
			}
			return imageView;
		}
	}
}
