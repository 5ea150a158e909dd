/*
 * Shows music and story play history as two pager pages on top of BaseCollectHistoryActivity, and
 * reloads both pages from the server when the account module starts sending the token. The
 * listener is registered on the account module in onCreate and removed in onDestroy; only the
 * start callback does any work.
 */
package com.cynonex.gwais.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cynonex.control.client.ModuleManager;
import com.cynonex.control.controller.IAccountModule;
import com.cynonex.control.impl.AccountMoudle;
import com.cynonex.gwais.R;
import com.cynonex.gwais.fragment.MusicHistoryFragment;
import com.cynonex.gwais.fragment.StoryHistoryFragment;

/**
 * 音乐和故事的播放历史
 */
public class PlayHistoryActivity extends BaseCollectHistoryActivity implements IAccountModule.OnSendToken2ServerListener {

    /**
     * Kept as fields so onSendToken2ServerStart can make the same fragment instances that are in
     * mList reload.
     */
    private MusicHistoryFragment mMusicHistoryFragment;
    private StoryHistoryFragment mStoryHistoryFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountMoudle accountMoudle = (AccountMoudle) ModuleManager.getInstance(this).findModuleByModuleFlag(1);
        accountMoudle.setOnSendToken2ServerListener(this);
    }

    @Override
    protected void onDestroy() {
        AccountMoudle accountMoudle = (AccountMoudle) ModuleManager.getInstance(this).findModuleByModuleFlag(1);
        // Unregistered before super.onDestroy so the account module drops its reference to this
        // activity while the activity still exists.
        accountMoudle.removeToken2ServerListener(this);
        super.onDestroy();
    }

    @Override
    protected void initFragment() {
        mMusicHistoryFragment = new MusicHistoryFragment();
        mStoryHistoryFragment = new StoryHistoryFragment();
        mList.add(mMusicHistoryFragment);
        mList.add(mStoryHistoryFragment);
    }

    @Override
    protected void initData() {
        super.initData();
        mTextView.setText(R.string.my_play_history);
        // An mSearchType of 0 selects page 0 and any other value selects page 1; initFragment adds
        // the music fragment to mList before the story fragment.
        if (mSearchType == 0) {
            mViewPager.setCurrentItem(0);
        } else {
            mViewPager.setCurrentItem(1);
        }

    }

    @Override
    public void onSendToken2ServerStart() {
        // The fragments are created only in initFragment, so this check skips the reload if a
        // token event arrives before that has run.
        if (mMusicHistoryFragment != null && mStoryHistoryFragment != null) {
            mMusicHistoryFragment.getDataFromService();
            mStoryHistoryFragment.getDataFromService();
        }

    }

    @Override
    public void onSendToken2ServerSuccess(int resultType) {

    }

    @Override
    public void onSendToken2ServerFail(int resultType, String msg) {

    }
}
