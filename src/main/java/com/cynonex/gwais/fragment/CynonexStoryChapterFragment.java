/*
 * Lists the chapters of one album, whose id comes from the "albumId" fragment argument. Creating
 * the view requests page 1 at once. Each page arrives through a listener registered with the
 * resource pool module in onAttach, is stored in a map by page number, and all pages so far are
 * joined in order and given to both the module and the adapter. Scrolling to the last row asks for
 * the next page while more remain. Tapping a row starts that chapter through the story module and
 * opens the music screen, unless the robot module's Bluetooth state is 1.
 */
package com.cynonex.gwais.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cynonex.control.common.PageInfo;
import com.cynonex.control.common.StoryChapter;
import com.cynonex.control.controller.IResourcePoolModule;
import com.cynonex.control.controller.IRobotModule;
import com.cynonex.control.impl.StoryMoudle;
import com.cynonex.control.protoc.StoryBothMsgProto;
import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.CynonexMusicActivity;
import com.cynonex.gwais.activity.ResourcePoolActivity;
import com.cynonex.gwais.adapter.ResoursePoolStoryChapterAdapter;
import com.cynonex.gwais.application.CynonexApplication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：故事章节Fragment
 */

public class CynonexStoryChapterFragment extends Fragment implements View.OnTouchListener {
    private static final String TAG = CynonexStoryChapterFragment.class.getSimpleName();

    /**
     * Replaced in onAttach from the arguments, which must be set before attaching; a Bundle
     * without "albumId" yields 0.
     */
    private int mAlbumId = -1;//故事专辑id
    private SwipeRefreshLayout mSwipeRefreshWidget = null;
    private ListView mStoryChapterList = null;
    private ResoursePoolStoryChapterAdapter mResoursePoolStoryChapterAdapter = null;
    private IResourcePoolModule mResourcePoolModule = null;
    /**
     * Set by the request start callback and cleared by success or failure; onScroll skips paging
     * while it is true.
     */
    private boolean isLoading = false;
    private PageInfo mPageInfo = null;
    private HashMap<Integer, ArrayList<StoryChapter>> mStoryChapterPageMap = new HashMap<>();
    private IRobotModule mRobotModule = null;
    private ResourcePoolActivity.OnShowToastListener mOnShowToastListener = null;
    private StoryMoudle mStoryMoudle;

    /**
     * Pull gestures are disabled in initView, so this only matters if the widget is enabled again;
     * it sets the loading flag and sends no request.
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            isLoading = true;
        }
    };

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Only a Bluetooth state of 1 blocks playback and shows the close-bluetooth message
            // instead.
            if (mRobotModule.getBluetoothState() != 1) {
                //开始播放故事
                mStoryMoudle.playStory(mResoursePoolStoryChapterAdapter.getItem(i).getId(), StoryBothMsgProto.StoryListTypeEnum.CURRENT, -1);
                // The player state is synced before the music screen opens, so that screen starts
                // from the chapter that was just requested.
                mResourcePoolModule.syncMeidaPlayer();
                Intent intent = new Intent(getActivity(), CynonexMusicActivity.class);
                startActivity(intent);
            } else {
                mOnShowToastListener.onShowToast(R.string.close_bluetooth);
            }
        }
    };

    /**
     * Ensures the end-of-chapters message shows once; unlike the category fragment, every
     * successful page resets it.
     */
    private boolean noMore = false;

    private IResourcePoolModule.OnRequestStoryChaptersByKeyListener mOnRequestStoryChaptersByKeyListener = new IResourcePoolModule.OnRequestStoryChaptersByKeyListener() {
        @Override
        public void onRequestStoryChaptersByKeyStart() {
            // The spinner is set by code here because the pull gesture is disabled.
            mSwipeRefreshWidget.setRefreshing(true);
            isLoading = true;
        }

        @Override
        public void onRequestStoryChaptersByKeySuccess(JSONObject storyChaptersJSONObject) {
            try {
                noMore = false;
                mPageInfo = new PageInfo(storyChaptersJSONObject.getJSONObject("pageInfo"));
                ArrayList<StoryChapter> storyChapterArrayList = new ArrayList<>();
                JSONArray storyChapterJSONArray = storyChaptersJSONObject.getJSONArray("datas");
                for (int i = 0; i < storyChapterJSONArray.length(); i++) {
                    StoryChapter storyChapter = new StoryChapter(storyChapterJSONArray.getJSONObject(i));
                    storyChapterArrayList.add(storyChapter);
                }
                // A response for a page already received replaces that page's rows.
                mStoryChapterPageMap.put(mPageInfo.getPageNum(), storyChapterArrayList);
                ArrayList<StoryChapter> storyChapterList = new ArrayList<>();
                for (int i = 1; i <= mPageInfo.getPageNum(); i++) {
                    // Pages missing from the map are skipped. Example: if pages 1 and 3 are stored
                    // and pageNum is 3, only those two pages are joined.
                    if (mStoryChapterPageMap != null && mStoryChapterPageMap.get(i) != null) {
                        storyChapterList.addAll(mStoryChapterPageMap.get(i));
                    }
                }
                // The joined list is stored in the module as well as shown in the adapter.
                mResourcePoolModule.saveStoryChapterList(storyChapterList);
                mResoursePoolStoryChapterAdapter.update(storyChapterList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSwipeRefreshWidget.setRefreshing(false);
            isLoading = false;
        }

        @Override
        public void onRequestStoryChapterByKeyFail(int errorCode, String error) {
            // Failure only stops the spinner and clears the flag; no message is shown.
            mSwipeRefreshWidget.setRefreshing(false);
            isLoading = false;
        }
    };

    private AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {

        }

        @Override
        public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            // Example: with 20 rows, the last visible position must reach 19; if pageInfo says
            // page 1 and that more pages exist, page 2 of mAlbumId is requested.
            if (!isLoading) {
                if (mStoryChapterList != null && mResoursePoolStoryChapterAdapter != null) {
                    if (mStoryChapterList.getLastVisiblePosition() == (mResoursePoolStoryChapterAdapter.getCount() - 1)) {
                        if (mPageInfo != null) {
                            if (mPageInfo.isHasNext()) {
                                mResourcePoolModule.requestStoryChaptersById(mAlbumId, (mPageInfo.getPageNum() + 1));
                            } else {
                                if (!noMore) {
                                    if (mResoursePoolStoryChapterAdapter.getCount() > 30) {
                                        mOnShowToastListener.onShowToast(R.string.no_more_story_chapter);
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments() is null when no arguments were set, so this fragment must always be
        // created with them.
        mAlbumId = getArguments().getInt("albumId");
        // The robot, resource pool and story modules come from the application by flags 4, 6 and
        // 11, and each is cast to the type used here.
        mRobotModule = (IRobotModule) ((CynonexApplication) context.getApplicationContext()).findModuleByMoudleFlag(4);
        mResourcePoolModule = (IResourcePoolModule) ((CynonexApplication) context.getApplicationContext()).findModuleByMoudleFlag(6);
        mStoryMoudle = (StoryMoudle) ((CynonexApplication) context.getApplicationContext()).findModuleByMoudleFlag(11);
        // Registered in onAttach, before onCreateView sends the first request, so the page 1
        // response reaches this fragment.
        mResourcePoolModule.setOnRequestStoryChaptersByKeyListener(mOnRequestStoryChaptersByKeyListener);
    }

    public void setOnShowToastListener(ResourcePoolActivity.OnShowToastListener onShowToastListener) {
        mOnShowToastListener = onShowToastListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cynonex_resourse_pool_list, container, false);
        initView(rootView);
        // Each time the view is created, page 1 is requested again; its rows arrive later through
        // the listener.
        initData();
        return rootView;
    }

    /**
     * 初始化控件
     *
     * @param rootView
     */
    private void initView(View rootView) {
        mSwipeRefreshWidget = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshWidget.setOnRefreshListener(mOnRefreshListener);
        // Pulling to refresh is turned off; new rows come only from scroll paging.
        mSwipeRefreshWidget.setEnabled(false);
        mStoryChapterList = (ListView) rootView.findViewById(R.id.content);
        mStoryChapterList.setOnItemClickListener(mOnItemClickListener);
        mStoryChapterList.setOnScrollListener(mOnScrollListener);
        mResoursePoolStoryChapterAdapter = new ResoursePoolStoryChapterAdapter(getActivity());
        mStoryChapterList.setAdapter(mResoursePoolStoryChapterAdapter);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //请求该专辑第一页的故事章节数据
        mResourcePoolModule.requestStoryChaptersById(mAlbumId, 1);
    }

    /**
     * Returning true marks every touch event delivered to this listener as consumed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
