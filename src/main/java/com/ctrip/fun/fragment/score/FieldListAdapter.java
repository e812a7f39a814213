/*
 * Turns a list of FieldListModel entries into score_course_list_item rows and reuses each inflated
 * row through a FieldItemHolder stored as the view's tag. getView inflates and tags a row only
 * when no recycled view is passed in, then gives the item to the holder's bind. The sort type
 * fixed at construction decides what bind puts in the right-hand text: it is hidden for frequent
 * fields, shows a whole-kilometre distance for nearby fields, and shows a prize icon for prize
 * fields. Name and address are set for every type.
 */
package com.ctrip.fun.fragment.score;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ctrip.fun.adapter.CompatArrayAdapter;
import com.ctrip.fun.enumclass.GolfSortType;
import com.garnemex.golf.R;

import ctrip.business.field.model.FieldListModel;

public class FieldListAdapter extends CompatArrayAdapter<FieldListModel> {

	private LayoutInflater inflater;
	private int smallTextColor;
	private final GolfSortType sortType;
	private final boolean distanceVisible;

	/**
	 * 找球场的 二级列表
	 * 
	 * @param context
	 * @param sortType
	 * @param distanceVisible 是否显示距离
	 */
	public FieldListAdapter(Context context, GolfSortType sortType, boolean distanceVisible) {
		// Resource id 0 is passed because the overriding getView inflates rows itself through
		// createItemView.
		super(context, 0);
		this.sortType = sortType;
		this.distanceVisible = distanceVisible;
		inflater = LayoutInflater.from(context);
		smallTextColor = context.getResources().getColor(R.color.golf_small_txt_color);
	}

	/**
	 * Only a null convertView gets a new view and holder. Otherwise the holder comes back from the
	 * tag, so every view this adapter hands out must carry a FieldItemHolder tag.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FieldItemHolder holder = null;
		if (null == convertView) {
			convertView = createItemView(parent);
			holder = holder == null ? createHolder(convertView) : holder;
			convertView.setTag(holder);
		} else {
			holder = (FieldItemHolder) convertView.getTag();
		}

		FieldListModel item = getItem(position);
		// A null item skips bind, and the recycled row keeps whatever it showed before.
		if (null != item) {
			holder.bind(item, position);
		}

		return convertView;
	}

	/**
	 * createItemView and createHolder are protected so a subclass can change the layout and holder
	 * as a pair. The ids the holder looks up must exist in whatever layout is inflated.
	 */
	protected View createItemView(ViewGroup parent) {
		return inflater.inflate(R.layout.score_course_list_item, parent, false);
	}

	protected FieldItemHolder createHolder(View itemView) {
		return new FieldItemHolder(itemView);
	}

	public class FieldItemHolder {

		protected TextView rightText;

		protected TextView nameText;

		protected TextView addressText;

		public FieldItemHolder(View itemView) {
			rightText = (TextView) itemView.findViewById(R.id.right);
			nameText = (TextView) itemView.findViewById(R.id.score_field_name);
			addressText = (TextView) itemView.findViewById(R.id.score_field_address);
		}

		public void bind(FieldListModel fieldModel, int position) {
			// The cast truncates toward zero, so a distance of 3.9 becomes 3 and is shown as
			// "3km".
			int distance = (int) fieldModel.distance;

			if (sortType == GolfSortType.SCORE_OFTEN_FIELD) {
				rightText.setVisibility(View.GONE);

			} else if (sortType == GolfSortType.SCORE_NEARBY_FIELD) {
				rightText.setText(distance + "km");

			} else if (sortType == GolfSortType.SCORE_PRIZE_FIELD) {
				// The text is cleared so only the left compound drawable, the prize icon, is
				// visible.
				rightText.setText("");
				rightText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_prize_sign, 0, 0, 0);
			}

			addressText.setText(fieldModel.address);
			nameText.setText(fieldModel.name);

		}
	}

}
