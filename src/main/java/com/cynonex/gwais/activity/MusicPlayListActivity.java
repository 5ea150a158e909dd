/*
 * Shows the songs of one music classification as a paged list with pull-to-refresh and load-more,
 * plus a mini player bar with a play/pause button and a progress ring. Page requests are built as
 * protobuf messages and sent over the application's socket connection on a pool thread; the reply
 * comes back separately through getMusicClassifyPage, which updates the page counters and passes
 * the songs to the adapter. The player bar is driven by listeners registered on the resource pool
 * module. The play/pause button detaches its own click listener on each tap and only gets it back
 * when a response or a state callback arrives.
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
import com.cynonex.control.controller.INewMediaModule;
import com.cynonex.control.controller.IResourcePoolModule;
import com.cynonex.control.controller.IRobotModule;
import com.cynonex.control.impl.MusicMoudle;
import com.cynonex.control.protoc.MusicBothMsgProto;
import com.cynonex.gwais.R;
import com.cynonex.gwais.adapter.MusicCollectItemAdapter;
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
 * 功能：点击音乐标签进入的歌单页
 */

public class MusicPlayListActivity extends CynonexBaseV4Activity implements INewMediaModule.GetMusicClassifyPageListener, PullToRefreshLayout.OnRefreshListener {


    /**
     * Log tag for the progress traces in onProcressChange.
     */
    private final static String TAG = "MusicPlayListActivity";

    private TextView mTextView;

    /**
     * 随机播放
     */
    private LinearLayout mRandomPlayControl;

    /**
     * 音乐列表
     **/
    private PullableRecyclerView mRecyclerView;


    /**
     * Looked up by module flag 10 in onCreate; it receives this activity as the page listener and
     * handles random play.
     */
    private MusicMoudle mMusicMoudle;

    private MusicCollectItemAdapter mMusicListAdapter;

    /**
     * Read from the "classfy_id" extra, defaulting to 0 when absent; sent as the id in every page
     * request and given to the adapter and to playMusic.
     */
    private int classfyId;

    private MusicBothMsgProto.PageInfoMsg mPageInfoMsg;

    /**
     * One-based number of the last page received; loadMore pre-increments it before sending, and
     * each reply overwrites it with the server's page number.
     */
    private int mPageNum = 1;

    /**
     * Replaced in onCreate by the "type_name" extra, which is null when the extra is missing.
     */
    private String title = "";

    private PullToRefreshLayout mPullToRefreshLayout;

    private TextView mHeadTitle;

    /**
     * 播放列表的枚举类型
     */
    private MusicBothMsgProto.MusicListTypeEnum mMusicListTypeEnum;

    private ImageView mBackArrow;

    /**
     * Player bar views, all bound in initView and updated by the resource pool listeners.
     */
    private TextView mMeidaInfo = null;
    private Button mBtnPlayerState = null;
    private RelativeLayout mMediaBar = null;
    private CircleImageView mCoverIv;
    private ImageView mPbIv;

    private IResourcePoolModule mResourcePoolModule = null;
    private IRobotModule mRobotModule = null;
    /**
     * The single response handler shared by every HTTP play/pause request from this screen.
     */
    private OnPlayOrPauseHandler mOnPlayOrPauseHandler = new OnPlayOrPauseHandler();
    /**
     * Local copy of the playing state. onPlayBtnClick flips it before any reply arrives,
     * onMediaSync reloads it from the module, and onChangeMusic and onChangeStoryChapter set it to
     * true.
     */
    private boolean mIsPlaying = false;
    /**
     * Ring drawable on mPbIv; its progress is a fraction from 0 to 1 of the current track.
     */
    private CircularProgressDrawable mProgressDrawable;

    /**
     * Base activity hook; returns the top bar height in pixels from the cynonex_88px dimension.
     */
    @Override
    protected int onSetTopBarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    /**
     * Bound twice in initView. It first points to tv_head_title, which is given the random-play
     * label, and is then rebound to the title view that shows the classification name.
     */
    private TextView mHeadTiltle;

    /**
     * Listeners are registered and the intent extras read before initView, and the first request
     * is sent only after it. This order matters because the no-connection path and the reply
     * callback both use mPullToRefreshLayout. If a module lookup returns an object of another
     * type, the cast throws a ClassCastException.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mMusicMoudle = (MusicMoudle) ModuleManager.getInstance(this).findModuleByModuleFlag(10);
        mMusicMoudle.setmMusicClassifyPageListener(this);
        mRobotModule = (IRobotModule) ((CynonexApplication)getApplicationContext()).findModuleByMoudleFlag(4);
        mResourcePoolModule = (IResourcePoolModule) ((CynonexApplication)getApplicationContext()).findModuleByMoudleFlag(6);
        mResourcePoolModule.setOnMusicPlayChangeListener(mOnMusicPlayChangeListener);
        mResourcePoolModule.setOnStoryPlayChangeListener(mOnStoryPlayChangeListener);
        mResourcePoolModule.setOnNotifyMeidaPlayerBarListener(mOnNotifyMeidaPlayerBarListener);
        mResourcePoolModule.setOnReplayMusicListener(mOnReplayMusicListener);
        classfyId = intent.getIntExtra("classfy_id", 0);
        title = intent.getStringExtra("type_name");
        initView();
        getDataFromService();

    }


    /**
     * Binds the player bar, the random-play header and the recycler, and wires every clickable
     * view to the one shared mOnClickListener.
     */
    private void initView() {
        mPbIv = (ImageView) findViewById(R.id.cynonex_media_progressbar_iv);

        mCoverIv = (CircleImageView) findViewById(R.id.cynonex_meida_front_cover_iv);
        mMeidaInfo = (TextView) findViewById(R.id.media_info);
        mMediaBar = (RelativeLayout) findViewById(R.id.media_player_bar);
        mMediaBar.setOnClickListener(mOnClickListener);
        Resources res = getResources();
        // Ring drawn with an 8px blue ring and a 3px white outline, both taken from dimension and
        // colour resources.
        CircularProgressDrawable.Builder builder = new CircularProgressDrawable.Builder();
        builder.setRingWidth(res.getDimensionPixelSize(R.dimen.cynonex_8px))
                .setRingColor(res.getColor(R.color.cynonex_music_story_blue))
                .setOutlineColor(res.getColor(R.color.white))
                .setOutlineWidth(res.getDimensionPixelSize(R.dimen.cynonex_3px));
        mProgressDrawable = builder.create();
        // Stays empty until the first onProcressChange reports a playing Music or StoryChapter.
        mProgressDrawable.setProgress(0.0f);
        mPbIv.setImageDrawable(mProgressDrawable);
        mBtnPlayerState = (Button) findViewById(R.id.player_state);
        mBtnPlayerState.setOnClickListener(mOnClickListener);

        //初始化自定义ActionBar
        mRandomPlayControl = (LinearLayout) findViewById(R.id.ll_control);
        mRandomPlayControl.setOnClickListener(mOnClickListener);
        mHeadTiltle = (TextView) findViewById(R.id.tv_head_title);
        mBackArrow = (ImageView) findViewById(R.id.arrow_back);
        mHeadTiltle.setText(R.string.play_music_random);
        mBackArrow.setOnClickListener(mOnClickListener);


        // Points to the same tv_head_title view bound just above.
        mTextView = (TextView) findViewById(R.id.tv_head_title);


        //初始化“全部/收藏的播放列表的UI”
        mRecyclerView = (PullableRecyclerView) findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.devide_line_gray, true));
        // CLASSIFY is the list type shared by the adapter and by the random-play call to
        // playMusic.
        mMusicListTypeEnum = MusicBothMsgProto.MusicListTypeEnum.CLASSIFY;
        mMusicListAdapter = new MusicCollectItemAdapter(this, mMusicListTypeEnum);
        // Gives the adapter the classification id, the same id the page requests use.
        mMusicListAdapter.setmReferId(classfyId);
        mRecyclerView.setAdapter(mMusicListAdapter);

        // Rebinding here means that from now on mHeadTiltle is the page title view, not the header
        // label.
        mHeadTiltle = (TextView) findViewById(R.id.title);
        mHeadTiltle.setText(title);
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.list_music);
        mPullToRefreshLayout.setOnRefreshListener(this);
    }


    /**
     * Always requests page 1 with a page size of 20. The message is given a byte of 2 and a short
     * of 845, and its body is the serialized PageByIdMsg. Nothing is returned; the page arrives
     * later through getMusicClassifyPage.
     */
    private void getDataFromService() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Message message = Message.createMessage((byte) 2, (short) 845);
                MusicBothMsgProto.PageByIdMsg.Builder pageByIdMsgBuilder = MusicBothMsgProto.PageByIdMsg.newBuilder();
                pageByIdMsgBuilder.setId(classfyId);
                MusicBothMsgProto.PageMsg.Builder pageMsgBuild = MusicBothMsgProto.PageMsg.newBuilder();
                // Must match the size used in loadMore, so that page numbers from both paths line
                // up.
                pageMsgBuild.setPageSize(20);
                pageMsgBuild.setPageNum(1);
                pageByIdMsgBuilder.setPageMsg(pageMsgBuild);
                message.setBody(pageByIdMsgBuilder.build().toByteArray());
                if (((CynonexApplication) getApplication()).getConnection() != null) {
                    ((CynonexApplication) getApplication()).getConnection().sendMessage(message);
                } else {
                    // The refresh widget is touched only on the UI thread. Here it is closed with
                    // status 1 because no request could be sent.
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


    /**
     * 加载更多数据
     */
    private void loadMore() {
        // Same request as getDataFromService, but for the next page. For example, after page 1 has
        // arrived mPageNum is 1, so ++mPageNum asks for page 2.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Message message = Message.createMessage((byte) 2, (short) 845);
                MusicBothMsgProto.PageByIdMsg.Builder pageByIdMsgBuilder = MusicBothMsgProto.PageByIdMsg.newBuilder();
                pageByIdMsgBuilder.setId(classfyId);
                MusicBothMsgProto.PageMsg.Builder pageMsgBuild = MusicBothMsgProto.PageMsg.newBuilder();
                pageMsgBuild.setPageSize(20);
                pageMsgBuild.setPageNum(++mPageNum);
                pageByIdMsgBuilder.setPageMsg(pageMsgBuild);
                message.setBody(pageByIdMsgBuilder.build().toByteArray());
                if (((CynonexApplication) getApplication()).getConnection() != null) {
                    ((CynonexApplication) getApplication()).getConnection().sendMessage(message);
                } else {
                    // With no connection, the flag is cleared and mPageNum is decremented to undo
                    // the increment. For example, 2 goes back to 1, so a later load-more asks for
                    // page 2 again.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isLoadMore = false;
                            mPageNum--;
                            mPullToRefreshLayout.loadmoreFinish(1);
                        }
                    });
                }
            }
        });
    }

    /**
     * Pull-to-refresh always re-requests page 1.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        getDataFromService();
    }

    /**
     * 标识位，默认是false初始化，为true的时候是加载更多
     */
    private boolean isLoadMore = false;

    /**
     * 加载更多要使用的总页数
     */
    private int mTotalPage = 1;

    /**
     * The check mPageNum <= mTotalPage - 1 means mPageNum < mTotalPage. With 3 pages, mPageNum 2
     * loads page 3, while mPageNum 3 ends the load-more at once with status 10. Because mTotalPage
     * starts at 1, a load-more before any reply also ends with 10.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        if (mPageNum <= mTotalPage - 1) {
            isLoadMore = true;
            loadMore();
        } else {
            isLoadMore = false;
            pullToRefreshLayout.loadmoreFinish(10);
        }
    }

    /**
     * Calls syncMeidaPlayer on every resume, so the player bar catches up with playback that
     * changed on other screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mResourcePoolModule.syncMeidaPlayer();
    }

    /**
     * Closes the refresh with status 0 on every call, including load-more replies and a null
     * message. A null message leaves the counters and isLoadMore unchanged. Otherwise the server's
     * page number and total page count replace the local values. isLoadMore decides whether the
     * songs go to addLoadeMoreMusicList, which also closes the load-more, or to addMusicList.
     */
    @Override
    public void getMusicClassifyPage(MusicBothMsgProto.MusicInfoPageMsg musicInfoPageMsg) {
        mPullToRefreshLayout.refreshFinish(0);
        if (null != musicInfoPageMsg) {
            mPageInfoMsg = musicInfoPageMsg.getPageInfoMsg();
            mPageNum = mPageInfoMsg.getPageNum();
            mTotalPage = mPageInfoMsg.getPages();
            if (isLoadMore) {
                mPullToRefreshLayout.loadmoreFinish(0);
                mMusicListAdapter.addLoadeMoreMusicList(musicInfoPageMsg.getMusicInfoMsgListList());
                isLoadMore = false;
            } else {
                mMusicListAdapter.addMusicList(musicInfoPageMsg.getMusicInfoMsgListList());
            }
        }
    }

    /**
     * Layout for the page body.
     */
    @Override
    protected int onSetContentView() {
        return R.layout.acivity_music_play_list;
    }


    /**
     * Layout for the custom top bar that holds tv_head_title, arrow_back and ll_control.
     */
    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_nusic_itype_topbar;
    }

    /**
     * Shared by the random-play header, the back arrow, the play/pause button and the player bar,
     * and dispatched by view id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Asks the music module to play this classification, passing -1 as the first
                // argument, then syncs the player and opens the player screen right away without
                // waiting for the play result.
                case R.id.ll_control: {
                    mMusicMoudle.playMusic(-1, mMusicListTypeEnum, classfyId);
                    mResourcePoolModule.syncMeidaPlayer();
                    Intent it = new Intent(MusicPlayListActivity.this, CynonexMusicActivity.class);
                    startActivity(it);
                    break;
                }
                case R.id.arrow_back: {
                    finish();
                    break;
                }
                case R.id.player_state: {
                    onPlayBtnClick();
                    break;
                }
                // Opens the player screen only when the module already has current media;
                // otherwise the tap does nothing.
                case R.id.media_player_bar: {
                    if (mResourcePoolModule.getCurrentMeida() != null) {
                        Intent intent = new Intent(getBaseContext(), CynonexMusicActivity.class);
                        startActivity(intent);
                    }
                    break;
                }
                default:
                    break;
            }

        }
    };


    /**
     * Result of a music play change. On success the player is synced and the player screen opened;
     * on failure the module's error message is shown as a toast.
     */
    private IResourcePoolModule.OnMusicPlayChangeListener mOnMusicPlayChangeListener = new IResourcePoolModule.OnMusicPlayChangeListener() {
        @Override
        public void onMusicPlayChangeStart() {
        }

        @Override
        public void onMusicPlayChangeSuccess() {
            //同步正在播放
            mResourcePoolModule.syncMeidaPlayer();
            Intent it = new Intent(MusicPlayListActivity.this, CynonexMusicActivity.class);
            startActivity(it);

        }

        @Override
        public void onMusicPlayChangeFail(int retCode, String errMsg) {
            ToastUtils.showCustom(MusicPlayListActivity.this, errMsg, false);
        }
    };

    /**
     * Same handling as the music listener, for story play changes.
     */
    private IResourcePoolModule.OnStoryPlayChangeListener mOnStoryPlayChangeListener = new IResourcePoolModule.OnStoryPlayChangeListener() {
        @Override
        public void onStoryPlayChangeStart() {

        }

        @Override
        public void onStoryPlayChangeSuccess() {
            mResourcePoolModule.syncMeidaPlayer();
            Intent it = new Intent(MusicPlayListActivity.this, CynonexMusicActivity.class);
            startActivity(it);

        }

        @Override
        public void onStoryPlayChangeFail(int retCode, String errMsg) {
            ToastUtils.showCustom(MusicPlayListActivity.this, errMsg, false);
        }
    };

    /**
     * Callbacks that redraw the player bar. Each callback except onProcressChange puts the
     * play/pause click listener back, or leaves it in place.
     */
    private IResourcePoolModule.OnNotifyMeidaPlayerBarListener mOnNotifyMeidaPlayerBarListener = new IResourcePoolModule.OnNotifyMeidaPlayerBarListener() {
        @Override
        public void onChangeMusic() {
            mBtnPlayerState.setOnClickListener(mOnClickListener);
            Music music = (Music) mResourcePoolModule.getCurrentMeida();
            mMeidaInfo.setText(music.getTitle());
            mIsPlaying = true;
            mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_meidaplayer_stop);
            ImageUtils.getInstance().displayNetImage(mCoverIv, music.getCoverUrl());
        }

        @Override
        public void onChangeStoryChapter() {
            mBtnPlayerState.setOnClickListener(mOnClickListener);
            StoryChapter storyChapter = (StoryChapter) mResourcePoolModule.getCurrentMeida();
            mMeidaInfo.setText(storyChapter.getTitle());
            mIsPlaying = true;
            mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_meidaplayer_stop);
            ImageUtils.getInstance().displayNetImage(mCoverIv, storyChapter.getCoverUrl());
        }

        // Progress is position divided by the media's duration. For example, 30000 over 120000
        // gives 0.25, a quarter ring. A zero duration makes the float division yield Infinity or
        // NaN. Media that is neither Music nor StoryChapter leaves the ring unchanged.
        @Override
        public void onProcressChange() {

            if (mResourcePoolModule.getCurrentMeida() instanceof Music) {
                float progress = (float) mResourcePoolModule.getProgress() / (float) ((Music) mResourcePoolModule.getCurrentMeida()).getDuration();
                Log.d(TAG, "progress :" + progress + " nowProgress:" + (float) mResourcePoolModule.getProgress()
                        + " duration:" + (float) ((Music) mResourcePoolModule.getCurrentMeida()).getDuration());
                mProgressDrawable.setProgress(progress);
            }
            if (mResourcePoolModule.getCurrentMeida() instanceof StoryChapter) {
                float nowProgress = (float) mResourcePoolModule.getProgress();
                float duration = (float) ((StoryChapter) mResourcePoolModule.getCurrentMeida()).getDuration();
                float progress = nowProgress / duration;
                Log.d(TAG, "progress :" + progress + " nowProgress:" + (float) mResourcePoolModule.getProgress()
                        + " duration:" + (float) ((StoryChapter) mResourcePoolModule.getCurrentMeida()).getDuration());
                mProgressDrawable.setProgress(progress);

            }

        }

        // Sets the icon from the module's playing state: stop while playing, start otherwise.
        @Override
        public void onMeidaPlayState() {
            if (mResourcePoolModule.getMediaPlayerPlayingState()) {
                mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_meidaplayer_stop);
            } else {
                mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_mediaplayer_start);
            }
            mBtnPlayerState.setOnClickListener(mOnClickListener);
        }

        // Reloads mIsPlaying and the icon from the module, then fills the cover and label by media
        // type. Music shows title-announcer, BookInfo shows name-author, and a StoryChapter shows
        // title-album and requests page 1 of that album's chapters. A StoryChapter with id -1 only
        // forces the start icon. Null media updates the icon alone.
        @Override
        public void onMediaSync() {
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
                mMeidaInfo.setText(music.getTitle() + "-" + music.getAnnounceName());
            }

            if (media instanceof StoryChapter) {
                StoryChapter storyChapter = (StoryChapter) media;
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
                mMeidaInfo.setText(bookInfo.getName() + "-" + bookInfo.getAuthor());
            }

        }
    };


    /**
     * A replay reply gives the play/pause button its listener back whatever the outcome; a failure
     * also shows the error as a toast.
     */
    private IResourcePoolModule.OnReplayMusicListener mOnReplayMusicListener = new IResourcePoolModule.OnReplayMusicListener() {
        @Override
        public void onReplayMusicStart() {

        }

        @Override
        public void onReplayMusicSuccess() {
            mBtnPlayerState.setOnClickListener(mOnClickListener);
        }

        @Override
        public void onReplayMusicFail(int retCode, String errMsg) {
            mBtnPlayerState.setOnClickListener(mOnClickListener);
            ToastUtils.showCustom(getBaseContext(), errMsg, false);
        }
    };

    /**
     * Detaches the button's listener first, so repeated taps are ignored until a reply or a state
     * callback puts it back. Pausing flips mIsPlaying to false before any reply. It then sends a
     * TCP pause for a book, or an HTTP request for other media. Playing needs current media and a
     * Bluetooth state of 0. State 1 or -1 shows a toast and puts the listener back at once, as
     * does having no current media.
     */
    private void onPlayBtnClick() {
        mBtnPlayerState.setOnClickListener(null);
        if (mIsPlaying) {
            mIsPlaying = false;

            if (mResourcePoolModule.getCurrentMeida() instanceof BookInfo){
                playOrPauseBook(MediaControlType.PAUSE);
            } else {
                RequestPlayOrPause requestPlayOrPause = new RequestPlayOrPause();
                // The token is read from shared preferences under "token", with "account" as the
                // second argument.
                requestPlayOrPause.token = CynonexSharedPreferences.getString("token", "account");
                // mIsPlaying was set to false just above, so this always sends a pause request.
                requestPlayOrPause.canPlay = mIsPlaying;
                CynonexHttpManager.requestPlayOrPause(this, requestPlayOrPause, mOnPlayOrPauseHandler);
            }

        } else {
            if (null != mResourcePoolModule.getCurrentMeida()) {
                if (mRobotModule.getBluetoothState() == 0) {
                    // The flag is set before the request, and the matching media type decides the
                    // call: replay for Music, a play change by chapter id for StoryChapter, a
                    // resume for BookInfo.
                    mIsPlaying = true;
                    if (mResourcePoolModule.getCurrentMeida() instanceof Music) {
                        mResourcePoolModule.replayMusic();
                    }

                    if (mResourcePoolModule.getCurrentMeida() instanceof StoryChapter) {
                        StoryChapter storyChapter = (StoryChapter) mResourcePoolModule.getCurrentMeida();
                        mResourcePoolModule.storyPlayChange(storyChapter.getId());
                    }

                    if (mResourcePoolModule.getCurrentMeida() instanceof BookInfo){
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
     * Wraps the control type in a PlayReqInfo marked as BOOK and sends it through the book TCP
     * sender.
     */
    private void playOrPauseBook(MediaControlType mediaControlType) {
        PlayReqInfo playReqInfo = new PlayReqInfo();
        playReqInfo.setControlType(mediaControlType);
        playReqInfo.setMediaType(MediaType.BOOK);
        CynonexBookTcpSender.requestBookPalyOrPause(playReqInfo);
    }

    /**
     * Only the pause branch of onPlayBtnClick uses this handler. Both outcomes put the button
     * listener back.
     */
    private class OnPlayOrPauseHandler extends ObjectAsynHttpResponseHandler<ResponsePlayOrPause> {

        @Override
        public void onResponseSuccess(int statusCode, Header[] headers, ResponsePlayOrPause responsePlayOrPause) {
            mBtnPlayerState.setOnClickListener(mOnClickListener);
            // A non-null reply with code 100 counts as success. Anything else, including a null
            // body, goes to the shared failure handling.
            if (null != responsePlayOrPause && responsePlayOrPause.code == 100) {
                onPlayOrPauseSuccess();
            } else {
                onPlayOrPauseFail(responsePlayOrPause);
            }
        }

        @Override
        public void onResponseFailure(int statusCode, Header[] headers, ResponsePlayOrPause responsePlayOrPause, Throwable throwable) {
            // The request was a pause, so a transport failure restores the playing state that
            // onPlayBtnClick flipped beforehand.
            mIsPlaying = true;
            mBtnPlayerState.setOnClickListener(mOnClickListener);
            onPlayOrPauseError();
        }
    }

    /**
     * Called after a successful pause, when mIsPlaying is false, so the start icon is shown.
     */
    private void onPlayOrPauseSuccess() {
        if (mIsPlaying) {
            mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_meidaplayer_stop);

        } else {
            mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_mediaplayer_start);
        }
    }

    /**
     * Passes the reply, which may be null, to CynonexUtil.onHandleFailResult.
     */
    private void onPlayOrPauseFail(ResponsePlayOrPause responsePlayOrPause) {
        CynonexUtil.onHandleFailResult(this, responsePlayOrPause);
    }

    private void onPlayOrPauseError() {

    }


}
