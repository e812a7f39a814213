/*
 * Shows the same flash-sale rows as its parent but inflates quick_buy_res_item, which must hold
 * every id the parent's ItemHolder looks up.
 */
package com.ctrip.fun.adapter;

import android.content.Context;
import android.view.View;

import com.garnemex.golf.R;

public class ResourceQuickBuyAdapter extends QuickBuyAdapter
{
    public ResourceQuickBuyAdapter(Context context)
    {
        super(context);
    }
    
    @Override
    protected View createItemView()
    {
        return this.inflater.inflate(R.layout.quick_buy_res_item, null);
    }
}
