/*
 * Shows a partner's pet in an AnimView and turns each touch gesture on it into a named message
 * sent through the module registered under flag 8. initView must run first because initData writes
 * the "title" intent extra into the title view. initData also keeps the "magicCode" and "username"
 * extras for later use. Two buttons open the partner's profile screen and a story screen, each
 * with the extras that screen reads. A send-result listener reports failures as toasts, and
 * onDestroy detaches both listeners.
 */
package com.cynonex.gwais.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cynonex.control.controller.IParnerModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.widght.AnimView;
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

public class ParnerPetActivity extends CynonexBaseActivity {
    private static final String TAG = "ParnerPetActivity";
    private Button mOwnerStudy = null;
    private TextView mTitle = null;
    private AnimView mAnimView = null;
    private IParnerModule mParnerModule = null;
    private String mMagicCode = null;
    private String mUsername = null;
    /**
     * Holds the "title" intent extra; it is a separate field from mTitle, the TextView that
     * displays it.
     */
    private String mTitile;
    private Button mInfo = null;
    private View mBack =null;

    @Override
    protected int onSetContentView() {
        return R.layout.activity_parner_pet;
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_parner_pet_topbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initData calls mTitle.setText, and mTitle is only assigned in initView.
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
        // Clears both the module's send listener and the view's touch listener that this screen
        // registered.
        mParnerModule.setOnSendParnerMsgListener(null);
        mAnimView.setOnTouchParnerPetListener(null);
    }

    @Override
    protected int onSetTopBarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    private void initData() {
        mParnerModule = (IParnerModule) ((CynonexApplication) getApplicationContext())
                .findModuleByMoudleFlag(8);
        mParnerModule.setOnSendParnerMsgListener(mOnSendParnerMsgListener);
        mMagicCode = getIntent().getStringExtra("magicCode");
        mTitile = getIntent().getStringExtra("title");
        mUsername = getIntent().getStringExtra("username");
        Log.d(TAG, "username:" + mUsername);
        mTitle.setText(mTitile);
    }

    private void initView() {
        mOwnerStudy = findViewById(R.id.owner_study);
        mOwnerStudy.setOnClickListener(mOnClickListener);
        mTitle = findViewById(R.id.title);
        mAnimView = findViewById(R.id.context);
        // AnimView reports each gesture to this listener as an int code, decoded in
        // onTouchParnerPet below.
        mAnimView.setOnTouchParnerPetListener(mOnTouchParnerPetListener);
        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(mOnClickListener);
        mInfo = findViewById(R.id.info);
        mInfo.setOnClickListener(mOnClickListener);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back:
                    onBackPressed();
                    break;
                case R.id.info:
                    // ParnerInfoActivity reads these same "magicCode" and "username" keys: the
                    // username drives its profile request and the magic code goes to its unbind
                    // dialog.
                    Intent updateInfoIntent = new Intent(ParnerPetActivity.this, ParnerInfoActivity.class);
                    updateInfoIntent.putExtra("magicCode", mMagicCode);
                    updateInfoIntent.putExtra("username", mUsername);
                    startActivity(updateInfoIntent);
                    break;
                case R.id.owner_study:
                    // The story screen gets the magic code and the title string received by this
                    // screen.
                    Intent intent = new Intent(ParnerPetActivity.this, CynonexOurStoryActivity.class);
                    intent.putExtra("magicCode", mMagicCode);
                    intent.putExtra("title", mTitile);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    private AnimView.OnTouchParnerPetListener mOnTouchParnerPetListener = new AnimView.OnTouchParnerPetListener() {
        @Override
        public void onTouchParnerPet(int gesture) {
            String msg = null;
            // Codes 1 and 2 are single taps at the top and bottom, 3 and 4 both send
            // "swipeGesture", and 5 sends "pinch". Any other code leaves msg null, and that null
            // is still passed to sendParnerMsg.
            switch (gesture) {
                case 1:
                    msg = "singleTapTop";
                    break;
                case 2:
                    msg = "singleTapBottom";
                    break;
                case 3:
                    msg = "swipeGesture";
                    break;
                case 4:
                    msg = "swipeGesture";
                    break;
                case 5:
                    msg = "pinch";
                    break;
            }
            // Every gesture is sent with the magic code taken from the launching intent.
            mParnerModule.sendParnerMsg(mMagicCode, msg);
        }
    };

    private IParnerModule.OnSendParnerMsgListener mOnSendParnerMsgListener = new IParnerModule.OnSendParnerMsgListener() {
        @Override
        public void onSendParnerMsgStart() {
        }

        @Override
        public void onSendParnerMsgSuccess(Boolean isSuccess) {
            // A reply with isSuccess false shows the generic send_fail toast; a true reply shows
            // nothing.
            if (!isSuccess) {
                ToastUtils.showCustom(ParnerPetActivity.this, R.string.send_fail, false);
            }
        }

        @Override
        public void onSendParnerMsgFail(String error, int errorCode) {
            // A failed request shows the module's own error text instead of send_fail.
            ToastUtils.showCustom(ParnerPetActivity.this, error, false);
        }
    };
}
