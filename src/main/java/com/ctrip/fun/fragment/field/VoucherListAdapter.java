/*
 * Renders PersonVouchersModel rows with the amount, the validity dates, a check mark for one
 * selected position and a background chosen by whether the voucher is still usable. The selected
 * position is set from outside through setSelectedPosition and shows only after the caller
 * refreshes the list.
 */
package com.ctrip.fun.fragment.field;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ctrip.fun.adapter.CompatArrayAdapter;
import com.garnemex.golf.R;

import ctrip.business.user.PersonVouchersModel;

public class VoucherListAdapter extends CompatArrayAdapter<PersonVouchersModel> {
	private LayoutInflater inflater;
	/**
	 * Position whose row shows the selected check image; -1 marks none.
	 */
	private int selectedPosition = -1;

	public VoucherListAdapter(Context context) {
		super(context, 0);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VoucherViewHolder holder = null;
		// New rows inflate the item layout and cache their views in a VoucherViewHolder tag;
		// recycled rows reuse that holder.
		if (convertView == null) {
			holder = new VoucherViewHolder();
			convertView = inflater.inflate(R.layout.person_voucher_list_item, null);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.voucher_layout_one);
			holder.checkImage = (ImageView) convertView.findViewById(R.id.check_img);
			holder.priceText = (TextView) convertView.findViewById(R.id.price_txt);
			holder.fromDateText = (TextView) convertView.findViewById(R.id.from_date_txt);
			holder.toDateText = (TextView) convertView.findViewById(R.id.to_date_txt);
			convertView.setTag(holder);

		} else {
			holder = (VoucherViewHolder) convertView.getTag();
		}
		PersonVouchersModel info = this.getItem(position);
		// The amount is truncated to an int for display, so 50.9 shows as "50".
		holder.priceText.setText((int) info.amount + "");
		holder.fromDateText.setText(info.startUseDate);
		holder.toDateText.setText(info.endUseDate);
		holder.checkImage.setVisibility(View.VISIBLE);
		if (selectedPosition == position) {
			holder.checkImage.setImageResource(R.drawable.selected_person);
		} else {
			holder.checkImage.setImageResource(R.drawable.not_selected_person);
		}
		// Only a voucher with both used and overdue equal to 0 gets the usable background; a
		// nonzero value in either field gets the other one.
		if (info.used == 0 && info.overdue == 0) {
			holder.layout.setBackgroundResource(R.drawable.voucher_use);
		} else {
			holder.layout.setBackgroundResource(R.drawable.voucher_nouse);
		}
		return convertView;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	static class VoucherViewHolder {
		LinearLayout layout;
		ImageView checkImage;
		TextView priceText;
		TextView fromDateText;
		TextView toDateText;
	}
}
