/*
 * Requests Android runtime permissions through a headless retained fragment and returns each
 * result as an Observable. requestEach answers already-granted permissions, and every permission
 * below Marshmallow, at once. The rest get a PublishSubject stored in the fragment by permission
 * name, and the not-yet-pending names are requested in one batch. onRequestPermissionsResult
 * removes each subject, emits a Permission and completes it. Observable.concat keeps the output in
 * the argument order.
 */
package com.cynonex.gwais.permissions;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * 运行时权限请求：通过一个无界面的 Fragment 请求权限，结果以 Observable<Permission> 逐个发出
 */
public class RxPermissions {

    static final String TAG = "RxPermissions";
    /**
     * Any result with another request code is ignored by the fragment.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 42;

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /**
     * 按传入顺序逐个发出每个权限的结果
     */
    public Observable<Permission> requestEach(String... permissions) {
        List<Observable<Permission>> list = new ArrayList<>(permissions.length);
        List<String> unrequested = new ArrayList<>();
        RxPermissionsFragment fragment = null;
        for (String permission : permissions) {
            // Below Android M, permissions are granted at install, so every one is reported
            // granted with no rationale flag.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || mActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                list.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            // The fragment is looked up or created only if at least one permission actually needs
            // a request.
            if (fragment == null) {
                fragment = getFragment();
            }
            // An existing subject means a request for this permission is already pending; the
            // caller shares it and the permission is not requested again.
            PublishSubject<Permission> subject = fragment.mSubjects.get(permission);
            if (subject == null) {
                unrequested.add(permission);
                subject = PublishSubject.create();
                fragment.mSubjects.put(permission, subject);
            }
            list.add(subject);
        }
        // The fragment is non-null here, since adding anything to unrequested required creating it
        // first.
        if (!unrequested.isEmpty()) {
            fragment.requestPermissions(unrequested.toArray(new String[unrequested.size()]), PERMISSIONS_REQUEST_CODE);
        }
        // For CAMERA granted and STORAGE not, this emits CAMERA at once and then waits for
        // STORAGE's subject to complete.
        return Observable.concat(list);
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager fm = mActivity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            // Reuses the fragment found by tag, so repeated calls in the same activity share one
            // subject map.
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            // Runs the add now so the fragment is attached before requestPermissions is called on
            // it.
            fm.executePendingTransactions();
        }
        return fragment;
    }

    /**
     * 无界面 Fragment，接收权限请求结果
     */
    public static class RxPermissionsFragment extends Fragment {

        /**
         * Pending requests keyed by permission name; an entry lives from request until its result
         * arrives.
         */
        final Map<String, PublishSubject<Permission>> mSubjects = new HashMap<>();

        public RxPermissionsFragment() {
            // Retained across configuration changes, so pending subjects survive an activity
            // recreation.
            setRetainInstance(true);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != PERMISSIONS_REQUEST_CODE) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                // Removing the subject lets a later requestEach ask for this permission again.
                PublishSubject<Permission> subject = mSubjects.remove(permissions[i]);
                if (subject == null) {
                    continue;
                }
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(permissions[i], granted,
                        shouldShowRequestPermissionRationale(permissions[i])));
                // Completion is what lets concat move on to the next permission's observable.
                subject.onComplete();
            }
        }
    }
}
