/*
 * Shows a list of story categories that are fetched through the resource pool module's keyword
 * search and kept in pages. onAttach registers two callback listeners with the module, so results
 * come back through them and not as return values. A search response is stored in a map keyed by
 * its page number, and the list shown is rebuilt from page 1 up to the current page. In search
 * state, scrolling to the last row asks for the next page; recommend-album results replace the
 * list outright and switch back to default state. Tapping a row hands that category's id to the
 * selection listener.
 */
package com.cynonex.gwais.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cynonex.control.common.PageInfo;
import com.cynonex.control.common.StoryCategory;
import com.cynonex.control.controller.IResourcePoolModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.CynonexLoginActivity;
import com.cynonex.gwais.activity.ResourcePoolActivity;
import com.cynonex.gwais.adapter.ResourePoolStoryCategoryAdapter;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.widght.CynonexLoadingDialog;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：故事类别Fragment
 *
 */

public class CynonexStoryCategoryFragment extends Fragment {
    /**
     * In this state onScroll never asks for another page, because only search results carry the
     * paging data it relies on.
     */
    private static final int DEFAULT_STATE = 1;//请求分类推荐专辑时为1
    private static final int SEARCH_STATE = 2;//根据关键字搜索类别资源时为2

    private SwipeRefreshLayout mSwipeRefreshWidget = null;
    private ListView mStoryCategoryList = null;
    private ResourePoolStoryCategoryAdapter mResourePoolStoryCategoryAdapter = null;
    private IResourcePoolModule mResourcePoolModule = null;
    /**
     * True from a request's start callback until its success or fail callback; onScroll checks it
     * so that one page request is not stacked on another while a request is pending.
     */
    private boolean isLoading = false;
    /**
     * Keyword from the last search response's searchKey field, not from what was sent; it starts
     * null, initData resends it, and a change in it clears the page map.
     */
    private String mKeyWord = null;
    /**
     * Paging data of the latest search response; while it is null onScroll requests nothing.
     */
    private PageInfo mPageInfo = null;
    private int mState = DEFAULT_STATE;
    /**
     * Rows of each search page keyed by page number, so later pages append to the list instead of
     * replacing it.
     */
    private HashMap<Integer, ArrayList<StoryCategory>> mStoryCategoryPageMap = new HashMap<>();
    private OnSelectStoryCategoryListener mOnSelectStoryCategoryListener = null;
    private ResourcePoolActivity.OnShowToastListener mOnShowToastListener = null;
    /**
     * Created in onAttach; the request callbacks show and dismiss it, so they depend on onAttach
     * having run.
     */
    private CynonexLoadingDialog mCynonexLoadingDialog = null;

    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Pull-to-refresh restarts the search with the current keyword through initData.
            initData();
        }
    };

    private AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {

        }

        @Override
        public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            // Example: with 20 rows listed, the last visible position must reach 19; if pageInfo
            // reports page 2 with more pages to come, page 3 is requested.
            if (mState == SEARCH_STATE) {
                if (!isLoading) {
                    if (mStoryCategoryList.getLastVisiblePosition() == (mResourePoolStoryCategoryAdapter.getCount() - 1)) {
                        if (mPageInfo != null) {
                            if (mPageInfo.isHasNext()) {
                                mResourcePoolModule.searchStoryCategoryByKey(mKeyWord, (mPageInfo.getPageNum() + 1));
                            } else {
                                // noMore keeps the end-of-list message to one showing; it is
                                // cleared only when a search returns a different searchKey. The
                                // message itself appears only when more than 30 rows are listed.
                                if (!noMore) {
                                    if (mResourePoolStoryCategoryAdapter.getCount() > 30) {
                                        mOnShowToastListener.onShowToast(R.string.no_more_story);
                                    }
                                    noMore = true;
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * These callbacks set DEFAULT_STATE at start, so paging by scroll stops while recommended
     * results are showing.
     */
    private IResourcePoolModule.OnRequestRecommendAlbumByCategoryListener mOnRequestRecommendAlbumByCategoryListener = new IResourcePoolModule.OnRequestRecommendAlbumByCategoryListener() {
        @Override
        public void requestRecommendAlbumByCategoryStart() {
            isLoading = true;
            mState = DEFAULT_STATE;
            if (!mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.show(R.string.loading);
            }
        }

        @Override
        public void requestRecommendAlbumByCategorySuccess(ArrayList<StoryCategory> storyCategoryArrayList) {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            mSwipeRefreshWidget.setRefreshing(false);
            isLoading = false;
            // The list is handed straight to the adapter and the page map is left as it was.
            mResourePoolStoryCategoryAdapter.update(storyCategoryArrayList);
        }

        @Override
        public void requestRecommendAlbumByCategoryFail(int errorCode, String error) {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            mSwipeRefreshWidget.setRefreshing(false);
            isLoading = false;
            //212  需要重新登录
            if (errorCode == 212) {
                // The code treats error code 212 as needing a new login, so it shows that notice
                // and opens the login screen instead of showing the error text.
                ToastUtils.showCustom(getActivity(), R.string.login_again, false);
                Intent intent = new Intent(getActivity(), CynonexLoginActivity.class);
                startActivity(intent);
            } else {
                mOnShowToastListener.onShowToast(error);
            }
        }
    };

    /**
     * True once the user has reached the end of the last search page.
     */
    private boolean noMore = false;

    /**
     * Search results come back as raw JSON, so this listener parses them itself and handles page
     * merging.
     */
    private IResourcePoolModule.OnSearchStoryCategoryByKeyListener mOnSearchStoryCategoryByKeyListener = new IResourcePoolModule.OnSearchStoryCategoryByKeyListener() {
        @Override
        public void onSearchStoryCategoryByKeyStart() {
            if (!mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.show(R.string.loading);
            }
            isLoading = true;
        }

        @Override
        public void onSearchStoryCategoryByKeySuccess(JSONObject searchStoryCategoryJSONObject) {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            try {
                // The first response sets the keyword. A response with a different keyword resets
                // noMore and drops the old pages, so results from two keywords never mix.
                if (mKeyWord == null) {
                    mKeyWord = searchStoryCategoryJSONObject.getString("searchKey");
                } else {
                    if (!mKeyWord.equals(searchStoryCategoryJSONObject.getString("searchKey"))) {
                        noMore = false;
                        mKeyWord = searchStoryCategoryJSONObject.getString("searchKey");
                        mStoryCategoryPageMap.clear();
                    }
                }
                mPageInfo = new PageInfo(searchStoryCategoryJSONObject.getJSONObject("pageInfo"));
                ArrayList<StoryCategory> storyCategoryArrayList = new ArrayList<>();
                JSONArray storyCategoryJSONArray = searchStoryCategoryJSONObject.getJSONArray("datas");
                for (int i = 0; i < storyCategoryJSONArray.length(); i++) {
                    StoryCategory storyCategory = new StoryCategory(storyCategoryJSONArray.getJSONObject(i));
                    storyCategoryArrayList.add(storyCategory);
                }
                // Keying by page number means a second response for the same page replaces that
                // page's rows instead of adding them twice.
                mStoryCategoryPageMap.put(mPageInfo.getPageNum(), storyCategoryArrayList);
                ArrayList<StoryCategory> storyCategoryList = new ArrayList<>();
                // Example: after pages 1 and 2 arrive with 20 rows each, getPageNum() is 2 and the
                // adapter receives 40 rows in page order.
                for (int i = 1; i <= mPageInfo.getPageNum(); i++) {
                    storyCategoryList.addAll(mStoryCategoryPageMap.get(i));
                }
                mResourePoolStoryCategoryAdapter.update(storyCategoryList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This also runs after a JSONException, so the refresh spinner and the loading flag
            // are cleared even when a response fails to parse.
            mSwipeRefreshWidget.setRefreshing(false);
            // Only a successful search enables scroll paging.
            mState = SEARCH_STATE;
            isLoading = false;
        }

        @Override
        public void onSearchStoryCategoryByKeyFail(int errorCode, String error) {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            mSwipeRefreshWidget.setRefreshing(false);
            isLoading = false;
            //212  需要重新登录
            if (errorCode == 212) {
                ToastUtils.showCustom(getActivity(), R.string.login_again, false);
                Intent intent = new Intent(getActivity(), CynonexLoginActivity.class);
                startActivity(intent);
            } else {
                // Unlike the other toast calls in this class, this one is guarded, so a failure
                // before a toast listener is set shows nothing.
                if (mOnShowToastListener != null) {
                    mOnShowToastListener.onShowToast(error);
                }
            }
        }
    };

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            if (mOnSelectStoryCategoryListener != null) {
                // The row position indexes the adapter directly, and only the category id is
                // passed on.
                mOnSelectStoryCategoryListener.onSelectedStoryCategory(mResourePoolStoryCategoryAdapter.getItem(i).getId());
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The dialog is built with the attaching context; pressing back while it shows only
        // dismisses the dialog.
        mCynonexLoadingDialog = new CynonexLoadingDialog(context);
        mCynonexLoadingDialog.setOnBackPressedListener(new CynonexLoadingDialog.OnBackPressedListener() {
            @Override
            public void onDialogBackPressed() {
                mCynonexLoadingDialog.dismiss();
            }
        });
        mCynonexLoadingDialog.setCanceledOnTouchOutside(true);
        //初始化IResourcePoolModule
        mResourcePoolModule = (IResourcePoolModule) ((CynonexApplication)context.getApplicationContext()).findModuleByMoudleFlag(6);
        mResourcePoolModule.setOnRequestRecommendAlbumByCategoryListener(mOnRequestRecommendAlbumByCategoryListener);
        mResourcePoolModule.setOnSearchCategoryByKeyListener(mOnSearchStoryCategoryByKeyListener);
    }

    public void setOnShowToastListener(ResourcePoolActivity.OnShowToastListener onShowToastListener) {
        mOnShowToastListener = onShowToastListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same list layout as the chapter fragment.
        View rootView = inflater.inflate(R.layout.fragment_cynonex_resourse_pool_list, container, false);
        initView(rootView);
        return rootView;
    }

    public void setOnSelectStoryCategoryListener(OnSelectStoryCategoryListener onSelectStoryCategoryListener) {
        mOnSelectStoryCategoryListener = onSelectStoryCategoryListener;
    }

    /**
     * 初始化控件
     *
     * @param rootView
     */
    private void initView(View rootView) {
        mSwipeRefreshWidget = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshWidget.setOnRefreshListener(mOnRefreshListener);
        mSwipeRefreshWidget.setColorSchemeResources(R.color.cynonex_music_story_blue);
        mStoryCategoryList = (ListView) rootView.findViewById(R.id.content);
        mStoryCategoryList.setOnItemClickListener(mOnItemClickListener);
        mStoryCategoryList.setOnScrollListener(mOnScrollListener);
        // The adapter starts empty and stays empty until initData or a module callback supplies
        // rows.
        mResourePoolStoryCategoryAdapter = new ResourePoolStoryCategoryAdapter(getActivity());
        mStoryCategoryList.setAdapter(mResourePoolStoryCategoryAdapter);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // Requests page -1 with the current keyword, which is null before any search result.
        // Nothing in this class calls it while creating the view, so besides pull-to-refresh it
        // must be called from outside.
        mResourcePoolModule.searchStoryCategoryByKey(mKeyWord, -1);
    }

    /**
     * Implemented by the host to learn which category was tapped.
     */
    public interface OnSelectStoryCategoryListener {
        /**
         * 选择类别后的回调方法
         *
         * @param storyCategoryId
         */
        void onSelectedStoryCategory(int storyCategoryId);
    }
}
