package com.drabelix.android.widget.time_picker_view.adapter;

/**
 * Supplies the items a wheel shows, by index.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    /**
     * Gets a specified item.
     * @param index the item index
     * @return the wheel item
     */
    T getItem(int index);

    /**
     * @param o the object that should be found.
     * @return the index of specified object from data set
     */
    int indexOf(T o);

}
