/*
 * Shows a loading spinner, then each time the fragment resumes it asks the server for the current
 * partner using the saved token. It fills the content frame with a partner page when a partner
 * comes back, or a no-partner page otherwise. The HTTP callback and a local broadcast both post to
 * one Handler, so the fragment swap always runs on the Handler's thread. The receiver is
 * registered in onCreate and removed in onDestroy. initView must run before any result arrives,
 * because stopping the spinner uses the views it binds.
 */
package com.cynonex.gwais.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cynonex.gwais.R;
import com.cynonex.gwais.manager.CynonexHttpManager;
import com.cynonex.gwais.util.CynonexSharedPreferences;
import com.cynonex.gwais.util.CynonexUtil;
import com.cynonex.gwais.vo.CurrentLover;
import com.cynonex.gwais.vo.RequestCurrentLover;
import com.cynonex.gwais.vo.ResponseCurrentLover;
import com.cynonex.mobile.libcommon.utils.ToastUtils;
import com.cynonex.mobile.net.utils.ObjectAsynHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 伙伴关系页
 */
public class FriendFragment extends BaseFragment {

    /**
     * Set only by the broadcast receiver; the HTTP path passes its partner through the message
     * instead.
     */
    public CurrentLover lover;
    public static final int GETLOVER_SSUCCESS = 100;
    public static final int GETLOVER_FAIELD = 101;
    /**
     * Local broadcast action; the extras magicCode, title and username become the partner's
     * magicCode, nickName and relationshipID.
     */
    public static final String ACTION = "get_parner_success";
    private GetParnerBroadCastReceiver mGetParnerReceiver;
    private FrameLayout mFrameLayout;
    private View mProgressView;
    private TextView mLoadingTv;
    private Animation mLoadingAnimation;
    private View mProgressControl;
    private RequestCurrentLoverCallback mRequestLoverCb = new RequestCurrentLoverCallback();
    FragmentManager mFragmentManager;
    /**
     * With no Looper argument, this Handler binds to the thread that creates the fragment, so both
     * result paths swap fragments on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GETLOVER_SSUCCESS:
                    // 获取到伙伴的回调
                    stopLoadingAnimation();
                    CurrentLover obj = (CurrentLover) msg.obj;
                    // commitAllowingStateLoss lets the replace go through even if the response
                    // lands after state was saved, where a plain commit would throw
                    // IllegalStateException.
                    mFragmentManager.beginTransaction().replace(R.id.fr_friend_content, CynonexParnerFragment.newInstance(obj)).commitAllowingStateLoss();
                    break;
                case GETLOVER_FAIELD:
                    //没有伙伴的回调
                    stopLoadingAnimation();
                    mFragmentManager.beginTransaction().replace(R.id.fr_friend_content, new CynonexLoversFragment()).commitAllowingStateLoss();
                    break;

            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity's fragment manager is used, not the child one, so fr_friend_content is
        // looked up in the activity's view hierarchy.
        mFragmentManager = ((FragmentActivity) mActivity).getSupportFragmentManager();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        mGetParnerReceiver = new GetParnerBroadCastReceiver();
        // Stays registered from onCreate to onDestroy, so broadcasts are handled even while the
        // fragment is paused.
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mGetParnerReceiver, filter);
    }

    @Override
    protected int onSetContentView() {
        return R.layout.friend_information;
    }


    @Override
    public void initView(View contentView) {
        mProgressView = contentView.findViewById(R.id.cynonex_loading_view);
        mProgressControl = contentView.findViewById(R.id.progress_control);
        mFrameLayout = (FrameLayout) contentView.findViewById(R.id.fr_friend_content);
        mLoadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.cynonex_loading_animation);

        mLoadingTv = (TextView) contentView.findViewById(R.id.cynonex_loading_tv);
        mLoadingTv.setText(R.string.loading);
        // The spinner runs from view creation until a success, a server error or a network failure
        // stops it.
        startLoadingAnimation();
    }

    public void requestFriendInformation() {
        RequestCurrentLover requestMoverCb = new RequestCurrentLover();
        String token = CynonexSharedPreferences.getString("token",
                "account");
        requestMoverCb.token = token;
        CynonexHttpManager.requestCurrentLover(mActivity, requestMoverCb, mRequestLoverCb);
    }

    private void startLoadingAnimation() {
        mProgressControl.setVisibility(View.VISIBLE);
        mLoadingAnimation.reset();
        mProgressView.startAnimation(mLoadingAnimation);
    }

    private void stopLoadingAnimation() {
        // GONE hides the whole progress container, and clearing the animation keeps it from
        // running again.
        mProgressControl.setVisibility(View.GONE);
        mLoadingAnimation.cancel();
        mProgressView.setAnimation(null);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so the content is refreshed each time the fragment comes back
        // to the front.
        requestFriendInformation();
    }

    private class RequestCurrentLoverCallback extends
            ObjectAsynHttpResponseHandler<ResponseCurrentLover> {
        @Override
        public void onResponseSuccess(int statusCode, Header[] headers, ResponseCurrentLover response) {
            // Only code 100 counts as success; a null response or any other code stops the
            // spinner, passes the response to onHandleFailResult and leaves the content frame as
            // it is.
            if (null == response || response.code != 100) {
                stopLoadingAnimation();
                CynonexUtil.onHandleFailResult(mActivity, response);
                return;
            }
            onRequestCurrentLoversSuccess(response);
        }

        @Override
        public void onResponseFailure(int statusCode, Header[] headers, ResponseCurrentLover response, Throwable throwable) {
            // A network or parse failure stops the spinner and shows the default failure toast,
            // and no child page is swapped in.
            onRequestCurrentLoverError();
        }
    }


    private void onRequestCurrentLoverError() {
        stopLoadingAnimation();
        ToastUtils.showCustom(mActivity, R.string.cynonex_default_request_fail, false);
    }

    private void onRequestCurrentLoversSuccess(ResponseCurrentLover response) {
        // The response is never null here because the callback already checked it, so a null lover
        // means there is no partner and the no-partner page is shown.
        if (response != null && response.lover == null) {
            mHandler.sendEmptyMessage(GETLOVER_FAIELD);
        } else {
            Message msg = Message.obtain();
            msg.what = GETLOVER_SSUCCESS;
            msg.obj = response.lover;
            mHandler.sendMessage(msg);
        }

    }


    private class GetParnerBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Builds the partner straight from the broadcast extras, so it is shown without
            // another server request.
            lover = new CurrentLover();
            lover.magicCode = intent.getStringExtra("magicCode");
            lover.nickName = intent.getStringExtra("title");
            lover.relationshipID = intent.getStringExtra("username");
            Message msg = Message.obtain();
            msg.what = GETLOVER_SSUCCESS;
            msg.obj = lover;
            mHandler.sendMessage(msg);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the receiver does not outlive the fragment.
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mGetParnerReceiver);
    }
}
