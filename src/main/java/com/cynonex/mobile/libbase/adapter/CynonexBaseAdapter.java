/*
 * Backs a ListView-style adapter with a list of T: setList replaces the list and refreshes,
 * getCount and getItem read from it, and building each row's view is left to subclasses.
 */
package com.cynonex.mobile.libbase.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类，子类实现 getView
 */
public abstract class CynonexBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList = new ArrayList<>();

    public CynonexBaseAdapter(Context context) {
        mContext = context;
    }

    /**
     * 设置数据并刷新，保存的是传入列表本身
     */
    public void setList(List<T> list) {
        // Null becomes an empty list, so getCount returns 0 instead of throwing.
        mList = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever rows shift.
        return position;
    }
}
