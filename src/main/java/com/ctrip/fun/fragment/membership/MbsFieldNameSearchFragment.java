/*
 * Searches membership golf fields by keyword through the inherited search screen. Results come
 * from sendGetMbsCompareFieldList in pages of 20, sorted by tradeNums in descending order, and are
 * filtered by the cityId from the arguments. Tapping a suggestion either returns the chosen field
 * to the caller, when chooseCallback is set, or opens that field's area tabs and closes this
 * screen.
 */
package com.ctrip.fun.fragment.membership;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ctrip.fun.adapter.field.MbsFieldAdapter;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.fragment.field.FieldNameSearchFragment;

import ctrip.business.mbs.MbsFieldListReponse;
import ctrip.business.mbs.model.MbsFieldModel;
import ctrip.business.storage.DestinationDbUtils;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.util.List;

public class MbsFieldNameSearchFragment extends FieldNameSearchFragment{
	
	private int cityId;
	private String cityName;
	/**
	 * When true, a tapped field is returned to the calling screen instead of opening its detail
	 * tabs.
	 */
	private boolean chooseCallback;
	public static final String CHOOSE_CALLBACK_KEY = "KEY_CHOOSE_CALLBACK";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			this.cityId = bundle.getInt("KEY_CITY_ID");
			this.cityName = bundle.getString("KEY_CITY_NAME");
			// Missing keys give the Bundle defaults: cityId 0, a null cityName and chooseCallback
			// false.
			this.chooseCallback = bundle.getBoolean("KEY_CHOOSE_CALLBACK");
		}
	}


	@Override
	public ArrayAdapter<?> createAdapter() {
		this.courseAdapter = new MbsFieldAdapter(getActivity());
		return this.courseAdapter;
	}

	@Override
	protected void onLoadMore(final int page) {
		int pageSize = 20;
		String sort = "tradeNums";
		String order = "DESC";
		ModuleManager.getGolfSender().sendGetMbsCompareFieldList(new IHttpSenderCallBack() {
			@Override
			public void onSuccess(Object sender) {
				MbsFieldListReponse reponse = (MbsFieldListReponse) sender;
				handleResponse(reponse);
			}

			private void handleResponse(MbsFieldListReponse reponse) {
				List<MbsFieldModel> fields = reponse.result;
				onSearchResult(fields, reponse.count, page == 0);
			}

			@Override
			public void onFail(ErrorResponseModel errorDataModel) {
				if (!isInValid()) {
					// On failure the screen falls back to suggestions, but only while isInValid
					// reports false.
					showSuggestions();
				}
			}
		}, cityId, keyword, page, pageSize, sort, order);
	}

	@Override
	public void onSuggestionItemClick(ListView list, View convertView, int position, long id) {
		MbsFieldAdapter adapter = (MbsFieldAdapter) unwrapAdapter(list);
		MbsFieldModel model = adapter.getItem(position);
		if (model != null)
			if (this.chooseCallback) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("KEY_TITLE", model);
				finishAcitivity("KEY_TITLE", bundle);
			} else {
				Bundle bundle = new Bundle();
				bundle.putInt("KEY_COURSE_ID", model.courseId);
				bundle.putString("KEY_COURSE_NAME", model.courseName);
				bundle.putInt("KEY_CITY_ID", model.cityId);
				// The city name is looked up in the local destination store by the field's own
				// cityId, not taken from the arguments.
				bundle.putString("KEY_CITY_NAME", DestinationDbUtils.getCityByDestId(model.cityId).cityName);
				GenericFragmentActivity.startFragment(getActivity(), MbsAreaTabFragment.class, bundle);
				// This activity is finished after the area tabs start, so the search screen leaves
				// the back stack.
				getActivity().finish();
			}
	}

	@Override
	protected void onEmptyInput(ListView list) {

	}

	@Override
	public void onSearchClick(View view) {
		// The search button closes the screen.
		getActivity().finish();
	}
}
