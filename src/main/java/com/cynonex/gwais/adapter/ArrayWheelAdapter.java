/*
 * Wheel adapter that shows an array as rows of single-line, centred text. getItem reuses a cached
 * TextView when one is passed in and builds a new one otherwise. Out-of-range indexes and the
 * empty slots at both ends both produce null. Observers register in a DataSetObservable, and this
 * class itself never notifies them.
 */
package com.cynonex.gwais.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 数组数据的滚轮适配器，每项显示为一行居中文字
 *
 * @param <T> 元素类型，显示 toString()
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

    private static final int DEFAULT_TEXT_SIZE = 24;
    private static final int TEXT_COLOR = 0xFF101010;

    private final Context mContext;
    private final T[] mItems;
    /**
     * Read only when a new TextView is created, so a change has no effect on views that are
     * already cached.
     */
    private int mTextSize = DEFAULT_TEXT_SIZE;
    /**
     * Holds the observers registered through the adapter interface.
     */
    private final DataSetObservable mObservable = new DataSetObservable();

    public ArrayWheelAdapter(Context context, T[] items) {
        mContext = context;
        mItems = items;
    }

    /**
     * 设置文字大小（sp）
     */
    public void setTextSize(int textSize) {
        mTextSize = textSize;
    }

    @Override
    public int getItemsCount() {
        return mItems.length;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // Out-of-range indexes give null instead of throwing; with 5 items, index 5 or -1 both
        // return null.
        if (index < 0 || index >= mItems.length) {
            return null;
        }
        // A cached view of another type is ignored and a fresh TextView is built.
        TextView textView = cachedView instanceof TextView ? (TextView) cachedView : createTextView();
        T item = mItems[index];
        // A null element shows as an empty row rather than the text "null".
        textView.setText(item == null ? "" : item.toString());
        return textView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // 非循环滚轮两端的空位不显示内容
        return null;
    }

    private TextView createTextView() {
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        // The int overload of setTextSize uses sp units, so the default of 24 means 24sp.
        textView.setTextSize(mTextSize);
        textView.setTextColor(TEXT_COLOR);
        textView.setLines(1);
        // 重设文字时 TextView 需要 LayoutParams
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 8dp padding converted to pixels; at density 2.0 it becomes 16px on each side.
        int padding = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }
}
