/*
 * Gives list adapters a per-row cache of child views, kept as the row view's tag and filled with
 * findViewById on first lookup.
 */
package com.cynonex.mobile.libbase.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * 通用 ViewHolder：把子 View 缓存在 convertView 的 tag 中
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static View getView(View convertView, int id) {
        // The row's tag must be unset or this cache; any other tag object makes this cast throw.
        SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            convertView.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = convertView.findViewById(id);
            holder.put(id, child);
        }
        return child;
    }
}
