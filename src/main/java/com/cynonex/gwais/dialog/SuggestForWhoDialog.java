/*
 * Lets the user pick exactly one recipient group for a suggestion and sends it through the account
 * module. The phone and content to submit come from the fragment arguments, so the arguments must
 * be set before the fragment creates its view. The five checked views act as a radio group through
 * the shared click listener, and checkSelect turns the checked one into a localized label. The
 * module callbacks disable confirm while a request runs and then report the result. onDestroy
 * clears the listener so the module stops calling into a destroyed fragment.
 */
package com.cynonex.gwais.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cynonex.control.client.BaseModule;
import com.cynonex.control.controller.IAccountModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.CynonexLoginActivity;
import com.cynonex.gwais.activity.SuggestActivity;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.util.CheckNetworkUtil;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

public class SuggestForWhoDialog extends DialogFragment {
    private static final String TAG = "SuggestForWhoDialog";
    private Context mContext = null;
    private RelativeLayout mCancel;
    private RelativeLayout mCommit = null;
    private CheckedTextView mTrian;
    private CheckedTextView mHard;
    private CheckedTextView mSoft;
    private CheckedTextView mProduct;
    private CheckedTextView mBoss;

    private String mPhone;
    private String mContent = null;
    private IAccountModule mAccountModule = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.cynonexDialogStyle);
    }

    /**
     * Requires a non-null arguments bundle; without one, reading the phone key throws here.
     * mContext is the hosting activity, which the success path later casts to SuggestActivity.
     */
    private void initSystem() {
        mContext = getActivity();
        Bundle args = getArguments();
        mPhone = args.getString("phone");
        mContent = args.getString("content");


         // flag 1 selects the account module
         mAccountModule = (IAccountModule) findModuleByFlag(1);
         // The listener is registered before the views exist, and its callbacks touch mCommit, so
         // a request must only start after initView has run.
         mAccountModule.setOnSuggestListener(mOnSuggestListener);
    }

    /**
     * The module is looked up through the application object, so mContext must already be set by
     * initSystem.
     */
    protected BaseModule findModuleByFlag(int moudleFlag) {
        return ((CynonexApplication)(mContext.getApplicationContext())).findModuleByMoudleFlag(moudleFlag);
    }

    @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initSystem runs before inflation so that mContext and the module are ready before any
        // click can reach commit.
        initSystem();
        View layout = inflater.inflate(R.layout.dialog_fragment_suggest_forwho, container, false);
        initView(layout);

        return layout;
    }

    private void initView(View layout) {
        mTrian = (CheckedTextView) layout.findViewById(R.id.commit2teacher);
        mTrian.setOnClickListener(mOnClickListener);
        mHard = (CheckedTextView) layout.findViewById(R.id.commit2hardware_engineer);
        mHard.setOnClickListener(mOnClickListener);
        mSoft = (CheckedTextView) layout.findViewById(R.id.commit2softengineer);
        mSoft.setOnClickListener(mOnClickListener);
        mProduct = (CheckedTextView) layout.findViewById(R.id.commit2product);
        mProduct.setOnClickListener(mOnClickListener);
        mBoss = (CheckedTextView) layout.findViewById(R.id.commit2boss);
        mBoss.setOnClickListener(mOnClickListener);
        mCancel = (RelativeLayout) layout.findViewById(R.id.cancel);
        mCancel.setOnClickListener(mOnClickListener);
        mCommit = (RelativeLayout) layout.findViewById(R.id.confirm);
        mCommit.setOnClickListener(mOnClickListener);
    }

    private void commit() {

        // If nothing is checked, for example when confirm is pressed right after opening, a hint
        // toast is shown and nothing is sent.
        if (!mTrian.isChecked() && !mSoft.isChecked() && !mHard.isChecked() && !mBoss.isChecked() && !mProduct.isChecked()) {
            ToastUtils.showCustom(mContext, R.string.no_select2suggest, false);
        } else {
            // Without a network connection the request is skipped, and this method shows no toast
            // for that case.
            if (CheckNetworkUtil.isNetworkAvailable(mContext.getApplicationContext())) {
                // checkSelect is only reached after the check above, so the recipient label is
                // never the empty default.
                mAccountModule.suggest(mPhone, checkSelect(), mContent);
            }
        }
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
                    commit();
                    break;
                // Each recipient case checks its own view and clears the other four, so at most
                // one is checked. Tapping the view that is already checked leaves it checked.
                case R.id.commit2teacher:
                    mTrian.setChecked(true);
                    mSoft.setChecked(false);
                    mHard.setChecked(false);
                    mProduct.setChecked(false);
                    mBoss.setChecked(false);
                    break;
                case R.id.commit2hardware_engineer:
                    mTrian.setChecked(false);
                    mSoft.setChecked(false);
                    mHard.setChecked(true);
                    mProduct.setChecked(false);
                    mBoss.setChecked(false);
                    break;
                case R.id.commit2softengineer:
                    mTrian.setChecked(false);
                    mSoft.setChecked(true);
                    mHard.setChecked(false);
                    mProduct.setChecked(false);
                    mBoss.setChecked(false);
                    break;
                case R.id.commit2product:
                    mTrian.setChecked(false);
                    mSoft.setChecked(false);
                    mHard.setChecked(false);
                    mProduct.setChecked(true);
                    mBoss.setChecked(false);
                    break;
                case R.id.commit2boss:
                    mTrian.setChecked(false);
                    mSoft.setChecked(false);
                    mHard.setChecked(false);
                    mProduct.setChecked(false);
                    mBoss.setChecked(true);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Returns the label for the single checked view, or "" if none is checked. The order of the
     * tests only matters if several are checked, which the click listener prevents.
     */
    private String checkSelect() {
        String sel = "";
        if (mTrian.isChecked()) {
            sel = mContext.getResources().getString(R.string.cynonex_teacher);
        } else if (mSoft.isChecked()) {
            sel = mContext.getResources().getString(R.string.cynonex_engineer);
        } else if (mHard.isChecked()) {
            sel = mContext.getResources().getString(R.string.cynonex_hardware_engineer);
        } else if (mBoss.isChecked()) {
            sel = mContext.getResources().getString(R.string.cynonex_boss);
        } else if (mProduct.isChecked()) {
            sel = mContext.getResources().getString(R.string.cynonex_product);
        }

        return sel;
    }
    private IAccountModule.OnSuggestListener mOnSuggestListener = new IAccountModule.OnSuggestListener() {

        @Override
        public void onSuggestStart() {
            // Removing the confirm listener while the request runs stops repeated taps from
            // sending duplicate suggestions.
            mCommit.setOnClickListener(null);
        }

        @Override
        public void onSuggestSuccess() {
            // Both the success and failure callbacks restore the confirm listener removed in
            // onSuggestStart.
            mCommit.setOnClickListener(mOnClickListener);
            ToastUtils.showCustom(mContext, R.string.suggest_success, false);
            // After dismissing, the hosting activity is finished too; the cast throws unless that
            // activity is a SuggestActivity.
            dismiss();
            ((SuggestActivity) mContext).finish();
        }

        @Override
        public void onSuggestFail(String message, int errno) {
            mCommit.setOnClickListener(mOnClickListener);
            // 212: the access token is no longer valid
            if (errno == 212) {
                ToastUtils.showCustom(mContext, R.string.login_again, false);
                Intent intent = new Intent(mContext, CynonexLoginActivity.class);
                startActivity(intent);
                // The dialog is dismissed after the login screen is launched, but the hosting
                // activity stays open.
                dismiss();
            } else {
                // Any other failure shows the module's message text as a short toast, and the
                // dialog stays open for another try.
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops late callbacks from touching views and a context that are already
        // gone.
        mAccountModule.setOnSuggestListener(null);
    }
}
