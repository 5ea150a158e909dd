/*
 * Shows the recommended-story list for one category taken from the launching intent, and hosts a
 * mini player bar for whatever media the shared resource pool holds. On create it looks up the
 * story, robot and resource-pool modules, registers its callbacks, builds the views and sends a
 * list request over the application's socket connection; lists come back through
 * getRecommendStoryList, and pull-to-refresh repeats the request. Each tap on the play button
 * removes its click listener, and whichever callback answers puts it back. The resource-pool
 * callbacks keep the bar's title, cover, progress ring, play icon and the shared mIsPlaying flag
 * in step with playback.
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
 * Acts as the story module's recommend-list listener and as the pull-to-refresh listener. Pulling
 * up is disabled in initView, so only onRefresh ever fires.
 */
public class StoryRecommendPlayListActivity extends CynonexBaseV4Activity implements INewMediaStoryModule.GetRecommendStoryListListener, PullToRefreshLayout.OnRefreshListener {
    private static final String TAG = "StoryPlayListActivity";
    private TextView mTextView;
    private StoryCollectItemAdapter mStoryListAdapter;
    private PullToRefreshLayout mPullToRefreshLayout;
    /**
     * Stays at 1 and is not read anywhere in this class.
     */
    private int pageNum = 1;
    private ImageView mBackArrow;
    private PullableRecyclerView mRecyclerView;
    /**
     * Category id from the intent extra "classfy_id", defaulting to 0. It is sent as the body of
     * every list request and handed to the adapter and to random play.
     */
    private int classfyId;
    private int referenceId;
    private TextView mHeadTiltle;

    private TextView mMeidaInfo = null;
    private Button mBtnPlayerState = null;
    private RelativeLayout mMediaBar = null;
    private IResourcePoolModule mResourcePoolModule = null;
    private IRobotModule mRobotModule = null;
    private OnPlayOrPauseHandler mOnPlayOrPauseHandler = new OnPlayOrPauseHandler();
    /**
     * The activity's own idea of whether media is playing. onPlayBtnClick flips it before any
     * request completes, and onMediaSync resets it from the player state.
     */
    private boolean mIsPlaying = false;
    private CircularProgressDrawable mProgressDrawable;
    private CircleImageView mCoverIv;
    private ImageView mPbIv;
    private StoryMoudle mStoryMoudle;
    private LinearLayout mRandomPlayControl;
    /**
     * Always RECOMMEND once initView has run. It is passed both to the adapter and to playStory
     * for random play.
     */
    private StoryBothMsgProto.StoryListTypeEnum mStoryListTypeEnum;

    @Override
    protected int onSetTopBarHeight() {
        // Gives the base activity the top bar height, taken from the cynonex_88px dimension.
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    /**
     * Title for the header, read from the "type_name" extra in onCreate before initView puts it on
     * screen.
     */
    private String mTitle = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent mIntent = getIntent();
        // The module is fetched by flag 11 and cast to the concrete StoryMoudle. This activity
        // registers itself there so the list replies reach getRecommendStoryList.
        mStoryMoudle = (StoryMoudle) ModuleManager.getInstance(this).findModuleByModuleFlag(11);
        mStoryMoudle.setmGetRecommendStoryListListener(this);

        mRobotModule = (IRobotModule) ((CynonexApplication) getApplicationContext())
                .findModuleByMoudleFlag(4);
        mResourcePoolModule = (IResourcePoolModule) ((CynonexApplication) getApplicationContext())
                .findModuleByMoudleFlag(6);
        // The listener fields are set by field initializers, which run before onCreate, so they
        // are already non-null when registered here. The same listener is registered twice in a
        // row.
        mResourcePoolModule.setOnStoryPlayChangeListener(mOnStoryPlayChangeListener);
        mResourcePoolModule.setOnStoryPlayChangeListener(mOnStoryPlayChangeListener);

        mResourcePoolModule.setOnNotifyMeidaPlayerBarListener(mOnNotifyMeidaPlayerBarListener);
        mResourcePoolModule.setOnReplayMusicListener(mOnReplayStoryListener);

        // The intent extras must be read before initView, because initView hands classfyId to the
        // adapter and mTitle to the header.
        classfyId = mIntent.getIntExtra("classfy_id", 0);

        mTitle = mIntent.getStringExtra("type_name");
        initView();
        // The first load is triggered here without a pull gesture.
        getDataFromService();
    }

    private void initView() {
        mPbIv = (ImageView) findViewById(R.id.cynonex_media_progressbar_iv);
        mCoverIv = (CircleImageView) findViewById(R.id.cynonex_meida_front_cover_iv);
        mMeidaInfo = (TextView) findViewById(R.id.media_info);
        mMediaBar = (RelativeLayout) findViewById(R.id.media_player_bar);
        mMediaBar.setOnClickListener(mOnClickListener);

        Resources res = getResources();
        CircularProgressDrawable.Builder builder = new CircularProgressDrawable.Builder();
        // Builds the ring drawn around the cover: an 8px blue ring with a 3px white outline. It
        // starts at progress 0 until onProcressChange updates it.
        builder.setRingWidth(res.getDimensionPixelSize(R.dimen.cynonex_8px))
                .setRingColor(res.getColor(R.color.cynonex_music_story_blue))
                .setOutlineColor(res.getColor(R.color.white))
                .setOutlineWidth(res.getDimensionPixelSize(R.dimen.cynonex_3px));
        mProgressDrawable = builder.create();
        mProgressDrawable.setProgress(0);
        mPbIv.setImageDrawable(mProgressDrawable);
        mBtnPlayerState = (Button) findViewById(R.id.player_state);
        mBtnPlayerState.setOnClickListener(mOnClickListener);
        // The random-play control; its click starts playback of the whole recommend list (see the
        // ll_control case).
        mRandomPlayControl= (LinearLayout) findViewById(R.id.ll_control);
        mRandomPlayControl.setOnClickListener(mOnClickListener);
        mBackArrow = (ImageView) findViewById(R.id.arrow_back);
        mBackArrow.setOnClickListener(mOnClickListener);
        mTextView = (TextView) findViewById(R.id.tv_head_title);
        // The top-bar text is set to the random-play string, while the intent's title goes to the
        // separate title view below.
        mTextView.setText(R.string.play_story_random);
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.list_music);
        mPullToRefreshLayout.setPullDownToRefreshEnable(true);//设置可下拉刷新
        mPullToRefreshLayout.setPullUpToLoadEnable(false);//设置不可上拉加载更多
        mPullToRefreshLayout.setOnRefreshListener(this);
        mRecyclerView = (PullableRecyclerView) findViewById(R.id.recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.devide_line_gray, true));
        mStoryListTypeEnum = StoryBothMsgProto.StoryListTypeEnum.RECOMMEND;
        mStoryListAdapter = new StoryCollectItemAdapter(this, mStoryListTypeEnum);
        // The adapter is given the category id too, so item actions can refer to the same
        // category.
        mStoryListAdapter.setmReferId(classfyId);
        mRecyclerView.setAdapter(mStoryListAdapter);
        mHeadTiltle = (TextView) findViewById(R.id.title);
        mHeadTiltle.setText(mTitle);
    }

    //发送请求
    private void getDataFromService() {
        // The request is built and sent on a pool thread, off the UI thread. If the application
        // has no connection, nothing is sent and a pulled refresh ends as failed.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The message carries a fixed type and command pair. Its body is an IntMsg holding
                // only classfyId. No reply is read here.
                final Message message = Message.createMessage((byte) 2, (short) 737);
                StoryBothMsgProto.IntMsg.Builder builder = StoryBothMsgProto.IntMsg.newBuilder();
                builder.setValue(classfyId);
                message.setBody(builder.build().toByteArray());
                if (((CynonexApplication) getApplication()).getConnection() != null) {
                    ((CynonexApplication) getApplication()).getConnection().sendMessage(message);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The view can only be touched on the UI thread, so ending the refresh
                            // is posted back from the pool thread.
                            mPullToRefreshLayout.refreshFinish(1);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected int onSetContentView() {
        // Layout for the activity body, used by the base activity.
        return R.layout.acivity_music_play_list;
    }

    @Override
    protected int onSetTopbarView() {
        // Layout for the top bar, used by the base activity.
        return R.layout.activity_nusic_itype_topbar;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground asks the pool to resync, so the bar shows playback that
        // changed while another screen was open.
        mResourcePoolModule.syncMeidaPlayer();
    }

    private void onPlayBtnClick() {
        // Removing the listener blocks repeated taps until a callback or one of the early-exit
        // branches below puts it back.
        mBtnPlayerState.setOnClickListener(null);
        if (mIsPlaying) {
            // The flag is cleared before the pause request is sent, so canPlay goes out as false.
            // The HTTP failure handler sets it back to true.
            mIsPlaying = false;
            if (this.mResourcePoolModule.getCurrentMeida() instanceof BookInfo) {
                this.playOrPauseBook(MediaControlType.PAUSE);
            } else {
                RequestPlayOrPause requestOperate = new RequestPlayOrPause();
                // The token is read from the "account" preferences under the key "token"; the
                // reply is handled by mOnPlayOrPauseHandler.
                String token = CynonexSharedPreferences.getString("token", "account");
                requestOperate.token = token;
                requestOperate.canPlay = mIsPlaying;
                CynonexHttpManager.requestPlayOrPause(this, requestOperate, mOnPlayOrPauseHandler);
            }
        } else {
            /*请求用户播放*/
            if (mResourcePoolModule.getCurrentMeida() != null) {
                // Playback is only started when the robot's Bluetooth state is 0. States 1 and -1
                // each show their own toast and give the button its listener back.
                if (mRobotModule.getBluetoothState() == 0) {
                    mIsPlaying = true;
                    // These three type checks are separate ifs, and each one fetches the current
                    // media again. Music is replayed, a story chapter is re-requested by its id,
                    // and a book gets a RESUME command over TCP.
                    if (mResourcePoolModule.getCurrentMeida() instanceof Music) {
                        mResourcePoolModule.replayMusic();
                    }

                    if (mResourcePoolModule.getCurrentMeida() instanceof StoryChapter) {
                        mResourcePoolModule.storyPlayChange(((StoryChapter) mResourcePoolModule.getCurrentMeida()).getId());
                    }

                    if (this.mResourcePoolModule.getCurrentMeida() instanceof BookInfo) {
                        this.playOrPauseBook(MediaControlType.RESUME);
                    }
                } else if (mRobotModule.getBluetoothState() == 1) {
                    ToastUtils.showCustom(getBaseContext(), R.string.close_robot_bluetooth, false);
                    mBtnPlayerState.setOnClickListener(mOnClickListener);
                } else if (mRobotModule.getBluetoothState() == -1) {
                    ToastUtils.showCustom(getBaseContext(), R.string.no_synced, false);
                    mBtnPlayerState.setOnClickListener(mOnClickListener);
                }
            } else {
                // With no current media there is nothing to play, so the button is only
                // re-enabled.
                mBtnPlayerState.setOnClickListener(mOnClickListener);
            }
        }
    }
    /**
     * Sends a book play control over the book TCP sender. No reply handling happens here.
     */
    private void playOrPauseBook(MediaControlType type) {
        PlayReqInfo playReqInfo = new PlayReqInfo();
        playReqInfo.setControlType(type);
        playReqInfo.setMediaType(MediaType.BOOK);
        CynonexBookTcpSender.requestBookPalyOrPause(playReqInfo);
    }
    //获取故事列表
    @Override
    public void getRecommendStoryList(StoryBothMsgProto.StoryInfoListMsg msg) {
        // Any reply ends the refresh with 0, while the no-connection path ends it with 1. A null
        // message ends the refresh but leaves the adapter untouched.
        mPullToRefreshLayout.refreshFinish(0);
        if (msg != null) {
            mStoryListAdapter.addStoryList(msg.getStoryInfoMsgListList());
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A pull repeats the same request for the same category. There is no paging here.
        getDataFromService();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }

    /**
     * Handles the HTTP reply to the pause request. It is only used in the pause branch of
     * onPlayBtnClick.
     */
    private class OnPlayOrPauseHandler extends ObjectAsynHttpResponseHandler<ResponsePlayOrPause> {

        @Override
        public void onResponseSuccess(int statusCode, Header[] headers,
                                      ResponsePlayOrPause response) {
            mBtnPlayerState.setOnClickListener(mOnClickListener);
            // Only a non-null response with code 100 counts as success; anything else, null
            // included, goes to the shared failure handler.
            if (response != null && response.code == 100) {
                onPlayOrPauseSuccess();
            } else {
                onPlayOrPauseFail(response);
            }
        }

        @Override
        public void onResponseFailure(int statusCode, Header[] headers,
                                      ResponsePlayOrPause response, Throwable t) {
            // The request came from the pause branch, which had cleared the flag. Setting it back
            // makes the next tap try to pause again.
            mIsPlaying = true;
            mBtnPlayerState.setOnClickListener(mOnClickListener);
            onPlayOrPauseError();
        }
    }

    private void onPlayOrPauseSuccess() {
        // Picks the icon from mIsPlaying: the stop image while playing and the start image
        // otherwise. After a successful pause the flag is false, so the start image is shown.
        if (mIsPlaying) {
            mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_meidaplayer_stop);
        } else {
            mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_mediaplayer_start);
        }
    }

    private void onPlayOrPauseFail(ResponsePlayOrPause result) {

        CynonexUtil.onHandleFailResult(this, result);
    }

    private void onPlayOrPauseError() {
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.media_player_bar:
                    // The full player screen is only opened when the pool has current media.
                    if (mResourcePoolModule.getCurrentMeida() != null) {
                        Intent intent = new Intent(StoryRecommendPlayListActivity.this.getBaseContext(), CynonexMusicActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.player_state:
                    onPlayBtnClick();
                    break;
                case R.id.arrow_back:
                    finish();
                    break;
                case R.id.ll_control:
                    // Asks the story module to play the recommend list for this category with -1
                    // as the first argument. It then resyncs the bar and opens the player screen
                    // at once, without waiting for a play result.
                    mStoryMoudle.playStory(-1, mStoryListTypeEnum, classfyId);
                    mResourcePoolModule.syncMeidaPlayer();
                    Intent intent = new Intent(StoryRecommendPlayListActivity.this, CynonexMusicActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * This music listener is built but is not registered anywhere in this class.
     */
    private IResourcePoolModule.OnMusicPlayChangeListener mOnMusicPlayChangeListener = new IResourcePoolModule.OnMusicPlayChangeListener() {

        @Override
        public void onMusicPlayChangeSuccess() {
            mResourcePoolModule.syncMeidaPlayer();
            Intent intent = new Intent(StoryRecommendPlayListActivity.this, CynonexMusicActivity.class);
            startActivity(intent);
        }

        @Override
        public void onMusicPlayChangeFail(int code, String message) {
            ToastUtils.showCustom(StoryRecommendPlayListActivity.this, message, false);
        }

        @Override
        public void onMusicPlayChangeStart() {
        }
    };

    /**
     * Registered in onCreate. A successful story change resyncs the bar and then opens the full
     * player screen.
     */
    private IResourcePoolModule.OnStoryPlayChangeListener mOnStoryPlayChangeListener = new IResourcePoolModule.OnStoryPlayChangeListener() {
        @Override
        public void onStoryPlayChangeSuccess() {
            mResourcePoolModule.syncMeidaPlayer();
            Intent intent = new Intent(StoryRecommendPlayListActivity.this, CynonexMusicActivity.class);
            startActivity(intent);
        }

        @Override
        public void onStoryPlayChangeFail(int code, String message) {
            ToastUtils.showCustom(StoryRecommendPlayListActivity.this, message, false);
        }

        @Override
        public void onStoryPlayChangeStart() {

        }
    };

    private IResourcePoolModule.OnNotifyMeidaPlayerBarListener mOnNotifyMeidaPlayerBarListener = new IResourcePoolModule.OnNotifyMeidaPlayerBarListener() {
        @Override
        public void onChangeMusic() {
            // A media change counts as the answer to a pending tap, so the button is re-enabled
            // and marked as playing with the stop icon. The current media is cast to Music without
            // a type check.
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
            // Same as onChangeMusic, but the current media is cast to StoryChapter.
            StoryChapter chapter = (StoryChapter) mResourcePoolModule.getCurrentMeida();
            mMeidaInfo.setText(chapter.getTitle());
            mIsPlaying = true;
            mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_meidaplayer_stop);
            ImageUtils.getInstance().displayNetImage(mCoverIv, chapter.getCoverUrl());
        }

        @Override
        public void onProcressChange() {
            if (mResourcePoolModule.getCurrentMeida() instanceof Music) {
                // The cast forces floating-point division. For example, progress 30 of duration
                // 120 gives 0.25 of the ring. The Music and StoryChapter branches are the same
                // apart from the cast; other media types leave the ring as it was.
                float progress = (float) mResourcePoolModule.getProgress() / ((Music) mResourcePoolModule.getCurrentMeida()).getDuration();
                Log.d(TAG, "progress :" + progress + " nowProgress:" + (float) mResourcePoolModule.getProgress() + " duration:" + (float) ((Music) mResourcePoolModule.getCurrentMeida()).getDuration());
                mProgressDrawable.setProgress(progress);
            }
            if (mResourcePoolModule.getCurrentMeida() instanceof StoryChapter) {
                float progress = (float) mResourcePoolModule.getProgress() / ((StoryChapter) mResourcePoolModule.getCurrentMeida()).getDuration();
                Log.d(TAG, "progress :" + progress + " nowProgress:" + (float) mResourcePoolModule.getProgress() + " duration:" + (float) ((StoryChapter) mResourcePoolModule.getCurrentMeida()).getDuration());
                mProgressDrawable.setProgress(progress);
            }
        }


        @Override
        public void onMeidaPlayState() {
            // Only the icon and the button's listener follow the player's state here. mIsPlaying
            // is left as it is and is only reset by onMediaSync.
            if (mResourcePoolModule.getMediaPlayerPlayingState()) {
                mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_meidaplayer_stop);
            } else {
                mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_mediaplayer_start);
            }
            mBtnPlayerState.setOnClickListener(mOnClickListener);
        }

        @Override
        public void onMediaSync() {
            // Unlike onMeidaPlayState, this resets mIsPlaying from the player before choosing the
            // icon. The bar text joins two fields with "-", for example a title and announcer for
            // music.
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
                StoryChapter chapter = (StoryChapter) media;
                // A chapter with id -1 gets no cover, title or chapter request. Only the start
                // icon is forced, even if the player reported playing just above.
                if (chapter.getId() != -1) {
                    ImageUtils.getInstance().displayNetImage(mCoverIv, chapter.getCoverUrl());
                    mMeidaInfo.setText(chapter.getTitle() + "-" + chapter.getStoryAlbumName());
                    // Asks the pool for the chapters of this chapter's album, passing 1 as the
                    // second argument.
                    mResourcePoolModule.requestStoryChaptersById(chapter.getStoryAlbumId(), 1);
                } else {
                    mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_mediaplayer_start);
                }
            }
            if (media instanceof BookInfo) {
                BookInfo book = (BookInfo) media;
                ImageUtils.getInstance().displayNetImage(mCoverIv, book.getCoverUrl());
                mMeidaInfo.setText(book.getName() + "-" + book.getAuthor());
            }
        }
    };

    private IResourcePoolModule.OnReplayMusicListener mOnReplayStoryListener = new IResourcePoolModule.OnReplayMusicListener() {
        @Override
        public void onReplayMusicSuccess() {
            // Both outcomes of a replay re-enable the play button. A failure also shows the
            // message it carries.
            mBtnPlayerState.setOnClickListener(mOnClickListener);
        }

        @Override
        public void onReplayMusicFail(int code, String message) {
            mBtnPlayerState.setOnClickListener(mOnClickListener);
            ToastUtils.showCustom(getBaseContext(), message, false);
        }

        @Override
        public void onReplayMusicStart() {

        }
    };
}
