/*
 * Shows one story category as a paged, pull-to-refresh list, with a mini player bar for whatever
 * media the shared resource pool module currently holds. onCreate looks up the story, robot and
 * resource pool modules, registers this activity and its listener fields as their callbacks, reads
 * the category id and title from the intent, builds the views and asks for page 1. Page requests
 * are built on a worker thread and sent over the application's connection. Replies come back
 * through getStoryClassifyPage, which passes rows to the adapter as a first page or as an appended
 * page, depending on isLoadMore. The play button's click listener is removed while a play or pause
 * request is pending and put back by whichever path or callback ends it, and mIsPlaying records
 * the state the button represents.
 */
package com.cynonex.gwais.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynonex.control.client.ModuleManager;
import com.cynonex.control.common.Media;
import com.cynonex.control.common.Music;
import com.cynonex.control.common.StoryChapter;
import com.cynonex.control.controller.INewMediaStoryModule;
import com.cynonex.control.controller.IResourcePoolModule;
import com.cynonex.control.controller.IRobotModule;
import com.cynonex.control.impl.StoryMoudle;
import com.cynonex.control.protoc.StoryBothMsgProto;
import com.cynonex.gwais.R;
import com.cynonex.gwais.adapter.StoryCollectItemAdapter;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.manager.CynonexHttpManager;
import com.cynonex.gwais.ui.booking.logic.CynonexBookTcpSender;
import com.cynonex.gwais.ui.booking.model.BookInfo;
import com.cynonex.gwais.ui.booking.model.MediaControlType;
import com.cynonex.gwais.ui.booking.model.MediaType;
import com.cynonex.gwais.ui.booking.model.PlayReqInfo;
import com.cynonex.gwais.util.CynonexSharedPreferences;
import com.cynonex.gwais.util.CynonexUtil;
import com.cynonex.gwais.util.ImageUtils;
import com.cynonex.gwais.util.ThreadPoolManager;
import com.cynonex.gwais.vo.RequestPlayOrPause;
import com.cynonex.gwais.vo.ResponsePlayOrPause;
import com.cynonex.gwais.widght.DividerItemDecoration;
import com.cynonex.gwais.widght.CynonexBaseV4Activity;
import com.cynonex.gwais.widght.PullToRefreshLayout;
import com.cynonex.gwais.widght.PullableRecyclerView;
import com.cynonex.mobile.libcommon.utils.ToastUtils;
import com.cynonex.mobile.net.utils.ObjectAsynHttpResponseHandler;
import com.cynonex.mobile.view.CircularProgressDrawable;
import com.cynonex.xsocket.Message;

import cz.msebera.android.httpclient.Header;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Acts as the story module's category-page listener and as the list's refresh and load-more
 * listener, so both network replies and pull gestures land here.
 */
public class StoryPlayListActivity extends CynonexBaseV4Activity implements INewMediaStoryModule.GetStoryClassifyPageListener, PullToRefreshLayout.OnRefreshListener{
    private final static String TAG = "StoryPlayListActivity";
    private PullableRecyclerView mRecyclerView;
    private PullToRefreshLayout mPullToRefreshLayout;
    /**
     * Category id from the "classfy_id" extra, or 0 when the extra is absent; it is the id in
     * every page request, the adapter's refer id and an argument to random play.
     */
    private int classfyId;
    /**
     * Page last requested or received: each reply overwrites it with the server's page number, and
     * loadMore increments it before sending.
     */
    private int mPageNum = 1;
    private String mTitle = "";
    private ImageView mBackArrow;
    private TextView mTextView;
    private TextView mHeadTiltle;
    private StoryCollectItemAdapter mStoryListAdapter;
    private StoryBothMsgProto.StoryListTypeEnum mStoryListTypeEnum;
    private StoryBothMsgProto.PageInfoMsg mPageInfoMsg;
    private StoryMoudle mStoryMoudle;
    private TextView mMeidaInfo = null;
    private Button mBtnPlayerState = null;
    private CircleImageView mCoverIv;
    private RelativeLayout mMediaBar = null;
    private IResourcePoolModule mResourcePoolModule = null;
    private IRobotModule mRobotModule = null;
    private ImageView mPbIv;
    private CircularProgressDrawable mProgressDrawable;
    /**
     * One handler instance serves every HTTP play/pause request from this screen.
     */
    private OnPlayOrPauseHandler mOnPlayOrPauseHandler = new OnPlayOrPauseHandler();
    private boolean mIsPlaying = false;
    private TextView mHeadTitle;
    private LinearLayout mRandomPlayControl;
    /**
     * Set only while a load-more request is outstanding, so the next page reply is appended
     * instead of treated as a first page.
     */
    private boolean isLoadMore = false;
    /**
     * Starts at 1, so before any reply onLoadMore compares mPageNum 1 with 1 - 1 = 0, fails, and
     * finishes without sending a request.
     */
    private int mTotalPage = 1;

    @Override
    protected int onSetTopBarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The cast to the concrete StoryMoudle throws ClassCastException if the module registered
        // under this flag has another type.
        mStoryMoudle = (StoryMoudle) ModuleManager.getInstance(this).findModuleByModuleFlag(11);
        mStoryMoudle.setmStoryClassifyPageListener(this);
        mRobotModule = (IRobotModule) ((CynonexApplication) this.getApplicationContext()).findModuleByMoudleFlag(4);
        mResourcePoolModule = (IResourcePoolModule) ((CynonexApplication) this.getApplicationContext()).findModuleByMoudleFlag(6);
        // The resource pool module keeps these callbacks and uses them to update the mini player
        // bar and to put back the play button's click listener.
        mResourcePoolModule.setOnStoryPlayChangeListener(mOnStoryPlayChangeListener);
        mResourcePoolModule.setOnStoryPlayChangeListener(mOnStoryPlayChangeListener);
        mResourcePoolModule.setOnNotifyMeidaPlayerBarListener(mOnNotifyMeidaPlayerBarListener);
        mResourcePoolModule.setOnReplayMusicListener(mOnReplayStoryListener);
        // A missing "type_name" extra leaves mTitle null, and that null is what gets passed to
        // setText later.
        classfyId = intent.getIntExtra("classfy_id", 0);
        mTitle = intent.getStringExtra("type_name");
        // Views must exist before the first request, because both the reply path and the
        // no-connection path touch mPullToRefreshLayout and the adapter.
        initView();
        getDataFromService();
    }

    /**
     * 初始化view
     */
    private void initView() {


        mPbIv = (ImageView) findViewById(R.id.cynonex_media_progressbar_iv);
        mCoverIv = (CircleImageView) findViewById(R.id.cynonex_meida_front_cover_iv);
        mMeidaInfo = (TextView) findViewById(R.id.media_info);
        mMediaBar = (RelativeLayout) findViewById(R.id.media_player_bar);
        mMediaBar.setOnClickListener(mOnClickListener);
        Resources resources = getResources();
        // Ring drawable for playback progress; it starts at 0 and onProcressChange later sets it
        // to a fraction between 0 and 1.
        CircularProgressDrawable.Builder builder = new CircularProgressDrawable.Builder();
        builder.setRingWidth(resources.getDimensionPixelSize(R.dimen.cynonex_8px))
                .setRingColor(resources.getColor(R.color.cynonex_music_story_blue))
                .setOutlineColor(resources.getColor(R.color.white))
                .setOutlineWidth(resources.getDimensionPixelSize(R.dimen.cynonex_3px));
        mProgressDrawable = builder.create();
        mProgressDrawable.setProgress(0.0f);
        mPbIv.setImageDrawable(mProgressDrawable);
        mBtnPlayerState = (Button) findViewById(R.id.player_state);
        mBtnPlayerState.setOnClickListener(mOnClickListener);
        mRandomPlayControl = (LinearLayout) findViewById(R.id.ll_control);
        mRandomPlayControl.setOnClickListener(mOnClickListener);
        mHeadTiltle = (TextView) findViewById(R.id.tv_head_title);
        mBackArrow = (ImageView) findViewById(R.id.arrow_back);
        // The header view at tv_head_title shows the random-play label, and the ll_control row
        // beneath it starts random playback when clicked.
        mHeadTiltle.setText(R.string.play_story_random);
        mBackArrow.setOnClickListener(mOnClickListener);
        mTextView = (TextView) findViewById(R.id.tv_head_title);
        mRecyclerView = (PullableRecyclerView) findViewById(R.id.recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this,
                1, R.drawable.devide_line_gray, true));
        // CLASSIFY is both the adapter's list type and the type passed to playStory for random
        // play.
        mStoryListTypeEnum = StoryBothMsgProto.StoryListTypeEnum.CLASSIFY;
        mStoryListAdapter = new StoryCollectItemAdapter(this, mStoryListTypeEnum);
        mStoryListAdapter.setmReferId(classfyId);
        mRecyclerView.setAdapter(mStoryListAdapter);
        // The field is rebound to the title view so it shows the category name; the earlier header
        // view keeps its random-play label.
        mHeadTiltle = (TextView) findViewById(R.id.title);
        mHeadTiltle.setText(mTitle);
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.list_music);
        mPullToRefreshLayout.setOnRefreshListener(this);
    }

    private void getDataFromService() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Same message shape as loadMore, but always for page 1 with 20 rows, so a
                // pull-to-refresh restarts the list from the top.
                Message message = Message.createMessage((byte) 2, (short) 745);
                StoryBothMsgProto.PageByIdMsg.Builder pageByIdMsg = StoryBothMsgProto.PageByIdMsg.newBuilder();
                pageByIdMsg.setId(classfyId);
                StoryBothMsgProto.PageMsg.Builder pageMsg = StoryBothMsgProto.PageMsg.newBuilder();
                pageMsg.setPageSize(20);
                pageMsg.setPageNum(1);
                pageByIdMsg.setPageMsg(pageMsg);
                // The body is the serialized protobuf; the reply arrives later through
                // getStoryClassifyPage, not as a return value.
                message.setBody(pageByIdMsg.build().toByteArray());
                // With no connection the request is dropped and a pulled refresh ends as failed.
                if (((CynonexApplication) getApplication()).getConnection() != null) {
                    ((CynonexApplication) getApplication()).getConnection().sendMessage(message);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPullToRefreshLayout.refreshFinish(1);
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
                Message message = Message.createMessage((byte) 2, (short) 745);
                StoryBothMsgProto.PageByIdMsg.Builder pageByIdMsg = StoryBothMsgProto.PageByIdMsg.newBuilder();
                pageByIdMsg.setId(classfyId);
                StoryBothMsgProto.PageMsg.Builder pageMsg = StoryBothMsgProto.PageMsg.newBuilder();
                pageMsg.setPageSize(20);
                // Pre-increment on the worker thread: after a page-1 reply mPageNum is 1, so this
                // asks for page 2.
                pageMsg.setPageNum(++mPageNum);
                pageByIdMsg.setPageMsg(pageMsg);
                message.setBody(pageByIdMsg.build().toByteArray());
                if (((CynonexApplication) getApplication()).getConnection() != null) {
                    ((CynonexApplication) getApplication()).getConnection().sendMessage(message);
                } else {
                    // UI changes go back onto the main thread, since this runnable runs on a pool
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isLoadMore = false;
                            // Undoes the increment so the next load-more asks for the same page
                            // again.
                            mPageNum--;
                            mPullToRefreshLayout.loadmoreFinish(1);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        getDataFromService();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Loads only when another page exists: with mPageNum 2 and mTotalPage 3 the check 2 <= 2
        // passes and page 3 is requested, while with mPageNum 3 it fails and loading stops.
        if (mPageNum <= mTotalPage - 1) {
            isLoadMore = true;
            loadMore();
        } else {
            isLoadMore = false;
            pullToRefreshLayout.loadmoreFinish(10);
        }

    }

    @Override
    protected int onSetContentView() {
        return R.layout.acivity_music_play_list;
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_nusic_itype_topbar;
    }


    @Override
    public void getStoryClassifyPage(StoryBothMsgProto.StoryInfoPageMsg storyInfoPageMsg) {
        // Runs for every reply, load-more replies and null messages included, so any pending
        // refresh spinner is closed.
        mPullToRefreshLayout.refreshFinish(0);
        if (storyInfoPageMsg != null) {
            mPageInfoMsg = storyInfoPageMsg.getPageInfoMsg();
            // The server's page numbers replace the local counter and limit, and these feed the
            // next onLoadMore check.
            mPageNum = mPageInfoMsg.getPageNum();
            mTotalPage = mPageInfoMsg.getPages();
            // The flag picks the adapter call, and it is cleared here so later replies count as
            // first pages again.
            if (isLoadMore) {
                mPullToRefreshLayout.loadmoreFinish(0);
                mStoryListAdapter.addLoadeMoreStoryList(storyInfoPageMsg.getStoryInfoMsgListList());
                isLoadMore = false;
            } else {
                mStoryListAdapter.addStoryList(storyInfoPageMsg.getStoryInfoMsgListList());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests a player sync on every return to the foreground; when the module calls
        // onMediaSync, the bar and mIsPlaying are rebuilt from the module's state.
        mResourcePoolModule.syncMeidaPlayer();
    }


    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.arrow_back:
                    finish();
                    break;
                case R.id.media_player_bar:
                    // The bar opens the player screen only when the module has current media, so
                    // tapping an empty bar does nothing.
                    if (mResourcePoolModule.getCurrentMeida() != null) {
                        Intent intent = new Intent(getBaseContext(), CynonexMusicActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.ll_control:
                    // Starts random play with -1, the list type and the category id, then syncs
                    // and opens the player screen at once without waiting for the play result.
                    mStoryMoudle.playStory(-1, mStoryListTypeEnum, classfyId);
                    mResourcePoolModule.syncMeidaPlayer();
                    Intent intent = new Intent(StoryPlayListActivity.this, CynonexMusicActivity.class);
                    startActivity(intent);
                    break;
                case R.id.player_state:
                    onPlayBtnClick();
                    break;
            }

        }
    };

    /**
     * handle music btn click
     */
    private void onPlayBtnClick() {
        // Taking off the listener blocks a second tap while a request is pending. Paths that send
        // no request put it back immediately, and the rest wait for a later callback to do so.
        mBtnPlayerState.setOnClickListener(null);
        if (mIsPlaying) {
            mIsPlaying = false;
            // Book media is paused through the TCP sender and returns early. Other media use the
            // HTTP request, whose canPlay is false because mIsPlaying was just cleared.
            if(mResourcePoolModule.getCurrentMeida() instanceof  BookInfo){
                playOrPauseBook(MediaControlType.PAUSE);
                return ;
            }else{
                RequestPlayOrPause requestPlayOrPause = new RequestPlayOrPause();
                requestPlayOrPause.token = CynonexSharedPreferences.getString("token", "account");
                requestPlayOrPause.canPlay = mIsPlaying;
                CynonexHttpManager.requestPlayOrPause(this, requestPlayOrPause, mOnPlayOrPauseHandler);
            }
        } else {
            if (mResourcePoolModule.getCurrentMeida() != null) {
                // Only Bluetooth state 0 goes on to play. States 1 and -1 show different toasts
                // and put back the listener, and any other value leaves the button detached.
                if (mRobotModule.getBluetoothState() == 0) {
                    // mIsPlaying is set before any result arrives. Each media type then resumes
                    // its own way: music replays, a story chapter is re-requested by its id, and a
                    // book is resumed over TCP.
                    mIsPlaying = true;
                    if (mResourcePoolModule.getCurrentMeida() instanceof Music) {
                        mResourcePoolModule.replayMusic();
                    }
                    if (mResourcePoolModule.getCurrentMeida() instanceof StoryChapter) {
                        mResourcePoolModule.storyPlayChange(((StoryChapter) mResourcePoolModule.getCurrentMeida()).getId());
                    }
                    if (mResourcePoolModule.getCurrentMeida() instanceof BookInfo) {
                        playOrPauseBook(MediaControlType.RESUME);
                    }
                } else if (mRobotModule.getBluetoothState() == 1) {
                    ToastUtils.showCustom(getBaseContext(), R.string.close_robot_bluetooth, false);
                    mBtnPlayerState.setOnClickListener(mOnClickListener);
                } else if (mRobotModule.getBluetoothState() == -1) {
                    ToastUtils.showCustom(getBaseContext(), R.string.no_synced, false);
                    mBtnPlayerState.setOnClickListener(mOnClickListener);
                }
            } else {
                mBtnPlayerState.setOnClickListener(mOnClickListener);
            }
        }
    }

    /**
     * Book play and pause go through the TCP sender with a BOOK-typed request rather than the HTTP
     * handler.
     */
    private void playOrPauseBook(MediaControlType mediaControlType) {
        PlayReqInfo playReqInfo = new PlayReqInfo();
        playReqInfo.setControlType(mediaControlType);
        playReqInfo.setMediaType(MediaType.BOOK);
        CynonexBookTcpSender.requestBookPalyOrPause(playReqInfo);
    }

    /**
     * play or pause success
     */
    private void onPlayOrPauseSuccess() {
        // The icon follows mIsPlaying: the stop icon while playing, the start icon while paused.
        if (mIsPlaying) {
            mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_meidaplayer_stop);
        } else {
            mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_mediaplayer_start);
        }
    }

    /**
     * play or pause fail
     */
    private void onPlayOrPauseFail(ResponsePlayOrPause result) {
        CynonexUtil.onHandleFailResult(this, result);
    }

    /**
     * play or pause error
     */
    private void onPlayOrPauseError() {
    }

    /**
     * The HTTP request is sent only from the pause branch of onPlayBtnClick, so these callbacks
     * always settle a pause request.
     */
    private class OnPlayOrPauseHandler extends ObjectAsynHttpResponseHandler<ResponsePlayOrPause> {
        @Override
        public void onResponseSuccess(int statusCode, Header[] headers, ResponsePlayOrPause result) {
            mBtnPlayerState.setOnClickListener(mOnClickListener);
            // Only a non-null result with code 100 counts as success; a null result goes to the
            // fail handler as null.
            if (result != null && result.code == 100) {
                onPlayOrPauseSuccess();
            } else {
                onPlayOrPauseFail(result);
            }
        }

        @Override
        public void onResponseFailure(int statusCode, Header[] headers, ResponsePlayOrPause errResponse, Throwable e) {
            // A transport failure restores the playing state that the pause request had cleared,
            // then puts back the button and hands the error response to the fail handler.
            mIsPlaying = true;
            mBtnPlayerState.setOnClickListener(mOnClickListener);
            onPlayOrPauseFail(errResponse);
            onPlayOrPauseError();
        }
    }

    private IResourcePoolModule.OnStoryPlayChangeListener mOnMusicyPlayChangeListener = new IResourcePoolModule.OnStoryPlayChangeListener() {
        @Override
        public void onStoryPlayChangeSuccess() {
            mResourcePoolModule.syncMeidaPlayer();
            Intent intent = new Intent(StoryPlayListActivity.this, CynonexMusicActivity.class);
            startActivity(intent);
        }

        @Override
        public void onStoryPlayChangeFail(int resultCode, String resultMsg) {
            ToastUtils.showCustom(StoryPlayListActivity.this, resultMsg, false);
        }

        @Override
        public void onStoryPlayChangeStart() {

        }
    };

    /**
     * Registered in onCreate. A successful story change syncs the player and opens the player
     * screen, and a failure shows the message returned with it.
     */
    private IResourcePoolModule.OnStoryPlayChangeListener mOnStoryPlayChangeListener = new IResourcePoolModule.OnStoryPlayChangeListener() {
        @Override
        public void onStoryPlayChangeSuccess() {
            mResourcePoolModule.syncMeidaPlayer();
            Intent intent = new Intent(StoryPlayListActivity.this, CynonexMusicActivity.class);
            startActivity(intent);
        }

        @Override
        public void onStoryPlayChangeFail(int resultCode, String resultMsg) {
            ToastUtils.showCustom(StoryPlayListActivity.this, resultMsg, false);
        }

        @Override
        public void onStoryPlayChangeStart() {

        }
    };

    private IResourcePoolModule.OnNotifyMeidaPlayerBarListener mOnNotifyMeidaPlayerBarListener = new IResourcePoolModule.OnNotifyMeidaPlayerBarListener() {
        @Override
        public void onChangeMusic() {
            mBtnPlayerState.setOnClickListener(mOnClickListener);
            // Assumes the module's current media is Music when this fires; any other type makes
            // the cast throw ClassCastException.
            Music music = (Music) mResourcePoolModule.getCurrentMeida();
            mMeidaInfo.setText(music.getTitle());
            mIsPlaying = true;
            mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_meidaplayer_stop);
            ImageUtils.getInstance().displayNetImage(mCoverIv, music.getCoverUrl());
        }

        @Override
        public void onChangeStoryChapter() {
            mBtnPlayerState.setOnClickListener(mOnClickListener);
            // Same steps as onChangeMusic, for a StoryChapter: title, playing state, stop icon and
            // cover image.
            StoryChapter storyChapter = (StoryChapter) mResourcePoolModule.getCurrentMeida();
            mMeidaInfo.setText(storyChapter.getTitle());
            mIsPlaying = true;
            mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_meidaplayer_stop);
            ImageUtils.getInstance().displayNetImage(mCoverIv, storyChapter.getCoverUrl());
        }

        @Override
        public void onProcressChange() {
            if (mResourcePoolModule.getCurrentMeida() instanceof Music) {
                // The fraction is progress divided by the track duration, so progress 30 with
                // duration 120 gives 0.25. A duration of 0 gives Infinity or NaN from the float
                // division instead of throwing.
                float progressNew = (float) mResourcePoolModule.getProgress() / (((Music) mResourcePoolModule.getCurrentMeida()).getDuration());
                Log.d(TAG, "progress :" + progressNew + " nowProgress:" + (float) mResourcePoolModule.getProgress() + " duration:" + (float) (((Music) mResourcePoolModule.getCurrentMeida()).getDuration()));
                mProgressDrawable.setProgress(progressNew);
            }
            if (mResourcePoolModule.getCurrentMeida() instanceof StoryChapter) {
                float progressNew = (float) mResourcePoolModule.getProgress() / (((StoryChapter) mResourcePoolModule.getCurrentMeida()).getDuration());
                Log.d(TAG, "progress :" + progressNew + " nowProgress:" + (float) mResourcePoolModule.getProgress() + " duration:" + (float) (((StoryChapter) mResourcePoolModule.getCurrentMeida()).getDuration()));
                mProgressDrawable.setProgress(progressNew);
            }
        }

        @Override
        public void onMeidaPlayState() {
            // Changes only the icon, not mIsPlaying, and then puts back the play button listener.
            if (mResourcePoolModule.getMediaPlayerPlayingState()) {
                mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_meidaplayer_stop);
            } else {
                mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_mediaplayer_start);
            }
            mBtnPlayerState.setOnClickListener(mOnClickListener);
        }

        @Override
        public void onMediaSync() {
            // Sync replaces mIsPlaying with the module's playing state, so the next button tap
            // chooses pause or play from fresh data.
            mIsPlaying = mResourcePoolModule.getMediaPlayerPlayingState();
            if (mIsPlaying) {
                mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_meidaplayer_stop);
            } else {
                mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_mediaplayer_start);
            }
            Media media = mResourcePoolModule.getCurrentMeida();
            if (media instanceof Music) {
                Music music = (Music) media;
                ImageUtils.getInstance().displayNetImage(mCoverIv, music.getCoverUrl());
                // The bar text joins title and announcer with "-"; an empty announce name would
                // leave a trailing dash.
                mMeidaInfo.setText(music.getTitle() + "-" + music.getAnnounceName());
            }
            if (media instanceof StoryChapter) {
                StoryChapter storyChapter = (StoryChapter) media;
                // A chapter with id -1 gets no cover or title and is forced to the start icon. Any
                // other chapter also asks the module for its album's chapters, with 1 as the
                // second argument.
                if (storyChapter.getId() != -1) {
                    ImageUtils.getInstance().displayNetImage(mCoverIv, storyChapter.getCoverUrl());
                    mMeidaInfo.setText(storyChapter.getTitle() + "-" + storyChapter.getStoryAlbumName());
                    mResourcePoolModule.requestStoryChaptersById(storyChapter.getStoryAlbumId(), 1);
                } else {
                    mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_mediaplayer_start);
                }
            }
            if (media instanceof BookInfo) {
                BookInfo bookInfo = (BookInfo) media;
                ImageUtils.getInstance().displayNetImage(mCoverIv, bookInfo.getCoverUrl());
                // Books show name and author joined with "-", in the same way as music and
                // chapters.
                mMeidaInfo.setText(bookInfo.getName() + "-" + bookInfo.getAuthor());
            }
        }
    };


    /**
     * 同步之后回复播放
     */
    private IResourcePoolModule.OnReplayMusicListener mOnReplayStoryListener = new IResourcePoolModule.OnReplayMusicListener() {
        // A replay either succeeds or fails, and both outcomes put back the play button listener
        // that onPlayBtnClick removed; a failure also shows the returned message.
        @Override
        public void onReplayMusicSuccess() {
            mBtnPlayerState.setOnClickListener(mOnClickListener);
        }

        @Override
        public void onReplayMusicFail(int resultCode, String resultMsg) {
            mBtnPlayerState.setOnClickListener(mOnClickListener);
            ToastUtils.showCustom(getBaseContext(), resultMsg, false);
        }

        @Override
        public void onReplayMusicStart() {

        }
    };
}
