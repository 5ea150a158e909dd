/*
 * Shows the user's collected stories page by page, with pull-to-refresh and pull-up loading,
 * inside CollectionActivity. Page requests of 20 items are built as PageMsg bodies and sent over
 * the application's connection from a pool thread. The reply arrives through getCollectStoryList,
 * which fills a StoryCollectItemAdapter or shows an empty-state hint. mPageNum, mTotalPage and
 * isLoadMore are shared between the request paths and the reply: onLoadMore sets isLoadMore and
 * loadMore advances the page, while a non-empty reply takes the page number and page count from
 * the server. Tapping the control bar plays the collected list; tapping the add button opens the
 * story category screen.
 */
package com.cynonex.gwais.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.cynonex.control.controller.INewMediaStoryModule;
import com.cynonex.control.protoc.StoryBothMsgProto.PageInfoMsg;
import com.cynonex.control.protoc.StoryBothMsgProto.PageMsg;
import com.cynonex.control.protoc.StoryBothMsgProto.StoryInfoPageMsg;
import com.cynonex.control.protoc.StoryBothMsgProto.StoryListTypeEnum;
import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.CollectionActivity;
import com.cynonex.gwais.activity.CynonexMusicActivity;
import com.cynonex.gwais.activity.StoryTypesDetailActivity;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.fragment.BaseCollectFragment;
import com.cynonex.gwais.util.ThreadPoolManager;
import com.cynonex.gwais.widght.CynonexLoadingDialog;
import com.cynonex.gwais.widght.PullToRefreshLayout;
import com.cynonex.xsocket.Message;

public class StoryCollectFragment extends BaseCollectFragment implements INewMediaStoryModule.GetCollectStoryListListener, PullToRefreshLayout.OnRefreshListener, StoryCollectItemAdapter.CancelStoryListener, View.OnClickListener {
    private StoryCollectItemAdapter mStoryCollectItemAdapter;
    private StoryListTypeEnum mStoryListTypeEnum;
    /**
     * Current page number; loadMore advances it before sending, a failed send undoes that, and
     * each non-empty reply overwrites it with the server's page number.
     */
    private int mPageNum = 1;
    /**
     * True while a load-more request is outstanding; tells getCollectStoryList to append rather
     * than replace.
     */
    private boolean isLoadMore = false;
    private PageInfoMsg mPageInfoMsg;
    /**
     * Page count from the last non-empty reply; until one arrives it is 1, which with mPageNum at
     * 1 makes onLoadMore finish without sending anything.
     */
    private int mTotalPage = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the host to CollectionActivity, so this fragment only works when attached to that
        // activity.
        mCynonexLoadingDialog = ((CollectionActivity) mActivity).getmCynonexLoadingDialog();
        if (mCynonexLoadingDialog != null) {
            mCynonexLoadingDialog.setCanceledOnTouchOutside(true);
            mCynonexLoadingDialog.setCancelable(true);
            // Back on the dialog dismisses just the dialog instead of leaving the screen.
            mCynonexLoadingDialog.setOnBackPressedListener(new CynonexLoadingDialog.OnBackPressedListener() {
                @Override
                public void onDialogBackPressed() {
                    mCynonexLoadingDialog.dismiss();
                }
            });
        }
        // Registers this fragment so list replies from the story module arrive in
        // getCollectStoryList.
        mStoryMoudle.setmCollectStoryListListener(this);
    }

    @Override
    public void init() {
        mAddMusic.setOnClickListener(this);
        mAddMusic.setText(R.string.add_text_story);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPullToRreshLayout.setOnRefreshListener(this);
        mPullToRreshLayout.setPullUpToLoadEnable(true);
        mStoryListTypeEnum = StoryListTypeEnum.COLLECT;
        mStoryCollectItemAdapter = new StoryCollectItemAdapter(getActivity(), mStoryListTypeEnum);
        mStoryCollectItemAdapter.setCollectHistoryPage(true);
        mStoryCollectItemAdapter.setmCancelStoryListener(this);
        mRecyclerView.setAdapter(mStoryCollectItemAdapter);
        mLinearLayout.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // init runs on every resume, so each resume builds a new adapter and reattaches listeners
        // before page 1 is fetched again.
        init();
        getDataFromService();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The empty hint is shown at once; a non-empty reply later swaps it for the list.
        getDataFromService();
        hasNoCollectStory();
    }

    /**
     * Always requests page 1 with 20 items, for both first load and pull-to-refresh; mPageNum is
     * left for the reply to set.
     */
    public void getDataFromService() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                PageMsg.Builder builder = PageMsg.newBuilder();
                builder.setPageNum(1);
                builder.setPageSize(20);
                final Message mMessage = Message.createMessage((byte) 2, (short) 715);
                mMessage.setBody(builder.build().toByteArray());
                CynonexApplication application = null;
                // With no activity or no connection nothing is sent, and the refresh is ended with
                // result 1 on the UI thread, since views may only be touched there.
                if(mActivity != null){
                    application = (CynonexApplication) mActivity.getApplicationContext();
                }
                if (application != null && application.getConnection() != null) {
                    application.getConnection().sendMessage(mMessage);//建立连接后才能发送消息给后台
                } else {
                    ((Activity) mActivity).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPullToRreshLayout.refreshFinish(1);
                        }
                    });
                }
            }
        });
    }

    private void loadMore() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                PageMsg.Builder builder = PageMsg.newBuilder();
                // Pre-increment on the pool thread: from page 2 this asks for page 3, and a failed
                // send rolls mPageNum back on the UI thread.
                builder.setPageNum(++mPageNum);
                builder.setPageSize(20);
                final Message mMessage = Message.createMessage((byte) 2, (short) 715);
                mMessage.setBody(builder.build().toByteArray());
                //建立连接后才能发送消息给后台
                Activity activity = getActivity();
                if (activity != null && ((CynonexApplication) (activity.getApplication())).getConnection() != null) {
                    ((CynonexApplication) (activity.getApplication())).getConnection().sendMessage(mMessage);
                } else {
                    ((Activity) mActivity).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing the flag and undoing the increment lets the next pull-up
                            // retry the same page.
                            isLoadMore = false;
                            mPageNum--;
                            mPullToRreshLayout.loadmoreFinish(1);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void getCollectStoryList(StoryInfoPageMsg storyInfoPageMsg) {
        // The refresh indicator is ended with result 0 on every reply, including load-more replies
        // and empty ones.
        mPullToRreshLayout.refreshFinish(0);
        if (mCynonexLoadingDialog != null && mCynonexLoadingDialog.isShowing()) {
            mCynonexLoadingDialog.dismiss();
            // Nulled after dismissing, so later replies skip the dialog.
            mCynonexLoadingDialog = null;
        }
        // A null or empty page shows the empty state, except during load more where it only ends
        // loading, and leaves the list data as it was.
        if (storyInfoPageMsg != null && storyInfoPageMsg.getStoryInfoMsgListList().size() > 0) {
            mLinearLayout.setVisibility(View.VISIBLE);
            mRelLayout.setVisibility(View.INVISIBLE);
            mPageInfoMsg = storyInfoPageMsg.getPageInfoMsg();
            // The server's page info replaces the local counters; for example a reply for page 2
            // of 5 leaves mPageNum at 2 and mTotalPage at 5, so the next pull-up asks for page 3.
            mPageNum = mPageInfoMsg.getPageNum();
            mTotalPage = mPageInfoMsg.getPages();
            if (isLoadMore) {
                mPullToRreshLayout.loadmoreFinish(0);
                mStoryCollectItemAdapter.addLoadeMoreStoryList(storyInfoPageMsg.getStoryInfoMsgListList());
                isLoadMore = false;
            } else
                mStoryCollectItemAdapter.addStoryList(storyInfoPageMsg.getStoryInfoMsgListList());
        } else if (isLoadMore) {
            mPullToRreshLayout.loadmoreFinish(0);
            isLoadMore = false;
        } else {
            hasNoCollectStory();
        }
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        getDataFromService();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Loads more only while the current page is below the last: with 3 pages, page 2 loads
        // page 3, while page 3 ends loading with result 10 and sends nothing.
        if (mPageNum <= mTotalPage - 1) {
            isLoadMore = true;
            loadMore();
        } else {
            isLoadMore = false;
            pullToRefreshLayout.loadmoreFinish(10);
        }
    }

    @Override
    public void cancelCollectStoryOver() {
        // Called by the adapter when a cancel leaves no collected rows, so the empty hint replaces
        // the list.
        hasNoCollectStory();
    }

    /**
     * 没有收藏故事时UI变化，提示用户添加故事
     */
    private void hasNoCollectStory() {
        mLinearLayout.setVisibility(View.GONE);
        mRelLayout.setVisibility(View.VISIBLE);
        mTextView.setText(R.string.empty_collect_story);
        SpannableStringBuilder style = new SpannableStringBuilder(mTextView.getText().toString());
        // Colors the characters at indices 7 to 9 of the resource string red; the span end is
        // exclusive, and the string must be at least 10 characters long or setSpan throws.
        style.setSpan(new ForegroundColorSpan(Color.RED), 7, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextView.setText(style);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_control:
                // Plays the collected list with id -1 and refer id 0, then syncs the player and
                // opens it, in the same order as a chapter tap.
                mStoryMoudle.playStory(-1, mStoryListTypeEnum, 0);
                mResoucePoolMoudle.syncMeidaPlayer();
                Intent intent = new Intent(getActivity(), CynonexMusicActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.tv_add_music:
                // Opens StoryTypesDetailActivity so the user can find stories to add.
                Intent intent1 = new Intent(mActivity, StoryTypesDetailActivity.class);
                mActivity.startActivity(intent1);
                break;
        }
    }

}
