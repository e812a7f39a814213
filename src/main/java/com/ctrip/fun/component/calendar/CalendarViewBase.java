/*
 * Base fragment for the calendar screens: it reads the CalendarExchangeModel from its arguments,
 * builds a title bar and a ListView, and lays out months from CalendarMonthCache as list rows.
 * CalendarAdapter flattens each month into a title row, a header row and rows of seven entries. It
 * keeps each month's first row in sectionOffsets, so a list position maps back to a month and row,
 * and scrollToMonth uses the same offsets. Subclasses hook in through onDaySelected,
 * prepareCalendarView, initViews, getTitleText and the listener setters.
 */
package com.ctrip.fun.component.calendar;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ctrip.fun.component.calendar.CalendarMonthCache.CalendarDay;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.dialog.ButtonClickListener;
import com.ctrip.fun.fragment.dialog.SingleButtonListener;
import com.ctrip.fun.manager.PhoneDialer;
import com.ctrip.fun.util.ServicePhone;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.garnemex.golf.R;

import ctrip.business.FunBusinessBean;
import ctrip.business.util.DateUtil;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;
import ctrip.business.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日历View的基类
 */
public class CalendarViewBase extends CtripBaseFragment implements ButtonClickListener, SingleButtonListener {

	protected LinearLayout rootLayout;
	protected CtripLoadingLayout loadingLayout;
	/**
	 * Each inner list is one month, with FIRST_DAY_INDEX entries before the days; it is built
	 * lazily in setupAdapter and reused on later calls.
	 */
	protected ArrayList<ArrayList<CalendarDay>> monthList;
	protected CalendarAdapter adapter;
	protected CalendarExchangeModel exchangeModel;
	private ListView listView;

	/**
	 * CalendarSelectActivity recycles each of these six bitmaps in its onDestroy through the
	 * getters below.
	 */
	private Bitmap dayBitmap;
	private Bitmap selectedDayBitmap;
	private Bitmap todayBitmap;
	private Bitmap holidayBitmap;
	private Bitmap startDayBitmap;
	private Bitmap endDayBitmap;
	protected OnSingleDateSelectedListener singleDateListener = null;
	protected OnRangeSelectedListener rangeListener = null;
	protected OnViewModelSelectedListener viewModelListener = null;
	protected OnPriceSelectedListener priceListener = null;

	protected boolean enabled = true;

	protected static final int MODE_NONE = 0;
	protected static final int MODE_SINGLE = 1;
	protected static final int MODE_PRICE = 2;

	protected static final int FIRST_DAY_INDEX = 7; // 存在于二维list中的数据起始位置,前7位为头部
	/**
	 * Caps how many months the adapter shows; a month list shorter than this leaves the adapter
	 * with no months at all.
	 */
	protected int monthCount = 12;
	/**
	 * Set from extra data in readExtraData before loadData runs; when true, the calendar is not
	 * populated during onCreateView.
	 */
	protected boolean jumpFirst = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (null != bundle) {
			// Deserialized from the arguments CalendarSelectActivity sets; stays null if no
			// arguments were given.
			exchangeModel = (CalendarExchangeModel) bundle.getSerializable(CalendarSelectActivity.KEY_MODEL);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Must come first so jumpFirst is known by the time loadData runs below.
		readExtraData();
		rootLayout = (LinearLayout) inflater.inflate(R.layout.calendar_layout, null);

		setupTitleBar(rootLayout);

		listView = (ListView) rootLayout.findViewById(R.id.calendar_list);

		loadingLayout = (CtripLoadingLayout) rootLayout.findViewById(R.id.calendar_partlayout);

		// Runs only after listView and loadingLayout are found, since showContent and setupAdapter
		// use them.
		loadData();

		// Subclass hook, called once the adapter is in place, or with no adapter when jumpFirst is
		// set.
		initViews();

		return rootLayout;
	}

	protected void loadData() {
		if (!jumpFirst) {
			loadingLayout.showContent();

			populateCalendar();
		}
	}

	public void setSingleDateListener(OnSingleDateSelectedListener singleDateListener) {
		this.singleDateListener = singleDateListener;
	}

	public void setViewModelListener(OnViewModelSelectedListener viewModelListener) {
		this.viewModelListener = viewModelListener;
	}

	public void setPriceListener(OnPriceSelectedListener priceListener) {
		this.priceListener = priceListener;
	}

	public void setRangeListener(OnRangeSelectedListener rangeListener) {
		this.rangeListener = rangeListener;
	}

	protected boolean getEnabled() {
		return enabled;
	}

	protected void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	protected Bitmap getEndDayBitmap() {
		return endDayBitmap;
	}

	protected void setEndDayBitmap(Bitmap endDayBitmap) {
		this.endDayBitmap = endDayBitmap;
	}

	protected Bitmap getStartDayBitmap() {
		return startDayBitmap;
	}

	protected void setStartDayBitmap(Bitmap startDayBitmap) {
		this.startDayBitmap = startDayBitmap;
	}

	protected Bitmap getDayBitmap() {
		return dayBitmap;
	}

	protected void setDayBitmap(Bitmap dayBitmap) {
		this.dayBitmap = dayBitmap;
	}

	protected Bitmap getSelectedDayBitmap() {
		return selectedDayBitmap;
	}

	protected void setSelectedDayBitmap(Bitmap selectedDayBitmap) {
		this.selectedDayBitmap = selectedDayBitmap;
	}

	protected Bitmap getTodayBitmap() {
		return todayBitmap;
	}

	protected void setTodayBitmap(Bitmap todayBitmap) {
		this.todayBitmap = todayBitmap;
	}

	protected Bitmap getHolidayBitmap() {
		return holidayBitmap;
	}

	protected void setHolidayBitmap(Bitmap holidayBitmap) {
		this.holidayBitmap = holidayBitmap;
	}

	/**
	 * 日期被选择
	 * 
	 * @param day
	 */
	protected void onDaySelected(CalendarDay day) {
		LogUtil.d("base--setSelectedDay");

		// The base version only redraws the rows; subclasses override it to act on the chosen day.
		adapter.notifyDataSetChanged();
	}

	protected CalendarGridView createCalendarView() {
		return getActivity() != null ? new CalendarGridView(getActivity()) : null;
	}

	/**
	 * 日历GridView绑定数据之前的回调
	 * 
	 * @param view
	 *            CalendarGridView
	 */
	protected void prepareCalendarView(CalendarGridView view) {

	}

	protected void readExtraData() {
		if (mExtraData != null) {
			jumpFirst = mExtraData.getBoolean(CalendarSelectActivity.KEY_JUMP_FIRST);
		}
	}

	protected void initViews() {

	}

	protected CharSequence getTitleText() {
		return "选择日历";
	}

	private void setupTitleBar(View root) {
		// The left button acts as back; the right one is hidden.
		root.findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendKeyBackEvent();
			}
		});

		TextView titleView = (TextView) root.findViewById(R.id.name);
		titleView.setText(getTitleText());

		((ImageView) root.findViewById(R.id.right)).setVisibility(View.GONE);
	}

	protected void populateCalendar() {
		setupAdapter();
	}

	protected void setupAdapter() {
		// Without an attached activity nothing is built, and the current adapter is left
		// unchanged.
		if (getActivity() == null) {
			return;
		}

		if (monthList == null) {
			// Built only once from selectedDate; later calls reuse this list even if selectedDate
			// has changed since.
			monthList = CalendarMonthCache.getInstance().getMonthsFromStart(selectedDate);
		}

		adapter = new CalendarAdapter(getActivity(), monthList, monthCount);
		// Every notifyDataSetChanged, such as the one in onDaySelected, triggers a relayout of the
		// list.
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				super.onChanged();
				listView.requestLayout();
			}
		});

		// The count check keeps repeated setup to a single 10-pixel footer; adding it before
		// setAdapter makes the list wrap the adapter in a HeaderViewListAdapter, which
		// scrollToMonth casts back.
		if (listView.getFooterViewsCount() < 1) {
			View view = new View(getActivity());
			view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 10));
			view.setBackgroundColor(getResources().getColor(R.color.all_page_bg));
			listView.addFooterView(view);
		}

		listView.setAdapter(adapter);
	}

	/**
	 * 列表滚动到指定日期所在的月份
	 * 
	 * @param date
	 */
	protected void scrollToMonth(Calendar date) {
		if (date == null || listView == null || listView.getAdapter() == null) {
			return;
		}

		CalendarAdapter calendarAdapter = (CalendarAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
		List<ArrayList<CalendarDay>> months = calendarAdapter.getMonths();
		// More than 8 entries guarantees that the entry at FIRST_DAY_INDEX exists in the first
		// month.
		if (months.size() > 0 && months.get(0).size() > 8) {
			// Months are counted as year * 12 + month, so December of year Y (11) and January of Y
			// + 1 (0) differ by exactly 1.
			int targetMonth = date.get(Calendar.YEAR) * 12 + date.get(Calendar.MONTH);
			Calendar firstDate = months.get(0).get(FIRST_DAY_INDEX).getDate();
			int monthIndex = targetMonth - (firstDate.get(Calendar.YEAR) * 12 + firstDate.get(Calendar.MONTH));
			int[] offsets = calendarAdapter.getSectionOffsets();
			int position;
			// A target before the first month or after the last falls back to row 0.
			if (monthIndex >= 0 && monthIndex < offsets.length) {
				position = offsets[monthIndex];
			} else {
				position = 0;
			}

			// 今天为本月最后一天且目标为下个月时，位置前移一行
			Calendar now = DateUtil.getCurrentCalendar();
			if (targetMonth - (now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH)) == 1
					&& now.get(Calendar.DAY_OF_MONTH) >= now.getActualMaximum(Calendar.DAY_OF_MONTH)) {
				position--;
			}

			// Stepping back one row from row 0 gives -1; in that case the list is not scrolled.
			if (position >= 0) {
				listView.setSelection(position);
			}
		}
	}

	/**
	 * A month of n entries spans 2 + n / 7 rows; for example 42 entries give 8 rows, so two such
	 * months start at offsets 0 and 8 and getCount is 16.
	 */
	class CalendarAdapter extends BaseAdapter implements View.OnTouchListener {
		private int totalCount;
		private int[] sectionOffsets;
		private List<ArrayList<CalendarDay>> months = new ArrayList<ArrayList<CalendarDay>>();
		private GestureDetector gestureDetector;

		class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				return false;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				return false;
			}
		}

		/**
		 * Keeps a subList view of the first monthCount months; with fewer months than monthCount
		 * the list stays empty and getCount is 0.
		 */
		public CalendarAdapter(Context context, ArrayList<ArrayList<CalendarDay>> months, int monthCount) {
			gestureDetector = new GestureDetector(context, new TouchGestureListener());

			if (months != null && months.size() >= monthCount) {
				this.months = months.subList(0, monthCount);
			}

			computeOffsets();
		}

		private void computeOffsets() {
			totalCount = 0;

			sectionOffsets = new int[months.size()];

			for (int i = 0; i < months.size(); i++) {
				sectionOffsets[i] = totalCount;

				// Integer division drops any entries beyond a multiple of 7.
				totalCount += 2 + months.get(i).size() / 7;
			}
		}

		public List<ArrayList<CalendarDay>> getMonths() {
			return months;
		}

		public int[] getSectionOffsets() {
			return sectionOffsets;
		}

		public void setSectionOffsets(int[] sectionOffsets) {
			this.sectionOffsets = sectionOffsets;
		}

		@Override
		public int getCount() {
			return totalCount;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ArrayList<CalendarDay> days = new ArrayList<CalendarDay>();

			// type is 0, 1 or 2 as described at fillDaysForPosition; days is filled only for type
			// 2.
			int type = fillDaysForPosition(position, days);
			String sectionString = getSectionTitle(position);

			CalendarGridView view = (CalendarGridView) convertView;
			// A recycled row is reused as is; only a newly created one needs linking back to this
			// fragment.
			if (view == null) {
				view = createCalendarView();
				view.setCalendarViewBase(CalendarViewBase.this);
			}

			// Called on every bind, before setData, so subclasses can restyle reused views.
			prepareCalendarView(view);

			view.setData(position, days, type, sectionString);
			view.setOnTouchListener(this);
			view.setClickable(true);

			return view;
		}

		/** 月份标题 */
		private String getSectionTitle(int position) {
			// With offsets [0, 8, 16], position 10 passes i = 0 and 1 and stops at i = 2, giving
			// section 1 and row 2, so no title. Position 8 gives row 0 and a title. Position 20
			// lies past the last offset and maps to section 2, row 4.
			int section = 0;
			int index = 0;
			for (int i = 0; i < sectionOffsets.length; i++) {
				if (position < sectionOffsets[i]) {
					section = i - 1;

					if (section >= 0) {
						position -= sectionOffsets[section];
						index = section;
					}
					break;
				}
				if (position < sectionOffsets[sectionOffsets.length - 1]) {
					continue;
				}

				section = sectionOffsets.length - 1;
				if (section >= 0) {
					position -= sectionOffsets[section];
					index = section;
				}
				break;
			}

			// Calendar.MONTH is zero-based, hence the + 1; the entry at FIRST_DAY_INDEX dates the
			// month.
			return (position == 0 && months.get(index).size() > FIRST_DAY_INDEX) ? months.get(index).get(FIRST_DAY_INDEX).getDate().get(Calendar.YEAR) + "年"
					+ (months.get(index).get(FIRST_DAY_INDEX).getDate().get(Calendar.MONTH) + 1) + "月" : "";
		}

		/** 返回行类型：0 为月份标题行，1 为日期前的表头行，2 为日期行 */
		private int fillDaysForPosition(int position, ArrayList<CalendarDay> days) {
			// Same lookup as getSectionTitle, except that a section below 0 is clamped to 0.
			int section = 0;
			for (int i = 0; i < sectionOffsets.length; i++) {
				if (position < sectionOffsets[i]) {
					section = i - 1;

					if (section >= 0) {
						position -= sectionOffsets[section];
					} else {
						section = 0;
					}

					break;
				}
				if (position < sectionOffsets[sectionOffsets.length - 1]) {
					continue;
				}

				section = sectionOffsets.length - 1;
				if (section >= 0) {
					position -= sectionOffsets[section];
				} else {
					section = 0;
				}
				break;
			}

			// Row r of a month copies entries (r - 2) * 7 to (r - 2) * 7 + 6, so row 2 takes
			// entries 0 to 6 and row 3 takes 7 to 13.
			if (position > 1) {
				ArrayList<CalendarDay> dayList = new ArrayList<CalendarDay>();
				for (int i = 0; i < 7; i++) {
					dayList.add(months.get(section).get((position - 2) * 7 + i));
				}

				days.addAll(dayList);

				return 2;
			} else if (position == 1) {
				return 1;
			} else if (position == 0) {
				return 0;
			}

			// Reached only for a negative position.
			return 2;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The detector reports true here only when a tap completes, since onSingleTapUp alone
			// returns true; other events return false so the list can still scroll and fling, and
			// a disabled list ignores all touches.
			if (!listView.isEnabled() || !gestureDetector.onTouchEvent(event)) {
				return false;
			}

			CalendarGridView view = (CalendarGridView) v;

			// Only date rows (type 2) can select a day; a tap on a title or header row is consumed
			// without effect.
			if (view.getType() == 2) {
				CalendarDay day = view.getDayAtX(event.getX());

				// Entries that are null or fail isInMonth are ignored.
				if (day != null && day.isInMonth()) {
					notifyDaySelected(day);
				}
			}
			return true;
		}

		private void notifyDaySelected(CalendarDay day) {
			onDaySelected(day);
		}
	}

	/**
	 * 单日期监听
	 * 
	 */
	public interface OnSingleDateSelectedListener {
		public void onSingleDateSelected(Calendar date);
	}

	/**
	 * 时间段监听
	 * 
	 */
	public interface OnRangeSelectedListener {
		public void onRangeSelected(Calendar start, Calendar end);
	}

	public interface OnViewModelSelectedListener {

		void onViewModelSelected(ViewModel viewModel);
	}

	public interface OnPriceSelectedListener {
		void onPriceSelected(FunBusinessBean BusinessBean);
	}

	@Override
	public void onSingleBtnClick(String tag) {
		// A tap on the single-button "error dialog" closes the host only when it is a
		// CalendarSelectActivity.
		if (StringUtil.emptyOrNull(tag)) {
			return;
		}

		// Operate the dialog
		if (tag.equals("error dialog") && getActivity() != null) {
			if (getActivity() instanceof CalendarSelectActivity) {
				getActivity().finish();
			}
		}
	}

	@Override
	public void onPositiveBtnClick(String tag) {
		if (StringUtil.emptyOrNull(tag)) {
			return;
		}

		// Operate the dialog
		if ("error dialog with call".equals(tag)) {
			// Dials the service number first, then closes the calendar activity.
			PhoneDialer.dial(ServicePhone.getServicePhone(), true, mCtripBaseActivity);
			if (getActivity() != null && getActivity() instanceof CalendarSelectActivity) {
				getActivity().finish();
			}
		}
	}

	@Override
	public void onNegtiveBtnClick(String tag) {
		// Declining the call dialog also closes the calendar activity.
		if (StringUtil.emptyOrNull(tag)) {
			return;
		}

		// Operate the dialog
		if ("error dialog with call".equals(tag) && getActivity() != null) {
			if (getActivity() instanceof CalendarSelectActivity) {
				getActivity().finish();
			}
		}
	}

	/**
	 * setupAdapter passes this to CalendarMonthCache.getMonthsFromStart the first time it builds
	 * monthList.
	 */
	protected Calendar selectedDate = null;
	protected Calendar returnDate = null;

	protected Calendar departDate = null;

}
