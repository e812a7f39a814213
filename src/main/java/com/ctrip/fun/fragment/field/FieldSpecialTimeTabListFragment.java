package com.ctrip.fun.fragment.field;

import com.ctrip.fun.adapter.FieldListAdapter;
import com.ctrip.fun.adapter.field.FieldTeeTimeAdapter;
import com.ctrip.fun.fragment.FieldTabListFragment;

/**
 * Tab list whose rows use FieldTeeTimeAdapter, passing along the inherited sortType and
 * showDistance.
 */
public class FieldSpecialTimeTabListFragment extends FieldTabListFragment {

    @Override
    protected FieldListAdapter createAdapter() {
        return new FieldTeeTimeAdapter(getActivity(), sortType, showDistance);
    }

}
