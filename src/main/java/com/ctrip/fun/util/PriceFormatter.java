/*
 * Builds styled price text from the RMB currency symbol returned by StringUtil, the number from
 * formatNumber, and an optional 起 suffix. Spans shrink the symbol and the suffix to 70% size,
 * colour the suffix grey, and bold the symbol and number; the strike-price methods instead prepend
 * an optional 原价 label and strike through the amount. The String overloads return an empty string
 * for null or empty input and parse anything else as a double.
 */
package com.ctrip.fun.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import ctrip.business.util.StringUtil;

/**
 * Price格式化
 */
public class PriceFormatter {

    /**
     * Grey applied to the 起 suffix.
     */
    private static String PREFIX_COLOR = "#adb0ba";

    public static CharSequence formatPrice(Double price, boolean appendQr) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String priceSymbol = StringUtil.getFormatCurrency("RMB");
        ssb.append(priceSymbol);
        ssb.append(formatNumber(price));
        if (appendQr) {
            ssb.append("起");
            // 加上起的效果
            ssb.setSpan(new RelativeSizeSpan(0.7f), ssb.length() - 1, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor(PREFIX_COLOR)), ssb.length() - 1, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // 价格币种小号
        ssb.setSpan(new RelativeSizeSpan(0.7f), 0, priceSymbol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 加粗
        if (appendQr) {
            // Bold stops before 起; SPAN_EXCLUSIVE_INCLUSIVE extends the bold over text later
            // inserted at its end.
            ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, ssb.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /**
     * Same styling as formatPrice(Double, boolean), but bold is applied only when usingBold is
     * true.
     */
    public static CharSequence formatPriceWithSuffix(Double price, boolean appendQr, boolean usingBold) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String priceSymbol = StringUtil.getFormatCurrency("RMB");
        ssb.append(priceSymbol);
        ssb.append(formatNumber(price));
        if (appendQr) {
            ssb.append("起");
            ssb.setSpan(new RelativeSizeSpan(0.7f), ssb.length() - 1, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor(PREFIX_COLOR)), ssb.length() - 1, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ssb.setSpan(new RelativeSizeSpan(0.7f), 0, priceSymbol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (usingBold) {
            if (appendQr) {
                ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, ssb.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ssb;
    }

    public static CharSequence formatPrice(String price, boolean appendQr) {
        if (StringUtil.emptyOrNull(price)) {
            return "";
        }
        // Non-numeric text makes parseDouble throw NumberFormatException to the caller.
        return formatPrice(Double.parseDouble(price), appendQr);
    }

    public static SpannableStringBuilder formatOriginalPrice(Double price){
        return formatStrikePrice(price,true);
    }
    public static SpannableStringBuilder formatStrikePrice(Double price, boolean needFormat){
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        int spanStart = 0;
        if(needFormat){
            ssb.append("原价");
            spanStart = 2;
        }
        ssb.append(StringUtil.getFormatCurrency("RMB"));
        ssb.append(formatNumber(price));
        // The strike starts at spanStart + 1, one character past the label: for 原价 plus a
        // one-character symbol it begins at index 3 and covers only the number.
        ssb.setSpan(new StrikethroughSpan(), spanStart + 1, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }
    /**
     * Unlike the two-argument overload, this returns the struck-through original price.
     */
    public static CharSequence formatPrice(String price){
        if (StringUtil.emptyOrNull(price)) {
            return "";
        }
        return formatOriginalPrice(Double.parseDouble(price));
    }
    /**
     * Drops the fraction when number*10 is a multiple of 10, so 120.0 gives "120" while 120.5
     * gives "120.5"; null gives an empty string.
     */
    public static String formatNumber(Double number) {
        if (number == null) {
            return "";
        }
        Double d = number * 10;
        if (d % 10 == 0) {

            return String.valueOf(number.intValue());
        } else {
            return String.valueOf(number);
        }
    }
}
