/*
 * Drives the device home screen: it wires the buttons and the animated pet view, shows pet details
 * fetched through the robot module, and forwards touch gestures on the pet to the partner module.
 * initView binds every view and then calls getData. getData looks up both modules, registers their
 * listeners, opens pet creation or shows a login-result message, and starts a 20-second idle
 * timer. When that timer ends, a random one-shot animation plays and its end listener restarts the
 * timer, so idle animations repeat until onPause cancels it. Two buttons send HTTP requests whose
 * callbacks close the shared loading dialog and open the next screen.
 */
package com.cynonex.gwais.fragment;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cynonex.control.controller.IParnerModule;
import com.cynonex.control.controller.IRobotModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.ChooseBindActivity;
import com.cynonex.gwais.activity.ClockActivity;
import com.cynonex.gwais.activity.CollectionActivity;
import com.cynonex.gwais.activity.CreatePetActivity;
import com.cynonex.gwais.activity.CynonexAlertCalenderActivity;
import com.cynonex.gwais.activity.CynonexLoversActivity;
import com.cynonex.gwais.activity.CynonexOuterSpaceActivity;
import com.cynonex.gwais.activity.ParnerPetActivity;
import com.cynonex.gwais.activity.PersonalCenterActivity;
import com.cynonex.gwais.activity.PlayHistoryActivity;
import com.cynonex.gwais.activity.ResourcePoolActivity;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.dialog.PetLevelInfoDialog;
import com.cynonex.gwais.manager.CynonexHttpManager;
import com.cynonex.gwais.util.CheckNetworkUtil;
import com.cynonex.gwais.util.CynonexSharedPreferences;
import com.cynonex.gwais.util.CynonexUtil;
import com.cynonex.gwais.vo.CurrentLover;
import com.cynonex.gwais.vo.RequestBottleRelation;
import com.cynonex.gwais.vo.RequestCurrentLover;
import com.cynonex.gwais.vo.ResponseBottleRelation;
import com.cynonex.gwais.vo.ResponseCurrentLover;
import com.cynonex.gwais.widght.AnimView;
import com.cynonex.gwais.widght.CynonexLoadingDialog;
import com.cynonex.gwais.widght.RobotLevelBar;
import com.cynonex.mobile.libcommon.utils.ToastUtils;
import com.cynonex.mobile.net.utils.ObjectAsynHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields below stay null until initView and getData assign them, so the listeners and
 * lifecycle callbacks that use them depend on those having run.
 */
public class DeviceFragment extends BaseFragment {
    private Button mBtnSkill = null;
    private Button mBtnClock = null;
    private Button mBtnAlert = null;
    private Button mBtnAir = null;
    private Button mBtnSetting = null;
    private Button mBtnCollection = null;
    private Button mBtnPlayRecord = null;

    private TextView mRobotNickName;
    private TextView mRobotLevel;
    private TextView mRobothonor;

    private IRobotModule mRobotModule = null;
    private IParnerModule mParnerModule = null;

    private TextView mPetInfo = null;
    private RobotLevelBar mRobotLovelBar = null;

    private AnimView view = null;
    private CountDownTimer mCountDownTimer = null;
    /**
     * -1 means the login result has not been read from the launching intent yet. getData replaces
     * it once with the "type" extra, which is 0 when absent. Case 3 of handleLoginInfo sets it to
     * 0, so a later getData call does not reopen the bind screen.
     */
    private int mLoginInfo = -1;
    /**
     * Checked when the idle timer finishes; funOrSleep runs only while this is true.
     */
    private boolean mStartSleepAndZIYUZILEAnim = true;
    private CynonexLoadingDialog mCynonexLoadingDialog = null;

    private static final String TAG = "DeviceFragment";

    /**
     * One callback instance is reused for every air-button request, so its handlers are also where
     * the air button's click listener is restored.
     */
    private RequestCurrentBottleRelationCallback mRequestBottleRelationCb = new RequestCurrentBottleRelationCallback();

    /**
     * Attached to the view in funOrSleep. Restarting the idle timer when a random animation ends
     * is what chains the idle animations into a loop.
     */
    private AnimView.OnAnimListener mOnAnimListener = new AnimView.OnAnimListener() {

        @Override
        public void onAnimStart() {

        }

        @Override
        public void onAnimEnd() {
            mCountDownTimer.start();
        }
    };

    /**
     * Only failures are acted on: the partner module's error message is shown as a toast.
     */
    private IParnerModule.OnMotionListener mOnMotionListener = new IParnerModule.OnMotionListener() {

        @Override
        public void onMotionStart() {

        }

        @Override
        public void onMotionSuccess() {

        }

        @Override
        public void onMotionFail(String errorMsg, int errno) {
            ToastUtils.showCustom(mActivity, errorMsg, false);
        }
    };

    /**
     * Fills the nickname, level, honor and experience bar from the pet info JSON, or shows the
     * module's error message on failure.
     */
    private IRobotModule.OnFetchPetInfoListener mOnFetchPetInfoListener = new IRobotModule.OnFetchPetInfoListener() {

        @Override
        public void onFetchPetInfoStart() {

        }

        @Override
        public void onFetchPetInfoSuccess(JSONObject petInfo) {
            try {
                mRobotNickName.setText(petInfo.getString("nickname"));

                int level = petInfo.getInt("level");
                // Levels below 10 get a leading zero so the label keeps two digits. For example, 7
                // gives "LV.07" and 12 gives "LV.12".
                if (level < 10) {
                    mRobotLevel.setText("LV." + "0" + Integer.toString(level));
                } else {
                    mRobotLevel.setText("LV." + Integer.toString(level));
                }

                mRobothonor.setText(petInfo.getString("honorName"));
                // The bar takes current and maximum experience as two separate values from the
                // same JSON object.
                mRobotLovelBar.setExperence(petInfo.getInt("curExperience"), petInfo.getInt("maxExperience"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFetchPetInfoFail(String errorMsg, int errno) {
            ToastUtils.showCustom(mActivity, errorMsg, false);
        }
    };


    /**
     * Shared by every button and the pet info label. One Intent is built per click, but only the
     * branches that open an activity use it.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.skill:
                    // Without a network the request is skipped and no loading dialog appears.
                    if (!CheckNetworkUtil.isNetworkAvailable(mActivity)) {
                        ToastUtils.showCustom(mActivity, "目前没有网络哦", false);
                        break;
                    }
                    RequestCurrentLover lover = new RequestCurrentLover();
                    lover.token = CynonexSharedPreferences.getString("token", "account");
                    // The reply arrives in RequestCurrentLoverCallback, which closes the dialog
                    // shown below.
                    CynonexHttpManager.requestCurrentLover(mActivity, lover, mRequestLoverCb);

                    if (!mCynonexLoadingDialog.isShowing()) {
                        mCynonexLoadingDialog.show(R.string.loading);
                    }

                    break;

                case R.id.clock:
                    intent.setClass(mActivity, ClockActivity.class);
                    startActivity(intent);
                    break;

                case R.id.alert:
                    intent.setClass(mActivity, CynonexAlertCalenderActivity.class);
                    startActivity(intent);
                    break;

                case R.id.air:
                    // requestair detaches this button's listener until its response arrives.
                    requestair();
                    break;

                case R.id.robot_list:
                    intent.setClass(mActivity, PersonalCenterActivity.class);
                    startActivity(intent);
                    break;

                case R.id.collect:
                    intent.setClass(mActivity, CollectionActivity.class);
                    startActivity(intent);
                    break;

                case R.id.petInfo:
                    // Opens a dialog on the activity's fragment manager instead of starting an
                    // activity.
                    new PetLevelInfoDialog().show(mActivity.getFragmentManager(), "PetLevelInfoDialog");
                    break;

                case R.id.play_record:
                    intent.setClass(mActivity, PlayHistoryActivity.class);
                    startActivity(intent);
                    break;
                case R.id.resource:
                    intent.setClass(mActivity, ResourcePoolActivity.class);
                    startActivity(intent);
                    break;
            }
        }


    };

    /**
     * Declared after the click listener but assigned during construction, before any click can
     * run, so the skill branch never sees it null.
     */
    private RequestCurrentLoverCallback mRequestLoverCb = new RequestCurrentLoverCallback();


    @Override
    protected int onSetContentView() {
        return R.layout.device_layout;
    }

    @Override
    public void initView(View view) {
        // Created before the buttons are wired because the skill and air handlers show and dismiss
        // it.
        mCynonexLoadingDialog = new CynonexLoadingDialog(mActivity);

        mBtnSkill = (Button) view.findViewById(R.id.skill);
        mBtnSkill.setOnClickListener(mOnClickListener);

        mBtnClock = (Button) view.findViewById(R.id.clock);
        mBtnClock.setOnClickListener(mOnClickListener);

        mBtnAlert = (Button) view.findViewById(R.id.alert);
        mBtnAlert.setOnClickListener(mOnClickListener);

        mBtnAir = (Button) view.findViewById(R.id.air);
        mBtnAir.setOnClickListener(mOnClickListener);

        mBtnSetting = (Button) view.findViewById(R.id.robot_list);
        mBtnSetting.setOnClickListener(mOnClickListener);

        mBtnCollection = (Button) view.findViewById(R.id.collect);
        mBtnCollection.setOnClickListener(mOnClickListener);

        mBtnPlayRecord = (Button) view.findViewById(R.id.play_record);
        mBtnPlayRecord.setOnClickListener(mOnClickListener);
        // The resource button is not kept in a field; it only needs the shared click listener.
        view.findViewById(R.id.resource).setOnClickListener(mOnClickListener);

        // The view parameter shadows the AnimView field, hence the this.view qualifier.
        this.view = (AnimView) view.findViewById(R.id.context);
        this.view.setOnTouchParnerPetListener(mOnTouchParnerPetListener);

        mRobotNickName = (TextView) view.findViewById(R.id.nickname);
        mRobotLevel = (TextView) view.findViewById(R.id.level);
        mRobothonor = (TextView) view.findViewById(R.id.honor);
        mRobotLovelBar = (RobotLevelBar) view.findViewById(R.id.levelBar);

        mPetInfo = (TextView) view.findViewById(R.id.petInfo);
        mPetInfo.setOnClickListener(mOnClickListener);

        getData();
    }

    @Override
    protected void initData() {
        super.initData();
        // Plays the opening animation with the arguments passed to AnimView as they are.
        // fetchPetInfo needs mRobotModule already set by getData; its result arrives through
        // mOnFetchPetInfoListener.
        this.view.initAnim(1, true);
        this.view.start();
        mRobotModule.fetchPetInfo();
    }

    /**
     * Looks up the two modules by numeric flag from the application object and registers this
     * fragment's listeners on them. It then decides which screen or message the login produced,
     * and finally creates and starts the idle timer.
     */
    private void getData() {
        mRobotModule = (IRobotModule) ((CynonexApplication) mActivity.getApplicationContext())
                .findModuleByMoudleFlag(4);
        mRobotModule.setOnFetchPetInfoListener(mOnFetchPetInfoListener);

        mParnerModule = (IParnerModule) ((CynonexApplication) mActivity.getApplicationContext())
                .findModuleByMoudleFlag(8);
        mParnerModule.setOnMotionListener(mOnMotionListener);

        String  nickName = CynonexSharedPreferences.getString("nickname", "account");
        // The intent's login type is read only on the first call; later calls reuse the stored
        // value.
        if (mLoginInfo == -1) {
            mLoginInfo = mActivity.getIntent().getIntExtra("type", 0);
        }
        Log.e(TAG, "" + mLoginInfo);
        // An empty stored nickname sends the user to create a pet, and the login-result message is
        // skipped.
        if (nickName.isEmpty()) {
            startActivity(new Intent(mActivity, CreatePetActivity.class));
        } else {
            handleLoginInfo(mLoginInfo);
        }

        // Runs 20 seconds with one-second ticks. Ticks do nothing; only the finish matters, and
        // each start() restarts the countdown from the full 20 seconds.
        mCountDownTimer = new CountDownTimer(20000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (mStartSleepAndZIYUZILEAnim) {
                    funOrSleep();
                }
            }
        };
        mCountDownTimer.start();
    }

    private void funOrSleep() {

        Random random = new Random();
        // nextInt(2) yields 0 or 1, so index is 1 or 2 and the default branch is never reached.
        int index = random.nextInt(2) + 1;

        switch (index) {
            case 1:
                this.view.initAnim(6, false);
                // The listener is set each time so that the end of the one-shot animation restarts
                // the idle timer.
                this.view.setOnAnimListener(mOnAnimListener);
                this.view.start();
                break;
            case 2:
                this.view.initAnim(3, false);
                this.view.setOnAnimListener(mOnAnimListener);
                this.view.start();
                break;
            default:
                break;
        }
    }

    private void handleLoginInfo(int info) {
        // Only 1, 2 and 3 react. 0, the value when the intent has no type, shows nothing.
        switch (info) {
            case 1:
                ToastUtils.showCustom(mActivity, R.string.errno_success, false);
                break;
            case 2:
                ToastUtils.showCustom(mActivity, R.string.errno_request_success_but_robot_not_online, false);
                break;
            case 3:
                ToastUtils.showCustom(mActivity, R.string.errno_no_bind_robot, false);
                mLoginInfo = 0;
                Intent intent = new Intent(mActivity, ChooseBindActivity.class);
                intent.putExtra("back", "back");
                ((CynonexApplication) mActivity.getApplicationContext()).from = 1;
                // The application-wide from field was set to 1 just above. Together with the back
                // and datas extras, it reaches ChooseBindActivity when the activity starts.
                intent.putExtra("datas", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against a destroy call before initView has bound the animation view.
        if(this.view != null) {
            this.view.clearAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the idle countdown from the full 20 seconds each time the fragment resumes.
        mCountDownTimer.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here stops an idle animation from firing while the fragment is paused.
        mCountDownTimer.cancel();
    }

    private void onStartLoverActivity(CurrentLover currentLover) {
        Intent intent = new Intent();
        intent.putExtra("magicCode", currentLover.magicCode);
        intent.putExtra("title", currentLover.nickName);
        // relationshipID is passed under the username key, and the lover's nickname becomes the
        // title extra.
        intent.putExtra("username", currentLover.relationshipID);
        intent.setClass(mActivity, ParnerPetActivity.class);
        startActivity(intent);
    }

    private void onStartBindLoversActivity() {
        Intent intent = new Intent();
        intent.setClass(mActivity, CynonexLoversActivity.class);
        startActivity(intent);
    }

    private void onRequestCurrentLoversSuccess(ResponseCurrentLover response) {
        // A response with a null lover means there is no current partner, so the bind screen
        // opens; otherwise the partner pet screen opens with that lover's details.
        if (response != null && response.lover == null) {
            onStartBindLoversActivity();
        } else {
            onStartLoverActivity(response.lover);
        }
    }

    private void onRequestCurrentLoverError() {
        ToastUtils.showCustom(mActivity, R.string.cynonex_default_request_fail, false);
    }

    /**
     * Both handlers close the loading dialog first. Only code 100 counts as success; any other
     * body, including null, goes to CynonexUtil.onHandleFailResult.
     */
    private class RequestCurrentLoverCallback extends ObjectAsynHttpResponseHandler<ResponseCurrentLover> {

        @Override
        public void onResponseSuccess(int statusCode, Header[] headers, ResponseCurrentLover response) {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }

            if (response != null && response.code == 100) {
                onRequestCurrentLoversSuccess(response);
            } else {
                CynonexUtil.onHandleFailResult(mActivity, response);
            }
        }

        @Override
        public void onResponseFailure(int statusCode, Header[] headers, ResponseCurrentLover response, Throwable e) {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            onRequestCurrentLoverError();
        }
    }


    /**
     * Shows the loading dialog and detaches the air button's listener before sending; both
     * callback handlers reattach it.
     */
    private void requestair() {
        RequestBottleRelation request = new RequestBottleRelation();
        request.token = CynonexSharedPreferences.getString("token", "account");
        if (!mCynonexLoadingDialog.isShowing()) {
            mCynonexLoadingDialog.show(R.string.loading);
        }
        // Block repeated taps until the request finishes
        mBtnAir.setOnClickListener(null);
        CynonexHttpManager.requestCurrentBottleRelation(mActivity, request, mRequestBottleRelationCb);
    }

    private void onRequestCurrentBottleRelationSuccess(ResponseBottleRelation response) {
        // CynonexOuterSpaceActivity opens in both cases. The has_outer_space_content extra tells
        // it whether a bottle relation exists, and the stored nickname is passed only when one
        // does.
        if (response == null || response.bottleRelation == null) {
            Intent intent = new Intent();
            intent.setClass(mActivity, CynonexOuterSpaceActivity.class);
            intent.putExtra("has_outer_space_content", false);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(mActivity, CynonexOuterSpaceActivity.class);
            intent.putExtra("nickname", CynonexSharedPreferences.getString("nickname", "account"));
            intent.putExtra("has_outer_space_content", true);
            startActivity(intent);

        }
    }

    private void onRequestCurrentBottleRelationError() {
        ToastUtils.showCustom(mActivity, R.string.cynonex_default_request_fail, false);
    }

    /**
     * Maps AnimView touch codes to motion names: 1 is a top tap, 2 a bottom tap, 3 and 4 both a
     * swipe, and 5 a pinch. Any other code leaves motionType null, and that null is still passed
     * to the partner module.
     */
    private AnimView.OnTouchParnerPetListener mOnTouchParnerPetListener = new AnimView.OnTouchParnerPetListener() {

        @Override
        public void onTouchParnerPet(int motion) {
            String motionType = null;
            switch (motion) {
                case 1:
                    motionType = "singleTapTop";
                    break;
                case 2:
                    motionType = "singleTapBottom";
                    break;
                case 3:
                    motionType = "swipeGesture";
                    break;
                case 4:
                    motionType = "swipeGesture";
                    break;
                case 5:
                    motionType = "pinch";
                    break;
                default:
                    break;
            }

            mParnerModule.motion(motionType);
        }
    };

    private class RequestCurrentBottleRelationCallback extends ObjectAsynHttpResponseHandler<ResponseBottleRelation> {

        @Override
        public void onResponseSuccess(int statusCode, Header[] headers, ResponseBottleRelation response) {
            // Reattached before anything else so the button works again whatever the response
            // holds.
            mBtnAir.setOnClickListener(mOnClickListener);
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }

            if (response != null && response.code == 100) {
                onRequestCurrentBottleRelationSuccess(response);
            } else {
                CynonexUtil.onHandleFailResult(mActivity, response);
            }
        }

        @Override
        public void onResponseFailure(int statusCode, Header[] headers, ResponseBottleRelation response, Throwable e) {
            Log.d(TAG, "onResponseFailure()");
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            // On transport failure the button is reattached as well, so a failed request never
            // leaves it dead.
            mBtnAir.setOnClickListener(mOnClickListener);
            onRequestCurrentBottleRelationError();
        }
    }

}
