/*
 * Drives a RecyclerView from a list of T. onCreateViewHolder inflates the layout a subclass names
 * for a view type and lets the subclass wrap it in a CynonexBaseRecycleHolder. onBindViewHolder
 * then hands each holder its item and position. setList swaps the whole list and refreshes every
 * row.
 */
package com.cynonex.mobile.libbase.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类：子类给出每种 viewType 的布局和 ViewHolder
 */
public abstract class CynonexBaseRecycleAdapter<T> extends RecyclerView.Adapter<CynonexBaseRecycleHolder<T>> {

    protected Context mContext;
    protected List<T> mlists = new ArrayList<>();

    public CynonexBaseRecycleAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<T> list) {
        mlists = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /**
     * Unless a subclass overrides getItemViewType, every viewType passed here and to getLayoutId
     * is 0.
     */
    public abstract CynonexBaseRecycleHolder<T> getHolder(View view, int viewType);

    public abstract int getLayoutId(int viewType);

    @Override
    public CynonexBaseRecycleHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; passing parent
        // still lets the layout's root params resolve.
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        return getHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(CynonexBaseRecycleHolder<T> holder, int position) {
        holder.setData(mlists.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mlists.size();
    }
}
