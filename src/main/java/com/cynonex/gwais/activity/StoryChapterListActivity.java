/*
 * Shows a pageable list of story chapters for one album in a pull-to-refresh recycler view. On
 * create it reads the album id, title, reference id and a list-type number from the intent, and
 * registers itself with the story module as the chapter receiver. It then builds the views and
 * sends a request for page one from a pool thread. Each request is a PageByIdMsg asking for 20
 * items, sent over the application's connection. Replies come through getStoryChapter, which
 * stores the page number and page count and either appends to the adapter or hands it the list,
 * depending on isLoadMore.
 */
package com.cynonex.gwais.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynonex.control.client.ModuleManager;
import com.cynonex.control.controller.INewMediaStoryModule;
import com.cynonex.control.impl.ResoucePoolMoudle;
import com.cynonex.control.impl.StoryMoudle;
import com.cynonex.control.protoc.StoryBothMsgProto;
import com.cynonex.gwais.R;
import com.cynonex.gwais.adapter.StoryChapterAdapter;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.util.ThreadPoolManager;
import com.cynonex.gwais.widght.DividerItemDecoration;
import com.cynonex.gwais.widght.CynonexBaseV4Activity;
import com.cynonex.gwais.widght.PullToRefreshLayout;
import com.cynonex.gwais.widght.PullableRecyclerView;
import com.cynonex.xsocket.Message;

public class StoryChapterListActivity extends CynonexBaseV4Activity implements PullToRefreshLayout.OnRefreshListener,INewMediaStoryModule.GetStoryChapter {

    private static final String TAG = "StoryPlayListActivity";
    private ImageView mBackArrow;
    private TextView mTextView;

    private TextView mHeadTiltle;

    private PullToRefreshLayout mPullToRefreshLayout;
    private PullableRecyclerView mRecyclerView;

    private String mTitle = "";
    private StoryChapterAdapter mStoryChapterAdapter;
    /**
     * Chosen by init from the intent's number; it stays null for any number outside 1 to 5,
     * including the default 0 when the extra is missing.
     */
    private StoryBothMsgProto.StoryListTypeEnum mStoryListTypeEnum;
    /**
     * Set true only when a next-page request is made. getStoryChapter reads it to decide whether
     * to append, and it is cleared when a reply arrives or the send cannot happen.
     */
    private boolean isLoadMore = false;
    private int albumId;
    private int referenceId;
    /**
     * Both counters start at 1, so before any reply pull-up finds 1 <= 0 false and loads nothing.
     */
    private int mPageNum = 1;
    private int mTotalPage = 1;
    private StoryBothMsgProto.PageInfoMsg mPageInfoMsg;
    private StoryMoudle mStoryMoudle;
    private ResoucePoolMoudle mResourcePoolModule;


    @Override
    protected int onSetTopBarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The story module comes from ModuleManager, while the resource pool module comes from the
        // application, each by its own flag.
        mStoryMoudle = (StoryMoudle) ModuleManager.getInstance(this).findModuleByModuleFlag(11);
        mResourcePoolModule = (ResoucePoolMoudle) ((CynonexApplication) this.getApplicationContext())
                .findModuleByMoudleFlag(6);
        // Registered before getDataFromService so the first page's reply can reach
        // getStoryChapter.
        mStoryMoudle.setmGetStoryChapter(this);
        // Missing int extras default to 0, and the title is null if type_name is absent.
        albumId = intent.getIntExtra("album_id", 0);
        mTitle = intent.getStringExtra("type_name");
        referenceId = intent.getIntExtra("refer_id", 0);
        int listType = intent.getIntExtra("enum_id", 0);
        // init must run before initView, because the adapter is constructed with
        // mStoryListTypeEnum.
        init(listType);
        initView();
        getDataFromService();
    }

    private void init(int listType) {
        // Maps 1 to CURRENT, 2 to COLLECT, 3 to HISTORY, 4 to CLASSIFY and 5 to RECOMMEND; there
        // is no default branch.
        switch (listType) {
            case 1:
                mStoryListTypeEnum = StoryBothMsgProto.StoryListTypeEnum.CURRENT;
                break;
            case 2:
                mStoryListTypeEnum = StoryBothMsgProto.StoryListTypeEnum.COLLECT;
                break;
            case 3:
                mStoryListTypeEnum = StoryBothMsgProto.StoryListTypeEnum.HISTORY;
                break;
            case 4:
                mStoryListTypeEnum = StoryBothMsgProto.StoryListTypeEnum.CLASSIFY;
                break;
            case 5:
                mStoryListTypeEnum = StoryBothMsgProto.StoryListTypeEnum.RECOMMEND;
                break;
        }

    }

    private void initView() {
        mBackArrow = (ImageView) findViewById(R.id.arrow_back);
        mBackArrow.setOnClickListener(mOnClickListener);
        mTextView = (TextView) findViewById(R.id.tv_head_title);
        // The shared header title is hidden, and the album title is shown in R.id.title instead.
        mTextView.setVisibility(View.GONE);
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.list_music);
        // 设置下拉刷新是否可用
        mPullToRefreshLayout.setPullDownToRefreshEnable(true);
        // 设置上拉加载是否可用
        mPullToRefreshLayout.setPullUpToLoadEnable(true);
        mPullToRefreshLayout.setOnRefreshListener(this);
        mRecyclerView = (PullableRecyclerView) findViewById(R.id.recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this,
                1, R.drawable.devide_line_gray, true));
        mStoryChapterAdapter = new StoryChapterAdapter(this, mStoryListTypeEnum);
        // The adapter is given the reference id read from the intent.
        mStoryChapterAdapter.setmReferId(referenceId);
        mRecyclerView.setAdapter(mStoryChapterAdapter);
        mHeadTiltle = (TextView) findViewById(R.id.title);
        mHeadTiltle.setText(mTitle);
    }

    @Override
    protected int onSetContentView() {
        return R.layout.acivity_story_chapter_layout;
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_nusic_itype_topbar;
    }

    private void getDataFromService() {
        // The message is built and sent on a pool thread, off the UI thread.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Same header as loadMore; only the requested page number differs.
                Message message = Message.createMessage((byte) 2, (short) 731);
                StoryBothMsgProto.PageByIdMsg.Builder pageidMsgBuilder = StoryBothMsgProto.PageByIdMsg.newBuilder();
                pageidMsgBuilder.setId(albumId);
                StoryBothMsgProto.PageMsg.Builder pageMsBuilder = StoryBothMsgProto.PageMsg.newBuilder();
                // Always asks for page 1 of 20 items, so a pull-down refresh starts from the first
                // page again.
                pageMsBuilder.setPageSize(20);
                pageMsBuilder.setPageNum(1);
                pageidMsgBuilder.setPageMsg(pageMsBuilder);
                message.setBody(pageidMsgBuilder.build().toByteArray());
                // With no connection nothing is sent and the pull to refresh view is told
                // the refresh finished.
                if (null !=((CynonexApplication)StoryChapterListActivity.this.getApplication()).getConnection())
                    ((CynonexApplication) StoryChapterListActivity.this.getApplication()).getConnection().sendMessage(message);
                else
                    StoryChapterListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Posted to the UI thread because the refresh view may only be changed
                            // there.
                            mPullToRefreshLayout.refreshFinish(0);
                        }
                    });

            }
        });
    }

    private void loadMore() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // After a reply reporting page 2 of 5, this asks for page 3.
                Message message = Message.createMessage((byte) 2, (short) 731);
                StoryBothMsgProto.PageByIdMsg.Builder pageidMsgBuilder = StoryBothMsgProto.PageByIdMsg.newBuilder();
                pageidMsgBuilder.setId(albumId);
                StoryBothMsgProto.PageMsg.Builder pageMsBuilder = StoryBothMsgProto.PageMsg.newBuilder();
                pageMsBuilder.setPageSize(20);
                // The next page is requested without touching the page counter; the reply then
                // sets it to the server's page number.
                pageMsBuilder.setPageNum(mPageNum + 1);
                pageidMsgBuilder.setPageMsg(pageMsBuilder);
                message.setBody(pageidMsgBuilder.build().toByteArray());
                if (null !=((CynonexApplication)StoryChapterListActivity.this.getApplication()).getConnection())
                    ((CynonexApplication) StoryChapterListActivity.this.getApplication()).getConnection().sendMessage(message);
                else
                    StoryChapterListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Without a connection the flag is cleared, so a later refresh reply
                            // is not taken as a next page.
                            isLoadMore = false;
                            mPullToRefreshLayout.loadmoreFinish(0);
                        }
                    });

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.arrow_back) {
                StoryChapterListActivity.this.finish();
            }
        }
    };

    /**
     * 刷新
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
          // Re-requests page 1 and leaves isLoadMore untouched.
          getDataFromService();
    }

    /**
     * 加载
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // True while mPageNum < mTotalPage. For example, on page 3 of 3 the test 3 <= 2 fails, so
        // the load-more view is closed with code 10 and nothing is sent.
        if (mPageNum <= mTotalPage - 1) {
            isLoadMore = true;
            loadMore();
        } else {
            isLoadMore = false;
            pullToRefreshLayout.loadmoreFinish(10);
        }
    }

    @Override
    public void getStoryChapter(StoryBothMsgProto.StoryInfoPageMsg msg) {
        // Called for every reply, including load-more replies and a null message, so the refresh
        // indicator is always stopped.
        mPullToRefreshLayout.refreshFinish(0);
        // A null message changes neither the counters nor the list.
        if (null != msg) {
            mPageInfoMsg = msg.getPageInfoMsg();
            // The page fields are overwritten from the server's page info, so the counters follow
            // the server and not a local count.
            mPageNum = mPageInfoMsg.getPageNum();
            mTotalPage = mPageInfoMsg.getPages();
            // The flag picks between appending the page and passing the list to addStoryList, and
            // it is reset once the append is done.
            if (isLoadMore) {
                mPullToRefreshLayout.loadmoreFinish(0);
                mStoryChapterAdapter.addLoadeMoreStoryList(msg.getStoryInfoMsgListList());
                isLoadMore = false;
            } else {
                mStoryChapterAdapter.addStoryList(msg.getStoryInfoMsgListList());
            }
        }
    }

}
