/*
 * Shows music from the resource pool module in a swipe-to-refresh list, in one of two modes: the
 * homepage list (the default state) or paged keyword search results. onAttach looks up the modules
 * from the application and registers this fragment's homepage and search callbacks. Those
 * callbacks drive the loading dialog, the refresh spinner, the adapter contents and the shared
 * flags mState and isLoading. In search state, mMusics collects every page of results, and the
 * scroll listener reads mPageInfo to ask for the next page. The callbacks use mSwipeRefreshWidget
 * and mMusicAdapter, which exist only after onCreateView has run initView.
 */
package com.cynonex.gwais.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cynonex.control.common.Music;
import com.cynonex.control.common.PageInfo;
import com.cynonex.control.controller.IResourcePoolModule;
import com.cynonex.control.controller.IRobotModule;
import com.cynonex.control.impl.MusicMoudle;
import com.cynonex.control.protoc.MusicBothMsgProto;
import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.CynonexLoginActivity;
import com.cynonex.gwais.activity.CynonexMusicActivity;
import com.cynonex.gwais.activity.ResourcePoolActivity;
import com.cynonex.gwais.adapter.ResoursePoolMusicAdapter;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.widght.CynonexLoadingDialog;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CynonexMusicListFragment extends Fragment {

    private static final String TAG = "CynonexMusicListFragment";
    private static final int DEFAULT_STATE = 1;
    private static final int SEARCH_STATE = 2;
    private SwipeRefreshLayout mSwipeRefreshWidget = null;
    private int mState = DEFAULT_STATE;
    private ListView mMusicList = null;
    private ResoursePoolMusicAdapter mMusicAdapter = null;
    private IResourcePoolModule mResourcePoolModule = null;
    private String mKeyWord = null;
    private PageInfo mPageInfo = null;
    private boolean isLoading = false;
    private ArrayList<Music> mMusics = new ArrayList<>();
    private IRobotModule mRobotModule = null;
    private ResourcePoolActivity.OnShowToastListener mOnShowToastListener = null;
    private CynonexLoadingDialog mCynonexLoadingDialog = null;
    private MusicMoudle mMusicMoudle;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new dialog is built on every attach; pressing back only dismisses it and leaves any
        // request running.
        mCynonexLoadingDialog = new CynonexLoadingDialog(context);
        mCynonexLoadingDialog.setOnBackPressedListener(new CynonexLoadingDialog.OnBackPressedListener() {
            @Override
            public void onDialogBackPressed() {
                mCynonexLoadingDialog.dismiss();
            }
        });
        // The casts throw ClassCastException if the application returns a module of another type
        // for flags 4, 6 or 10.
        mRobotModule = (IRobotModule) ((CynonexApplication) context.getApplicationContext()).findModuleByMoudleFlag(4);
        mResourcePoolModule = (IResourcePoolModule) ((CynonexApplication) context.getApplicationContext()).findModuleByMoudleFlag(6);
        mMusicMoudle = (MusicMoudle) ((CynonexApplication) context.getApplicationContext()).findModuleByMoudleFlag(10);
        // Results for requests started anywhere reach this fragment through these two listeners.
        mResourcePoolModule.setOnRequestMusicHomepageListListener(mOnRequestMusicHomepageListListener);
        mResourcePoolModule.setOnSearchMusicByKeyListener(mOnSearchMusicByKeyListener);
    }

    public void setOnShowToastListener(ResourcePoolActivity.OnShowToastListener onShowToastListener) {
        mOnShowToastListener = onShowToastListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cynonex_resourse_pool_list, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mSwipeRefreshWidget = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshWidget.setOnRefreshListener(mOnRefreshListener);
        mSwipeRefreshWidget.setColorSchemeResources(R.color.cynonex_music_story_blue);
        mMusicList = (ListView) view.findViewById(R.id.content);
        mMusicList.setOnScrollListener(mOnScrollListener);
        mMusicAdapter = new ResoursePoolMusicAdapter(getActivity());
        mMusicList.setAdapter(mMusicAdapter);
        mMusicList.setOnItemClickListener(mOnItemClickListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is null when onCreateView never ran, so the guard avoids a
        // NullPointerException here.
        if (mMusicAdapter != null) {
            mMusicAdapter.removeListenre();
        }
    }

    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            initData();
        }
    };

    /**
     * Pull to refresh reloads page 1 of the current keyword in search state, and the homepage list
     * in the default state.
     */
    private void initData() {
        if (mState == SEARCH_STATE) {
            mResourcePoolModule.searchMusicByKey(mKeyWord, 1);
        } else {
            mResourcePoolModule.requestMusicHomepageList();
        }
    }


    private IResourcePoolModule.OnRequestMusicHomepageListListener mOnRequestMusicHomepageListListener = new IResourcePoolModule.OnRequestMusicHomepageListListener() {
        @Override
        public void onRequestMusicHomepageListStart() {
            // Setting this flag blocks the scroll listener from requesting pages while the
            // homepage load is in flight.
            isLoading = true;
            if (!mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.show(R.string.loading);
            }
        }

        @Override
        public void onRequestMusicHomepageListSuccess(ArrayList<Music> musics) {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            mSwipeRefreshWidget.setRefreshing(false);
            // Only the homepage list is saved and shown; mMusics keeps any earlier search results
            // untouched.
            mResourcePoolModule.saveMusicList(musics);
            // 退出搜索状态,重置为默认状态
            mState = DEFAULT_STATE;
            isLoading = false;
            mMusicAdapter.update(musics);
        }

        @Override
        public void onRequestMusicHomepageListFail(int errorCode, String errorMsg) {
            mSwipeRefreshWidget.setRefreshing(false);
            isLoading = false;
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }

            // 212: 登录失效
            if (errorCode == 212) {
                // Any error code other than 212 is shown only if a toast listener was set;
                // otherwise it is dropped silently.
                ToastUtils.showCustom(getActivity(), R.string.login_again, false);
                Intent intent = new Intent(getActivity(), CynonexLoginActivity.class);
                startActivity(intent);
            } else if (mOnShowToastListener != null) {
                mOnShowToastListener.onShowToast(errorMsg);

            }
        }
    };
    /**
     * Makes the end-of-results toast fire at most once per keyword; a response for a new keyword
     * resets it.
     */
    private boolean noMore = false;
    private AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            // onScroll fires repeatedly while scrolling, and isLoading stops repeat requests until
            // the search start callback sets it. For example, with 20 rows the request fires once
            // the last visible position reaches 19.
            if (mState == SEARCH_STATE && !isLoading &&
                    mMusicList.getLastVisiblePosition() == (mMusicAdapter.getCount() - 1)
                    && mPageInfo != null) {
                if (mPageInfo.isHasNext()) {
                    // Asks for the page after the last one received, so a response for page 1
                    // leads to a request for page 2.
                    int pageNum = mPageInfo.getPageNum() + 1;
                    mResourcePoolModule.searchMusicByKey(mKeyWord, pageNum);
                } else {
                    if (!noMore) {
                        // Short result sets end quietly: with 25 songs, noMore is set without a
                        // toast, while 31 or more songs show it.
                        if (mMusics.size() > 30){

                            mOnShowToastListener.onShowToast(R.string.no_more_music);
                        }
                        noMore = true;
                    }
                }

            }
        }
    };

    private IResourcePoolModule.OnSearchMusicByKeyListener mOnSearchMusicByKeyListener = new IResourcePoolModule.OnSearchMusicByKeyListener() {
        @Override
        public void onSearchMusicByKeyStart() {
            if (!mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.show(R.string.loading);
            }
            // Set after the dialog is shown, so onScroll skips further page requests until a
            // success or fail callback clears it.
            isLoading = true;
        }

        @Override
        public void onSearchMusicByKeySuccess(JSONObject object) {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            try {
                // On the first response the keyword is only stored. A different keyword clears the
                // collected list and noMore, while the same keyword appends the new page to
                // mMusics.
                if (mKeyWord == null) {
                    mKeyWord = object.getString("searchKey");
                } else if (!mKeyWord.equals(object.getString("searchKey"))) {
                    noMore =false;
                    mKeyWord = object.getString("searchKey");
                    mMusics.clear();
                }
                // Replaced on every response; onScroll reads its page number and next-page flag.
                mPageInfo = new PageInfo(object.getJSONObject("pageInfo"));
                Log.d(TAG, "pageInfo:" + object.getJSONObject("pageInfo"));
                JSONArray jsonArray = object.getJSONArray("datas");
                for (int i = 0; i < jsonArray.length(); i++) {
                    Music music = new Music(jsonArray.getJSONObject(i));
                    // 去重
                    boolean exist = false;
                    // Matching on music id means a pull-to-refresh, which asks for page 1 of the
                    // same keyword again, adds no duplicate rows.
                    for (int j = 0; j < mMusics.size(); j++) {
                        if (mMusics.get(j).getMusicId() == music.getMusicId()) {
                            exist = true;
                        }
                    }
                    if (!exist) {
                        mMusics.add(music);
                    }
                }
                // The whole collected list, not just this page, is saved and handed to the
                // adapter.
                mResourcePoolModule.saveMusicList(mMusics);
                mMusicAdapter.update(mMusics);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSwipeRefreshWidget.setRefreshing(false);
            // Any search success switches the fragment into search state, which enables paging in
            // onScroll and makes refresh repeat the search.
            mState = SEARCH_STATE;
            isLoading = false;
        }

        @Override
        public void onSearchMusicByKeyFail(int errorCode, String errorMsg) {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            mSwipeRefreshWidget.setRefreshing(false);
            isLoading = false;

            // 212: 登录失效
            if (errorCode == 212) {
                ToastUtils.showCustom(getActivity(), R.string.login_again, false);
                Intent intent = new Intent(getActivity(), CynonexLoginActivity.class);
                startActivity(intent);
            } else if (mOnShowToastListener != null) {
                mOnShowToastListener.onShowToast(errorMsg);
            }
        }
    };
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Playback starts only when the robot's Bluetooth state is anything other than 1;
            // otherwise the user gets the close-Bluetooth toast.
            if (mRobotModule.getBluetoothState() != 1) {
                 //播放列表
                mMusicMoudle.playMusic(mMusicAdapter.getItem(position).getMusicId(),
                        MusicBothMsgProto.MusicListTypeEnum.CURRENT,
                        -1);
                // The player is synced before the music screen opens, so that screen starts from
                // the state set by playMusic.
                mResourcePoolModule.syncMeidaPlayer();
                Intent intent = new Intent(getActivity(), CynonexMusicActivity.class);
                startActivity(intent);
            } else {
                mOnShowToastListener.onShowToast(R.string.close_bluetooth);
            }

        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }
}
