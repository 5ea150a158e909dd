/*
 * Shows the play history list inside PlayHistoryActivity. onCreate sends a list request on a
 * background thread and registers this fragment to receive the reply. init sets up the header and
 * a recycler view with pull-down refresh, and getHistoryMusicList fills the adapter when the reply
 * arrives. Each pull-down sends the same request again. The loading dialog is borrowed from the
 * host activity and released by the first reply that finds it showing.
 */
package com.cynonex.gwais.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cynonex.control.controller.INewMediaModule;
import com.cynonex.control.protoc.MusicBothMsgProto;
import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.PlayHistoryActivity;
import com.cynonex.gwais.adapter.MusicCollectItemAdapter;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.util.ThreadPoolManager;
import com.cynonex.gwais.widght.CynonexLoadingDialog;
import com.cynonex.gwais.widght.PullToRefreshLayout;
import com.cynonex.xsocket.Message;

public class MusicHistoryFragment extends BaseCollectFragment
        implements INewMediaModule.GetHistoryMusicListListener, PullToRefreshLayout.OnRefreshListener {


    private MusicCollectItemAdapter mMusicCollectItemAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDataFromService();
        // The cast means only PlayHistoryActivity can host this fragment; any other host throws
        // ClassCastException here.
        mCynonexLoadingDialog = ((PlayHistoryActivity) mActivity).getmCynonexLoadingDialog();
        mCynonexLoadingDialog.setCanceledOnTouchOutside(true);
        mCynonexLoadingDialog.setCancelable(true);
        mCynonexLoadingDialog.setOnBackPressedListener(new CynonexLoadingDialog.OnBackPressedListener() {
            @Override
            public void onDialogBackPressed() {
                mCynonexLoadingDialog.dismiss();
            }
        });
        // Without this registration the reply to getDataFromService never reaches
        // getHistoryMusicList.
        mMusicMoudle.setmGetHistoryMusicListListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void init() {
        // The header starts with the empty-list text and keeps it until a non-null reply arrives.
        mAddMusic.setVisibility(View.GONE);
        mLinearLayout.setVisibility(View.VISIBLE);
        mHeadTextView.setText(R.string.no_play_list);
        // The HISTORY type is passed to the adapter so it knows which list it shows.
        MusicBothMsgProto.MusicListTypeEnum mlte = MusicBothMsgProto.MusicListTypeEnum.HISTORY;
        mHeadTextView.setCompoundDrawables(null, null, null, null);
        // Only pull-down is enabled, which is why onLoadMore can stay empty.
        mPullToRreshLayout.setPullUpToLoadEnable(false);
        mPullToRreshLayout.setPullDownToRefreshEnable(true);
        mPullToRreshLayout.setOnRefreshListener(this);
        mMusicCollectItemAdapter = new MusicCollectItemAdapter(getActivity(), mlte);
        mRecyclerView.setAdapter(mMusicCollectItemAdapter);
    }

    /**
     * Work runs on the thread pool, so the send never blocks the UI thread.
     */
    public void getDataFromService() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The message is built from the fixed byte and short constants shown; the list
                // comes back later through getHistoryMusicList, not through a return value here.
                final Message message = Message.createMessage((byte) 2, (short) 821);
                CynonexApplication app = null;
                if ( getActivity()!= null) {
                    app = (CynonexApplication) getActivity().getApplicationContext();
                }
                // Sends only when the fragment still has an activity and the application holds a
                // connection; otherwise nothing is sent.
                if (app != null && app.getConnection() != null) {
                    app.getConnection().sendMessage(message);
                } else {
                    ((Activity) mActivity).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Ends the refresh with 1, where a reply ends it with 0, and uses
                            // mActivity because getActivity() may already have been null in this
                            // branch.
                            mPullToRreshLayout.refreshFinish(1);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void getHistoryMusicList(MusicBothMsgProto.MusicInfoListMsg msg) {
        // The refresh is ended before the null check, so a null reply still closes the pull-down.
        mPullToRreshLayout.refreshFinish(0);
        if(mCynonexLoadingDialog!=null&&mCynonexLoadingDialog.isShowing()){
            mCynonexLoadingDialog.dismiss();
            // Setting the field to null makes later replies skip the dialog; the dialog object
            // still belongs to the host activity.
            mCynonexLoadingDialog = null;
        }
        // On a null reply the header keeps its previous text and the adapter is left unchanged.
        if (msg == null) {
            return;
        }
        mHeadTextView.setText(R.string.all_play_list);
        // addMusicList replaces the entries shown, so a refresh shows each entry once.
        mMusicCollectItemAdapter.addMusicList(msg.getMusicInfoMsgListList());
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        getDataFromService();
    }

    /**
     * Does nothing, because init disables pull-up loading.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
