/*
 * Shows another user's profile read-only and offers a dialog to unbind from them. initData gets
 * the module registered under flag 8, attaches a result listener, and requests the profile for the
 * "username" intent extra. The request is sent once, at creation. A success fills every field and
 * puts the nickname in the title bar; a failure shows a toast. The "magicCode" extra is kept only
 * to pass on to the unbind dialog, and onDestroy detaches the listener.
 */
package com.cynonex.gwais.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynonex.control.common.Account;
import com.cynonex.control.controller.IParnerModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.dialog.UnbindParnerDialog;
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

public class ParnerInfoActivity extends CynonexBaseActivity {
    private static final String TAG = "ParnerInfoActivity";
    private TextView mUsername = null;
    private TextView mNickName = null;
    private TextView mEmail = null;
    private TextView mBirthday = null;
    private TextView mSex = null;
    private TextView mPhoneNum = null;
    private TextView mAddress = null;
    private TextView mHobby = null;
    private RelativeLayout mUnbindContainer = null;
    private IParnerModule mParnerModule = null;
    private View mBack = null;
    /**
     * Read from the "magicCode" intent extra and null if that extra is absent; it is only
     * forwarded to the unbind dialog.
     */
    private String mMagicCode = null;
    private TextView mTitle = null;

    @Override
    protected int onSetContentView() {
        return R.layout.activity_parner_info;
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_parner_info_topbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Replaces the listener registered in initData with null when the screen is destroyed.
        mParnerModule.setOnRequestParnerInfoListener(null);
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
        mUnbindContainer = findViewById(R.id.unbind_container);
        mUnbindContainer.setOnClickListener(mOnClickListener);
        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(mOnClickListener);
        mTitle = findViewById(R.id.title);
    }


    private void initData() {
        mParnerModule = (IParnerModule) ((CynonexApplication) getApplicationContext())
                .findModuleByMoudleFlag(8);
        // Registered before the request below so the result callbacks have a receiver.
        mParnerModule.setOnRequestParnerInfoListener(mOnSendParnerInfoListener);
        // Sent only from onCreate, so unlike the owner screen the data is not refetched when the
        // user returns here. It passes null if the "username" extra is missing.
        mParnerModule.requestParnerInfo(getIntent().getStringExtra("username"));
        mMagicCode = getIntent().getStringExtra("magicCode");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back:
                    onBackPressed();
                    break;
                case R.id.unbind_container:
                    // The dialog gets the magic code through its arguments Bundle under
                    // "magicCode". It is shown with the platform FragmentManager under the tag
                    // "UnbindParnerDialog".
                    UnbindParnerDialog unbindParnerDialog = new UnbindParnerDialog();
                    Bundle args = new Bundle();
                    args.putString("magicCode",mMagicCode);
                    unbindParnerDialog.setArguments(args);
                    unbindParnerDialog.show(getFragmentManager(), "UnbindParnerDialog");
                    break;
                default:
                    break;
            }
        }
    };

    private IParnerModule.OnRequestParnerInfoListener mOnSendParnerInfoListener = new IParnerModule.OnRequestParnerInfoListener() {
        @Override
        public void onRequestParnerInfoStart() {
        }

        @Override
        public void onRequestParnerInfoSuccess(Account account) {
            mUsername.setText(account.getUsername());
            mNickName.setText(account.getNickName());
            // The nickname appears twice, in its field and as the top-bar title.
            mTitle.setText(account.getNickName());
            mEmail.setText(account.getEmail());
            // Here only 0 maps to woman and every other value maps to man. The owner screen maps
            // only 1 to man, so a value of 2 reads as man here and woman there.
            if(account.getSex() == 0){
                mSex.setText(getResources().getString(R.string.woman));
            }else{
                mSex.setText(getResources().getString(R.string.man));
            }
            mPhoneNum.setText(account.getPhone());
            mAddress.setText(account.getAddress());
            mHobby.setText(account.getHobby());
            mBirthday.setText(account.getBirthday());
        }

        @Override
        public void onRequestParnerInfoFail(String error, int errorCode) {
            // Shows the error text from the module; errorCode is ignored.
            ToastUtils.showCustom(ParnerInfoActivity.this, error, false);
        }
    };
}
