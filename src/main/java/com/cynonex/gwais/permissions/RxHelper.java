/*
 * Asks the user for a fixed set of runtime permissions from an Activity and logs each outcome. The
 * method wraps the activity in RxPermissions, and requestEach emits one Permission per requested
 * name. The subscriber sorts each one into granted, denied with a rationale, or denied for good,
 * and nothing beyond the log reacts to the result.
 */
package com.cynonex.gwais.permissions;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * RxPermission 助手类
 */
public class RxHelper {

    private static final String TAG = "RxHelper";

    /**
     * 请求权限
     *
     * @param activity
     */
    @SuppressLint("AutoDispose")
    public static void requestPermissions(Activity activity) {
        // A new RxPermissions is created on every call and bound to the activity that is passed
        // in.
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.REQUEST_INSTALL_PACKAGES,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // Granted is checked first, so the rationale flag only chooses between the
                        // two denial messages.
                        if (permission.granted) {
                            // 用户已经同意该权限
                            Log.d(TAG, permission.name + " is granted.");
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，并且没有选中『不再询问』
                            Log.d(TAG, permission.name + " is denied. More info should be provided.");
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            Log.d(TAG, permission.name + " is denied.");
                        }
                    }
                });
    }
}
