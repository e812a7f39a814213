/*
 * Builds a single settings-style row from XML attributes. readAttributes copies the
 * GolfSelectView1 styled values into fields, and setupChildViews then adds children in a fixed
 * order: left icon, left text, centre content, right icon, then the right custom layout or the
 * right text. That order matters because the later children's RIGHT_OF and LEFT_OF rules refer to
 * the icon ids set earlier. Which optional children exist depends on the attributes, so the public
 * setters mostly skip missing children. setLeftText and setRightLayoutSize are the exceptions:
 * they need their target to have been created.
 */
package com.ixvinix;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrenor.res.ResourceIds;
import ctrip.business.util.DeviceUtil;
import ctrip.business.util.LogUtil;

/**
 * A row of an optional left icon, left text, a centre text or inflated centre layout, an optional
 * right icon, and a right text or inflated right layout. Children are built once from XML
 * attributes; the one-argument constructor builds them with the defaults.
 */
public class GolfSelectView extends RelativeLayout implements View.OnClickListener{
	/**
	 * Small fixed ids let the text and layout rules on each side refer to the icons. Only the two
	 * image ids are ever used in a rule; the text ids are assigned but not referenced here.
	 */
	private static final int ID_LEFT_IMAGE = 1,
			ID_LEFT_TEXT = 2,
			ID_RIGHT_IMAGE = 3,
			ID_RIGHT_TEXT = 4;
	/**
	 * Fallback text appearance for any of the three texts whose style attribute is absent, when
	 * attributes are read at all.
	 */
	private static final int DEFAULT_STYLE_RES = ResourceIds.StyleIds.golf_select_view_text;
	
	private Drawable leftDrawable;
	private String leftText;
	private String centerText;
	/**
	 * 中间文本的宽度
	 */
	private int centerTextWidth;
	private String rightText;
	private Drawable rightDrawable;
	/**
	 * leftMargin and rightMargin are the gaps from the row's outer edges, and iconMargin is the
	 * gap between an icon and the text or layout beside it. readAttributes gives them defaults of
	 * 10, 10 and 6 dip.
	 */
	private int leftMargin, rightMargin,iconMargin;
	
	public ImageView leftImageView;
	public TextView leftTextView;
	public TextView centerTextView;
	public ImageView rightImageView;
	public TextView rightTextView;
	/**
	 * Zero means no custom layout; setupChildViews inflates one only when the id is greater than
	 * zero.
	 */
	private int rightLayoutId, centerLayoutId;
	/**
	 * Set only when the right custom layout is inflated; otherwise it stays null.
	 */
	private View rightLayout;
	/** 文字的样式*/
	private int leftTextStyle, centerTextStyle, rightTextStyle;
	
	/**
	 * Passes null attributes, so readAttributes reads nothing and every field keeps its Java
	 * default. That means no icons, no text, zero margins, and style ids of 0 rather than
	 * DEFAULT_STYLE_RES.
	 */
	public GolfSelectView(Context context) {
		this(context, null);
	}

	public GolfSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Must run before setupChildViews, which only reads the fields filled here.
		readAttributes(context, attrs);
		setupChildViews(context);
	}
	
	private void readAttributes(Context context, AttributeSet attrs) {
		if (!isInEditMode() && attrs != null) {			
			TypedArray array = context.obtainStyledAttributes(
					attrs, ResourceIds.StyleableIds.GolfSelectView1);
			
			// Indices are positions in the GolfSelectView1 styleable array; reordering that array
			// would shift every value read below.
			leftDrawable = array.getDrawable(2);
			leftText = array.getString(0);
			leftTextStyle = array.getResourceId(1, DEFAULT_STYLE_RES);
			
			centerText = array.getString(3);
			centerTextStyle = array.getResourceId(4, DEFAULT_STYLE_RES);
			centerTextWidth = array.getDimensionPixelSize(5, 0);
			
			rightText = array.getString(6);
			rightTextStyle = array.getResourceId(7, DEFAULT_STYLE_RES);
			rightDrawable = array.getDrawable(8);
			leftMargin = array.getDimensionPixelSize(9, DeviceUtil.getPixelFromDip(10.0F));
			rightMargin = array.getDimensionPixelSize(10, DeviceUtil.getPixelFromDip(10.0F));
			iconMargin = array.getDimensionPixelSize(11, DeviceUtil.getPixelFromDip(6.0F));
			rightLayoutId = array.getResourceId(12, 0);
			centerLayoutId = array.getResourceId(13, 0);
			// Recycled only after the last read, since the TypedArray must not be used afterwards.
			array.recycle();
		}
	}
	
	private void setupChildViews(Context context) {
		if (!isInEditMode()) {
			// The left text's left margin is leftMargin when it sits at the edge, or iconMargin
			// when an icon takes the edge. With the defaults and an icon, the icon is 10 dip from
			// the edge and the text is 6 dip right of the icon.
			int textMargin = leftMargin;
			
			if (leftDrawable != null) {
				leftImageView = new ImageView(getContext());
				leftImageView.setBackgroundDrawable(leftDrawable);
				
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
						(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
				layoutParams.setMargins(leftMargin, 0, 0, 0);
				textMargin = iconMargin;
		    	
				leftImageView.setId(ID_LEFT_IMAGE);
				addView(leftImageView, layoutParams);
			}
			// The left text view is created whenever not in edit mode, even with no leftText. This
			// is why setLeftText can use it without a null check.
			leftTextView = new CustomFontTextView(getContext());
			leftTextView.setTextAppearance(getContext(), leftTextStyle);
			
			CustomFontTextView font = (CustomFontTextView) leftTextView;
			font.setFont(getContext());
			
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
					(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			// Anchors the text to the icon when one was added, otherwise to the parent's left
			// edge.
			if (leftImageView != null && leftImageView.getId() == ID_LEFT_IMAGE) {
				layoutParams.addRule(RelativeLayout.RIGHT_OF, ID_LEFT_IMAGE);
			}else {
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			}
			layoutParams.setMargins(textMargin, 0, 0, 0);
			
			if (leftText != null && leftText.length() > 0)
				leftTextView.setText(leftText);
			
	    	leftTextView.setId(ID_LEFT_TEXT);
			addView(leftTextView, layoutParams);
			
			// 使用自定义中间布局
			if (centerLayoutId > 0) {
				// Inflated with a null root, so any layout params on the inflated root are dropped
				// and replaced by the centred WRAP_CONTENT params below.
				View cusView = LayoutInflater.from(getContext()).inflate(centerLayoutId, null);
				layoutParams = new RelativeLayout.LayoutParams
						(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				addView(cusView, layoutParams);
			}else if (!TextUtils.isEmpty(this.centerText)){
				centerTextView = new CustomFontTextView(getContext());
				centerTextView.setTextAppearance(getContext(), centerTextStyle);
				CustomFontTextView centerFontTextView = (CustomFontTextView) centerTextView;
				centerFontTextView.setFont(getContext());
				
				// Uses centerTextWidth as a fixed pixel width when it is positive; otherwise the
				// text wraps its content.
				int rulewid = LayoutParams.WRAP_CONTENT;
				if (centerTextWidth > 0) {
					rulewid = centerTextWidth;
				}
				layoutParams = new RelativeLayout.LayoutParams
						(rulewid, LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				centerTextView.setText(this.centerText);
				addView(centerTextView, layoutParams);
			}
			
			// Resets the gap for the right side: rightMargin from the edge, switched to iconMargin
			// when a right icon takes the edge.
			textMargin = rightMargin;
			if (rightDrawable != null) {
				rightImageView = new ImageView(getContext());
				rightImageView.setBackgroundDrawable(rightDrawable);
				
				layoutParams = new RelativeLayout.LayoutParams
						(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
				layoutParams.setMargins(0, 0, rightMargin, 0);
		    	textMargin = iconMargin;
				rightImageView.setId(ID_RIGHT_IMAGE);
		    	addView(rightImageView, layoutParams);
			}
			// 使用自定义布局
			if (rightLayoutId > 0) {
				LogUtil.d("mRightLayoutId---->"+rightLayoutId);
				View cusView = LayoutInflater.from(getContext()).inflate(rightLayoutId, null);
				layoutParams = new RelativeLayout.LayoutParams
						(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
				if (rightImageView != null && rightImageView.getId() == ID_RIGHT_IMAGE) {
					layoutParams.addRule(RelativeLayout.LEFT_OF, ID_RIGHT_IMAGE);
				} else {
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				}
				layoutParams.setMargins(0, 0, textMargin, 0);
				
				addView(cusView, layoutParams);
				rightLayout = cusView;
			} else {
				// Created whenever there is no custom right layout, even when rightText is empty.
				rightTextView = new CustomFontTextView(getContext());
				rightTextView.setTextAppearance(getContext(), rightTextStyle);
				
				CustomFontTextView font2 = (CustomFontTextView) rightTextView;
				font2.setFont(getContext());
				layoutParams = new RelativeLayout.LayoutParams
						(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
				if (rightImageView != null && rightImageView.getId() == ID_RIGHT_IMAGE) {
					layoutParams.addRule(RelativeLayout.LEFT_OF, ID_RIGHT_IMAGE);
				}else {
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				}
				layoutParams.setMargins(0, 0, textMargin, 0);
				
				if (rightText != null && rightText.length() > 0)
					rightTextView.setText(rightText);
				
				rightTextView.setId(ID_RIGHT_TEXT);
				addView(rightTextView, layoutParams);
			}
		}
	}
	
	/**
	 * Only swaps the drawable of an existing right icon; it cannot add an icon if none was created
	 * at construction.
	 */
	public void setRightDrawable(Drawable drawable) {
		if (rightImageView != null)
			rightImageView.setBackgroundDrawable(drawable);
	}
	
	public void setLeftText(CharSequence text) {
		// No null check; leftTextView is null only when the view was built in edit mode.
		leftTextView.setText(text);
	}
	
	/**设置左侧文字旁边的小图片*/
	public void setLeftTextDrawable(int resId,int direction,int padding){
		// Each branch replaces all four compound drawables, so only one side shows at a time. A
		// direction outside 0 to 3 sets no drawable but still applies the padding.
		if(leftTextView != null){
			//direction 0  left 1 right 2 top 3 bottom
			if(direction == 0){
				leftTextView.setCompoundDrawablesWithIntrinsicBounds
				(resId, 0, 0, 0);
			}else if(direction == 1){
				leftTextView.setCompoundDrawablesWithIntrinsicBounds
				(0, 0, resId, 0);
			}else if(direction == 2){
				leftTextView.setCompoundDrawablesWithIntrinsicBounds
				(0, resId, 0, 0);
			}else if(direction == 3){
				leftTextView.setCompoundDrawablesWithIntrinsicBounds
				(0, 0, 0, resId);
			}
			leftTextView.setCompoundDrawablePadding(padding);
		}
	}
	
	public void setCenterText(CharSequence text){
		if(centerTextView != null){
			centerTextView.setText(text);
		}
	}
	
	public void setRightText(CharSequence text) {
		if(rightTextView != null){
			rightTextView.setText(text);
		}
	}
	
	/** 设置右侧背景*/
	public void setRightTextBackground(Drawable drawable){
		if(rightTextView != null){
			rightTextView.setBackgroundDrawable(drawable);
		}
	}
	
	/** 设置右侧文字右边的图片*/
	public void setRightTextDrawableWithRight(Drawable background){
		if(rightTextView != null){
			// Unlike the intrinsic-bounds variant, setCompoundDrawables draws with the drawable's
			// current bounds, so the caller must set them first. The padding is fixed at 5 pixels.
			rightTextView.setCompoundDrawablePadding(5);
			rightTextView.setCompoundDrawables(null, null, background, null);
		}
	}
	
	/** 设置右侧边距*/
	public void setRightTextMargin(int right){
		if(rightTextView != null){
			// The cast holds because the child was added with RelativeLayout params. This
			// overwrites the right margin set at construction, which was rightMargin or
			// iconMargin.
			LayoutParams param = (LayoutParams)rightTextView.getLayoutParams();
			param.rightMargin = right;
			rightTextView.setLayoutParams(param);
		}
	}
	
	/** 设置右侧文字的颜色*/
	public void setRightTextColor(int textColor){
		if(rightTextView != null){
			rightTextView.setTextColor(textColor);
		}
	}
	
	public CharSequence getRightTextValue(){
		// Returns an empty string when the custom right layout replaced the right text.
		return rightTextView != null ? rightTextView.getText() : "";
	}
	
	public TextView getRightTextView(){
		return rightTextView;
	}
	
	public View getRightImgeView() {
		return rightImageView;
	}
	
	public View getRightLayout() {
		return rightLayout;
	}
	
	public void setRightLayoutSize(int widthPix, int heightPix) {
		// rightLayout is only non-null when a custom right layout was inflated, so this needs that
		// layout to exist.
		LayoutParams layoutParams = 
				(LayoutParams) rightLayout.getLayoutParams();
		layoutParams.width = widthPix;
		layoutParams.height = heightPix;
		rightLayout.setLayoutParams(layoutParams);
	}

	@Override
	public void onClick(View v) {
	}
}
