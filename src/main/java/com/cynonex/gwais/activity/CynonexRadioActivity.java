/*
 * Shows two paged lists of voice clips: broadcasts sent from this account (the asked tab) and
 * received messages. It also records a push-to-talk clip, uploads it with the Qiniu upload
 * manager, and sends it either as a broadcast or as a reply to the selected message. onResume
 * registers callbacks on the radio module and calls initData, which requests page 1 for the
 * current tab; those callbacks fill mAskeds or mMessages and push them into the two RadioAdapters.
 * Recording runs through the touch listener, mHandler, a 15 second CountDownTimer and the token
 * and upload callbacks. All of them share check_state, mTempState, file and mMagicCode. One
 * MediaPlayer and the playing flag are shared by both adapters and every playback path.
 */
package com.cynonex.gwais.activity;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynonex.control.common.MasterMessage;
import com.cynonex.control.common.PageInfo;
import com.cynonex.control.controller.IRadioModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.adapter.RadioAdapter;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.util.CynonexSharedPreferences;
import com.cynonex.gwais.util.MP3NewRecorder;
import com.cynonex.gwais.widght.CynonexLoadingDialog;
import com.cynonex.gwais.widght.RadioAnimView;
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CynonexRadioActivity extends CynonexBaseActivity {
    private final static String TAG = "CynonexRadioActivity";

    private ListView mAskedList = null;

    private RadioAdapter mAskedAdapter;
    /**
     * RADIO_STATE and MESSAGE_STATE share the value 1: mTempState uses RADIO_STATE and ASKED_STATE
     * to mean release to send or release to cancel, while mState uses MESSAGE_STATE and
     * ASKED_STATE for the two tabs.
     */
    private final static int RADIO_STATE = 1;
    private final static int ASKED_STATE = 2;
    private final static int MESSAGE_STATE = 1;
    /**
     * Page size for both list requests; a response with fewer rows than this marks the end of that
     * list.
     */
    private final static int PAGE_SIZE = 10;

    private Button mBtnRaido = null;
    /**
     * Starts on the asked tab, so the first initData in onResume requests broadcast history.
     */
    private int mState = ASKED_STATE;

    private Button mBtnAsked;
    private Button mBtnMessage = null;
    private RelativeLayout mSelectContainer = null;

    private ListView mMessageList;
    private RadioAdapter mMessageAdapter = null;

    /**
     * Replaced by the pageInfo of each successful response; the scroll listener asks for its page
     * number plus one.
     */
    private PageInfo mAskedPageInfo = new PageInfo();
    private PageInfo mMessagePageInfo = new PageInfo();

    private IRadioModule mRadioModule = null;

    private RelativeLayout mShowView = null;
    private TextView mRadioText = null;
    private RadioAnimView mRadioAnimView = null;
    private View mBack = null;
    private ImageView mRadioBack = null;

    /**
     * Both lists hold only the rows of the latest response and are cleared before each refill; an
     * empty list is what makes initData request page 1.
     */
    private ArrayList<MasterMessage> mMessages = new ArrayList<MasterMessage>();
    private ArrayList<MasterMessage> mAskeds = new ArrayList<>();

    private SwipeRefreshLayout mAsk;
    private SwipeRefreshLayout mMsg;
    /**
     * Set by the start callbacks and cleared on success or failure; while true, onScroll requests
     * no further page.
     */
    private boolean isLoading = false;

    /**
     * Shared with both adapters, so every path that starts or abandons playback calls stop() and
     * then reset() before the player is reused.
     */
    private MediaPlayer mMediaPlayer = null;
    private MP3NewRecorder mRecorder = null;

    private CynonexLoadingDialog mLoadingDialog = null;

    /**
     * Tab buttons go through setState, which ignores a tap on the tab already shown.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_asked:
                    setState(ASKED_STATE);
                    break;
                case R.id.btn_message:
                    setState(MESSAGE_STATE);
                    break;
                case R.id.back:
                    onBackPressed();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The radio module is looked up from the application object by its module flag; callbacks
        // are attached to it in onResume and removed in onDestroy.
        mRadioModule = (IRadioModule) ((CynonexApplication) getApplicationContext()).findModuleByMoudleFlag(9);
        mLoadingDialog = new CynonexLoadingDialog(this);
        // initView must run before initEvent, because initEvent attaches listeners to mAsk and
        // mMsg, which initView assigns.
        initView();

        initEvent();
    }

    private void initEvent() {
        // Pull to refresh on the asked list clears the selected reply target and the cached rows.
        // It sets isAskFreash so that the next history response replaces the adapter rows instead
        // of appending. Since mAskeds is now empty, initData requests page 1.
        mAsk.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mMagicCode = null;
                mAskeds.clear();
                mAskedAdapter.hideIcon();
                isAskFreash = true;
                initData(true);
            }

        });
        // Pull to refresh on the message list first joins the ids of the shown messages into one
        // string, e.g. ids 3 and 7 give "3,7,", and passes it with the true flag. The list is
        // cleared before the size check, so that check always passes and the request is always
        // sent.
        mMsg.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mMagicCode = null;
                StringBuilder builder = new StringBuilder();
                for (MasterMessage masterMessage : mMessages) {
                    builder.append(masterMessage.getId() + ",");
                }
                mMessages.clear();
                mMessageAdapter.hideIcon();
                // Playback is stopped before the rows it may belong to are dropped.
                playing = false;
                mMediaPlayer.stop();
                mMediaPlayer.reset();
                mSelectContainer.setBackgroundResource(R.mipmap.ic_message_hl);

                mMsg.setVisibility(View.VISIBLE);
                mMessageList.setVisibility(View.VISIBLE);

                mAsk.setVisibility(View.GONE);
                mAskedList.setVisibility(View.GONE);

                if (mMessages.size() == 0) {
                    mAskeds.clear();
                    mRadioModule.requestRecvMessageList(PAGE_SIZE, 1, true, builder.toString());
                }
            }
        });
    }

    /**
     * Binds the views and wires the listeners; the MediaPlayer is created before the adapters
     * because both adapters are constructed with it.
     */
    private void initView() {
        mShowView = (RelativeLayout) findViewById(R.id.view);
        mRadioText = (TextView) findViewById(R.id.cynonex_loading_tv);
        mRadioBack = (ImageView) findViewById(R.id.radio_back);
        mRadioAnimView = (RadioAnimView) findViewById(R.id.animView);
        mMessageList = (ListView) findViewById(R.id.messageList);
        mAskedList = (ListView) findViewById(R.id.askedList);
        mBtnRaido = (Button) findViewById(R.id.radio);
        mBtnRaido.setOnTouchListener(mOnTouchListener);
        mBtnAsked = (Button) findViewById(R.id.btn_asked);
        mBtnAsked.setOnClickListener(mOnClickListener);
        mBtnMessage = (Button) findViewById(R.id.btn_message);
        mBtnMessage.setOnClickListener(mOnClickListener);
        mSelectContainer = (RelativeLayout) findViewById(R.id.select_title);
        mMediaPlayer = new MediaPlayer();
        mMessageAdapter = new RadioAdapter(this, MESSAGE_STATE, mMediaPlayer);
        mAskedAdapter = new RadioAdapter(this, ASKED_STATE, mMediaPlayer);
        mMessageList.setAdapter(mMessageAdapter);
        // Both lists share one scroll listener, which acts only while the asked tab is shown.
        mMessageList.setOnScrollListener(mOnScrollListener);
        mAskedList.setAdapter(mAskedAdapter);
        mMessageList.setOnItemClickListener(mOnItemClickListener);
        mAskedList.setOnItemClickListener(mOnItemClickListener);
        mAskedList.setOnScrollListener(mOnScrollListener);
        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(mOnClickListener);

        mAsk = (SwipeRefreshLayout) findViewById(R.id.sf);
        mMsg = (SwipeRefreshLayout) findViewById(R.id.sr);

        mAsk.setColorSchemeColors(Color.parseColor("#1AC9FF"));
        mMsg.setColorSchemeColors(Color.parseColor("#1AC9FF"));
    }

    /**
     * Stops any playback, then shows the list for mState and hides the other. It sends a page 1
     * request only when that tab has no cached rows, so switching back to a tab that still holds
     * rows sends no request.
     */
    private void initData(boolean force) {

        playing = false;
        mMediaPlayer.stop();
        mMediaPlayer.reset();

        switch (mState) {
            case MESSAGE_STATE:
                mSelectContainer.setBackgroundResource(R.mipmap.ic_message_hl);
                mMsg.setVisibility(View.VISIBLE);
                mMessageList.setVisibility(View.VISIBLE);

                mAsk.setVisibility(View.GONE);
                mAskedList.setVisibility(View.GONE);

                if (mMessages.size() == 0) {
                    // Clearing the other tab's rows makes that tab reload page 1 the next time it
                    // is selected.
                    mAskeds.clear();
                    mRadioModule.requestRecvMessageList(PAGE_SIZE, 1, false, null);
                }
                break;
            case ASKED_STATE:
                mSelectContainer.setBackgroundResource(R.mipmap.ic_asked_hl);

                mMessageList.setVisibility(View.GONE);
                mMsg.setVisibility(View.GONE);

                mAsk.setVisibility(View.VISIBLE);
                mAskedList.setVisibility(View.VISIBLE);

                if (mAskeds.size() == 0) {
                    // Same rule for the message tab: its rows are dropped so selecting it later
                    // fetches page 1 again.
                    mMessages.clear();
                    mRadioModule.requestHistoryBroadcast(PAGE_SIZE, 1);
                }
                break;
        }
    }

    /**
     * Only a real change of tab triggers a reload.
     */
    private void setState(int state) {
        if (mState != state) {
            mState = state;
            initData(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_radio_topbar;
    }

    @Override
    protected int onSetContentView() {
        return R.layout.activity_radio;
    }

    @Override
    protected int onSetTopBarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    /**
     * The recording overlay is hidden and every module callback is attached again on each resume
     * before data is loaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mShowView.setVisibility(View.GONE);
        mRadioModule.setOnRequestRecvMessageListListener(mOnRequestRecvMessageListListener);
        mRadioModule.setOnRequestHistoryBroadcastListener(mOnRequestHistoryBroadcastListener);
        mRadioModule.setOnRequestQiNiuTokenListener(mOnRequestQiNiuTokenListener);
        mRadioModule.setOnReplyMessageListener(mOnReplyMessageListener);
        mRadioModule.setOnMasterSendBroadcastListner(mOnMasterSendBroadcastListner);
        initData(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Detaches the callbacks set in onResume and releases the shared MediaPlayer; after release,
     * the player must not be used again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRadioModule.setOnRequestRecvMessageListListener(null);
        mRadioModule.setOnRequestHistoryBroadcastListener(null);
        mRadioModule.setOnRequestQiNiuTokenListener(null);
        mRadioModule.setOnReplyMessageListener(null);
        mRadioModule.setOnMasterSendBroadcastListner(null);
        mMediaPlayer.release();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    // 录音按钮
    private int mTempState = RADIO_STATE;
    /**
     * The clip being recorded; created on MSG_START and then read by MSG_END and by the token and
     * upload callbacks, which delete it once it has been used or abandoned.
     */
    private File file = null;
    /**
     * Press state: checkup is idle, checking means the button is held and MSG_START is pending,
     * checkdown means recording has started.
     */
    private int check_state = checkup;
    /**
     * Press schedules MSG_START after 500 ms. A release while still checking cancels it and shows
     * a too-short toast; e.g. a 300 ms tap records nothing. A release after recording began posts
     * MSG_END one second later. Moves switch between send and cancel mode. The listener returns
     * false, so the button still receives the events.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (check_state == checkup) {
                        check_state = checking;
                        // Held true while the finger is down, so item clicks are ignored and
                        // cannot start playback during a press.
                        isRecordMusic = true;
                        mHandler.sendEmptyMessageDelayed(MSG_START, delay);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    isRecordMusic = false;
                    // MSG_END is posted with a one second delay, so the recorder keeps capturing
                    // for one more second after release.
                    if (check_state == checkdown) {
                        mHandler.sendEmptyMessageDelayed(MSG_END, 1 * 1000);
                    }
                    if (check_state == checking) {
                        check_state = checkup;
                        mHandler.removeMessages(MSG_START);
                        // 1S内不允许发送
                        ToastUtils.showCustom(getBaseContext(),
                                R.string.raido_less_than_1, false);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // getY is relative to the button's top edge; dragging 350 px above it gives
                    // -350, which passes the -300 limit and switches to cancel mode. Each branch
                    // only acts on a change of mode, so repeated moves do not redo the view
                    // updates.
                    if (motionEvent.getY() > -300) {// 未上滑出范围，松开发送
                        if (mTempState == ASKED_STATE) {
                            mTempState = RADIO_STATE;
                            mRadioBack.setVisibility(View.GONE);
                            mRadioAnimView.setVisibility(View.VISIBLE);
                            mRadioText.setText(R.string.radio_release_send);
                        }
                    } else {// 上滑出范围，松开取消
                        if (mTempState == RADIO_STATE) {
                            mTempState = ASKED_STATE;
                            mRadioBack.setVisibility(View.VISIBLE);
                            mRadioAnimView.setVisibility(View.GONE);
                            mRadioText.setText(R.string.radio_release_cancel);
                        }
                    }
                    break;
            }
            return false;
        }
    };

    /**
     * The hold time before recording starts; it is also the window in which a release counts as
     * too short.
     */
    private static final int delay = 500;
    private static final int MSG_START = 1;
    private static final int MSG_END = 2;
    private static final int checkup = 1;
    private static final int checking = 2;
    private static final int checkdown = 3;

    /**
     * Runs the delayed start and end of a recording, so the recorder is driven only from the
     * handler messages posted by the touch listener.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Stops playback and clears the adapters' playing icons before recording. It
                // starts the 15 second timer and names the file from the stored username plus the
                // current time in milliseconds, e.g. account followed by the millis and .mp3, in
                // external storage. The overlay opens in send mode.
                case MSG_START:
                    check_state = checkdown;

                    playing = false;
                    mMediaPlayer.stop();
                    mMediaPlayer.reset();
                    mMessageAdapter.hideIcon();
                    mAskedAdapter.hideIcon();

                    try {
                        isTimeFinish = false;
                        timer.start();
                        file = new File(Environment.getExternalStorageDirectory(), CynonexSharedPreferences.getString("username", "account") + Long.toString(System.currentTimeMillis()) + ".mp3");
                        mRecorder = new MP3NewRecorder(file);


                        //  开始录音
                        mBtnRaido.setBackgroundResource(R.color.click_blue);
                        mTempState = RADIO_STATE;
                        mShowView.setVisibility(View.VISIBLE);
                        mRadioBack.setVisibility(View.GONE);
                        mRadioAnimView.setVisibility(View.VISIBLE);
                        mRadioText.setText(R.string.radio_release_send);
                        mRecorder.start();


                    } catch (IOException e) {
                        e.printStackTrace();
                        timer.cancel();
                        mBtnRaido.setBackgroundResource(R.color.default_blue);
                        mShowView.setVisibility(View.GONE);
                        check_state = checkup;
                        if (file != null && file.exists())
                            file.delete();
                        ToastUtils.showCustom(getBaseContext(), "录音失败", false);
                    }
                    break;
                // Acts only if the recorder is running. If the timer has not finished and the
                // overlay is in send mode, the message tab needs a selected message before it
                // requests an upload token, while the asked tab always requests one. Cancel mode
                // deletes the file. A hold longer than 15 seconds has already set isTimeFinish, so
                // that clip is deleted too.
                case MSG_END:
                    if (mRecorder.isRecording()) {
                        mRecorder.stop();
                        if (!isTimeFinish) {
                            timer.cancel();
                            switch (mTempState) {
                                case RADIO_STATE:
                                    switch (mState) {
                                        case MESSAGE_STATE:
                                            // mMagicCode is set only by tapping a list item, and
                                            // it names the message a reply goes to.
                                            if (mMagicCode == null) {
                                                ToastUtils.showCustom(getBaseContext(), R.string.no_select_no_radio, false);
                                                if (file.exists()) {
                                                    file.delete();
                                                }
                                            } else {
                                                mRadioModule.requestQiNiuToken();
                                            }
                                            break;
                                        case ASKED_STATE:
                                            mRadioModule.requestQiNiuToken();
                                            break;
                                    }
                                    break;
                                case ASKED_STATE:
                                    if (file != null && file.exists())
                                        file.delete();
                                    break;
                            }
                        } else {
                            if (file != null && file.exists())
                                file.delete();
                        }
                        mBtnRaido.setBackgroundResource(R.color.default_blue);
                        mTempState = RADIO_STATE;
                        mShowView.setVisibility(View.GONE);
                    }
                    // Returns to idle in every case, so the next press can start a new recording.
                    check_state = checkup;
                    break;
            }
        }
    };

    //语音模块
    private boolean isTimeFinish = true;
    /**
     * Runs 15000 ms in 1000 ms ticks; each tick keeps isTimeFinish false. When it finishes it
     * hides the overlay and shows a toast, and MSG_END then discards the clip instead of uploading
     * it.
     */
    private CountDownTimer timer = new CountDownTimer(15000, 1000) {
        @Override
        public void onTick(long l) {
            isTimeFinish = false;
        }

        @Override
        public void onFinish() {
            isTimeFinish = true;
            mShowView.setVisibility(View.GONE);
            ToastUtils.showCustom(getBaseContext(),
                    R.string.radio_no_more_15, false);
        }
    };

    /**
     * After a successful broadcast, the asked rows are cleared and page 1 is requested so that the
     * new clip appears.
     */
    private IRadioModule.OnMasterSendBroadcastListner mOnMasterSendBroadcastListner = new IRadioModule.OnMasterSendBroadcastListner() {
        @Override
        public void onMasterSendBroadcastStart() {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show(R.string.loading);
            }
        }

        @Override
        public void onMasterSendBroadcastSuccess() {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            ToastUtils.showCustom(getBaseContext(), R.string.send_success, false);
            mAskeds.clear();
            mRadioModule.requestHistoryBroadcast(PAGE_SIZE, 1);
        }

        @Override
        public void onMasterSendBroadcastFail(int errorCode, String message) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            ToastUtils.showCustom(getBaseContext(), "发送失败", false);
        }
    };

    /**
     * Handles the received message list; every response, the refresh included, is loaded as a
     * whole new page.
     */
    private IRadioModule.OnRequestRecvMessageListListener mOnRequestRecvMessageListListener = new IRadioModule.OnRequestRecvMessageListListener() {
        @Override
        public void onRequestRecvMessageListStart() {
            isLoading = true;
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show(R.string.loading);
            }
        }

        @Override
        public void onRequestRecvMessageListSuccess(JSONObject jsonObject) {
            mAsk.setRefreshing(false);
            mMsg.setRefreshing(false);

            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            jsonObject.toString();
            try {
                isLoading = false;
                // isLoading was already cleared, so a response without pageInfo throws before any
                // rows are touched and leaves the current list shown.
                mMessagePageInfo = new PageInfo(jsonObject.getJSONObject("pageInfo"));
                mMessages.clear();
                if (jsonObject.has("result")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    // A full page of 10 means more may follow; e.g. 7 rows set mHasNextMessage to
                    // false.
                    if (jsonArray.length() < PAGE_SIZE)
                        mHasNextMessage = false;
                    else
                        mHasNextMessage = true;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        MasterMessage message = new MasterMessage(jsonArray.getJSONObject(i));
                        mMessages.add(message);
                    }
                    // Always passes true, so each message response is handed to the adapter as a
                    // replacement.
                    mMessageAdapter.update(mMessages, true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRequestRecvMessageListFail(int errorCode, String message) {
            isLoading = false;
            mAsk.setRefreshing(false);
            mMsg.setRefreshing(false);
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            ToastUtils.showCustom(getBaseContext(), "请求失败", false);
        }
    };

    /**
     * Reports the reply outcome from the returned flag and does not reload either list.
     */
    private IRadioModule.OnReplyMessageListener mOnReplyMessageListener = new IRadioModule.OnReplyMessageListener() {
        @Override
        public void onReplyMessageStart() {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show(R.string.loading);
            }
        }

        @Override
        public void onReplyMessageSuccess(Boolean result) {
            mAsk.setRefreshing(false);
            mMsg.setRefreshing(false);
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            if (result) {
                ToastUtils.showCustom(getBaseContext(), R.string.send_success, false);
            } else {
                ToastUtils.showCustom(getBaseContext(), R.string.send_default_fail, false);
            }
        }

        @Override
        public void onReplyMessageFail(int errorCode, String message) {
            mAsk.setRefreshing(false);
            mMsg.setRefreshing(false);
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            ToastUtils.showCustom(getBaseContext(), "发送失败", false);
        }
    };

    /**
     * Handles pages of sent broadcasts, for both refreshes and scroll loads.
     */
    private IRadioModule.OnRequestHistoryBroadcastListener mOnRequestHistoryBroadcastListener = new IRadioModule.OnRequestHistoryBroadcastListener() {
        @Override
        public void onRequestHistoryBroadcastStart() {
            isLoading = true;
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show(R.string.loading);
            }
        }

        @Override
        public void onRequestHistoryBroadcastSuccess(JSONObject jsonObject) {
            mAsk.setRefreshing(false);
            mMsg.setRefreshing(false);
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            try {
                isLoading = false;
                mAskedPageInfo = new PageInfo(jsonObject.getJSONObject("pageInfo"));
                // The list holds only the latest page; a refresh or page 1 replaces the adapter's
                // rows, a later page is appended.
                mAskeds.clear();
                if (jsonObject.has("result")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("result");

                    if (jsonArray.length() < PAGE_SIZE)
                        mHasNestAsk = false;
                    else
                        mHasNestAsk = true;

                    for (int i = 0; i < jsonArray.length(); i++) {
                        MasterMessage message = new MasterMessage(jsonArray.getJSONObject(i));
                        mAskeds.add(message);
                    }
                    // True for the first response after a pull to refresh or for page 1; e.g. a
                    // scroll load returning page 2 passes false. isAskFreash is then reset, so
                    // only one response per refresh replaces the rows.
                    mAskedAdapter.update(mAskeds, isAskFreash || mAskedPageInfo.getPageNum() == 1);
                    isAskFreash = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRequestHistoryBroadcastFail(int errorCode, String message) {
            mAsk.setRefreshing(false);
            mMsg.setRefreshing(false);
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            isLoading = false;
        }
    };

    private boolean playing = false;
    /**
     * Starts a clip only when nothing is marked as playing. Item clicks clear playing first, so a
     * tap always switches to the tapped clip. The player is reset before setDataSource and
     * prepared asynchronously, and playback begins in onPrepared.
     */
    private RadioAdapter.OnVadioListener mOnVadioListener = new RadioAdapter.OnVadioListener() {
        @Override
        public void onVadio(String url) {
            if (!playing) {
                try {
                    playing = true;
                    mMediaPlayer.stop();
                    mMediaPlayer.reset();
                    mMediaPlayer.setDataSource(url);
                    mMediaPlayer.prepareAsync();
                    mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            mMediaPlayer.setLooping(false);
                            mAskedAdapter.showIcon();
                            mMediaPlayer.start();
                        }
                    });
                    mMediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {

                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            return false;
                        }
                    });
                    mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            // Error and completion both clear playing and reset the player so the
                            // next clip can be loaded; the icon is hidden only while the asked tab
                            // is shown.
                            playing = false;
                            if (mState == ASKED_STATE)
                                mAskedAdapter.hideIcon();
                            mMediaPlayer.stop();
                            mMediaPlayer.reset();
                            return false;
                        }
                    });
                    mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            playing = false;
                            if (mState == ASKED_STATE)
                                mAskedAdapter.hideIcon();
                            mMediaPlayer.stop();
                            mMediaPlayer.reset();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    };

    private boolean isRecordMusic;
    /**
     * On a token it uploads the file, using its absolute path as the key, and builds the clip URL
     * from that key. mState is read when the upload completes, so the tab current at that moment
     * decides between reply and broadcast. The loading dialog stays open after a good upload until
     * the reply or broadcast callbacks dismiss it.
     */
    private IRadioModule.OnRequestQiNiuTokenListener mOnRequestQiNiuTokenListener = new IRadioModule.OnRequestQiNiuTokenListener() {
        @Override
        public void onRequestQiNiuTokenStart() {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show("正在上传");
            }
        }

        @Override
        public void onRequestQiNiuTokenSuccess(String token) {
            UploadManager uploadManager = new UploadManager();
            String key = file.getAbsolutePath();
            uploadManager.put(file, key, token, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    if (info.isOK()) {
                        int time = 0;
                        try {
                            MediaPlayer mediaPlayer = MediaPlayer.create(getBaseContext(), Uri.fromFile(file));
                            // Duration in whole seconds, rounded up by adding one: e.g. 4500 ms
                            // gives 4500/1000+1 = 5. It stays 0 if the file cannot be opened.
                            time = mediaPlayer.getDuration() / 1000 + 1;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.d(TAG, "time:" + time + "key:" + key);
                        switch (mState) {
                            case MESSAGE_STATE:
                                mRadioModule.replyMessage(mMagicCode, "http://resource.example/" + key, time);
                                break;
                            case ASKED_STATE:
                                mRadioModule.masterSendBroadcast("http://resource.example/" + key, time);
                                break;
                        }
                        // The local file is deleted on both the success and the failure paths once
                        // the upload has finished.
                        if (file.exists()) {
                            file.delete();
                        }
                    } else {
                        ToastUtils.showCustom(getBaseContext(), R.string.upload_errno, false);
                        if (mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
            }, null);
        }

        @Override
        public void onRequestQiNiuTokenFail(int errorCode, String message) {
            ToastUtils.showCustom(getBaseContext(), R.string.upload_errno, false);
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            if (file.exists()) {
                file.delete();
            }
        }
    };

    /**
     * Set from whether the last page was full; the scroll listener reads mHasNestAsk to decide
     * between a next page request and a no-more toast.
     */
    private boolean mHasNestAsk;
    private boolean mHasNextMessage;

    private AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {

        }

        // onScroll fires repeatedly while the list moves. With 10 rows, a last visible position of
        // 9 equals the count minus one, so page pageNum+1 is requested. Lists shorter than
        // PAGE_SIZE never page.
        @Override
        public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            if (!isLoading) {
                switch (mState) {
                    case ASKED_STATE:
                        System.out.println(mAskedList.getLastVisiblePosition() + "getLastVisiblePosition");
                        System.out.println(mAskedAdapter.getCount() + "getCount");
                        if (mAskedList.getLastVisiblePosition() == (mAskedAdapter.getCount() - 1)) {
                            if (mAskedAdapter.getCount() >= PAGE_SIZE) {
                                if (mHasNestAsk) {
                                    mRadioModule.requestHistoryBroadcast(PAGE_SIZE, mAskedPageInfo.getPageNum() + 1);
                                } else {
                                    ToastUtils.showCustom(getBaseContext(), R.string.no_more_asked, false);
                                }
                            }
                        }
                        break;
                }
            }
        }
    };
    private boolean noMoreMessage = false;
    private boolean noMoreAsked = false;
    /**
     * Marks the next history response as a refresh; it is set by pull to refresh and cleared once
     * that response is applied.
     */
    private boolean isAskFreash;
    /**
     * Cleared by either refresh, so after a refresh a reply cannot be sent until an item is tapped
     * again.
     */
    private String mMagicCode = null;
    /**
     * Ignored while the record button is held. Otherwise it marks only the tapped row as selected,
     * matching rows by id, and stores its magic code as the reply target. It then plays the row's
     * content URL through onVadio.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            if (isRecordMusic) {
                return;
            }
            playing = false;
            mAskedAdapter.showIcon();
            mMessageAdapter.showIcon();
            if (adapterView.getId() == R.id.askedList) {
                MasterMessage masterMessage = mAskedAdapter.getItem(i);
                MasterMessage current = masterMessage;
                mMagicCode = current.getMagicCode();
                Log.d(TAG, "magicCode:" + mMagicCode);
                for (int m = 0; m < mAskeds.size(); m++) {
                    if (mAskeds.get(m).getId() == current.getId()) {
                        mAskeds.get(m).setSelect(true);
                    } else {
                        mAskeds.get(m).setSelect(false);
                    }
                }
                mAskedAdapter.notifyDataSetChanged();
                mOnVadioListener.onVadio(current.getContent());
            } else {
                MasterMessage masterMessage = mMessageAdapter.getItem(i);
                MasterMessage current = masterMessage;
                mMagicCode = current.getMagicCode();
                Log.d(TAG, "magicCode:" + mMagicCode);
                for (int m = 0; m < mMessages.size(); m++) {
                    if (mMessages.get(m).getId() == current.getId()) {
                        mMessages.get(m).setSelect(true);
                    } else {
                        mMessages.get(m).setSelect(false);
                    }
                }
                mMessageAdapter.update(mMessages, true);
                mOnVadioListener.onVadio(current.getContent());
            }
        }
    };
}
