/*
 * Abstract base fragment for a collection list page. In onCreate it fetches three modules from the
 * ModuleManager singleton by numeric flag and stores them in protected fields. In onCreateView it
 * inflates one fixed layout, looks up its views into protected fields, sets up the recycler list
 * and then calls the subclass's init(). Because init() runs last, a subclass can rely on every
 * view field and module field being assigned when it runs.
 */
package com.cynonex.gwais.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynonex.control.client.ModuleManager;
import com.cynonex.control.impl.MusicMoudle;
import com.cynonex.control.impl.ResoucePoolMoudle;
import com.cynonex.control.impl.StoryMoudle;
import com.cynonex.gwais.R;
import com.cynonex.gwais.widght.DividerItemDecoration;
import com.cynonex.gwais.widght.CynonexLoadingDialog;
import com.cynonex.gwais.widght.PullToRefreshLayout;
import com.cynonex.gwais.widght.PullableRecyclerView;

/**
 * 收藏播放页面
 *
 */
public abstract class BaseCollectFragment extends Fragment {

    protected MusicMoudle mMusicMoudle;
    protected View mView;
    protected Context mActivity;
    protected PullToRefreshLayout mPullToRreshLayout;
    protected TextView mTextView;
    protected TextView mTextViewPlay;
    protected PullableRecyclerView mRecyclerView;
    protected ResoucePoolMoudle mResoucePoolMoudle;
    protected TextView mAddMusic;
    protected RelativeLayout mRelLayout;
    protected StoryMoudle mStoryMoudle;
    protected TextView mHeadTextView;
    protected CynonexLoadingDialog mCynonexLoadingDialog;
    protected LinearLayout mLinearLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = getActivity();
        // findModuleByModuleFlag's result is cast to a concrete module class. If the module
        // registered under that flag is of another class, the cast throws ClassCastException and
        // fragment creation fails.
        mMusicMoudle = (MusicMoudle) ModuleManager.getInstance(mActivity).findModuleByModuleFlag(10);//音乐模块//

        mResoucePoolMoudle = (ResoucePoolMoudle) ModuleManager.getInstance(mActivity).findModuleByModuleFlag(6);
        mStoryMoudle = (StoryMoudle) ModuleManager.getInstance(mActivity).findModuleByModuleFlag(11);//故事模块


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent. As a result, layout_ attributes on the XML
        // root are not resolved against any container.
        mView = inflater.inflate(R.layout.collect_music_layout, null);
        // The views must be bound before init() runs, so that subclass code in init() finds the
        // fields non-null.
        initView(mView);
        init();
        return mView;
    }

    /**
     * 初始化数据的方法
     */
    public abstract void init();


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    protected void initData() {

    }

    /**
     * Each lookup assumes the layout defines that id. If the recycler id were missing, the
     * setLayoutManager call below would throw NullPointerException.
     */
    private void initView(View view) {
        mTextView = (TextView) view.findViewById(R.id.empty_text);
        mAddMusic = (TextView) view.findViewById(R.id.tv_add_music);
        mRelLayout = (RelativeLayout) view.findViewById(R.id.rl_display);
        mHeadTextView = (TextView) view.findViewById(R.id.tv_head_title);
        mLinearLayout = (LinearLayout) view.findViewById(R.id.ll_control);
        mRecyclerView = (PullableRecyclerView) view.findViewById(R.id.recycler);
        mPullToRreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        // A LinearLayoutManager is used, so items are laid out as a single scrolling list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(),
                1, R.drawable.devide_line_gray, true));
        // The control bar starts as GONE, so it takes no space until something makes it visible.
        mLinearLayout.setVisibility(View.GONE);

    }


}
