/*
 * Feedback form: collects suggestion text and an optional phone number, checks both, and passes
 * them to SuggestForWhoDialog as fragment arguments, which carry the flow on from there.
 */
package com.cynonex.gwais.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cynonex.gwais.R;
import com.cynonex.gwais.dialog.SuggestForWhoDialog;
import com.cynonex.gwais.util.CheckContentUtil;
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

public class SuggestActivity extends CynonexBaseActivity {
    private EditText mSuggest = null;
    private EditText mPhoneNum = null;
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.back:
                    finish();
                    break;

                case R.id.commit:
                    commit();
                    break;

                default:
                    break;
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * The lifecycle overrides from here through onDestroy only call super.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int onSetContentView() {
        return R.layout.activity_suggest;
    }

    @Override
    protected int onSetTopBarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_suggest_topbar;
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(mOnClickListener);
        ((Button) findViewById(R.id.commit)).setOnClickListener(mOnClickListener);
        mSuggest = (EditText) findViewById(R.id.suggest);
        mPhoneNum = (EditText) findViewById(R.id.phonenum);
    }

    /**
     * Checks run in order: empty text first, then the phone length when a phone is given, then
     * emoji; the first failure shows a toast and stops. For example, phone 12345 is rejected for
     * length before the text is ever checked for emoji.
     */
    private void commit() {
        String suggestStr = mSuggest.getText().toString().trim();
        String phone = mPhoneNum.getText().toString().trim();
        if (suggestStr.isEmpty()) {
            ToastUtils.showCustom(this, R.string.suggest_no_emtry, false);
        } else {
            // An empty phone is allowed and is passed on as an empty string under the phone key.
            if (phone.isEmpty()) {
                if (!CheckContentUtil.containsEmoji(suggestStr)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("content", suggestStr);
                    bundle.putString("phone", phone);
                    SuggestForWhoDialog dialog = new SuggestForWhoDialog();
                    dialog.setArguments(bundle);
                    dialog.show(getFragmentManager(), "SuggestForWhoDialog");
                } else {
                    ToastUtils.showCustom(this, R.string.no_memo, false);
                }

            } else {
                // Only the length is checked, so any entry of 11 or more characters passes,
                // including 12 digits or non-digits.
                if (phone.length() < 11) {
                    ToastUtils.showCustom(this, R.string.errno_phone_length, false);
                } else {
                    if (!CheckContentUtil.containsEmoji(suggestStr)) {
                        // Same bundle and dialog as the no-phone branch, now carrying the number
                        // that was entered.
                        Bundle bundle = new Bundle();
                        bundle.putString("content", suggestStr);
                        bundle.putString("phone", phone);
                        SuggestForWhoDialog dialog = new SuggestForWhoDialog();
                        dialog.setArguments(bundle);
                        dialog.show(getFragmentManager(), "SuggestForWhoDialog");
                    } else {
                        ToastUtils.showCustom(this, R.string.no_memo, false);
                    }
                }
            }
        }
    }

}
