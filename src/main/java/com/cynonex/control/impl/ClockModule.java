/*
 * Manages alarm clocks kept on a remote gateway. Add, modify, delete and query each send a JSON
 * body with the saved account token in an asynchronous HTTP POST, and each outcome becomes a
 * numbered notify flag. handleNotifyMessage maps those flags to whichever listener is registered,
 * so callers learn of start, success and failure only through listeners. A successful query
 * replaces the cached clock list, and getClocks hands out a copy of it. A call to
 * notifyClockListChangeFromRobot only posts a flag, and handling that flag runs a fresh query.
 */
package com.cynonex.control.impl;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.cynonex.control.client.BaseModule;
import com.cynonex.control.common.Clock;
import com.cynonex.control.controller.IClockModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.util.AsyncHttpUtil;
import com.cynonex.gwais.util.CheckNetworkUtil;
import com.cynonex.gwais.util.CynonexSharedPreferences;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClockModule extends BaseModule implements IClockModule {
    private static final String TAG = "ClockModule";
    /**
     * Listeners are plain fields set by the setters and cleared together by
     * removeAllClockCallBack. Any of them may be null, so every dispatch checks before calling.
     */
    private IClockModule.OnAddClockListener mOnAddClockListener = null;
    private IClockModule.OnUpdataClockListener mOnUpdataClockListener = null;
    private IClockModule.OnDeleteClockListener mOnDeleteClockListener = null;
    private OnRequestClocksListener mOnRequestClocksListener = null;

    /**
     * Holds the list from the last successful query and is replaced whole by getClocksFromResult.
     * It starts empty, so getClocks returns an empty vector until a query succeeds. Vector's
     * methods are synchronized, which matters because the HTTP handlers fill it and callers read
     * it through getClocks.
     */
    private Vector<Clock> mClocks = new Vector();

    /**
     * Flags come in start, success and fail triples for each operation (1 to 12), plus 13 for the
     * list-change notice. They only need to be distinct from each other, because
     * handleNotifyMessage switches on them.
     */
    private static final int NOTIFY_FLAG_ADD_CLOCK_START = 1;
    private static final int NOTIFY_FLAG_ADD_CLOCK_SUCCESS = 2;
    private static final int NOTIFY_FLAG_ADD_CLOCK_FAIL = 3;

    private static final int NOTIFY_FLAG_UPDATA_CLOCK_START = 4;
    private static final int NOTIFY_FLAG_UPDATA_CLOCK_SUCCESS = 5;
    private static final int NOTIFY_FLAG_UPDATA_CLOCK_FAIL = 6;

    private static final int NOTIFY_FLAG_DELETE_CLOCK_START = 7;
    private static final int NOTIFY_FLAG_DELETE_CLOCK_SUCCESS = 8;
    private static final int NOTIFY_FLAG_DELETE_CLOCK_FAIL = 9;

    private static final int NOTIFY_FLAG_REQUEST_CLOCKS_START = 10;
    private static final int NOTIFY_FLAG_REQUEST_CLOCKS_SUCCESS = 11;
    private static final int NOTIFY_FLAG_REQUEST_CLOCKS_FAIL = 12;

    /**
     * Unlike the other flags, this one reaches no listener directly. Handling it re-runs
     * requestClocks, which then sends its own start, success or fail flags.
     */
    private static final int NOTIFY_FLAG_TCP_CLOCKLIST_CHANGE = 13;

    public ClockModule(Context context) {
        super(context);
    }

    @Override
    protected void handleNotifyMessage(Message message) {
        // Flags not listed here fall through and are ignored. For fail messages built in this
        // class, obj carries the error text and arg1 carries either the server errCode or 0 for a
        // timeout or missing network.
        switch (message.what) {
            case NOTIFY_FLAG_ADD_CLOCK_START:
                if (mOnAddClockListener != null)
                    mOnAddClockListener.onAddClockStart();
                break;
            case NOTIFY_FLAG_ADD_CLOCK_SUCCESS:
                if (mOnAddClockListener != null)
                    mOnAddClockListener.onAddClockSuccess();
                break;
            case NOTIFY_FLAG_ADD_CLOCK_FAIL:
                if (mOnAddClockListener != null)
                    mOnAddClockListener.onAddClockFail((String) message.obj, message.arg1);
                break;
            case NOTIFY_FLAG_UPDATA_CLOCK_START:
                if (mOnUpdataClockListener != null)
                    mOnUpdataClockListener.onUpdataClockStart();
                break;
            case NOTIFY_FLAG_UPDATA_CLOCK_SUCCESS:
                if (mOnUpdataClockListener != null)
                    mOnUpdataClockListener.onUpdataClockSuccess();
                break;
            case NOTIFY_FLAG_UPDATA_CLOCK_FAIL:
                if (mOnUpdataClockListener != null)
                    mOnUpdataClockListener.onUpdataClockFail((String) message.obj, message.arg1);
                break;
            case NOTIFY_FLAG_DELETE_CLOCK_START:
                if (mOnDeleteClockListener != null)
                    mOnDeleteClockListener.onDeleteClockStart();
                break;
            case NOTIFY_FLAG_DELETE_CLOCK_SUCCESS:
                if (mOnDeleteClockListener != null)
                    mOnDeleteClockListener.onDeleteClockSuccess();
                break;
            case NOTIFY_FLAG_DELETE_CLOCK_FAIL:
                if (mOnDeleteClockListener != null)
                    mOnDeleteClockListener.onDeleteClockFail((String) message.obj, message.arg1);
                break;
            case NOTIFY_FLAG_REQUEST_CLOCKS_START:
                if (mOnRequestClocksListener != null)
                    mOnRequestClocksListener.onRequestClocksStart();
                break;
            case NOTIFY_FLAG_REQUEST_CLOCKS_SUCCESS:
                if (mOnRequestClocksListener != null)
                    mOnRequestClocksListener.onRequestClockSuccess();
                break;
            case NOTIFY_FLAG_REQUEST_CLOCKS_FAIL:
                if (mOnRequestClocksListener != null)
                    mOnRequestClocksListener.onRequestClockFail((String) message.obj, message.arg1);
                break;
            case NOTIFY_FLAG_TCP_CLOCKLIST_CHANGE:
                // The query starts from the notify path, not from the thread that called
                // notifyClockListChangeFromRobot. Its result reaches mOnRequestClocksListener like
                // any other query.
                requestClocks();
                break;
        }
    }

    @Override
    public void addClock(Clock clock) {
        // The start flag goes out before the body is built, so a listener sees onAddClockStart
        // even when building the JSON throws and no request is sent.
        sendNotifyMessage(NOTIFY_FLAG_ADD_CLOCK_START);
        try {
            // Every request body carries the token read fresh from preferences, so a changed token
            // applies from the next call on.
            String token = CynonexSharedPreferences.getString("token", "account");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("hour", clock.getHour());
            jsonObject.put("minute", clock.getMinute());
            // The enabled state is sent only on create; updataClock does not send it.
            jsonObject.put("enabled", clock.getEnable());
            jsonObject.put("cycleIndex", clock.getCycleIndex());
            // The handler's callbacks are the only path back to listeners. Each outcome ends by
            // sending one of the add flags, or by handing the fail flag to sendHttpErrorMessage.
            AsyncHttpUtil.post("http://api.example:8181/xxb-web-gateway/rest/alarm/create", mContext, jsonObject,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onRetry(int retryNo) {
                            super.onRetry(retryNo);

                            // On the second retry the handler forces a failure with status 0
                            // through the library's sendFailureMessage. That routes to onFailure
                            // below, so the add is reported as a timeout or lost network.
                            // AsyncHttpUtil.stop() is called right after.
                            if (retryNo == 2) {
                                sendFailureMessage(0, null, null, null);
                                AsyncHttpUtil.stop();
                            }
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            Log.d(TAG, "success statusCode:" + statusCode + "data:" + new String(responseBody));
                            try {
                                JSONObject jsonObject = new JSONObject(new String(responseBody));
                                // A 2xx reply is not enough: the body's errCode must be exactly
                                // 100. Any other code, for example 101, is sent as a fail with
                                // arg1 = 101 and obj = errDesc. Both keys must be present, because
                                // getInt and getString throw JSONException on a missing key, and
                                // that exception is only printed.
                                int errCode = jsonObject.getInt("errCode");
                                String errDesc = jsonObject.getString("errDesc");
                                Message message = new Message();
                                if (errCode == 100) {
                                    message.what = NOTIFY_FLAG_ADD_CLOCK_SUCCESS;
                                    sendNotifyMessage(message);
                                } else {
                                    message.what = NOTIFY_FLAG_ADD_CLOCK_FAIL;
                                    message.arg1 = errCode;
                                    message.obj = errDesc;
                                    sendNotifyMessage(message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            // Status 0 means no HTTP response arrived, which includes the failure
                            // forced in onRetry. In that case arg1 is 0, and obj is a fixed
                            // no-network text when CheckNetworkUtil reports no network, otherwise
                            // the request_timeout resource string. A real status such as 500 goes
                            // to sendHttpErrorMessage together with the fail flag.
                            if (statusCode != 0) {
                                sendHttpErrorMessage(NOTIFY_FLAG_ADD_CLOCK_FAIL, statusCode);
                            } else {
                                Message message = new Message();
                                message.what = NOTIFY_FLAG_ADD_CLOCK_FAIL;
                                message.arg1 = 0;
                                if (!CheckNetworkUtil.isNetworkAvailable(mContext))
                                    message.obj = "目前没有网络哦";
                                else
                                    message.obj = mContext.getResources().getString(R.string.request_timeout);
                                sendNotifyMessage(message);
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnAddClockListener(IClockModule.OnAddClockListener onAddClockListener) {
        mOnAddClockListener = onAddClockListener;
    }

    /**
     * Follows the same flow as addClock, but the body adds alarmId from clock.getId() to pick the
     * clock and omits the enabled state. Only hour, minute and cycleIndex change through this
     * call.
     */
    @Override
    public void updataClock(Clock clock) {
        sendNotifyMessage(NOTIFY_FLAG_UPDATA_CLOCK_START);
        try {
            String token = CynonexSharedPreferences.getString("token", "account");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("alarmId", clock.getId());
            jsonObject.put("hour", clock.getHour());
            jsonObject.put("minute", clock.getMinute());
            jsonObject.put("cycleIndex", clock.getCycleIndex());

            AsyncHttpUtil.post("http://api.example:8181/xxb-web-gateway/rest/alarm/modify", mContext, jsonObject,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onRetry(int retryNo) {
                            super.onRetry(retryNo);
                            // Uses the same cutoff at the second retry as addClock, ending in
                            // onFailure with status 0.
                            if (retryNo == 2) {
                                sendFailureMessage(0, null, null, null);
                                AsyncHttpUtil.stop();
                            }
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            Log.d(TAG, "success statusCode:" + statusCode + "data:" + new String(responseBody));
                            try {
                                JSONObject jsonObject = new JSONObject(new String(responseBody));
                                int errCode = jsonObject.getInt("errCode");
                                String errDesc = jsonObject.getString("errDesc");
                                Message message = new Message();
                                // errCode 100 is the only success. Any other code reaches
                                // onUpdataClockFail with that code in arg1 and errDesc as the
                                // text.
                                if (errCode == 100) {
                                    message.what = NOTIFY_FLAG_UPDATA_CLOCK_SUCCESS;
                                    sendNotifyMessage(message);
                                } else {
                                    message.what = NOTIFY_FLAG_UPDATA_CLOCK_FAIL;
                                    message.arg1 = errCode;
                                    message.obj = errDesc;
                                    sendNotifyMessage(message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            // Status 0 is split by network availability as in addClock. Other
                            // statuses go through sendHttpErrorMessage with the update fail flag.
                            if (statusCode != 0) {
                                sendHttpErrorMessage(NOTIFY_FLAG_UPDATA_CLOCK_FAIL, statusCode);
                            } else {
                                Message message = new Message();
                                message.what = NOTIFY_FLAG_UPDATA_CLOCK_FAIL;
                                message.arg1 = 0;
                                if (!CheckNetworkUtil.isNetworkAvailable(mContext))
                                    message.obj = "目前没有网络哦";
                                else
                                    message.obj = mContext.getResources().getString(R.string.request_timeout);
                                sendNotifyMessage(message);
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnUpdataClockListener(OnUpdataClockListener onUpdataClockListener) {
        mOnUpdataClockListener = onUpdataClockListener;
    }

    /**
     * The body holds only the token and alarmId. The cached list is not touched, so getClocks
     * still includes the deleted clock until a later query replaces the list.
     */
    @Override
    public void deleteClock(final int clockId) {
        sendNotifyMessage(NOTIFY_FLAG_DELETE_CLOCK_START);
        try {
            String token = CynonexSharedPreferences.getString("token", "account");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("alarmId", clockId);
            AsyncHttpUtil.post("http://api.example:8181/xxb-web-gateway/rest/alarm/delete", mContext, jsonObject,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onRetry(int retryNo) {
                            super.onRetry(retryNo);
                            // Uses the same cutoff at the second retry, so a stalled delete ends
                            // in onFailure with status 0.
                            if (retryNo == 2) {
                                sendFailureMessage(0, null, null, null);
                                AsyncHttpUtil.stop();
                            }
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            Log.d(TAG, "success statusCode:" + statusCode + "data:" + new String(responseBody));
                            try {
                                JSONObject jsonObject = new JSONObject(new String(responseBody));
                                int errCode = jsonObject.getInt("errCode");
                                String errDesc = jsonObject.getString("errDesc");
                                Message message = new Message();
                                // Success means errCode 100 only, exactly as for add and update.
                                if (errCode == 100) {
                                    message.what = NOTIFY_FLAG_DELETE_CLOCK_SUCCESS;
                                    sendNotifyMessage(message);
                                } else {
                                    message.what = NOTIFY_FLAG_DELETE_CLOCK_FAIL;
                                    message.arg1 = errCode;
                                    message.obj = errDesc;
                                    sendNotifyMessage(message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            // Status 0 yields the no-network or timeout text with arg1 = 0; other
                            // statuses go to sendHttpErrorMessage.
                            if (statusCode != 0) {
                                sendHttpErrorMessage(NOTIFY_FLAG_DELETE_CLOCK_FAIL, statusCode);
                            } else {
                                Message message = new Message();
                                message.what = NOTIFY_FLAG_DELETE_CLOCK_FAIL;
                                message.arg1 = 0;
                                if (!CheckNetworkUtil.isNetworkAvailable(mContext))
                                    message.obj = "目前没有网络哦";
                                else
                                    message.obj = mContext.getResources().getString(R.string.request_timeout);
                                sendNotifyMessage(message);
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnDeleteClockListener(OnDeleteClockListener onDeleteClockListener) {
        mOnDeleteClockListener = onDeleteClockListener;
    }

    /**
     * Fetches the full list for the saved token. The handler parses the datas array into Clock
     * objects, refreshes the cache and reports success. It is also the method re-run when the
     * list-change flag is handled.
     */
    @Override
    public void requestClocks() {
        try {
            sendNotifyMessage(NOTIFY_FLAG_REQUEST_CLOCKS_START);
            String token = CynonexSharedPreferences.getString("token", "account");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            AsyncHttpUtil.post("http://api.example:8181/xxb-web-gateway/rest/alarm/query", mContext, jsonObject,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onRetry(int retryNo) {
                            super.onRetry(retryNo);
                            // Uses the same cutoff at the second retry as the other requests.
                            if (retryNo == 2) {
                                sendFailureMessage(0, null, null, null);
                                AsyncHttpUtil.stop();
                            }
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            Log.d(TAG, "success statusCode:" + statusCode + "data:" + new String(responseBody));
                            try {
                                JSONObject jsonObject = new JSONObject(new String(responseBody));
                                int errCode = jsonObject.getInt("errCode");
                                String errDesc = jsonObject.getString("errDesc");
                                Message message = new Message();
                                if (errCode == 100) {
                                    // datas is read only when errCode is 100. The parsed vector is
                                    // put in obj, but onRequestClockSuccess takes no argument, so
                                    // listeners get the new list by calling getClocks.
                                    JSONArray jsonArray = jsonObject.getJSONArray("datas");
                                    message.what = NOTIFY_FLAG_REQUEST_CLOCKS_SUCCESS;
                                    message.arg1 = errCode;
                                    message.obj = getClocksFromResult(jsonArray);
                                    sendNotifyMessage(message);
                                } else {
                                    message.what = NOTIFY_FLAG_REQUEST_CLOCKS_FAIL;
                                    message.arg1 = errCode;
                                    message.obj = errDesc;
                                    sendNotifyMessage(message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            // Failure handling matches the other requests, using the
                            // request-clocks fail flag.
                            if (statusCode != 0) {
                                sendHttpErrorMessage(NOTIFY_FLAG_REQUEST_CLOCKS_FAIL, statusCode);
                            } else {
                                Message message = new Message();
                                message.what = NOTIFY_FLAG_REQUEST_CLOCKS_FAIL;
                                message.arg1 = 0;
                                if (!CheckNetworkUtil.isNetworkAvailable(mContext))
                                    message.obj = "目前没有网络哦";
                                else
                                    message.obj = mContext.getResources().getString(R.string.request_timeout);
                                sendNotifyMessage(message);
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnRequestClockListener(OnRequestClocksListener onRequestClocksListener) {
        mOnRequestClocksListener = onRequestClocksListener;
    }

    @Override
    public void notifyClockListChangeFromRobot() {
        // Only posts a flag; the refresh itself runs later, when handleNotifyMessage receives it.
        sendNotifyMessage(NOTIFY_FLAG_TCP_CLOCKLIST_CHANGE);
    }

    @Override
    public void removeAllClockCallBack() {
        // Clears all four listeners at once, so requests still in flight reach no listener. A
        // query that finishes after this still replaces the cache.
        mOnAddClockListener = null;
        mOnUpdataClockListener = null;
        mOnDeleteClockListener = null;
        mOnRequestClocksListener = null;
    }

    /**
     * Builds a new vector from each array element through the Clock JSON constructor, and only
     * then swaps it into mClocks. A JSONException while reading the array therefore leaves the old
     * cache unchanged: for a 3-element array whose second element is not an object, the previous
     * list stays. The return value is mClocks itself, not a copy.
     */
    private Vector<Clock> getClocksFromResult(JSONArray jsonArray) {
        Vector<Clock> clocks = new Vector();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Clock clock = new Clock(jsonObject);
                clocks.add(clock);
            }
            mClocks.clear();
            mClocks.addAll(clocks);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mClocks;
    }

    @Override
    public Vector<Clock> getClocks() {
        // Returns a new vector so callers can add or remove entries without touching the cache.
        // The Clock objects inside are still the same instances.
        Vector<Clock> clocks = new Vector<>();
        clocks.addAll(mClocks);
        return clocks;
    }

    @Override
    public int getModuleName() {
        // Fixed module number 2; the other module here returns 12.
        return 2;
    }
}
