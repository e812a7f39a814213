/*
 * Lists contact names in an AdapterView, one row per entry of the list handed to the constructor.
 * getView builds each row in code as a full-width TextView of fixed height with a shared text
 * appearance, and picks the background by position so the first row looks different from the rest.
 */
package com.ctrip.fun.adapter.common;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ctrip.fun.model.ContactPersonModel;
import com.garnemex.golf.R;

import ctrip.business.util.DeviceUtil;

import java.util.ArrayList;

public class ContactAdapter extends BaseAdapter {

    private ArrayList<ContactPersonModel> contacts = new ArrayList<ContactPersonModel>();
    private Context context;

    public ContactAdapter(ArrayList<ContactPersonModel> contacts, Context context) {
        // The caller's list replaces the empty default and is read on every call, so getCount,
        // getItem and getView all follow its current contents.
        this.contacts = contacts;
        this.context = context;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView is made on every call and convertView is not used, so nothing carries
        // over from a previously shown row.
        TextView txt = new TextView(context);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                DeviceUtil.getPixelFromDip(50));
        txt.setTextAppearance(context, R.style.golf_normal_title_txt);
        txt.setLayoutParams(layoutParams);

        // Row 0 gets no_rect_selector as its background, and every later row gets
        // top_line_background_selector.
        if (position != 0) {
            txt.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.top_line_background_selector));
        } else {
            txt.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.no_rect_selector));
        }

        txt.setGravity(Gravity.CENTER_VERTICAL);
        txt.setText(contacts.get(position).name);

        return txt;
    }

}
