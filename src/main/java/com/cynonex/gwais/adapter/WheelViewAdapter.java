package com.cynonex.gwais.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Data source for a wheel view, analogous to ListAdapter.
 */
public interface WheelViewAdapter {
    /**
     * Gets count of items
     *
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Gets a View that corresponds to the specified position in the wheel
     * @param index
     * @param cachedView
     * @param parent
     * @return 
     */
    View getItem(int index, View cachedView, ViewGroup parent);


    /**
     * Returns the view shown in a slot that has no data item.
     */
    View getEmptyItem(View convertView, ViewGroup parent);


    void registerDataSetObserver(DataSetObserver observer);


    void unregisterDataSetObserver(DataSetObserver observer);
}
