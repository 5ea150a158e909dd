/*
 * Abstract base for a screen with two tabs, titled music and story. Each subclass supplies the tab
 * fragments by filling mList in initFragment. onCreate shows a loading dialog at once and reads
 * the "history_type" extra into mSearchType before building the views, so initFragment can use it.
 * It then calls initView and initData in that order. The dialog is public and has a getter, and
 * this class never dismisses it.
 */
package com.cynonex.gwais.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cynonex.gwais.R;
import com.cynonex.gwais.adapter.ResourePoolViewPagerAdapter;
import com.cynonex.gwais.widght.CynonexBaseV4Activity;
import com.cynonex.gwais.widght.CynonexLoadingDialog;

import java.util.ArrayList;

/**
 * 我的收藏和搜索历史的基类
 */
public abstract class BaseCollectHistoryActivity extends CynonexBaseV4Activity implements View.OnClickListener {

    /**
     * Shown at creation and never closed here; other code reaches it through this field or the
     * getter.
     */
    public CynonexLoadingDialog mCynonexLoadingDialog=null;

    public  CynonexLoadingDialog getmCynonexLoadingDialog(){
     return mCynonexLoadingDialog;
    };

    protected TextView mTextView;
    protected FrameLayout mFrameLayout;
    protected TabLayout mTabLayout;
    protected ViewPager mViewPager;
    protected ResourePoolViewPagerAdapter mResourePoolViewPagerAdapter;

    /**
     * Holds the "history_type" extra, which defaults to 0 when the intent lacks it.
     */
    protected int mSearchType;

    protected ArrayList<Fragment> mList;
    @Override
    protected int onSetTopBarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }


    @Override
    protected int onSetContentView() {
        return R.layout.collection_layout;
    }


    @Override
    protected int onSetTopbarView() {

        return R.layout.activity_nusic_itype_topbar;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCynonexLoadingDialog=new CynonexLoadingDialog(this);
        mCynonexLoadingDialog.show(R.string.loading_1);
        mSearchType = getIntent().getIntExtra("history_type", 0);
        initView();
        initData();
    }

    private void initView() {
        mTextView = (TextView) findViewById(R.id.title);
        mFrameLayout = (FrameLayout) findViewById(R.id.back);
        mFrameLayout.setOnClickListener(this);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        // Must be allocated before initFragment, because subclasses add their fragments to this
        // list.
        mList = new ArrayList<>();
        initFragment();
        // The titles are fixed as music then story, independent of what initFragment adds.
        ArrayList<String> mTitles = new ArrayList<>();
        mTitles.add(getResources().getString(R.string.music));
        mTitles.add(getResources().getString(R.string.story));
        mResourePoolViewPagerAdapter = new ResourePoolViewPagerAdapter(getSupportFragmentManager(), mList, mTitles);
        mViewPager.setAdapter(mResourePoolViewPagerAdapter);
        // Called after setAdapter, so the tabs are built from the adapter already attached to the
        // pager.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    protected abstract void initFragment();


    /**
     * Empty hook that runs after initView, so an override can rely on the pager and fragment list
     * existing.
     */
    protected void initData() {


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Only the back view is registered with this listener in initView, so every other id
            // is ignored.
            case R.id.back:

                finish();
                break;
        }
    }
}
