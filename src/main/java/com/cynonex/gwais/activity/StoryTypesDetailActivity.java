/*
 * Shows the story category list together with a small media-player bar. onCreate registers the
 * activity with the story module and sends a category request over the app socket on a worker
 * thread. The reply comes back through getStoryTypeList and is handed to the list adapter. The bar
 * is driven by the resource pool module: onResume registers four listeners whose callbacks update
 * the cover, the title, the ring progress and the play/stop icon, and open CynonexMusicActivity
 * after a successful play switch. Each tap on the play button removes the button's own click
 * listener, and a later callback or response puts it back, so repeated taps are ignored while a
 * request is pending.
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
import com.cynonex.control.controller.INewMediaStoryModule;
import com.cynonex.control.controller.IResourcePoolModule;
import com.cynonex.control.controller.IRobotModule;
import com.cynonex.control.impl.StoryMoudle;
import com.cynonex.control.protoc.StoryBothMsgProto;
import com.cynonex.gwais.R;
import com.cynonex.gwais.adapter.StoryTypeDetialAdapter;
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

public class StoryTypesDetailActivity extends CynonexBaseV4Activity implements INewMediaStoryModule.GetStoryClassifyListListener {
    private static final String TAG = "StoryTypesDetailActivity";
    private TextView mTitleText;
    private ListView mRecyclerView;
    private StoryTypeDetialAdapter mStoryTypeAdapter;
    private ImageView mBackArrow;
    /**
     * Story module found by flag in onCreate; it is separate from mResourcePoolModule and is used
     * here only to register this activity as the category-list listener.
     */
    private StoryMoudle mResourceMoudle;
    /**
     * 专辑封面
     */
    private CircleImageView mCoverIv;
    /**
     * 歌曲信息
     */
    private TextView mMeidaInfo = null;
    /**
     * 播放/暂停按钮
     */
    private Button mBtnPlayerState = null;

    /**
     * 媒体播放栏
     */
    private RelativeLayout mMediaBar = null;
    /**
     * 圆形进度指示器
     *
     */
    private CircularProgressDrawable mProgressDrawable;
    /**
     * Holds mProgressDrawable, so progress updates redraw the ring on this image.
     */
    private ImageView mPbIv;
    /**
     * Set in initView, which onCreate calls before onResume first runs, so the listener
     * registration in onResume can use it.
     */
    private IResourcePoolModule mResourcePoolModule = null;
    private IRobotModule mRobotModule = null;
    private OnPlayOrPauseHandler mOnPlayOrPauseHandler = new OnPlayOrPauseHandler();
    /**
     * Local view of whether playback is running: flipped on each tap before the request goes out,
     * set back to true if the pause request fails, and overwritten from the pool's state in
     * onMediaSync.
     */
    private boolean mIsPlaying = false;
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.player_state:
                    onPlayBtnClick();
                    break;

                case R.id.media_player_bar:
                    // Opens the full player only when the pool has current media; with none, a tap
                    // on the bar does nothing.
                    if (mResourcePoolModule.getCurrentMeida() != null) {
                        Intent intent = new Intent(getBaseContext(), CynonexMusicActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.arrow_back:
                    finish();
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * 播放切换成功后进入歌曲详情界面
     */
    private IResourcePoolModule.OnMusicPlayChangeListener mOnMusicPlayChangeListener = new IResourcePoolModule.OnMusicPlayChangeListener() {
        @Override
        public void onMusicPlayChangeStart() {

        }

        @Override
        public void onMusicPlayChangeSuccess() {
            // Syncs the player, then opens the full player screen for the newly started track.
            mResourcePoolModule.syncMeidaPlayer();
            Intent intent = new Intent(StoryTypesDetailActivity.this, CynonexMusicActivity.class);
            startActivity(intent);
        }

        @Override
        public void onMusicPlayChangeFail(int i, String err) {
            ToastUtils.showCustom(StoryTypesDetailActivity.this, err, false);
        }
    };

    private IResourcePoolModule.OnStoryPlayChangeListener mOnStoryPlayChangeListener = new IResourcePoolModule.OnStoryPlayChangeListener() {

        @Override
        public void onStoryPlayChangeStart() {

        }

        @Override
        public void onStoryPlayChangeSuccess() {
            mResourcePoolModule.syncMeidaPlayer();
            Intent intent = new Intent(StoryTypesDetailActivity.this, CynonexMusicActivity.class);
            startActivity(intent);
        }

        @Override
        public void onStoryPlayChangeFail(int i, String err) {
            // Restores the play-button listener that onPlayBtnClick removed before calling
            // storyPlayChange; the success path leaves this screen instead.
            mBtnPlayerState.setOnClickListener(mOnClickListener);
            ToastUtils.showCustom(StoryTypesDetailActivity.this, err, false);
        }
    };

    private IResourcePoolModule.OnNotifyMeidaPlayerBarListener mOnNotifyMeidaPlayerBarListener = new IResourcePoolModule.OnNotifyMeidaPlayerBarListener() {
        @Override
        public void onChangeMusic() {
            mBtnPlayerState.setOnClickListener(mOnClickListener);
            // The cast assumes the pool holds a Music when this callback fires; only the title is
            // shown, while onMediaSync also appends the announcer.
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

        @Override
        public void onProcressChange() {
            // Ring progress is the elapsed position over the item's duration, both as float: for
            // example, 30000 of 120000 gives 0.25. Media that is neither Music nor StoryChapter
            // leaves the ring unchanged.
            float progress;
            if (mResourcePoolModule.getCurrentMeida() instanceof Music) {
                progress = ((float) mResourcePoolModule.getProgress()) / ((float) ((Music) mResourcePoolModule.getCurrentMeida()).getDuration());
                Log.d(TAG, "progress :" + progress + " nowProgress:" + (float) mResourcePoolModule.getProgress() + " duration:" + (float) ((Music) mResourcePoolModule.getCurrentMeida()).getDuration());
                mProgressDrawable.setProgress(progress);
            }
            if (mResourcePoolModule.getCurrentMeida() instanceof StoryChapter) {
                progress = ((float) mResourcePoolModule.getProgress()) / ((float) ((StoryChapter) mResourcePoolModule.getCurrentMeida()).getDuration());
                Log.d(TAG, "progress :" + progress + " nowProgress:" + (float) mResourcePoolModule.getProgress() + " duration:" + (float) ((StoryChapter) mResourcePoolModule.getCurrentMeida()).getDuration());
                mProgressDrawable.setProgress(progress);
            }
        }

        @Override
        public void onMeidaPlayState() {
            // The icon follows the pool's actual state rather than mIsPlaying, and the button
            // listener is put back, which ends any pending tap.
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
            // Brings the local flag back in line with the pool, replacing any change
            // onPlayBtnClick made before its request finished.
            mIsPlaying = mResourcePoolModule.getMediaPlayerPlayingState();

            if (mIsPlaying) {
                mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_meidaplayer_stop);
            } else {
                mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_mediaplayer_start);
            }

            Media music = mResourcePoolModule.getCurrentMeida();

            // Bar text joins two fields with a hyphen, so a title and an announcer name become
            // title-announcer; BookInfo uses name and author the same way.
            if (music instanceof Music) {
                Music musicInfo = (Music) music;
                ImageUtils.getInstance().displayNetImage(mCoverIv, musicInfo.getCoverUrl());
                mMeidaInfo.setText(musicInfo.getTitle() + "-" + musicInfo.getAnnounceName());
            }
            if (music instanceof StoryChapter) {
                StoryChapter musicInfoStory = (StoryChapter) music;
                // A chapter id of -1 leaves the cover and text as they were and forces the start
                // icon; any other id shows the chapter and asks the pool for chapters of its
                // album, with a second argument of 1.
                if (musicInfoStory.getId() != -1) {
                    ImageUtils.getInstance().displayNetImage(mCoverIv, musicInfoStory.getCoverUrl());
                    mMeidaInfo.setText(musicInfoStory.getTitle() + "-" + musicInfoStory.getStoryAlbumName());
                    mResourcePoolModule.requestStoryChaptersById(musicInfoStory.getStoryAlbumId(), 1);
                } else {
                    mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_mediaplayer_start);
                }
            }
            if (music instanceof BookInfo) {
                BookInfo musicInfoBook = (BookInfo) music;
                ImageUtils.getInstance().displayNetImage(mCoverIv, musicInfoBook.getCoverUrl());
                mMeidaInfo.setText(musicInfoBook.getName() + "-" + musicInfoBook.getAuthor());
            }
        }
    };

    /**
     * Receives the outcome of replayMusic calls made by onPlayBtnClick; both success and failure
     * reattach the play-button listener.
     */
    private IResourcePoolModule.OnReplayMusicListener mOnReplayStoryListener = new IResourcePoolModule.OnReplayMusicListener() {
        @Override
        public void onReplayMusicStart() {
        }

        @Override
        public void onReplayMusicSuccess() {
            mBtnPlayerState.setOnClickListener(mOnClickListener);
        }

        @Override
        public void onReplayMusicFail(int i, String err) {
            mBtnPlayerState.setOnClickListener(mOnClickListener);
            ToastUtils.showCustom(getBaseContext(), err, false);
        }
    };

    @Override
    protected int onSetTopBarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is registered as the category-list listener before getDataFromService sends
        // the request, so the reply has a receiver; initView also runs first because it creates
        // the adapter that the reply fills.
        mResourceMoudle = (StoryMoudle) ModuleManager.getInstance(this).findModuleByModuleFlag(11);
        mResourceMoudle.setmStoryClassifyListListener(this);
        initView();
        getDataFromService();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");
        // Set on each resume and before syncMeidaPlayer, so any callback the sync triggers reaches
        // this activity's bar.
        mResourcePoolModule.setOnMusicPlayChangeListener(mOnMusicPlayChangeListener);
        mResourcePoolModule.setOnStoryPlayChangeListener(mOnStoryPlayChangeListener);
        mResourcePoolModule.setOnNotifyMeidaPlayerBarListener(mOnNotifyMeidaPlayerBarListener);
        mResourcePoolModule.setOnReplayMusicListener(mOnReplayStoryListener);
        mResourcePoolModule.syncMeidaPlayer();

    }

    private void initView() {
        mRobotModule = (IRobotModule) ((CynonexApplication) getApplicationContext()).findModuleByMoudleFlag(4);
        mResourcePoolModule = (IResourcePoolModule) ((CynonexApplication) getApplicationContext()).findModuleByMoudleFlag(6);
        mTitleText = (TextView) findViewById(R.id.title);
        mTitleText.setText(R.string.story_type);
        mRecyclerView = (ListView) findViewById(R.id.recycler_view);
        mStoryTypeAdapter = new StoryTypeDetialAdapter(StoryTypesDetailActivity.this);
        mBackArrow = (ImageView) findViewById(R.id.arrow_back);
        mBackArrow.setOnClickListener(mOnClickListener);

        mRecyclerView.setAdapter(mStoryTypeAdapter);

        mPbIv = (ImageView) findViewById(R.id.cynonex_media_progressbar_iv);
        mCoverIv = (CircleImageView) findViewById(R.id.cynonex_meida_front_cover_iv);
        mMeidaInfo = (TextView) findViewById(R.id.media_info);
        mMediaBar = (RelativeLayout) findViewById(R.id.media_player_bar);
        mMediaBar.setOnClickListener(mOnClickListener);

        Resources resources = getResources();
        // Ring width, colors and outline come from resources; the drawable starts at progress 0
        // until onProcressChange updates it.
        CircularProgressDrawable.Builder builder = new CircularProgressDrawable.Builder();
        builder.setRingWidth(resources.getDimensionPixelSize(R.dimen.cynonex_8px))
                .setRingColor(resources.getColor(R.color.cynonex_music_story_blue))
                .setOutlineColor(resources.getColor(R.color.white))
                .setOutlineWidth(resources.getDimensionPixelSize(R.dimen.cynonex_3px));
        mProgressDrawable = builder.create();

        // 绘制初始进度
        mProgressDrawable.setProgress(0);//当前歌曲播放到的位置
        mPbIv.setImageDrawable(mProgressDrawable);
        mBtnPlayerState = (Button) findViewById(R.id.player_state);
        mBtnPlayerState.setOnClickListener(mOnClickListener);

    }

    private void getDataFromService() {
        // Sent on a pool thread so the socket write stays off the main thread; with no connection
        // nothing is sent and nothing retries, so the list stays empty.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // 请求故事分类列表
                Message message = Message.createMessage((byte) 2, (short) 743);
                if (((CynonexApplication) getApplication()).getConnection() != null) {
                    ((CynonexApplication) getApplication()).getConnection().sendMessage(message);

                }
            }
        });

    }


    @Override
    public void getStoryTypeList(StoryBothMsgProto.StoryClassifyListMsg storyClassifyListMsg) {
        // Called when the story module delivers the category reply; the adapter receives the whole
        // message.
        mStoryTypeAdapter.setmStoryClassifyListMsg(storyClassifyListMsg);
    }

    private void onPlayBtnClick() {
        // Detaches the listener so repeated taps are ignored until a response or a pool callback
        // reattaches it.
        mBtnPlayerState.setOnClickListener(null);
        if (mIsPlaying) {
            mIsPlaying = false;
            if (mResourcePoolModule.getCurrentMeida() instanceof BookInfo) {
                // Book pauses go over TCP through CynonexBookTcpSender, not the HTTP call, and no
                // response here restores the button listener; only a later media-bar notification
                // re-enables it.
                playOrPauseBook(MediaControlType.PAUSE);
            } else {
                RequestPlayOrPause requestPlayOrPause = new RequestPlayOrPause();
                requestPlayOrPause.token = CynonexSharedPreferences.getString("token", "account");
                // mIsPlaying was cleared just above, so this request always carries canPlay false,
                // which asks for a pause.
                requestPlayOrPause.canPlay = mIsPlaying;
                CynonexHttpManager.requestPlayOrPause(StoryTypesDetailActivity.this, requestPlayOrPause, mOnPlayOrPauseHandler);
            }

        } else {
            if (mResourcePoolModule.getCurrentMeida() != null) {
                // Playback is requested only when the robot's Bluetooth state is 0; states 1 and
                // -1 each show their own message and reattach the listener.
                if (mRobotModule.getBluetoothState() == 0) {
                    mIsPlaying = true;
                    // The resume action depends on the media type: Music replays, a StoryChapter
                    // is restarted by id through storyPlayChange, and BookInfo sends RESUME over
                    // TCP.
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
                // With no current media there is nothing to resume, so the button is simply
                // enabled again.
                mBtnPlayerState.setOnClickListener(mOnClickListener);
            }

        }
    }

    private void playOrPauseBook(MediaControlType controlType) {
        // Builds a book-typed control request; only the control type differs between pause and
        // resume.
        PlayReqInfo reqInfo = new PlayReqInfo();
        reqInfo.setControlType(controlType);
        reqInfo.setMediaType(MediaType.BOOK);
        CynonexBookTcpSender.requestBookPalyOrPause(reqInfo);
    }


    private void onPlayOrPauseSuccess() {
        // The icon follows mIsPlaying as it was set before the request, so a successful pause
        // shows the start icon.
        if (mIsPlaying) {
            mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_meidaplayer_stop);
        } else {
            mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_mediaplayer_start);
        }
    }

    private void onPlayOrPauseFail(ResponsePlayOrPause response) {
        CynonexUtil.onHandleFailResult(this, response);
    }

    private void onPlayOrPauseError() {

    }

    /**
     * Handles the HTTP pause reply; the button listener is reattached whatever the outcome.
     */
    private class OnPlayOrPauseHandler extends ObjectAsynHttpResponseHandler<ResponsePlayOrPause> {

        @Override
        public void onResponseSuccess(int statusCode, Header[] headers, ResponsePlayOrPause rsp) {
            mBtnPlayerState.setOnClickListener(mOnClickListener);
            // Only a non-null response with code 100 counts as success; a null body or any other
            // code goes to the shared failure handler, and mIsPlaying stays false.
            if (rsp != null && rsp.code == 100) {
                onPlayOrPauseSuccess();
            } else {
                onPlayOrPauseFail(rsp);
            }
        }

        @Override
        public void onResponseFailure(int statusCode, Header[] headers, ResponsePlayOrPause rsp, Throwable error) {
            // Only the pause path sends this request, so playback is still running.
            mIsPlaying = true;
            mBtnPlayerState.setOnClickListener(mOnClickListener);
            onPlayOrPauseError();
        }
    }

}
