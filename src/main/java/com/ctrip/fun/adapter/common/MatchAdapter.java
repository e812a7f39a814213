/*
 * Shows match entries in a list. Each row is inflated from match_item and filled with the match's
 * name, start date, course name and lowest product price. getView recycles rows through a
 * MatchHolder stored in the view's tag and hands binding to it. createItemView and
 * createViewHolder are protected hooks, so a subclass can swap the row layout or the holder. The
 * sort type given at construction decides whether the price view is forced visible.
 */
package com.ctrip.fun.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ctrip.fun.adapter.CompatArrayAdapter;
import com.ctrip.fun.enumclass.GolfSortType;
import com.ctrip.fun.util.PriceFormatter;
import com.garnemex.golf.R;

import ctrip.business.score.model.MatchModel;
import ctrip.business.score.model.MatchProductModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MatchAdapter extends CompatArrayAdapter<MatchModel> {
    private LayoutInflater inflater;
    private int textColor;

    private final GolfSortType sortType;

    private double minPrice;

    public MatchAdapter(Context context, GolfSortType sortType) {
        super(context, 0);
        this.sortType = sortType;

        inflater = LayoutInflater.from(context);
        textColor = context.getResources().getColor(R.color.golf_small_txt_color);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MatchHolder holder;
        // A fresh row is inflated and gets its holder as the tag. A recycled row already carries
        // its holder, so the view lookups in MatchHolder run once per inflated row.
        if (convertView == null) {

            convertView = createItemView(parent);
            holder = createViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MatchHolder) convertView.getTag();
        }

        MatchModel model = getItem(position);
        // A null item leaves the row showing whatever it was last bound to.
        if (model != null) {
            holder.bind(model, position);
        }

        return convertView;
    }

    protected View createItemView(ViewGroup parent) {
        return inflater.inflate(R.layout.match_item, parent, false);
    }

    protected MatchHolder createViewHolder(View v) {
        return new MatchHolder(v);
    }

    /**
     * Declared as an inner class so that bind can read the adapter's sortType.
     */
    public class MatchHolder {
        protected TextView nameText;
        protected TextView timeText;
        protected TextView addressText;
        protected TextView priceText;
        protected TextView paymentText;
        protected TextView freePriceText;

        public MatchHolder(View view) {
            nameText = (TextView) view.findViewById(R.id.match_name);
            timeText = (TextView) view.findViewById(R.id.match_time);
            addressText = (TextView) view.findViewById(R.id.match_address);
            priceText = (TextView) view.findViewById(R.id.price);
            paymentText = (TextView) view.findViewById(R.id.mode_of_payment);
            freePriceText = (TextView) view.findViewById(R.id.free_price);
        }

        public void bind(MatchModel match, int position) {
            // The start time is formatted with the pattern yyyy-MM-dd, and a new formatter is made
            // on each bind.
            SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd");
            Date mDate = new Date(match.gameStartTime);
            String mMatchTime = mFormatter.format(mDate);

            timeText.setText(mMatchTime);
            addressText.setText(match.courseName);

            nameText.setText(match.gameName);

            // For any other sort type the visibility is left untouched, so the price view keeps
            // whatever the layout or an earlier bind set.
            if (sortType == GolfSortType.MATCH_NEW) {
                priceText.setVisibility(View.VISIBLE);
            }

            List<MatchProductModel> mList = match.gamePriceList;
            // With no products the price text is cleared, so the row shows no price.
            if (mList == null || mList.size() == 0) {
                // 没有产品还是不显示吧
                priceText.setText("");
                return;
            } else {
                // Starts from the first product's price and keeps the smallest one. For prices
                // 300, 180 and 250 the row shows 180, formatted by PriceFormatter with false as
                // the second argument.
                double mMinPrice = mList.get(0).price;
                for (MatchProductModel haveChoiceModel : mList) {
                    if (haveChoiceModel.price < mMinPrice) {
                        mMinPrice = haveChoiceModel.price;
                    }
                }
                priceText.setText(PriceFormatter.formatPrice(mMinPrice, false));
                return;
            }
        }
    }
}
