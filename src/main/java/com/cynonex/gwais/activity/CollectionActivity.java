/*
 * Favourites screen built on BaseCollectHistoryActivity. It adds a music fragment and a story
 * fragment to mList and sets the title to my_collection. From onCreate until onDestroy, it is
 * registered as the token-upload listener on the account module obtained with flag 1. When an
 * upload starts, both fragments reload their data from the server. The success and failure
 * callbacks do nothing.
 */
package com.cynonex.gwais.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cynonex.control.client.ModuleManager;
import com.cynonex.control.controller.IAccountModule;
import com.cynonex.control.impl.AccountMoudle;
import com.cynonex.gwais.R;
import com.cynonex.gwais.adapter.StoryCollectFragment;
import com.cynonex.gwais.fragment.MusicCollectFragment;

/**
 * 我的收藏
 */

public class CollectionActivity extends BaseCollectHistoryActivity implements View.OnClickListener, IAccountModule.OnSendToken2ServerListener {

    private MusicCollectFragment mMusicCollectFragment;
    private StoryCollectFragment mStoryCollectFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity for token-upload callbacks. onDestroy removes the same listener.
        AccountMoudle iAccountModule = (AccountMoudle) ModuleManager.getInstance(this).findModuleByModuleFlag(1);
        iAccountModule.setOnSendToken2ServerListener(this);
    }

    @Override
    public void onDestroy() {
        // Removes the listener before super.onDestroy, so the account module no longer calls into
        // this activity after it is destroyed.
        AccountMoudle iAccountModule = (AccountMoudle) ModuleManager.getInstance(this).findModuleByModuleFlag(1);
        iAccountModule.removeToken2ServerListener(this);
        super.onDestroy();
    }

    /**
     * Adds the music fragment to mList before the story fragment.
     */
    @Override
    protected void initFragment() {
        mMusicCollectFragment = new MusicCollectFragment();
        mStoryCollectFragment = new StoryCollectFragment();
        mList.add(mMusicCollectFragment);
        mList.add(mStoryCollectFragment);
    }


    @Override
    protected void initData() {
        super.initData();
        mTextView.setText(R.string.my_collection);
    }

    /**
     * Reloads both fragments when a token upload begins, but only after initFragment has created
     * the fragments.
     */
    @Override
    public void onSendToken2ServerStart() {
        if (mStoryCollectFragment != null && mStoryCollectFragment != null) {
            mMusicCollectFragment.getDataFromService();
            mStoryCollectFragment.getDataFromService();
        }
    }

    /**
     * No action is taken when the upload succeeds or fails.
     */
    @Override
    public void onSendToken2ServerSuccess(int i) {

    }

    @Override
    public void onSendToken2ServerFail(int i, String s) {

    }

}
