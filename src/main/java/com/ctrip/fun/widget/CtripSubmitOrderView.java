/*
 * Builds a horizontal order bar with a price label on the left and a submit button on the right,
 * styled from the CtripOrderSubmit attributes. The constructor first reads the attributes into the
 * text and style fields, then creates both child views from those fields. setPrice builds the left
 * label from four parts (title, tab, currency sign and amount), and each part gets its own text
 * appearance. A button click passes through an internal listener to whatever listener
 * setOnSubmitClickListener has stored. setEnable switches the button text between a disabled color
 * and the button style.
 */
package com.ctrip.fun.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.garnemex.golf.R;

import ctrip.business.util.DeviceUtil;
import ctrip.business.util.StringUtil;

/**
 * 提交 订单控件
 **/
public class CtripSubmitOrderView extends LinearLayout {

	/** 货币符号*/
	protected String currencySign = "";
	
	/** 标题文字*/
	protected String submitTitle = "";
	
	/** 按钮文字*/
	protected String submitText;
	
	/** 金额控件*/
	protected CtripTextView priceView; 
	
	/** 提交按钮*/
	protected CtripTextView submitView;
	
	/** 标题文字样式*/
	protected int titleStyle; 
	
	/** 货币符号样式*/
	protected int currencyStyle;
	
	/** 货币值样式*/
	protected int priceStyle; 
	
	/** 按钮文字样式*/
	protected int submitTextStyle; 
	
	/** 按钮背景*/
	protected int submitBackground; 
	
	/** 控件背景*/
	protected int background; 
	
	/** 提交按钮点击监听器*/
	protected OnClickListener submitClickListener;

	public CtripSubmitOrderView(Context context) {
		this(context, null);
	}
	
	public CtripSubmitOrderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes must be read before the children are built, because setupChildViews uses
		// background, submitText and the style ids.
		readAttributes(context, attrs);
		setupChildViews(context);
	}
	
	private void readAttributes(Context context, AttributeSet attrs) {
		// The last argument is a default style resource. Any attribute the layout leaves out is
		// taken from R.style.CtripSubmitOrderView before the fallback ids below apply.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CtripOrderSubmit, 0, R.style.CtripSubmitOrderView);
		
		if( typedArray != null ){
			// Values are read by their position in the styleable array. getString yields null when
			// neither the layout nor the default style sets the value, and that null replaces the
			// empty-string initializers.
			currencySign = typedArray.getString(3);
			submitTitle = typedArray.getString(1);
			submitText = typedArray.getString(5);
			titleStyle = typedArray.getResourceId(2, R.style.text_18_ffffff);
			currencyStyle = typedArray.getResourceId(4, R.style.text_12_ffffff);
			priceStyle = typedArray.getResourceId(0, R.style.text_18_ffffff);
			submitTextStyle = typedArray.getResourceId(6, R.style.text_18_ffffff);
			submitBackground = typedArray.getResourceId(7, R.drawable.btn_pay_selector);
			background = typedArray.getResourceId(8, R.drawable.btn_price);
			typedArray.recycle();
		}
	}
	
	/** 设置控件子View
	 */
	public void setupChildViews( Context context ) {
		// In the layout editor no children are created, so priceView and submitView stay null
		// there.
		if( this.isInEditMode() ){
			return;
		}
		
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundResource(background);
		// Only the left padding is set: 21 dip, converted to pixels for the current screen
		// density.
		this.setPadding(DeviceUtil.getPixelFromDip(getResources().getDisplayMetrics(),21), 0, 0, 0);
		
		LinearLayout.LayoutParams params;

		// 左边金额
		params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT,3);

		priceView = new CtripTextView(context);
		priceView.setGravity( Gravity.CENTER_VERTICAL );
		priceView.setPadding(10, 0, 0, 0);
		// Shows the title and currency sign with no amount. Nothing is set when the currency sign
		// counts as empty.
		setPrice("");
		addView(priceView, params);

		// 确认按钮
		params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT,1.5f);

		submitView = new CtripTextView(context);
		submitView.setGravity( Gravity.CENTER );

		submitView.setText(submitText);
		submitView.setBackgroundResource(R.drawable.btn_pay_selector);
		submitView.setTextAppearance( getContext(), submitTextStyle );
		// Clicks go through the internal clickListener, so a listener stored later with
		// setOnSubmitClickListener still takes effect without touching the button.
		submitView.setOnClickListener(clickListener);
		addView( submitView, params );
	}

	/**
	 * This field initializer runs right after the superclass constructor, so the listener already
	 * exists when setupChildViews attaches it.
	 */
	protected OnClickListener clickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// A click with no listener stored does nothing.
			if( submitClickListener != null ){
				submitClickListener.onClick(v);
			}
		}
	};
	
	/** 设置按钮点击事件监听器
	 * @param listener
	 */
	public void setOnSubmitClickListener( OnClickListener listener ) {
		submitClickListener = listener;
	}

	/** 设置金额
	 * @param price
	 */
	public void setPrice( String price ) {
		// When StringUtil.emptyOrNull reports the currency sign as empty, the label is left
		// unchanged and the amount is not shown.
		if( !StringUtil.emptyOrNull(currencySign) ){
			SpannableStringBuilder spannableStringBuilder; 
			// Example: title "Total", sign "$" and price "100" give "Total\t$100". The sign is
			// found at index 6, so the title style covers 0..6 (title and tab), the currency style
			// covers 6..7 and the price style covers 7..10.
			StringBuilder builder = new StringBuilder( new StringBuilder(String.valueOf(submitTitle)).append("\t").append(currencySign).toString() );
			builder.append(price);
			spannableStringBuilder = new SpannableStringBuilder(builder);  
			if( !StringUtil.emptyOrNull(builder.toString()) ){ 
				int currencyIndex = builder.indexOf(currencySign);
				if ( currencyIndex != -1 ) {
					spannableStringBuilder.setSpan(new TextAppearanceSpan(getContext(), titleStyle), 0, currencyIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  
					spannableStringBuilder.setSpan(new TextAppearanceSpan(getContext(), currencyStyle), currencyIndex, currencyIndex + currencySign.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  
					spannableStringBuilder.setSpan(new TextAppearanceSpan(getContext(), priceStyle), currencyIndex + currencySign.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  
				}				
			}
			priceView.setText( spannableStringBuilder );
		}
	}
	
	/**
	 * Replaces the whole label with spans built by the caller, bypassing the title, currency and
	 * style fields.
	 */
	public void setPriceForSpannable(SpannableStringBuilder price) {
		priceView.setText( price );
	}

	/** 设置金额值样式
	 * @param style
	 */
	public void setPriceStyle( int style ) {
		// The value is only stored and affects the label on the next setPrice call;
		// setCurrencySign, setCurrencyStyle and setSubmitTitle behave the same way.
		priceStyle = style;
	}
	
	/** 设置货币符号
	 * @param id
	 */
	public void setCurrencySign( int id ) {
		setCurrencySign(getContext().getString(id));
	}
	
	/** 设置货币符号
	 * @param sign
	 */
	public void setCurrencySign( String sign ) {
		currencySign = sign;
	}
	
	/** 设置货币符号样式
	 * @param style
	 */
	public void setCurrencyStyle( int style ) {
		currencyStyle = style;
	}
	
	/** 设置标题文字样式
	 * @param style
	 */
	public void setTitleTextStyle( int style ) {
		// Applies to the whole label, but spans from setPrice still override it wherever they
		// cover text.
		priceView.setTextAppearance(getContext(), style);
	}
	
	/** 设置标题文字
	 * @param sign
	 */
	public void setTitleText( String sign ) {
		// Replaces the whole label text, including any amount set earlier by setPrice.
		priceView.setText(sign);
	}

	/** 设置按钮文字
	 * @param id
	 */
	public void setSubmitText( int id ) {
		setSubmitText(getContext().getString(id));
	}
		
	/** 设置按钮文字
	 * @param text
	 */
	public void setSubmitText( String text ) {
		submitView.setText(text);
	}
	
	/** 设置按钮文字样式
	 * @param style
	 */
	public void setSubmitTextStyle( int style ) {
		submitView.setTextAppearance(getContext(), style);
	}
	
	/**设置按钮文字可不可见
	 * @param visible
	 */
	public void setSubmitTextVisible( boolean visible ) {
		// A GONE button takes no space, so the price view gets the whole width and its text is
		// centered.
		submitView.setVisibility( visible ? View.VISIBLE : View.GONE );
		if( visible ){ 
			priceView.setGravity( Gravity.CENTER_VERTICAL );
		}
		else {
			priceView.setGravity( Gravity.CENTER );
		}
	}
	/**设置按钮背景
	 * @param id
	 */
	public void setSubmitTextg( int id ) {
		// Changes only the button background; the text style is untouched.
		submitView.setBackgroundResource(id);
	}

	/** 设置标题文字
	 * @param title
	 */
	public void setSubmitTitle( String title ) {
		submitTitle = title;
	}
	
    /**
     * 设置提交按钮是否可用
     *
     * @param enable
     */
    public void setEnable(boolean enable) {
    	submitView.setEnabled( enable );
		if( !enable ){
			// The disabled state overrides only the text color. Re-enabling reapplies
			// submitTextStyle, so the color from that style comes back.
			submitView.setTextColor(getResources().getColor(R.color.disable_pay));
		}
		else{
			submitView.setTextAppearance( getContext(), submitTextStyle );
		}
    }
}
