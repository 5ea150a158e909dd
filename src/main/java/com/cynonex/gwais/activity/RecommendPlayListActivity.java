/*
 * Lists the recommended music for one category, whose id and title come from the launching intent.
 * The list is requested over the application's socket connection, and the reply arrives later
 * through getRecommendMusicList. The screen also has a mini player bar showing a cover, title,
 * progress ring and play/pause button, which the resource pool module listeners keep up to date.
 * The button is detached while a play or pause request is pending and reattached by those
 * callbacks, which share the mIsPlaying flag with onPlayBtnClick.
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
 * 推荐列表
 */

public class RecommendPlayListActivity extends CynonexBaseV4Activity implements INewMediaModule.GetRecommendMusicListListener, PullToRefreshLayout.OnRefreshListener {
    private PullableRecyclerView mRecyclerView;
    /**
     * Category id from the classfy_id extra, 0 if absent. It is sent in each list request, given
     * to the adapter as its refer id, and passed to playMusic for random play.
     */
    private int classfyId;
    private int pageNum = 1;
    private MusicCollectItemAdapter mMusicListAdapter;
    private TextView mTextView;
    private LinearLayout mRandomPlayControl;
    private PullToRefreshLayout mPullToRefreshLayout;
    private ImageView mBackArrow;
    private static final String TAG = "MusicPlayListActivity";
    /**
     * Ring drawn around the cover; onProcressChange sets it to the fraction of the current track
     * already played.
     */
    private CircularProgressDrawable mProgressDrawable;

    private MusicMoudle mMusicMoudle;
    private CircleImageView mCoverIv;
    private ImageView mPbIv;
    private String mTitle = "";
    private TextView mHeadTiltle;
    private TextView mMeidaInfo = null;
    private Button mBtnPlayerState = null;
    private RelativeLayout mMediaBar = null;

    private IResourcePoolModule mResourcePoolModule = null;
    private IRobotModule mRobotModule = null;
    /**
     * Set to RECOMMEND in initView and used both for the adapter and for the random-play request.
     */
    private MusicBothMsgProto.MusicListTypeEnum mMusicListTypeEnum;

    @Override
    protected int onSetContentView() {
        return R.layout.acivity_music_play_list;
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_nusic_itype_topbar;
    }

    @Override
    protected int onSetTopBarHeight() {
        return (int) getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mMusicMoudle = (MusicMoudle) ModuleManager.getInstance(this).findModuleByModuleFlag(10);
        // Registers this activity with the music module so the recommend list reply is delivered
        // to getRecommendMusicList.
        mMusicMoudle.setmGetRecommendMusicListListener(this);

        mRobotModule = (IRobotModule) ((CynonexApplication) getApplicationContext()).findModuleByMoudleFlag(4);
        mResourcePoolModule = (IResourcePoolModule) ((CynonexApplication) getApplicationContext()).findModuleByMoudleFlag(6);
        // The listener fields are declared further down but are filled in by field initialisers
        // when the object is constructed, so they are already non-null when onCreate registers
        // them here.
        mResourcePoolModule.setOnMusicPlayChangeListener(mOnMusicPlayChangeListener);
        mResourcePoolModule.setOnStoryPlayChangeListener(mOnStoryPlayChangeListener);
        mResourcePoolModule.setOnNotifyMeidaPlayerBarListener(mOnNotifyMeidaPlayerBarListener);
        mResourcePoolModule.setOnReplayMusicListener(mOnReplayMusicListener);

        // These extras must be read before initView, because initView hands classfyId to the
        // adapter and puts mTitle in the header. initView must run before getDataFromService,
        // whose reply and failure paths use the adapter and mPullToRefreshLayout.
        classfyId = intent.getIntExtra("classfy_id", 0);
        mTitle = intent.getStringExtra("type_name");
        initView();
        getDataFromService();
    }

    private void initView() {
        mPbIv = (ImageView) findViewById(R.id.cynonex_media_progressbar_iv);
        mCoverIv = (CircleImageView) findViewById(R.id.cynonex_meida_front_cover_iv);
        mMeidaInfo = (TextView) findViewById(R.id.media_info);

        mMediaBar = (RelativeLayout) findViewById(R.id.media_player_bar);

        mMediaBar.setOnClickListener(mOnClickListener);

        Resources res = getResources(); // 主要为了取DP
        CircularProgressDrawable.Builder builder = new CircularProgressDrawable.Builder();
        builder.setRingWidth(res.getDimensionPixelSize(R.dimen.cynonex_8px))
                .setRingColor(res.getColor(R.color.cynonex_music_story_blue))
                .setOutlineColor(res.getColor(R.color.white))
                .setOutlineWidth(res.getDimensionPixelSize(R.dimen.cynonex_3px));
        mProgressDrawable = builder.create();
        // Starts empty; it fills only when progress callbacks arrive for a Music or StoryChapter.
        mProgressDrawable.setProgress(0.0f);
        mPbIv.setImageDrawable(mProgressDrawable);

        mBtnPlayerState = (Button) findViewById(R.id.player_state);
        mBtnPlayerState.setOnClickListener(mOnClickListener);

        mRandomPlayControl = (LinearLayout) findViewById(R.id.ll_control);
        mRandomPlayControl.setOnClickListener(mOnClickListener);

        mBackArrow = (ImageView) findViewById(R.id.arrow_back);
        mBackArrow.setOnClickListener(mOnClickListener);

        mTextView = (TextView) findViewById(R.id.tv_head_title);
        mTextView.setText(R.string.play_music_random);

        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.list_music);
        // Only pull-down is enabled, which is why onLoadMore is left empty.
        mPullToRefreshLayout.setPullDownToRefreshEnable(true);
        mPullToRefreshLayout.setPullUpToLoadEnable(false);
        mPullToRefreshLayout.setOnRefreshListener(this);

        mRecyclerView = (PullableRecyclerView) findViewById(R.id.recycler);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this,
                1,
                R.drawable.devide_line_gray, true));

        mMusicListTypeEnum = MusicBothMsgProto.MusicListTypeEnum.RECOMMEND;

        mMusicListAdapter = new MusicCollectItemAdapter(this, mMusicListTypeEnum);
        mMusicListAdapter.setmReferId(classfyId);
        mRecyclerView.setAdapter(mMusicListAdapter);
        mHeadTiltle = (TextView) findViewById(R.id.title);
        mHeadTiltle.setText(mTitle);
    }

    //推荐
    private void getDataFromService() {
        // Runs on a pool thread, so the failure branch has to post its UI update back with
        // runOnUiThread.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The message body is the serialized IntMsg carrying classfyId; nothing comes back
                // from this method, and the list arrives through getRecommendMusicList.
                Message message = Message.createMessage((byte) 2, (short) 0x345);

                MusicBothMsgProto.IntMsg.Builder builder = MusicBothMsgProto.IntMsg.newBuilder();
                builder.setValue(classfyId);
                message.setBody(builder.build().toByteArray());

                // With no connection the request is dropped and a pulled refresh ends as failed.
                if (((CynonexApplication) getApplication()).getConnection() != null) {
                    ((CynonexApplication) getApplication()).getConnection().sendMessage(message);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Ends the pull with status 1, while a received reply ends it with
                            // status 0.
                            mPullToRefreshLayout.refreshFinish(1);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first one after onCreate, so the
        // player bar is refreshed from the resource pool module each time.
        mResourcePoolModule.syncMeidaPlayer();
    }

    /**
     * 点击事件
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int vid = view.getId();
            switch (vid) {
                case R.id.ll_control:
                    // The ll_control row, whose header text is R.string.play_music_random, starts
                    // the recommend list of this category with -1 as the first argument. It then
                    // syncs the player and opens the music screen straight away, without waiting
                    // for the result.
                    mMusicMoudle.playMusic(-1, mMusicListTypeEnum, classfyId);
                    mResourcePoolModule.syncMeidaPlayer();
                    Intent intent = new Intent(RecommendPlayListActivity.this, CynonexMusicActivity.class);
                    startActivity(intent);
                    break;
                case R.id.arrow_back:
                    finish();
                    break;
                case R.id.media_player_bar:
                    // The bar opens the player screen only when the resource pool module holds a
                    // current media item; otherwise the tap does nothing.
                    if (mResourcePoolModule.getCurrentMeida() != null) {
                        Intent intent1 = new Intent(RecommendPlayListActivity.this.getBaseContext(), CynonexMusicActivity.class);
                        startActivity(intent1);
                    }
                    break;
                case R.id.player_state:
                    onPlayBtnClick();
                    break;
            }
        }
    };

    /**
     * 播放状态改变
     */
    private void onPlayBtnClick() {
        // Detaching blocks repeated taps while a request is pending. Paths that send nothing
        // reattach it here, and the rest rely on OnPlayOrPauseHandler, mOnReplayMusicListener or
        // the media bar callbacks to reattach it.
        mBtnPlayerState.setOnClickListener(null);
        if (mIsPlaying) {

            // mIsPlaying is flipped before the request; a failed request sets it back.
            mIsPlaying = false;
            // A book is paused with a TCP command. Any other media is paused through an HTTP
            // request that carries the saved token.
            if (mResourcePoolModule.getCurrentMeida() instanceof BookInfo) {
                playOrPauseBook(MediaControlType.PAUSE);
            } else {
                RequestPlayOrPause requestPlayOrPause = new RequestPlayOrPause();
                requestPlayOrPause.token = CynonexSharedPreferences.getString("token", "account");
                // mIsPlaying was just set to false, so this always asks for a pause.
                requestPlayOrPause.canPlay = mIsPlaying;
                CynonexHttpManager.requestPlayOrPause(RecommendPlayListActivity.this, requestPlayOrPause, mOnPlayOrPauseHandler);
            }

        } else {

            if (mResourcePoolModule.getCurrentMeida() != null) {
                // Playback resumes only when the robot module reports bluetooth state 0; states 1
                // and -1 show a toast and give the button back.
                if (mRobotModule.getBluetoothState() == 0) {
                    mIsPlaying = true;
                    // These checks are separate ifs on the type of the current media: Music is
                    // replayed, StoryChapter is replayed through storyPlayChange with its id, and
                    // BookInfo is resumed through the book TCP sender.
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
                    ToastUtils.showCustom(RecommendPlayListActivity.this.getBaseContext(), R.string.close_robot_bluetooth, false);
                    mBtnPlayerState.setOnClickListener(mOnClickListener);
                } else if (mRobotModule.getBluetoothState() == -1) {
                    ToastUtils.showCustom(RecommendPlayListActivity.this.getBaseContext(), R.string.no_synced, false);
                    mBtnPlayerState.setOnClickListener(mOnClickListener);
                }
            } else {
                // With no current media there is nothing to resume, so the button is reattached at
                // once.
                mBtnPlayerState.setOnClickListener(mOnClickListener);
            }
        }
    }

    /**
     * 回调
     */
    private IResourcePoolModule.OnMusicPlayChangeListener mOnMusicPlayChangeListener = new IResourcePoolModule.OnMusicPlayChangeListener() {
        @Override
        public void onMusicPlayChangeSuccess() {
            // On success the player is synced and the music screen is opened; a failure only shows
            // the module's message.
            mResourcePoolModule.syncMeidaPlayer();
            Intent intent = new Intent(RecommendPlayListActivity.this, CynonexMusicActivity.class);
            startActivity(intent);
        }

        @Override
        public void onMusicPlayChangeStart() {
        }

        @Override
        public void onMusicPlayChangeFail(int code, String msg) {
            ToastUtils.showCustom(RecommendPlayListActivity.this, msg, false);
        }
    };

    private boolean mIsPlaying = false;

    /**
     * 回调
     */
    private IResourcePoolModule.OnStoryPlayChangeListener mOnStoryPlayChangeListener = new IResourcePoolModule.OnStoryPlayChangeListener() {
        @Override
        public void onStoryPlayChangeSuccess() {
            mResourcePoolModule.syncMeidaPlayer();
            Intent intent = new Intent(RecommendPlayListActivity.this, CynonexMusicActivity.class);
            startActivity(intent);
        }

        @Override
        public void onStoryPlayChangeStart() {

        }

        @Override
        public void onStoryPlayChangeFail(int code, String msg) {
            // The message comes from the module as given and is shown as is.
            ToastUtils.showCustom(RecommendPlayListActivity.this, msg, false);
        }
    };
    private IResourcePoolModule.OnNotifyMeidaPlayerBarListener mOnNotifyMeidaPlayerBarListener = new IResourcePoolModule.OnNotifyMeidaPlayerBarListener() {
        @Override
        public void onChangeMusic() {
            // This cast assumes the module's current media is a Music whenever onChangeMusic
            // fires. The stop image is the one shown while playing, and the start image while
            // paused.
            mBtnPlayerState.setOnClickListener(mOnClickListener);
            Music music = (Music) mResourcePoolModule.getCurrentMeida();
            mMeidaInfo.setText(music.getTitle());
            mIsPlaying = true;
            mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_meidaplayer_stop);
            ImageUtils.getInstance().displayNetImage(mCoverIv, music.getCoverUrl());
        }

        @Override
        public void onChangeStoryChapter() {
            // Same steps as onChangeMusic, for a StoryChapter current media.
            mBtnPlayerState.setOnClickListener(mOnClickListener);
            StoryChapter storyChapter = (StoryChapter) mResourcePoolModule.getCurrentMeida();
            mMeidaInfo.setText(storyChapter.getTitle());
            mIsPlaying = true;
            mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_meidaplayer_stop);
            ImageUtils.getInstance().displayNetImage(mCoverIv, storyChapter.getCoverUrl());
        }

        @Override
        public void onProcressChange() {
            if (mResourcePoolModule.getCurrentMeida() instanceof Music) {
                // Casting progress to float makes the division floating point; for example,
                // progress 30 with duration 120 gives 0.25, so a quarter of the ring is drawn. A
                // zero duration gives Infinity or NaN rather than an exception.
                float percent = (float) mResourcePoolModule.getProgress() / ((Music) mResourcePoolModule.getCurrentMeida()).getDuration();
                Log.d(TAG, "progress :" + percent + " nowProgress:" + (float) mResourcePoolModule.getProgress() + " duration:" + (float) ((Music) mResourcePoolModule.getCurrentMeida()).getDuration());
                mProgressDrawable.setProgress(percent);
            }

            if (mResourcePoolModule.getCurrentMeida() instanceof StoryChapter) {
                float percent = (float) mResourcePoolModule.getProgress() / ((StoryChapter) mResourcePoolModule.getCurrentMeida()).getDuration();
                Log.d(TAG, "progress :" + percent + " nowProgress:" + (float) mResourcePoolModule.getProgress() + " duration:" + (float) ((StoryChapter) mResourcePoolModule.getCurrentMeida()).getDuration());
                mProgressDrawable.setProgress(percent);
            }
        }

        @Override
        public void onMeidaPlayState() {
            // The button image follows the module's playing state, and the button is reattached
            // after the state change is reported.
            if (mResourcePoolModule.getMediaPlayerPlayingState()) {
                mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_meidaplayer_stop);
            } else {
                mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_mediaplayer_start);
            }
            mBtnPlayerState.setOnClickListener(mOnClickListener);
        }

        @Override
        public void onMediaSync() {
            // Sync is where mIsPlaying is reloaded from the module, so a later button tap acts on
            // the real state rather than on the last optimistic flip.
            mIsPlaying = mResourcePoolModule.getMediaPlayerPlayingState();
            if (mIsPlaying) {
                mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_meidaplayer_stop);
            } else {
                mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_mediaplayer_start);
            }
            //背景图这些图
            Media media = mResourcePoolModule.getCurrentMeida();

            if (media instanceof Music) {
                Music mMusic = (Music) media;
                ImageUtils.getInstance().displayNetImage(mCoverIv, mMusic.getCoverUrl());
                // The bar text is "title-announcer", for example "Song-Host".
                mMeidaInfo.setText(mMusic.getTitle() + "-" + mMusic.getAnnounceName());
            }

            if (media instanceof StoryChapter) {
                StoryChapter storyChapter = (StoryChapter) media;

                // A chapter with id -1 gets only the start image, with no cover or title. Any
                // other chapter also asks the module for chapters of its album, passing 1 as the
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
                // A book shows its cover and "name-author" but triggers no further request.
                mMeidaInfo.setText(bookInfo.getName() + "-" + bookInfo.getAuthor());
            }
        }

    };


    /**
     * Handles the reply to the HTTP pause request sent in onPlayBtnClick.
     */
    private class OnPlayOrPauseHandler extends ObjectAsynHttpResponseHandler<ResponsePlayOrPause> {

        @Override
        public void onResponseSuccess(int i, Header[] headers, ResponsePlayOrPause responsePlayOrPause) {
            // The button is reattached before the result is checked, so it is usable again
            // whatever the response code is.
            mBtnPlayerState.setOnClickListener(mOnClickListener);
            // Only code 100 counts as success. A null body or any other code goes to
            // onPlayOrPauseFail, with the possibly null response passed on.
            if (responsePlayOrPause != null && responsePlayOrPause.code == 100) {
                onPlayOrPauseSuccess();
            } else {
                onPlayOrPauseFail(responsePlayOrPause);
            }
        }

        @Override
        public void onResponseFailure(int i, Header[] headers, ResponsePlayOrPause responsePlayOrPause, Throwable throwable) {
            // Only the pause path sends this request, so playback is still running.
            mIsPlaying = true;
            mBtnPlayerState.setOnClickListener(mOnClickListener);
            onPlayOrPauseError();
        }
    }


    /**
     * One handler instance is reused for every pause request.
     */
    private OnPlayOrPauseHandler mOnPlayOrPauseHandler = new OnPlayOrPauseHandler();

    /**
     * The image follows mIsPlaying after the request; after a pause, mIsPlaying is false, so the
     * start image is shown.
     */
    private void onPlayOrPauseSuccess() {
        if (mIsPlaying) {
            mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_meidaplayer_stop);
        } else {
            mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_mediaplayer_start);
        }
    }

    private void onPlayOrPauseFail(ResponsePlayOrPause responsePlayOrPause) {
        CynonexUtil.onHandleFailResult(this, responsePlayOrPause);
    }

    private void onPlayOrPauseError() {

    }


    /**
     * Both outcomes of replayMusic reattach the button; a failure also shows the module's message.
     */
    private IResourcePoolModule.OnReplayMusicListener mOnReplayMusicListener = new IResourcePoolModule.OnReplayMusicListener() {
        @Override
        public void onReplayMusicSuccess() {
            mBtnPlayerState.setOnClickListener(mOnClickListener);
        }

        @Override
        public void onReplayMusicStart() {

        }

        @Override
        public void onReplayMusicFail(int code, String msg) {
            mBtnPlayerState.setOnClickListener(mOnClickListener);
            ToastUtils.showCustom(getBaseContext(), msg, false);
        }
    };

    /**
     * 播放或者暂停书籍
     */
    private void playOrPauseBook(MediaControlType controlType) {
        // The request carries only the control type and the BOOK media type, with no book
        // identifier.
        PlayReqInfo playReqInfo = new PlayReqInfo();
        playReqInfo.setControlType(controlType);
        playReqInfo.setMediaType(MediaType.BOOK);
        CynonexBookTcpSender.requestBookPalyOrPause(playReqInfo);
    }

    /**
     * 回调
     */
    @Override
    public void getRecommendMusicList(MusicBothMsgProto.MusicInfoListMsg responseInfo) {
        // Finishes the pull before the null check, so the refresh indicator stops even when no
        // list came back.
        mPullToRefreshLayout.refreshFinish(0);
        if (responseInfo != null) {
            // addMusicList replaces the list, so a pull-down shows the page once.
            mMusicListAdapter.addMusicList(responseInfo.getMusicInfoMsgListList());
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A pull-down repeats the same category request; it ends in getRecommendMusicList or, with
        // no connection, in the failure branch of getDataFromService.
        getDataFromService();
    }

    /**
     * Pull-up loading was disabled in initView, so this is not expected to be called.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
