/*
 * Shows a three-day weather forecast from a WeatherResponse passed as a Serializable argument.
 * onCreateView binds the first three entries of its weathers list to the today, tomorrow and
 * day-after-tomorrow views. Each bind is wrapped separately, so a short list or a bad entry leaves
 * only that row unfilled. bindDay loads the icon by URL when one is present and turns the date
 * string into a weekday label.
 */
package com.ctrip.fun.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.fun.util.ImageLoaderUtil;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

import ctrip.business.other.WeatherResponse;
import ctrip.business.other.model.WeatherModel;
import ctrip.business.util.DateUtil;

import java.util.Calendar;
import java.util.List;

public class WeatherDetailFragment extends CtripBaseFragment{

	private WeatherResponse weatherResponse;
	public static final String WEATHER_DETAIL_KEY="KEY_WEATHER_DETAIL_MODEL";
	private final DisplayImageOptions imageOptions=ImageLoaderUtil.createArgbOptions();
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args=getArguments();
		if(args!=null){
			weatherResponse=(WeatherResponse) args.getSerializable(WEATHER_DETAIL_KEY);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.weather_detail_layout, null);
		
		NavigationLayout navigation=(NavigationLayout) view.findViewById(R.id.navigation);
		
		navigation.setLeftClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendKeyBackEvent();
			}
		});
		
		View today=view.findViewById(R.id.today);
		
		// Read from the arguments in onCreate; entries 0, 1 and 2 feed the three rows in order.
		List<WeatherModel> data=weatherResponse.weathers;
		
		try {
			bindDay(data.get(0), today,true);
		} catch (Exception e) {
		}
		
		View tommorrow=view.findViewById(R.id.tommrrow);
		try {
			bindDay(data.get(1), tommorrow,false);
		} catch (Exception e) {
		}
		
		
		View afterTomorrow=view.findViewById(R.id.day_after_tommrrow);
		try {
			bindDay(data.get(2), afterTomorrow,false);
		} catch (Exception e) {
		}
		
		return view;
	}

	private void bindDay(WeatherModel model, View day,boolean isToday) {
		ImageView icon=(ImageView) day.findViewById(R.id.img);
		
		// The icon is fetched only when a URL is present; otherwise the layout's default image
		// stays.
		if(!TextUtils.isEmpty(model.weatherIcon)){
			ImageLoader.getInstance().displayImage(model.weatherIcon, icon,imageOptions,ImageLoaderUtil.createListener(ScaleType.FIT_XY));
		}
		
		TextView date=(TextView) day.findViewById(R.id.date);
		// Dashes are stripped so a dashed date becomes an all-digit string before DateUtil parses
		// it into a Calendar.
		Calendar calendar=DateUtil.getCalendarByDateStr(model.days.replaceAll("-", ""));
		String week=DateUtil.getShowWeekByCalendar(calendar);
		// Only the first row prefixes the weekday with the label for today.
		date.setText(isToday?"今天"+"  "+week:week);
		
		TextView temp=(TextView) day.findViewById(R.id.temp);
		temp.setText(model.temperature);
		
		TextView describe=(TextView) day.findViewById(R.id.describle);
		describe.setText(model.weather);
	}
}
