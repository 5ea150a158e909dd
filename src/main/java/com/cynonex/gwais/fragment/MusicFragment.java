/*
 * Music page of the media screen's pager: it requests the music home data and shows the reply in a
 * list with swipe-to-refresh. onCreate finds the music module and registers this fragment as its
 * main-page listener, onActivityCreated and each swipe send the request on the thread pool, and
 * MediaFragment also calls getDataFromService after a token binding. The reply arrives in
 * getMainPageData, which stops the spinner and gives the page to the adapter.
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
import com.cynonex.control.controller.INewMediaModule;
import com.cynonex.control.impl.MusicMoudle;
import com.cynonex.control.protoc.MusicBothMsgProto;
import com.cynonex.gwais.R;
import com.cynonex.gwais.adapter.MusicAdapter;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.util.ThreadPoolManager;
import com.cynonex.xsocket.Message;

/**
 * Music子fragment
 */
public class MusicFragment extends Fragment implements INewMediaModule.GetMainPageDataSuccessListener,
        SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "MusicFragment";
    private Activity mActivity;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private MusicMoudle mResourceMoudle;
    private MusicAdapter mMusicAdapter;
    private MusicBothMsgProto.MusicPageMsg mMusicPageMsg;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // The module is cast to the concrete MusicMoudle and must be found, since the listener
        // call right after dereferences it.
        mResourceMoudle = (MusicMoudle) ModuleManager.getInstance(mActivity).findModuleByModuleFlag(10);

        mResourceMoudle.setmMainPageDataSuccessListener(this);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the pager attaches the returned view itself.
        View view = inflater.inflate(R.layout.music_layout_new, null);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDataFromService();

    }

    private void initView(View view) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.cynonex_music_story_blue);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // mMusicPageMsg is never assigned in this class, so the adapter starts with a null page
        // and gets data only through setmMusicPageMsg.
        mMusicAdapter = new MusicAdapter(getActivity(), mMusicPageMsg);
        mRecyclerView.setAdapter(mMusicAdapter);

    }

    public void getDataFromService() {

        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The request has no body; only its type and code are sent.
                Message message = Message.createMessage((byte) 2, (short) 801);

                CynonexApplication app = null;
                // getActivity returns null once detached; then no message is sent.
                if (getActivity() != null) {
                    app = (CynonexApplication) getActivity().getApplicationContext();
                }
                if (app != null&&app.getConnection() != null) {
                    app.getConnection().sendMessage(message);
                }
            }
        });

    }

    @Override
    public void getMainPageData(MusicBothMsgProto.MusicPageMsg pageMsg) {
        Log.e(TAG, "getMainPageData");
        // Ends the swipe spinner whether the refresh came from a swipe or from the first load.
        mSwipeRefreshLayout.setRefreshing(false);
        mMusicAdapter.setmMusicPageMsg(pageMsg);
    }

    @Override
    public void onRefresh() {
        getDataFromService();
    }
}
