/*
 * Checks for available app versions over HTTP and reports the outcome to one
 * OnCheckUpdateListener. checkUpdate first queues a start notification, then sends an asynchronous
 * POST. The response handler turns the JSON reply, the retry limit or an HTTP failure into either
 * a success message carrying VersionInfo objects or a failure message carrying a text.
 * handleNotifyMessage delivers each one to the listener, and each case skips a null listener.
 */
package com.cynonex.control.impl;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.cynonex.control.client.BaseModule;
import com.cynonex.control.common.VersionInfo;
import com.cynonex.control.controller.IUpdateModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.util.AsyncHttpUtil;
import com.cynonex.gwais.util.CheckNetworkUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateModule extends BaseModule implements IUpdateModule {

	private static final String TAG = "UpdateModule";
	private OnCheckUpdateListener mOnCheckUpdateListener = null;
	/**
	 * These are local routing tags. Start carries no payload, success carries a list of
	 * VersionInfo, and fail carries a String.
	 */
	private static final int NOTIFY_FLAG_CHECK_UPDATE_START = 0x01;
	private static final int NOTIFY_FLAG_CHECK_UPDATE_SUCCESS = 0x02;
	private static final int NOTIFY_FLAG_CHECK_UPDATE_FAIL = 0x03;

	public UpdateModule(Context context) {
		super(context);
	}

	@Override
	protected void handleNotifyMessage(Message msg) {
		switch (msg.what) {
		case NOTIFY_FLAG_CHECK_UPDATE_START:
			if (mOnCheckUpdateListener != null) {
				mOnCheckUpdateListener.onCheckUpdateStart();
			}
			break;
		case NOTIFY_FLAG_CHECK_UPDATE_SUCCESS:
			if (mOnCheckUpdateListener != null) {
				// The raw ArrayList cast matches the ArrayList built in onSuccess.
				mOnCheckUpdateListener.onCheckUpdateSuccess((ArrayList) msg.obj);
			}
			break;
		case NOTIFY_FLAG_CHECK_UPDATE_FAIL:
			if (mOnCheckUpdateListener != null) {
				mOnCheckUpdateListener.onCheckUpdateFail((String) msg.obj);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public int getModuleName() {
		return 5;
	}

	@Override
	public void checkUpdate() {
		// The start notification is queued before the request is issued, so the listener sees
		// onCheckUpdateStart ahead of any result.
		sendNotifyMessage(NOTIFY_FLAG_CHECK_UPDATE_START);

		// The request body is an empty JSON object, and the endpoint is fixed in code.
		JSONObject json = new JSONObject();
		final String url = "http://update.example:8181/xxb-web-gateway/rest/upgrade/getUpgradeInfo";
		AsyncHttpUtil.post(url, mContext, json, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
				Log.e(TAG, "success statusCode:" + statusCode + "data:" + new String(bytes));

				try {
					JSONObject jsonResp = new JSONObject(new String(bytes));
					// errCode and errDesc are both required, since getInt and getString throw
					// JSONException when a key is missing. That sends the fail flag with the
					// exception text, even when errCode would have been 100.
					int errCode = jsonResp.getInt("errCode");
					String errDesc = jsonResp.getString("errDesc");
					JSONArray datas = null;
					// datas is optional; when it is absent, a success delivers an empty list
					// rather than null.
					if (jsonResp.has("datas")) {
						datas = jsonResp.getJSONArray("datas");
					}

					Message msg = new Message();
					if (errCode == 100) {// 成功
						msg.what = NOTIFY_FLAG_CHECK_UPDATE_SUCCESS;
						List<VersionInfo> list = new ArrayList<VersionInfo>();
						if (datas != null) {
							for (int i = 0; i < datas.length(); i++) {
								list.add(new VersionInfo(datas.getJSONObject(i)));
							}
						}

						msg.obj = list;
						sendNotifyMessage(msg);
					} else {// 失败
						msg.what = NOTIFY_FLAG_CHECK_UPDATE_FAIL;
						msg.obj = errDesc;
						sendNotifyMessage(msg);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					Message failMsg = new Message();
					failMsg.what = NOTIFY_FLAG_CHECK_UPDATE_FAIL;
					failMsg.obj = e.getMessage();
					sendNotifyMessage(failMsg);
				}

			}

			@Override
			public void onRetry(int retryNo) {
				Log.e(TAG, "onRetry:" + retryNo);
				super.onRetry(retryNo);
				// On the second retry the handler forces a failure with status 0 and stops
				// AsyncHttpUtil. onFailure below then treats it like a timeout.
				if (retryNo == 2) {// 重试两次失败后，进入失败方法
					this.sendFailureMessage(0, null, null, null);
					AsyncHttpUtil.stop();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
				// Status 0 means no HTTP response arrived. The text is a timeout string resource
				// when a network is available and a fixed no-network text otherwise. Any other
				// status goes to sendHttpErrorMessage with the fail flag.
				if (statusCode == 0) {// 如果资源超时了，进入失败的方法，code为 0；
					Message msg = new Message();
					msg.what = NOTIFY_FLAG_CHECK_UPDATE_FAIL;
					if (CheckNetworkUtil.isNetworkAvailable(mContext)) {
						msg.obj = mContext.getResources().getString(R.string.request_timeout);
					} else {
						msg.obj = "目前没有网络哦";
					}
					sendNotifyMessage(msg);
				} else {
					sendHttpErrorMessage(NOTIFY_FLAG_CHECK_UPDATE_FAIL, statusCode);
				}
			}


		});
	}

	@Override
	public void setOnCheckUpdateListener(OnCheckUpdateListener listener) {
		mOnCheckUpdateListener = listener;
	}
}
