/*
 * Shows frequently used field info through FieldListAdapter, swapping in its own row layout and a
 * holder that fills only the field name and the details.
 */
package com.ctrip.fun.adapter.field;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ctrip.fun.adapter.FieldListAdapter;
import com.garnemex.golf.R;

import ctrip.business.field.model.FieldListModel;

public class FieldUsualInfoAdapter extends FieldListAdapter {

    public FieldUsualInfoAdapter(Context context) {
        super(context);
    }

    @Override
    protected View inflateItemView(ViewGroup parent) {
        return inflater.inflate(R.layout.field_usual_info_layout, parent, false);
    }

    @Override
    protected FieldBaseHolder createHolder(View view) {
        return new UsualInfoHolder(view);
    }

    private class UsualInfoHolder extends FieldDetailHolder {
        public UsualInfoHolder(View view) {
            super(view);
        }

        @Override
        protected void initViews(View view) {
            name = (TextView) view.findViewById(R.id.field_name);
            holesInfo = (TextView) view.findViewById(R.id.holes_info);
        }

        @Override
        public void bind(FieldListModel model, int position) {

            // super.bind is not called, so the row gets only the name and whatever bindDetails
            // sets.
            name.setText(model.name);
            bindDetails(model);
        }
    }
}
