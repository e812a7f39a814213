/*
 * Lists fields as tee-time results, using FieldListAdapter's rows with a holder that hides
 * distance and icon, shows the city and adds a time window. The window spans half an hour either
 * side of the field's tee time, shown as hour:minute text.
 */
package com.ctrip.fun.adapter.field;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ctrip.fun.adapter.FieldListAdapter;
import com.ctrip.fun.enumclass.GolfSortType;
import com.garnemex.golf.R;

import ctrip.business.field.model.FieldListModel;

public class FieldTeeTimeAdapter extends FieldListAdapter {

    public FieldTeeTimeAdapter(Context context, GolfSortType sortType, boolean isGlobalOrder) {
        super(context, sortType, isGlobalOrder);
    }

    @Override
    protected FieldBaseHolder createHolder(View view) {
        return new TeeTimeHolder(view);
    }

    private class TeeTimeHolder extends FieldDetailHolder {

        private TextView timeText;

        public TeeTimeHolder(View view) {
            super(view);

            // Each of these views is changed only when present. timeText below has no null check,
            // so the row layout needs a field_txt view.
            if (distance != null) {
                distance.setVisibility(View.GONE);
            }
            if (city != null) {
                city.setVisibility(View.VISIBLE);
            }
            if (icon != null) {
                icon.setVisibility(View.GONE);
            }

            timeText = (TextView) view.findViewById(R.id.field_txt);
            timeText.setVisibility(View.VISIBLE);
        }

        @Override
        public void bind(FieldListModel model, int position) {
            super.bind(model, position);

            timeText.setText(new StringBuilder(formatTeeTimeRange(model.teeTime, 0 - 30)).append(
                    "-").append(formatTeeTimeRange(model.teeTime, 30)).toString());
        }

        /**
         * Adds the offset to the tee time, treated as minutes, and clamps the result to 0 through
         * 1440. A tee time of 480 gives 7:30-8:30. A tee time of 10 starts at 0:0, and 1430 ends
         * at 24:0. Minutes are not zero-padded, so 545 prints as 9:5.
         */
        private String formatTeeTimeRange(int defaultTeeTime, int minG) {
            // 格式化用，小时内，如果超过24小时，直接显示24小时
            int temp = defaultTeeTime + minG;
            if (temp < 0) {
                temp = 0;
            }
            if (temp > 24 * 60) {
                temp = 24 * 60;
            }
            int hour = temp / 60;
            int min = temp - hour * 60;
            return new StringBuilder(String.valueOf(hour)).append(":").append(min).toString();
        }
    }
}
