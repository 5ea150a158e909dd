/*
 * Downloads an APK from a given URL on a background thread as soon as the view is created, shows
 * percent progress in a RoundProgressBar, then hands the file to the system installer. The worker
 * thread shares mProgress, mLength, mSaveApkPath and mInterceptFlag with the UI and posts
 * DOWN_UPDATE, DOWN_OVER or DOWN_FAIL to mHandler. The handler updates the bar, or reports state 1
 * (done) or 2 (failed) to the listener. setDownloadApkURL and setOnDownloadDialogListener must be
 * called before showing, because onCreateView starts the download and the handler calls the
 * listener without a null check.
 */
package com.cynonex.gwais.dialog;

import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.CynonexInitActivity;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.util.CynonexSharedPreferences;
import com.cynonex.gwais.widght.RoundProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

public class DownloadDialog extends DialogFragment
{
    private static final String TAG = "DownloadDialog";
    
    private RoundProgressBar mRoundProgressBar = null;
    
    private CynonexInitActivity.OnDownloadDialogListener mOnDownloadDialogListener = null;
    
    private String mDownloadApkURL = null;
    
    private String mSavePath = null;
    
    /** 保存的 apk 路径 */
    private String mSaveApkPath = null;
    
    /** 已下载的数据量，bytes为单位 */
    private int mProgress = 0;
    
    /** 需要显示的进度条值 0-100 */
    private int mShowProgress = 0;
    
    /** 下载中断的标志,true:中断 */
    private boolean mInterceptFlag = false;
    
    /** apk文件长度,bytes为单位 */
    private int mLength = 0;
    
    private static final int DOWN_UPDATE = 1;
    
    private static final int DOWN_OVER = 2;
    
    private static final int DOWN_FAIL = 4;
    
    /**
     * Created on the thread that builds the dialog, so these messages run there and may touch
     * views; the worker thread only sends message codes.
     */
    private Handler mHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case DOWN_UPDATE:
                    // mProgress is cast to double so the division does not truncate to zero before
                    // scaling: 5,000,000 of 20,000,000 bytes gives 0.25 * 100 = 25.
                    mShowProgress = (int)((double)mProgress / mLength * 100);
                    mRoundProgressBar.setProgress(mShowProgress);
                    break;
                case DOWN_OVER:
                    // 下载完成进入安装程序
                    mOnDownloadDialogListener.onDownloadDialogState(1);
                    installApk(mSaveApkPath);
                    break;
                case DOWN_FAIL:
                    mOnDownloadDialogListener.onDownloadDialogState(2);
                    break;
            }
        };
    };
    
    /**
     * Cancel only raises the flag. The download loop sees it after its current write and stops
     * with result still DOWN_FAIL, so the listener gets state 2.
     */
    private View.OnClickListener mOnClickListner = new View.OnClickListener()
    {
        
        @Override
        public void onClick(View v)
        {
            mInterceptFlag = true;
        }
    };
    
    /**
     * 设置下载状态的回调
     * 
     * @param onDownloadDialogListener
     */
    public void setOnDownloadDialogListener(CynonexInitActivity.OnDownloadDialogListener onDownloadDialogListener)
    {
        mOnDownloadDialogListener = onDownloadDialogListener;
    }
    
    /***
     * <br>功能简述:将需要下载的apk的地址填入dialog
     * @param url
     */
    
    public void setDownloadApkURL(String url)
    {
        mDownloadApkURL = url;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setCancelable(false); // 这里设置成false,否则点击空白处消失.返回键不会消失
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.cynonexDialogStyle);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.dialog_fragment_download, container, false);
        initView(view);
        initData();
        return view;
    }
    
    private void initView(View v)
    {
        mRoundProgressBar = (RoundProgressBar)v.findViewById(R.id.progress);
        Button mCancel = (Button)v.findViewById(R.id.cancel);
        mCancel.setOnClickListener(mOnClickListner);
    }
    
    private void initData()
    {
        mRoundProgressBar.setProgress(0);
        // SD卡挂载状态
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            // Used when external storage is not mounted; otherwise the APK goes into an
            // updateApkFile folder on external storage.
            mSavePath = "/storage/sdcard1/";
        }
        else
        {
            mSavePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/updateApkFile/";
        }
        // 下载安装包
        startDownload();
    }
    
    /***
     * <br>功能简述:下载完成后安装应用的方法
     * @param filePath
     */
    
    private void installApk(String filePath)
    {
        // A missing file returns silently, after the handler has already reported state 1 to the
        // listener.
        File apkfile = new File(filePath);
        if (!apkfile.exists())
        {
            return;
        }
        // 退出账户
        if (!CynonexSharedPreferences.getString("guide", "account").equals(""))
        {
            CynonexSharedPreferences.remove("guide", "account");
        }
        // 通过Intent安装APK文件
        Intent i = new Intent(Intent.ACTION_VIEW);
        // 适配安卓7.0及以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            // 参数1:上下文, 参数2:Provider主机地址和清单文件中保持一致 参数3:共享的文件
            Uri apkUri =
                FileProvider.getUriForFile(getContext(), "cn.cynonex.xxb.fileProvider", apkfile);
            
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 添加这一句表示对目标应用临时授权该Uri所代表的文件
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.setDataAndType(apkUri, "application/vnd.android.package-archive");
        }
        else
        {
            i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                "application/vnd.android.package-archive");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // 通知结束activity
        EventBus.getDefault().post("finish");
        // Started from the application context, which has no task of its own; that is why both
        // branches set FLAG_ACTIVITY_NEW_TASK. The process exits right after the installer is
        // launched and the EventBus "finish" event is posted.
        CynonexApplication.sContext.startActivity(i);
        System.exit(0);
    }
    
    /***
     *<br>功能简述:下载APK的方法
     */
    private void startDownload()
    {
        new Thread()
        {
            public void run()
            {
                super.run();
                // 默认为失败，读完全部数据时改为完成
                int result = DOWN_FAIL;
                try
                {
                    URL url = new URL(mDownloadApkURL);
                    HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                    conn.connect();
                    mLength = conn.getContentLength();
                    InputStream ins = conn.getInputStream();
                    File file = new File(mSavePath);
                    if (!file.exists())
                    {
                        file.mkdir();
                    }
                    // 文件保存
                    String apkName = mDownloadApkURL.substring(mDownloadApkURL.lastIndexOf("/"),
                        mDownloadApkURL.length());
                    Log.d(TAG, "apkName:" + apkName);
                    mSaveApkPath = mSavePath + apkName;
                    FileOutputStream fos = new FileOutputStream(mSaveApkPath);
                    int count = 0;
                    byte[] buf = new byte[1024 * 10];
                    
                    do
                    {
                        int numread = ins.read(buf);
                        if (numread > 0) count += numread;
                        // With a 10 KB buffer, each read adds at most 10,240 bytes, well under the
                        // 100,000 margin, so progress is posted after every read. When count
                        // reaches mLength exactly, it is posted unconditionally.
                        if (count != mLength)
                        {
                            if (count < mProgress + 100000)
                            {
                                // 进度条刷新
                                mProgress = count;
                                mHandler.sendEmptyMessage(DOWN_UPDATE);
                            }
                        }
                        else
                        {
                            mProgress = count;
                            mHandler.sendEmptyMessage(DOWN_UPDATE);
                        }
                        
                        // read returns -1 at end of stream, which counts as a complete download;
                        // the check comes after the progress update, so the final total is shown
                        // first.
                        if (numread <= 0)
                        {
                            // 下载完成
                            result = DOWN_OVER;
                            break;
                        }
                        
                        fos.write(buf, 0, numread);
                    } while (!mInterceptFlag);
                    
                    fos.close();
                    ins.close();
                }
                catch (MalformedURLException e)
                {
                    e.printStackTrace();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                mHandler.sendEmptyMessage(result);
                
            }
        }.start();
    }
}
