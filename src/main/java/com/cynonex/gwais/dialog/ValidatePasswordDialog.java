/*
 * A two-state dialog that asks for the current password before opening ChangePasswordActivity. The
 * trimmed input is compared with the value read from CynonexSharedPreferences. A match opens the
 * change screen and dismisses the dialog; a mismatch swaps the input panel for the error panel and
 * moves mState to the error state. What confirm does depends on mState: in the default state it
 * checks the password, in the error state it closes the dialog.
 */
package com.cynonex.gwais.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.ChangePasswordActivity;
import com.cynonex.gwais.util.CynonexSharedPreferences;

public class ValidatePasswordDialog extends DialogFragment {
    private static final int DEFAULT_STATE = 0;
    private static final int ERRNO_STATE = 1;
    private Context mContext = null;
    private RelativeLayout mCancelContainer;
    private RelativeLayout mConfirmContainer;
    private EditText mContent = null;
    private RelativeLayout mErrnoContainer;
    private RelativeLayout mPasswordContainer;
    /**
     * Only checkPassword changes this, to ERRNO_STATE, and nothing sets it back. After one wrong
     * entry, confirm can only close the dialog.
     */
    private int mState = DEFAULT_STATE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.cynonexDialogStyle);
        // The hosting activity is captured in onCreate, and checkPassword later uses it to start
        // ChangePasswordActivity.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.dialog_fragment_change_password, container, false);
        initView(layout);
        initData();
        return layout;
    }

    private void initView(View layout) {
        mContent = (EditText) layout.findViewById(R.id.content);
        mErrnoContainer = (RelativeLayout) layout.findViewById(R.id.errno_container);
        mPasswordContainer = (RelativeLayout) layout.findViewById(R.id.password_container);
        mCancelContainer = (RelativeLayout) layout.findViewById(R.id.cancel);
        mCancelContainer.setOnClickListener(mOnClickListener);
        mConfirmContainer = (RelativeLayout) layout.findViewById(R.id.confirm);
        mConfirmContainer.setOnClickListener(mOnClickListener);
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
                    // Cancel closes the dialog in either state; only confirm depends on the state.
                    switch (mState) {
                        case DEFAULT_STATE:
                            checkPassword();
                            break;
                        case ERRNO_STATE:
                            dismiss();
                        default:
                            break;
                    }
                    break;

                default:
                    break;
            }
        }
    };

    private void checkPassword() {
       String localPassword= CynonexSharedPreferences.getString("password", "account");
       // Trimming ignores surrounding spaces, so an input of " abc " is compared as "abc".
       String inputPassword = mContent.getText().toString().trim();
        if(localPassword.equals(inputPassword)){
            Intent intent = new Intent(mContext, ChangePasswordActivity.class);
            mContext.startActivity(intent);
            dismiss();
        }else{
            // The input panel is hidden rather than cleared, so the wrong entry stays in the
            // EditText but is no longer visible.
            mPasswordContainer.setVisibility(View.GONE);
            mErrnoContainer.setVisibility(View.VISIBLE);
            mState = ERRNO_STATE;
        }
    }

    private void initData() {
        // Each time the view is created, the dialog starts on the input panel with the error panel
        // hidden.
        mPasswordContainer.setVisibility(View.VISIBLE);
        mErrnoContainer.setVisibility(View.GONE);
    }
}
