/*
 * Shows a list of music categories above a mini player bar. onCreate registers this activity as
 * the music module's category-list listener and then sends a request message from a pool thread;
 * the reply comes back through getMusicTypeList, which hands it to the adapter. onResume registers
 * four resource-pool callbacks and then calls syncMeidaPlayer, and those callbacks redraw the
 * bar's title, cover, progress ring and play button. Each tap on the play button detaches its
 * click listener, which is re-attached either by a later callback or by a branch that rejects the
 * tap. mIsPlaying is shared by the click logic and the callbacks.
 */
package com.cynonex.gwais.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.cynonex.gwais.adapter.MusicTypeDetialAdapter;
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
import com.cynonex.gwais.widght.CynonexBaseV4Activity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;
import com.cynonex.mobile.net.utils.ObjectAsynHttpResponseHandler;
import com.cynonex.mobile.view.CircularProgressDrawable;
import com.cynonex.xsocket.Message;

import cz.msebera.android.httpclient.Header;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 全部音乐异步任务加载
 */
public class MusicTypesDetailActivity extends CynonexBaseV4Activity
        implements INewMediaModule.GetMusicClassifyListListener {
    private static final String TAG = "MusicTypesDetailActivity";
    private ListView mRecyclerView;
    private MusicTypeDetialAdapter mMusicTypeAdapter;
    /**
     * Music module found by flag in onCreate; it delivers the category list to getMusicTypeList
     * once this activity is set as its listener.
     */
    private MusicMoudle mResourceMoudle;
    private ImageView mBackArrow;
    private TextView mMeidaInfo = null; // 当前播放的歌名
    private Button mBtnPlayerState = null; // 播放，暂停
    private RelativeLayout mMediaBar = null; // 媒体栏
    /**
     * Media pool module assigned in initView; onResume, the click handler and every callback below
     * read the current media and the player state from it.
     */
    private IResourcePoolModule mResourcePoolModule = null;
    private IRobotModule mRobotModule = null;
    private ImageView mPbIv; // 进度圆环
    private CircleImageView mCoverIv; // 音乐封面
    private CircularProgressDrawable mProgressDrawable;
    /**
     * One handler instance is reused for every HTTP pause request sent from onPlayBtnClick.
     */
    private OnPlayOrPauseHandler mOnPlayOrPauseHandler = new OnPlayOrPauseHandler(); // 处理播放或暂停用
    /**
     * Chooses the branch in onPlayBtnClick: true sends a pause and false tries to resume. The tap
     * sets it, and onChangeMusic, onChangeStoryChapter, onMediaSync and a failed pause request
     * overwrite it.
     */
    private boolean mIsPlaying = false; // 播放或暂停标识

    @Override
    protected int onSetTopBarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookup result is cast to MusicMoudle, so the module registered under this flag must
        // be of that class. The listener is set before the request goes out, so the reply has a
        // receiver.
        mResourceMoudle =
                (MusicMoudle) ModuleManager.getInstance(MusicTypesDetailActivity.this).findModuleByModuleFlag(10);
        mResourceMoudle.setmMusicClassifyListListener(this);
        // initView runs before the request because the adapter must exist before getMusicTypeList
        // can hand it data.
        initView();
        getDataFromService();

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");
        // The listeners are set again each time the activity comes to the front, and before
        // syncMeidaPlayer, so any callbacks the sync produces reach this activity's bar.
        mResourcePoolModule.setOnMusicPlayChangeListener(mOnMusicPlayChangeListener);
        mResourcePoolModule.setOnStoryPlayChangeListener(mOnStoryPlayChangeListener);
        mResourcePoolModule.setOnNotifyMeidaPlayerBarListener(mOnNotifyMeidaPlayerBarListener);
        mResourcePoolModule.setOnReplayMusicListener(mOnReplayMusicListener);
        mResourcePoolModule.syncMeidaPlayer();
    }

    private void initView() {
        // Both modules are looked up by flag through the application object. This happens in
        // initView, from onCreate, so they are set before onResume and the click handler use them.
        mRobotModule = (IRobotModule) ((CynonexApplication) getApplicationContext()).findModuleByMoudleFlag(4);
        mResourcePoolModule =
                (IResourcePoolModule) ((CynonexApplication) getApplicationContext()).findModuleByMoudleFlag(6);
        mRecyclerView = (ListView) findViewById(R.id.recycler_view);
        mMusicTypeAdapter = new MusicTypeDetialAdapter(MusicTypesDetailActivity.this);
        mBackArrow = (ImageView) findViewById(R.id.arrow_back);
        mBackArrow.setOnClickListener(mOnClickListener);
        mRecyclerView.setAdapter(mMusicTypeAdapter);

        mPbIv = (ImageView) findViewById(R.id.cynonex_media_progressbar_iv);
        mCoverIv = (CircleImageView) findViewById(R.id.cynonex_meida_front_cover_iv);
        mMeidaInfo = (TextView) findViewById(R.id.media_info);
        mMediaBar = (RelativeLayout) findViewById(R.id.media_player_bar);
        mMediaBar.setOnClickListener(mOnClickListener);

        // Builds the progress ring drawn around the cover. It starts at 0 and is moved only by
        // onProcressChange.
        Resources resources = getResources();
        CircularProgressDrawable.Builder builder = new CircularProgressDrawable.Builder();
        builder.setRingWidth(resources.getDimensionPixelSize(R.dimen.cynonex_8px))
                .setRingColor(resources.getColor(R.color.cynonex_music_story_blue))
                .setOutlineColor(resources.getColor(R.color.white))
                .setOutlineWidth(resources.getDimensionPixelSize(R.dimen.cynonex_3px));
        mProgressDrawable = builder.create();
        mProgressDrawable.setProgress(0f);
        mPbIv.setImageDrawable(mProgressDrawable);
        // The play button shares mOnClickListener with the back arrow and the media bar;
        // onPlayBtnClick detaches it and several callbacks re-attach it.
        mBtnPlayerState = (Button) findViewById(R.id.player_state);
        mBtnPlayerState.setOnClickListener(mOnClickListener);

    }

    /**
     * 从服务端返回数据获取音乐分类列表
     */
    private void getDataFromService() {
        // The send runs on a ThreadPoolManager thread, not the calling thread. If the application
        // has no connection nothing is sent, and the list stays empty because nothing here
        // retries.
        ThreadPoolManager.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                Message message = Message.createMessage((byte) 0x2, (short) 0x34b);
                if (((CynonexApplication) getApplication()).getConnection() != null) {
                    ((CynonexApplication) getApplication()).getConnection().sendMessage(message);
                }
            }
        });
    }

    @Override
    protected int onSetContentView() {
        return R.layout.activity_music_type;
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_nusic_itype_topbar;
    }

    @Override
    public void getMusicTypeList(MusicBothMsgProto.MusicClassifyListMsg musicClassifyList) {
        // Hands the whole category reply to the adapter, which decides how it is displayed.
        mMusicTypeAdapter.setmMusicClassifyListMsg(musicClassifyList);
    }

    /**
     * 事件响应
     * 
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            // Dispatches by view id. Tapping the media bar opens the player screen only when the
            // pool has a current media, so an empty bar does nothing.
            switch (view.getId()) {
            case R.id.player_state:
                onPlayBtnClick();
                break;
            case R.id.arrow_back:
                MusicTypesDetailActivity.this.finish();
                break;
            case R.id.media_player_bar:
                if (mResourcePoolModule.getCurrentMeida() != null) {
                    Intent toDetailIntent = new Intent(getBaseContext(), CynonexMusicActivity.class);
                    startActivity(toDetailIntent);
                }
                break;
            }
        }
    };

    /**
     * 播放按钮逻辑 先发送暂停或播放状态请求到服务端
     * 
     */
    private void onPlayBtnClick() {
        // Detaching the listener makes later taps do nothing until a callback or a rejecting
        // branch below re-attaches it.
        mBtnPlayerState.setOnClickListener(null);
        // Pause path: the flag is cleared first. A BookInfo is paused over TCP; any other media is
        // paused over HTTP with canPlay false, since the flag was just cleared, and the answer
        // arrives in mOnPlayOrPauseHandler.
        if (mIsPlaying) {
            mIsPlaying = false;
            if (mResourcePoolModule.getCurrentMeida() instanceof BookInfo) {
                playOrPauseBook(MediaControlType.PAUSE);
            } else {
                RequestPlayOrPause request = new RequestPlayOrPause();
                request.token = CynonexSharedPreferences.getString("token", "account");
                request.canPlay = mIsPlaying;
                CynonexHttpManager.requestPlayOrPause(MusicTypesDetailActivity.this, request, mOnPlayOrPauseHandler);
            }
        } else {
            // Resume path. With no current media the tap is ignored and the listener comes
            // straight back. For example, with a Music current and bluetooth state 0, the flag
            // turns true, replayMusic runs, and the listener returns through onReplayMusicSuccess
            // or onReplayMusicFail.
            if (mResourcePoolModule.getCurrentMeida() != null) {
                // 蓝牙状态: 0 可播放, 1 需关闭机器人蓝牙, -1 未同步
                if (mRobotModule.getBluetoothState() == 0) {
                    mIsPlaying = true;
                    // The media type picks the action: Music is replayed, a StoryChapter is
                    // started again by its id, and a BookInfo is resumed over TCP.
                    if (mResourcePoolModule.getCurrentMeida() instanceof Music) {
                        mResourcePoolModule.replayMusic();
                    }
                    if (mResourcePoolModule.getCurrentMeida() instanceof StoryChapter) {
                        mResourcePoolModule
                                .storyPlayChange(((StoryChapter) mResourcePoolModule.getCurrentMeida()).getId());
                    }
                    if (mResourcePoolModule.getCurrentMeida() instanceof BookInfo) {
                        playOrPauseBook(MediaControlType.RESUME);
                    }
                } else if (mRobotModule.getBluetoothState() == 1) {
                    // A bluetooth state that blocks playback shows a toast and re-enables the
                    // button without changing mIsPlaying.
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
     * 听书播放和暂停
     * 
     * @param controlType
     */
    private void playOrPauseBook(MediaControlType controlType) {
        // Builds the book request from the given control type and the BOOK media type, then sends
        // it through CynonexBookTcpSender; no HTTP handler takes part.
        PlayReqInfo playReqInfo = new PlayReqInfo();
        playReqInfo.setControlType(controlType);
        playReqInfo.setMediaType(MediaType.BOOK);
        CynonexBookTcpSender.requestBookPalyOrPause(playReqInfo);
    }

    /**
     * 播放暂停请求成功
     */
    private void onPlayOrPauseSuccess() {
        // Runs only after a response with code 100. A true flag shows the stop icon and a false
        // flag shows the start icon.
        if (mIsPlaying) {
            mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_meidaplayer_stop);
        } else {
            mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_mediaplayer_start);
        }
    }

    /**
     * 播放暂停请求失败
     */
    private void onPlayOrPauseFail(ResponsePlayOrPause response) {
        // Passes the response, which may be null, to CynonexUtil for the failure handling.
        CynonexUtil.onHandleFailResult(this, response);
    }

    /**
     * 播放暂停请求错误
     */
    private void onPlayOrPauseError() {

    }

    /**
     * 播放和暂停请求用处理类
     * 
     */
    private class OnPlayOrPauseHandler extends ObjectAsynHttpResponseHandler<ResponsePlayOrPause> {
        /**
         * Both outcomes re-attach the play button's listener first, so the button works again
         * whatever the server answers.
         */
        @Override
        public void onResponseSuccess(int statusCode, Header[] headers, ResponsePlayOrPause response) {
            mBtnPlayerState.setOnClickListener(mOnClickListener);
            // Only code 100 counts as success. A null response goes to the fail path, and
            // CynonexUtil handles it there.
            if (response != null && response.code == 100) {
                onPlayOrPauseSuccess();
            } else {
                onPlayOrPauseFail(response);
            }
        }

        @Override
        public void onResponseFailure(int statusCode, Header[] headers, ResponsePlayOrPause response, Throwable error) {
            mBtnPlayerState.setOnClickListener(mOnClickListener);
            // This handler is used only by the pause path, which cleared the flag before sending,
            // so a failed request sets it back to true to match the media that is still playing.
            mIsPlaying = true;
            onPlayOrPauseError();
        }
    }

    /**
     * 音乐在线播放成功切换回调
     * 
     */
    private IResourcePoolModule.OnMusicPlayChangeListener mOnMusicPlayChangeListener =
            new IResourcePoolModule.OnMusicPlayChangeListener() {

        // After a successful music switch the bar is synced and the player screen opens straight
        // away.
        @Override
        public void onMusicPlayChangeSuccess() {
            mResourcePoolModule.syncMeidaPlayer(); // 同步界面播放控制器
            Intent toPlayerIntent = new Intent(MusicTypesDetailActivity.this, CynonexMusicActivity.class); // 直接跳转到播放界面
            MusicTypesDetailActivity.this.startActivity(toPlayerIntent);
        }

        @Override
        public void onMusicPlayChangeFail(int code, String msg) {
            // Shows the message supplied by the pool module; the code argument is not used.
            ToastUtils.showCustom(MusicTypesDetailActivity.this, msg, false); // Toast提示
        }

        @Override
        public void onMusicPlayChangeStart() {

        }
    };

    /**
     * 故事在线播放成功回调
     * 
     */
    private IResourcePoolModule.OnStoryPlayChangeListener mOnStoryPlayChangeListener =
            new IResourcePoolModule.OnStoryPlayChangeListener() {

        // Same flow as the music listener: sync the bar, then open the player screen.
        @Override
        public void onStoryPlayChangeSuccess() {
            mResourcePoolModule.syncMeidaPlayer();
            Intent toPlayerIntent = new Intent(MusicTypesDetailActivity.this, CynonexMusicActivity.class);
            MusicTypesDetailActivity.this.startActivity(toPlayerIntent);
        }

        @Override
        public void onStoryPlayChangeFail(int code, String msg) {
            ToastUtils.showCustom(MusicTypesDetailActivity.this, msg, false);

        }

        @Override
        public void onStoryPlayChangeStart() {

        }
    };

    /**
     * 音乐, 故事播放状态栏通知回调
     * 
     */
    private IResourcePoolModule.OnNotifyMeidaPlayerBarListener mOnNotifyMeidaPlayerBarListener =
            new IResourcePoolModule.OnNotifyMeidaPlayerBarListener() {

        // The current media is cast to Music, so the pool must hold a Music when it fires this
        // callback. The flag is set true, the stop icon shown and the button re-enabled.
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
            // The current media is cast to StoryChapter here in the same way, then the bar shows
            // the chapter title and cover.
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
                float progress = (float) mResourcePoolModule.getProgress()
                        / ((Music) mResourcePoolModule.getCurrentMeida()).getDuration();
                Log.d(TAG, "progress :" + progress + " nowProgress:" + (float) mResourcePoolModule.getProgress()
                        + " duration:" + (float) ((Music) mResourcePoolModule.getCurrentMeida()).getDuration());
                mProgressDrawable.setProgress((float) progress);
            }
            if (mResourcePoolModule.getCurrentMeida() instanceof StoryChapter) {
                float progress = (float) mResourcePoolModule.getProgress()
                        / ((StoryChapter) mResourcePoolModule.getCurrentMeida()).getDuration();
                Log.d(TAG, "progress :" + progress + " nowProgress:" + (float) mResourcePoolModule.getProgress()
                        + " duration:" + (float) ((StoryChapter) mResourcePoolModule.getCurrentMeida()).getDuration());
                mProgressDrawable.setProgress((float) progress);
            }

        }

        @Override
        public void onMeidaPlayState() {
            // The icon follows the player's real state, but mIsPlaying is left as it is, unlike in
            // onMediaSync.
            if (mResourcePoolModule.getMediaPlayerPlayingState()) {
                mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_meidaplayer_stop);
            } else {
                mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_mediaplayer_start);
            }
            mBtnPlayerState.setOnClickListener(mOnClickListener);

        }

        @Override
        public void onMediaSync() {
            Log.e(TAG, "onMediaSync");
            // The flag is copied from the player so the next tap picks the right branch in
            // onPlayBtnClick.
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
                // The bar text is the title and the announcer name joined by a hyphen.
                mMeidaInfo.setText(music.getTitle() + "-" + music.getAnnounceName());

            }
            if (media instanceof StoryChapter) {
                StoryChapter storyChapterInfo = (StoryChapter) media;
                // A chapter whose id is -1 skips the cover, title and chapter request and only
                // shows the start icon. Otherwise the album's chapters are requested with its
                // album id and 1.
                if (storyChapterInfo.getId() != -1) {
                    ImageUtils.getInstance().displayNetImage(mCoverIv, storyChapterInfo.getCoverUrl());
                    mMeidaInfo.setText(storyChapterInfo.getTitle() + "-" + storyChapterInfo.getStoryAlbumName());
                    mResourcePoolModule.requestStoryChaptersById(storyChapterInfo.getStoryAlbumId(), 1); // 设置故事同步
                } else {
                    mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_mediaplayer_start);
                }
            }
            if (media instanceof BookInfo) {
                BookInfo bookInfo = (BookInfo) media;
                ImageUtils.getInstance().displayNetImage(mCoverIv, bookInfo.getCoverUrl());
                // A book is shown as its name and author joined by a hyphen.
                mMeidaInfo.setText(bookInfo.getName() + "-" + bookInfo.getAuthor());
            }
        }
    };

    /**
     * 重新播放音乐回调
     */
    private IResourcePoolModule.OnReplayMusicListener mOnReplayMusicListener =
            new IResourcePoolModule.OnReplayMusicListener() {

        @Override
        public void onReplayMusicSuccess() {
            // The replay outcome re-attaches the listener that onPlayBtnClick removed on the Music
            // path; a failure also toasts the module's message.
            mBtnPlayerState.setOnClickListener(mOnClickListener);
        }

        @Override
        public void onReplayMusicFail(int code, String msg) {
            mBtnPlayerState.setOnClickListener(mOnClickListener);
            ToastUtils.showCustom(getBaseContext(), msg, false);
        }

        @Override
        public void onReplayMusicStart() {

        }
    };
}
