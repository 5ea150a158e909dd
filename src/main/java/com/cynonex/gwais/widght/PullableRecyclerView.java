/*
 * RecyclerView that reports it is pullable at its scroll ends, for use inside PullToRefreshLayout.
 */
package com.cynonex.gwais.widght;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 可放入 PullToRefreshLayout 的 RecyclerView
 */
public class PullableRecyclerView extends RecyclerView implements Pullable {

    public PullableRecyclerView(Context context) {
        super(context);
    }

    public PullableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        // 不能再向上滚动即在顶部（空列表也算）
        return !canScrollVertically(-1);
    }

    @Override
    public boolean canPullUp() {
        // Cannot scroll further down means the bottom is reached; an empty or short list allows
        // both directions.
        return !canScrollVertically(1);
    }
}
