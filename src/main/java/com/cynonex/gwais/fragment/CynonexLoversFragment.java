/*
 * Pairs the signed-in user with another user: the screen sends a bind request by phone number,
 * lists incoming requests in a pull-to-refresh list, and accepts one when its row button is
 * tapped. initData loads the wait list through CynonexHttpManager, and each swipe repeats that
 * request. Every callback treats a non-null reply with code 100 as success and routes other
 * replies to failure handlers. The token is read from CynonexSharedPreferences for each request.
 * Accepting stores the chosen Lover in mCurrentLover so the success handler can put its magicCode
 * into a local broadcast.
 */
package com.cynonex.gwais.fragment;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynonex.gwais.R;
import com.cynonex.gwais.manager.CynonexHttpManager;
import com.cynonex.gwais.util.CynonexSharedPreferences;
import com.cynonex.gwais.util.CynonexUtil;
import com.cynonex.gwais.vo.AccpetLoverRequest;
import com.cynonex.gwais.vo.Lover;
import com.cynonex.gwais.vo.RequestLoverWaitList;
import com.cynonex.gwais.vo.RequestSendLoverReq;
import com.cynonex.gwais.vo.ResponseAcceptLover;
import com.cynonex.gwais.vo.ResponseLoverWaitList;
import com.cynonex.gwais.vo.ResponseSendLoverResp;
import com.cynonex.mobile.libcommon.utils.FormatUtils;
import com.cynonex.mobile.libcommon.utils.ToastUtils;
import com.cynonex.mobile.net.utils.ObjectAsynHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 功能：绑定用户
 */
public class CynonexLoversFragment extends BaseFragment
{
    /**
     * Tag for the debug log lines written by the send-request callback.
     */
    private static final String TAG = CynonexLoversFragment.class.getSimpleName();

    private View mBackBtn;
    private EditText mPhoneNumEditTv;
    private ListView mRequestBindUsersLv;
    private View mRequestBindBtn;

    private RequestBindUsersAdapter mAdapter;
    private OnFucBtnClickListener mFucBtnCLickListener = new OnFucBtnClickListener();
    /**
     * One callback instance serves every accept request, so its success path relies on
     * mCurrentLover being set just before each request is sent.
     */
    private OnRequestAcceptLoverCallback mAcceptLoverCb = new OnRequestAcceptLoverCallback();
    private OnRequestLoverWaitListCallback mLoverWaitListCb = new
            OnRequestLoverWaitListCallback();

    private OnRequestSendLoverRequestCallback mSendLoverRequestCb =
            new OnRequestSendLoverRequestCallback();
    private SwipeRefreshLayout mRequestBindUsersLayout;
    private OnWaitListLayoutRefreshListener mRefreshingListener = new
            OnWaitListLayoutRefreshListener();
    /**
     * Stays false until the first wait-list load succeeds, so the automatic load from initData
     * shows no toast while later successful refreshes do.
     */
    private boolean mIsInitWaitList = false;
    /**
     * Account user name read in initView; the bind button refuses a typed number equal to it once
     * both are trimmed.
     */
    private String mUserID;
    /**
     * Lover whose accept button was last tapped; onRequestAcceptLoverSuccess reads its magicCode
     * when the server confirms.
     */
    private Lover mCurrentLover;

    @Override
    protected int onSetContentView() {

        return R.layout.activity_cynonex_lovers_content;
    }

    @Override
    protected int onSetTopbarView() {

        return R.layout.activity_cynonex_lovers_topbar;
    }

    @Override
    public void initView(View mainView) {

        mUserID = CynonexSharedPreferences.getString("username", "account");
        mBackBtn = mainView.findViewById(R.id.cynonex_lovers_back_btn);
        // The back button is hidden but still shares the click listener with the bind button.
        mBackBtn.setVisibility(View.GONE);
        mBackBtn.setOnClickListener(mFucBtnCLickListener);
        mPhoneNumEditTv = (EditText)mainView.findViewById(R.id
                .cynonex_lovers_phone_num_edittv);
        mRequestBindUsersLv = (ListView)mainView.findViewById(R.id
                .cynonex_lovers_request_bind_lv);
        mRequestBindBtn = mainView.findViewById(R.id.cynonex_lovers_request_bind_btn);
        mRequestBindBtn.setOnClickListener(mFucBtnCLickListener);
        mRequestBindUsersLayout = (SwipeRefreshLayout)mainView.findViewById(R.id
                .cynonex_lovers_request_bind_layout);
        // A swipe gesture calls requestWaitList again, which replaces the whole adapter.
        mRequestBindUsersLayout.setOnRefreshListener(mRefreshingListener);

    }

    @Override
    protected void initData() {

        // First wait-list load, done without a success toast because mIsInitWaitList is still
        // false.
        requestWaitList();
    }

    @Override
    protected int onSetTopBarHeight() {

        // Top bar height comes from a dimension resource converted to whole pixels.
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    /**
     * Builds the request with the current token, starts the async call and shows the spinner; the
     * spinner is cleared by the success handler, the error handler and the non-212 failure branch.
     */
    private void requestWaitList() {

        RequestLoverWaitList req = new RequestLoverWaitList();
        req.token = CynonexSharedPreferences.getString("token", "account");
        CynonexHttpManager.requestLoverWaitList(mActivity, req, mLoverWaitListCb);
        mRequestBindUsersLayout.setRefreshing(true);
    }

    private void onRequestWaitListSuccess(ResponseLoverWaitList resp) {

        // A new adapter is built on each load instead of updating the old one; a null lovers array
        // yields an empty list because getCount returns 0.
        mAdapter = new RequestBindUsersAdapter(resp.lovers);
        mRequestBindUsersLv.setAdapter(mAdapter);
        mRequestBindUsersLayout.setRefreshing(false);
        // Example: the initial load sets the flag and shows nothing, then a swipe that succeeds
        // finds the flag true and shows the refresh-success toast.
        if (mIsInitWaitList) {
            ToastUtils.showCustom(mActivity, R.string.cynonex_refresh_success, false);
        } else {
            mIsInitWaitList = true;
        }
    }

    private void onRequestWaitListFail(ResponseLoverWaitList resp) {

        // Code 212 means the token expired and hands off to CynonexUtil.onTokenExpired without
        // stopping the refresh spinner; every other branch stops it.
        if (resp == null) {
            onRequestWaitListError();
        } else if (resp.code == 212) {
            CynonexUtil.onTokenExpired(mActivity);
        } else {
            ToastUtils.showCustom(mActivity, resp.desc, false);
            mRequestBindUsersLayout.setRefreshing(false);
        }
    }

    private void onRequestWaitListError() {

        ToastUtils.showCustom(mActivity, R.string.cynonex_default_request_fail, false);
        mRequestBindUsersLayout.setRefreshing(false);
    }

    /**
     * Routes wait-list replies: code 100 goes to the success handler, any other reply including
     * null goes to onRequestWaitListFail, and transport failures go to onRequestWaitListError.
     */
    private class OnRequestLoverWaitListCallback extends
            ObjectAsynHttpResponseHandler<ResponseLoverWaitList> {

        @Override
        public void onResponseSuccess(int statusCode, Header[] headers,
                                      ResponseLoverWaitList response) {

            if (response != null && response.code == 100) {
                onRequestWaitListSuccess(response);
            } else {
                onRequestWaitListFail(response);
            }
        }

        @Override
        public void onResponseFailure(int statusCode, Header[] headers,
                                      ResponseLoverWaitList error, Throwable throwable) {

            onRequestWaitListError();
        }
    }

    /**
     * Caches the three row views so a recycled row is bound without repeated findViewById calls.
     */
    private static class RequestBindUsersItemHolder {
        public TextView bindInfoTv;
        public TextView bindedTv;
        public Button requestBindBtn;
    }

    /**
     * Shows the Lover array from the latest wait-list reply; each row's accept button reports its
     * row position through the button tag.
     */
    private class RequestBindUsersAdapter extends BaseAdapter {
        private Lover[] mData;
        private OnAgreeBtnClickListener mAgreeBtnClickListener = new
                OnAgreeBtnClickListener();

        public RequestBindUsersAdapter(Lover[] mData) {
            this.mData = mData;
        }

        @Override
        public int getCount() {
            int size = 0;
            if (mData != null) {
                // Null data counts as zero rows, so getView is never asked for a row of a null
                // array.
                size = mData.length;
            }
            return size;
        }

        @Override
        public Object getItem(int position) {
            Object obj = null;
            if (mData != null) {
                obj = mData[position];
            }
            return obj;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View useView = convertView;
            // Only freshly inflated rows create a holder and attach the click listener; recycled
            // rows keep both from their earlier use.
            if (useView == null) {
                useView = LayoutInflater.from(mActivity).inflate(R.layout.layout_item_request_bind,
                        parent, false);
                RequestBindUsersItemHolder holder = new RequestBindUsersItemHolder();
                holder.bindInfoTv = (TextView)useView.findViewById(R.id.cynonex_item_bind_info_tv);
                holder.bindedTv = (TextView)useView.findViewById(R.id.cynonex_item_binded_tv);
                holder.requestBindBtn = (Button)useView.findViewById(R.id
                        .cynonex_item_request_bind_btn);
                // One listener serves every row; it identifies the row from the position tag set
                // in bindDataToView.
                holder.requestBindBtn.setOnClickListener(mAgreeBtnClickListener);
                useView.setTag(holder);
            }
            // Binding runs for new and recycled views alike so a reused row shows the item now at
            // this position.
            bindDataToView((RequestBindUsersItemHolder)useView.getTag(), mData[position],
                    position);
            return useView;
        }

        private void bindDataToView(final RequestBindUsersItemHolder holder,
                                    final Lover item, int position) {

            // Null entries are skipped, so a recycled row keeps whatever it last showed.
            if (item != null) {
                holder.bindInfoTv.setText(getString(R.string.cynonex_another_request_bind, item
                        .relationshipID));
                // The tag is rewritten on every bind because a recycled button may still carry
                // another row's position.
                holder.requestBindBtn.setTag(position);
                int bindState = item.relationshipStatus;
                // Statuses other than 15 and 10 leave both views as they were inflated or last set
                // on a recycled row.
                switch (bindState) {
                    // already bound
                    case 15:
                        holder.bindedTv.setVisibility(View.VISIBLE);
                        holder.requestBindBtn.setVisibility(View.GONE);
                        break;
                    // waiting to be accepted
                    case 10:
                        holder.bindedTv.setVisibility(View.GONE);
                        holder.requestBindBtn.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        /**
         * Finds the tapped Lover through the button's position tag and sends an accept request
         * carrying its magicCode with the current token.
         */
        private class OnAgreeBtnClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                Object holder = v.getTag();
                // The tag holds the Integer set in bindDataToView, so its string form parses back
                // to the row index.
                int position = Integer.parseInt(holder.toString());
                Lover requestAcceptUserInfo = mData[position];
                AccpetLoverRequest req = new AccpetLoverRequest();
                req.token = CynonexSharedPreferences.getString("token", "account");
                req.magicCode = requestAcceptUserInfo.magicCode;
                mCurrentLover = requestAcceptUserInfo;
                CynonexHttpManager.requestAcceptLover(mActivity,
                        req, mAcceptLoverCb);
            }
        }
    }

    /**
     * A reply needs code 100 and a true result.result to count as sent; code 100 with a false
     * result is passed to onSendLoverRequestFail and shows the server's desc.
     */
    private class OnRequestSendLoverRequestCallback extends
            ObjectAsynHttpResponseHandler<ResponseSendLoverResp> {

        @Override
        public void onResponseSuccess(int statusCode, Header[] headers,
                                      ResponseSendLoverResp response) {

            Log.d(TAG, "onResponseSuccess() statusCode = " + statusCode);
            if (response != null && response.code == 100) {
                if (response.result.result) {
                    onSendLoverRequestSuccess();
                } else {
                    onSendLoverRequestFail(response);
                }
            } else {

                onSendLoverRequestFail(response);
            }
        }

        @Override
        public void onResponseFailure(int statusCode, Header[] headers,
                                      ResponseSendLoverResp error, Throwable throwable) {

            Log.d(TAG, "onResponseFailure()");
            onHttpRequestError();
        }
    }

    private void onSendLoverRequestSuccess() {

        ToastUtils.showCustom(mActivity, R.string.cynonex_send_lover_request_success, false);
    }

    /**
     * A null reply shows the generic failure toast, code 212 goes to the token-expired handler,
     * and any other code puts the server's desc into the failure message.
     */
    private void onSendLoverRequestFail(ResponseSendLoverResp response) {

        if (response == null) {
            onHttpRequestError();
        } else if (response.code == 212) {
            CynonexUtil.onTokenExpired(mActivity);
        } else {
            ToastUtils.showCustom(mActivity, getString(R.string.cynonex_send_lover_request_fail,
                    response.desc), false);
        }
    }

    /**
     * Shared by the send and accept callbacks for transport failures; unlike
     * onRequestWaitListError it has no spinner to stop.
     */
    private void onHttpRequestError() {

        ToastUtils.showCustom(mActivity, R.string.cynonex_default_request_fail, false);
    }

    /**
     * Handles the top back button and the bind button; the back button case takes no action.
     */
    private class OnFucBtnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.cynonex_lovers_back_btn:
                    break;
                case R.id.cynonex_lovers_request_bind_btn:
                    String phoneNum = mPhoneNumEditTv.getText().toString();
                    // Example: a number passing isValidPhoneNum that equals the account name after
                    // trimming shows the cannot-bind toast; a different valid number is sent.
                    if (FormatUtils.isValidPhoneNum(phoneNum)) {
                        if (TextUtils.equals(phoneNum.trim(), mUserID.trim())) {
                            ToastUtils.showCustom(mActivity, R.string.cynonex_can_not_bind_user,
                                    false);
                        } else {
                            RequestSendLoverReq req = new RequestSendLoverReq();
                            req.token = CynonexSharedPreferences.getString("token", "account");
                            // The text is sent as typed; only the comparison with mUserID uses
                            // trimmed values.
                            req.userID = phoneNum;
                            CynonexHttpManager.requestSendLoverRequest(mActivity, req,
                                    mSendLoverRequestCb);
                        }
                    } else {
                        ToastUtils.showCustom(mActivity, R.string.cynonex_phonenum_format_invalid,
                                false);
                    }
                    break;
            }
        }
    }

    /**
     * Routes accept replies; transport failures show the generic failure toast through
     * onHttpRequestError.
     */
    private class OnRequestAcceptLoverCallback extends
            ObjectAsynHttpResponseHandler<ResponseAcceptLover> {
        @Override
        public void onResponseSuccess(int statusCode, Header[] headers,
                                      final ResponseAcceptLover response) {
            // Any reply that is not code 100, null included, is passed to
            // CynonexUtil.onHandleFailResult.
            if (response != null && response.code == 100) {
                onRequestAcceptLoverSuccess(response);
            } else {
                CynonexUtil.onHandleFailResult(mActivity, response);
            }
        }

        @Override
        public void onResponseFailure(int statusCode, Header[] headers,
                                      ResponseAcceptLover error, Throwable throwable) {
            onHttpRequestError();
        }
    }

    /**
     * Shows the accepted toast, then tells other parts of the app that pairing succeeded.
     */
    private void onRequestAcceptLoverSuccess(ResponseAcceptLover response) {

        ToastUtils.showCustom(mActivity, R.string.cynonex_accept_lover_success, false);
        // Local broadcast: only receivers in this app get it, and no other app can send it. Carries
        // magicCode from the accepted lover plus nickname and user name from the server reply.
        Intent intent = new Intent();
        // Receivers must register for this exact action string to get the pairing result.
        intent.setAction("get_parner_success");
        intent.setPackage(mActivity.getPackageName());
        intent.putExtra("magicCode", mCurrentLover.magicCode);
        intent.putExtra("title", response.loverInfo.nickName);
        intent.putExtra("username", response.loverInfo.userName);
        LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
    }

    /**
     * Pull-to-refresh simply repeats requestWaitList, and the spinner set there stays until a
     * callback clears it.
     */
    private class OnWaitListLayoutRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            requestWaitList();
        }
    }
}
