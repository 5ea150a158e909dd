/*
 * Shows a partner's pet screen with a title, two buttons that open the story and partner-info
 * screens, and an animated view whose touches become gesture messages. newInstance packs the magic
 * code, nickname and relationship id into the fragment arguments, and initData reads them back
 * into fields. The click handler and the touch handler both use those fields to fill intents and
 * messages. Send results come back through the partner module listener and are reported only on
 * failure. initData writes to mTitle, so it relies on initView having run first.
 */
package com.cynonex.gwais.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cynonex.control.controller.IParnerModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.CynonexOurStoryActivity;
import com.cynonex.gwais.activity.ParnerInfoActivity;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.vo.CurrentLover;
import com.cynonex.gwais.widght.AnimView;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

public class CynonexParnerFragment extends BaseFragment {

    private static final String TAG = "CynonexParnerFragment";
    private Button mOwnerStudy = null;
    private TextView mTitle = null;
    private AnimView mAnimView = null;
    private IParnerModule mParnerModule = null;
    private String mMagicCode = null;
    private String mUsername = null;
    private Button mInfo = null;
    private String mTitile;
    private View mBack = null;
    /**
     * Clicks on the back view reach this switch too, but its id has no case, so they do nothing.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.owner_study:
                    Intent intent1 = new Intent(mActivity, CynonexOurStoryActivity.class);
                    // The story screen gets the magic code and nickname; the info screen below
                    // gets the magic code and username.
                    intent1.putExtra("magicCode", mMagicCode);
                    intent1.putExtra("title", mTitile);
                    startActivity(intent1);
                    break;
                case R.id.info:
                    Intent intent2 = new Intent(mActivity, ParnerInfoActivity.class);
                    intent2.putExtra("magicCode", mMagicCode);
                    intent2.putExtra("username", mUsername);
                    startActivity(intent2);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void initView(View view) {
        mOwnerStudy = (Button) view.findViewById(R.id.owner_study);
        mOwnerStudy.setOnClickListener(mOnClickListener);
        mTitle = (TextView) view.findViewById(R.id.title);
        mAnimView = (AnimView) view.findViewById(R.id.context);
        mAnimView.setOnTouchParnerPetListener(mOnTouchParnerPetListener);
        mBack = view.findViewById(R.id.back);
        // The back view is hidden yet still given the click listener.
        mBack.setVisibility(View.GONE);
        mBack.setOnClickListener(mOnClickListener);
        mInfo = (Button) view.findViewById(R.id.info);
        mInfo.setOnClickListener(mOnClickListener);
    }
    
    @Override
    protected int onSetTopBarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    @Override
    protected void initData() {
        super.initData();
        // Flag 8 must map to an IParnerModule, or the cast throws ClassCastException.
        mParnerModule = (IParnerModule) ((CynonexApplication) mActivity.getApplicationContext())
                .findModuleByMoudleFlag(8);
        mParnerModule.setOnSendParnerMsgListener(mOnSendParnerMsgListener);
        Bundle bundle = getArguments();
        // Without arguments, all three fields stay null, and a null title is then set on the view.
        if (bundle != null) {
            mMagicCode = bundle.getString("magicCode");
            mTitile = bundle.getString("title");
            mUsername = bundle.getString("username");
        }
        Log.d(TAG, "username:" + mUsername);
        mTitle.setText(mTitile);
    }

    /**
     * The lover's nickName travels as "title" and relationshipID as "username"; these keys must
     * match the reads in initData.
     */
    public static CynonexParnerFragment newInstance(CurrentLover lover) {
        Bundle bundle = new Bundle();
        bundle.putString("magicCode", lover.magicCode);
        bundle.putString("title", lover.nickName);
        bundle.putString("username", lover.relationshipID);
        CynonexParnerFragment parnerFragment = new CynonexParnerFragment();
        parnerFragment.setArguments(bundle);
        return parnerFragment;
    }

    private AnimView.OnTouchParnerPetListener mOnTouchParnerPetListener = new AnimView.OnTouchParnerPetListener() {
        @Override
        public void onTouchParnerPet(int touchArea) {
            String touchAction = null;
            // Areas 3 and 4 send the same swipe action. Any other area leaves touchAction null,
            // and that null is still sent.
            switch (touchArea) {
                case 1:
                    touchAction = "singleTapTop";
                    break;
                case 2:
                    touchAction = "singleTapBottom";
                    break;
                case 3:
                    touchAction = "swipeGesture";
                    break;
                case 4:
                    touchAction = "swipeGesture";
                    break;
                case 5:
                    touchAction = "pinch";
                    break;
            }
            mParnerModule.sendParnerMsg(mMagicCode, touchAction);
        }
    };

    @Override
    protected int onSetContentView() {
        return R.layout.activity_parner_pet;
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_parner_pet_topbar;
    }

    private IParnerModule.OnSendParnerMsgListener mOnSendParnerMsgListener = new IParnerModule.OnSendParnerMsgListener() {
        @Override
        public void onSendParnerMsgStart() {
        }

        @Override
        public void onSendParnerMsgSuccess(Boolean status) {
            // A true status passes silently; only false or an error callback gives the user
            // feedback.
            if (!status) {
                ToastUtils.showCustom(mActivity, R.string.send_fail, false);
            }
        }

        @Override
        public void onSendParnerMsgFail(String err_msg, int err_code) {
            ToastUtils.showCustom(mActivity, err_msg, false);

        }
    };


}
