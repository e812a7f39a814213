package com.ctrip.fun.adapter.common;

/**
 * Supplies wheel item texts. The implementations here return null for indexes outside
 * 0..getItemsCount()-1.
 */
public interface WheelAdapter {

    /**
     * Gets items count
     * 
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Gets a wheel item by index.
     * 
     * @param index the item index
     * 
     * @return the wheel item text or null
     */
    String getItem(int index);

    /**
     * Gets maximum item length.
     * 
     * @return the maximum length of item texts
     */
    int getMaxTextLength();
}
