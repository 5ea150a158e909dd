/*
 * Shows a paged conversation list, fetched through CynonexHttpManager, for the magic code passed
 * in the launching intent. onCreate reads the intent and the stored account values, builds the
 * views with the swipe spinner already on, then requests page 1. The callback routes each reply to
 * a success, fail or error handler, and all three stop the spinner. On success the adapter
 * replaces or extends its data depending on hasPrevious, and mNextPage moves on when the server
 * reports another page. Pull-to-refresh asks for page 1 again and rewinds mNextPage, while
 * reaching the list end asks for mNextPage.
 */
package com.cynonex.gwais.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynonex.gwais.R;
import com.cynonex.gwais.manager.CynonexHttpManager;
import com.cynonex.gwais.util.CynonexSharedPreferences;
import com.cynonex.gwais.util.CynonexUtil;
import com.cynonex.gwais.vo.LoverMsg;
import com.cynonex.gwais.vo.LoverMsgList;
import com.cynonex.gwais.vo.RequestLoverMsgList;
import com.cynonex.gwais.vo.ResponseLoverMsgList;
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;
import com.cynonex.mobile.net.utils.ObjectAsynHttpResponseHandler;
import com.cynonex.mobile.view.HasLoadMoreListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class CynonexOurStoryActivity extends CynonexBaseActivity {

    private static final String TAG = CynonexOurStoryActivity.class.getSimpleName();

    /**
     * Page numbers sent to the server start at 1. The refresh-toast check in the success handler
     * compares mNextPage with the same number.
     */
    private static final int FIRST_PAGE_IDX = 1;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    private View mBackBtn;

    private TextView mTitleView;

    private HasLoadMoreListView mOurStoryLv;

    private LoverMsgListAdapter mListAdapter;

    private OnFucBtnClickListener mOnFucBtnClickListener = new OnFucBtnClickListener();

    private RequestLoverMsgListCallback mRequestLoverMsgCb = new RequestLoverMsgListCallback();

    private OnOurStoryRefreshListener mOnRefreshListener = new OnOurStoryRefreshListener();

    private OnOurStoryLoadMoreListener mLoadMoreListener = new OnOurStoryLoadMoreListener();

    private String mMagicCode;

    private String mToken;

    private String mTitle;

    private String mUserName;

    /**
     * Page the next load-more will request. It goes up by one after each successful reply whose
     * hasNext is true, and pull-to-refresh sets it back to FIRST_PAGE_IDX.
     */
    private int mNextPage = FIRST_PAGE_IDX;

    /**
     * Set by the first successful reply, so the initial load shows no toast and only later page-1
     * replies do.
     */
    private boolean mIsInitOurstoryList = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initUI, which puts mTitle into the title view, and before
        // requestLoverMsg, which sends mMagicCode.
        processIntent(getIntent());
        initUI();
        requestLoverMsg(FIRST_PAGE_IDX);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int onSetContentView() {
        return R.layout.activity_cynonex_our_story_content;
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_cynonex_our_story_topbar;
    }

    @Override
    protected int onSetTopBarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_82px);
    }

    private void processIntent(Intent intent) {
        mMagicCode = intent.getStringExtra("magicCode");
        mToken = CynonexSharedPreferences.getString("token", "account");
        mTitle  = intent.getStringExtra("title");
        mUserName = CynonexSharedPreferences.getString("username", "account");
    }

    private void initUI() {
        mBackBtn = findViewById(R.id.cynonex_our_story_back_btn);
        mBackBtn.setOnClickListener(mOnFucBtnClickListener);
        mTitleView = (TextView) findViewById(R.id.cynonex_our_story_title_tv);
        mOurStoryLv = (HasLoadMoreListView) findViewById(R.id.cynonex_our_story_content_lv);
        mOurStoryLv.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        mOurStoryLv.setLoadMoreEventListener(mLoadMoreListener);
        mTitleView.setText(mTitle);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.cynonex_swipe_repfresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        // Starts the spinner for the page-1 request sent at the end of onCreate. Each of the three
        // response handlers turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    private void requestLoverMsg(int pageIndex) {
        RequestLoverMsgList requestLoverMsg = new RequestLoverMsgList();
        requestLoverMsg.magicCode = mMagicCode;
        requestLoverMsg.pageIndex = pageIndex;
        // The token is read from preferences on every request, so each page uses whatever value is
        // stored when it is sent.
        requestLoverMsg.token = CynonexSharedPreferences.getString("token", "account");
        CynonexHttpManager.requestLoverMsgList(this,requestLoverMsg, mRequestLoverMsgCb);
    }

    /**
     * The toast check reads mNextPage before it is advanced below. For example, the first page-1
     * reply with hasNext sets the flag without a toast and moves mNextPage to 2. A page-2
     * load-more shows no toast. A pull-to-refresh resets mNextPage to 1, so its reply shows the
     * toast and moves mNextPage back to 2.
     */
    private void onRequestLoverMsgListSuccess(LoverMsgList loverMsgList) {
        // The adapter is created on the first successful reply, so until then the list view has no
        // adapter.
        if (mListAdapter == null) {
            mListAdapter = new LoverMsgListAdapter(this);
            mOurStoryLv.setAdapter(mListAdapter);
        }
        mSwipeRefreshLayout.setRefreshing(false);
        Log.d(TAG, "hasNext = " + loverMsgList.hasNext);
        Log.d(TAG, "hasPrevious = " + loverMsgList.hasPrevious);
        // A page with no predecessor replaces the current data, and any later page is added after
        // it. A null msgList leaves the data unchanged in both branches.
        if (!loverMsgList.hasPrevious) {
            mListAdapter.reAppend(loverMsgList.msgList);
        } else {
            mListAdapter.append(loverMsgList.msgList);
        }

        if (mIsInitOurstoryList && mNextPage == 1) {
            ToastUtils.showCustom(this,
                    R.string.cynonex_refresh_success, false);
        } else {
            mIsInitOurstoryList = true;
        }

        if (loverMsgList.hasNext) {
            mOurStoryLv.setHasMore(true);
            ++mNextPage;
        } else {
            mOurStoryLv.setHasMore(false);
        }

        // Needed because append and reAppend change the adapter's list without notifying the view.
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * Reached when the reply object is null or its code is not 100. The possibly null response is
     * passed on as is.
     */
    private void onRequestLoverMsgListFail(ResponseLoverMsgList response) {
        CynonexUtil.onHandleFailResult(this, response);

        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Reached from onResponseFailure. Only a generic failure toast is shown, and the response and
     * throwable are not examined.
     */
    private void onRequestLoverMsgListError() {
        mSwipeRefreshLayout.setRefreshing(false);
        ToastUtils.showCustom(this,
                R.string.cynonex_default_request_fail, false);
    }

    /**
     * Cached child views of one row, stored as the row's tag so recycled rows skip findViewById.
     * Each row holds two alternative bubbles, numbered 0 and 1.
     */
    private class OurStoryItemViewHolder {
        public TextView createTimeTv;
        public View layout0;
        public View layout1;
        public TextView name0Tv;
        public TextView name1Tv;
        public TextView content0Tv;
        public TextView content1Tv;
    }

    private class LoverMsgListAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        private List<LoverMsg> mData;

        public LoverMsgListAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            mData = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift whenever reAppend replaces the data.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only newly inflated rows get a holder. A recycled convertView already carries one as
            // its tag, which the cast below relies on.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.layout_our_story_item, parent, false);
                OurStoryItemViewHolder holder = new OurStoryItemViewHolder();
                holder.createTimeTv = (TextView) convertView.findViewById(R.id.cynonex_our_story_item_create_time_tv);
                holder.layout0 = convertView.findViewById(R.id.cynonex_our_story_item0_layout);
                holder.layout1 = convertView.findViewById(R.id.cynonex_our_story_item1_layout);
                holder.name0Tv = (TextView) convertView.findViewById(R.id.cynonex_our_story_item0_name_tv);
                holder.name1Tv = (TextView) convertView.findViewById(R.id.cynonex_our_story_item1_name_tv);
                holder.content0Tv = (TextView) convertView.findViewById(R.id.cynonex_our_story_item0_content_tv);
                holder.content1Tv = (TextView) convertView.findViewById(R.id.cynonex_our_story_item1_content_tv);
                convertView.setTag(holder);
            }
            LoverMsg loverMsg = mData.get(position);
            updateItemView((OurStoryItemViewHolder)convertView.getTag(), loverMsg);
            return convertView;
        }

        public void append(LoverMsg[] msgs) {
            if (msgs != null) {
                for (LoverMsg msg : msgs) {
                    mData.add(msg);
                }
            }
        }

        /**
         * A null array returns before the clear, so the old data stays in place.
         */
        public void reAppend(LoverMsg[] msgs) {
            if (msgs != null) {
                mData.clear();
                for (LoverMsg msg : msgs) {
                    mData.add(msg);
                }
            }
        }

        /**
         * Both layouts get a visibility on every call, because a recycled row may still show the
         * other bubble. Both ids are trimmed first, so a sendID of " ab12 " matches a stored name
         * "ab12". A null sendID matches only a null name. INVISIBLE keeps the hidden bubble's
         * space in the row.
         */
        private void updateItemView(OurStoryItemViewHolder holder, LoverMsg msg) {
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

    private class RequestLoverMsgListCallback extends ObjectAsynHttpResponseHandler<ResponseLoverMsgList> {

        @Override
        public void onResponseSuccess(int responseNo, Header[] headerArr, ResponseLoverMsgList responseObj) {
            // Code 100 is the only success code. A null body or any other code goes to the fail
            // handler.
            if (responseObj != null &&
                    responseObj.code == 100) {
                onRequestLoverMsgListSuccess(responseObj.msgList);
            } else {
                onRequestLoverMsgListFail(responseObj);
            }
        }

        @Override
        public void onResponseFailure(int responseNo, Header[] headerArr, ResponseLoverMsgList responseObj, Throwable e) {
            onRequestLoverMsgListError();
        }
    }

    private class OnFucBtnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            if (view.getId() == R.id.cynonex_our_story_back_btn) {
                finish();
            }

        }

    }

    private class OnOurStoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // The success handler expects mNextPage to be 1 for this reply. That value triggers
            // the refresh toast, and a reply with hasNext then moves it to 2.
            requestLoverMsg(FIRST_PAGE_IDX);
            mNextPage = FIRST_PAGE_IDX;
        }

    }

    private class OnOurStoryLoadMoreListener implements HasLoadMoreListView.OnLoadMoreEventListener {

        @Override
        public void onLoadMore() {
            // mNextPage advances only on success, so after a failed load-more the next one asks
            // for the same page again.
            requestLoverMsg(mNextPage);
        }
    }

}
