/*
 * Shows the signed-in owner's profile and opens an edit screen for whichever field row is tapped.
 * onCreate builds the loading dialog, binds the views, then fetches the account module and
 * registers a listener. Each onResume asks that module for the owner's info, and the listener
 * callbacks show and hide the dialog. On success the listener parses the JSON reply into mAccount
 * and fills the fields. Row clicks hand that cached account, as JSON text plus a "style" key, to
 * UpdateInfoActivity. Until a reply has parsed, rows show a toast instead, and onDestroy dismisses
 * the dialog and detaches the listener.
 */
package com.cynonex.gwais.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynonex.control.common.Account;
import com.cynonex.control.controller.IAccountModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.widght.CynonexLoadingDialog;
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OwnerSettingActivity extends CynonexBaseActivity {
    private static final String TAG = "ownerSettingFragment";
    private TextView mUsername = null;
    private TextView mNickName = null;
    private TextView mEmail = null;
    private TextView mBirthday = null;
    private TextView mSex = null;
    private TextView mPhoneNum = null;
    private TextView mAddress = null;
    private TextView mHobby = null;
    private RelativeLayout mBirthdayContainer = null;
    private RelativeLayout mNickNameContainer = null;
    private RelativeLayout mEmailContainer = null;
    private RelativeLayout mSexContainer = null;
    private RelativeLayout mPhoneNumContainer = null;
    private RelativeLayout mAddressContainer = null;
    private RelativeLayout mHobbyContainer = null;
    private View mBack = null;
    private IAccountModule mAccountModule = null;
    /**
     * Stays null until the first successful reply parses; the click handler checks it to decide
     * between opening an edit screen and showing a toast.
     */
    private Account mAccount = null;
    private CynonexLoadingDialog mCynonexLoadingDialog = null;

    @Override
    protected int onSetContentView() {
        return R.layout.activity_owner_setting;
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_owner_setting_topbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before initData registers the listener, because every callback calls
        // isShowing on this dialog without a null check.
        mCynonexLoadingDialog = new CynonexLoadingDialog(this);
        initView();
        initData();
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
        // 每次回到界面时重新获取，显示修改后的资料
        mAccountModule.requestOwnerInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so dismiss runs only for a dialog that is actually on screen, for example when
        // the activity closes while a request is still pending.
        if (mCynonexLoadingDialog.isShowing()) {
            mCynonexLoadingDialog.dismiss();
        }
        // Puts null in place of the listener registered in initData, so the module no longer holds
        // this activity's callbacks after it is gone.
        mAccountModule.setOnRequestOwnerInfo(null);
    }

    @Override
    protected int onSetTopBarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    private void initView() {
        mUsername = findViewById(R.id.username);
        mNickName = findViewById(R.id.nickname);
        mEmail = findViewById(R.id.email);
        mBirthday = findViewById(R.id.birthday);
        mSex = findViewById(R.id.sex);
        mPhoneNum = findViewById(R.id.phonenum);
        mAddress = findViewById(R.id.address);
        mHobby = findViewById(R.id.hobby);
        mBirthdayContainer = findViewById(R.id.birthday_container);
        // All seven field rows share one listener, which branches on the clicked view's id.
        mBirthdayContainer.setOnClickListener(mOnClickListener);
        mNickNameContainer = findViewById(R.id.nickname_container);
        mNickNameContainer.setOnClickListener(mOnClickListener);
        mEmailContainer = findViewById(R.id.email_container);
        mEmailContainer.setOnClickListener(mOnClickListener);
        mSexContainer = findViewById(R.id.sex_container);
        mSexContainer.setOnClickListener(mOnClickListener);
        mPhoneNumContainer = findViewById(R.id.phonenum_container);
        mPhoneNumContainer.setOnClickListener(mOnClickListener);
        mAddressContainer = findViewById(R.id.address_container);
        mAddressContainer.setOnClickListener(mOnClickListener);
        mHobbyContainer = findViewById(R.id.hobby_container);
        mHobbyContainer.setOnClickListener(mOnClickListener);
        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(mOnClickListener);
    }

    private void initData() {
        // The module is looked up by numeric flag and cast; if the object registered under that
        // flag is not an IAccountModule, the cast throws ClassCastException.
        mAccountModule = (IAccountModule) ((CynonexApplication) getApplicationContext())
                .findModuleByMoudleFlag(1);
        // The listener is registered before onResume sends the request, so the start callback is
        // not missed.
        mAccountModule.setOnRequestOwnerInfo(mOnRequestOwnerInfoListener);
    }

    @Override
    public void onBackPressed() {
        // Closes the screen with finish() directly instead of calling super.onBackPressed().
        finish();
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(OwnerSettingActivity.this, UpdateInfoActivity.class);
            if(mAccount != null){
                // Each edit screen receives the whole account as JSON text, taken from the most
                // recent successful reply.
                intent.putExtra("account", mAccount.toJSON().toString());
                switch (view.getId()) {
                    case R.id.nickname_container:
                        intent.putExtra("style", "nickname");
                        startActivity(intent);
                        break;
                    case R.id.email_container:
                        intent.putExtra("style", "email");
                        startActivity(intent);
                        break;
                    case R.id.birthday_container:
                        intent.putExtra("style", "birthday");
                        startActivity(intent);
                        break;
                    case R.id.sex_container:
                        intent.putExtra("style", "sex");
                        startActivity(intent);
                        break;
                    // The phone row sends the style "phone", not the view id's "phonenum".
                    case R.id.phonenum_container:
                        intent.putExtra("style", "phone");
                        startActivity(intent);
                        break;
                    case R.id.address_container:
                        intent.putExtra("style", "address");
                        startActivity(intent);
                        break;
                    case R.id.hobby_container:
                        intent.putExtra("style", "hobby");
                        startActivity(intent);
                        break;
                    // The back view also lands here and does nothing in this switch; the second
                    // switch below handles it.
                    default:
                        break;
                }
            }else{
                // Back is excluded so it still works with no account loaded; every other row only
                // shows the "account not exist" toast.
                if(view.getId() != R.id.back){
                    ToastUtils.showCustom(OwnerSettingActivity.this,R.string.account_not_exist,false);
                }
            }

            // Runs whether or not an account is loaded. For back with an account present, the
            // intent built above is never started.
            switch (view.getId()) {
                case R.id.back:
                    onBackPressed();
                    break;
            }
        }
    };

    private IAccountModule.OnRequestOwnerInfoListener mOnRequestOwnerInfoListener = new IAccountModule.OnRequestOwnerInfoListener() {
        @Override
        public void onRequestOwnerInfoStart() {
            // onResume sends a new request on every return to the screen, and this check keeps a
            // second show from stacking on a dialog that is already visible.
            if (!mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.show(R.string.loading);
            }
        }

        @Override
        public void onRequestOwnerInfoSuccess(String account) {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }

            try {
                // If the reply is not valid JSON, the JSONException is caught below, mAccount
                // keeps its previous value and the fields keep their old text.
                mAccount = new Account(new JSONObject(account));
                mUsername.setText(mAccount.getUsername());
                mNickName.setText(mAccount.getNickName());
                mEmail.setText(mAccount.getEmail());
                // Only 1 maps to man; 0 or any other value, such as 2, shows woman.
                if (mAccount.getSex() == 1) {
                    mSex.setText(R.string.man);
                } else {
                    mSex.setText(R.string.woman);
                }
                mBirthday.setText(mAccount.getBirthday());
                mPhoneNum.setText(mAccount.getPhone());
                mAddress.setText(mAccount.getAddress());
                mHobby.setText(mAccount.getHobby());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onRequestOwnerInfoFail(String error, int errorCode) {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            // Shows the module's error text; errorCode is not used here.
            ToastUtils.showCustom(OwnerSettingActivity.this, error, false);
        }
    };
}
