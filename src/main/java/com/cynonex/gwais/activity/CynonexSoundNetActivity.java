/*
 * Sends Wi-Fi credentials to a device as sound. The ssid, password and ip arrive as intent extras.
 * Tapping the send button shows a dialog and starts a worker thread. That thread builds a text
 * payload, encodes it to 16-bit PCM with SoundAuthentication, and plays it through AudioTrack in
 * chunks. A handler message then re-enables the button and closes the dialog on the UI thread.
 * When the button label is not the fixed send text, a tap posts a SoundEvent and closes the screen
 * instead. A NetComplete event also closes it.
 */
package com.cynonex.gwais.activity;

import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.aw.SoundAuthentication;
import com.cynonex.gwais.R;
import com.cynonex.gwais.event.NetComplete;
import com.cynonex.gwais.event.SoundEvent;
import com.cynonex.gwais.widght.CynonexSoundDialog;
import com.cynonex.mobile.libbase.CynonexBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CynonexSoundNetActivity extends CynonexBaseActivity{

    private static final String TAG = CynonexSoundNetActivity.class.getSimpleName();

    private SoundAuthentication mSoundAuthentication;

    /**ssid*/
    private String mSsid;

    /**pwd*/
    private String mPwd;

    /**devip*/
    private int mIp;

    private Button mBtn;

    private CynonexSoundDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        mDialog = new CynonexSoundDialog(this);
    }

    @Override
    protected int onSetTopBarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    class OnClickCallback implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.back:
                    onBackPressed();
                    break;
                case R.id.change_net:
                    Intent intent = new Intent(getBaseContext(), CynonexConfigWifiTipsActivity.class);
                    // The same three extras received by this screen are passed on unchanged to the
                    // Wi-Fi tips screen.
                    intent.putExtra("ssid",mSsid);
                    intent.putExtra("password", mPwd);
                    intent.putExtra("ip", mIp);
                    startActivity(intent);
                    break;
                case R.id.next:
                    // The button's current label decides the action. Only the exact fixed text
                    // starts a transmission, and any other label posts a SoundEvent and finishes.
                    if (mBtn.getText().toString().trim().equals("发送声波"))
                        startSoundNet();
                    else {
                        EventBus.getDefault().post(new SoundEvent());
                        finish();
                    }
                    break;
            }
        }
    }

    private OnClickCallback mOnClickCallback = new OnClickCallback();

    private void initView() {
        findViewById(R.id.back).setOnClickListener(mOnClickCallback);
        mBtn = (Button) findViewById(R.id.next);
        mBtn.setOnClickListener(mOnClickCallback);
        findViewById(R.id.change_net).setOnClickListener(mOnClickCallback);
    }

    private void initData() {
        mSoundAuthentication = new SoundAuthentication();
        mSsid = getIntent().getStringExtra("ssid");
        mPwd = getIntent().getStringExtra("password");
        // When no ip extra is present, the ip is 0.
        mIp = getIntent().getIntExtra("ip",0);
    }

    private void startSoundNet(){
        if(!mDialog.isShowing()){
            mDialog.show();
        }
        Log.d(TAG, "mStartBt is clicked");
        // The button stays disabled until the worker thread sends ENABLE_START_BUTTON_MSG, so two
        // transmissions cannot overlap.
        mBtn.setEnabled(false);

        new Thread(){
            @Override
            public void run() {
                String pwdLenHex;
                // The password length is written as hex and padded to two digits below 16. For
                // example, length 8 gives "08" and length 20 gives "14".
                if(TextUtils.isEmpty(mPwd)) {
                    pwdLenHex = "00";
                }
                else if(mPwd.length() < 16) {
                    pwdLenHex = "0" +Integer.toHexString(mPwd.length());
                }
                else {
                    pwdLenHex = Integer.toHexString(mPwd.length());
                }
                // payload: ssid + two-digit hex ssid byte length + divider + two-digit hex password length + password
                String str;
                // The ssid length is its byte count under the default charset, not its character
                // count. For example, ssid "home" with password "abcdefgh" gives
                // "home04::div::08abcdefgh".
                if (mSsid.getBytes().length < 16)
                    str = mSsid + "0" + Integer.toHexString(mSsid.getBytes().length) + "::div::" + pwdLenHex + (mPwd == null ? "" : mPwd);
                else
                    str = mSsid + Integer.toHexString(mSsid.getBytes().length) + "::div::" + pwdLenHex + (mPwd == null ? "" : mPwd);
                Log.e(TAG, mSsid.length() + "      " + mSsid.getBytes().length);
                mSoundAuthentication.setDebugFlag(false);
                // The sample rate set here (16000) is also the rate playPcm gives AudioTrack, so
                // the tone plays back at the rate it was encoded for.
                mSoundAuthentication.setEnDecoderParameters(mMaxStrLen, mSampleRate, mFreqType, mErrorCorrect,
                        mErrorCorrectNum, mGroupSymbolNum);
                short[] pcm_data = mSoundAuthentication.nativeEncodeStrToPcm(str);
                if(pcm_data == null){

                    Log.e(TAG,"encode error");
                }else{
                    Log.d(TAG, "pcm_data len = " + pcm_data.length);
                    playPcm(pcm_data);
                    stopPcm();
                }
                // The message is sent whether or not encoding succeeded, so the button and dialog
                // always recover.
                mHandler.sendEmptyMessage(ENABLE_START_BUTTON_MSG);
            }
        }.start();
    }

    private final int ENABLE_START_BUTTON_MSG = 0;
    private final int DISABLE_START_BUTTON_MSG = 1;
    private int mMaxStrLen = 128;
    private int mSampleRate = 16000;
    private int mFreqType = 0;
    private int mErrorCorrect = 1;
    private int mErrorCorrectNum = 4;
    private int mGroupSymbolNum = 10;
    private AudioTrack mAudioTrack;
    /**
     * The handler is created while the activity is being constructed on the main thread, so
     * handleMessage runs on the UI thread even though the worker thread sends the message.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case ENABLE_START_BUTTON_MSG:
                    mBtn.setEnabled(true);
                    if(mDialog!=null){
                        mDialog.dismiss();
                    }
                    break;
                case DISABLE_START_BUTTON_MSG:
                    mBtn.setEnabled(false);
                    break;
                default:
                    break;
            }
        }
    };

    private void playPcm(short[] pcmData){
        // 计算最小缓冲区
        int miniSize = AudioTrack.getMinBufferSize(mSampleRate,AudioFormat.CHANNEL_OUT_MONO,AudioFormat.ENCODING_PCM_16BIT);

        // getMinBufferSize returns a size in bytes, and each 16-bit sample takes 2 bytes.
        Log.d("llh>>>", "minBufSizeInByte = " + miniSize);

        // 创建AudioTrack对象   依次传入 :流类型、采样率（与采集的要一致）、音频通道（采集是IN 播放时OUT）、量化位数、最小缓冲区、模式
        if (null == mAudioTrack){
            // The track is created only when none exists. stopPcm sets the field back to null, so
            // each transmission gets a new track.
            mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,mSampleRate,AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,miniSize,AudioTrack.MODE_STREAM);
        }

        // count converts the byte buffer size into a number of shorts. For example, 1280 bytes
        // gives 640 samples per write.
        int count  = miniSize/2;
        mAudioTrack.play();
        // The data is written in count-sized chunks, with a shorter final chunk. For example, 1500
        // samples with count 640 gives writes of 640, 640 and 220.
        for(int loop = 0;loop * count < pcmData.length;loop++){
            if(pcmData.length - loop * count >= count){
                mAudioTrack.write(pcmData, loop * count, count);
            }else {
                mAudioTrack.write(pcmData, loop * count, pcmData.length - loop * count);
            }
        }
    }

    private void stopPcm(){
        if(mAudioTrack != null){
            // flush drops any audio not yet played before stop, and clearing the field makes the
            // next playPcm create a new track.
            mAudioTrack.flush();
            mAudioTrack.stop();
            mAudioTrack = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subNet(NetComplete event){
        finish();
    }

    @Override
    protected int onSetContentView() {
        return R.layout.activity_config_wifi_sound;
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_config_wifi_sound_topbar;
    }
}
