/*
 * Shows a static voucher explanation screen: it inflates the layout, makes the navigation bar's
 * left button send a back event, and puts a fixed title into the explanation text view.
 */
package com.ctrip.fun.fragment.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

/**
 * 抵用券说明页面
 *
 */
public class VoucherInstrFragment extends CtripBaseFragment {
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
            Bundle savedInstanceState) {            
        View view = inflater.inflate(R.layout.voucher_instr_layout, null);
        NavigationLayout navigation = (NavigationLayout) view.findViewById(R.id.navigation);
        navigation.setLeftClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendKeyBackEvent();
            }
            
        });
        TextView voucherInstr = (TextView)view.findViewById(R.id.voucher_instr);
        // The text is set in code, so it replaces whatever the layout declares for this view.
        voucherInstr.setText("抵用券说明");
        return view;
    }

}
