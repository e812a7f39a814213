/*
 * Lists course names in single text rows, using the search-suggestion row layout. Each row's text
 * view is cached in an MbsFieldHolder set as the view's tag. Every getView call writes the course
 * name of the item at that position into it.
 */
package com.ctrip.fun.adapter.field;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ctrip.fun.adapter.CompatArrayAdapter;
import com.garnemex.golf.R;

import ctrip.business.mbs.model.MbsFieldModel;

public class MbsFieldAdapter extends CompatArrayAdapter<MbsFieldModel> {

    private LayoutInflater inflater;

    public MbsFieldAdapter(Context context) {
        super(context, 0);

        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MbsFieldHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.com_search_suggest_item, null);
            holder = new MbsFieldHolder();
            holder.contentText = (TextView) convertView.findViewById(R.id.content);

            convertView.setTag(holder);
        } else {
            holder = (MbsFieldHolder) convertView.getTag();
        }

        // courseName is read without a check, so a null item at this position would throw here.
        MbsFieldModel model = getItem(position);
        holder.contentText.setText(model.courseName);

        return convertView;
    }

    class MbsFieldHolder {
        TextView contentText;
    }
}
