/*
 * Story main page built on a plain support Fragment. onCreate registers with the story module and
 * sends a page request on a background thread. onCreateView inflates a recycler view with
 * swipe-to-refresh, and getMainPageData hands each reply to StoryAdapter. The latest reply is kept
 * in a field, so a view built later starts with that page. A swipe-down sends the same request
 * again.
 */
package com.cynonex.gwais.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynonex.control.client.ModuleManager;
import com.cynonex.control.controller.INewMediaStoryModule;
import com.cynonex.control.impl.StoryMoudle;
import com.cynonex.control.protoc.StoryBothMsgProto;
import com.cynonex.gwais.R;
import com.cynonex.gwais.adapter.StoryAdapter;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.util.ThreadPoolManager;
import com.cynonex.xsocket.Message;

/**
 * 故事fragment
 */

public class StoryFragment extends Fragment implements INewMediaStoryModule.GetMainPageDataSuccessListener, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "StoryFragment";

    private Activity mActivity;
    private StoryMoudle mResourceMoudle;
    private RecyclerView mRecyclerView;
    private StoryAdapter mStoryAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Last page received; null until the first reply.
     */
    private StoryBothMsgProto.StoryPageMsg mStoryPageMsg;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // The cast expects flag 11 to resolve to a StoryMoudle. Registering before the request
        // lets the reply find this fragment as its listener.
        mResourceMoudle = (StoryMoudle) ModuleManager.getInstance(mActivity).findModuleByModuleFlag(11);
        mResourceMoudle.setmMainPageDataSuccessListener(this);
        getDataFromService();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so no container supplies layout params for the root view.
        View rootView = inflater.inflate(R.layout.music_layout_new, null);
        initView(rootView);
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initView(View rootView) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.cynonex_music_story_blue);
        // A swipe-down calls onRefresh, which resends the page request.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // mStoryPageMsg is the last page received (null at first), so a re-created view shows it.
        mStoryAdapter = new StoryAdapter(getActivity(), mStoryPageMsg);
        mRecyclerView.setAdapter(mStoryAdapter);
    }

    /**
     * 功能：获取数据
     */
    public void getDataFromService() {
        //将发送消息放入线程池中
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Built from the fixed constants shown and sent from the thread pool; if there is
                // no activity or no connection, the message is dropped without notice.
                final Message message = Message.createMessage((byte) 2, (short) 701);
                CynonexApplication app = null;
                if (getActivity() != null) {
                    app = (CynonexApplication) getActivity().getApplicationContext();
                }
                if (app != null && app.getConnection() != null) {
                    app.getConnection().sendMessage(message);
                }
            }
        });

    }

    @Override
    public void getMainPageData(StoryBothMsgProto.StoryPageMsg storyPageMsg) {
        // Logs at error level under TAG for each reply.
        Log.e(TAG,"getMainPageData");
        // Uses the views, so it expects onCreateView to have run before a reply arrives; stops the
        // indicator started by a swipe.
        mSwipeRefreshLayout.setRefreshing(false);
        // Cached so that initView can fill a later view with this page.
        mStoryPageMsg = storyPageMsg;
        mStoryAdapter.setmStoryPageMsg(storyPageMsg);
    }

    @Override
    public void onRefresh() {
        getDataFromService();
    }
}
