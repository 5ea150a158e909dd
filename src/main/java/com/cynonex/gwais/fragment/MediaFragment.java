/*
 * Runs the media home screen: a three-page pager (music, story, book) with tabs, a search bar, a
 * history button and a floating hover view that shows the cover of the current media and spins
 * while it plays. The resource pool module reports player changes through
 * mOnNotifyMeidaPlayerBarListener, which reads the current media and playing state back from the
 * module and updates the hover view. onResume registers that listener and asks the module to sync,
 * so the hover view is refreshed on every return to the screen. When the account module reports a
 * successful token binding, the listener is registered again and all three pages reload their
 * data.
 */
package com.cynonex.gwais.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cynonex.control.common.Media;
import com.cynonex.control.common.Music;
import com.cynonex.control.common.StoryChapter;
import com.cynonex.control.controller.IAccountModule;
import com.cynonex.control.controller.IResourcePoolModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.CynonexMusicActivity;
import com.cynonex.gwais.activity.PlayHistoryActivity;
import com.cynonex.gwais.activity.SearchActivity;
import com.cynonex.gwais.adapter.ResourePoolViewPagerAdapter;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.ui.booking.CynonexBookFragment;
import com.cynonex.gwais.ui.booking.CynonexMediaSearchActivity;
import com.cynonex.gwais.ui.booking.model.BookInfo;
import com.cynonex.gwais.ui.booking.model.MediaType;
import com.cynonex.gwais.util.ImageUtils;
import com.cynonex.gwais.widght.HoverView;
import com.cynonex.gwais.widght.MusicViewPager;

import java.util.ArrayList;

public class MediaFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "MediaFragment";

    /**
     * Package-private page fragments, created once in initData; the token success callback calls
     * into them directly, so they must exist before it fires.
     */
    MusicFragment musicFragment;
    StoryFragment storyFragment;
    /**
     * Page order is music, story, book, matching the tab titles in initData; onClick relies on
     * these indices (0 music, 1 story, anything else book).
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private MusicViewPager mViewPager = null;
    private HoverView mHoverView;
    private TabLayout mTabLayout;
    private RelativeLayout mRealControl;
    private ImageView mHistoryImageView;
    private int currentPage = 0;
    private Animation mRotateAnim;
    /**
     * Refreshed from the module on sync and play-state notifications, and forced to true on a
     * music or chapter change; it decides whether the cover spins.
     */
    private boolean mIsPlaying = false;
    private Media mMeida = null;
    private IResourcePoolModule mResourcePoolModule;

    private CynonexBookFragment mBookFragment;
    /**
     * Kept across syncs: if the current media is none of Music, StoryChapter or BookInfo, the
     * previous URL is loaded again.
     */
    private String mCoverUrl;
    private IAccountModule mAccountModule = null;
    /**
     * Only the success callback acts; start and failure leave the screen as it is.
     */
    private IAccountModule.OnSendToken2ServerListener mOnSendToken2ServerListener = new IAccountModule.OnSendToken2ServerListener() {
        /**
         * 开始发送Token到服务器进行激活绑定账号
         */
        @Override
        public void onSendToken2ServerStart() {

        }

        /**
         * Token绑定成功
         * @param code 返回码
         */
        @Override
        public void onSendToken2ServerSuccess(int code) {
            // Registers the bar listener again and syncs, then has music, story and book pages
            // fetch their data, so everything shown matches the newly bound account.
            mResourcePoolModule.setOnNotifyMeidaPlayerBarListener(mOnNotifyMeidaPlayerBarListener);
            mResourcePoolModule.syncMeidaPlayer();
            musicFragment.getDataFromService();
            storyFragment.getDataFromService();
            mBookFragment.loadData();
        }

        /**
         * Token绑定失败
         * @param code 返回码
         * @param msg 返回信息
         */
        @Override
        public void onSendToken2ServerFail(int code, String msg) {

        }
    };
    /**
     * Reused by every search click: the bundle is made once and its "search_type" key is
     * overwritten each time, so no stale type survives.
     */
    private Intent mIntent;
    private Bundle mBundle;
    private IResourcePoolModule.OnNotifyMeidaPlayerBarListener mOnNotifyMeidaPlayerBarListener = new IResourcePoolModule.OnNotifyMeidaPlayerBarListener() {
        @Override
        public void onMediaSync() {
            // Cover and hover tap listener are updated only when a current media exists; the play
            // state below is read in either case, so a null media still stops the spin.
            mMeida = mResourcePoolModule.getCurrentMeida();
            if (mMeida != null) {
                mHoverView.setmListener(mListener);
                mIsPlaying = mResourcePoolModule.getMediaPlayerPlayingState();
                if (mMeida instanceof Music) {
                    mCoverUrl = ((Music) mMeida).getCoverUrl();
                }
                if (mMeida instanceof StoryChapter) {
                    mCoverUrl = ((StoryChapter) mMeida).getCoverUrl();
                }
                if (mMeida instanceof BookInfo) {
                    BookInfo bookInfo = (BookInfo) mMeida;
                    mCoverUrl = bookInfo.getCoverUrl();
                }

                // Loads the chosen cover into the rotating image inside the hover view.
                ImageUtils.getInstance().displayNetImage(mHoverView.getmRotateView(), mCoverUrl);
            }
            mIsPlaying = mResourcePoolModule.getMediaPlayerPlayingState();
            Log.e(TAG, mIsPlaying+"  onMediaSync");
            // Start is posted 200 ms later on the hover view's queue, while stop runs at once.
            if (mIsPlaying) {
                mHoverView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startRotateAnim();
                    }
                }, 200);
            } else {
                stopRotateAnim();
            }
        }


        @Override
        public void onChangeStoryChapter() {
            mHoverView.setmListener(mListener);
            // Casts the current media to StoryChapter without a type check; an id of -1 returns
            // after the tap listener is set but before the playing flag and cover change.
            StoryChapter meida = (StoryChapter) mResourcePoolModule.getCurrentMeida();
            if (meida.getId()==-1){
                return;
            }
            mIsPlaying = true;
            ImageUtils.getInstance().displayNetImage(mHoverView.getmRotateView(), meida.getCoverUrl());

        }

        @Override
        public void onChangeMusic() {
            mHoverView.setmListener(mListener);
            Music meida = (Music) mResourcePoolModule.getCurrentMeida();
            // Marks playing without asking the module and leaves the rotation untouched; the spin
            // is changed only by onMediaSync and onMeidaPlayState.
            mIsPlaying = true;
            ImageUtils.getInstance().displayNetImage(mHoverView.getmRotateView(), meida.getCoverUrl());
        }

        @Override
        public void onProcressChange() {}

        @Override
        public void onMeidaPlayState() {
            // Unlike onMediaSync, the rotation is started here with no delay.
            mHoverView.setmListener(mListener);
            mIsPlaying = mResourcePoolModule.getMediaPlayerPlayingState();
            Log.e(TAG, mIsPlaying+"");
            if (mIsPlaying) {
                startRotateAnim();
            } else {
                stopRotateAnim();
            }
        }
    };
    private HoverView.Listener mListener = new HoverView.Listener() {
        @Override
        public void onTap() {
            // Tapping the hover view opens the full player screen.
            Intent intent = new Intent(getActivity(), CynonexMusicActivity.class);
            startActivity(intent);

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Dereferences mResourcePoolModule, so initView must have set it; registering and then
        // syncing makes onMediaSync refresh the hover view on each resume.
        mResourcePoolModule.setOnNotifyMeidaPlayerBarListener(mOnNotifyMeidaPlayerBarListener);
        mResourcePoolModule.syncMeidaPlayer();
        if (mAccountModule != null) {
            mAccountModule.setOnSendToken2ServerListener(mOnSendToken2ServerListener);
        }
    }

    @Override
    protected int onSetContentView() {
        return R.layout.media_new_layout;

    }


    @Override
    public void initView(View view) {
        mRotateAnim = AnimationUtils.loadAnimation(mActivity, R.anim.rotate);
        // Both modules are fetched from the application by flag; the account module may be null,
        // which onResume and onDestroy check.
        mResourcePoolModule = (IResourcePoolModule) ((CynonexApplication) mActivity.getApplication()).findModuleByMoudleFlag(6);
        mAccountModule = (IAccountModule) ((CynonexApplication) mActivity.getApplication()).findModuleByMoudleFlag(1);
        mViewPager = (MusicViewPager) view.findViewById(R.id.viewpager);
        // A limit of 3 exceeds the two neighbours any of the three pages can have, so every page
        // stays alive while tabs are switched.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        mRealControl = (RelativeLayout) view.findViewById(R.id.cynonex_resource_pool_search_ed_container);
        mHistoryImageView = (ImageView) view.findViewById(R.id.history_record);
        mHoverView = (HoverView) view.findViewById(R.id.hover_view);
        // The hover view stays hidden for 150 ms after the view is built, then is shown.
        mHoverView.setVisibility(View.INVISIBLE);
        mRealControl.setOnClickListener(this);
        mHistoryImageView.setOnClickListener(this);
        mHoverView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mHoverView.setVisibility(View.VISIBLE);
            }
        },150);

    }

    @Override
    protected void initData() {
        super.initData();
        // The tab host re-creates this view when the tab comes back: the pages are made once
        if (musicFragment == null) {
        musicFragment = new MusicFragment();
        storyFragment = new StoryFragment();
        mBookFragment = new CynonexBookFragment();
        mFragmentList.add(musicFragment);
        mFragmentList.add(storyFragment);
        mFragmentList.add(mBookFragment);
        }
        // Titles are rebuilt on each call in the same order as mFragmentList, so tab i names page
        // i.
        ArrayList<String> titleString = new ArrayList<>();
        titleString.add(getResources().getString(R.string.music));
        titleString.add(getResources().getString(R.string.story));
        titleString.add(getResources().getString(R.string.book));
        // A new adapter over the child fragment manager is attached each time the view is set up,
        // reusing the existing page fragments.
        mViewPager.setAdapter(new ResourePoolViewPagerAdapter(getChildFragmentManager(), mFragmentList, titleString));
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // As in onResume, the account module may be missing, so it is only detached when found.
        if (mAccountModule != null) {
            mAccountModule.removeToken2ServerListener(mOnSendToken2ServerListener);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cynonex_resource_pool_search_ed_container:
                if (mBundle == null) {
                    mBundle = new Bundle();
                }
                // Picks the search screen by page, e.g. page 0 sends SearchActivity with type 0,
                // page 1 SearchActivity with type 1, page 2 CynonexMediaSearchActivity with the
                // BOOK code.
                if (mViewPager.getCurrentItem() == 0) {
                    mIntent = new Intent(getActivity(), SearchActivity.class);
                    mBundle.putInt("search_type", 0);
                } else if (mViewPager.getCurrentItem() == 1) {
                    mIntent = new Intent(getActivity(), SearchActivity.class);
                    mBundle.putInt("search_type", 1);
                } else {
                    mIntent = new Intent(getActivity(), CynonexMediaSearchActivity.class);
                    mBundle.putInt("search_type", MediaType.BOOK.getCode());
                }
                mIntent.putExtras(mBundle);
                getActivity().startActivity(mIntent);
                break;
            case R.id.history_record:
                Intent intent = new Intent(getActivity(), PlayHistoryActivity.class);
                Bundle bundle = new Bundle();
                // History type is 0 on the music page and 1 on any other page, so story and book
                // both send 1.
                if (mViewPager.getCurrentItem() == 0) {
                    bundle.putInt("history_type", 0);
                } else {
                    bundle.putInt("history_type", 1);
                }
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                break;
        }
    }

    private void startRotateAnim() {
        // Starts the rotate animation loaded in initView on the hover view's cover image.
        mHoverView.getmRotateView().startAnimation(mRotateAnim);
    }

    private void stopRotateAnim() {
        // Clearing the animation stops the spin wherever it is.
        mHoverView.getmRotateView().clearAnimation();
    }

}
