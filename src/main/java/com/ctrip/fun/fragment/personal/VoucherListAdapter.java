/*
 * Turns PersonVouchersModel items into list rows that show the amount, the validity dates and a
 * usage state. getView reuses rows through a VoucherViewHolder stored as the row's tag.
 * createItemView and createViewHolder are protected hooks, so a subclass can replace the row
 * layout and its holder together. bind picks the row background and the status badge from the used
 * and overdue flags.
 */
package com.ctrip.fun.fragment.personal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ctrip.fun.adapter.CompatArrayAdapter;
import com.ctrip.fun.enumclass.GolfSortType;
import com.garnemex.golf.R;

import ctrip.business.user.PersonVouchersModel;

/**
 * 我的/抵用券列表适配
 *
 */
public class VoucherListAdapter extends CompatArrayAdapter<PersonVouchersModel> {
    
    private LayoutInflater inflater;
    private final GolfSortType sortType;
    
    public VoucherListAdapter(Context context, GolfSortType sortType) {
        super(context, 0);
        this.sortType = sortType;
        inflater = LayoutInflater.from(context);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VoucherViewHolder holder;
        if (convertView == null) {
            convertView = createItemView(parent);
            // The holder is stored as the tag, so the recycled-row branch can cast it back without
            // looking up views again.
            holder = createViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VoucherViewHolder)convertView.getTag();
        }
        
        
        PersonVouchersModel model = getItem(position);
        if (model != null) {
            holder.bind(model);
        }
        
        
        return convertView;
    }

    /**
     * An override must return a view containing the ids that the holder from createViewHolder
     * looks up.
     */
    protected View createItemView(ViewGroup parent) {
        return inflater.inflate(R.layout.person_voucher_list_item, parent, false);
    }

    protected VoucherViewHolder createViewHolder(View view) {
        return new VoucherViewHolder(view);
    }
    
    
    /**
     * 抵用券条目对象
     *
     */
    public class VoucherViewHolder {
        protected LinearLayout layout;
        protected TextView priceView;
        protected TextView fromDateView;
        protected TextView toDateView;
        protected ImageView overdueImage;
        
        public VoucherViewHolder(View convertView) {
            layout = (LinearLayout)convertView.findViewById(R.id.voucher_layout_one);
            priceView = (TextView)convertView.findViewById(R.id.price_txt);
            fromDateView = (TextView)convertView.findViewById(R.id.from_date_txt);
            toDateView = (TextView)convertView.findViewById(R.id.to_date_txt);
            overdueImage  = (ImageView)convertView.findViewById(R.id.overdue_img);
        }
        
        public void bind(PersonVouchersModel model) {
            // The cast truncates the amount, so 49.9 is shown as "49".
            priceView.setText((int) model.amount + "");
            fromDateView.setText(model.startUseDate);
            toDateView.setText(model.endUseDate);
            // The badge is made visible first because a recycled row may still have it hidden from
            // an earlier unused, valid voucher.
            overdueImage.setVisibility(View.VISIBLE);
            // The checks run in order: unused and overdue gives the grey background with the
            // overdue badge; used == 1 gives the grey background with the used badge whatever
            // overdue is; every other combination gets the active background with no badge.
            if(model.used==0 && model.overdue == 1){//未使用且已过期
                layout.setBackgroundResource(R.drawable.voucher_nouse);
                overdueImage.setImageResource(R.drawable.voucher_overdue);
            }else if(model.used == 1){//已使用
                layout.setBackgroundResource(R.drawable.voucher_nouse);
                overdueImage.setImageResource(R.drawable.voucher_hasuse);
            }else{
                layout.setBackgroundResource(R.drawable.voucher_use);
                overdueImage.setVisibility(View.GONE);
            }
            
        }
    }
}
