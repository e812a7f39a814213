/*
 * Shows city suggestions as single text rows. Each row is inflated from com_search_suggest_item
 * and filled with the city name of the item at its position. A CityHolder kept in the row's tag
 * caches the text view, so a recycled row skips the lookup.
 */
package com.ctrip.fun.adapter.field;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ctrip.fun.adapter.CompatArrayAdapter;
import com.garnemex.golf.R;

import ctrip.business.field.model.FieldCityModel;

public class CityListAdapter extends CompatArrayAdapter<FieldCityModel> {

    private LayoutInflater inflater;

    private int themeColor;

    public CityListAdapter(Context context) {
        super(context, 0);

        inflater = LayoutInflater.from(context);

        themeColor = context.getResources().getColor(R.color.golf_theme_color);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the root view is not attached here and takes no
            // layout parameters from the list.
            convertView = inflater.inflate(R.layout.com_search_suggest_item, null);
            holder = new CityHolder();
            holder.contentText = (TextView) convertView.findViewById(R.id.content);

            convertView.setTag(holder);
        } else {
            holder = (CityHolder) convertView.getTag();
        }

        FieldCityModel model = getItem(position);
        holder.contentText.setText(model.cityName);
        return convertView;
    }

    class CityHolder {
        TextView contentText;
    }
}
