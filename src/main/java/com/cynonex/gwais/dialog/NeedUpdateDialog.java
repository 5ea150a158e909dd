/*
 * Tells the user a newer version exists and reports the choice to OnNeedUpdateDialogListener: 1
 * for the upgrade button and 2 for cancel, dismissing after each. setVision and setForeUpgrade
 * must be called before the view is created, because onCreateView reads their values only once.
 */
package com.cynonex.gwais.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.CynonexInitActivity;

public class NeedUpdateDialog extends DialogFragment {

    private CynonexInitActivity.OnNeedUpdateDialogListener mOnNeedUpdateDialogListener = null;

    private String mDesText;

    private String mVision;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The listener is called without a null check, so setOnNeedUpdateDialogListener is
            // required before any button can be tapped.
            switch (v.getId()) {
                case R.id.confirm:
                    mOnNeedUpdateDialogListener.onNeedUpdateDialogState(1);
                    dismiss();
                    break;
                case R.id.cancel:
                    mOnNeedUpdateDialogListener.onNeedUpdateDialogState(2);
                    dismiss();
                    break;
            }
        }
    };

    public void setOnNeedUpdateDialogListener(CynonexInitActivity.OnNeedUpdateDialogListener onNeedUpdateDialogListener) {
        mOnNeedUpdateDialogListener = onNeedUpdateDialogListener;
    }

    /**
     * 不可以点击外部消失，也不可以点击回退键消失
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false); // 这里设置成false,否则点击空白处消失.返回键不会消失
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.cynonexDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dialog_fragment_need_update, container, false);

        TextView mUpdate = (TextView) mView.findViewById(R.id.update);
        // The version is inserted into the text as is; if setVision was never called, the text
        // shows "null".
        mUpdate.setText("检测到有新版本升级了\n版本号是" + mVision
                + "\n现在就去升级吧");

        initView(mView);
        return mView;
    }

    private void initView(View v) {
        RelativeLayout mCommit = (RelativeLayout) v.findViewById(R.id.confirm);
        mCommit.setOnClickListener(mOnClickListener);
        RelativeLayout mCancel = (RelativeLayout) v.findViewById(R.id.cancel);
        // For a forced upgrade the cancel button is removed from the layout. Since the dialog is
        // also not cancelable, the upgrade button is then the only way out.
        if (!isForeUpgrade) {
            mCancel.setOnClickListener(mOnClickListener);
        } else {
            mCancel.setVisibility(View.GONE);
        }
    }

    public void setVision(String vision) {
        mVision = vision;
    }

    public void setmDesText(String desText) {
        mDesText = desText;
    }

    // 如果是强制升级，则不给取消
    private boolean isForeUpgrade = false;

    public void setForeUpgrade(boolean foreUpgrade) {
        isForeUpgrade = foreUpgrade;
    }
}
