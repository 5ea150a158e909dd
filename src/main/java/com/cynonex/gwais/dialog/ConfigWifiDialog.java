/*
 * Waits, behind a dialog the user cannot dismiss, for the account module to report that the
 * robot's Wi‑Fi setup is done. It reports one of three outcomes to OnConfigWifiFinishListener:
 * finish when the module calls back, cancel when the cancel button is tapped, and nofinish when
 * the countDownStart timer runs out first. The state field records which outcome has happened, so
 * the timer does not report a second one. No path here calls dismiss.
 */
package com.cynonex.gwais.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cynonex.control.controller.IAccountModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.application.CynonexApplication;

public class ConfigWifiDialog extends DialogFragment
{
    /**
     * 没有完成
     */
    public static final int nofinish = 1;
    
    /**
     * 完成
     */
    public static final int finish = 2;
    
    /**
     * 关闭
     */
    public static final int cancel = 3;
    
    /**
     * Starts as nofinish and only moves to finish or cancel; the timer's onFinish reports only
     * while it is still nofinish.
     */
    private int state = nofinish;
    
    private OnConfigWifiFinishListener mOnConfigWifiFinishListener;
    
    public interface OnConfigWifiFinishListener
    {
        /**
         * 配置Wifi完成的回调接口
         * 
         * @param state
         */
        void onConfigWifiFinish(int state);
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        mContext = getActivity();
        // Looks up the account module by flag 1 on every resume and registers the robot callback
        // again, so the callback is live whenever the dialog is in the foreground.
        mAccountMoudle =
            (IAccountModule)((CynonexApplication)mContext.getApplicationContext()).findModuleByMoudleFlag(1);
        mAccountMoudle.setOnRobotConfigWifiFinishListener(mOnRobotConfigWifiFinishListener);
    }
     
    private CountDownTimer mHeartDown = null;
    
    private IAccountModule mAccountMoudle = null;
    
    private Context mContext = null;
    
    private View.OnClickListener mOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // mHeartDown.cancel() assumes countDownStart has already run, since the field is null
            // until then.
            switch (v.getId())
            {
                case R.id.cancel:
                    state = cancel;
                    mHeartDown.cancel();
                    if (null != mOnConfigWifiFinishListener)
                    {
                        mAccountMoudle.setOnRobotConfigWifiFinishListener(null);
                        mOnConfigWifiFinishListener.onConfigWifiFinish(cancel);
                    }
                    break;
            }
        }
    };
    
    /**
     * On success the timer is stopped and the module callback is cleared before finish is
     * reported, so neither a late timeout nor a repeated module callback reaches the listener. The
     * outer listener is called without a null check here, so setOnConfigWifiFinishListener must be
     * called first.
     */
    private IAccountModule.OnRobotConfigWifiFinishListener mOnRobotConfigWifiFinishListener =
        new IAccountModule.OnRobotConfigWifiFinishListener()
        {
            @Override
            public void onRobotConfigWifiFinish()
            {
                mHeartDown.cancel();
                mAccountMoudle.setOnRobotConfigWifiFinishListener(null);
                state = finish;
                mOnConfigWifiFinishListener.onConfigWifiFinish(finish);
            }
        };
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setCancelable(false); // 这里设置成false,否则点击空白处消失.返回键不会消失
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.cynonexDialogStyle);
    }
    
    public void setOnConfigWifiFinishListener(
        OnConfigWifiFinishListener onConfigWifiFinishListener)
    {
        mOnConfigWifiFinishListener = onConfigWifiFinishListener;
    }
    
    public void countDownStart()
    {
        // 2 * 60 * 1000 ms is two minutes, ticking once a second; the ticks do nothing and only
        // the end matters.
        mHeartDown = new CountDownTimer(2 * 60 * 1000, 1 * 1000)
        {
            
            @Override
            public void onTick(long millisUntilFinished)
            {
                
            }
            
            @Override
            public void onFinish()
            {
                if (state == nofinish)
                {
                    mAccountMoudle.setOnRobotConfigWifiFinishListener(null);
                    mOnConfigWifiFinishListener.onConfigWifiFinish(nofinish);
                }
                
            }
        }.start();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        View mView = inflater.inflate(R.layout.dialog_fragment_config_wifi, container, false);
        initView(mView);
        return mView;
    }
    
    private void initView(View v)
    {
        RelativeLayout mCancel = (RelativeLayout)v.findViewById(R.id.cancel);
        mCancel.setOnClickListener(mOnClickListener);
    }
    
}
