/*
 * Shows a paged list of bottle messages in the same two-sided row layout used by the story list.
 * Each request carries only the stored token and a page number. The intent flag
 * has_outer_space_content sets up the screen. When it is true, the swipe-refresh list appears, the
 * intent's nickname becomes the title and page 1 is requested at once. When it is false, only a
 * default image and a fixed title appear and no request is sent from setup. Replies pass through
 * the callback into success, fail or error handlers, and success replaces or extends the data
 * according to hasPrevious. Pull-to-refresh reloads page 1, and reaching the list end loads
 * mNextPage.
 */
package com.cynonex.gwais.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynonex.gwais.R;
import com.cynonex.gwais.manager.CynonexHttpManager;
import com.cynonex.gwais.util.CynonexSharedPreferences;
import com.cynonex.gwais.util.CynonexUtil;
import com.cynonex.gwais.vo.BottleMsg;
import com.cynonex.gwais.vo.BottleMsgList;
import com.cynonex.gwais.vo.RequestBottleMsgList;
import com.cynonex.gwais.vo.ResponseBottleMsgList;
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;
import com.cynonex.mobile.net.utils.ObjectAsynHttpResponseHandler;
import com.cynonex.mobile.view.HasLoadMoreListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class CynonexOuterSpaceActivity extends CynonexBaseActivity {

    private static final String TAG = CynonexOuterSpaceActivity.class.getSimpleName();

    private static final int FIRST_PAGE_IDX = 1;

    private ImageView mDefaultView;

    private HasLoadMoreListView mContentLv = null;

    private OuterSpaceMsgListAdapter mListAdapter;

    /**
     * Overwritten in onCreate from the intent, so the true initial value never takes effect.
     */
    private boolean mHasContent = true;

    private View mBackBtn = null;

    private TextView mTitleTv;

    private String mNickName;

    private OnFucBtnClickListner mBtnClickListener = new OnFucBtnClickListner();

    private SwipeRefreshLayout mContentLayout;

    private OnOuterSpaceLoadMoreListener mLoadMoreListener = new OnOuterSpaceLoadMoreListener();

    /**
     * Next page for load-more. It advances after each successful reply with hasNext and is reset
     * to FIRST_PAGE_IDX by refresh.
     */
    private int mNextPage = FIRST_PAGE_IDX;

    private OnOuterSpaceRefreshListener mRefreshListener = new OnOuterSpaceRefreshListener();

    private RequestBottleMsgListCallback mRequestBottleMsgListCb = new RequestBottleMsgListCallback();

    private String mUserName;

    /**
     * False until the first successful reply, which keeps the initial load free of the refresh
     * toast.
     */
    private boolean mIsInitOuterSpaceList = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as false, which selects the empty default view in initUI.
        mHasContent = getIntent().getBooleanExtra("has_outer_space_content", false);
        mNickName = getIntent().getStringExtra("nickname");
        // Read here because updateItemView compares every row's sender with it.
        mUserName = CynonexSharedPreferences.getString("username", "account");
        initUI();
    }

    @Override
    protected int onSetContentView() {
        return R.layout.activity_cynonex_outer_space_content;
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_cynonex_outer_space_topbar;
    }

    @Override
    protected int onSetTopBarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_82px);
    }

    private void processIntent(Intent intent) {
        mHasContent = intent.getBooleanExtra("has_outer_space_content", false);
        mNickName = intent.getStringExtra("nickname");
        mUserName = CynonexSharedPreferences.getString("username", "account");
    }

    private void initUI() {
        mDefaultView = (ImageView) findViewById(R.id.cynonex_outer_space_default_view);
        mTitleTv = (TextView) findViewById(R.id.cynonex_outer_space_title_tv);
        mContentLv = (HasLoadMoreListView) findViewById(R.id.cynonex_outer_space_content_lv);
        mContentLayout = (SwipeRefreshLayout) findViewById(R.id.cynonex_outer_space_repfresh_layout);
        // Both listeners are attached even when the list stays hidden in the empty branch below.
        mContentLv.setLoadMoreEventListener(mLoadMoreListener);
        mContentLayout.setOnRefreshListener(mRefreshListener);

        mBackBtn = findViewById(R.id.cynonex_outer_space_back_btn);
        mBackBtn.setOnClickListener(mBtnClickListener);
        if (mHasContent) {
            mContentLayout.setVisibility(View.VISIBLE);
            // The spinner is started only on the branch that sends a request, since only a reply
            // turns it off.
            mContentLayout.setRefreshing(true);
            mTitleTv.setText(mNickName);
            mDefaultView.setVisibility(View.GONE);
            requestOuterSpaceMsg(FIRST_PAGE_IDX);
        } else {
            mTitleTv.setText(R.string.cynonex_outer_space);
            mContentLayout.setVisibility(View.GONE);
            mDefaultView.setVisibility(View.VISIBLE);
        }
    }

    private void requestOuterSpaceMsg(int pageIndex) {
        RequestBottleMsgList requestBottleMsgList = new RequestBottleMsgList();
        // No magic code is sent; the server gets only the token and the page.
        requestBottleMsgList.token = CynonexSharedPreferences.getString("token", "account");
        requestBottleMsgList.pageIndex = pageIndex;
        CynonexHttpManager.requestBottleMsgList(this, requestBottleMsgList, mRequestBottleMsgListCb);
    }

    private void onRequestBottleMsgListSuccess(BottleMsgList bottleMsgList) {
        mContentLv.setEnabled(true);
        if (mListAdapter == null) {
            mListAdapter = new OuterSpaceMsgListAdapter(this);
            mContentLv.setAdapter(mListAdapter);
        }
        mContentLayout.setRefreshing(false);
        // With hasPrevious false the page is treated as the list's start and replaces the data.
        // Otherwise it is added after the data. A null msgList changes nothing.
        if (!bottleMsgList.hasPrevious) {
            mListAdapter.reAppend(bottleMsgList.msgList);
        } else {
            mListAdapter.append(bottleMsgList.msgList);
        }

        // Reads mNextPage before the increment below. A refresh reply arrives with mNextPage at 1
        // and shows the toast. The very first reply only sets the flag.
        if (mIsInitOuterSpaceList && mNextPage == 1) {
            ToastUtils.showCustom(this,
                    R.string.cynonex_refresh_success, false);
        } else {
            mIsInitOuterSpaceList = true;
        }

        // Example: page 1 with hasNext moves mNextPage to 2. A later page 2 without hasNext leaves
        // it at 2 and passes false to setHasMore.
        if (bottleMsgList.hasNext) {
            mContentLv.setHasMore(true);
            ++mNextPage;
        } else {
            mContentLv.setHasMore(false);
        }

        // The adapter's list was changed directly, so the view must be told to redraw.
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * Reached for a null reply or any code other than 100. That response, possibly null, goes to
     * CynonexUtil.onHandleFailResult.
     */
    private void onRequestBottleMsgFail(ResponseBottleMsgList response) {
        CynonexUtil.onHandleFailResult(this, response);

        mContentLayout.setRefreshing(false);
    }

    private void onRequestBottleMsgError() {
        mContentLayout.setRefreshing(false);
        ToastUtils.showCustom(this,
                R.string.cynonex_default_request_fail, false);
    }

    /**
     * Static, so holders keep no reference to the activity. It holds one row's views, attached as
     * the row's tag.
     */
    private static class OuterSpaceItemViewHolder {
        public TextView createTimeTv;
        public View layout0;
        public View layout1;
        public TextView name0Tv;
        public TextView name1Tv;
        public TextView content0Tv;
        public TextView content1Tv;
    }

    private class OuterSpaceMsgListAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        private List<BottleMsg> mData;

        public OuterSpaceMsgListAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            mData = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int i) {
            return mData.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Reuses the story list's row layout and view ids, so both screens draw messages
                // the same way.
                convertView = mInflater.inflate(R.layout.layout_our_story_item, parent, false);
                OuterSpaceItemViewHolder holder = new OuterSpaceItemViewHolder();
                holder.createTimeTv = (TextView) convertView.findViewById(R.id.cynonex_our_story_item_create_time_tv);
                holder.layout0 = convertView.findViewById(R.id.cynonex_our_story_item0_layout);
                holder.layout1 = convertView.findViewById(R.id.cynonex_our_story_item1_layout);
                holder.name0Tv = (TextView) convertView.findViewById(R.id.cynonex_our_story_item0_name_tv);
                holder.name1Tv = (TextView) convertView.findViewById(R.id.cynonex_our_story_item1_name_tv);
                holder.content0Tv = (TextView) convertView.findViewById(R.id.cynonex_our_story_item0_content_tv);
                holder.content1Tv = (TextView) convertView.findViewById(R.id.cynonex_our_story_item1_content_tv);
                convertView.setTag(holder);
            }
            // A recycled row already carries its holder as its tag, so the cast in the next line
            // works for new and reused rows alike.
            BottleMsg loverMsg = mData.get(i);
            updateItemView((OuterSpaceItemViewHolder) convertView.getTag(), loverMsg);
            return convertView;
        }

        public void append(BottleMsg[] msgs) {
            if (msgs != null) {
                for (BottleMsg msg : msgs) {
                    mData.add(msg);
                }
            }
        }

        /**
         * Clears only when msgs is non-null, so a null page keeps the previous rows.
         */
        public void reAppend(BottleMsg[] msgs) {
            if (msgs != null) {
                mData.clear();
                for (BottleMsg msg : msgs) {
                    mData.add(msg);
                }
            }
        }

        /**
         * Sets both bubbles' visibility each time, because recycled rows keep their last state.
         * Ids are trimmed, so " ab12 " and "ab12" count as the same sender.
         */
        private void updateItemView(OuterSpaceItemViewHolder holder, BottleMsg msg) {
            holder.createTimeTv.setText(msg.createTime);
            // messages sent by the current user use the second layout, others the first
            String sendId = msg.sendID == null ? null : msg.sendID.trim();
            if (TextUtils.equals(sendId, mUserName.trim())) {
                holder.name1Tv.setText(msg.sendNickName);
                holder.content1Tv.setText(msg.content);
                holder.layout1.setVisibility(View.VISIBLE);
                holder.layout0.setVisibility(View.INVISIBLE);
            } else {
                holder.name0Tv.setText(msg.sendNickName);
                holder.content0Tv.setText(msg.content);
                holder.layout1.setVisibility(View.INVISIBLE);
                holder.layout0.setVisibility(View.VISIBLE);
            }
        }
    }

    private class OnOuterSpaceLoadMoreListener implements HasLoadMoreListView.OnLoadMoreEventListener {

        @Override
        public void onLoadMore() {
            // Uses the current mNextPage. A failed reply does not advance it, so the same page is
            // retried.
            requestOuterSpaceMsg(mNextPage);
        }

    }

    private class OnOuterSpaceRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // The reset follows the send. When the reply is handled, mNextPage reads 1, so the
            // refresh toast shows and paging restarts.
            requestOuterSpaceMsg(FIRST_PAGE_IDX);
            mNextPage = FIRST_PAGE_IDX;
        }

    }

    private class OnFucBtnClickListner implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.cynonex_outer_space_back_btn) {
                finish();
            }
        }

    }

    private class RequestBottleMsgListCallback extends ObjectAsynHttpResponseHandler<ResponseBottleMsgList> {

        @Override
        public void onResponseSuccess(int responseNo, Header[] headerArr, ResponseBottleMsgList responseObj) {
            // Only code 100 reaches the success path. A null body also goes to the fail handler.
            if (responseObj != null &&
                    responseObj.code == 100) {
                onRequestBottleMsgListSuccess(responseObj.msgList);
            } else {
                onRequestBottleMsgFail(responseObj);
            }
        }

        @Override
        public void onResponseFailure(int responseNo, Header[] headerArr, ResponseBottleMsgList responseObj, Throwable e) {
            // The failure details are ignored; the handler stops the spinner and shows a generic
            // toast.
            onRequestBottleMsgError();
        }
    }

}
