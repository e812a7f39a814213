/*
 * Builds a selection row inside a RelativeLayout. From left to right it holds an optional icon, a
 * label, a center layout or label, an optional right icon, and on the right either a custom layout
 * or a label. Attributes read once in the constructor drive setupChildViews, which creates the
 * children in order and links them through fixed ids and RIGHT_OF or LEFT_OF rules. Which views
 * exist depends on those attributes, so most setters check for null and do nothing when their view
 * was never created.
 */
package com.ctrip.fun.widget;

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

import com.garnemex.golf.R;

import ctrip.business.util.DeviceUtil;
import ctrip.business.util.LogUtil;

/**
 * 带有图标、名称显示的选择控件
 */

public class GolfSelectView extends RelativeLayout implements View.OnClickListener {

	/** 默认文字显示Style*/
	private static final int DEFAULT_TEXT_STYLE = R.style.golf_select_view_text;

	/** 左边的图标View的ID*/
	private final static int LEFT_IMAGE_ID = 0x01;
	
	/** 左边的文字的ID*/
	private final static int LEFT_TEXT_ID = 0x02;
	
	/** 右边的图标View的ID*/
	private final static int RIGHT_IMAGE_ID = 0x03;
	
	/** 右边的文字的ID*/
	private final static int RIGHT_TEXT_ID = 0x04;
	
	/** 左边的图像*/
	private Drawable leftDrawable;
	
	/** 左边的文字*/
	private String leftTextString;
	
	/** 左边文字的style*/
	private int leftTextStyle;
	
	/** 中间的文字*/
	private String centerTextString;
	
	/** 中间文字的style*/
	private int centerTextStyle;
	
	/** 中间的文字的宽度*/
	private int centerTextWidth;
	
	/** 右边的图像*/
	private Drawable rightDrawable;
	
	/** 右边的文字*/
	private String rightTextString;
	
	/** 右边文字的style*/
	private int rightTextStyle;
	
	/** 右边的图标View*/
	public ImageView rightImage;
	
	/** 右边的文字*/
	public TextView rightText;
	
	/** 左边的图标View*/
	public ImageView leftImage;

	/** 左边的文字*/
	public TextView leftText;
	
	/** 中间的文字*/
	public TextView centerText;

	/** 右边自定义的Layout的Id*/
	private int rightLayoutId;
	
	/** 右边自定义的Layout*/
	private View rightLayout;
	
    /** 中间自定义的Layout的Id*/
    private int centerLayoutId;

	/** 左边留白间距*/
	private int leftMargin;
	
	/** 右边留白间距*/
	private int rightMargin;
	
	/** 图标与名称的文字间距*/
	private int iconGap;
	
	public GolfSelectView(Context context) {
		this(context, null);
	}

	/** 创建自定义控件
	 * @param context
	 * @param attrs
	 */
	public GolfSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
		setupChildViews(context);
	}
	/** 读取 自定义控件的所有属性值
	 * @param context
	 * @param attrs
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		if( this.isInEditMode() ){
			return;
		}
		// Without attrs nothing is read: styles, margins and layout ids stay 0, and no icons or
		// strings are set. The children are still built.
		if( attrs != null ){
			TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.GolfSelectView );

			//左边图标
			leftDrawable = arr.getDrawable(2);
			leftTextString = arr.getString(0);
			// Text styles fall back to golf_select_view_text when the attribute is not set.
			leftTextStyle = arr.getResourceId(1, DEFAULT_TEXT_STYLE);
			
            centerTextString = arr.getString(3);
            centerTextStyle = arr.getResourceId(4, DEFAULT_TEXT_STYLE);
            centerTextWidth = arr.getDimensionPixelSize(5, 0);

			rightTextString = arr.getString(6);
			rightTextStyle = arr.getResourceId(7, DEFAULT_TEXT_STYLE);
			
			// 右边图标
			rightDrawable = arr.getDrawable(8);
			
			//左右，边框，图标，文字的距离
			leftMargin = arr.getDimensionPixelSize( 9, DeviceUtil.getPixelFromDip( 10 ) );
			// The margins default to 10 dip from each edge and the icon-to-text gap to 6 dip, each
			// converted to pixels.
			rightMargin = arr.getDimensionPixelSize( 10, DeviceUtil.getPixelFromDip( 10 ) );
			iconGap = arr.getDimensionPixelSize( 11, DeviceUtil.getPixelFromDip( 6 ) );
			
			//右边自定义Layout
			rightLayoutId = arr.getResourceId(12, 0);
			// A layout id of 0 means none. A positive center or right layout id replaces the
			// matching label.
			centerLayoutId = arr.getResourceId(13, 0);
			arr.recycle();
		}
	}

	/** 创建时，自定义控件的属性
	 * @param context
	 */
	private void setupChildViews(Context context) {
		if( this.isInEditMode() ){
			return;
		}
		
		RelativeLayout.LayoutParams params;
		
		// With the default values and a left icon, the icon sits 10 dip from the edge and the
		// label 6 dip after it. Without an icon, the label sits 10 dip from the edge.
		int leftTextMarginLeft = leftMargin;
		if( leftDrawable != null ){
			leftImage = new ImageView( getContext() );
			leftImage.setBackgroundDrawable(leftDrawable);
			
			params = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			// -1 is RelativeLayout.TRUE, the same value the one-argument addRule uses.
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			params.setMargins(leftMargin, 0, 0, 0);
			
			//左边图标如果存在，则图标与左边文字之间间距 = iconGap,否则 = leftMargin
			leftTextMarginLeft = iconGap;
			// The fixed id is what the left label's RIGHT_OF rule refers to.
			leftImage.setId( LEFT_IMAGE_ID );
			addView(leftImage, params);
		}

		// The left label exists whenever setup got past the editor check, which is why setLeftText
		// does not test it for null.
		leftText = new CustomFontTextView(getContext());
		leftText.setTextAppearance(getContext(), leftTextStyle);
		((CustomFontTextView)leftText).setFont( getContext() );
		
		params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule( RelativeLayout.CENTER_VERTICAL, -1 );
		
		//左文字位置取决于左图标是否存在
		if( leftImage != null && leftImage.getId() == LEFT_IMAGE_ID ){
			params.addRule( RelativeLayout.RIGHT_OF, LEFT_IMAGE_ID );
		}
		else {
			params.addRule( RelativeLayout.ALIGN_PARENT_LEFT );
		}
		
		params.setMargins(
				leftTextMarginLeft,
				0,
				0,
				0);
		
		// A missing or empty string leaves the label blank instead of setting text.
		if (leftTextString != null && leftTextString.length() > 0) {
			leftText.setText(leftTextString);
		}
		
		leftText.setId( LEFT_TEXT_ID );
		addView(leftText, params);
		
	    // A center layout takes precedence, leaving centerText null so setCenterText does nothing.
	    // The view is inflated without a parent, so only the params passed to addView position it.
	    if (centerLayoutId > 0) {
            View centerView = LayoutInflater.from( this.getContext() ).inflate( centerLayoutId, null );

            params = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
            params.addRule( RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE );
            
            addView( centerView, params );
        } else
            if (!TextUtils.isEmpty( centerTextString )) {
                centerText = new CustomFontTextView( getContext() );
                centerText.setTextAppearance( getContext(), centerTextStyle );
                ((CustomFontTextView)centerText).setFont( getContext() );

                int width;
                // A positive attribute fixes the width in pixels; 0 wraps the text.
                if (centerTextWidth > 0) {
                    width = centerTextWidth;
                } else {
                    width = LayoutParams.WRAP_CONTENT;
                }

                params = new RelativeLayout.LayoutParams( width, LayoutParams.WRAP_CONTENT );
                params.addRule( RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE );

                centerText.setText( centerTextString );

                addView( centerText, params );
            }
		
		// Mirrors the left side: with a right icon, the next view sits iconGap from the icon;
		// otherwise it sits rightMargin from the edge.
		int rightTextMarginRight = rightMargin;
		if( rightDrawable != null ){

			rightImage = new ImageView( getContext() );
			rightImage.setBackgroundDrawable(rightDrawable);
			
			params = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.addRule( RelativeLayout.ALIGN_PARENT_RIGHT, -1 );
			params.addRule( RelativeLayout.CENTER_VERTICAL );
			params.setMargins(
					0,
					0,
					rightMargin,
					0);

			//右边图标如果存在，则图标与右边文字之间间距 = iconGap,否则 = rightMargin
			rightTextMarginRight = iconGap;
			rightImage.setId( RIGHT_IMAGE_ID );
			addView(rightImage, params);
		}
		
		// A right layout replaces the right label. rightText then stays null, so the right-text
		// setters do nothing and getRightTextValue returns an empty string.
		if (rightLayoutId > 0) {
			LogUtil.d("mRightLayoutId---->" + rightLayoutId);
			View rightView = LayoutInflater.from( this.getContext() ).inflate( rightLayoutId, null );
			
			params = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.addRule( RelativeLayout.CENTER_VERTICAL, -1 );
			
			if( rightImage != null && rightImage.getId() == RIGHT_IMAGE_ID ){
				params.addRule( RelativeLayout.LEFT_OF, RIGHT_IMAGE_ID );
			}
			else{
				params.addRule( RelativeLayout.ALIGN_PARENT_RIGHT );
			}
			params.setMargins(
					0,
					0,
					rightTextMarginRight,
					0);
			
			addView(rightView, params);
			// Kept for getRightLayout and setRightLayoutSize; the latter needs this branch to have
			// run.
			rightLayout = rightView;
		} else {
			
			rightText = new CustomFontTextView(getContext());
			rightText.setTextAppearance(getContext(), rightTextStyle);
			((CustomFontTextView)rightText).setFont( getContext() );
			
			params = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			
			params.addRule( RelativeLayout.CENTER_VERTICAL, -1 );
			
			if( rightImage != null && rightImage.getId() == RIGHT_IMAGE_ID ){
				params.addRule( RelativeLayout.LEFT_OF, RIGHT_IMAGE_ID );
			}
			else{
				params.addRule( RelativeLayout.ALIGN_PARENT_RIGHT );
			}
			params.setMargins(
					0,
					0,
					rightTextMarginRight,
					0);
			
			if (rightTextString != null && rightTextString.length() > 0) {
				rightText.setText(rightTextString);
			}
			
			rightText.setId( RIGHT_TEXT_ID );
			addView(rightText, params);
		}
	}

	public void onClick(View v) {
	}

    public void setRightDrawable(Drawable drawable){
        // Takes effect only when a right icon was created during setup.
        if (rightImage != null){
        	rightImage.setBackgroundDrawable(drawable);
        }
    }
    
	/** 设置左边文字
	 * @param text
	 */
	public void setLeftText( CharSequence text ) {
		leftText.setText(text);
	}
	
	/**
	 * Side codes here are 0 left, 1 right, 2 top and 3 bottom. Any other code sets no drawable but
	 * still applies the padding.
	 */
	public void setLeftTextDrawable( int drawable, int side, int padding ) {
		if( leftText != null ){
			if( side == 0){
    			leftText.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
    		}
    		else if( side == 1){
    			leftText.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
    		}
    		else if( side == 2){
    			leftText.setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);
    		}
    		else if( side == 3){
    			leftText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawable);
    		}
			leftText.setCompoundDrawablePadding(padding);
		}
	}

    public void setCenterText( CharSequence text ) {
        if (centerText != null) {
            centerText.setText( text );
        }
    }
    
	/** 设置右边文字
	 * @param text
	 */
	public void setRightText( CharSequence text ) {
		if( rightText != null ){
			rightText.setText(text);
		}
	}
	
	/** 设置右边文框背景
	 * @param background
	 */
	public void setRightTextBackground( Drawable background ) {
		if( rightText != null ){
			rightText.setBackgroundDrawable(background);
		}
	}
	
	/** 设置右边文image
	 * @param background
	 */
	public void setRightTextDrawableWithRight( Drawable background ) {
		if( rightText != null ){

			// setCompoundDrawables draws the drawable only with bounds the caller has already set.
			// The padding of 5 is in pixels.
			rightText.setCompoundDrawablePadding(5);
			rightText.setCompoundDrawables(null, null,background, null);
		}
	}
	/** 设置右边文字的右边距
	 * @param nViewMargin
	 */
	public void setRightTextMargin( int nViewMargin ) {
		if( rightText != null ){
			// The label received RelativeLayout params from addView, so the cast holds. Setting
			// the params again triggers a new layout.
			LayoutParams param = (LayoutParams) rightText.getLayoutParams();
			param.rightMargin = nViewMargin;
			rightText.setLayoutParams(param);
		}
	}

	/**设置右边文字颜色
	 * @param color
	 */
	public void setRightTextColor( int color ) {
		if( rightText != null ){
			rightText.setTextColor(color);
		}
	}
	/**设置左边文字颜色
	 * @param color
	 */
	
	public void setLeftTextColor(int color) {
		if( leftText != null ){
			leftText.setTextColor(color);
		}
	}

	/**获取右边文字文本
	 * @return
	 */
	public CharSequence getRightTextValue() {
		// Returns an empty string, not null, when the right side holds a custom layout.
		return rightText != null ? rightText.getText() : "";
	}
	
	/**获取右边文字
	 * @return
	 */
	public TextView getRightTextView() {
		return rightText;
	}
	
	/**获取右边图片
	 * @return
	 */
	public View getRightImgeView() {
		return rightImage;
	}
	
	/**
	 * 获取右边自定义的Layout
	 * 
	 * @return
	 */
	public View getRightLayout() {
		return rightLayout;
	}
	
	public void setRightLayoutSize(int w, int h){
		// Width and height are pixels or LayoutParams constants such as WRAP_CONTENT.
		RelativeLayout.LayoutParams param = (LayoutParams) rightLayout.getLayoutParams();
		param.width = w;
		param.height = h;
		rightLayout.setLayoutParams(param);
	}
}
