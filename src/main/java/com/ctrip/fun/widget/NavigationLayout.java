/*
 * Title bar that inflates its own layout with a left text button, a title, right text and a right
 * icon button. The constructors read the styled attributes into fields. onFinishInflate, which the
 * framework calls after inflating this view from XML, binds the child views and fills them from
 * those fields. Clicks on the left and right buttons come back to onClick and are routed by view
 * id to the listeners set through setLeftClick and setRightClick. The setters act on the bound
 * child views, so they are meant to be used after onFinishInflate.
 */
package com.ctrip.fun.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnemex.golf.R;

public class NavigationLayout extends RelativeLayout implements View.OnClickListener {

	private String leftText = "";
	private String titleText;
	private String rightText;
	private Drawable leftDrawable;
	private Drawable rightDrawable;
	private OnClickListener leftClickListener;
	private OnClickListener rightClickListener;
	private TextView leftTextView;
	private View rightButton;
	private ImageView rightIcon;
	private TextView titleView;
	private TextView rightTextView;
	private View rootView;

	public NavigationLayout(Context context) {
		super(context);
		initView(context, null);
	}

	public NavigationLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public NavigationLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		// With attachToRoot true, the inflated children are added directly under this
		// RelativeLayout and this view itself is returned, so rootView is this.
		rootView = LayoutInflater.from(context).inflate(
				R.layout.navigation_layout_1, this, true);

		if (attrs != null) {
			TypedArray array = context.obtainStyledAttributes(attrs,
					R.styleable.NavigationLayout);
			if (array != null) {
				// Values are read by their index in the NavigationLayout styleable array;
				// attributes that are not set give null.
				titleText = array
						.getString(0);
				rightDrawable = array
						.getDrawable(2);
				rightText = array
						.getString(1);

				leftText = array
						.getString(3);
				leftDrawable = array
						.getDrawable(4);
				// recycle hands the TypedArray back for reuse, so it must come after all reads.
				array.recycle();
			}
		}


	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// In the layout editor the child views are not bound, so every view field below stays null
		// there.
		if (!isInEditMode()) {

			// left
			leftTextView = (TextView) rootView.findViewById(R.id.left);
			leftTextView.setOnClickListener(this);
			// The left text and its styling are applied only when a left drawable attribute was
			// given; without it the left view keeps its layout defaults.
			if (leftDrawable != null) {
				leftTextView.setText(leftText);
				leftTextView.setPadding(20, 0, 0, 0);
				leftTextView.setTextSize(16f);
				leftTextView
						.setTextColor(getResources().getColor(R.color.white));
				leftTextView.setCompoundDrawablePadding(5);
				// setCompoundDrawables uses the drawable's own bounds, so they are set first; the
				// drawable is placed to the right of the text.
				leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(),
						leftDrawable.getMinimumHeight());
				leftTextView.setCompoundDrawables(null, null, leftDrawable,
						null);
			}

			// right
			View right = rootView.findViewById(R.id.right_btn);
			right.setOnClickListener(this);
			rightButton = right;

			// title
			titleView = (TextView) rootView.findViewById(R.id.name);
			titleView.setText(titleText);

			// right text
			rightTextView = (TextView) rootView.findViewById(R.id.right_txt);
			rightTextView.setText(rightText);

			// right icon
			rightIcon = (ImageView) rootView.findViewById(R.id.right);
			rightIcon.setImageDrawable(rightDrawable);

		}
	}

	@Override
	public void onClick(View v) {
		// Only the ids of the two views wired in onFinishInflate reach here; when no listener is
		// set, the click does nothing.
		switch (v.getId()) {
		case R.id.left:
			if (leftClickListener != null) {
				leftClickListener.onClick(v);
			}
			break;
		case R.id.right_btn:
			if (rightClickListener != null) {
				rightClickListener.onClick(v);
			}
			break;
		default:
			break;
		}
	}

	public void setLeftClick(OnClickListener listener) {
		leftClickListener = listener;
	}

	public void setRightClick(OnClickListener listener) {
		rightClickListener = listener;
	}

	public void setLeftHidden(boolean hidden) {
		if (hidden) {
			leftTextView.setVisibility(View.GONE);
		} else {
			leftTextView.setVisibility(View.VISIBLE);
		}
	}

	public void setRightTextVisible(boolean visible) {
		if (visible) {
			rightTextView.setVisibility(View.VISIBLE);
		} else {
			rightTextView.setVisibility(View.GONE);
		}
	}

	public void setTitleTxt(String text) {
		if (text != null) {
			titleView.setText(text);
		}
	}

	public void setRightButtonHidden(boolean hidden) {
		if (hidden) {
			rightButton.setVisibility(View.GONE);
		} else {
			rightButton.setVisibility(View.VISIBLE);
		}
	}

	public void setLeftTxt(String text) {
		leftTextView.setText(text);
	}

	public void setRightTxt(String text) {
		if (rightTextView != null) {
			rightTextView.setText(text);
		}
	}

	public void setRightTextDrawable(int id, int position, int padding) {
		if (rightTextView != null) {
			// position picks the side: 0 left, 1 right, 2 top, 3 bottom; any other value keeps the
			// current drawables but still sets the padding, e.g. (icon, 1, 8) puts the icon at the
			// right, 8px from the text.
			if (position == 0) {
				rightTextView.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0,
						0);
			} else if (position == 1) {
				rightTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, id,
						0);
			} else if (position == 2) {
				rightTextView.setCompoundDrawablesWithIntrinsicBounds(0, id, 0,
						0);
			} else if (position == 3) {
				rightTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
						id);
			}

			rightTextView.setCompoundDrawablePadding(padding);

		}
	}

	public void setRightDrawable(Drawable drawable) {
		if (rightIcon != null) {
			rightIcon.setImageDrawable(drawable);
		}
	}
}
