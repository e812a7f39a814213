/*
 * Lets the user pick up to neededCount local images from a grid and hands their paths back to the
 * caller. After the grid is laid out, a background task queries MediaStore for JPEG and PNG
 * images, newest first. It builds the flat allPhotos list and one FolderInfo per parent directory,
 * plus an all-photos entry at index 0. The grid adapter holds Photo items and keeps the selected
 * paths, which persist across folder switches. The folder popup swaps the grid to a directory
 * listing sorted by modification time, or back to allPhotos. The finish button packs the selected
 * paths into a bundle under PHOTO_LIST_KEY.
 */
package com.ctrip.fun.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.score.ScorePhotoPreviewActivity;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.task.CtripAsyncTask;
import com.ctrip.fun.task.LocalImageLoader;
import com.ctrip.fun.task.LocalImageLoader.Type;
import com.ctrip.fun.widget.dialog.DropdownPopup;
import com.garnemex.golf.R;

import ctrip.business.util.DeviceUtil;
import ctrip.business.util.LogUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

@SuppressLint("NewApi")
public class PhotoAlbumFragment extends CtripBaseFragment{

	/**
	 * Bundle key under which the selected paths are returned as a String array.
	 */
	public static final String  PHOTO_LIST_KEY="KEY_PHOTO_LIST";
	
	/**
	 * Argument key for the maximum number of selectable photos; without it neededCount stays 0 and
	 * the check box refuses every selection.
	 */
	public static  final String NEED_COUNT_KEY="KEY_NEED_PHOTO_COUNT";
	
	private View titleBar,bottomBar;
	private int thumbWidth;
	private int thumbHeight;
	private final int columnCount=3;
	/**
	 * Parent directory paths already turned into FolderInfo entries during the scan, so each
	 * folder is listed once; set to null when the scan ends.
	 */
	private  HashSet<String> seenFolders=new HashSet<String>();
	
	private GridView photoGrid;
	

	private File currentFolder;
	/**
	 * Popup position of the chosen folder, 0 being the all-photos entry; FolderHolder compares
	 * against it to show the selected mark.
	 */
	private int selectedFolder;
	private int totalCount;// 所有目录图片数之和
	private int maxFolderCount;// 图片最多的目录的图片数
	private int neededCount;
	/**
	 * Filled by LoadAlbumTask; index 0 is the all-photos entry inserted after the scan.
	 */
	private List<FolderInfo> folders=new ArrayList<FolderInfo>();
	private List<String> currentPhotos;
	private List<String> allPhotos;
	/**目录*/
	private TextView folderButton;
	private TextView finishText;
	private TextView previewCount;
	private CtripBaseDialogFragment loadingDialog;
	private DropdownPopup panel=new DropdownPopup();
	
	private LayoutInflater inflater;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle=getArguments();
		if(bundle!=null){
			neededCount=bundle.getInt(NEED_COUNT_KEY);
		}
		// Width and height start equal, from a dimension resource; computeThumbSize later fits the
		// width to the grid and keeps this ratio.
		thumbWidth=thumbHeight=getResources().getDimensionPixelSize(R.dimen.score_photo_thumbnail_width);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater=inflater;
		View view=inflater.inflate(R.layout.photo_album_layout, null);
		
		View title=view.findViewById(R.id.title_bar);
		titleBar=title;
		
		bottomBar=view.findViewById(R.id.bottom_bar);
		
		view.findViewById(R.id.back).setOnClickListener(clickListener);
		
		folderButton=(TextView) view.findViewById(R.id.choose_photo_folder);
		folderButton.setOnClickListener(clickListener);
		
		finishText=(TextView) view.findViewById(R.id.finish);
		// Finish starts dimmed until at least one photo is selected; updateSelectionCount toggles
		// it.
		finishText.setAlpha(0.5f);
		finishText.setOnClickListener(clickListener);
		
		previewCount=(TextView) view.findViewById(R.id.preview_count);
		previewCount.setTextColor(Color.GRAY);
		
		setupGrid(view);
		
		return view;
	}

	private void setupGrid(View view) {
		GridView gridView=(GridView) view.findViewById(R.id.photo_grid);
		gridView.setNumColumns(columnCount);
		// Posting defers the work until after layout, so photoGrid.getWidth() is non-zero when
		// computeThumbSize runs; the adapter is created only after the sizes are known, and
		// reloadAlbum then starts the MediaStore scan.
		gridView.post(new Runnable() {
			
			@Override
			public void run() {
				computeThumbSize();
				
				if(thumbnailAdapter==null){
					thumbnailAdapter=new ThumbnailAdapter(getActivity());
					gridView.setAdapter(thumbnailAdapter);
				}else{
					thumbnailAdapter.notifyDataSetChanged();
				}
				reloadAlbum();
			}
		});
		// Assigned before the posted runnable runs, which computeThumbSize relies on.
		photoGrid=gridView;
		
	}
	
	private void loadCurrentFolder(File folder) {
		
		if(thumbnailAdapter!=null && folder!=null){
			currentPhotos=Arrays.asList(currentFolder.list());
			showFolderPhotos(currentFolder.getAbsolutePath(), currentPhotos);
		}
	}

	/**
	 * Replaces the adapter's contents with the given file names, each joined to folderPath to form
	 * a full path; notifications are suspended during the loop so the grid refreshes once rather
	 * than per item.
	 */
	private void showFolderPhotos(String folderPath,List<String> photos) {
		if(thumbnailAdapter!=null && photos!=null){
			thumbnailAdapter.clear();
			thumbnailAdapter.setNotifyOnChange(false);
			for (String path : photos) {
				Photo photo=new Photo();
				photo.path=folderPath+File.separator+path;
				thumbnailAdapter.add(photo);
			}
			thumbnailAdapter.setNotifyOnChange(true);
			thumbnailAdapter.notifyDataSetChanged();
		}
		
	}
	
	/**
	 * Same as showFolderPhotos, but the entries are already absolute paths, as produced by the
	 * MediaStore query.
	 */
	private void showPhotos(List<String> photos) {
		if(thumbnailAdapter!=null && photos!=null){
			thumbnailAdapter.clear();
			thumbnailAdapter.setNotifyOnChange(false);
			for (String path : photos) {
				Photo photo=new Photo();
				photo.path=path;
				thumbnailAdapter.add(photo);
			}
			thumbnailAdapter.setNotifyOnChange(true);
			thumbnailAdapter.notifyDataSetChanged();
		}
		
	}

	/**
	 * With 2 selected and neededCount 5, the finish label ends in (2/5) and the preview counter
	 * shows (2); at zero both return to their dimmed, unnumbered state.
	 */
	private void updateSelectionCount(int count) {
		
		if(count>0){
			if(DeviceUtil.getSDKVersionInt()>11)// 11level以上的版本
				finishText.setAlpha(1.0f);
			finishText.setText("完成"+"("+count+"/"+neededCount+")");
			previewCount.setTextColor(Color.WHITE);
			previewCount.setText("("+count+")");
		}else{
			if(DeviceUtil.getSDKVersionInt()>11)
				finishText.setAlpha(0.5f);
			finishText.setText("完成");
			previewCount.setText("");
			previewCount.setTextColor(Color.GRAY);
		}
	}

	private void setFolderName(String name){
		folderButton.setText(name+"  >");
	}
	
	private ThumbnailAdapter thumbnailAdapter;
	
	/**
	 * Folder picking works only once the album has loaded with at least one photo; finish returns
	 * only when something is selected.
	 */
	private View.OnClickListener clickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				sendKeyBackEvent();
				break;
			case R.id.choose_photo_folder:
				if(allPhotos!=null && allPhotos.size()>0)
					showFolderPopup();
				break;
			case R.id.finish:
				Bundle bundle=new Bundle();
				if(thumbnailAdapter!=null){
					List<String> paths=thumbnailAdapter.selectedPaths;
					String[] selectedArray=paths.toArray(new String[paths.size()]);// 收集所选照片
					if(selectedArray.length>0){
						bundle.putStringArray(PHOTO_LIST_KEY, selectedArray);
						finishAcitivity(PHOTO_LIST_KEY, bundle);
					}
				}
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Shows the loading dialog, which LoadAlbumTask.onPostExecute dismisses.
	 */
	private void reloadAlbum(){
		showLoading();
		new LoadAlbumTask().execute();
	}
	
	private void showLoading(){
		loadingDialog=DialogManager.showLoadingDialog((CtripBaseActivity)getActivity(), "", "正在加载...", "", true, false, false);
	}
	
	private void hideLoading(){
		if(loadingDialog!=null)
			loadingDialog.dismiss();
	}
	
	/**
	 * Width is (grid width − (columns − 1) × spacing) / columns, and height is scaled by the
	 * previous height/width ratio. Example: a 720 px grid, 3 columns and 6 px spacing give (720 −
	 * 12) / 3 = 236; with the square starting size the height is also 236. On API 11 and below,
	 * the column count and spacing come from a constant and a dimension resource, not from the
	 * grid.
	 */
	private void computeThumbSize(){
		if(photoGrid!=null){
			int columnCount=3;
			int spacing=0;
			if(DeviceUtil.getSDKVersionInt()<=11){
				columnCount=3;
				spacing=getResources().getDimensionPixelSize(R.dimen.com_mini_gap);
			}else{
				columnCount=photoGrid.getNumColumns();
				spacing=photoGrid.getHorizontalSpacing();
			}
			
			int originWidth=thumbWidth;
			int originHeight=thumbHeight;
			int thumbWidth=(photoGrid.getWidth()-(columnCount-1)*spacing)/columnCount;
			this.thumbWidth=thumbWidth;
			int thumbHeight=originHeight*thumbWidth/originWidth;
			this.thumbHeight=thumbHeight;
			LogUtil.d("calculateThumbWidth--mPhotoThumbWith_Height:"+thumbWidth+","+thumbHeight);
			
		}
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the loader instance obtained with the same getInstance(3, Type.LIFO) arguments
		// used for every image load here.
		LocalImageLoader.getInstance(3, Type.LIFO).clearCache();
	}
	
	/**
	 * Grid item; this class only ever sets path.
	 */
	class Photo{
		public String path;
		public Bitmap bitmap;
	}
	
	class ThumbnailAdapter extends ArrayAdapter<Photo>{
		private LayoutInflater inflater;
		private String label;
		/**
		 * Absolute paths in selection order, matched by string; kept on the adapter rather than on
		 * items so selections survive clear() when switching folders.
		 */
		public List<String> selectedPaths=new LinkedList<String>();
		
		public ThumbnailAdapter(Context context) {
			super(context, 0);
			inflater=LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ThumbnailHolder holder;
			
			if(convertView==null){
				convertView=inflater.inflate(R.layout.photo_album_thumnail, parent, false);
				// New cells take the size from computeThumbSize; recycled views keep the size they
				// were created with.
				convertView.setLayoutParams(new AbsListView.LayoutParams(thumbWidth, thumbHeight));
				holder=new ThumbnailHolder(convertView);
				convertView.setTag(holder);
			}else{
				holder=(ThumbnailHolder) convertView.getTag();
			}
			holder.bind(getItem(position));
			
			return convertView;
		}
		
		
		class ThumbnailHolder{
			private ImageView thumbnail;
			private ImageView checkBox;
			
			/**
			 * Item currently bound; the click listeners are created once per holder and read this
			 * field, so they act on whatever photo the recycled view shows now.
			 */
			private Photo entry;

			protected ThumbnailHolder(View view) {
				thumbnail=(ImageView) view.findViewById(R.id.thumbnail);
				checkBox=(ImageView) view.findViewById(R.id.check);
				
				
				
				// Toggles selection; adding is refused with a toast once selectedPaths holds
				// neededCount entries, returning before the counter update since nothing changed.
				checkBox.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(selectedPaths.contains(entry.path)){
							selectedPaths.remove(entry.path);
							setChecked(false);
						}else{
							if(selectedPaths.size()<neededCount){
								selectedPaths.add(entry.path);
								setChecked(true);
							}else{
								Toast.makeText(getActivity(), "最多只能选择"+neededCount+"照片", Toast.LENGTH_SHORT).show();
								return;
							}
						}
						
						int count=selectedPaths.size();						
						updateSelectionCount(count);
					}
				});
				
				// Opens the preview for this single photo; position and count are passed as 0.
				thumbnail.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Bundle bundle=new Bundle();
						bundle.putInt("KEY_SCORE_PHOTO_POSITION", 0);
						bundle.putInt("KEY_SCORE_PHOTO_COUNT", 0);
						bundle.putString("KEY_SCORE_PHOTO_PREVIEW_PATH",
								entry.path);
						Intent intent=new Intent();
						intent.putExtras(bundle);
						intent.setClass(getActivity(), ScorePhotoPreviewActivity.class);
						startActivity(intent);
					}
				});
			}
			
			public void bind(Photo entry){
				this.entry=entry;

				// Placeholder first, so a recycled view does not keep showing the previous image
				// while the loader fetches this one at thumbnail size.
				thumbnail.setImageResource(R.drawable.pictures_no);
				LocalImageLoader.getInstance(3, Type.LIFO).loadImage(entry.path, thumbnail, thumbWidth, thumbHeight);
				
				if(selectedPaths.contains(entry.path)){
					setChecked(true);
				}else{
					setChecked(false);
				}
			}
			
			private void setChecked(boolean checked){
				checkBox.setSelected(checked);
				if(checked){
					// A translucent dark overlay marks the thumbnail as selected.
					thumbnail.setColorFilter(Color.parseColor("#77000000"));
				}else{
					thumbnail.setColorFilter(null);
				}
			}
		}
	}
	
	private void showFolderPopup(){
		
		panel.setAnimations(R.anim.golf_bottom_show, R.anim.golf_bottom_hide);
		// Anchored to the bottom bar; the ViewCreator rebuilds the folder list each time the
		// popup's view is created.
		panel.show(getActivity(), bottomBar, 0, 0, bottomBar.getHeight(), new DropdownPopup.ViewCreator() {
			
			@Override
			public View createView() {
				View view=inflater.inflate(R.layout.photo_folder_layout, null);
				fillFolderList(view);
				return view;
			}
		});
	}

	/**
	 * Position 0 shows allPhotos; any other position lists the directory on disk, keeping .jpg,
	 * .png and .jpeg names sorted newest first by lastModified. That listing can therefore include
	 * files the MediaStore query did not return.
	 */
	private void fillFolderList(View popupView) {
		ListView list=(ListView) popupView.findViewById(R.id.list);
		FolderAdapter adapter=new FolderAdapter(getActivity());
		adapter.addAll(folders);
		
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				panel.dismiss();
				// The listing and sorting below run on the UI thread, and the dialog is hidden
				// again at the end of this handler.
				showLoading();
				
				FolderInfo folderInfo=(FolderInfo) ((Adapter)parent.getAdapter()).getItem(position);
				
				
				selectedFolder=position;
				
				String selectedFolderName=folderInfo.name;
				
				if(position==0){// 所有照片
					selectedFolderName="所有照片";
					showPhotos(allPhotos);
				}else{
					currentFolder=new File(folderInfo.getPath());
					String[] names=currentFolder.list(new FilenameFilter() {
						
						@Override
						public boolean accept(File dir, String filename) {
							return (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg"));
						}
					});
					// File.list returns null when the directory cannot be read; that case becomes
					// an empty list.
					currentPhotos=Arrays.asList(names!=null?names:new String[0]);
					
					Collections.sort(currentPhotos, new Comparator() {

						@Override
						public int compare(Object lhs, Object rhs) {
							return compareByModified((String) lhs, (String) rhs);
						}
						
						
						// Descending order: the newer file sorts first, and files reporting
						// lastModified 0 sort last.
						public int compareByModified(String fileName1,String fileName2){
							File f1=new File(currentFolder.getAbsolutePath()+File.separator+fileName1);
							File f2=new File(currentFolder.getAbsolutePath()+File.separator+fileName2);
							if(f1.lastModified()>f2.lastModified())
								return -1;
							else if(f1.lastModified()<f2.lastModified())
								return 1;
							return 0;
						}
					});
					
					showFolderPhotos(currentFolder.getAbsolutePath(), currentPhotos);
				}
				
				
				setFolderName(selectedFolderName);
				
				hideLoading();
			}
		});
		
	}
	
	
	
	/**
	 * Runs the MediaStore query off the UI thread and returns every JPEG/PNG path newest first; as
	 * a side effect it fills folders, totalCount, maxFolderCount and currentFolder.
	 */
	private class LoadAlbumTask extends CtripAsyncTask<Void, Void, List<String>>{

		@Override
		protected List<String> doInBackground(Void... params) {
			Uri uri=MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			String mimeType="image/jpeg";
			String mimeType2="image/png";

			// The two placeholders are bound to the image/jpeg and image/png MIME types.
			String whereClause=MediaStore.Images.Media.MIME_TYPE+"=? or "+MediaStore.Images.Media.MIME_TYPE+"=?";
			String orderBy=MediaStore.Images.Media.DATE_MODIFIED+" DESC";
			Cursor cursor=getActivity().getContentResolver().query(uri, null, whereClause, new String[]{mimeType,mimeType2}, orderBy);
			
			List<String> photos=new ArrayList<String>();
			LogUtil.d("album,count:"+cursor.getCount());
			// The DATA column holds each image's absolute file path.
			int pathIdx = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);

			String firstPicPath=null;
			try{
				while(cursor.moveToNext()){
					String path=cursor.getString(pathIdx);
					photos.add(path);
					LogUtil.d("album,path:"+path);
					
					if(firstPicPath==null)
						firstPicPath=path;
					
					File parentFile=new File(path).getParentFile();
					
					if(parentFile==null){
						continue;
					}
					
					String folderPath=parentFile.getAbsolutePath();
					
					FolderInfo folderInfo;
					// If it's not already in our folder list.
					if (!seenFolders.contains(folderPath)) {
						// Add it.
						seenFolders.add(folderPath);

						folderInfo = new FolderInfo();
						folderInfo.setPath(folderPath);
						
						
						// A folder's count comes from listing its directory with the extension
						// filter, not from cursor rows, so it can differ from the number of rows
						// in that folder.
						String[] allPhotos = parentFile.list(new FilenameFilter() {
							
							@Override
							public boolean accept(File dir, String filename) {
								return (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg"));
							}
						});
						int photoCount=allPhotos!=null?allPhotos.length:0;
						totalCount += photoCount;
						
						// Rows arrive newest first, so a folder's cover is the first path seen in
						// it, its newest image.
						folderInfo.setCover(path);
						folderInfo.setCount(photoCount);
						
						folders.add(folderInfo);
						
						// Figure out which one has the highest num photos.
						if (photoCount > maxFolderCount) {
							maxFolderCount = photoCount;
							currentFolder = parentFile;
						}
					}
				}
				
				// All-photos entry: empty path, the total row count, and the cover of the first
				// folder, which holds the newest image overall; inserting it at 0 makes popup
				// position 0 map to it.
				FolderInfo baseFolder=new FolderInfo();
				baseFolder.setPath("");
				if(folders.size()>0){// 取第一个文件夹的第一张照片
					baseFolder.setCover(folders.get(0).getCover());
				}
				baseFolder.setCount(photos.size());
				folders.add(0, baseFolder);
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				if(cursor!=null){
					cursor.close();
				}
				seenFolders=null;
			}
			return photos;
		}

		@Override
		protected void onPostExecute(List<String> result) {
			super.onPostExecute(result);
			hideLoading();
			allPhotos=result;
			showPhotos(result);
		}
	}
	
	class FolderInfo {

	    private int count;
	    private String path;
	    private String name;
	    private String cover;

	    public String getPath() {
	      return path;
	    }

	    public void setPath(String path) {
	      this.path = path;
	      // Name is the text after the last '/', which is empty for the all-photos entry's empty
	      // path; FolderHolder therefore uses its own label at position 0.
	      int pos = path.lastIndexOf("/");
	      this.name = path.substring(pos + 1);
	    }

	    public String getCover() {
	      return cover;
	    }

	    public void setCover(String cover) {
	      this.cover = cover;
	    }

	    public String getName() {
	      return name;
	    }

	    public int getCount() {
	      return count;
	    }

	    public void setCount(int count) {
	      this.count = count;
	    }
	  }
	
	class FolderAdapter extends ArrayAdapter<FolderInfo>{

		public FolderAdapter(Context context) {
			super(context, 0);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FolderHolder holder ;
			if(convertView==null){
				// Uses the fragment's inflater saved in onCreateView.
				convertView=PhotoAlbumFragment.this.inflater.inflate(R.layout.photo_folder_widget, parent, false);
				holder=new FolderHolder(convertView);
				convertView.setTag(holder);
			}else{
				holder=(FolderHolder) convertView.getTag();
			}
			
			holder.bind(position,getItem(position));
			return convertView;
		}
		
		
		class FolderHolder{
			
			ImageView icon;
			TextView folderName;
			TextView count;
			ImageView selectedMark;
			
			public FolderHolder(View view){
				icon=(ImageView) view.findViewById(R.id.icon);
				folderName=(TextView) view.findViewById(R.id.dir_name);
				count=(TextView) view.findViewById(R.id.count);
				
				selectedMark=(ImageView) view.findViewById(R.id.selected);
				
			}
			
			public void bind(int position,FolderInfo info){
				icon.setImageResource(R.drawable.photo_album_thumbnail_default);
				// Covers load at 100 dp square, after a default placeholder is set.
				LocalImageLoader.getInstance(3, Type.LIFO).loadImage(info.getCover(), icon, DeviceUtil.getPixelFromDip(100.0f), DeviceUtil.getPixelFromDip(100.0f));
				if(position==0)
					folderName.setText("所有照片");
				else
					folderName.setText(info.getName());
				count.setText(info.getCount()+"张");
				if(position==selectedFolder){
					selectedMark.setVisibility(View.VISIBLE);
				}else{
					selectedMark.setVisibility(View.GONE);
				}
			}
		}
	}
}
