/*
 * A RelativeLayout title bar whose children are all created in code. The constructor first reads
 * the styled attributes into fields; setupChildViews then uses those fields to build a centered
 * title and optional left and right image buttons, so the two must run in that order. Button
 * clicks reach onClick, which dispatches by the fixed view ids to an optional
 * OnTitleClickListener; the left button also goes back through the fragment back stack or closes
 * the activity. setTitleText picks the text style and alignment by measuring the text against
 * titleMaxWidth.
 */
package com.ctrip.fun.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnemex.golf.R;

import ctrip.business.util.DeviceUtil;

public class GolfTitleView extends RelativeLayout implements View.OnClickListener {

	/**
	 * Title style used when the XML gives no style attribute.
	 */
	public static final int TITLE_TEXT_STYLE = R.style.text_20_ffffff;
	public static final int TITLE_TEXT_STYLE_SMALL = R.style.golf_text_16_ffffff;
	/**
	 * Width reserved for each side button when titleMaxWidth is computed.
	 */
	public static final int BUTTON_WIDTH_DP = 70;
	public static final int TEXT_MARGIN_DP = 55;

	private boolean useTextStyle = false;
	private boolean showLeft = false;
	private boolean showRight = false;
	public ImageView leftButton;

	private Drawable leftDrawable;
	private ImageView rightButton;
	private Drawable rightDrawable;
	private TextView titleView;
	private String titleText;
	private int titleTextStyle;

	/**
	 * Fixed ids given to the created children so that onClick can tell them apart.
	 */
	private static final int LEFT_BUTTON_ID = 0X1111;
	private static final int TITLE_ID = 0X1112;
	private static final int RIGHT_BUTTON_ID = 0X1113;
	private OnTitleClickListener titleClickListener;
	/**
	 * Set in setupChildViews and read by setTitleText; until setupChildViews runs it is zero.
	 */
	private int titleMaxWidth;

	/**
	 * This constructor has no attributes, so the defaults apply and the children are still created.
	 */
	public GolfTitleView(Context context) {
		// With null attributes, readAttributes takes its else branch, so only the default
		// background is set and no buttons are shown.
		this(context, null);
	}

	public GolfTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
		setupChildViews(context);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		// In edit mode neither attributes nor children are set up, so the layout preview shows an
		// empty bar.
		if (isInEditMode())
			return;

		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.GolfTitleView);

			// Attributes are read by position in the styleable array; if not given, the text style
			// is on, the left button is shown and the right button is hidden.
			useTextStyle = a.getBoolean(0, true);
			titleText = a.getString(1);
			titleTextStyle = a.getResourceId(2, TITLE_TEXT_STYLE);

			showLeft = a.getBoolean(3, true);
			if (showLeft) {
				leftDrawable = a.getDrawable(6);
				// The left button falls back to the built-in arrow, while the right button has no
				// fallback drawable.
				if (leftDrawable == null)
					leftDrawable = getContext().getResources().getDrawable(
							R.drawable.left_arrow);
			}
			showRight = a.getBoolean(7, false);
			if (showRight) {
				rightDrawable = a.getDrawable(10);
			}

			// The TypedArray is recycled once all values are read and must not be touched
			// afterwards.
			a.recycle();
			// Default Background
			if (getBackground() == null) {
				setBackgroundResource(R.color.golf_titlebar_background);
			}
		} else {
			setBackgroundResource(R.color.golf_titlebar_background);
		}
	}

	public void setOnTitleClickListener(OnTitleClickListener titleClickListener) {
		this.titleClickListener = titleClickListener;
	}

	/**
	 * Set up children views, all are dynamically-created views.
	 */
	private void setupChildViews(Context context) {
		if (isInEditMode())
			return;

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();

		TextView centerText = new CustomFontTextView(context);
		centerText.setId(TITLE_ID);
		centerText.setGravity(Gravity.CENTER);
		centerText.setEllipsize(TextUtils.TruncateAt.END);
		if (useTextStyle)
			centerText.setTextAppearance(context, titleTextStyle);
		centerText.setClickable(false);
		// For example, if 70dp converts to 210px on a 1080px-wide screen, titleMaxWidth is 1080 -
		// 2 * 210 = 660.
		titleMaxWidth = metrics.widthPixels
				- DeviceUtil.getPixelFromDip(metrics, BUTTON_WIDTH_DP) * 2;
		RelativeLayout.LayoutParams titleTextlp = new RelativeLayout.LayoutParams(
				titleMaxWidth, LayoutParams.WRAP_CONTENT);
		// In RelativeLayout rules, -1 means TRUE, so the title is centered both ways.
		titleTextlp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		addView(centerText, titleTextlp);
		titleView = centerText;

		// A missing or empty title attribute leaves the title blank until setTitleText is called.
		if (titleText != null && titleText.length() != 0) {
			setTitleText(titleText);
		}

		if (showLeft) {
			ImageView leftImage = new ImageView(context);
			leftImage.setBackgroundDrawable(leftDrawable);
			leftImage.setId(LEFT_BUTTON_ID);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_VERTICAL, -1);
			lp.setMargins(DeviceUtil.getPixelFromDip(10), 0, 0, 0);
			leftButton = leftImage;
			addView(leftImage, lp);
			leftImage.setOnClickListener(this);
		}

		if (showRight) {
			ImageView rightImage = new ImageView(context);
			rightImage.setBackgroundDrawable(rightDrawable);
			rightImage.setId(RIGHT_BUTTON_ID);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_VERTICAL, -1);
			// Only the right button is pinned to the parent's right edge; the left button stays at
			// the default left position.
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp.setMargins(0, 0, DeviceUtil.getPixelFromDip(10), 0);
			rightButton = rightImage;
			addView(rightImage, lp);
			rightImage.setOnClickListener(this);
		}
	}

	/*
	 * Set TitleText
	 */
	public void setTitleText(CharSequence text) {
		if (text != null) {
			// The text is first measured in the view's current style; if it reaches the limit it
			// switches to the 16 style and is measured again, and if it still overflows it is
			// left-aligned so the end ellipsis trims it, otherwise it stays centered. Text below
			// the limit gets the 20 style, centered.
			if (fitsWidth(text.toString(), titleView, titleMaxWidth)) {
				titleView.setTextAppearance(getContext(),
						R.style.golf_text_16_ffffff);
				if (fitsWidth(text.toString(), titleView, titleMaxWidth)) {
					titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				} else {
					titleView.setGravity(Gravity.CENTER);
				}

			} else {
				titleView.setTextAppearance(getContext(),
						R.style.text_20_ffffff);
				titleView.setGravity(Gravity.CENTER);
			}
			if (titleView instanceof CustomFontTextView) {
				((CustomFontTextView) titleView).setFont(null);
			}
			titleView.setText(text);
		}
	}

	// Returns true when the text is at least as wide as maxWidth
	private boolean fitsWidth(String text, TextView textView, int maxWidth) {
		float length = textView.getPaint().measureText(text.toString());
		// The cast drops the fraction, so a width of 659.8 against 660 gives 659, which returns
		// false.
		return (int) length >= maxWidth;
	}

	/**
	 * Listener for those buttons' Click events
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case LEFT_BUTTON_ID:
			if (titleClickListener != null)
				titleClickListener.onLeftClick(v);
			// goBack runs whether or not a listener is set, after the listener has been told of
			// the click.
			goBack();
			break;
		case TITLE_ID:
			if (titleClickListener != null)
				titleClickListener.onTitleClick(v);
			break;
		case RIGHT_BUTTON_ID:
			if (titleClickListener != null)
				titleClickListener.onRightClick(v);
			break;
		default:
			break;
		}
	}

	/**
	 * The listener interface for receiving click events on the title and the
	 * title bar buttons.
	 */
	public interface OnTitleClickListener {
		/**
		 * Click title.
		 * 
		 * @param source
		 *            the source
		 */
		void onTitleClick(View source);

		/**
		 * Click right button.
		 * 
		 * @param source
		 *            the source
		 */
		void onRightClick(View source);

		/**
		 * Click left button.
		 * 
		 * @param source
		 *            the source
		 */
		void onLeftClick(View source);
	}

	private void goBack() {
		Context context = getContext();
		if (context instanceof FragmentActivity) {
			// With an empty back stack the activity finishes; otherwise the top entry is popped at
			// once, and exceptions from the pop, such as IllegalStateException after state is
			// saved, are swallowed. A context that is not a FragmentActivity gets no back action
			// at all.
			if (((FragmentActivity) context).getSupportFragmentManager()
					.getBackStackEntryCount() == 0)
				((FragmentActivity) context).finish();
			else
				try {
					((FragmentActivity) context).getSupportFragmentManager()
							.popBackStackImmediate();
				} catch (Exception e) {
					// Failures while popping the back stack are ignored
				}
		}
	}

}
