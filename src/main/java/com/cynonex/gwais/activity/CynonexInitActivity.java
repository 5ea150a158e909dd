/*
 * Decides the first screen after launch. If the activity is not the task root, it finishes at
 * once. Otherwise it requests permissions, registers the token listener, and either opens the
 * guide for a result, when the stored guide value is empty, or starts an update check. The update
 * check may show NeedUpdateDialog and then DownloadDialog; finding no update, a failed check and
 * every outcome of either dialog all lead to checkTokenUserable. That method opens login when no
 * token is cached; otherwise it restarts the TCP connection and waits up to 5 seconds for the
 * account module's token callback. Success opens AdActivity or MainPageActivity, depending on a
 * cached image file. A failed callback or the timeout opens login with the extra "datas" set to
 * 100.
 */
package com.cynonex.gwais.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.cynonex.control.common.VersionInfo;
import com.cynonex.control.controller.IAccountModule;
import com.cynonex.control.controller.IUpdateModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.dialog.DownloadDialog;
import com.cynonex.gwais.dialog.NeedUpdateDialog;
import com.cynonex.gwais.permissions.RxHelper;
import com.cynonex.gwais.util.CynonexSharedPreferences;
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * app初始化界面类，检查更新和缓存的token后跳转.
 */
public class CynonexInitActivity extends CynonexBaseActivity {

    private static final String TAG = "CynonexInitActivity";

    /**
     * Request code for the guide activity, matched in onActivityResult.
     */
    private static final int GO_GUIDE = 2;
    /**
     * 更新模块.
     **/
    private IUpdateModule mUpdateModule = null;
    /**
     * 上下文对象.
     **/
    private Context mContext = null;
    /**
     * 更新url.
     **/
    private String mUpdateURL = null;
    /**
     * 下载dailog对象.
     **/
    private DownloadDialog downloadDialog = null;
    /**
     * 账号模块.
     **/
    private IAccountModule mAccountModule = null;
    /**
     * token广播.
     **/
    private BroadcastReceiver mReceiver = null;
    /**
     * Starts true and is set to false once a newer version is found, so onActivityResult does not
     * start a second update check.
     */
    private boolean isUpdate = true;

    /**
     * Set to true in onResume and to false in onPause.
     */
    private boolean isChecked;//是否执行检测

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //不是任务栈根时直接结束，避免出现双实例
        if (!isTaskRoot()) {
            finish();
            return;
        }
        RxHelper.requestPermissions(this);
        // 模块标识 1 为账号模块
        mAccountModule = (IAccountModule) ((CynonexApplication) getApplicationContext())
                .findModuleByMoudleFlag(1);
        // Registered before any TCP connection is started, so the token result can reach this
        // screen. The listener is removed in networkNotConnect, in the success callback and in
        // onDestroy.
        mAccountModule.setOnSendToken2ServerListener(mOnSendToken2ServerListener);
        Log.d(TAG, "onCreate ");
        // The update check is deferred until the guide returns; onActivityResult then starts it.
        if (checkGuide()) {
            Intent intent = new Intent(this, CynonexGuideActivity.class);
            startActivityForResult(intent, GO_GUIDE);
        } else {
            if (isUpdate)
                initData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult " + resultCode);
        // Only result code 1 from the guide continues to the update check; any other result starts
        // nothing here.
        if (requestCode == GO_GUIDE && resultCode == 1 && isUpdate) {
            initData();
        }
    }

    /**
     * 初始化数据.
     */
    private void initData() {
        // Must be set before checkUpdate, because onCheckUpdateSuccess reads mContext for the
        // package lookup.
        mContext = CynonexInitActivity.this;
        // 模块标识 5 为更新模块
        mUpdateModule = (IUpdateModule) ((CynonexApplication) getApplicationContext())
                .findModuleByMoudleFlag(5);
        // The listener is attached before checkUpdate is called, so its callbacks reach this
        // activity.
        mUpdateModule.setOnCheckUpdateListener(mOnCheckUpdateListener);
        mUpdateModule.checkUpdate();
    }

    private void networkNotConnect() {
        Intent mIntent = new Intent(CynonexInitActivity.this, CynonexLoginActivity.class);
        // Passes the integer 100 under "datas" to the login screen; this is the only exit that
        // adds the extra.
        mIntent.putExtra("datas", 100);
        startActivity(mIntent);
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        // Unregisters the token listener before finishing, so a late result cannot start a second
        // screen.
        mAccountModule.removeToken2ServerListener(mOnSendToken2ServerListener);
        finish();
    }

    @Override
    protected int onSetContentView() {
        return R.layout.activity_init;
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
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent");

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume"   );
        isChecked = true;
    }

    private boolean checkGuide() {
        // Returns true when the stored guide value is empty.
        if (CynonexSharedPreferences.getString("guide", "account").equals("")) {
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        isChecked = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null check needed because onCreate returns before assigning mAccountModule when the
        // activity is not the task root.
        if (mAccountModule != null) {
            mAccountModule.removeToken2ServerListener(mOnSendToken2ServerListener);
        }
        // Drops a pending timeout so it cannot open the login screen after this activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);

    }

    /**
     * 检测版本信息回调监听.
     */
    private IUpdateModule.OnCheckUpdateListener mOnCheckUpdateListener = new IUpdateModule.OnCheckUpdateListener() {

        @Override
        public void onCheckUpdateSuccess(ArrayList<VersionInfo> array) {

            int mVersionCode = 0;
            String mVersion = null;
            // This local isUpdate hides the field of the same name; the field is written
            // explicitly below through CynonexInitActivity.this.
            boolean isUpdate = false;
            boolean ismForeUpgrade = false;
            try {
                // Reads the installed app's own versionCode, which is then compared with each
                // entry in the server list.
                mVersionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(),
                        16384).versionCode;
                Log.d(TAG, "local versionCode:" + mVersionCode);
                for (VersionInfo info : array) {
                    // Only entries with that package name and a versionCode above the local one
                    // count. If several qualify, the last one in list order wins: with local code
                    // 10 and entries [12, 11], the version, force flag and URL all come from 11.
                    if (info.getSoftName().equals("com.cynonex.xxb.mobile.android") && info.getVersionCode() > mVersionCode) {
                        Log.d(TAG, "net versionCode:" + info.getVersionCode());
                        mVersion = info.getVersion();
                        info.getDisplayMessage();

                        ismForeUpgrade = info.ismForeUpgrade();
                        isUpdate = true;
                        mUpdateURL = info.getDownloadURL();
                    }

                }

                if (isUpdate) {
                    // Writes the field, not the shadowing local, so a later onActivityResult skips
                    // initData.
                    CynonexInitActivity.this.isUpdate = false;
                    NeedUpdateDialog mNeedUpdateDialog = new NeedUpdateDialog();
                    mNeedUpdateDialog.setOnNeedUpdateDialogListener(mOnNeedUpdateDialogListener);
                    mNeedUpdateDialog.setVision(mVersion);
                    mNeedUpdateDialog.setForeUpgrade(ismForeUpgrade);
                    mNeedUpdateDialog.show(getFragmentManager(), "NeedUpdateDialog");

                } else {
                    Log.d(TAG, "no need update");
                    // With no update, the token check runs after the one-second delay in
                    // startNext.
                    startNext();
                }

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCheckUpdateStart() {
        }

        @Override
        public void onCheckUpdateFail(String message) {

            // A failed check shows the message and goes straight on to the token check.
            ToastUtils.showCustom(CynonexInitActivity.this, message, false);
            checkTokenUserable();
        }

    };


    /**
     * 延时一秒后检查缓存的token.
     */
    private void startNext() {
        // Sleeps 1000 ms and then calls checkTokenUserable on this background thread, not on the
        // main thread.
        Thread mThread = new Thread() {
            public void run() {
                super.run();
                try {
                    sleep(1000);
                    checkTokenUserable();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        mThread.start();
    }

    /**
     * 检查缓存的token.
     */
    private void checkTokenUserable() {

        String token = CynonexSharedPreferences.getString("token", "account");
        // An empty token skips the TCP attempt and opens the login screen directly.
        if (token.equals("")) {

            Intent intent = new Intent(CynonexInitActivity.this, CynonexLoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            finish();

        } else {
            checkTCPServerConnect();
        }

    }

    /**
     * Tears down the heartbeat and the old connection, then starts a fresh connection. The token
     * result is then expected through mOnSendToken2ServerListener.
     */
    private void checkTCPServerConnect() {
        ((CynonexApplication) getApplicationContext()).stopHeartDown();
        ((CynonexApplication) getApplicationContext()).disConnectTCPServer();
        ((CynonexApplication) getApplicationContext()).setConnection2Null();
        ((CynonexApplication) getApplicationContext()).startConnectTCPServer();
        mTimeOutRunnbale = new TimeoutRunnable();
        // Whichever comes first wins: a token callback removes this runnable, or after 5000 ms it
        // opens the login screen through networkNotConnect.
        mHandler.postDelayed(mTimeOutRunnbale, 5000);
    }

    /**
     * 启动下载更新界面之前的确认界面交互监听.
     */
    private OnNeedUpdateDialogListener mOnNeedUpdateDialogListener = new OnNeedUpdateDialogListener() {

        @Override
        public void onNeedUpdateDialogState(int state) {

            // CANCEL skips the update and checks the token; DOWNLOAD opens DownloadDialog with the
            // URL saved during the version check.
            switch (state) {
                case OnNeedUpdateDialogListener.CANCEL:

                    checkTokenUserable();
                    break;

                case OnNeedUpdateDialogListener.DOWNLOAD:

                    downloadDialog = new DownloadDialog();
                    downloadDialog.setOnDownloadDialogListener(mOnDownloadDialogListener);
                    downloadDialog.setDownloadApkURL(mUpdateURL);
                    downloadDialog.show(getFragmentManager(), "DownloadDialog");
                    break;
            }
        }
    };

    /**
     * 按返回键退出.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * 更新时的定义界面交互监听.
     */
    private OnDownloadDialogListener mOnDownloadDialogListener = new OnDownloadDialogListener() {

        @Override
        public void onDownloadDialogState(int state) {

            switch (state) {
                // DOWN_OVER goes on to the token check. CANCEL first dismisses the dialog and
                // shows update_fail, then does the same.
                case OnDownloadDialogListener.DOWN_OVER:

                    checkTokenUserable();
                    break;

                case OnDownloadDialogListener.CANCEL:
                    downloadDialog.dismiss();
                    ToastUtils.showCustom(CynonexInitActivity.this, R.string.update_fail, false);
                    checkTokenUserable();
                    break;
            }
        }
    };


    /**
     * 自定义对话框中的界面交互的监听接口
     */
    public interface OnNeedUpdateDialogListener {
        public static final int DOWNLOAD = 1; // 点击了下载
        public static final int CANCEL = 2; // 点击了取消

        public abstract void onNeedUpdateDialogState(int state);
    }

    /**
     * 自定义对话框中的界面交互的监听接口
     */
    public interface OnDownloadDialogListener {
        public static final int DOWN_OVER = 1; // 下载完成
        public static final int CANCEL = 2; // 下载取消

        public abstract void onDownloadDialogState(int state);
    }


    private IAccountModule.OnSendToken2ServerListener mOnSendToken2ServerListener =
            new IAccountModule.OnSendToken2ServerListener() {

        @Override
        public void onSendToken2ServerSuccess(int type) {

            ((CynonexApplication) getApplicationContext()).startHeartDown();
            mAccountModule.getSplashImage();
            Intent intent;
            // The choice rests on whether the file "loadedImage" exists in the cache directory,
            // not on the getSplashImage call just made.
            if (new File(getCacheDir(), "loadedImage").exists()) {
                intent = new Intent(CynonexInitActivity.this, AdActivity.class);
            } else {
                intent = new Intent(CynonexInitActivity.this, MainPageActivity.class);
            }
            // The type reported by the module is forwarded to whichever screen opens next.
            intent.putExtra("type", type);
            // Cancels the 5-second timeout before leaving, so it cannot also open the login
            // screen.
            mHandler.removeCallbacks(mTimeOutRunnbale);
            mTimeOutRunnbale = null;
            startActivity(intent);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            finish();
            mAccountModule.removeToken2ServerListener(mOnSendToken2ServerListener);
        }

        @Override
        public void onSendToken2ServerStart() {
        }

        @Override
        public void onSendToken2ServerFail(int type, String message) {
            // On failure the timeout is cancelled and the login screen opens.
            mHandler.removeCallbacks(mTimeOutRunnbale);
            mTimeOutRunnbale = null;
            networkNotConnect();
        }

    };

    /**
     * Holds the pending timeout so both token callbacks can cancel it; set to null once it is
     * cancelled.
     */
    private Runnable mTimeOutRunnbale;

    class TimeoutRunnable implements Runnable {

        @Override
        public void run() {

            // Reached only when neither token callback arrives within 5 seconds.
            networkNotConnect();
        }

    }

    /**
     * Created while the activity is being constructed, so it is bound to the main thread's looper
     * and the timeout runs on that thread. It is used only to post and cancel the timeout.
     */
    Handler mHandler = new Handler() {

    };

}
