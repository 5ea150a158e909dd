/*
 * Shows the robot's current music, story chapter or picture book and lets the user control its
 * playback from the phone. The resource pool module owns the playing state: the activity reads the
 * current media, volume and play state from it and repaints when the module calls back. User
 * actions take three routes. Play/pause goes over HTTP for music and stories, and over the book
 * TCP sender for books. Volume changes go over HTTP. Previous, next, collect and play-mode
 * commands go as socket messages on the application's connection. The play button is detached
 * while a play/pause request is in flight and reattached by the HTTP handlers or module callbacks.
 */
package com.cynonex.gwais.activity;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cynonex.control.common.Media;
import com.cynonex.control.common.Music;
import com.cynonex.control.common.StoryChapter;
import com.cynonex.control.controller.IAccountModule;
import com.cynonex.control.controller.INewMediaModule;
import com.cynonex.control.controller.INewMediaStoryModule;
import com.cynonex.control.controller.IResourcePoolModule;
import com.cynonex.control.controller.IRobotModule;
import com.cynonex.control.impl.MusicMoudle;
import com.cynonex.control.impl.ResoucePoolMoudle;
import com.cynonex.control.impl.StoryMoudle;
import com.cynonex.control.protoc.MusicBothMsgProto;
import com.cynonex.control.protoc.StoryBothMsgProto;
import com.cynonex.gwais.R;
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
import com.cynonex.gwais.vo.RequestAdjustVolume;
import com.cynonex.gwais.vo.RequestPlayOrPause;
import com.cynonex.gwais.vo.ResponseAdjustVolume;
import com.cynonex.gwais.vo.ResponseChangeMusicOrStory;
import com.cynonex.gwais.vo.ResponsePlayOrPause;
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;
import com.cynonex.mobile.net.utils.ObjectAsynHttpResponseHandler;
import com.cynonex.mobile.view.CircularProgressDrawable;
import com.cynonex.xsocket.Message;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import cz.msebera.android.httpclient.Header;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 描述:音乐播放界面
 */
public class CynonexMusicActivity extends CynonexBaseActivity implements INewMediaModule.CollectMusicListener, INewMediaModule.CancelCollectMusicListener, INewMediaModule.ChangePlayModeListener, INewMediaStoryModule.CollectStoryListener, INewMediaStoryModule.CancelCollectStoryListener {
    private static final String TAG = "CynonexMusicActivity";
    private View mBackBtn;
    private TextView mTitleView;
    private TextView mTextAuhor;
    private View mTitleLayout;
    private View mPlayBtn;
    private View mPreviousBtn;
    private View mNextBtn;
    private OnFucBtnClickListener mOnClickListener = new OnFucBtnClickListener();
    private ImageView mPbIv;
    private CircleImageView mCoverIv;
    private ImageView mImageCollect;
    private ImageView mPlayMode;
    private CircularProgressDrawable mProgressDrawable;
    private SeekBar mVolumePb;
    private View mVolumeDownBtn;
    private View mVolumeUpBtn;
    /**
     * Volume before the last step, put back when a step lands exactly one step past a bound.
     */
    private int mPreviousVolume;
    /**
     * Local copy of the robot volume on the 0..100 scale. It is reloaded from the module in
     * initData, onMeidaPlayerVolumeChange and onMediaSync, and changed in steps of CHANGE_STEP by
     * the volume buttons and keys.
     */
    private int mVolume;
    private static final int MAX_VOLUME = 100;//最大音量
    private static final int MIN_VOLUME = 0;
    private static final int CHANGE_STEP = 5;
    private OnAdjustVolumeHandler mOnAdjustVolumeHandler = new OnAdjustVolumeHandler();
    private OnPlayOrPauseHandler mOnPlayOrPauseHandler = new OnPlayOrPauseHandler();
    /**
     * Local view of whether the robot is playing. Play/pause clicks set it before the request
     * completes, and module callbacks overwrite it with the module's state.
     */
    private boolean mIsPlaying = false;
    private Animation mRotateAnim;
    /**
     * Cover shown when there is no current media, or when the media is a story chapter with id -1;
     * otherwise onCreate and onMediaSync replace it with the media's cover.
     */
    private String mCoverUrl = "http://img3.duitang.com/uploads/item/201409/28/20140928095004_KQmC8.jpeg";
    private CoverImageLoadingListener mCoverIvLoadingListener = new CoverImageLoadingListener();
    private Media mMeida = null;
    private ResoucePoolMoudle mResourcePoolModule = null;
    private IRobotModule mRobotModule = null;
    /**
     * Collect flags for music and stories are read only in onCreate, to set the heart icon's
     * initial selection in initUI. Afterwards the icon's selected state itself is the source of
     * truth.
     */
    private boolean isCollect;
    private boolean isStoryCollect;
    private MusicMoudle mMusicMoudle;
    private StoryMoudle mStoryMoudle;
    /**
     * Play mode is 1 or 2. Mode 2 shows the order icon and any other value shows the random icon.
     * The click handler toggles between the two.
     */
    public int currentPlayMode = 1;

    @Override
    protected int onSetTopbarView() {
        return R.layout.layout_cynonex_music_stroy_topbar;
    }

    @Override
    protected int onSetTopBarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_82px);
    }

    @Override
    protected int onSetContentView() {
        return R.layout.activity_cynonex_music_stroy_playing;
    }

    @Override
    protected boolean hasBlurBgLayout() {
        return true;
    }

    private IAccountModule mAccountModule = null;
    /**
     * Only success matters here: it asks the resource pool to resync the media player, which in
     * turn reaches onMediaSync below.
     */
    private IAccountModule.OnSendToken2ServerListener mOnSendToken2ServerListener = new IAccountModule.OnSendToken2ServerListener() {

        @Override
        public void onSendToken2ServerStart() {

        }

        @Override
        public void onSendToken2ServerSuccess(int responseCode) {
            mResourcePoolModule.syncMeidaPlayer();
        }

        @Override
        public void onSendToken2ServerFail(int responseCode, String filureMsg) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Modules are fetched by numeric flag from the application and cast to the expected types.
        // Each cast must match what the application registers for that flag.
        mRobotModule = (IRobotModule) ((CynonexApplication) getApplicationContext()).findModuleByMoudleFlag(4);
        mAccountModule = (IAccountModule) ((CynonexApplication) getApplication()).findModuleByMoudleFlag(1);
        mAccountModule.setOnSendToken2ServerListener(mOnSendToken2ServerListener);

        mResourcePoolModule = (ResoucePoolMoudle) ((CynonexApplication) getApplicationContext()).findModuleByMoudleFlag(6);
        // Listeners are registered before syncMeidaPlayer so that any sync callback it produces
        // already reaches this page.
        mResourcePoolModule.setOnNotifyMeidaInfoPageListener(mOnNotifyMeidaInfoPageListener);
        mResourcePoolModule.setOnReplayMusicListener(mOnReplayMusicListener);
        mMusicMoudle = (MusicMoudle) ((CynonexApplication) getApplicationContext()).findModuleByMoudleFlag(10);
        mStoryMoudle = (StoryMoudle) ((CynonexApplication) getApplicationContext()).findModuleByMoudleFlag(11);
        mMusicMoudle.setmCancelCollectMusicListener(this);
        mMusicMoudle.setmCollectMusicListener(this);
        mMusicMoudle.setmModeListener(this);
        mStoryMoudle.setmCollectStoryListener(this);
        mStoryMoudle.setmCancelCollectStoryListener(this);
        // State is read before initUI because initUI builds the cover, heart icon, play-mode icon
        // and play button from mCoverUrl, isCollect, isStoryCollect, currentPlayMode and
        // mIsPlaying.
        mMeida = mResourcePoolModule.getCurrentMeida();
        currentPlayMode = mResourcePoolModule.getmPlayMode();
        if (mMeida != null) {
            mIsPlaying = mResourcePoolModule.getMediaPlayerPlayingState();

            if (mMeida instanceof Music) {
                mCoverUrl = (((Music) mMeida).getCoverUrl());
                isCollect = ((Music) mMeida).isCollect();

            }
            if (mMeida instanceof StoryChapter) {
                // A chapter with id -1 keeps the default cover and collect flag and is shown as
                // not playing, whatever the module reports.
                if (((StoryChapter) mMeida).getId() != -1) {
                    mCoverUrl = (((StoryChapter) mMeida).getCoverUrl());
                    isStoryCollect = ((StoryChapter) mMeida).isCollect();
                } else {
                    mIsPlaying = false;

                }
            }
            if (mMeida instanceof BookInfo) {
                mCoverUrl = (((BookInfo) mMeida).getCoverUrl());

            }
        }

        // The sync request runs even when there is no current media, so the page can be filled in
        // later through onMediaSync.
        mResourcePoolModule.syncMeidaPlayer();
        initUI();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the page listener so the module stops calling into a destroyed activity. The
        // collect, cancel and token listeners are removed too. The play mode and story listeners are
        // left registered.
        mResourcePoolModule.setOnNotifyMeidaInfoPageListener(null);
        mMusicMoudle.removeCancelCollectListener(this);
        mMusicMoudle.removeCollectListener(this);
        mAccountModule.removeToken2ServerListener(mOnSendToken2ServerListener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // initData runs on every resume, so title, author and volume are refreshed after returning
        // from another screen. It relies on initUI having looked up the views in onCreate.
        initData();
        if (mIsPlaying) {
            startRotateAnim();
        }


    }

    @Override
    protected void onPause() {
        // Animation is stopped before the activity loses focus. onResume restarts it only if
        // mIsPlaying is still true.
        stopRotateAnim();
        super.onPause();

    }

    /**
     * The null check covers calls made before initUI has loaded the animation. Rotation starts
     * only while mIsPlaying is true, so callers can invoke this without checking state.
     */
    private void startRotateAnim() {
        if (mRotateAnim != null) {
            if (mIsPlaying) {
                mCoverIv.startAnimation(mRotateAnim);
            }

        }
    }

    private void stopRotateAnim() {
        mCoverIv.clearAnimation();
    }

    private void initUI() {
        mRotateAnim = AnimationUtils.loadAnimation(CynonexMusicActivity.this, R.anim.rotate);
        mTitleLayout = findViewById(R.id.cynonex_music_story_title_layout);
        mBackBtn = findViewById(R.id.cynonex_music_story_back_btn);
        mTitleView = (TextView) findViewById(R.id.cynonex_music_title_tv);
        mTextAuhor = (TextView) findViewById(R.id.cynonex_music_autor);
        mPbIv = (ImageView) findViewById(R.id.cynonex_music_story_progressbar_iv);
        mCoverIv = (CircleImageView) findViewById(R.id.cynonex_music_story_front_cover_iv);
        mImageCollect = (ImageView) findViewById(R.id.iv_love);
        // Books support neither collecting nor play modes, so both icons are hidden for BookInfo.
        // They stay INVISIBLE rather than GONE, so the layout keeps its positions.
        if (mResourcePoolModule.getCurrentMeida() instanceof BookInfo) {
            mImageCollect.setVisibility(View.INVISIBLE);
        } else {
            mImageCollect.setVisibility(View.VISIBLE);
        }
        if (isCollect == true || isStoryCollect == true) {
            mImageCollect.setSelected(true);

        } else {
            mImageCollect.setSelected(false);
        }
        mImageCollect.setOnClickListener(mOnClickListener);
        mPlayMode = (ImageView) findViewById(R.id.iv_play_mode);
        if (mResourcePoolModule.getCurrentMeida() instanceof BookInfo) {
            mPlayMode.setVisibility(View.INVISIBLE);
        } else {
            mPlayMode.setVisibility(View.VISIBLE);
        }

        mPlayMode.setOnClickListener(mOnClickListener);
        if (currentPlayMode == 2) {
            mPlayMode.setImageResource(R.drawable.order_playmode);
        } else {
            mPlayMode.setImageResource(R.drawable.random_playmode);
        }
        mPlayBtn = findViewById(R.id.cynonex_music_story_play_btn);
        mPreviousBtn = findViewById(R.id.cynonex_music_story_previours_btn);
        mNextBtn = findViewById(R.id.cynonex_music_story_next_btn);
        mVolumePb = (SeekBar) findViewById(R.id.cynonex_music_story_volume_pb);
        mVolumeDownBtn = findViewById(R.id.cynonex_music_story_volume_down_btn);
        mVolumeUpBtn = findViewById(R.id.cynonex_music_story_volume_up_btn);

        mBackBtn.setOnClickListener(mOnClickListener);
        mPlayBtn.setOnClickListener(mOnClickListener);
        mPreviousBtn.setOnClickListener(mOnClickListener);
        mNextBtn.setOnClickListener(mOnClickListener);

        mVolumeDownBtn.setOnClickListener(mOnClickListener);
        mVolumeUpBtn.setOnClickListener(mOnClickListener);
        // The seek bar only displays the volume: it is disabled for touch, and its max of 100
        // matches MAX_VOLUME, so mVolume can be set as progress directly.
        mVolumePb.setEnabled(false);
        mVolumePb.setMax(100);

        // displayNetImage fills the cover view. The separate loadNetImage call reports completion
        // to mCoverIvLoadingListener, which starts the rotation once the image is there.
        ImageUtils.getInstance().displayNetImage(mCoverIv, mCoverUrl);
        ImageUtils.getInstance().loadNetImage(mCoverUrl, mCoverIvLoadingListener);

        if (mIsPlaying) {
            mPlayBtn.setBackgroundResource(R.drawable.cynonex_music_pause_normal);
        } else {
            mPlayBtn.setBackgroundResource(R.drawable.cynonex_music_play_normal);
        }
        Resources resources = getResources();
        CircularProgressDrawable.Builder builder = new CircularProgressDrawable.Builder();
        builder.setRingWidth(resources.getDimensionPixelSize(R.dimen.cynonex_8px))
                .setRingColor(resources.getColor(R.color.cynonex_music_story_blue))
                .setOutlineColor(resources.getColor(R.color.white))
                .setOutlineWidth(resources.getDimensionPixelSize(R.dimen.cynonex_3px));
        // The ring drawable later shows playback progress. onProcressChange updates it for music
        // and story chapters only.
        mProgressDrawable = builder.create();
        // progress of CircularProgressDrawable is a float area [0,1]
        float progress = mVolume / MAX_VOLUME;
        mProgressDrawable.setProgress(progress);
        mPbIv.setImageDrawable(mProgressDrawable);
    }


    /**
     * Title and author come from different getters for each media type. With null media no branch
     * matches and only mVolume changes.
     */
    private void initData() {
        mVolume = mResourcePoolModule.getVolumeValue();
        if (mResourcePoolModule.getCurrentMeida() instanceof Music) {
            Music music = (Music) mResourcePoolModule.getCurrentMeida();
            mTitleView.setText(music.getTitle());
            mTextAuhor.setText(music.getAnnounceName());
            mVolumePb.setProgress(mVolume);
        }
        if (mResourcePoolModule.getCurrentMeida() instanceof StoryChapter) {
            StoryChapter stroyInfo = (StoryChapter) mResourcePoolModule.getCurrentMeida();
            mTitleView.setText(stroyInfo.getTitle());
            mTextAuhor.setText(stroyInfo.getAnnoumcerName());
            mVolumePb.setProgress(mVolume);
        }
        if (mResourcePoolModule.getCurrentMeida() instanceof BookInfo) {
            BookInfo bookInfo = (BookInfo) mResourcePoolModule.getCurrentMeida();
            mTitleView.setText(bookInfo.getName());
            mTextAuhor.setText(bookInfo.getAuthor());
            mVolumePb.setProgress(mVolume);
        }

    }

    // 将毫秒时长格式化为 mm:ss
    private String showDuration(float duration) {
        // Example: 125500 ms gives 125 s, that is 2 min and 5 s, which is printed as "02:05".
        // Minutes are not wrapped at 60, so 3725000 ms prints "62:05".
        int totalSeconds = (int) (duration / 1000.0F);
        int minutes = totalSeconds / 60;
        String minuteText = minutes < 10 ? "0" + Integer.toString(minutes) : Integer.toString(minutes);
        int seconds = totalSeconds % 60;
        return minuteText + ":" + (seconds < 10 ? "0" + Integer.toString(seconds) : Integer.toString(seconds));
    }

    private IResourcePoolModule.OnReplayMusicListener mOnReplayMusicListener = new IResourcePoolModule.OnReplayMusicListener() {

        @Override
        public void onReplayMusicStart() {


        }

        @Override
        public void onReplayMusicSuccess() {
            // Replay success only reattaches the play button detached by onPlayBtnClick. The icon
            // change is left to onMeidaPlayState.
            mPlayBtn.setOnClickListener(mOnClickListener);


        }

        @Override
        public void onReplayMusicFail(int responseCode, String failureMsg) {
            // On failure the optimistic playing flag set by onPlayBtnClick is undone, the button
            // is reattached and the failure message is shown.
            mIsPlaying = false;
            mPlayBtn.setOnClickListener(mOnClickListener);
            ToastUtils.showCustom(getBaseContext(), failureMsg, false);
        }
    };
    /**
     * Callbacks from the resource pool module. Several of them reattach the play button, so a
     * play/pause that was waiting for the robot is unblocked by whichever update arrives first.
     */
    private IResourcePoolModule.OnNotifyMeidaInfoPageListener mOnNotifyMeidaInfoPageListener = new IResourcePoolModule.OnNotifyMeidaInfoPageListener() {

        @Override
        public void onChangeMusic() {
            mPlayBtn.setOnClickListener(mOnClickListener);
            // The cast assumes the module fires this only when the current media is Music.
            Music music = (Music) mResourcePoolModule.getCurrentMeida();
            mTitleView.setText(music.getTitle());
            mTextAuhor.setText(music.getAnnounceName());
            if (music.isCollect()) {
                mImageCollect.setSelected(true);
            } else {
                mImageCollect.setSelected(false);
            }
            // A track change is treated as playing: the pause icon is shown. The cover is only
            // displayed and not reloaded through the loading listener.
            mIsPlaying = true;
            mPlayBtn.setBackgroundResource(R.drawable.cynonex_music_pause_normal);
            ImageUtils.getInstance().displayNetImage(mCoverIv, music.getCoverUrl());

        }

        @Override
        public void onChangeStoryChapter() {
            mPlayBtn.setOnClickListener(mOnClickListener);
            StoryChapter stroyInfo = (StoryChapter) mResourcePoolModule.getCurrentMeida();
            // A chapter with id -1 is ignored after the play button is reattached, so title, cover
            // and icon stay as they were.
            if (stroyInfo.getId() == -1) {
                return;
            }
            if (stroyInfo.isCollect()) {
                mImageCollect.setSelected(true);
            } else {
                mImageCollect.setSelected(false);
            }
            mTitleView.setText(stroyInfo.getTitle());
            mTextAuhor.setText(stroyInfo.getAnnoumcerName());
            mIsPlaying = true;
            mPlayBtn.setBackgroundResource(R.drawable.cynonex_music_pause_normal);
            ImageUtils.getInstance().displayNetImage(mCoverIv, stroyInfo.getCoverUrl());
        }

        @Override
        public void onProcressChange() {
            if (mResourcePoolModule.getCurrentMeida() instanceof Music) {
                // The cast to float before dividing matters; long division would give 0 until the
                // very end. Example: 30000 ms played of 120000 ms gives 0.25 of the ring. Books
                // never update the ring.
                long currentPosition = mResourcePoolModule.getProgress();
                long totalDuration = ((Music) mResourcePoolModule.getCurrentMeida()).getDuration();
                float progress = (float) currentPosition / totalDuration;
                mProgressDrawable.setProgress(progress);
            }

            if (mResourcePoolModule.getCurrentMeida() instanceof StoryChapter) {
                long currentPosition = mResourcePoolModule.getProgress();
                long totalDuration = ((StoryChapter) mResourcePoolModule.getCurrentMeida()).getDuration();
                float progress = (float) currentPosition / totalDuration;
                mProgressDrawable.setProgress(progress);
            }

        }

        @Override
        public void onMeidaPlayState() {
            mPlayBtn.setOnClickListener(mOnClickListener);
            // The module's state replaces the local flag, and the icon and rotation follow it.
            // This is how a book pause or resume sent over TCP reaches the UI.
            mIsPlaying = mResourcePoolModule.getMediaPlayerPlayingState();
            if (mIsPlaying) {
                mPlayBtn.setBackgroundResource(R.drawable.cynonex_music_pause_normal);
                startRotateAnim();
            } else {
                mPlayBtn.setBackgroundResource(R.drawable.cynonex_music_play_normal);
                stopRotateAnim();
            }


        }

        @Override
        public void onMeidaPlayerVolumeChange() {
            mVolume = mResourcePoolModule.getVolumeValue();
            mVolumePb.setProgress(mVolume);
        }

        @Override
        public void onMediaSync() {
            // Full refresh after a sync, covering the work of onCreate, initUI and initData in one
            // place. When the module has no current media, nothing on the page changes.
            mMeida = mResourcePoolModule.getCurrentMeida();
            if (mMeida != null) {
                mIsPlaying = mResourcePoolModule.getMediaPlayerPlayingState();
                if (mResourcePoolModule.getCurrentMeida() instanceof BookInfo) {
                    mImageCollect.setVisibility(View.INVISIBLE);
                } else {
                    mImageCollect.setVisibility(View.VISIBLE);
                }
                if (mResourcePoolModule.getCurrentMeida() instanceof BookInfo) {
                    mPlayMode.setVisibility(View.INVISIBLE);
                } else {
                    mPlayMode.setVisibility(View.VISIBLE);
                }
                if (mMeida instanceof Music) {
                    Music music = (Music) mMeida;
                    mTextAuhor.setText(music.getAnnounceName());
                    mTitleView.setText(music.getTitle());
                    mCoverUrl = (((Music) mMeida).getCoverUrl());
                    if (music.isCollect()) {
                        mImageCollect.setSelected(true);
                    } else {
                        mImageCollect.setSelected(false);
                    }
                }
                if (mMeida instanceof StoryChapter) {
                    StoryChapter stroyInfo = (StoryChapter) mMeida;
                    mTextAuhor.setText(stroyInfo.getAnnoumcerName());
                    mTitleView.setText(stroyInfo.getTitle());
                    mCoverUrl = (((StoryChapter) mMeida).getCoverUrl());
                    if (stroyInfo.isCollect()) {
                        mImageCollect.setSelected(true);
                    } else {
                        mImageCollect.setSelected(false);
                    }
                }
                if (mMeida instanceof BookInfo) {
                    BookInfo bookInfo = (BookInfo) mMeida;
                    mTextAuhor.setText(bookInfo.getAuthor());
                    mTitleView.setText(bookInfo.getName());
                    mCoverUrl = (((BookInfo) mMeida).getCoverUrl());
                }
                // Both image calls are made again so the rotation restarts through the loading
                // listener once the new cover has loaded.
                ImageUtils.getInstance().displayNetImage(mCoverIv, mCoverUrl);
                ImageUtils.getInstance().loadNetImage(mCoverUrl, mCoverIvLoadingListener);
                mVolume = mResourcePoolModule.getVolumeValue();
                mVolumePb.setProgress(mResourcePoolModule.getVolumeValue());
                if (mIsPlaying) {
                    mPlayBtn.setBackgroundResource(R.drawable.cynonex_music_pause_normal);
                } else {
                    mPlayBtn.setBackgroundResource(R.drawable.cynonex_music_play_normal);
                }
            }
        }
    };

    private class OnFucBtnClickListener implements View.OnClickListener {//播放、上一首、下一首、音量加、音量减控件的点击事件监听器
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cynonex_music_story_back_btn:
                    finish();
                    break;
                case R.id.cynonex_music_story_play_btn://播放暂停按钮
                    onPlayBtnClick();
                    break;
                case R.id.cynonex_music_story_previours_btn://上一首按钮
                    onPreviousBtnClick();
                    break;
                case R.id.cynonex_music_story_next_btn://下一首按钮
                    onNextBtnClick();
                    break;
                case R.id.cynonex_music_story_volume_down_btn://音量减按钮
                    onVolumeDownClick();
                    break;
                case R.id.cynonex_music_story_volume_up_btn://音量加按钮
                    onVolumeUpClick();
                    break;
                case R.id.iv_love://"喜欢"按钮
                    // The heart's current selection decides the request: selected sends a cancel,
                    // unselected sends a collect. The icon changes only when the module confirms
                    // through collectMusic, cancelCollectMusic, collectStory or
                    // cancelCollectStory. Stories are collected by album id, not chapter id, and
                    // books or null media do nothing.
                    if (mResourcePoolModule.getCurrentMeida() instanceof Music) {
                        Music music = (Music) mResourcePoolModule.getCurrentMeida();
                        if (mImageCollect.isSelected()) {
                            collectOrCancelMusic(music.getMusicId(), false);
                        } else {
                            collectOrCancelMusic(music.getMusicId(), true);
                        }
                    } else if (mResourcePoolModule.getCurrentMeida() instanceof StoryChapter) {
                        StoryChapter stroyInfo = (StoryChapter) mResourcePoolModule.getCurrentMeida();
                        if (mImageCollect.isSelected()) {
                            collectOrCancelStory(stroyInfo.getStoryAlbumId(), false);
                        } else {
                            collectOrCancelStory(stroyInfo.getStoryAlbumId(), true);
                        }
                    }
                    break;
                case R.id.iv_play_mode:
                    // Mode 1 switches to 2. Mode 2, or any other value, switches to 1.
                    if (currentPlayMode == 1) {
                        changePlayMode(2);
                    } else {
                        changePlayMode(1);
                    }

                    break;

            }
        }
    }

    /**
     * The play button is detached first so repeated taps cannot send overlapping requests. Every
     * path below either reattaches it directly or waits for an HTTP handler or module callback
     * that does.
     */
    private void onPlayBtnClick() {//处理播放/暂停按钮点击事件
        mPlayBtn.setOnClickListener(null);
        if (mIsPlaying) {
            // Pausing sets the flag first and sends it as canPlay=false. If the HTTP request
            // fails, OnPlayOrPauseHandler sets the flag back to true. A book pause goes over TCP
            // and waits for onMeidaPlayState.
            mIsPlaying = false;
            if (mResourcePoolModule.getCurrentMeida() instanceof BookInfo) {
                playOrPauseBook(MediaControlType.PAUSE);
            } else {
                RequestPlayOrPause request = new RequestPlayOrPause();
                request.token = CynonexSharedPreferences.getString("token", "account");
                request.canPlay = mIsPlaying;
                CynonexHttpManager.requestPlayOrPause(this, request, mOnPlayOrPauseHandler);
            }
        } else {
            if (mResourcePoolModule.getCurrentMeida() != null) {
                // Resuming depends on the robot's bluetooth state. 0 allows playback. 1 and -1
                // show different messages and reattach the button without playing.
                if (mRobotModule.getBluetoothState() == 0) {
                    mIsPlaying = true;
                    if (mResourcePoolModule.getCurrentMeida() instanceof Music) {
                        // Music resumes through replayMusic, whose listener reattaches the button
                        // or, on failure, clears mIsPlaying.
                        mResourcePoolModule.replayMusic();
                    }
                    if (mResourcePoolModule.getCurrentMeida() instanceof StoryChapter) {
                        // A story chapter with id -1 is never sent to storyPlayChange. mIsPlaying
                        // is reset and the listener restored instead.
                        if (((StoryChapter) mResourcePoolModule.getCurrentMeida()).getId() != -1) {
                            mResourcePoolModule.storyPlayChange(((StoryChapter) mResourcePoolModule.getCurrentMeida()).getId());
                        } else {
                            mIsPlaying = false;
                            mPlayBtn.setOnClickListener(mOnClickListener);
                        }
                    }
                    if (mResourcePoolModule.getCurrentMeida() instanceof BookInfo) {
                        playOrPauseBook(MediaControlType.RESUME);
                    }

                } else if (mRobotModule.getBluetoothState() == 1) {
                    ToastUtils.showCustom(getBaseContext(), R.string.close_robot_bluetooth, false);
                    mPlayBtn.setOnClickListener(mOnClickListener);
                } else if (mRobotModule.getBluetoothState() == -1) {
                    ToastUtils.showCustom(getBaseContext(), R.string.no_synced, false);
                    mPlayBtn.setOnClickListener(mOnClickListener);
                }
            } else {

                mPlayBtn.setOnClickListener(mOnClickListener);
            }
        }

    }


    /**
     * 控制绘本播放
     *
     * @param type 控制类型
     */
    private void playOrPauseBook(MediaControlType type) {
        // One TCP request type carries pause, resume, previous and next for books. Only the
        // control type changes.
        PlayReqInfo playReqInfo = new PlayReqInfo();
        playReqInfo.setControlType(type);
        playReqInfo.setMediaType(MediaType.BOOK);
        CynonexBookTcpSender.requestBookPalyOrPause(playReqInfo);
    }

    private void onPreviousBtnClick() {//上一首按键点击事件处理，向机器人发送pad控制消息:上一首
        // The current media is re-read so the command matches what the robot is playing now. Music
        // gets code 803. Any non-book media other than Music, including a story chapter or null,
        // gets 703.
        mMeida = mResourcePoolModule.getCurrentMeida();
        if (mMeida instanceof Music) {
            Message message = Message.createMessage((byte) 2, (short) 803);
            // Without a connection the message is dropped with no feedback to the user.
            if (((CynonexApplication) getApplicationContext()).getConnection() != null) {
                ((CynonexApplication) getApplicationContext()).getConnection().sendMessage(message);
            }
        } else if (mMeida instanceof BookInfo) {
            playOrPauseBook(MediaControlType.PREVIOUS);
        } else {
            Message message = Message.createMessage((byte) 2, (short) 703);
            if (((CynonexApplication) getApplicationContext()).getConnection() != null) {
                ((CynonexApplication) getApplicationContext()).getConnection().sendMessage(message);
            }
        }
    }

    private void onNextBtnClick() {//下一首按键点击事件处理，向机器人发送pad控制消息:下一首
        // Mirrors onPreviousBtnClick, with 805 for music and 705 for the other non-book media.
        mMeida = mResourcePoolModule.getCurrentMeida();
        if (mMeida instanceof Music) {
            Message message = Message.createMessage((byte) 2, (short) 805);
            if (((CynonexApplication) getApplicationContext()).getConnection() != null) {
                ((CynonexApplication) getApplicationContext()).getConnection().sendMessage(message);
            }
        } else if (mMeida instanceof BookInfo) {
            playOrPauseBook(MediaControlType.NEXT);
        } else {
            Message message = Message.createMessage((byte) 2, (short) 705);
            if (((CynonexApplication) getApplicationContext()).getConnection() != null) {
                ((CynonexApplication) getApplicationContext()).getConnection().sendMessage(message);
            }
        }
    }

    private void onVolumeDownClick() {//音量减点击事件处理，向服务器发送调节音量请求
        Log.e(TAG, "onVolumeDownClick mVolume:" + mVolume);
        mPreviousVolume = mVolume;
        // The step is applied first and then checked. Examples: 20 gives 15 and is sent. 3 gives
        // -2, which is clamped to 0 and sent. 0 gives -5, which restores 0 and shows the
        // minimum-volume message. The seek bar moves immediately, before the server answers.
        mVolume = mVolume - CHANGE_STEP;
        if (mVolume >= 0) {
            RequestAdjustVolume request = new RequestAdjustVolume();
            request.token = CynonexSharedPreferences.getString("token", "account");
            request.volume = mVolume;
            CynonexHttpManager.requestAdjustVolume(this, request, mOnAdjustVolumeHandler);
            mVolumePb.setProgress(mVolume);
        } else if (mVolume < 0 && mVolume > -CHANGE_STEP) {
            mVolume = 0;
            RequestAdjustVolume request = new RequestAdjustVolume();
            request.token = CynonexSharedPreferences.getString("token", "account");
            request.volume = mVolume;
            CynonexHttpManager.requestAdjustVolume(this, request, mOnAdjustVolumeHandler);
            mVolumePb.setProgress(mVolume);

        } else if (mVolume == -CHANGE_STEP) {
            mVolume = mPreviousVolume;
            ToastUtils.showCustom(CynonexMusicActivity.this, R.string.cynonex_min_volume, false);
        }
    }

    private void onVolumeUpClick() {//音量加点击事件处理，向服务器发送调节音量请求
        Log.d(TAG, "onVolumeUpClick mVolume:" + mVolume);
        mPreviousVolume = mVolume;
        // Same scheme upward. 90 gives 95 and is sent. 97 gives 102, which is clamped to 100 and
        // sent. 100 gives 105, which restores 100 and shows the maximum-volume message.
        mVolume = mVolume + CHANGE_STEP;
        if (mVolume <= MAX_VOLUME) {
            RequestAdjustVolume request = new RequestAdjustVolume();
            request.token = CynonexSharedPreferences.getString("token", "account");
            request.volume = mVolume;
            CynonexHttpManager.requestAdjustVolume(this, request, mOnAdjustVolumeHandler);
            mVolumePb.setProgress(mVolume);
        } else if (mVolume > MAX_VOLUME && mVolume < MAX_VOLUME + CHANGE_STEP) {
            RequestAdjustVolume request = new RequestAdjustVolume();
            mVolume = MAX_VOLUME;
            request.token = CynonexSharedPreferences.getString("token", "account");
            request.volume = mVolume;
            CynonexHttpManager.requestAdjustVolume(this, request, mOnAdjustVolumeHandler);
            mVolumePb.setProgress(mVolume);
        } else if (mVolume == MAX_VOLUME + CHANGE_STEP) {
            mVolume = mPreviousVolume;
            ToastUtils.showCustom(CynonexMusicActivity.this, R.string.cynonex_max_volume, false);
        }

    }

    private class OnAdjustVolumeHandler extends ObjectAsynHttpResponseHandler<ResponseAdjustVolume> {

        @Override
        public void onResponseSuccess(int statusCode, Header[] headers, ResponseAdjustVolume response) {
            // A response counts as success only when it is non-null with code 100. Anything else
            // goes to the shared failure handler.
            if (response != null && response.code == 100) {
                onAdjustVolumeSuccess();
            } else {
                onAdjustVolumeFail(response);
            }

        }

        @Override
        public void onResponseFailure(int statusCode, Header[] headers, ResponseAdjustVolume errorResponse, Throwable e) {
            // Transport failures are ignored here: mVolume and the seek bar keep the stepped value
            // that was not confirmed.
            onAdjustVolumeError();
        }

    }

    private void onAdjustVolumeSuccess() {
        // The module receives mVolume as it stands when the response arrives. If more steps were
        // taken meanwhile, that is the newest local value rather than the one this request
        // carried.
        mResourcePoolModule.setVolume(mVolume);
    }

    private void onAdjustVolumeError() {
    }


    private void onAdjustVolumeFail(ResponseAdjustVolume response) {
        CynonexUtil.onHandleFailResult(this, response);
    }

    private void onPlayOrPauseSuccess() {
        // The icon and rotation follow the flag that onPlayBtnClick set before sending, so a
        // confirmed pause shows the play icon and stops rotating.
        if (mIsPlaying) {
            mPlayBtn.setBackgroundResource(R.drawable.cynonex_music_pause_normal);
            startRotateAnim();
        } else {
            mPlayBtn.setBackgroundResource(R.drawable.cynonex_music_play_normal);
            stopRotateAnim();
        }
    }

    private void onPlayOrPauseFail(ResponsePlayOrPause response) {
        CynonexUtil.onHandleFailResult(this, response);
    }

    private void onPlayOrPauseError() {
    }

    private class OnPlayOrPauseHandler extends ObjectAsynHttpResponseHandler<ResponsePlayOrPause> {

        @Override
        public void onResponseSuccess(int statusCode, Header[] headers, ResponsePlayOrPause response) {
            Log.e(TAG, statusCode + "   " + response + "   " + (response != null ? response.desc + "  " + response.code : ""));
            // The play button listener is restored on every successful HTTP response, whatever its
            // code. onResponseFailure restores it too.
            mPlayBtn.setOnClickListener(mOnClickListener);
            if (response != null && response.code == 100) {
                onPlayOrPauseSuccess();
            } else {
                onPlayOrPauseFail(response);
            }
        }

        @Override
        public void onResponseFailure(int statusCode, Header[] headers, ResponsePlayOrPause errorResponse, Throwable e) {
            // Pause is the only request sent here, so a failed request puts the flag back to
            // playing. The icon was never changed, so it needs no update.
            mIsPlaying = true;
            mPlayBtn.setOnClickListener(mOnClickListener);
            onPlayOrPauseError();
        }

    }

    private class CoverImageLoadingListener implements ImageLoadingListener {

        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // Each finished cover load tries to start rotation. startRotateAnim still requires
            // mIsPlaying.
            startRotateAnim();
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    }

    private void onChangeMusicOrStorySuccess() {

    }

    private void onChangeMusicOrStoryFail(ResponseChangeMusicOrStory response) {
        CynonexUtil.onHandleFailResult(this, response);
    }

    private void onChangeMusicOrStoryError() {
    }

    //收藏或者取消收藏故事
    private void collectOrCancelStory(int albumid, boolean isLove) {
        Log.e(TAG, "" + albumid);
        Message message;
        // Code 711 collects and 713 cancels. The album id travels as the value of a
        // MusicBothMsgProto IntMsg even for stories.
        if (isLove) {
            message = Message.createMessage((byte) 2, (short) 711);
        } else {
            message = Message.createMessage((byte) 2, (short) 713);
        }
        MusicBothMsgProto.IntMsg.Builder builder = MusicBothMsgProto.IntMsg.newBuilder();
        builder.setValue(albumid);
        message.setBody(builder.build().toByteArray());
        if (((CynonexApplication) getApplicationContext()).getConnection() != null) {
            ((CynonexApplication) getApplicationContext()).getConnection().sendMessage(message);
        }

    }

    /**
     * Module callback after a mode change. It shows a fixed confirmation without reading result
     * and draws the icon from currentPlayMode, which the private overload below already updated
     * when it sent the request.
     */
    @Override
    public void changePlayMode(MusicBothMsgProto.BoolMsg result) {
        ToastUtils.showCustom(CynonexMusicActivity.this, "切换成功", false);
        if (currentPlayMode == 2) {
            mPlayMode.setImageResource(R.drawable.order_playmode);
        } else {
            mPlayMode.setImageResource(R.drawable.random_playmode);
        }
    }

    //切换播放模式
    private void changePlayMode(int mode) {
        // Sends code 851 with the new mode, then records the mode locally whether or not a
        // connection existed. The icon is redrawn only when the callback above arrives.
        Message message = Message.createMessage((byte) 2, (short) 851);
        MusicBothMsgProto.IntMsg.Builder builder = MusicBothMsgProto.IntMsg.newBuilder();
        builder.setValue(mode);
        message.setBody(builder.build().toByteArray());
        if (((CynonexApplication) getApplicationContext()).getConnection() != null) {
            ((CynonexApplication) getApplicationContext()).getConnection().sendMessage(message);
        }
        currentPlayMode = mode;

    }


    //收藏或取消收藏歌曲
    private void collectOrCancelMusic(int musicId, boolean isLoved) {
        Message message;

        // Code 811 collects and 813 cancels. The track id is sent the same way as the story album
        // id.
        if (isLoved) {
            message = Message.createMessage((byte) 2, (short) 811);

        } else {
            message = Message.createMessage((byte) 2, (short) 813);
        }
        MusicBothMsgProto.IntMsg.Builder builder = MusicBothMsgProto.IntMsg.newBuilder();
        builder.setValue(musicId);
        message.setBody(builder.build().toByteArray());
        if (((CynonexApplication) getApplicationContext()).getConnection() != null) {
            ((CynonexApplication) getApplicationContext()).getConnection().sendMessage(message);
        }
    }


    //选中收藏
    @Override
    public void collectMusic(MusicBothMsgProto.SynBoolMsg result) {
        // The heart is selected only on a confirmed true result. Music failures give no message,
        // unlike the story callbacks below.
        if (result != null && result.getResult() == true) {
            mImageCollect.setSelected(true);
        }
    }

    //取消收藏成功
    @Override
    public void cancelCollectMusic(MusicBothMsgProto.SynBoolMsg result) {
        if (result != null && result.getResult() == true) {
            mImageCollect.setSelected(false);
        }
    }

    //选中故事收藏
    @Override
    public void collectStory(StoryBothMsgProto.SynBoolMsg result) {
        // A failed or null result keeps the current icon and shows a collect-failure message.
        if (result != null && result.getResult() == true) {
            mImageCollect.setSelected(true);
        } else {
            ToastUtils.showCustom(CynonexMusicActivity.this, R.string.collect_fail, false);
        }

    }

    //故事取消收藏成功
    @Override
    public void cancelCollectStory(StoryBothMsgProto.SynBoolMsg result) {
        // A failed or null result leaves the heart selected and shows a cancel-failure message.
        if (result != null && result.getResult() == true) {
            mImageCollect.setSelected(false);
        } else {
            ToastUtils.showCustom(CynonexMusicActivity.this, R.string.cancel_collect_fail, false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware volume keys drive the robot's volume in the same steps as the on-screen
        // buttons, not the phone's volume.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                onVolumeUpClick();
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                onVolumeDownClick();
                break;

            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                break;

        }
        // Returning true marks every key as handled, including keys not listed in the switch, so
        // none reach the default handling.
        return true;
    }


}
