/*
 * Shows the story play history inside PlayHistoryActivity, in the same way as the music history
 * page. onCreate sends a request from the thread pool, borrows the host's loading dialog and
 * registers with the story module for the reply. init sets up a recycler view with pull-down
 * refresh and StoryCollectItemAdapter. getHistoryStoryList ends the refresh, releases the dialog
 * and fills the adapter. Each pull-down sends the request again.
 */
package com.cynonex.gwais.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cynonex.control.controller.INewMediaStoryModule;
import com.cynonex.control.protoc.StoryBothMsgProto;
import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.PlayHistoryActivity;
import com.cynonex.gwais.adapter.StoryCollectItemAdapter;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.util.ThreadPoolManager;
import com.cynonex.gwais.widght.CynonexLoadingDialog;
import com.cynonex.gwais.widght.PullToRefreshLayout;
import com.cynonex.xsocket.Message;

public class StoryHistoryFragment extends BaseCollectFragment
        implements INewMediaStoryModule.GetHistoryStoryListListener, PullToRefreshLayout.OnRefreshListener {


    private StoryCollectItemAdapter mStoryCollectItemAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDataFromService();
        // The cast ties this fragment to PlayHistoryActivity as its host; any other host throws
        // ClassCastException.
        mCynonexLoadingDialog = ((PlayHistoryActivity)mActivity).getmCynonexLoadingDialog();
        mCynonexLoadingDialog.setCanceledOnTouchOutside(true);
        mCynonexLoadingDialog.setCancelable(true);
        mCynonexLoadingDialog.setOnBackPressedListener(new CynonexLoadingDialog.OnBackPressedListener() {
            @Override
            public void onDialogBackPressed() {
                mCynonexLoadingDialog.dismiss();
            }
        });
        // Registration is what routes the reply to getHistoryStoryList.
        mStoryMoudle.setmGetHistoryStoryListListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void init() {
        mAddMusic.setVisibility(View.GONE);
        mLinearLayout.setVisibility(View.VISIBLE);
        // Starts with the empty-list text; only a non-null reply switches the header.
        mHeadTextView.setText(R.string.no_play_list);
        StoryBothMsgProto.StoryListTypeEnum slte = StoryBothMsgProto.StoryListTypeEnum.HISTORY;
        mHeadTextView.setCompoundDrawables(null, null, null,null);
        // Pull-up is turned off and only pull-down refreshing stays active.
        mPullToRreshLayout.setPullUpToLoadEnable(false);
        mPullToRreshLayout.setPullDownToRefreshEnable(true);
        mPullToRreshLayout.setOnRefreshListener(this);
        // The HISTORY story type goes to the adapter along with the context.
        mStoryCollectItemAdapter = new StoryCollectItemAdapter(getActivity(),slte);
        mRecyclerView.setAdapter(mStoryCollectItemAdapter);
    }

    public void getDataFromService() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Uses its own fixed constants; the reply is delivered later through the module
                // listener.
                final Message message = Message.createMessage((byte) 2, (short) 721);
                CynonexApplication app = null;
                if ( getActivity()!= null) {
                    app = (CynonexApplication) getActivity().getApplicationContext();
                }
                if (app != null && app.getConnection() != null) {
                    app.getConnection().sendMessage(message);
                } else {
                    ((Activity) mActivity).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Ends the refresh with 1 when nothing could be sent, through
                            // mActivity because getActivity() may have been null here.
                            mPullToRreshLayout.refreshFinish(1);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void getHistoryStoryList(StoryBothMsgProto.StoryInfoListMsg msg) {
        // Ended before the null check, so even a null reply closes the pull-down.
        mPullToRreshLayout.refreshFinish(0);
        if(mCynonexLoadingDialog!=null&&mCynonexLoadingDialog.isShowing()){
            mCynonexLoadingDialog.dismiss();
            // After this, later replies find a null field and leave the dialog alone.
            mCynonexLoadingDialog = null;
        }
        // A null reply leaves the header text and the adapter as they were.
        if (msg == null) {
            return;
        }
        mHeadTextView.setText(R.string.all_play_list);
        // addStoryList replaces the entries shown, so pulling to refresh shows each entry once.
        mStoryCollectItemAdapter.addStoryList(msg.getStoryInfoMsgListList());
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        getDataFromService();
    }

    /**
     * Empty; pull-up loading is disabled in init.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
