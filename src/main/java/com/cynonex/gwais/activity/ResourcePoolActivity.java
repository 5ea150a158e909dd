/*
 * Runs the resource library screen: a two-page ViewPager (music list and story categories) under a
 * tab strip, a search box, and a bottom media bar with a cover image, title, play/pause button and
 * a ring that shows progress. Tab taps, swipes and searches all go through setStyle or the
 * resource pool module. Playback changes come back through module listeners, which redraw the bar
 * and reopen the player page. The play button's click listener is detached while a play/pause
 * request is pending and reattached by the callbacks, and mIsPlaying is the shared flag that all
 * these paths read and set. Picking a story category pushes a chapter fragment that the back
 * button pops.
 */
package com.cynonex.gwais.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynonex.control.common.Media;
import com.cynonex.control.common.Music;
import com.cynonex.control.common.StoryChapter;
import com.cynonex.control.controller.IResourcePoolModule;
import com.cynonex.control.controller.IRobotModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.adapter.ResourePoolViewPagerAdapter;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.fragment.CynonexMusicListFragment;
import com.cynonex.gwais.fragment.CynonexStoryCategoryFragment;
import com.cynonex.gwais.fragment.CynonexStoryChapterFragment;
import com.cynonex.gwais.manager.CynonexHttpManager;
import com.cynonex.gwais.ui.booking.logic.CynonexBookTcpSender;
import com.cynonex.gwais.ui.booking.model.BookInfo;
import com.cynonex.gwais.ui.booking.model.MediaControlType;
import com.cynonex.gwais.ui.booking.model.MediaType;
import com.cynonex.gwais.ui.booking.model.PlayReqInfo;
import com.cynonex.gwais.util.CheckContentUtil;
import com.cynonex.gwais.util.CynonexSharedPreferences;
import com.cynonex.gwais.util.CynonexUtil;
import com.cynonex.gwais.util.ImageUtils;
import com.cynonex.gwais.vo.RequestPlayOrPause;
import com.cynonex.gwais.vo.ResponsePlayOrPause;
import com.cynonex.gwais.widght.CynonexBaseV4Activity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;
import com.cynonex.mobile.net.utils.ObjectAsynHttpResponseHandler;
import com.cynonex.mobile.view.CircularProgressDrawable;

import cz.msebera.android.httpclient.Header;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 资源库页面
 */
public class ResourcePoolActivity extends CynonexBaseV4Activity
{
    /**
     * Log tag used only by the progress traces in onProcressChange.
     */
    private static final String TAG = "ResourcePoolActivity";

    private TextView mTitle = null;
    private ViewPager mViewPager = null;
    /**
     * List order sets the page indices: music at 0 and story at 1, the same values as MUSIC_STYLE
     * and STORY_STYLE.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private View mMusicBar;
    private TextView mMusicTv;
    private ImageView mPbIv;
    /**
     * These values double as ViewPager page indices, so onPageSelected can pass its position
     * straight to setStyle.
     */
    private static final int MUSIC_STYLE = 0;
    private static final int STORY_STYLE = 1;
    /**
     * Current tab. The tab click handlers compare against it so that tapping the tab already shown
     * does nothing.
     */
    private int mStyle = MUSIC_STYLE;

    //服务器通信
    private OnPlayOrPauseHandler mOnPlayOrPauseHandler = new OnPlayOrPauseHandler();

    /**
     * Kept as a field because its category-selection listener is set here; the music fragment
     * stays a local.
     */
    private CynonexStoryCategoryFragment mStoryCategoryFragment;
    private RelativeLayout mMusicContainer;
    private RelativeLayout mStoryContainer = null;
    private LinearLayout mSelectConteainer = null;
    private TextView mStoryTv = null;

    private View mStoryBar = null;
    private CircleImageView mCoverIv;
    private EditText mSearch = null;
    private View mBack = null;

    private TextView mMeidaInfo = null;
    private Button mBtnSearch = null;

    /**
     * Its click listener is removed in onPlayBtnClick and put back by the replay, media bar and
     * HTTP callbacks. While it is detached, repeated taps are ignored.
     */
    private  Button mBtnPlayerState =null;
    /**
     * The ring takes a fraction from 0 to 1; onProcressChange computes it from the playback
     * position.
     */
    private CircularProgressDrawable mProgressDrawable;

    /**
     * Looked up in initData and used by nearly every handler, so onResume and the listeners need
     * initData to have run first.
     */
    private IResourcePoolModule mResourcePoolModule = null;

    //故事章节页面返回标志
    private boolean isRequestStoryChapter = false;

    //音乐播放器状态标志
    private boolean mIsPlaying = false;

    /**
     * Only read for getBluetoothState when the user asks to start playback.
     */
    private IRobotModule mRobotModule = null;
    private RelativeLayout mMediaBar = null;

    @Override
    protected int onSetContentView()
    {
        return R.layout.activity_cynonex_resource_pool;
    }



    @Override
    protected int onSetTopbarView()
    {
        return R.layout.activity_cynonex_resource_pool_topbar;
    }

    /**
     * initView must run before initData, because initData sets the adapter on mViewPager and
     * setStyle writes to the tab views.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState)
    {
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Each return to the foreground shows the tab strip again and asks the module to resync
        // the player, so the bar reflects changes made on other pages.
        mSelectConteainer.setVisibility(View.VISIBLE);
        mResourcePoolModule.syncMeidaPlayer();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // The flag is set only when a chapter fragment was pushed, so the first back press pops
        // that fragment and a later one closes the activity.
        if (isRequestStoryChapter) {
            getSupportFragmentManager().popBackStack();
            isRequestStoryChapter = false;
        } else {
            finish();
        }
    }



    @Override
    protected int onSetTopBarHeight()
    {
        // The base activity uses this pixel height for the top bar inflated from onSetTopbarView.
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    /**
     * 初始化页面控件
     */
    private void initView()
    {
        mTitle = (TextView)findViewById(R.id.cynonex_resource_pool_title_tv);

        mViewPager = (ViewPager)findViewById(R.id.viewpager);

        mSelectConteainer = (LinearLayout)findViewById(R.id.select_container);

        mMusicContainer = (RelativeLayout)findViewById(R.id.cynonex_resource_pool_music_container);
        mMusicContainer.setOnClickListener(mOnClickListener);
        mStoryContainer = (RelativeLayout)findViewById(R.id.cynonex_resource_pool_story_container);
        mStoryContainer.setOnClickListener(mOnClickListener);
        mMusicTv = (TextView)findViewById(R.id.cynonex_resource_pool_music_tv);
        mStoryTv = (TextView)findViewById(R.id.cynonex_resource_pool_story_tv);
        mMusicBar = findViewById(R.id.cynonex_resource_pool_music_cursor);
        mStoryBar = findViewById(R.id.cynonex_resource_pool_story_cursor);
        mBtnSearch = (Button)findViewById(R.id.search_btn);
        mBtnSearch.setOnClickListener(mOnClickListener);
        mSearch = (EditText)findViewById(R.id.cynonex_resource_pool_search_ed);
        // The focus listener hides the pager and tabs while the search box is being typed in, and
        // restores them when focus leaves.
        mSearch.setOnFocusChangeListener(mOnFocusChangeListener);
        mBack = findViewById(R.id.cynonex_outer_space_back_btn);
        mBack.setOnClickListener(mOnClickListener);
        mPbIv = (ImageView)findViewById(R.id.cynonex_media_progressbar_iv);
        mCoverIv = (CircleImageView)findViewById(R.id.cynonex_meida_front_cover_iv);
        mMeidaInfo = (TextView)findViewById(R.id.media_info);

        mMediaBar = (RelativeLayout)findViewById(R.id.media_player_bar);
        // Tapping the bar opens the full player, but only when the module has current media.
        mMediaBar.setOnClickListener(mOnClickListener);

        Resources res = this.getResources();

        // Blue ring with a white outline, sized from dimension resources.
        CircularProgressDrawable.Builder builder = new CircularProgressDrawable.Builder();
        builder.setRingWidth(res.getDimensionPixelSize(R.dimen.cynonex_8px))
                .setRingColor(res.getColor(R.color.cynonex_music_story_blue))
                .setOutlineColor(res.getColor(R.color.white))
                .setOutlineWidth(res.getDimensionPixelSize(R.dimen.cynonex_3px));

        mProgressDrawable = builder.create();
        // Starts empty until onProcressChange reports a position.
        mProgressDrawable.setProgress(0f);

        mPbIv.setImageDrawable(mProgressDrawable);

        mBtnPlayerState =  (Button)findViewById(R.id.player_state);
        mBtnPlayerState.setOnClickListener(mOnClickListener);
    }

    /**
     * 设置风格
     * @param style
     */
    private void setStyle(int style)
    {
        // Called from tab taps and from onPageSelected. After a swipe the pager is already on the
        // target page, so the index checks skip a redundant setCurrentItem.
        mStyle = style;
        switch (mStyle)
        {
            case MUSIC_STYLE:
                mTitle.setText(getResources().getString(R.string.music));
                mMusicTv.setTextColor(getResources().getColor(R.color.default_blue));
                mMusicBar.setVisibility(View.VISIBLE);
                mStoryTv.setTextColor(getResources().getColor(R.color.second_level_text_style));
                mStoryBar.setVisibility(View.GONE);
                if (mViewPager.getCurrentItem() != 0)
                {
                    mViewPager.setCurrentItem(0);
                }
                break;
            case STORY_STYLE:
                mTitle.setText(getResources().getString(R.string.story));
                mStoryTv.setTextColor(getResources().getColor(R.color.default_blue));
                mStoryBar.setVisibility(View.VISIBLE);
                mMusicTv.setTextColor(getResources().getColor(R.color.second_level_text_style));
                mMusicBar.setVisibility(View.GONE);
                if (mViewPager.getCurrentItem() != 1)
                {
                    mViewPager.setCurrentItem(1);
                }
                break;
        }
    }

    /**
     * 初始化页面数据和初始状态
     */
    private void initData()
    {
        // Both modules come from the application by numeric flag and are cast to the interfaces
        // this page uses.
        mRobotModule = (IRobotModule) ((CynonexApplication)getApplicationContext()).findModuleByMoudleFlag(4);
        mResourcePoolModule = (IResourcePoolModule)((CynonexApplication)getApplicationContext()).findModuleByMoudleFlag(6);
        // The listeners are registered before any fragment or sync exists, so no callback from the
        // module is missed.
        mResourcePoolModule.setOnMusicPlayChangeListener(mOnMusicPlayChangeListener);
        mResourcePoolModule.setOnStoryPlayChangeListener(mOnStoryPlayChangeListener);
        mResourcePoolModule.setOnNotifyMeidaPlayerBarListener(mOnNotifyMeidaPlayerBarListener);
        mResourcePoolModule.setOnReplayMusicListener(mOnReplayMusicListener);

        CynonexMusicListFragment musicListFrgment = new CynonexMusicListFragment();
        mStoryCategoryFragment = new CynonexStoryCategoryFragment();
        // The category fragment reports a chosen album to this activity, which pushes the chapter
        // page. Both fragments show toasts through the activity.
        mStoryCategoryFragment.setOnSelectStoryCategoryListener(mOnSelectStoryCategoryListener);
        mStoryCategoryFragment.setOnShowToastListener(mOnShowToastListener);
        musicListFrgment.setOnShowToastListener(mOnShowToastListener);

        mFragmentList.add(musicListFrgment);
        mFragmentList.add(mStoryCategoryFragment);
        // The adapter gets the list in the order built above, which fixes the page-to-style
        // mapping.
        mViewPager.setAdapter(new ResourePoolViewPagerAdapter(getSupportFragmentManager(), mFragmentList));
        mViewPager.setOnPageChangeListener(mOnPageChangeListener);
        // Music is the first tab shown; with the pager on page 0 no page change is made.
        setStyle(MUSIC_STYLE);
    }

    /**
     * 切换按键响应事件
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(final View v)
        {
            switch (v.getId())
            {
                case R.id.media_player_bar:
                    // Without current media there is nothing for the player page to show, so the
                    // tap is ignored.
                    if (mResourcePoolModule.getCurrentMeida() != null) {
                        Intent intent = new Intent(getBaseContext(), CynonexMusicActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.cynonex_resource_pool_music_container:
                    if (mStyle != MUSIC_STYLE)
                    {
                        setStyle(MUSIC_STYLE);
                    }
                    break;
                case R.id.cynonex_resource_pool_story_container:
                    if (mStyle != STORY_STYLE)
                    {
                        setStyle(STORY_STYLE);
                    }
                    break;
                case R.id.cynonex_outer_space_back_btn:
                    onBackPressed();
                    break;
                case R.id. search_btn:
                    // Moving focus onto the button takes it off the search box, which fires its
                    // focus listener. That hides the keyboard and brings the pager back before the
                    // search runs.
                    mBtnSearch.setFocusable(true);
                    mBtnSearch.setFocusableInTouchMode(true);
                    mBtnSearch.requestFocus();
                    mBtnSearch.requestFocusFromTouch();
                    searchMediaByKey();
                    break;
                case R.id.player_state:
                    //防止多次点击
                    onPlayBtnClick();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Toggles playback according to mIsPlaying. Pausing sends a TCP request for a book or an HTTP
     * request otherwise. Resuming is allowed only with current media and a Bluetooth state of 0,
     * and then dispatches on the media's type.
     */
    private void onPlayBtnClick() {
        // Detached first. Each branch that sends no request reattaches it here, and the other
        // branches rely on the module or HTTP callbacks to do so.
        mBtnPlayerState.setOnClickListener(null);
        if (mIsPlaying) {
            //从正在播放变为暂停状态
            mIsPlaying = false;
            // The flag is cleared before the request, so a successful response redraws the start
            // icon and a failed one sets the flag back to true.
            if (mResourcePoolModule.getCurrentMeida() instanceof BookInfo) {
                //如果是图书音频，则通过图书模块的音频暂停
                playOrPauseBook(MediaControlType.PAUSE);
            } else {
                //终端服务器音乐暂停
                RequestPlayOrPause requestPlayOrPause = new RequestPlayOrPause();
                requestPlayOrPause.token = CynonexSharedPreferences.getString("token", "account");
                // Always false on this path, because the flag was cleared just above.
                requestPlayOrPause.canPlay = mIsPlaying;

                CynonexHttpManager.requestPlayOrPause(this, requestPlayOrPause, mOnPlayOrPauseHandler);
            }
        } else {
            //如果当前没有要播放的音频，则不响应播放
            if (mResourcePoolModule.getCurrentMeida() != null) {
                //判断当前的蓝牙状态，如果蓝牙已经开启，则相应播放
                //state的值 -1为未同步，0为可以相应播放，1为未开蓝牙
                if (mRobotModule.getBluetoothState() == 0) {
                    //当前暂停状态，切换为播放状态
                    mIsPlaying = true;
                    //正播放音乐库中音乐
                    if (mResourcePoolModule.getCurrentMeida() instanceof Music) {
                        // The result comes back through mOnReplayMusicListener, and both its
                        // success and failure reattach the button listener.
                        mResourcePoolModule.replayMusic();
                    }

                    if (mResourcePoolModule.getCurrentMeida() instanceof StoryChapter) {
                        StoryChapter chapter = (StoryChapter) mResourcePoolModule.getCurrentMeida();
                        // The chapter id is passed on; onStoryPlayChangeSuccess then resyncs the
                        // player and opens the player page.
                        mResourcePoolModule.storyPlayChange(chapter.getId());
                    }

                    if (mResourcePoolModule.getCurrentMeida() instanceof BookInfo) {
                        // A book resumes through the same TCP control call used for pausing, only
                        // with RESUME.
                        playOrPauseBook(MediaControlType.RESUME);
                    }
                } else if (mRobotModule.getBluetoothState() == 1){
                    //提示开蓝牙
                   ToastUtils.showCustom(getBaseContext(),R.string.close_robot_bluetooth,false);
                    // Nothing was sent, so the button is enabled again right away.
                    mBtnPlayerState.setOnClickListener(mOnClickListener);
                } else if (mRobotModule.getBluetoothState() == -1) {
                    //未同步
                    ToastUtils.showCustom(getBaseContext(),R.string.no_synced,false);
                    mBtnPlayerState.setOnClickListener(mOnClickListener);
                }
            } else {
                // No media loaded: the tap does nothing except re-enable the button.
                mBtnPlayerState.setOnClickListener(mOnClickListener);
            }
        }
    }

    /**
     * Builds a play request marked as book media with the given control type and sends it over the
     * TCP sender; no reply is handled here.
     */
    private void playOrPauseBook(MediaControlType type) {
        // 图书播放/暂停控制
        PlayReqInfo playReqInfo = new PlayReqInfo();
        playReqInfo.setControlType(type);
        playReqInfo.setMediaType(MediaType.BOOK);
        CynonexBookTcpSender.requestBookPalyOrPause(playReqInfo);
    }

    /**
     * 根据关键字搜索音乐或故事
     */
    private void searchMediaByKey()
    {
        //判断是否有表情，如果有则提示表情无效
        if (!CheckContentUtil.containsEmoji(mSearch.getText().toString().trim())){
            // The visible page picks the search: index 0 searches music and index 1 searches story
            // categories, using the trimmed text.
            switch (mViewPager.getCurrentItem()) {
                //当前视图为音乐列表
                case 0:
                    //搜索音乐
                    mResourcePoolModule.searchMusicByKey(mSearch.getText().toString().trim(), 1);
                    break;
                //当前视图为故事列表
                case 1:
                    //搜索故事
                    mResourcePoolModule.searchStoryCategoryByKey(mSearch.getText().toString().trim(), 1);
                    break;
                default:
                    break;
            }
        }else{
            // Text containing emoji is not searched; the user only gets a toast.
            ToastUtils.showCustom(this,R.string.no_memo,false);
        }

    }

    /**
     * Lets the fragments ask the activity for a toast, either with literal text or with a string
     * resource id.
     */
    @SuppressWarnings({"UnusedDeclaration"})
    public interface OnShowToastListener
    {
        void onShowToast(String str);

        void onShowToast(int resId);
    }

    /**
     * Public so the fragments receive this instance through their setters. Both forms show a
     * non-long custom toast on the base context.
     */
    public OnShowToastListener mOnShowToastListener = new OnShowToastListener()
    {
        @Override
        public void onShowToast(String str)
        {
            ToastUtils.showCustom(getBaseContext(), str, false);
        }

        @Override
        public void onShowToast(int resId)
        {
            ToastUtils.showCustom(getBaseContext(), resId,false);
        }
    };


    /**
     * 故事分类列表监听事件
     */
    private CynonexStoryCategoryFragment.OnSelectStoryCategoryListener mOnSelectStoryCategoryListener = new CynonexStoryCategoryFragment.OnSelectStoryCategoryListener()
    {
        @Override
        public void onSelectedStoryCategory(int albumId)
        {
            // Set before the commit so that onBackPressed pops this fragment instead of finishing.
            isRequestStoryChapter = true;
            CynonexStoryChapterFragment storyChapterFragment = new CynonexStoryChapterFragment();
            storyChapterFragment.setOnShowToastListener(mOnShowToastListener);

            //fragment入栈
            Bundle bundle = new Bundle();
            // The album id reaches the chapter fragment only through its arguments bundle, under
            // the key "albumId".
            bundle.putInt("albumId", albumId);
            storyChapterFragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            // Added over the pager's content rather than replacing it, and put on the back stack
            // so that popBackStack removes it and shows the categories again.
            transaction.add(R.id.content, storyChapterFragment, "CynonexStoryChapterFragment");
            transaction.addToBackStack(null);
            transaction.commit();
        }
    };

    /**
     * 切换滑动监听事件
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(final int state) {}

        @Override
        public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {}

        @Override
        public void onPageSelected(final int position) {
            // The position maps directly to a style because the page indices and the style
            // constants match.
            setStyle(position);
        }
    };


    /**
     * 音乐切歌监听事件
     */
    private IResourcePoolModule.OnMusicPlayChangeListener mOnMusicPlayChangeListener = new IResourcePoolModule.OnMusicPlayChangeListener()
    {
        @Override
        public void onMusicPlayChangeStart()
        {

        }

        @Override
        public void onMusicPlayChangeSuccess()
        {
            //更新播放状态并跳转播放器页面
            mResourcePoolModule.syncMeidaPlayer();
            // A successful track change resyncs the bar and then opens the full player page.
            Intent intent = new Intent(ResourcePoolActivity.this,  CynonexMusicActivity.class);
            startActivity(intent);
        }

        @Override
        public void onMusicPlayChangeFail(int errorCode, String msg)
        {
            // The module's message is shown as is; the error code is not used.
            ToastUtils.showCustom(ResourcePoolActivity.this, msg,false);
        }
    };

    /**
     * 故事切章节监听事件
     */
    private IResourcePoolModule.OnStoryPlayChangeListener mOnStoryPlayChangeListener = new IResourcePoolModule.OnStoryPlayChangeListener()
    {
        @Override
        public void onStoryPlayChangeStart()
        {

        }

        @Override
        public void onStoryPlayChangeSuccess()
        {
            //更新播放状态并跳转播放器页面
            mResourcePoolModule.syncMeidaPlayer();
            // Same flow as a music change: resync, then open the player.
            Intent intent = new Intent(ResourcePoolActivity.this,  CynonexMusicActivity.class);
            startActivity(intent);
        }

        @Override
        public void onStoryPlayChangeFail(int errorCode, String msg)
        {
            ToastUtils.showCustom(ResourcePoolActivity.this, msg,false);
        }
    };

    /**
     * 顶部状态条控件更新
     */
    private IResourcePoolModule.OnNotifyMeidaPlayerBarListener mOnNotifyMeidaPlayerBarListener = new IResourcePoolModule.OnNotifyMeidaPlayerBarListener()
    {
        @Override
        public void onMeidaPlayState()
        {
            // Draws the button from the module's playing state, then re-enables it, which ends the
            // wait begun in onPlayBtnClick.
            if (mResourcePoolModule.getMediaPlayerPlayingState() == true) {
                //当前播放状态,更新为暂停按键
                mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_meidaplayer_stop);
            } else {
                //当前暂停状态,更新为播放按键
                mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_mediaplayer_start);
            }
            mBtnPlayerState.setOnClickListener(mOnClickListener);
        }

        @Override
        public void onProcressChange()
        {
            if (mResourcePoolModule.getCurrentMeida() instanceof Music) {
                // The position is divided by the track duration, for example 30000 / 120000 =
                // 0.25, which fills a quarter of the ring. The float cast makes the division
                // fractional even when both values are integers.
                float progress = (float) mResourcePoolModule.getProgress() / ((Music) mResourcePoolModule.getCurrentMeida()).getDuration();
                Log.d(TAG, "progress :" +  progress + " nowProgress:" +  (float) mResourcePoolModule.getProgress() + " duration:" + (float)((Music) mResourcePoolModule.getCurrentMeida()).getDuration());
                mProgressDrawable.setProgress(progress);
            }

            if (mResourcePoolModule.getCurrentMeida() instanceof StoryChapter) {
                // Same ratio for story chapters. Book media or no media leaves the ring as it is.
                float progress = (float) mResourcePoolModule.getProgress() / ((StoryChapter) mResourcePoolModule.getCurrentMeida()).getDuration();
                Log.d(TAG, "progress :" +  progress + " nowProgress:" +  (float) mResourcePoolModule.getProgress() + " duration:" + (float)((StoryChapter) mResourcePoolModule.getCurrentMeida()).getDuration());
                mProgressDrawable.setProgress(progress);
            }
        }

        // Assumes the current media is a Music when this is called, and casts it without a check.
        @Override
        public void onChangeMusic()
        {
            mBtnPlayerState.setOnClickListener(mOnClickListener);
            Music music = (Music)mResourcePoolModule.getCurrentMeida();
            mMeidaInfo.setText(music.getTitle());
            // A newly changed track counts as playing, so the stop icon is shown and the next tap
            // pauses.
            mIsPlaying = true;
            mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_meidaplayer_stop);
            ImageUtils.getInstance().displayNetImage(mCoverIv, music.getCoverUrl());
        }

        @Override
        public void onChangeStoryChapter()
        {
            mBtnPlayerState.setOnClickListener(mOnClickListener);
            // Same as onChangeMusic, but for a story chapter, with an unchecked cast.
            StoryChapter storyChapter = (StoryChapter)mResourcePoolModule.getCurrentMeida();
            mMeidaInfo.setText(storyChapter.getTitle());
            mIsPlaying = true;
            mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_meidaplayer_stop);
            ImageUtils.getInstance().displayNetImage(mCoverIv, storyChapter.getCoverUrl());
        }

        @Override
        public void onMediaSync() {
            // The local flag is overwritten with the module's state, so later taps toggle from the
            // real player state.
            mIsPlaying = mResourcePoolModule.getMediaPlayerPlayingState();
            if (mIsPlaying)
                mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_meidaplayer_stop);
            else
                mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_mediaplayer_start);

            Media media = mResourcePoolModule.getCurrentMeida();
            if (media instanceof Music) {
                Music music = (Music) media;
                //播放器播放状态，播放器相关信息同步
                ImageUtils.getInstance().displayNetImage(mCoverIv, music.getCoverUrl());
                // Music shows its title and announcer name joined by a dash.
                mMeidaInfo.setText(music.getTitle() + "-" + music.getAnnounceName());
            }

            if (media instanceof StoryChapter) {
                StoryChapter storyChapter = (StoryChapter) media;
                // A chapter with id -1 gets no cover, no title and no chapter request; only the
                // start icon is set, whatever mIsPlaying holds.
                if (storyChapter.getId() != -1) {
                    ImageUtils.getInstance().displayNetImage(mCoverIv, storyChapter.getCoverUrl());
                    mMeidaInfo.setText(storyChapter.getTitle() + "-" + storyChapter.getStoryAlbumName());
                    // Requests the chapters of the chapter's album, with the same second argument
                    // 1 used by the searches.
                    mResourcePoolModule.requestStoryChaptersById((storyChapter.getStoryAlbumId()), 1);
                } else {
                    mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_mediaplayer_start);
                }
            }
            // Book media shows its name and author joined by a dash.
            if (media instanceof BookInfo) {
                BookInfo bookInfo = (BookInfo) media;
                ImageUtils.getInstance().displayNetImage(mCoverIv, bookInfo.getCoverUrl());
                mMeidaInfo.setText(bookInfo.getName() + "-" + bookInfo.getAuthor());
            }
        }
    };

    /**
     * 重播监听事件
     */
    private IResourcePoolModule.OnReplayMusicListener mOnReplayMusicListener = new IResourcePoolModule.OnReplayMusicListener()
    {
        @Override
        public void onReplayMusicStart()
        {

        }

        @Override
        public void onReplayMusicSuccess()
        {
            // Either outcome of a replay re-enables the play button. A failure also shows the
            // module's message.
            mBtnPlayerState.setOnClickListener(mOnClickListener);
        }

        @Override
        public void onReplayMusicFail(int errorCode, String msg)
        {
            mBtnPlayerState.setOnClickListener(mOnClickListener);
            ToastUtils.showCustom(getBaseContext(), msg, false);
        }
    };
    /**
     * Shared by the search box only. It swaps the pager and tab strip out while typing and back in
     * afterwards.
     */
    private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                mViewPager.setVisibility(View.GONE);
                mSelectConteainer.setVisibility(View.GONE);
                mMusicContainer.setVisibility(View.GONE);
                mStoryContainer.setVisibility(View.GONE);
            } else {
                // Focus lost here mostly means the search button took it, so the keyboard is
                // closed before the content is shown again.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(mSearch.getWindowToken(), 0);
                mViewPager.setVisibility(View.VISIBLE);
                mSelectConteainer.setVisibility(View.VISIBLE);
                mMusicContainer.setVisibility(View.VISIBLE);
                mStoryContainer.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 播放开始服务器返回监听
     */
    private class OnPlayOrPauseHandler extends ObjectAsynHttpResponseHandler<ResponsePlayOrPause> {

        /**
         * Handles the server's reply to the pause request sent in onPlayBtnClick.
         */
        @Override
        public void onResponseSuccess(final int statusCode, final Header[] headers, final ResponsePlayOrPause response) {
            // The listener is reattached on any parsed response, success or not; onResponseFailure
            // reattaches it as well.
            mBtnPlayerState.setOnClickListener(mOnClickListener);
            // A code of 100 counts as success; a null body or any other code goes to CynonexUtil's
            // failure handling.
            if (response != null && response.code== 100) {
                onPlayOrPauseSuccess();
            } else {
                onPlayOrPauseFail(response);
            }
        }

        @Override
        public void onResponseFailure(final int statusCode, final Header[] headers, final ResponsePlayOrPause response, final Throwable throwable) {
            mBtnPlayerState.setOnClickListener(mOnClickListener);
            // Only pause requests are sent, so a failed request leaves the player playing.
            mIsPlaying = true;
            // The error hook has an empty body, so a transport failure gives the user no message;
            // only the flag and the listener are restored.
            onPlayOrPauseError();
        }

    }

    /**
     * 网络访问异常处理
     */
    private void onPlayOrPauseError() {

    }

    /**
     * 网络访问失败处理
     * @param responsePlayOrPause
     */
    private void onPlayOrPauseFail(ResponsePlayOrPause responsePlayOrPause) {
        // Reporting of a rejected response is left to CynonexUtil, with this activity as context.
        CynonexUtil.onHandleFailResult(ResourcePoolActivity.this, responsePlayOrPause);
    }

    /**
     * 播放/暂停成功处理
     */
    private void onPlayOrPauseSuccess()
    {
        // Only reached after a pause request, with mIsPlaying false, so in practice this draws the
        // start icon.
        if (mIsPlaying == true) {
            //当前播放状态,更新为暂停按键
            mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_meidaplayer_stop);
        } else {
            //当前暂停状态,更新为播放按键
            mBtnPlayerState.setBackgroundResource(R.mipmap.cynonex_mediaplayer_start);
        }
    }
}
