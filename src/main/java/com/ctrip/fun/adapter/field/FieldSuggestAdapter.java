/*
 * Shows field suggestions as single text rows from the com_search_suggest_item layout, each
 * holding the name of the field at its position. Rows are recycled through a FieldListHolder
 * stored in the view's tag, so the content view is looked up only when a row is first inflated.
 */
package com.ctrip.fun.adapter.field;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ctrip.fun.adapter.CompatArrayAdapter;
import com.garnemex.golf.R;

import ctrip.business.field.model.FieldListModel;

public class FieldSuggestAdapter extends CompatArrayAdapter<FieldListModel> {

    private LayoutInflater inflater;

    private int themeColor;

    public FieldSuggestAdapter(Context context) {
        super(context, 0);

        inflater = LayoutInflater.from(context);

        themeColor = context.getResources().getColor(R.color.golf_theme_color);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FieldListHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.com_search_suggest_item, null);
            holder = new FieldListHolder();
            holder.contentText = (TextView) convertView.findViewById(R.id.content);

            convertView.setTag(holder);
        } else {
            holder = (FieldListHolder) convertView.getTag();
        }

        FieldListModel model = getItem(position);
        // Each bind overwrites the text of the recycled row, so no earlier name remains visible.
        holder.contentText.setText(model.name);
        return convertView;
    }

    class FieldListHolder {
        TextView contentText;
    }
}
