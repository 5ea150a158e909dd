/*
 * Edits one field of an account profile, chosen by the "style" intent extra, and passes the
 * modified Account to the account module's updateOwnerInfo. onCreate creates the loading dialog,
 * then initData parses the "account" JSON extra and registers the update listener, then initView
 * binds the views and initTitle sets up the screen for the chosen field. Tapping commit checks
 * connectivity, and commitData validates the trimmed input for that field, writes it into mAccount
 * and sends it. The listener shows the loading dialog while the request runs, closes the screen on
 * success and toasts the message on failure. onDestroy unregisters the listener.
 */
package com.cynonex.gwais.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynonex.control.common.Account;
import com.cynonex.control.controller.IAccountModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.util.CheckContentUtil;
import com.cynonex.gwais.util.CheckNetworkUtil;
import com.cynonex.gwais.util.TimeUtil;
import com.cynonex.gwais.widght.CynonexLoadingDialog;
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateInfoActivity extends CynonexBaseActivity {
    private RelativeLayout mContentContainer;
    /**
     * Selects the edited field; the branches compare it with nickname, email, sex, phone, address,
     * hobby and birthday, and any other value leaves initTitle and commitData doing nothing.
     */
    private String mStyle = "";
    private static final String TAG = "UpdateInfoActivity";
    /**
     * Working copy built from the "account" extra; the sex rows and commitData change it in place,
     * and the whole object is then passed to updateOwnerInfo.
     */
    private Account mAccount = null;
    private IAccountModule mAccountModule = null;
    private TextView mTitle = null;
    private TextView mCommit = null;

    private RelativeLayout mSexContainer;
    private RelativeLayout mManContainer = null;
    private RelativeLayout mWomanContainer = null;
    private EditText mContent = null;
    private Button mClean = null;

    private View mBack = null;
    private ImageView mSelectMan;
    private ImageView mSelectWoman;
    private CynonexLoadingDialog mCynonexLoadingDialog = null;

    /**
     * Registered in initData. Start shows the dialog only if it is not already up. Success
     * dismisses it, toasts and finishes. Fail dismisses it and shows the module's message but
     * keeps the screen open, so the input can be corrected and committed again.
     */
    private IAccountModule.OnUpdateOwnerInfoListener mOnUpdateOwnerInfoListener = new IAccountModule.OnUpdateOwnerInfoListener() {
        @Override
        public void onUpdateOwnerInfoStart() {
            if (!mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.show(R.string.loading);
            }
        }

        @Override
        public void onUpdateOwnerInfoSuccess() {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            ToastUtils.showCustom(UpdateInfoActivity.this, R.string.data_update_success, false);
            finish();
        }

        @Override
        public void onUpdateOwnerInfoFail(String msg, int error_code) {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            ToastUtils.showCustom(UpdateInfoActivity.this, msg, false);
        }
    };

    /**
     * One handler serves back, clean, commit and the two sex rows, dispatched by view id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.clean:
                    mContent.setText("");
                    break;
                case R.id.commit:
                    // Connectivity is checked before any validation, so with no network only the
                    // no-network toast appears and the input is left untouched.
                    if (CheckNetworkUtil.isNetworkAvailable(getApplicationContext()))
                        commitData();
                    else
                        ToastUtils.showCustom(getBaseContext(), R.string.not_exist_net, false);
                    break;
                case R.id.man:
                    // The sex rows act only in "sex" mode. A tap moves the check mark and stores 1
                    // for the man row or 0 for the woman row in mAccount at once, but nothing is
                    // sent until commit.
                    if (mStyle.equals("sex")) {
                        mSelectMan.setVisibility(View.VISIBLE);
                        mSelectWoman.setVisibility(View.GONE);
                        mAccount.setSex(1);
                    }
                    break;
                case R.id.woman:
                    if (mStyle.equals("sex")) {
                        mSelectMan.setVisibility(View.GONE);
                        mSelectWoman.setVisibility(View.VISIBLE);
                        mAccount.setSex(0);
                    }
                    break;

            }
        }
    };

    @Override
    protected int onSetContentView() {
        return R.layout.activity_update_info;
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_update_info_topbar;
    }

    @Override
    protected int onSetTopBarHeight() {
        return this.getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog must exist before initData registers the listener, because every callback
        // uses it. initData must also run before initView, because initTitle reads mStyle and
        // mAccount.
        mCynonexLoadingDialog = new CynonexLoadingDialog(this);
        initData();
        initView();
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
        if (mCynonexLoadingDialog.isShowing()) {
            mCynonexLoadingDialog.dismiss();
        }
        // Clears the module's reference to this listener so a response arriving later does not
        // reach this finished screen.
        mAccountModule.setOnUpdateOwnerInfoListener(null);
    }

    /**
     * If the account JSON fails to parse, the exception is only printed and the rest of the try
     * block, including the module lookup and listener registration, is skipped.
     */
    private void initData() {
        try {
            mStyle = getIntent().getStringExtra("style");
            mAccount = new Account(new JSONObject(getIntent().getStringExtra("account")));
            // module flag 1: account module
            mAccountModule = (IAccountModule) ((CynonexApplication) getApplicationContext()).
                    findModuleByMoudleFlag(1);
            // 修改个人信息响应
            mAccountModule.setOnUpdateOwnerInfoListener(mOnUpdateOwnerInfoListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.title);
        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(mOnClickListener);
        mCommit = (TextView) findViewById(R.id.commit);
        mCommit.setOnClickListener(mOnClickListener);
        mContentContainer = (RelativeLayout) findViewById(R.id.default_content_container);
        mSexContainer = (RelativeLayout) findViewById(R.id.sex_container);
        mContent = (EditText) findViewById(R.id.content);
        mClean = (Button) findViewById(R.id.clean);
        mClean.setOnClickListener(mOnClickListener);
        mSelectMan = (ImageView) findViewById(R.id.selectman);
        mSelectWoman = (ImageView) findViewById(R.id.selectwoman);

        mManContainer = (RelativeLayout) findViewById(R.id.man);
        mManContainer.setOnClickListener(mOnClickListener);
        mWomanContainer = (RelativeLayout) findViewById(R.id.woman);
        mWomanContainer.setOnClickListener(mOnClickListener);

        initTitle();
    }

    /**
     * Sets the title and shows either the text field or the sex rows. Length filters cap typing at
     * 10 characters for nickname, 30 for email, 11 digits for phone, 100 for address and hobby,
     * and 8 digits for birthday.
     */
    private void initTitle() {
        if (mStyle.equals("nickname")) {
            mTitle.setText(R.string.nickname);
            mContentContainer.setVisibility(View.VISIBLE);
            mSexContainer.setVisibility(View.GONE);
            // The current nickname is set before the filter is installed, so a longer stored value
            // is shown in full. Phone, address and hobby set their filter first.
            mContent.setText(mAccount.getNickName());
            mContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        } else if (mStyle.equals("email")) {
            mTitle.setText(R.string.email);
            mContentContainer.setVisibility(View.VISIBLE);
            mSexContainer.setVisibility(View.GONE);
            mContent.setText(mAccount.getEmail());
            mContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});

        } else if (mStyle.equals("sex")) {
            mTitle.setText(R.string.sex);
            mContentContainer.setVisibility(View.GONE);
            mSexContainer.setVisibility(View.VISIBLE);
            // Only 1 shows the man mark; any other stored value shows the woman mark.
            if (mAccount.getSex() == 1) {
                mSelectMan.setVisibility(View.VISIBLE);
                mSelectWoman.setVisibility(View.GONE);
            } else {
                mSelectMan.setVisibility(View.GONE);
                mSelectWoman.setVisibility(View.VISIBLE);
            }
        } else if (mStyle.equals("phone")) {
            mTitle.setText(R.string.phonenum);
            mContentContainer.setVisibility(View.VISIBLE);
            mSexContainer.setVisibility(View.GONE);
            mContent.setInputType(InputType.TYPE_CLASS_NUMBER);
            mContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            mContent.setText(mAccount.getPhone());
        } else if (mStyle.equals("address")) {
            mTitle.setText(R.string.address);
            mContentContainer.setVisibility(View.VISIBLE);
            mSexContainer.setVisibility(View.GONE);
            mContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
            mContent.setText(mAccount.getAddress());
        } else if (mStyle.equals("hobby")) {
            mTitle.setText(R.string.hobby);
            mContentContainer.setVisibility(View.VISIBLE);
            mSexContainer.setVisibility(View.GONE);
            mContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
            mContent.setText(mAccount.getHobby());
        } else if (mStyle.equals("birthday")) {
            // Unlike the other fields, birthday starts empty and shows a format hint instead of
            // the stored value.
            mTitle.setText(R.string.birthday);
            mContent.setInputType(InputType.TYPE_CLASS_NUMBER);
            mContent.setHint(R.string.birthday_edit_style);
            mContentContainer.setVisibility(View.VISIBLE);
            mSexContainer.setVisibility(View.GONE);
            mContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        }
    }

    /**
     * The sex branch sends the choice already stored by the row click. A text branch that passes
     * validation copies the trimmed text into mAccount before sending. An emoji or a bad email
     * clears the field, while a bad phone or nickname length keeps the text so it can be
     * corrected.
     */
    private void commitData() {
        if (mStyle.equals("sex")) {
            mAccountModule.updateOwnerInfo(mAccount);
        } else if (mStyle.equals("nickname")) {
            if (!CheckContentUtil.containsEmoji(mContent.getText().toString().trim())) {
                // checkNickNameLength shows its own toast when it rejects, so no else branch is
                // needed here.
                if (checkNickNameLength(mContent.getText().toString().trim())) {
                    mAccount.setNickName(mContent.getText().toString().trim());
                    mAccountModule.updateOwnerInfo(mAccount);
                }
            } else {
                ToastUtils.showCustom(this, R.string.no_memo, false);
                mContent.setText("");
            }
        } else if (mStyle.equals("email")) {
            if (!CheckContentUtil.containsEmoji(mContent.getText().toString().trim())) {
                if (CheckContentUtil.containsEmail(mContent.getText().toString().trim())) {
                    mAccount.setEmail(mContent.getText().toString().trim());
                    mAccountModule.updateOwnerInfo(mAccount);
                } else {
                    mContent.setText("");
                    ToastUtils.showCustom(this, R.string.errno_bad_email, false);
                }
            } else {
                ToastUtils.showCustom(this, R.string.no_memo, false);
                mContent.setText("");
            }
        } else if (mStyle.equals("phone")) {
            if (checkIsPhone(mContent.getText().toString().trim())) {
                mAccount.setPhone(mContent.getText().toString().trim());
                mAccountModule.updateOwnerInfo(mAccount);
            } else {
                ToastUtils.showCustom(this, R.string.errno_bad_phonenum, false);
            }
        } else if (mStyle.equals("address")) {
            if (!CheckContentUtil.containsEmoji(mContent.getText().toString().trim())) {
                mAccount.setAddress(mContent.getText().toString().trim());
                mAccountModule.updateOwnerInfo(mAccount);
            } else {
                ToastUtils.showCustom(this, R.string.no_memo, false);
                mContent.setText("");
            }
        } else if (mStyle.equals("hobby")) {
            if (!CheckContentUtil.containsEmoji(mContent.getText().toString().trim())) {
                mAccount.setHobby(mContent.getText().toString().trim());
                mAccountModule.updateOwnerInfo(mAccount);
            } else {
                ToastUtils.showCustom(this, R.string.no_memo, false);
                mContent.setText("");
            }
        } else if (mStyle.equals("birthday")) {
            checkBirthday();
        }
    }

    /**
     * Accepts 3 to 15 characters after trimming; "ab" gets the too-short toast and false. The
     * length filter of 10 set in initTitle limits what can be typed.
     */
    private boolean checkNickNameLength(String nickName) {
        if (nickName.length() < 3) {
            ToastUtils.showCustom(this, R.string.nickname_too_short, false);
            return false;
        } else if (nickName.length() > 15) {
            ToastUtils.showCustom(this, R.string.nickname_too_longer, false);
            return false;
        }
        return true;
    }

    /**
     * Empty input passes, so the phone can be cleared. Otherwise the text must be exactly 11
     * characters and begin with "1"; "1" followed by ten digits passes, and the same length
     * starting with "2" fails.
     */
    private boolean checkIsPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return true;
        }
        if (phone.length() == 11 && phone.substring(0, 1).equals("1")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The input must have exactly 8 characters, a non-null result from TimeUtil.parseDate2 and
     * digit groups accepted by checkBirtoday. The date must then lie between the same moment 70
     * years ago and now, both ends included. Each rejection shows a specific toast: bad format,
     * too old or too new.
     */
    private void checkBirthday() {
        String bir = mContent.getText().toString().trim();
        Date birthday = TimeUtil.parseDate2(bir);
        Date narth = null;
        Date compare = null;

        if (bir.length() != 8) {
            ToastUtils.showCustom(this, R.string.errno_edit_style_time, false);
        } else {
            if (birthday != null && checkBirtoday(bir)) {
                Calendar calendar = Calendar.getInstance();
                narth = calendar.getTime();
                // Builds the lower bound by moving the current time back 70 years. In year Y, a
                // date in year Y−71 fails the second compare and gets the too-old toast.
                calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 70);
                compare = calendar.getTime();
                if (birthday.compareTo(narth) <= 0) {
                    if (birthday.compareTo(compare) >= 0) {
                        // The date is reformatted through TimeUtil.getDateFormat, so the account
                        // stores that format rather than the raw eight digits.
                        String time = TimeUtil.getDateFormat(birthday);
                        mAccount.setBirthday(time);
                        mAccountModule.updateOwnerInfo(mAccount);
                    } else {
                        ToastUtils.showCustom(this, R.string.errno_edit_time_too_old, false);
                    }
                } else {
                    ToastUtils.showCustom(this, R.string.errno_edit_time_too_new, false);
                }
            } else {
                ToastUtils.showCustom(this, R.string.errno_edit_style_time, false);
            }
        }
    }

    /**
     * Coarse check on fixed digit groups, year from 0–4, month from 4–6 and day from 6–8, which
     * relies on the caller's length check. "20231305" fails on month 13. Zero values and
     * day-per-month limits are not checked here.
     */
    private boolean checkBirtoday(String birthday) {
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        int year = Integer.valueOf(birthday.substring(0, 4));
        if (year > nowYear) {
            return false;
        }

        int month = Integer.valueOf(birthday.substring(4, 6));
        if (month > 12) {
            return false;
        }
        int day = Integer.valueOf(birthday.substring(6, 8));
        if (day > 31) {
            return false;
        }


        return true;
    }
}
