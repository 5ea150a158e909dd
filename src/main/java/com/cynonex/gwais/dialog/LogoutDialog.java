package com.cynonex.gwais.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cynonex.gwais.R;

/**
 * Asks the user to confirm logging out: confirm hands off to OnLogoutListener, and cancel just
 * closes the dialog.
 */
public class LogoutDialog extends DialogFragment {

    private static final String TAG = "LogoutDialog";

    private RelativeLayout mCancel;

    private RelativeLayout mCommit = null;

    private Context mContext = null;

    private OnLogoutListener mOnLogoutListener = null;

    public interface OnLogoutListener {
        void onlogout();
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Confirm does not dismiss the dialog and does nothing when no listener is set; no
            // code here closes the dialog after a logout.
            switch (v.getId()) {
                case R.id.confirm:
                    if (null != mOnLogoutListener) {
                        mOnLogoutListener.onlogout();
                    }
                    break;
                case R.id.cancel:
                    dismiss();
                    break;
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This dialog does not call setCancelable(false), unlike the update dialogs, so the back
        // key or a tap outside also closes it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.cynonexDialogStyle);
        mContext = getActivity();
    }

    public void setOnLogoutListener(OnLogoutListener onLogoutListener) {
        mOnLogoutListener = onLogoutListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_logout, container, false);
        initView(view);
        return view;
    }

    /**
     * Both buttons share one click listener, which tells them apart by view id.
     */
    private void initView(View v) {
        mCancel = (RelativeLayout) v.findViewById(R.id.cancel);
        mCancel.setOnClickListener(mOnClickListener);
        mCommit = (RelativeLayout) v.findViewById(R.id.confirm);
        mCommit.setOnClickListener(mOnClickListener);
    }
}
