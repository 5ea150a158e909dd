/*
 * Shows the user's collected music as a paged list of 20 items, with pull-down to reload from page
 * 1 and pull-up to append the next page. Requests are built and sent on the thread pool through
 * the application's connection; replies come back through getCollectMusicList, registered with the
 * music module in onCreate. mPageNum, mTotalPage and isLoadMore are shared between the request
 * side and the reply side: loadMore raises the page before sending, and the reply sets the page
 * and page count from the server. A null or empty reply shows the empty view with its red-marked
 * text unless a load-more was pending.
 */
package com.cynonex.gwais.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.cynonex.control.controller.INewMediaModule;
import com.cynonex.control.protoc.MusicBothMsgProto;
import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.CollectionActivity;
import com.cynonex.gwais.activity.CynonexMusicActivity;
import com.cynonex.gwais.activity.MusicTypesDetailActivity;
import com.cynonex.gwais.adapter.MusicCollectItemAdapter;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.util.ThreadPoolManager;
import com.cynonex.gwais.widght.CynonexLoadingDialog;
import com.cynonex.gwais.widght.PullToRefreshLayout;
import com.cynonex.xsocket.Message;

public class MusicCollectFragment extends BaseCollectFragment implements INewMediaModule.GetCollectMusicListListener, PullToRefreshLayout.OnRefreshListener, MusicCollectItemAdapter.CancelMusicListener, View.OnClickListener {
    private MusicCollectItemAdapter mMusicCollectItemAdapter;
    /**
     * Last page requested or loaded; loadMore raises it before sending and each non-empty reply
     * overwrites it with the server's page number.
     */
    private int mPageNum = 1;
    private MusicBothMsgProto.MusicListTypeEnum mMusicListTypeEnum;
    /**
     * Set by onLoadMore before loadMore runs; tells the reply handler to append rather than
     * replace, and is cleared when the load ends.
     */
    private boolean isLoadMore = false;
    private MusicBothMsgProto.PageInfoMsg mPageInfoMsg;
    /**
     * Starts at 1, so onLoadMore sends nothing until a reply reports more pages (1 <= 0 fails).
     */
    private int mTotalPage = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the host is CollectionActivity and borrows its loading dialog, made cancelable
        // so back or an outside touch dismisses it.
        mCynonexLoadingDialog = ((CollectionActivity) mActivity).getmCynonexLoadingDialog();
        if (mCynonexLoadingDialog != null) {
            mCynonexLoadingDialog.setCanceledOnTouchOutside(true);
            mCynonexLoadingDialog.setCancelable(true);
            mCynonexLoadingDialog.setOnBackPressedListener(new CynonexLoadingDialog.OnBackPressedListener() {
                @Override
                public void onDialogBackPressed() {
                    mCynonexLoadingDialog.dismiss();
                }
            });
        }
        // Makes this fragment the receiver of collect-list replies from the music module.
        mMusicMoudle.setmCollectMusicListListener(this);
    }

    @Override
    public void init() {
        // init runs on every resume, so a fresh adapter replaces the old one and the list is
        // refilled by the request that follows.
        mAddMusic.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPullToRreshLayout.setOnRefreshListener(this);
        mPullToRreshLayout.setPullUpToLoadEnable(true);
        mMusicListTypeEnum = MusicBothMsgProto.MusicListTypeEnum.COLLECT;
        mMusicCollectItemAdapter = new MusicCollectItemAdapter(getActivity(), mMusicListTypeEnum);
        mMusicCollectItemAdapter.setCollectHistoryPage(true);
        mMusicCollectItemAdapter.setmCancelMusicListener(this);
        mRecyclerView.setAdapter(mMusicCollectItemAdapter);
        mLinearLayout.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        init();
        getDataFromService();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requests page 1 and shows the empty view until a reply switches to the list; onResume
        // sends the same request again after init.
        getDataFromService();
        hasNoCollectMusic();
    }

    public void getDataFromService() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                MusicBothMsgProto.PageMsg.Builder builder = MusicBothMsgProto.PageMsg.newBuilder();
                // Always asks for page 1 of 20; mPageNum is only reset when the reply arrives.
                builder.setPageNum(1);
                builder.setPageSize(20);
                Message message = Message.createMessage((byte) 2, (short) 815);
                message.setBody(builder.build().toByteArray());
                CynonexApplication app = null;
                if (mActivity != null) {
                    app = (CynonexApplication) mActivity.getApplicationContext();
                }
                // Without an activity or connection nothing is sent and the refresh spinner is
                // ended on the UI thread with result 1, where a reply ends it with 0.
                if (app != null&&app.getConnection() != null) {
                    app.getConnection().sendMessage(message);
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
        // Pre-increment captures the next page for the worker thread, e.g. mPageNum 2 sends page
        // 3.
        final int pageNum = ++mPageNum;
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                MusicBothMsgProto.PageMsg.Builder builder = MusicBothMsgProto.PageMsg.newBuilder();
                // The page counter is bumped on the calling thread before the reply arrives; the
                // reply's page number later overwrites it.
                builder.setPageNum(pageNum);
                builder.setPageSize(20);
                Message message = Message.createMessage((byte) 2, (short) 815);
                message.setBody(builder.build().toByteArray());
                // Like getDataFromService, the message is only sent while an activity is known.
                CynonexApplication app = null;
                if (mActivity != null) {
                    app = (CynonexApplication) mActivity.getApplicationContext();
                }
                if (app != null&&app.getConnection() != null) {
                    app.getConnection().sendMessage(message);
                } else {
                    ((Activity) mActivity).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Sending failed, so the flag is cleared and the page rolled back,
                            // e.g. 3 back to 2, letting the next pull retry the same page.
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
    public void getCollectMusicList(MusicBothMsgProto.MusicInfoPageMsg msg) {
        // Every reply ends the refresh spinner; the borrowed dialog is dismissed and dropped the
        // first time it is seen showing.
        mPullToRreshLayout.refreshFinish(0);
        if (mCynonexLoadingDialog != null) {
            if (mCynonexLoadingDialog.isShowing()){
                mCynonexLoadingDialog.dismiss();
                mCynonexLoadingDialog=null;
            }
        }
        // A null or empty reply switches to the empty view, except during load-more, where the
        // load-more spinner is finished and the list kept.
        if (msg != null&&msg.getMusicInfoMsgListList().size()>0) {
            mLinearLayout.setVisibility(View.VISIBLE);
            mRelLayout.setVisibility(View.INVISIBLE);
            mPageInfoMsg = msg.getPageInfoMsg();
            // Example: a reply with page 2 of 5 sets mPageNum 2 and mTotalPage 5, so the next
            // pull-up asks for page 3.
            mPageNum = mPageInfoMsg.getPageNum();
            mTotalPage = mPageInfoMsg.getPages();
            if (isLoadMore) {
                mPullToRreshLayout.loadmoreFinish(0);
                mMusicCollectItemAdapter.addLoadeMoreMusicList(msg.getMusicInfoMsgListList());
                isLoadMore = false;
            } else {
                // A first-page reply goes through addMusicList, while load-more results go through
                // addLoadeMoreMusicList.
                mMusicCollectItemAdapter.addMusicList(msg.getMusicInfoMsgListList());
            }
        }else if (isLoadMore) {
            mPullToRreshLayout.loadmoreFinish(0);
            isLoadMore = false;
        }else {
            hasNoCollectMusic();
        }
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        getDataFromService();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        // Loads only while pages remain: mPageNum 2 and mTotalPage 3 passes (2 <= 2) and fetches
        // page 3; at mPageNum 3 it fails and the footer is ended with code 10.
        if (mPageNum <= mTotalPage - 1) {
            isLoadMore = true;
            loadMore();
        } else {
            isLoadMore = false;
            pullToRefreshLayout.loadmoreFinish(10);
        }
    }

    @Override
    public void cancelCollectMusicOver() {
        // The adapter reports a cancelled collection, and the empty view is shown.
        hasNoCollectMusic();

    }

    private void hasNoCollectMusic() {
        mLinearLayout.setVisibility(View.GONE);
        mRelLayout.setVisibility(View.VISIBLE);

        // Marks characters 7 to 9 of the current empty-view text red, so that text must be at
        // least 10 characters long or setSpan throws.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mTextView.getText().toString());
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED),7,10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableStringBuilder);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_music:
                Intent intent = new Intent(mActivity, MusicTypesDetailActivity.class);
                mActivity.startActivity(intent);
                break;
            case R.id.ll_control:
                // Asks the music module to play the collect list (arguments -1 and 0 as given),
                // syncs the player bar, then opens the player screen.
                mMusicMoudle.playMusic(-1, mMusicListTypeEnum,0);
                mResoucePoolMoudle.syncMeidaPlayer();
                intent = new Intent(getActivity(), CynonexMusicActivity.class);
                getActivity().startActivity(intent);
                break;
        }
    }

}
