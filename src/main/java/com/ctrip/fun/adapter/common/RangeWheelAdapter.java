package com.ctrip.fun.adapter.common;

/**
 * Range Adapter
 */
public class RangeWheelAdapter implements WheelAdapter {

    // default items range
    private static final int DEFAULT_MIN = 0;
    /**
     * Items are the consecutive integers from minValue to maxValue inclusive.
     */
    public static final int DEFAULT_MAX = 9;

    // Range
    private int minValue;
    private int maxValue;

    // Format
    private String format;

    /**
     * Default Constructor
     */
    public RangeWheelAdapter() {
        this(DEFAULT_MIN, DEFAULT_MAX);
    }

    /**
     * Constructor
     * 
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
    public RangeWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    /**
     * Constructor
     * 
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     * @param format the format string
     */
    public RangeWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            // format receives the int value, so "%02d" turns 5 into "05".
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // Both bounds are included: 0..9 gives 10 items.
        return maxValue - minValue + 1;
    }

    @Override
    public int getMaxTextLength() {
        // Digits of the wider bound, plus one for a minus sign when negatives occur. For -12..5:
        // "12" has 2 digits, plus 1 gives 3. format is not taken into account.
        int maxLen = Integer.toString(Math.max(Math.abs(maxValue), Math.abs(minValue))).length();
        if (minValue < 0) {
            maxLen++;
        }
        return maxLen;
    }
}
