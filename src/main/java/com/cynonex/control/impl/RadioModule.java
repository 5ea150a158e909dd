/*
 * Wraps five gateway HTTP calls and reports each through its own listener: the received message
 * list, a reply, sending a broadcast, the broadcast history and a QiNiu token fetch. Every public
 * request posts a START flag first. It then builds a JSON body around the stored token and posts
 * it with AsyncHttpUtil. The response handler turns errCode 100 into a SUCCESS flag. Any other
 * errCode, or a transport failure, becomes a FAIL flag that carries a code and a text. All flags
 * go out through sendNotifyMessage, and handleNotifyMessage decodes the same values and casts
 * msg.obj to what each listener expects.
 */
package com.cynonex.control.impl;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.cynonex.control.client.BaseModule;
import com.cynonex.control.controller.IRadioModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.util.AsyncHttpUtil;
import com.cynonex.gwais.util.CheckNetworkUtil;
import com.cynonex.gwais.util.CynonexSharedPreferences;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class RadioModule extends BaseModule implements IRadioModule {

	private static final String TAG = "RadioModule";
	
	/**
	 * There are three flags per operation (START, SUCCESS and FAIL), numbered 1 to 15.
	 * handleNotifyMessage depends on every value being distinct, so a new operation needs three
	 * new unused numbers.
	 */
	private static final int NOTIFY_FLAG_REQUEST_RECV_MESSAGE_START = 1;
	private static final int NOTIFY_FLAG_REQUEST_RECV_MESSAGE_SUCCESS = 2;
	private static final int NOTIFY_FLAG_REQUEST_RECV_MESSAGE_FAIL = 3;
	private static final int NOTIFY_FLAG_REPLY_MESSAGE_START = 4;
	private static final int NOTIFY_FLAG_REPLY_MESSAGE_SUCCESS = 5;
	private static final int NOTIFY_FLAG_REPLY_MESSAGE_FAIL = 6;
	private static final int NOTIFY_FLAG_MASTER_SEND_BROADCAST_START = 7;
	private static final int NOTIFY_FLAG_MASTER_SEND_BROADCAST_SUCCESS = 8;
	private static final int NOTIFY_FLAG_MASTER_SEND_BROADCAST_FAIL = 9;
	private static final int NOTIFY_FLAG_REQUEST_HISTORY_BROADCAST_START = 10;
	private static final int NOTIFY_FLAG_REQUEST_HISTORY_BROADCAST_SUCCESS = 11;
	private static final int NOTIFY_FLAG_REQUEST_HISTORY_BROADCAST_FAIL = 12;
	private static final int NOTIFY_FLAG_REQUEST_QINIU_TOKEN_START = 13;
	private static final int NOTIFY_FLAG_REQUEST_QINIU_TOKEN_SUCCESS = 14;
	private static final int NOTIFY_FLAG_REQUEST_QINIU_TOKEN_FAIL = 15;
	
	/**
	 * Each operation has one listener slot, which stays null until its setter runs.
	 * handleNotifyMessage drops any flag whose slot is null, so a callback due before registration
	 * is lost rather than queued.
	 */
	private OnRequestRecvMessageListListener mOnRequestRecvMessageListListener = null;
	private OnReplyMessageListener mOnReplyMessageListener = null;
	private OnMasterSendBroadcastListner mOnMasterSendBroadcastListner = null;
	private OnRequestHistoryBroadcastListener mOnRequestHistoryBroadcastListener = null;
	private OnRequestQiNiuTokenListener mOnRequestQiNiuTokenListener = null;
	
	public RadioModule(Context context) {
		super(context);
	}

	/**
	 * Returns the fixed value 9; SkillModule returns 7.
	 */
	@Override
	public int getModuleName() {
		return 9;
	}
	
	@Override
	protected void handleNotifyMessage(Message msg) {
		// Each cast of msg.obj must match what the response handler stored. List and history
		// SUCCESS carry a JSONObject, reply SUCCESS carries a Boolean, and token SUCCESS carries a
		// String that may be null. Every FAIL carries errDesc or a failure text, with the numeric
		// code in arg1. Broadcast SUCCESS carries nothing.
		switch (msg.what) {
		case NOTIFY_FLAG_REQUEST_RECV_MESSAGE_START:
			if (mOnRequestRecvMessageListListener != null) {
				mOnRequestRecvMessageListListener.onRequestRecvMessageListStart();
			}
			break;
		case NOTIFY_FLAG_REQUEST_RECV_MESSAGE_SUCCESS:
			if (mOnRequestRecvMessageListListener != null) {
				mOnRequestRecvMessageListListener.onRequestRecvMessageListSuccess((JSONObject) msg.obj);
			}
			break;
		case NOTIFY_FLAG_REQUEST_RECV_MESSAGE_FAIL:
			if (mOnRequestRecvMessageListListener != null) {
				mOnRequestRecvMessageListListener.onRequestRecvMessageListFail(msg.arg1, (String) msg.obj);
			}
			break;
		case NOTIFY_FLAG_REPLY_MESSAGE_START:
			if (mOnReplyMessageListener != null) {
				mOnReplyMessageListener.onReplyMessageStart();
			}
			break;
		case NOTIFY_FLAG_REPLY_MESSAGE_SUCCESS:
			if (mOnReplyMessageListener != null) {
				mOnReplyMessageListener.onReplyMessageSuccess((Boolean) msg.obj);
			}
			break;
		case NOTIFY_FLAG_REPLY_MESSAGE_FAIL:
			if (mOnReplyMessageListener != null) {
				mOnReplyMessageListener.onReplyMessageFail(msg.arg1, (String) msg.obj);
			}
			break;
		case NOTIFY_FLAG_MASTER_SEND_BROADCAST_START:
			if (mOnMasterSendBroadcastListner != null) {
				mOnMasterSendBroadcastListner.onMasterSendBroadcastStart();
			}
			break;
		case NOTIFY_FLAG_MASTER_SEND_BROADCAST_SUCCESS:
			if (mOnMasterSendBroadcastListner != null) {
				mOnMasterSendBroadcastListner.onMasterSendBroadcastSuccess();
			}
			break;
		case NOTIFY_FLAG_MASTER_SEND_BROADCAST_FAIL:
			if (mOnMasterSendBroadcastListner != null) {
				mOnMasterSendBroadcastListner.onMasterSendBroadcastFail(msg.arg1, (String) msg.obj);
			}
			break;
		case NOTIFY_FLAG_REQUEST_HISTORY_BROADCAST_START:
			if (mOnRequestHistoryBroadcastListener != null) {
				mOnRequestHistoryBroadcastListener.onRequestHistoryBroadcastStart();
			}
			break;
		case NOTIFY_FLAG_REQUEST_HISTORY_BROADCAST_SUCCESS:
			if (mOnRequestHistoryBroadcastListener != null) {
				mOnRequestHistoryBroadcastListener.onRequestHistoryBroadcastSuccess((JSONObject) msg.obj);
			}
			break;
		case NOTIFY_FLAG_REQUEST_HISTORY_BROADCAST_FAIL:
			if (mOnRequestHistoryBroadcastListener != null) {
				mOnRequestHistoryBroadcastListener.onRequestHistoryBroadcastFail(msg.arg1, (String) msg.obj);
			}
			break;
		case NOTIFY_FLAG_REQUEST_QINIU_TOKEN_START:
			if (mOnRequestQiNiuTokenListener != null) {
				mOnRequestQiNiuTokenListener.onRequestQiNiuTokenStart();
			}
			break;
		case NOTIFY_FLAG_REQUEST_QINIU_TOKEN_SUCCESS:
			if (mOnRequestQiNiuTokenListener != null) {
				mOnRequestQiNiuTokenListener.onRequestQiNiuTokenSuccess((String) msg.obj);
			}
			break;
		case NOTIFY_FLAG_REQUEST_QINIU_TOKEN_FAIL:
			if (mOnRequestQiNiuTokenListener != null) {
				mOnRequestQiNiuTokenListener.onRequestQiNiuTokenFail(msg.arg1, (String) msg.obj);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Fetches one page of received messages. pageSize and pageIndex are forwarded unchanged, with
	 * no range check here.
	 */
	@Override
	public void requestRecvMessageList(int pageSize, int pageIndex, boolean hasIds, String ids) {
		try {
			// START is posted before the request is queued, so the listener's start callback comes
			// ahead of this call's SUCCESS or FAIL.
			sendNotifyMessage(NOTIFY_FLAG_REQUEST_RECV_MESSAGE_START);
			
			// 获取保存的token
			String mTokenValue = CynonexSharedPreferences.getString("token", "account");
			// 请求参数
			JSONObject requestParams = new JSONObject();
			requestParams.put("token", mTokenValue);
			requestParams.put("pageIndex", pageIndex);
			requestParams.put("pageSize", pageSize);
			// The ids key is always present in the body. When hasIds is false, the supplied ids is
			// ignored and an empty string is sent instead; for example, hasIds=false with
			// ids="3,7" sends "ids":"".
			if(hasIds){
				requestParams.put("ids", ids);
			}else {
				requestParams.put("ids", "");
			}
			
			// 请求地址
			String requestUrl = "http://gateway.example:8181/xxb-web-gateway/rest/fans/updateMessageInfo";
			
			// A new anonymous handler is created per call, so overlapping requests each get their
			// own callbacks. They all report into the same listener field, though.
			AsyncHttpUtil.post(requestUrl, mContext, requestParams, new AsyncHttpResponseHandler() {
				
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] data) {
					Log.d(TAG, "success statusCode:" + statusCode + "data:"+new String(data));
					
					String str_result = new String(data);
					
					try {
						// 接口统一返回参数
						JSONObject jsonResult = new JSONObject(str_result);
						// errCode and errDesc are both required. If either is missing, or errCode
						// is not numeric, the JSONException is caught below and only printed, so
						// neither SUCCESS nor FAIL is posted for this request.
						int status_code = jsonResult.getInt("errCode");
						String status_desc = jsonResult.getString("errDesc");
						// When datas is missing, an empty JSONObject takes its place, so the
						// success listener never receives null here.
						JSONObject json_dats = new JSONObject();
						if (jsonResult.has("datas")) {
							json_dats = jsonResult.getJSONObject("datas");
						}
						
						Message msg = new Message();
						// Only errCode 100 counts as success. For example, errCode 100 posts
						// SUCCESS with datas as msg.obj, while errCode 201 posts FAIL with
						// arg1=201 and errDesc as the text.
						if (status_code == 100) {
							msg.what = NOTIFY_FLAG_REQUEST_RECV_MESSAGE_SUCCESS;
							msg.obj = json_dats;
							sendNotifyMessage(msg);
						} else {
							msg.what = NOTIFY_FLAG_REQUEST_RECV_MESSAGE_FAIL;
							msg.arg1 = status_code;
							msg.obj = status_desc;
							sendNotifyMessage(msg);
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
				
				// On the second retry, sendFailureMessage(0, null, null, null) has the library
				// deliver onFailure with status 0, so the listener gets the no-network or timeout
				// FAIL. AsyncHttpUtil.stop() is called right after.
				@Override
				public void onRetry(int retryNo) {
					super.onRetry(retryNo);
					if(retryNo == 2){
				        sendFailureMessage(0, null, null, null);
				        AsyncHttpUtil.stop();
			        }
				};
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] errData, Throwable arg3) {
					// Status 0 means no HTTP response was received, and this includes the forced
					// failure from onRetry. The text then depends on connectivity at this moment:
					// the hard-coded no-network string when offline, otherwise the request_timeout
					// resource. arg1 is 0 in both cases.
					if(statusCode == 0){
						Message msg = new Message();
						msg.what = NOTIFY_FLAG_REQUEST_RECV_MESSAGE_FAIL;
						msg.arg1 = 0;
						if(!CheckNetworkUtil.isNetworkAvailable(mContext)){
							msg.obj = "目前没有网络哦";
						}else{
							msg.obj = mContext.getResources().getString(R.string.request_timeout);
						}
						sendNotifyMessage(msg);
					}else{
						// Any real HTTP status, for example 500, is passed to sendHttpErrorMessage
						// together with this operation's FAIL flag.
						sendHttpErrorMessage(NOTIFY_FLAG_REQUEST_RECV_MESSAGE_FAIL, statusCode);
					}
				}
			});
			
		} catch (JSONException e) {
			// This is reached only if building the request body fails; no FAIL flag is posted
			// then.
			e.printStackTrace();
		}
	}

	/**
	 * Replaces any earlier listener, and passing null silences these callbacks.
	 */
	@Override
	public void setOnRequestRecvMessageListListener(
			OnRequestRecvMessageListListener listener) {
		this.mOnRequestRecvMessageListListener = listener;
	}

	/**
	 * Sends a reply addressed by magicCode, with content and duration. The success callback gets
	 * the Boolean found at datas.result.
	 */
	@Override
	public void replyMessage(String magicCode, String content, int duration) {
		try {
			sendNotifyMessage(NOTIFY_FLAG_REPLY_MESSAGE_START);
			
			// 获取保存的token
			String mTokenValue = CynonexSharedPreferences.getString("token", "account");
			// 请求参数
			JSONObject requestParams = new JSONObject();
			requestParams.put("token", mTokenValue);
			requestParams.put("magicCode", magicCode);
			requestParams.put("content", content);
			requestParams.put("duration", duration);
			
			// 请求地址
			String requestUrl = "http://gateway.example:8181/xxb-web-gateway/rest/fans/replyMsg";
			
			AsyncHttpUtil.post(requestUrl, mContext, requestParams, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] data) {
					Log.d(TAG, "success statusCode:" + statusCode + "data:"+new String(data));
					
					String str_result = new String(data);
					
					try {
						// 接口统一返回参数
						JSONObject jsonResult = new JSONObject(str_result);
						int status_code = jsonResult.getInt("errCode");
						String status_desc = jsonResult.getString("errDesc");
						JSONObject json_dats = new JSONObject();
						if (jsonResult.has("datas")) {
							json_dats = jsonResult.getJSONObject("datas");
						}
						
						Message msg = new Message();
						if (status_code == 100) {
							msg.what = NOTIFY_FLAG_REPLY_MESSAGE_SUCCESS;
							// getBoolean throws when datas, or its result key, is missing, because
							// a missing datas became an empty object. The catch only prints, so
							// the listener sees START with no SUCCESS or FAIL after it.
							msg.obj = json_dats.getBoolean("result");
							sendNotifyMessage(msg);
						} else {
							msg.what = NOTIFY_FLAG_REPLY_MESSAGE_FAIL;
							msg.arg1 = status_code;
							msg.obj = status_desc;
							sendNotifyMessage(msg);
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
				
				@Override
				public void onRetry(int retryNo) {
					super.onRetry(retryNo);
					if(retryNo == 2){
				        sendFailureMessage(0, null, null, null);
				        AsyncHttpUtil.stop();
			        }
				};
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] errData, Throwable arg3) {
					// Same status-0 split as the list request: a no-network text when offline, the
					// timeout resource otherwise.
					if(statusCode == 0){
						Message msg = new Message();
						msg.what = NOTIFY_FLAG_REPLY_MESSAGE_FAIL;
						msg.arg1 = 0;
						if(!CheckNetworkUtil.isNetworkAvailable(mContext)){
							msg.obj = "目前没有网络哦";
						}else{
							msg.obj = mContext.getResources().getString(R.string.request_timeout);
						}
						sendNotifyMessage(msg);
					}else{
						sendHttpErrorMessage(NOTIFY_FLAG_REPLY_MESSAGE_FAIL, statusCode);
					}
				}
			});
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setOnReplyMessageListener(OnReplyMessageListener listner) {
		this.mOnReplyMessageListener = listner;
	}

	/**
	 * Posts a broadcast with content and duration. Success has no payload, so datas is never read
	 * here.
	 */
	@Override
	public void masterSendBroadcast(String content, int duration) {
		try {
			sendNotifyMessage(NOTIFY_FLAG_MASTER_SEND_BROADCAST_START);
			
			// 获取保存的token
			String mTokenValue = CynonexSharedPreferences.getString("token", "account");
			// 请求参数
			JSONObject requestParams = new JSONObject();
			requestParams.put("token", mTokenValue);
			requestParams.put("content", content);
			requestParams.put("duration", duration);
			
			// 请求地址
			String requestUrl = "http://gateway.example:8181/xxb-web-gateway/rest/fans/sendBroadcast";
			
			AsyncHttpUtil.post(requestUrl, mContext, requestParams, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] data) {
					Log.d(TAG, "success statusCode:" + statusCode + "data:"+new String(data));
					
					String str_result = new String(data);
					
					try {
						// 接口统一返回参数
						JSONObject jsonResult = new JSONObject(str_result);
						int status_code = jsonResult.getInt("errCode");
						String status_desc = jsonResult.getString("errDesc");
						
						Message msg = new Message();
						if (status_code == 100) {
							msg.what = NOTIFY_FLAG_MASTER_SEND_BROADCAST_SUCCESS;
							// msg.obj stays null because onMasterSendBroadcastSuccess takes no
							// arguments. A missing errCode or errDesc still ends in the catch with
							// no flag posted.
							sendNotifyMessage(msg);
						} else {
							msg.what = NOTIFY_FLAG_MASTER_SEND_BROADCAST_FAIL;
							msg.arg1 = status_code;
							msg.obj = status_desc;
							sendNotifyMessage(msg);
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
				
				@Override
				public void onRetry(int retryNo) {
					super.onRetry(retryNo);
					if(retryNo == 2){
				        sendFailureMessage(0, null, null, null);
				        AsyncHttpUtil.stop();
			        }
				};
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] errData, Throwable arg3) {
					if(statusCode == 0){
						Message msg = new Message();
						msg.what = NOTIFY_FLAG_MASTER_SEND_BROADCAST_FAIL;
						msg.arg1 = 0;
						if(!CheckNetworkUtil.isNetworkAvailable(mContext)){
							msg.obj = "目前没有网络哦";
						}else{
							msg.obj = mContext.getResources().getString(R.string.request_timeout);
						}
						sendNotifyMessage(msg);
					}else{
						sendHttpErrorMessage(NOTIFY_FLAG_MASTER_SEND_BROADCAST_FAIL, statusCode);
					}
				}
			});
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setOnMasterSendBroadcastListner(
			OnMasterSendBroadcastListner listener) {
		this.mOnMasterSendBroadcastListner = listener;
	}

	/**
	 * Same paging body as requestRecvMessageList but without ids. On success, datas is forwarded
	 * as a JSONObject, or as an empty one when it is absent.
	 */
	@Override
	public void requestHistoryBroadcast(int pageSize, int pageIndex) {
		try {
			sendNotifyMessage(NOTIFY_FLAG_REQUEST_HISTORY_BROADCAST_START);
			
			// 获取保存的token
			String mTokenValue = CynonexSharedPreferences.getString("token", "account");
			// 请求参数
			JSONObject requestParams = new JSONObject();
			requestParams.put("token", mTokenValue);
			requestParams.put("pageIndex", pageIndex);
			requestParams.put("pageSize", pageSize);
			
			// 请求地址
			String requestUrl = "http://gateway.example:8181/xxb-web-gateway/rest/fans/listBroadcast";
			
			AsyncHttpUtil.post(requestUrl, mContext, requestParams, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] data) {
					Log.d(TAG, "success statusCode:" + statusCode + "data:"+new String(data));
					
					String str_result = new String(data);
					
					try {
						// 接口统一返回参数
						JSONObject jsonResult = new JSONObject(str_result);
						int status_code = jsonResult.getInt("errCode");
						String status_desc = jsonResult.getString("errDesc");
						JSONObject json_dats = new JSONObject();
						if (jsonResult.has("datas")) {
							json_dats = jsonResult.getJSONObject("datas");
						}
						
						Message msg = new Message();
						// Like the other handlers, only errCode 100 leads to SUCCESS, and every
						// other code is reported as FAIL with its errDesc.
						if (status_code == 100) {
							msg.what = NOTIFY_FLAG_REQUEST_HISTORY_BROADCAST_SUCCESS;
							msg.obj = json_dats;
							sendNotifyMessage(msg);
						} else {
							msg.what = NOTIFY_FLAG_REQUEST_HISTORY_BROADCAST_FAIL;
							msg.arg1 = status_code;
							msg.obj = status_desc;
							sendNotifyMessage(msg);
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
				
				@Override
				public void onRetry(int retryNo) {
					super.onRetry(retryNo);
					if(retryNo == 2){
				        sendFailureMessage(0, null, null, null);
				        AsyncHttpUtil.stop();
			        }
				};
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] errData, Throwable arg3) {
					if(statusCode == 0){
						Message msg = new Message();
						msg.what = NOTIFY_FLAG_REQUEST_HISTORY_BROADCAST_FAIL;
						msg.arg1 = 0;
						if(!CheckNetworkUtil.isNetworkAvailable(mContext)){
							msg.obj = "目前没有网络哦";
						}else{
							msg.obj = mContext.getResources().getString(R.string.request_timeout);
						}
						sendNotifyMessage(msg);
					}else{
						sendHttpErrorMessage(NOTIFY_FLAG_REQUEST_HISTORY_BROADCAST_FAIL, statusCode);
					}
				}
			});
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setOnRequestHistoryBroadcastListener(
			OnRequestHistoryBroadcastListener listener) {
		this.mOnRequestHistoryBroadcastListener = listener;
	}

	/**
	 * Requests a token with only the stored session token in the body. On success it yields the
	 * string at datas.msg.
	 */
	@Override
	public void requestQiNiuToken() {
		try {
			// START precedes everything else, as in the other requests.
			sendNotifyMessage(NOTIFY_FLAG_REQUEST_QINIU_TOKEN_START);
			
			// 获取保存的token
			String mTokenValue = CynonexSharedPreferences.getString("token", "account");
			// 请求参数
			JSONObject requestParams = new JSONObject();
			requestParams.put("token", mTokenValue);
			
			// 请求地址
			String requestUrl = "http://gateway.example:8181/xxb-web-gateway/rest/system/qnToken";
			
			AsyncHttpUtil.post(requestUrl, mContext, requestParams, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] data) {
					// the response carries an upload token, so only the status is logged
					Log.d(TAG, "success statusCode:" + statusCode);
					
					String str_result = new String(data);
					
					try {
						// 接口统一返回参数
						JSONObject jsonResult = new JSONObject(str_result);
						int status_code = jsonResult.getInt("errCode");
						String status_desc = jsonResult.getString("errDesc");
						JSONObject json_dats = new JSONObject();
						if (jsonResult.has("datas")) {
							json_dats = jsonResult.getJSONObject("datas");
						}
						
						Message msg = new Message();
						if (status_code == 100) {
							msg.what = NOTIFY_FLAG_REQUEST_QINIU_TOKEN_SUCCESS;
							// If datas has no msg key, msg.obj stays null and
							// onRequestQiNiuTokenSuccess receives null rather than a FAIL.
							if(json_dats.has("msg")){
								msg.obj =  json_dats.getString("msg");
							}
							sendNotifyMessage(msg);
						} else {
							msg.what = NOTIFY_FLAG_REQUEST_QINIU_TOKEN_FAIL;
							msg.arg1 = status_code;
							msg.obj = status_desc;
							sendNotifyMessage(msg);
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
				
				@Override
				public void onRetry(int retryNo) {
					super.onRetry(retryNo);
					// Same second-retry cutoff as the other requests, which ends in onFailure with
					// status 0.
					if(retryNo == 2){
				        sendFailureMessage(0, null, null, null);
				        AsyncHttpUtil.stop();
			        }
				};
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] errData, Throwable arg3) {
					// Offline gives the no-network text, otherwise the timeout resource; a real
					// HTTP status goes to sendHttpErrorMessage.
					if(statusCode == 0){
						Message msg = new Message();
						msg.what = NOTIFY_FLAG_REQUEST_QINIU_TOKEN_FAIL;
						msg.arg1 = 0;
						if(!CheckNetworkUtil.isNetworkAvailable(mContext)){
							msg.obj = "目前没有网络哦";
						}else{
							msg.obj = mContext.getResources().getString(R.string.request_timeout);
						}
						sendNotifyMessage(msg);
					}else{
						sendHttpErrorMessage(NOTIFY_FLAG_REQUEST_QINIU_TOKEN_FAIL, statusCode);
					}
				}
			});
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setOnRequestQiNiuTokenListener(
			OnRequestQiNiuTokenListener listener) {
		this.mOnRequestQiNiuTokenListener = listener;
	}
	
}
