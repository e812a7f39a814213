package com.ctrip.fun.adapter.common;

/**
 * Wheel adapter backed by an array.
 * 
 * @param <T> the element type
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    // items
    private T[] items;

    /**
     * This value is what getMaxTextLength returns. It is NO_SELECTION (-1) unless given to the
     * constructor.
     */
    private int selectedIndex;

    public static final int NO_SELECTION = -1;

    /**
     * Constructor
     * 
     * @param items the items
     */
    public ArrayWheelAdapter(T[] items) {
        this(items, NO_SELECTION);
    }

    /**
     * Contructor
     * 
     * @param items the items
     * @param selectedIndex the value returned as maximum text length
     */
    public ArrayWheelAdapter(T[] items, int selectedIndex) {
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public String getItem(int index) {
        // An index outside the array gives null instead of throwing.
        if (index >= 0 && index < items.length) {
            return items[index].toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public int getMaxTextLength() {
        return selectedIndex;
    }
}
