/*
 * Dialog that shows a bind-failure reason and a machine number in a title-less styled dialog with
 * a confirm button that closes it. Both strings are set through setters before the dialog is shown
 * and are read once in onCreateView. They are also saved to and restored from the instance state,
 * because a recreated fragment comes back without the setter calls.
 */
package com.cynonex.gwais.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynonex.gwais.R;

/**
 * 显示绑定失败的原因和机器编号
 */
public class BindDialog extends DialogFragment {

    /**
     * Both fields may be null if the setters were never called; setText then shows empty text.
     */
    private String mReason;
    private String mSNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.cynonexDialogStyle);
        // The keys must match the ones written in onSaveInstanceState.
        if (savedInstanceState != null) {
            mReason = savedInstanceState.getString("reason");
            mSNumber = savedInstanceState.getString("sNumber");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("reason", mReason);
        outState.putString("sNumber", mSNumber);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Text is bound only here, so a setter called after the view exists does not update the
        // screen.
        View view = inflater.inflate(R.layout.dialog_fragment_bind, container, false);
        ((TextView) view.findViewById(R.id.sn_num)).setText(mSNumber);
        ((TextView) view.findViewById(R.id.reason)).setText(mReason);
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * Call before showing; the value is also kept across recreation through the saved state.
     */
    public void setReason(String reason) {
        mReason = reason;
    }

    public void setsNumber(String sNumber) {
        mSNumber = sNumber;
    }
}
