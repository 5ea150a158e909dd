/*
 * Asks for confirmation and then has the partner module unbind the partner identified by the
 * magicCode argument. onCreateView builds the two buttons first, and initData then fetches the
 * module, registers the result listener and reads the argument. That order puts the listener in
 * place before confirm can trigger a request. On success the user goes to the main page; on
 * failure they either log in again or see the module's message. onDestroy unregisters the
 * listener.
 */
package com.cynonex.gwais.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cynonex.control.controller.IParnerModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.CynonexLoginActivity;
import com.cynonex.gwais.activity.MainPageActivity;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

public class UnbindParnerDialog extends DialogFragment {
    private Context mContext = null;
    private RelativeLayout mCommit = null;
    private RelativeLayout mCancel;
    private String mMagicCode = null;
    private IParnerModule mParnerModule = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.cynonexDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.dialog_fragment_unbind_parner, container, false);
        initView(layout);
        initData();
        return layout;
    }

    private void initData() {
        mContext = getActivity();
        // flag 8 selects the partner module
        mParnerModule = (IParnerModule) ((CynonexApplication) (mContext.getApplicationContext())).findModuleByMoudleFlag(8);
        mParnerModule.setOnUnbindParnerListener(mOnUnbindParnerListener);
        Bundle bundle = getArguments();
        // The magicCode argument is passed unchanged to UnbindParner on confirm; a missing key
        // leaves it null.
        mMagicCode = bundle.getString("magicCode");
    }

    private void initView(View layout) {
        mCancel = (RelativeLayout) layout.findViewById(R.id.cancel);
        mCancel.setOnClickListener(mOnClickListener);
        mCommit = (RelativeLayout) layout.findViewById(R.id.confirm);
        mCommit.setOnClickListener(mOnClickListener);
    }


    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.cancel:
                    dismiss();
                    break;
                case R.id.confirm:
                    // Confirm stays enabled while the request runs.
                    mParnerModule.UnbindParner( mMagicCode);
                    break;
                default:
                    break;
            }
        }
    };

    private IParnerModule.OnUnbindParnerListener mOnUnbindParnerListener = new IParnerModule.OnUnbindParnerListener() {

        @Override
        public void onUnbindParnerStart() {
        }

        @Override
        public void onUnbindParnerSuccess() {
            ToastUtils.showCustom(mContext, R.string.unbind_parner_success, false);
            // MainPageActivity is started from the hosting activity's context with no extra intent
            // flags, and the dialog is dismissed afterwards.
            Intent intent =new Intent(mContext, MainPageActivity.class);
            startActivity(intent);
            dismiss();
        }

        @Override
        public void onUnbindParnerFail(String message, int code) {
            // 212: the access token is no longer valid
            if (code == 212) {
                ToastUtils.showCustom(mContext, R.string.login_again, false);
                Intent intent = new Intent(mContext, CynonexLoginActivity.class);
                // Unlike the success path, this branch does not dismiss the dialog, so it is still
                // open when the user comes back from the login screen.
                startActivity(intent);
            } else {
                ToastUtils.showCustom(mContext, message, false);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listener keeps later unbind results from reaching this destroyed fragment.
        mParnerModule.setOnUnbindParnerListener(null);
    }
}
