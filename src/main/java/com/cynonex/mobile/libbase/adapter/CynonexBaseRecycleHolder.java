/*
 * Base RecyclerView holder that caches child views by id. A child is found with findViewById on
 * first use and served from the cache after that, while subclasses fill the views in setData.
 */
package com.cynonex.mobile.libbase.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * RecyclerView ViewHolder 基类，子类实现 setData
 */
public abstract class CynonexBaseRecycleHolder<T> extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public CynonexBaseRecycleHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return view;
    }

    public abstract void setData(T data, int position);
}
