/*
 * A ListView that shows a footer row and asks a listener to load more items when scrolling stops
 * at the bottom. It listens to its own scroll events, and setHasMore both shows or hides the
 * footer and controls whether onLoadMore may fire.
 */
package com.cynonex.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.cynonex.mobile.libcommon.R;

public class HasLoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    private static final String TAG = HasLoadMoreListView.class.getSimpleName();

    private OnLoadMoreEventListener mLoadMoreEventListener;
    private View mFooterView;
    private boolean mHasMore = false;

    public HasLoadMoreListView(Context context) {
        super(context);
        init();
    }

    public HasLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HasLoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The list is its own scroll listener, so a later setOnScrollListener call replaces it and
        // load-more stops firing.
        setOnScrollListener(this);
        // Inflated against this list without attaching, so it gets list layout params. It is then
        // added as a footer, which makes getCount include it.
        mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.layout_find_more_footer_item, this, false);
        addFooterView(mFooterView);
    }

    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
        if (hasMore) {
            mFooterView.setVisibility(View.VISIBLE);
        } else {
            mFooterView.setVisibility(View.GONE);
        }
    }

    public void setLoadMoreEventListener(OnLoadMoreEventListener loadMoreEventListener) {
        mLoadMoreEventListener = loadMoreEventListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Log.d(TAG, "onScrollStateChanged() scrollState = " + scrollState);
        // With only this footer added, it is the last position. With 20 items, getCount is 21, and
        // the check passes once position 20 is visible and scrolling is idle. It fires again on
        // each such stop while mHasMore stays true.
        if (view.getLastVisiblePosition() == getCount() - 1 && scrollState == SCROLL_STATE_IDLE) {
            if (mLoadMoreEventListener != null && mHasMore) {
                mLoadMoreEventListener.onLoadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Log.d(TAG, "onScroll() firstVisibleItem = " + firstVisibleItem);
        Log.d(TAG, "onScroll() visibleItemCount = " + visibleItemCount);
        Log.d(TAG, "onScroll() totalItemCount = " + totalItemCount);

    }

    public interface OnLoadMoreEventListener {
        public void onLoadMore();
    }
}
