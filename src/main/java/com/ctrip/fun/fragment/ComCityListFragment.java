/*
 * Shows a list of cities to pick from and returns the chosen city, or the user's located
 * coordinates, through finishAcitivity. When the view is created, a LoadCityTask rebuilds
 * listData: a locate row, the located destination city if one is known, a "nearby" row, a cached
 * history list, and then the cached cities for cityType. For type 31 it also builds a letter index
 * whose positions are shifted past those leading rows. onDataLoaded then attaches the adapter and
 * index views. If no city rows follow the leading rows, it asks the server for the list and
 * rebuilds through the handler when the reply arrives. Tapping a province row opens its cities
 * inline inside that row.
 */
package com.ctrip.fun.fragment;

import android.content.Context;
import android.graphics.Color;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.controller.AppState;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.task.CtripAsyncTask;
import com.ctrip.fun.util.LocationHelper;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.ctrip.fun.widget.CustomFontTextView;
import com.garnemex.golf.R;

import ctrip.business.field.model.FieldCityModel;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.FieldCityModelForCityList;
import ctrip.sender.system.LoadSender;
import ctrip.viewcache.city.CityListCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 国内城市 海外城市列表页面的 基类 fragmnet
 *
 */
public abstract class ComCityListFragment extends CtripBaseFragment {

	/**
	 * Read from the "KEY_CITY_TYPE" argument. The code branches on two values. 30 hides the letter
	 * index and uses the field city request. 31 builds the letter index and uses the pack city
	 * request.
	 */
	protected int cityType;
	/**
	 * Counts the rows placed ahead of the city list: the locate row, the located city and the
	 * queried list. buildIndexData adds it to each letter index. It is set back to zero each time
	 * the data is reset.
	 */
	protected int headerOffset;
	/**
	 * Vertical strip of letter views filled by buildIndexViews. Touches on it scroll the list
	 * through indexTouchListener.
	 */
	protected LinearLayout indexLayout;

	public static final String LOCATE_TITLE = "定位";
	public static final String NEARBY_TITLE = "我的附近";
    /**
     * The locate row carries this id, so getView draws it as a group title and handleItemClick
     * ignores taps on it.
     */
    protected static final int LOCATE_CITY_ID = -1;
    /**
     * Tapping the row with this id starts a location request instead of returning a city.
     */
    protected static final int NEARBY_CITY_ID = -2;

    private CtripLoadingLayout loadingLayout;
    /**
     * Read once in onCreate. When it is non-null, resetData puts it as a highlighted row right
     * after the locate row.
     */
    private FieldCityModel locationCity;

    /**
     * The adapter reads this list directly, so a rebuild shows only after refreshAdapter notifies
     * it. The leading rows always come first, followed by the cities.
     */
    public ArrayList<FieldCityModelForCityList> listData = new ArrayList<FieldCityModelForCityList>();
	private BaseAdapter cityAdapter;
	private ListView listView;
	/**
	 * Parallel lists: indexPositions.get(i) is the listData position where the letter in
	 * indexData.get(i) starts.
	 */
	protected List<String> indexData = new ArrayList<String>();
	public final List<Integer> indexPositions = new ArrayList<Integer>();
    /**
     * Id of the currently chosen city, taken from the arguments. Its row gets a check icon when it
     * is not a province row.
     */
    private int cityId;
	/**
	 * Bound to the looper of the thread that constructs the fragment. Server callbacks post their
	 * rebuilds through it.
	 */
	private Handler handler = new Handler();

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

		if(args != null) {
            cityType = args.getInt("KEY_CITY_TYPE");
            cityId = args.getInt("KEY_CITY_ID");
        }
        // With null, the list keeps no located-city row and headerOffset is one smaller.
        locationCity = LocationHelper.getInstance().getDestinationCity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.common_city_list_layout, null);
        loadingLayout = (CtripLoadingLayout) view.findViewById(R.id.loadingLayout);
        listView = (ListView) view.findViewById(R.id.list_view);

        //设置listview
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				handleItemClick(parent, view, position, id);
			}
		});

		// indexLayout must be found before initIndexView, and listView and loadingLayout before
		// startLoadTask, because the task's completion uses all three.
		indexLayout = (LinearLayout) view.findViewById(R.id.list_view_index);
        initIndexView();
        startLoadTask();
		return view;
	}

    protected void initIndexView() {
        // Type 30 hides the index strip entirely. buildIndexData fills letters only for type 31
        // anyway.
        if (cityType == 30) {
            indexLayout.setVisibility(View.GONE);
        } else {
            indexLayout.setOnTouchListener(indexTouchListener);
        }
    }

    private void startLoadTask() {
        final LoadCityTask loadCityTask = new LoadCityTask();
        loadCityTask.execute();
    }

    /**
     * Builds the data in doInBackground and shows it in onPostExecute, so the adapter is first
     * attached only once listData is complete.
     */
    private class LoadCityTask extends CtripAsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            resetData();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            onDataLoaded();
        }
    }

    /**
     * The order matters. headerOffset is zeroed and then counts the leading rows before
     * buildIndexData adds it to each letter position. Example: a located city plus three history
     * rows gives 1 + 1 + 1 + 3 = 6, so a letter at cache index 0 maps to list position 6.
     */
    private void resetData() {

        indexData.clear();
        indexPositions.clear();
        listData.clear();
        headerOffset = 0;
        // The locate row lands at position 0, the located city (if any) at 1, and the nearby row
        // right after them.
        addLocateItem();
        addNearbyItem();

        addCityList();

        loadCityData();
    }

    /**
     * 添加“定位”的item
     */
    protected void addLocateItem() {
        //添加 “定位”item
        FieldCityModelForCityList locateItem = new FieldCityModelForCityList();
        locateItem.cityName = LOCATE_TITLE;
        locateItem.cityId = LOCATE_CITY_ID;
        listData.add(locateItem);
        headerOffset++;
        //添加定位城市
        if (locationCity != null) {
            // Passing true makes getView paint this row's name in the theme colour.
            FieldCityModelForCityList item = toCityListItem(locationCity, true);
            listData.add(item);
            headerOffset++;
        }
    }
	
	/**
	 * 往城市列表添加“我的附近”item
	 */
	protected void addNearbyItem() {
		FieldCityModelForCityList nearbyItem = new FieldCityModelForCityList();
		nearbyItem.cityName = NEARBY_TITLE;
		nearbyItem.cityId = NEARBY_CITY_ID;
		listData.add(nearbyItem);

        headerOffset++;
	}

	protected void addCityList() {
	    List<FieldCityModelForCityList> cities = queryCityList();
        listData.addAll(cities);
        // History rows count as leading rows, because the cache's letter indexes start at the
        // first city that getCityList returns.
        headerOffset += cities.size();
	}

    protected  List<FieldCityModelForCityList> queryCityList() {
        return CityListCache.getInstance().getCityListWithHistory(cityType, 1);
    }

    private void loadCityData() {
    	int cityType = this.cityType;
		ArrayList<FieldCityModelForCityList> cities = queryCitiesByType(cityType);
		listData.addAll(cities);
		// The index uses only headerOffset and the cache's letter indexes, not listData itself.
		buildIndexData(cityType);
    }

    protected ArrayList<FieldCityModelForCityList> queryCitiesByType(int cityType) {
    	return CityListCache.getInstance().getCityList(cityType);
    }

    protected void buildIndexData(int cityType) {
        // Tests the field rather than the parameter. loadCityData passes the field's value, so the
        // two agree there.
        if(this.cityType == 31) {
            ArrayList<String> letters = CityListCache.getInstance().getLetterTitles(cityType);
            for (int i = 0; i < letters.size(); i++) {
                indexPositions.add(headerOffset + CityListCache.getInstance().getLetterIndex(cityType, i));
            }
            indexData.addAll(letters);
            LogUtil.d("mIndexData.size():" + indexData.size());
        }
    }

    private void onDataLoaded() {
        loadingLayout.hideLoading();
        LogUtil.d("refreshData---mListData.size() <= offset--->" + listData.size() +",offset:" + headerOffset);
        // A size no larger than headerOffset means getCityList added nothing. Example: offset 3
        // with size 3 shows the three leading rows and asks the server. Both branches refresh the
        // views, and only this one requests.
        if(listData.size() <= headerOffset) {
            refreshAdapter(listData);
            refreshIndex();
            requestRemoteData();
        } else {
            refreshAdapter(listData);
            refreshIndex();
        }

    }
    /**
     * 重新加载数据
     */
    protected void reloadAndRefresh() {
        // The data reset and the adapter and index views go through the handler, which was created
        // with the fragment, so they run on that thread's looper and not on the sender's callback
        // thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                resetData();
                refreshAdapter(listData);
                refreshIndex();
            }
        });
    }

    /**
     * Removes the cached entry for cityType and sends the matching request. Its callback re-runs
     * resetData, refreshAdapter and refreshIndex on the handler thread, so the rebuilt list is
     * read from the cache again. Other type values send nothing.
     */
    protected  void requestRemoteData() {
        if(cityType == 30) {
            CityListCache.getInstance().cityListCache.remove(Integer.valueOf(cityType));
            LoadSender.getInstance().sendGetFieldCityList(new Runnable() {
                @Override
                public void run() {
                    reloadAndRefresh();
                }
            } , 1);
        } else if(cityType == 31) {
            CityListCache.getInstance().cityListCache.remove(Integer.valueOf(cityType));

            LoadSender.getInstance().sendGetPackCityList(new Runnable() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            resetData();
                            refreshAdapter(listData);
                            refreshIndex();
                        }
                    });
                }
            });
        }
    }

    /**
     * Copies id, name and coordinates into a list row and marks whether it came from location.
     */
    private FieldCityModelForCityList toCityListItem(FieldCityModel fieldCity, boolean isFromPositionLocation) {
        FieldCityModelForCityList cityItem = new FieldCityModelForCityList();
        cityItem.cityId = fieldCity.cityId;
        cityItem.cityName = fieldCity.cityName;
        cityItem.lat = fieldCity.lat;
        cityItem.lng = fieldCity.lng;
        cityItem.isFromPositionLocation = isFromPositionLocation;
        return cityItem;
    }

	/**
	 * Creates and attaches the adapter on the first call and only notifies it afterwards. The
	 * adapter always reads listData. Nothing happens while isInValid() is true.
	 */
	protected void refreshAdapter(List<FieldCityModelForCityList> data) {
		if(isInValid()) {
			return;
		}
		if(cityAdapter == null) {
			cityAdapter = new CityAdapter(BaseApplication.getInstance());
			listView.setAdapter(cityAdapter);
		} else {
			cityAdapter.notifyDataSetChanged();
		}
	}

	private void refreshIndex() {
		if(!isInValid()) {
			buildIndexViews();
		}
	}
	
	/**
	 * Renders listData rows and manages one inline-expanded province at a time. The last* fields
	 * hold the open row's views so that opening another row can close it.
	 */
	class CityAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private Context context;
		private int highlightColor;
		/**
		 * -1 means no row is open. Otherwise it is the listData position whose province list
		 * getView keeps open.
		 */
		private int expandedPosition = -1;
		private LinearLayout lastProvinceLayout;
		private View lastExpandedView;
		private ImageView lastArrowView;

		public CityAdapter(Context context) {
			super();
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			this.highlightColor = context.getResources().getColor(R.color.golf_theme_color);
		}
		
		@Override
		public boolean isEnabled(int position) {
			return super.isEnabled(position);
		}
		
		@Override
		public int getCount() {
			return listData.size();
		}

		@Override
		public Object getItem(int position) {
			return listData.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids shift whenever listData is rebuilt.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
            CityViewHolder holder;
			FieldCityModelForCityList listItem = listData.get(position);

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.city_select_item, null);
                holder = new CityViewHolder(convertView);
                convertView.setTag(holder);
			} else {
                holder = (CityViewHolder) convertView.getTag();
            }

            holder.bind(listItem, position);
			boolean clickable = false;
			if (!listItem.cityName.contains("grid")) {
				//分组标题
				if (-1 == listItem.cityId) {
					// cityId -1 (the locate row) is drawn as a group title: black group text at
					// index height on the page background, with no arrow and no split line.
					holder.itemLayout.setVisibility(View.VISIBLE);
					holder.nameView.setTextAppearance(convertView.getContext(), R.style.golf_all_city_list_group_txt);
                    ((CustomFontTextView) holder.nameView).setFont(getActivity());
					holder.nameView.setTextColor(Color.BLACK);
					holder.nameView.setText(listItem.cityName);
					holder.nameView.setHeight((int) context.getResources().getDimension(R.dimen.city_select_index_height));
					holder.splitLine.setVisibility(View.GONE);
					convertView.setBackgroundColor(context.getResources().getColor(R.color.all_page_bg));
					holder.arrowView.setVisibility(View.GONE);
					holder.itemLayout.setBackgroundColor(Color.TRANSPARENT);
				} else {
					//普通内容item
					holder.itemLayout.setVisibility(View.VISIBLE);
					// Ordinary rows, including the nearby row, the located city and every city or
					// province row.
					holder.nameView.setTextAppearance(convertView.getContext(), R.style.golf_normal_title_txt);
                    ((CustomFontTextView) holder.nameView).setFont(getActivity());
                    holder.nameView.setShadowLayer(0, 0.5f, 0.5f, Color.parseColor("#ff000000"));
                    holder.nameView.setHeight((int) context.getResources().getDimension(R.dimen.com_search_text_height));
					convertView.setBackgroundResource(R.drawable.white_full_no_rect_selector);
					//定位的城市文字高亮
					if(listItem.isFromPositionLocation) {
						holder.nameView.setTextColor(highlightColor);
					}

					// Neighbours default to -1 at the list ends. The four branches reduce to this:
					// the line is hidden only when the previous row has id -1. Example: the row
					// right after the locate title has no line.
					int prevCityId = -1;
					int nextCityId = -1;
					if(position > 0) {
						prevCityId =  listData.get(position-1).cityId;
					}
					if(position < getCount()-1) {
						nextCityId = listData.get(position+1).cityId;
					}

					if(prevCityId == -1 && nextCityId ==-1) {
						holder.splitLine.setVisibility(View.GONE);
					} else if(prevCityId == -1) {
						holder.splitLine.setVisibility(View.GONE);
					} else if(nextCityId == -1){
						holder.splitLine.setVisibility(View.VISIBLE);
					} else {
						holder.splitLine.setVisibility(View.VISIBLE);
					}

					holder.nameView.setText(listItem.cityName);

					//判断是哪个层级的
					if (listItem.cityId == listItem.provinceId && !listItem.isHotCityPosition && !listItem.isHistoryCityPosition
                            && listItem.inChina == 1) {
						//是省份
						clickable = true;
						// A province is a row whose cityId equals provinceId, is not in the hot or
						// history sections, and has inChina 1. Only these get the arrow and a
						// clickable item layout whose listener expands them.
						holder.itemLayout.setClickable(clickable);
						holder.arrowView.setVisibility(View.VISIBLE);
						holder.itemLayout.setBackgroundResource(R.drawable.transparent_no_rect_selector);
					} else {
						clickable = false;
						holder.itemLayout.setClickable(clickable);
						holder.arrowView.setVisibility(View.GONE);
						holder.itemLayout.setBackgroundColor(Color.TRANSPARENT);

					}
				}
			}
			// Any row other than expandedPosition goes through setExpanded(true), which hides the
			// province list. A recycled view that held another row's open list is closed this way.
			boolean isExpanded = (expandedPosition == position) ? true : false;
			if(!isExpanded) {
                //关闭操作
				holder.setExpanded(true);
			}
			// Runs after the collapse step, so the check icon replaces the arrow image set there.
			// Province rows never get it.
			if(listItem.cityId == cityId && !clickable) {
				holder.arrowView.setVisibility(View.VISIBLE);
				holder.arrowView.setImageResource(R.drawable.icon_select_blue);
			}
			return convertView;
		}

        /**
         * One holder per recycled view. bind refreshes cityItem and position on every getView, so
         * the click listener acts on the row currently shown.
         */
        class CityViewHolder {
            public TextView nameView;
            public View itemLayout;
            public ImageView arrowView;
            public View splitLine;
            public LinearLayout provinceLayout;
            public FieldCityModelForCityList cityItem;
            private int position;

            protected CityViewHolder(View convertView) {
                nameView = (TextView) convertView.findViewById(R.id.item_info);
                splitLine = convertView.findViewById(R.id.splite_line);
                provinceLayout = (LinearLayout) convertView.findViewById(R.id.province_list);
                arrowView = (ImageView) convertView.findViewById(R.id.right_arrow);
                itemLayout = convertView.findViewById(R.id.item_layout);
                itemLayout.setOnClickListener(wholeItemClickListener);
            }

            /**
             * With true the province list is hidden and the right arrow shown. With false the list
             * is shown with the down arrow.
             */
            public void setExpanded(boolean expand) {
                if(expand) {
                    provinceLayout.setVisibility(View.GONE);
                    arrowView.setImageResource(R.drawable.right_arrow_selected);
                } else {
                    provinceLayout.setVisibility(View.VISIBLE);
                    arrowView.setImageResource(R.drawable.icon_down_arrow_blue);
                }
            }

            public void bind(FieldCityModelForCityList cityItem, int position) {
                this.cityItem = cityItem;
                this.position = position;
            }

            /**
             * Replaces all child views. Each child finishes the activity with its own city when
             * tapped.
             */
            private void addProvinceItems(LinearLayout provinceLayout, ArrayList<FieldCityModelForCityList> cities) {
                provinceLayout.removeAllViews();
                for (final FieldCityModelForCityList city : cities) {
                    LogUtil.d("addChildToProvinceListLayout---" + city.cityName);
                    TextView textView = new CustomFontTextView(BaseApplication.getInstance());
                    textView.setTextAppearance(BaseApplication.getInstance(), R.style.golf_normal_title_txt);
                    ((CustomFontTextView) textView).setFont(getActivity());
                    textView.setHeight((int) context.getResources().getDimension(R.dimen.com_search_text_height));
                    textView.setPadding(10, 0, 0, 0);
                    textView.setText(city.cityName);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setBackgroundResource(R.drawable.transparent_bottom_rect_selector);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finishWithCity(city);
                        }
                    });

                    provinceLayout.addView(textView);
                }
            }

            /**
             * Toggles the row. When opening, it first hides the previously opened list if that
             * belongs to a different row and is still visible. It then loads this province's
             * cities from the cache by cityItem.cityId, shows them, and records this row as the
             * open one.
             */
            public View.OnClickListener wholeItemClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d("cityAdapter------------mWholeItemLayout--click");
                    if (provinceLayout.getVisibility() != View.VISIBLE) {
                        //关闭上一个
                        if (lastExpandedView != null && lastExpandedView.getVisibility() == View.VISIBLE && lastExpandedView != provinceLayout) {
                            lastExpandedView.setVisibility(View.GONE);
                            lastArrowView.setImageResource(R.drawable.right_arrow_selected);

                        }
                        //  是省份 的展开 显示子城市列表
                        ArrayList<FieldCityModelForCityList> cities = CityListCache.getInstance().getCitiesByProvince(cityType, cityItem.cityId);
                        if (cities != null) {
                            addProvinceItems(provinceLayout, cities);
                        }

                        setExpanded(false);

                        lastExpandedView = provinceLayout;
                        lastArrowView = arrowView;
                        lastProvinceLayout = provinceLayout;
                        // Kept so getView leaves this row open when it is scrolled back into view.
                        // Closing sets it back to -1.
                        expandedPosition = position;
                    } else {
                        setExpanded(true);
                        expandedPosition = -1;
                    }
                }
            };
        }
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Stops any location request the nearby row may have started.
		LocationHelper.getInstance().stopLocating();
	}
	
	
	/**
	 * Each letter gets weight 1 and height 0, so the strip's height is split evenly.
	 * indexTouchListener relies on that when it divides the height by the letter count.
	 */
	protected void buildIndexViews() {
		//每个index布局的权重都一样
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				   LinearLayout.LayoutParams.MATCH_PARENT,
				   0,
				   1);
		indexLayout.removeAllViews();
		int indexSize =indexData.size();
		if (indexSize > 0) {
			for (int i = 0; i < indexSize; i++) {
				TextView textView = new CustomFontTextView(BaseApplication.getInstance());
				textView.setText(indexData.get(i));
				textView.setGravity(Gravity.CENTER);
				textView.setTextColor(Color.parseColor("#3DB356"));
				textView.setTextSize(getResources().getDimension(R.dimen.text_size_city_list_index));
				textView.setLayoutParams(layoutParams);
				indexLayout.addView(textView);
			}
		}
	}
	
	/**
	 * Fallback strip height used while the view reports 0: screen height minus the status bar,
	 * search bar, both index margins and navigation bar.
	 */
	private float getIndexHeight() {
		return AppState.getScreenHeight() -
				FragmentHelper.getStatusBarHeight() -
				getResources().getDimensionPixelSize(R.dimen.com_search_text_height) -
				getResources().getDimensionPixelSize(R.dimen.city_list_view_index_layout_margin) * 2 -
				getResources().getDimensionPixelSize(R.dimen.golf_navigation_height_1);
	}
	
	/**
	 * Maps the touch's y to a letter slot and scrolls the list there. Example: height 520 with 26
	 * letters gives 20 per slot, so y = 65 maps to slot 3. Out-of-range slots clamp to the first
	 * or last letter. Returning true consumes every event.
	 */
	protected View.OnTouchListener indexTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					if(indexData.size() > 0){
						//每个index所占的高度
						float viewHeight = v.getHeight();
						if(viewHeight <= 0) {
							viewHeight = getIndexHeight();
						}
						
						int onceY = (int) (viewHeight/indexData.size());
						int position = (int) (event.getY()/onceY);

			            if (position >= indexData.size()) {
			            	position = indexData.size() - 1;
			            } else if (position < 0) {
			            	position = 0;
			            }
			            int pos = indexPositions.get(position);
			            // A negative stored position scrolls to the top.
			            listView.setSelection(pos >= 0 ? pos : 0);
					}
					break;
			}
			return true;
		}
	};
	
	/**
	 * Taps on the locate row do nothing. The nearby row starts a location request with a dialog.
	 * Any other row returns that city.
	 */
	protected void handleItemClick(AdapterView< ? > parent, View view, int position, long id) {
		Adapter adapter = (Adapter) parent.getAdapter();
		final FieldCityModelForCityList item = (FieldCityModelForCityList) adapter.getItem(position);
        LogUtil.d("itemClick,cityId:"+ item.cityId);
        if(item.cityId != LOCATE_CITY_ID) {
            //定位
            if(item.cityId == NEARBY_CITY_ID) {
                LocationHelper.LocationListener2 locationListener = new LocationHelper.LocationListener2() {
                    @Override
                    public void onLocationFound(Location location) {
                        // A found fix and a later update both finish with the same bundle of
                        // latitude, longitude and cityType under the "KEY_CITY_MODE" result key.
                        double lat = location.getLatitude();
                        double lng = location.getLongitude();
                        LogUtil.d("onFirstLocation,lat:" + lat + ",lng:" + lng);
                        Bundle bundle = new Bundle();
                        bundle.putDouble("KEY_LATITUDE", lat);
                        bundle.putDouble("KEY_LONGITUDE", lng);
                        bundle.putInt("KEY_CITY_TYPE", cityType);

                        finishAcitivity("KEY_CITY_MODE", bundle);
                    }

                    @Override
                    public void onFailed() {
                        // The toast is skipped when isInValid() is true.
                        if(!isInValid()) {
                            Toast.makeText(getActivity(), "定位失败！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onLocationUpdated(Location location) {
                        double lat = location.getLatitude();
                        double lng = location.getLongitude();
                        LogUtil.d("onLocationUpdate,lat:" + lat + ",lng:" + lng);

                        Bundle bundle = new Bundle();
                        bundle.putDouble("KEY_LATITUDE", lat);
                        bundle.putDouble("KEY_LONGITUDE", lng);
                        bundle.putInt("KEY_CITY_TYPE", cityType);

                        finishAcitivity("KEY_CITY_MODE", bundle);
                    }

                    @Override
                    public void onAddressFound(Address address) {
                        LogUtil.d("onLocationAddress------------");
                    }
                };

                LocationHelper.getInstance().locateWithDialog(true, (CtripBaseActivity)getActivity(), locationListener);
            } else {
                finishWithCity(item);
            }
        }
	}

    /**
     * Shared by list rows and province child rows. The row object goes in as a Serializable,
     * together with cityType.
     */
    private void finishWithCity(FieldCityModelForCityList cityItem) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_CITY_MODE", cityItem);
        bundle.putInt("KEY_CITY_TYPE", cityType);

        finishAcitivity("KEY_CITY_MODE", bundle);
    }
}
