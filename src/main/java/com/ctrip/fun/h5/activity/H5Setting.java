/*
 * A debug screen for trying hybrid H5 pages and deep links. A list shows either the fixed
 * sampleUrls, which are handed to UrlJumper, or the historyUrls gathered in this process, which go
 * back through openUrl. openUrl takes http URLs as typed and maps paths starting with "/" onto a
 * webapp folder on external storage; when that folder is absent it extracts a same-named zip
 * through the loader callbacks, and onLoadFinished then opens the page. The listeners share
 * nativeListMode, the static historyUrls array and the external-storage switch in WebAppPaths. The
 * last tried URL is kept in private shared preferences and restored into the input field on the
 * next onCreate.
 */
package com.ctrip.fun.h5.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.h5.H5Navigator;
import com.ctrip.fun.h5.url.WebAppPaths;
import com.ctrip.fun.task.BackgroundTask;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.util.UrlJumper;
import com.garnemex.golf.R;

import ctrip.business.storage.UserInfoDao;
import ctrip.business.util.FileUtil;
import ctrip.business.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipException;

/**
 * Implements the loader callbacks so openUrl can pass itself to restartLoader and receive the
 * extracted page URL in onLoadFinished.
 */
public class H5Setting extends CtripBaseActivity implements
		LoaderManager.LoaderCallbacks<Object> ,View.OnClickListener{
	private CheckBox localDebugBox;//是否使用本地路径调试h5
	private Button testH5Button;
	private Button loadH5Button;
	private Button testH5ToNativeButton;//查看H5跳转Native示例
	private Button testNativeToH5Button;//查看Native跳转H5示例
	private ListView urlListView;
	/**
	 * Chooses what the list holds and what a tap does: true shows sampleUrls opened through
	 * UrlJumper, false shows historyUrls opened through openUrl; onClick switches it together with
	 * the adapter.
	 */
	boolean nativeListMode = true;
	/**
	 * Name of the private shared-preferences file that holds the last tried URL; lastTestUrlKey is
	 * the single key inside it.
	 */
	private static final String lastTestUrlInfoKey="kLastTestUrlInfoKey";
	private static final String lastTestUrlKey="kLastTestUrlKey";
	/**
	 * Fixed deep links shown in the list on start and whenever the H5-to-native button is pressed.
	 */
	public static final String[] sampleUrls = new String[] {
			"ctrip://wireless/h5?page=index.html#xxx&path=car&oid=xxxx&auth=xxxx&from=car_sms&c0=中华&ac=33",
			"ctrip://wireless/hotel_inland_inquire?c1=20140205&c2=20140206&c3=2&c4=0&c5=25&c6=君悦&c7=0",
			"ctrip://wireless/hotel_inquire?c1=20140205&c2=20140206&c3=2&c4=0&c5=25&c6=君悦&c7=0",
			"ctrip://wireless/hotel_oversea_inquire?c1=20140205&c2=20140206&c3=73&c4=0&c5=1&c6=华娜(amada)",
			"ctrip://wireless/hotel_inland_list?c1=20140205&c2=20140206&c3=2&c4=0&c5=0&c6=25&c7=君悦&c8=0",
			"ctrip://wireless/hotel_oversea_list?c1=20140205&c2=20140206&c3=73&c4=0&c5=1&c6=1&c7=华娜(amada)",
			"ctrip://wireless/InlandHotel?checkInDate=20140205&checkOutDate=20140206&hotelId=90635&cityId=2",
			"ctrip://wireless/OverseaHotel?hotelId=19088&cityId=73&checkInDate=20140205&checkOutDate=20140206",
			"ctrip://wireless/hotel_groupon_list?c1=2&c2=2",
			"ctrip://wireless/hotel_groupon_list?c1=2&c2=1",
			"ctrip://wireless/hotel_groupon_detail?c1=78514",
			"ctrip://wireless/hotel_inland_list?c1=20140205&c2=20140206&c3=2&c4=0&c5=0&c6=25&c7=君悦&c8=0&c9=2&c10=31.249629&c11=121.451858",
			"ctrip://wireless/HotelCommentSubmit?hotelId=123&orderId=456&hotelName=酒店明",
			"ctrip://wireless/NormalHotelOrder?&orderId=200074215&hotelType=0",
			"ctrip://wireless/OverseaHotelOrder?&orderId=200072061",
			"ctrip://wireless/hotel_inland_detailmap?c1=测试用酒店名&c2=31.265655&c3=121.265623",
			"ctrip://wireless/hotel_inland_detailpicture?c1=147708&c2=20140402&c3=20140403",//hotelid=147708, checkindate=20140402,checkoutdate= 20140403,
			
			"ctrip://wireless/train_inquire?c1=5&c2=2&c3=20140204",
			"ctrip://wireless/train_list?c1=5&c2=2&c3=20140204",
			"ctrip://wireless/flight_inquire?c1=1&c2=1&c3=2&c4=20131225&c7=3",
			"ctrip://wireless/flight_inquire?c1=2&c2=1&c3=2&c4=20131225&c5=20131225&c7=2",
			"ctrip://wireless/flight_inland_singlelist?c1=1&c2=1&c3=2&c4=20131225&c6=5",
			"ctrip://wireless/flight_inland_tolist?c1=2&c2=1&c3=2&c4=20131225&c5=20131226&c6=1",
			"ctrip://wireless/flight_int_singlelist?c1=1&c2=1&c3=58&c4=20131225&c5=20131226&c7=4",
			"ctrip://wireless/flight_int_tolist?c1=2&c2=1&c3=58&c4=20131225&c5=20131226&c7=1",
			
			"ctrip://wireless/vacation_home",// 跳转到度假TAB
			"ctrip://wireless/vacation_tour_inquire?departCityId=1&arriveCityId=2&departDate=20140308&arriveDate=20140318&adultNum=1&childNum=1",// 跳转到度假的机票+酒店-预定
			"ctrip://wireless/vacation_tour_inquire",// 跳转到度假的机票+酒店-预定
			"ctrip://wireless/vacation_tour_list?departCityId=1&arriveCityId=2&departDate=20140308000000&arriveDate=20140310000000&adultNum=2&childNum=0", // 跳转到度假的机票酒店-列表
			"ctrip://wireless/vacation_weekend_list?cityId=1",// 跳转到度假的周边好去处-列表
			"ctrip://wireless/vacation_nearby_detail?departCityId=1&productId=78540",// 跳转到度假的周边好去处-详情
			// 跳转到度假的跟团游-预定
			"ctrip://wireless/vacation_group_inquire?departCityId=1&arriveName=上海&travelDaysId=\"\"&levelId=\"\"",
			
			"ctrip://wireless/vacation_group_inquire",// 跳转到度假的跟团游-预定
			"ctrip://wireless/vacation_group_list?departCityId=1&arriveName=上海",// 跳转到度假的跟团游-列表
			"ctrip://wireless/vacation_group_detail?departCityId=1&productId=95204",// 跳转到度假的跟团游-详情
			
			"ctrip://wireless/vacation_cruises_inquire",
			"ctrip://wireless/vacation_cruises_inquire?departCityId=2&routeId=64", // 跳转到度假的邮轮-预定
			"ctrip://wireless/vacation_cruises_list?departCityId=1&routeId=64",// 跳转到度假的邮轮-列表
			"ctrip://wireless/vacation_cruises_detail?departCityId=1&productId=1616782",
			
			"ctrip://wireless/h5?path=train&page=index.html#bookingdetails&oid=xxxx&otype=0&auth=xxxx&from=car_sms",
			"ctrip://wireless/h5?path=train&page=index.html#bookingdetails&oid=xxxx&otype=0&auth=xxxx&from=car_sms",
			"ctrip://wireless/h5?path=train&page=index.html#bookingdetails&oid=xxxx&otype=0&auth=xxxx&from=car_sms",
			"ctrip://wireless/h5?path=train&page=index.html#bookingdetails&oid=xxxx&otype=0&auth=xxxx&from=car_sms",
			"ctrip://wireless/h5?path=train&page=index.html#bookingdetails&oid=xxxx&otype=0&auth=xxxx&from=car_sms",
			
			"ctrip://wireless/train_inquire",
			"ctrip://wireless/train_list",
			"ctrip://wireless/train_list?c1=全部&c2=上海&c3=&c4=北京&c5=&c6=&c7=一等座",
			"ctrip://wireless/train_order?c1=1136900345",
			"ctrip://wireless/widget_pay_main?c1=123456&c2=0",
			
			
			
			"ctrip://wireless/ticket_inquire",
			"ctrip://wireless/ticket_list?c1=上海",
			"ctrip://wireless/ticket_detail?c1=66472",
			
			"ctrip://wireless/hotel_groupon_inquire",
			"ctrip://wireless/hotel_groupon_list?c1=2",
			"ctrip://wireless/hotel_groupon_detail?c1=60907",
			"ctrip://wireless/groupon_hotelorder?orderId=1097627",
			
			"ctrip://wireless/vacation_group_inquire",// 跳转到度假的跟团游-预定
			"ctrip://wireless/vacation_group_list?c1=2&c2=2&c3=上海&c4=三亚&c5=1", // 跳转到度假的跟团游-列表
			"ctrip://wireless/vacation_group_detail?c1=2&c2=51542&c3=2",// 跳转到度假的跟团游-详情
			
			"ctrip://wireless/hotel_inland_detailmap?c1=如家&c2=31.265655&c3=121.265623",
			"ctrip://wireless/hotel_inland_detailpicture?c1=422125&c2=20140425&c3=20140516",
			
			"ctrip://wireless/schedule?c1=3&c2=1136917412&c3=20140410070000&c4=12",
			};
	/**
	 * Static, so entries outlive one activity instance but last only as long as the process;
	 * openUrl and onLoadFinished append without duplicates and the long-click handler removes
	 * entries.
	 */
	public static String[] historyUrls=new String[0];//记录本地输入的url
	/* (non-Javadoc)
	 * @see com.ctrip.fun.activity.CtripBaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitvity_h5setting_layout);
		
		localDebugBox=(CheckBox)findViewById(R.id.open_local);
		testH5Button=(Button)findViewById(R.id.test_h5);
		testH5ToNativeButton=(Button)findViewById(R.id.test_h5_to_native);
		loadH5Button=(Button)findViewById(R.id.load_h5);
		testNativeToH5Button=(Button)findViewById(R.id.test_native_to_h5);
		urlListView=(ListView)findViewById(R.id.list_h5_native);
		urlListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
                // In native mode the text goes to UrlJumper unchanged; otherwise it goes through
                // openUrl, which applies the same http and slash rules as typed input.
                if(nativeListMode){
                	UrlJumper.openUrl(((TextView)view).getText().toString());
                }else{
                	String path=((TextView)view).getText().toString();
                	openUrl(path);
                	
                }
			}
			
		});
		urlListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only history entries can be removed; the handler returns true in both modes, so
				// the long press is consumed and no click follows.
				if(!nativeListMode){
					//let user delete some debug url
					String deleteUrl=((TextView)view).getText().toString();
					
					List<String> listNames=new ArrayList<String>();
					listNames.addAll(Arrays.asList(historyUrls));
					// Entries are only added when absent, so there is at most one match; a miss
					// leaves the array content unchanged.
					int removeIndex=listNames.indexOf(deleteUrl);
					if(removeIndex>=0){
						listNames.remove(removeIndex);
					}
					historyUrls=listNames.toArray(new String[listNames.size()]);
					((ArrayAdapter)urlListView.getAdapter()).notifyDataSetChanged();
				}
				return true;
			}
			
		});
		urlListView.setVisibility(View.VISIBLE);
		urlListView.setAdapter(new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,sampleUrls));
		testH5Button.setOnClickListener(this);
		testH5ToNativeButton.setOnClickListener(this);
		testNativeToH5Button.setOnClickListener(this);
		loadH5Button.setOnClickListener(this);
		// The same three-part key is written by the checkbox listener; a stored "1" turns external
		// storage on, any other stored value turns it off, and no stored entry keeps the current
		// WebAppPaths value.
		if(UserInfoDao.getUserInfoBy("kIs_Debug_Local", "kIs_Debug_Local", "kIs_Debug_Local")!=null){
			WebAppPaths.useExternalStorage="1".equals(UserInfoDao.getUserInfoBy("kIs_Debug_Local", "kIs_Debug_Local", "kIs_Debug_Local").getItem_value());
		}
		if(WebAppPaths.useExternalStorage){
			localDebugBox.setChecked(true);
		}else{
			localDebugBox.setChecked(false);
		}
		
		// Attached after setChecked, so restoring the initial state neither saves the flag again
		// nor starts an extraction.
		localDebugBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				WebAppPaths.useExternalStorage=isChecked;
				// Persisted before the unzip, so the setting holds even when extraction fails.
				UserInfoDao.saveUserInfoWithFlag("kIs_Debug_Local", "kIs_Debug_Local", "kIs_Debug_Local",WebAppPaths.useExternalStorage?"1":"0", false);
				try {
					if(WebAppPaths.useExternalStorage){
						// When switching on, a webapp.zip at the external-storage root is
						// extracted into that root and then deleted, so later toggles do not
						// extract it again; switching off touches no files.
						File zip=new File(Environment.getExternalStorageDirectory()+File.separator+"webapp.zip");
						if(zip.exists()){
							File cachePath=new File(Environment.getExternalStorageDirectory()+File.separator);
							cachePath.mkdirs();
							FileUtil.unZipFile(zip, cachePath);
							zip.delete();
						}
					}
				} catch (ZipException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
		});
		// Restores the URL that openUrl last recorded, either an http URL or a slash path, into
		// the input field.
		String lastUrl=getSharedPreferences(lastTestUrlInfoKey, Context.MODE_PRIVATE).getString(lastTestUrlKey, "");
		if(!StringUtil.emptyOrNull(lastUrl)){
		  ((EditText)findViewById(R.id.h5_path)).setText(lastUrl);
		}
	}
	public void openUrl(String path){
		boolean isLoaderStart=false;
		if(!StringUtil.emptyOrNull(path)){
			SharedPreferences lastTestUrlRecorder=getSharedPreferences(lastTestUrlInfoKey, Context.MODE_PRIVATE);
			// local paths become file urls; anything else but http urls is ignored
			String fileUrl="";
			// http URLs are recorded as the last URL and opened exactly as typed.
			if(path.startsWith("http")){
				lastTestUrlRecorder.edit().putString(lastTestUrlKey, path).commit();
			}else if(path.startsWith("/")){
				String[] h5Name= path.split("/");
				// A bare "/" splits into an empty array, leaving fileUrl empty so nothing is
				// opened.
				if(h5Name!=null&&h5Name.length>1){
					String rootPath=Environment.getExternalStorageDirectory().getPath()+File.separator+"webapp";
					String folderPath=rootPath+File.separator+h5Name[1];
					File file=new File(folderPath);
					fileUrl="file://"+rootPath+path;
					// An existing folder is opened straight away; in that case the last-URL
					// preference is not updated.
					if(!file.exists()){
						String zipPath=Environment.getExternalStorageDirectory().getPath()+File.separator+h5Name[1]+".zip";
						File zipFile=new File(zipPath);
						if(zipFile.exists()){
							 file.mkdirs();
							 Bundle bundle=new Bundle();
							 bundle.putString("root", rootPath);
							 bundle.putString("src", zipFile.getAbsolutePath());
							 bundle.putString("text", path);
							 // Loader id 1 is reused, so restartLoader drops any earlier
							 // extraction's loader and runs with this bundle, and forceLoad starts
							 // the work now. The "text" entry carries the slash path so the result
							 // can rebuild the same file URL.
							 getSupportLoaderManager().restartLoader(1, bundle, this).forceLoad();
							 lastTestUrlRecorder.edit().putString(lastTestUrlKey, path).commit();
							 isLoaderStart=true;
						}else{
							// Neither folder nor zip exists: a toast names the expected zip and
							// the method returns before anything is recorded or opened.
							UiUtil.showToast("添加测试路径有误,请拷贝"+h5Name[1]+".zip测试包到SD卡根目录中！");
							return;
						}
					}
				}
				path=fileUrl;
			}else{
				// Input that is neither http nor a slash path becomes empty, so the check below
				// skips it.
				path=fileUrl;
			}
			if(!StringUtil.emptyOrNull(path)){
				List<String> listNames=new ArrayList<String>();
				listNames.addAll(Arrays.asList(historyUrls));
				// History is updated before extraction finishes, so onLoadFinished later finds the
				// same URL already present and adds no duplicate.
				if(listNames.indexOf(path)==-1){
					listNames.add(path);
					historyUrls=new String[listNames.size()];
					historyUrls=listNames.toArray(historyUrls);
					if(!nativeListMode){
						((ArrayAdapter)urlListView.getAdapter()).notifyDataSetChanged();
					}
				}
			// While extraction runs, opening waits for onLoadFinished, so the page is not loaded
			// from a folder that is still being filled.
			if(!isLoaderStart){
				H5Navigator.openH5PageByPath(this, path, "");
			}
	       }
		}
	}
	@Override
	public Loader<Object> onCreateLoader(int id, final Bundle args) {
		// Runs the extraction off the main thread; args is the bundle built in openUrl.
		return new BackgroundTask<Object>(this){

			@Override
			public Object doInBackground(int taskId) {
				String rootPath=args.getString("root");
				String src=args.getString("src");
				String folderPath=args.getString("text");
				try {
					// Extraction failures are only printed; the file URL is returned anyway, so
					// onLoadFinished still opens it.
					FileUtil.unZipFile(new File(src), new File(rootPath));
				} catch (ZipException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Built the same way as fileUrl in openUrl, so both give an equal string for one
				// path.
				return "file://"+Environment.getExternalStorageDirectory().getPath()+File.separator+"webapp"+folderPath;
			}
			
		};
	}


	@Override
	public void onLoadFinished(Loader<Object> arg0, Object arg1) {
		// The result is always the String from doInBackground; the page opens first, then the URL
		// joins history if absent.
		H5Navigator.openH5PageByPath(this, (String)arg1, "");
		List<String> listNames=new ArrayList<String>();
		listNames.addAll(Arrays.asList(historyUrls));
		if(listNames.indexOf((String)arg1)==-1){
			listNames.add((String)arg1);
			historyUrls=new String[listNames.size()];
			historyUrls=listNames.toArray(historyUrls);
			if(!nativeListMode){
				((ArrayAdapter)urlListView.getAdapter()).notifyDataSetChanged();
			}
		}
	}


	@Override
	public void onLoaderReset(Loader<Object> arg0) {
		
	}


	/**
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Opens a fixed http test page with its own title, independent of the list mode.
		if(v.getId()==R.id.test_h5){
		  H5Navigator.openH5PageByPath(this, "http://h5test.example/qunit/a.html", "Hybrid测试框架");
		 
		}else if(v.getId()==R.id.test_h5_to_native){
			nativeListMode=true;
			urlListView.setVisibility(View.VISIBLE);
			// Each mode switch installs a fresh adapter over the current array, which is how newly
			// added history becomes visible.
			urlListView.setAdapter(new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,sampleUrls));
		}else if(v.getId()==R.id.test_native_to_h5){
			nativeListMode=false;
			urlListView.setVisibility(View.VISIBLE);
			urlListView.setAdapter(new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,historyUrls));
		}else if(v.getId()==R.id.load_h5){
			// Typed input follows the same openUrl rules as taps on history entries.
			String h5path=((EditText)findViewById(R.id.h5_path)).getText().toString();
            openUrl(h5path);
		}
	}

}
