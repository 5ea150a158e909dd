/*
 * Lets the user send a bind request to another phone number and accept incoming requests from a
 * pulled list. The wait list is fetched on every onStart and on each pull-to-refresh, and each
 * result replaces the list's adapter. Three HTTP callback classes route responses: code 100 counts
 * as success, and anything else goes to a failure handler that sends code 212 to
 * CynonexUtil.onTokenExpired and shows a toast for the rest. Tapping a row's agree button stores
 * that Lover in mCurrentLover before the accept request, so the success handler can read its
 * magicCode and open ParnerPetActivity. The username and token come from the stored preferences.
 */
package com.cynonex.gwais.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.FormatUtils;
import com.cynonex.mobile.libcommon.utils.ToastUtils;
import com.cynonex.mobile.net.utils.ObjectAsynHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class CynonexLoversActivity extends CynonexBaseActivity {
    private static final String TAG = CynonexLoversActivity.class.getSimpleName();

    private View mBackBtn;
    private EditText mPhoneNumEditTv;
    private View mRequestBindBtn;
    private ListView mRequestBindUsersLv;
    private SwipeRefreshLayout mRequestBindUsersLayout;

    private RequestBindUsersAdapter mAdapter;
    private OnFucBtnClickListener mFucBtnCLickListener = new OnFucBtnClickListener();
    private OnRequestAcceptLoverCallback mAcceptLoverCb = new OnRequestAcceptLoverCallback();
    private OnRequestLoverWaitListCallback mLoverWaitListCb = new OnRequestLoverWaitListCallback();
    private OnRequestSendLoverRequestCallback mSendLoverRequestCb = new OnRequestSendLoverRequestCallback();
    private OnWaitListLayoutRefreshListener mRefreshingListener = new OnWaitListLayoutRefreshListener();

    /**
     * Holds the stored username; the bind button uses it to refuse a request to the user's own
     * number.
     */
    private String mUserID;

    /**
     * Set by the row's agree click just before the accept request, and read in
     * onRequestAcceptLoverSuccess; it holds the row tapped most recently.
     */
    private Lover mCurrentLover;

    /**
     * Stays false until the first successful load, so only later loads show the refresh toast. For
     * example, the load from onStart shows no toast and sets the flag; a pull-to-refresh
     * afterwards shows cynonex_refresh_success.
     */
    private boolean mIsInitWaitList = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initUI();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each start, including a return from another screen, so the list is reloaded
        // every time the screen becomes visible.
        requestWaitList();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_cynonex_lovers_topbar;
    }

    @Override
    protected int onSetContentView() {
        return R.layout.activity_cynonex_lovers_content;
    }

    @Override
    protected int onSetTopBarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    private void init() {
        mUserID = CynonexSharedPreferences.getString("username", "account");
    }

    private void initUI() {
        mBackBtn = findViewById(R.id.cynonex_lovers_back_btn);
        mBackBtn.setOnClickListener(mFucBtnCLickListener);
        mPhoneNumEditTv = (EditText) findViewById(R.id.cynonex_lovers_phone_num_edittv);
        mRequestBindUsersLv = (ListView) findViewById(R.id.cynonex_lovers_request_bind_lv);
        mRequestBindBtn = findViewById(R.id.cynonex_lovers_request_bind_btn);
        mRequestBindBtn.setOnClickListener(mFucBtnCLickListener);

        mRequestBindUsersLayout = (SwipeRefreshLayout) findViewById(R.id.cynonex_lovers_request_bind_layout);

        mRequestBindUsersLayout.setOnRefreshListener(mRefreshingListener);
    }

    private void requestWaitList() {
        RequestLoverWaitList req = new RequestLoverWaitList();
        req.token = CynonexSharedPreferences.getString("token", "account");
        CynonexHttpManager.requestLoverWaitList(this, req, mLoverWaitListCb);

        // The spinner turns on once the request is queued; the response handlers turn it off.
        mRequestBindUsersLayout.setRefreshing(true);
    }

    private void onRequestWaitListSuccess(ResponseLoverWaitList resp) {
        // Each response builds a fresh adapter rather than updating the old one; a null lovers
        // array yields an empty list through getCount.
        mAdapter = new RequestBindUsersAdapter(resp.lovers);
        mRequestBindUsersLv.setAdapter(mAdapter);
        mRequestBindUsersLayout.setRefreshing(false);
        if (mIsInitWaitList) {
            ToastUtils.showCustom(this, R.string.cynonex_refresh_success, false);
        } else {
            mIsInitWaitList = true;
        }
    }

    private void onRequestWaitListFail(ResponseLoverWaitList failResp) {
        // A null response, for example one with no parsed body, is treated as a generic request
        // error.
        if (failResp == null) {
            onRequestWaitListError();
        } else if (failResp.code == 212) {
            CynonexUtil.onTokenExpired(this);
        } else {
            ToastUtils.showCustom(this, failResp.desc, false);
            mRequestBindUsersLayout.setRefreshing(false);
        }
    }

    private void onRequestWaitListError() {
        ToastUtils.showCustom(this, R.string.cynonex_default_request_fail, false);
        mRequestBindUsersLayout.setRefreshing(false);
    }

    private void onSendLoverRequestSuccess() {
        ToastUtils.showCustom(this, R.string.cynonex_send_lover_request_success, false);
    }

    private void onSendLoverRequestFail(ResponseSendLoverResp failResp) {
        if (failResp == null) {
            onHttpRequestError();
        } else if (failResp.code == 212) {
            CynonexUtil.onTokenExpired(this);
        } else {
            // The detail in the message is result.message when a result object is present,
            // otherwise desc. For example, a reply with code 100, result.result false and
            // result.message "m" shows the fail text with "m".
            ToastUtils.showCustom(this, getString(R.string.cynonex_send_lover_request_fail,
                    failResp.result == null ? failResp.desc : failResp.result.message), false);
        }
    }

    private void onHttpRequestError() {
        ToastUtils.showCustom(this, R.string.cynonex_default_request_fail, false);
    }

    private void onRequestAcceptLoverSuccess(ResponseAcceptLover resp) {
        ToastUtils.showCustom(this, R.string.cynonex_accept_lover_success, false);
        // finish does not end this method, so the rest still runs and starts the partner screen
        // while this one closes.
        finish();
        Intent intent = new Intent();

        // The magicCode comes from the tapped row, while the nickname and username come from the
        // server's loverInfo.
        intent.putExtra("magicCode", mCurrentLover.magicCode);
        intent.putExtra("title", resp.loverInfo.nickName);
        intent.putExtra("username", resp.loverInfo.userName);

        intent.setClass(this, ParnerPetActivity.class);
        startActivity(intent);
    }

    private class OnRequestSendLoverRequestCallback extends ObjectAsynHttpResponseHandler<ResponseSendLoverResp> {

        @Override
        public void onResponseSuccess(int i, Header[] headers, ResponseSendLoverResp resp) {
            Log.d(TAG, "onResponseSuccess() statusCode = " + i);

            // Success requires both code 100 and result.result true. Code 100 with a null or false
            // result goes to the fail handler, as does any other code.
            if (resp != null && resp.code == 100) {
                if (resp.result != null && resp.result.result) {
                    onSendLoverRequestSuccess();
                } else {
                    onSendLoverRequestFail(resp);
                }
            } else {
                onSendLoverRequestFail(resp);
            }
        }

        @Override
        public void onResponseFailure(int i, Header[] headers, ResponseSendLoverResp resp, Throwable throwable) {
            Log.d(TAG, "onResponseFailure()");
            onHttpRequestError();
        }
    }

    private class OnRequestAcceptLoverCallback extends ObjectAsynHttpResponseHandler<ResponseAcceptLover> {

        @Override
        public void onResponseSuccess(int i, Header[] headers, ResponseAcceptLover resp) {
            if (resp != null && resp.code == 100) {
                onRequestAcceptLoverSuccess(resp);
            } else {
                // Non-100 replies, including a null one, are passed to
                // CynonexUtil.onHandleFailResult.
                CynonexUtil.onHandleFailResult(CynonexLoversActivity.this, resp);
            }
        }

        @Override
        public void onResponseFailure(int i, Header[] headers, ResponseAcceptLover resp, Throwable throwable) {
            onHttpRequestError();
        }
    }

    private class OnRequestLoverWaitListCallback extends ObjectAsynHttpResponseHandler<ResponseLoverWaitList> {

        @Override
        public void onResponseSuccess(int i, Header[] headers, ResponseLoverWaitList resp) {
            if (resp != null && resp.code == 100) {
                onRequestWaitListSuccess(resp);
            } else {
                onRequestWaitListFail(resp);
            }
        }

        @Override
        public void onResponseFailure(int i, Header[] headers, ResponseLoverWaitList resp, Throwable throwable) {
            onRequestWaitListError();
        }
    }

    private class OnFucBtnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cynonex_lovers_back_btn:
                    finish();
                    break;
                case R.id.cynonex_lovers_request_bind_btn:
                    String phoneNum = mPhoneNumEditTv.getText().toString();
                    // The format is validated first; only a valid number is then compared,
                    // trimmed, against the user's own ID, and a request is sent only when the two
                    // differ.
                    boolean isPhoneNumOK = FormatUtils.isValidPhoneNum(phoneNum);
                    if (isPhoneNumOK) {
                        if (TextUtils.equals(phoneNum.trim(), mUserID.trim())) { // 不可以和自己绑定= =
                            ToastUtils.showCustom(CynonexLoversActivity.this, R.string.cynonex_can_not_bind_user, false);
                        } else {
                            RequestSendLoverReq req = new RequestSendLoverReq();
                            req.token = CynonexSharedPreferences.getString("token", "account");
                            req.userID = phoneNum;
                            CynonexHttpManager.requestSendLoverRequest(CynonexLoversActivity.this, req, mSendLoverRequestCb);
                        }
                    } else {
                        ToastUtils.showCustom(CynonexLoversActivity.this, R.string.cynonex_phonenum_format_invalid, false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private class RequestBindUsersAdapter extends BaseAdapter {
        private Lover[] mData;
        private OnAgreeBtnClickListener mAgreeBtnClickListener = new OnAgreeBtnClickListener();

        public RequestBindUsersAdapter(Lover[] data) {
            mData = data;
        }

        @Override
        public int getCount() {
            // Null data reports zero rows, so getView is never asked to index a null array.
            return mData == null ? 0 : mData.length;
        }

        @Override
        public Object getItem(int position) {
            return mData == null ? null : mData[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Views are inflated only for new rows. The holder caches the child views in the
                // row's tag, and the shared agree listener is attached once, because it reads the
                // position from the button's tag rather than from a captured value.
                convertView = LayoutInflater.from(CynonexLoversActivity.this.getApplication()).inflate(R.layout.layout_item_request_bind, parent, false);
                RequestBindUsersItemHolder holder = new RequestBindUsersItemHolder();
                holder.bindInfoTv = (TextView) convertView.findViewById(R.id.cynonex_item_bind_info_tv);
                holder.bindedTv = (TextView) convertView.findViewById(R.id.cynonex_item_binded_tv);
                holder.requestBindBtn = (Button) convertView.findViewById(R.id.cynonex_item_request_bind_btn);

                holder.requestBindBtn.setOnClickListener(mAgreeBtnClickListener);

                convertView.setTag(holder);
            }

            bindDataToView((RequestBindUsersItemHolder) convertView.getTag(), mData[position], position);

            return convertView;
        }

        private void bindDataToView(RequestBindUsersItemHolder holder, Lover lover, int position) {
            if (lover != null) {
                holder.bindInfoTv.setText(getString(R.string.cynonex_another_request_bind, lover.relationshipID));
                // The row position is stored on the button so the shared agree listener can find
                // which Lover was tapped.
                holder.requestBindBtn.setTag(Integer.valueOf(position));

                int bindStatus = lover.relationshipStatus;

                // Status 10 shows the agree button and hides the bound label, and status 15 does
                // the opposite. Any other value leaves the row's previous visibility unchanged.
                switch (bindStatus) {
                    case 10:
                        holder.bindedTv.setVisibility(View.GONE);
                        holder.requestBindBtn.setVisibility(View.VISIBLE);
                        break;
                    case 15:
                        holder.bindedTv.setVisibility(View.VISIBLE);
                        holder.requestBindBtn.setVisibility(View.GONE);
                        break;
                }
            }
        }

        private class OnAgreeBtnClickListener implements View.OnClickListener {

            @Override
            public void onClick(View view) {
                // The Integer tag set in bindDataToView is turned back into an index into mData.
                int position = Integer.parseInt(view.getTag().toString());
                Lover clickLover = mData[position];

                AccpetLoverRequest req = new AccpetLoverRequest();
                req.token = CynonexSharedPreferences.getString("token", "account");
                req.magicCode = clickLover.magicCode;

                mCurrentLover = clickLover;

                CynonexHttpManager.requestAcceptLover(CynonexLoversActivity.this, req, mAcceptLoverCb);
            }
        }
    }

    /**
     * Caches one row's child views so getView need not call findViewById when a row is reused.
     */
    private static class RequestBindUsersItemHolder {
        public TextView bindInfoTv;
        public TextView bindedTv;
        public Button requestBindBtn;
    }

    /**
     * A pull-to-refresh repeats the same wait-list request that onStart makes.
     */
    private class OnWaitListLayoutRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            requestWaitList();
        }
    }
}
