/*
 * Base screen for a paged order list: it reads the order type from its arguments, inflates a list
 * with a loading layout and a navigation bar, and wires a ListPagingHelper to an adapter made by
 * the subclass. Subclasses supply createAdapter and onPageLoaded, and the helper calls
 * onPageLoaded for each page. Load errors come back through onError, which hands them to the
 * helper to display. Row clicks are debounced and go to onItemClicked. OrderAdapter gives
 * subclasses a view-holder list adapter whose rows they fill by overriding bind.
 */
package com.ctrip.fun.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.ctrip.fun.adapter.CompatArrayAdapter;
import com.ctrip.fun.enumclass.OrderType;
import com.ctrip.fun.fragment.dialog.ButtonClickListener;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.ListPagingHelper;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.CommonListView;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

import ctrip.sender.ErrorResponseModel;

public abstract class AbsOrderListFragment extends AbsPayFragment implements ButtonClickListener {
	protected OrderType orderType;
	protected ListPagingHelper listController;
	protected CompatArrayAdapter<?> adapter;

	public static final String ORDER_TYPE_KEY = "KEY_ORDER_TYPE";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// The argument holds the enum ordinal, so 0 gives the first OrderType constant; an int
			// outside the constants' range throws ArrayIndexOutOfBoundsException.
			orderType = OrderType.values()[bundle.getInt(ORDER_TYPE_KEY)];
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.field_order_list_layout, null);
		initNavigation(view);
		CtripLoadingLayout loadingLayout = (CtripLoadingLayout) view.findViewById(R.id.loading);
		CommonListView listView = (CommonListView) view.findViewById(R.id.list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clicks that UiUtil.isRapidClick flags are dropped before they reach
				// onItemClicked.
				if (!UiUtil.isRapidClick()) {
					onItemClicked(parent, position);
				}
			}
		});
		adapter = createAdapter();
		listController = new ListPagingHelper();
		listController.setLoadingLayout(loadingLayout);
		listController.setAdapter(adapter);
		listController.setLoadingLayout(loadingLayout);
		listController.setListView(listView);
		listController.setPromptText(getResources().getString(R.string.no_more));
		// Each page request from the helper, with its page number and reload flag, is forwarded to
		// the subclass's onPageLoaded.
		listController.setPageLoader(new ListPagingHelper.PageLoader() {
			@Override
			public void loadPage(int page, boolean reload) {
				onPageLoaded(page, reload);
			}
		});
		// Called only after the adapter, views, prompt text and page loader are set, so whatever
		// load it starts finds them in place.
		listController.refresh();

		return view;
	}

	protected void onItemClicked(AdapterView<?> parent, int position) {
	}

	private void initNavigation(View view) {
		NavigationLayout navi = (NavigationLayout) view.findViewById(R.id.navigation);
		navi.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendKeyBackEvent();
			}
		});
		// Reads orderType, so onCreate must have set it from the arguments before the view is
		// built.
		navi.setTitleTxt(orderType.getTitle());
	}

	protected abstract CompatArrayAdapter<?> createAdapter();

	protected abstract void onPageLoaded(int page, boolean reload);

	/**
	 * Replaces the error's message with the text from ErrorMessages before the helper displays it;
	 * nothing happens when isInValid reports true.
	 */
	protected void onError(ErrorResponseModel error) {
		if (!isInValid()) {
			error.message = ErrorMessages.getErrorMessage(error);
			listController.showError(error);
		}
	}

	@Override
	public void onPositiveBtnClick(String tag) {
	}

	@Override
	public void onNegtiveBtnClick(String tag) {
	}

	/**
	 * Rows inflate R.layout.order_widget and reuse recycled views, keeping each row's
	 * OrderViewHolder in the view tag so the findViewById lookups run once per row view.
	 */
	public class OrderAdapter<T> extends CompatArrayAdapter<T>{
		private LayoutInflater inflater;

		public OrderAdapter(Context context) {
			// Resource id 0 is passed because getView inflates its own layout.
			super(context, 0);
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			OrderViewHolder viewHolder;
			if(convertView == null){
				convertView = inflater.inflate(R.layout.order_widget, parent,false);
				viewHolder = createViewHolder(convertView);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (OrderViewHolder)convertView.getTag();
			}
			viewHolder.bind(getItem(position));
			return convertView;
		}

		/**
		 * Subclasses override this to return a subclass of OrderViewHolder whose bind fills the
		 * row.
		 */
		protected OrderViewHolder createViewHolder(View convertView){
			return new OrderViewHolder(convertView);
		}


		public class OrderViewHolder{
			protected TextView nameView;
			protected TextView fieldView;
			protected TextView playTimeView;
			protected TextView stateView;
			protected TextView priceView;
			protected View actionLayout;
			protected Button action1Button;
			protected Button action2Button;

			/**
			 * Read from the enclosing fragment's resources each time a holder is created, so the
			 * fragment must be attached at that point.
			 */
			protected int titleColor = AbsOrderListFragment.this.getResources().getColor(R.color.golf_title_color);

			protected OrderViewHolder(View view) {
				nameView = (TextView)view.findViewById(R.id.order_name);
				fieldView = (TextView)view.findViewById(R.id.order_field);
				playTimeView = (TextView)view.findViewById(R.id.play_time);
				stateView = (TextView)view.findViewById(R.id.order_state);
				priceView = (TextView)view.findViewById(R.id.price);
				actionLayout = view.findViewById(R.id.action_layout);
				action1Button = (Button)view.findViewById(R.id.action_1);
				action2Button = (Button)view.findViewById(R.id.action_2);
			}

			/**
			 * Empty here, so rows keep the layout's default content unless a subclass overrides
			 * it.
			 */
			public void bind(T data){
			}
		}
	}
}
