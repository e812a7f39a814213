/*
 * Lets the user pick a city by typing part of its name. initSearch loads the city list from the
 * local destination database into the inherited params map, keyed by normalized name. doSearch
 * filters that same map for each keyword and refills the list. A tap on a result closes the
 * screen, returning the chosen city together with the city type received in the arguments.
 */
package com.ctrip.fun.fragment.field;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.ctrip.fun.adapter.field.CityListAdapter;
import com.ctrip.fun.fragment.AbsSearchFragment;
import com.ctrip.fun.util.StringUtil2;
import com.ctrip.fun.widget.CommonListView;

import ctrip.business.field.model.FieldCityModel;
import ctrip.business.storage.DestinationDbUtils;
import ctrip.business.viewmodel.FieldCityModelForCityList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FieldCitySearchFragment extends AbsSearchFragment {

    /**
     * Reused buffer of matches for the current keyword; it is cleared at the start of every
     * search.
     */
    private List<FieldCityModel> cityList = new ArrayList<FieldCityModel>();
    /**
     * City type read from the KEY_CITY_TYPE argument. It stays 0 when there are no arguments and
     * is sent back unchanged with the picked city.
     */
    private int cityType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public ArrayAdapter<?> createAdapter() {
        return new CityListAdapter(getActivity());
    }

    @Override
    public void initSearch() {
        Bundle args = getArguments();
        if (args != null) {
            cityType = args.getInt("KEY_CITY_TYPE");
        }
        List<FieldCityModelForCityList> citys = DestinationDbUtils.getCityList();
        for (FieldCityModelForCityList city : citys) {
            // Only cities with a positive id become searchable. Names are normalized the same way
            // as keywords so both sides compare alike, and when two cities share a normalized name
            // only the later one is kept.
            if (city.cityId > 0) {
                String name = StringUtil2.normalize(city.cityName);
                params.put(name, city);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inputView.setHint("输入城市关键字");
        suggestList.setLoadingText("");
    }

    @Override
    protected void doSearch(EditText input, CommonListView list, String keyword) {
        String truckKey = StringUtil2.normalize(keyword);

        CityListAdapter adapter = (CityListAdapter) unwrapAdapter(list);
        adapter.clear();
        // the keyword is matched literally, so regex characters in the input cannot break the search
        Pattern pattern = Pattern.compile(Pattern.quote(truckKey), Pattern.CASE_INSENSITIVE);
        cityList.clear();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Matcher matcher = pattern.matcher(entry.getKey());
            // find() looks for the keyword anywhere in the key, ignoring case, so a keyword of
            // "zhou" selects both "hangzhou" and "zhouzhuang".
            if (matcher.find()) {
                FieldCityModel p = (FieldCityModel) entry.getValue();
                cityList.add(p);
            }
        }

        // The adapter was cleared before matching, so these results replace the old ones. Every
        // match is added at once, which is why the load-more footer is hidden.
        showResults();
        adapter.addAll(cityList);
        list.hideLoadMore();
    }

    @Override
    public void onSuggestionItemClick(ListView list, View view, int position, long id) {
        CityListAdapter arrayAdapter = (CityListAdapter) unwrapAdapter(list);
        FieldCityModel city = arrayAdapter.getItem(position);
        // A null item is ignored, and the screen stays open.
        if (city != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_CITY_MODE", city);
            bundle.putInt("KEY_CITY_TYPE", cityType);
            finishAcitivity("KEY_CITY_MODE", bundle);
        }
    }

}
