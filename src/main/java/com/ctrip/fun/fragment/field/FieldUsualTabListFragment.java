package com.ctrip.fun.fragment.field;

import com.ctrip.fun.adapter.FieldListAdapter;
import com.ctrip.fun.adapter.field.FieldUsualInfoAdapter;
import com.ctrip.fun.fragment.FieldTabListFragment;

/**
 * Tab list whose rows use FieldUsualInfoAdapter, which takes only the context.
 */
public class FieldUsualTabListFragment extends FieldTabListFragment {

    @Override
    protected FieldListAdapter createAdapter() {
        return new FieldUsualInfoAdapter(getActivity());
    }

}
