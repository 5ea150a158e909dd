/*
 * Hosts the home screen of a virtual pet tied to a robot, and routes the user from it to the app's
 * other screens. onCreate builds the views, gets the robot and partner modules from the
 * application, plays the opening menu animation and starts a 20-second idle timer that triggers a
 * random idle animation on the pet view. The menu is a chain of animations whose listeners hand
 * off to each other: the smiley menu fades into a function list and back, and the mIsAniming and
 * mIsSelecting flags plus the detaching of click listeners stop taps from landing mid-transition.
 * Two server requests, for the current partner and for the bottle-message relation, share one
 * loading dialog and disable their own button until the callback returns.
 */
package com.cynonex.gwais.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynonex.control.controller.IParnerModule;
import com.cynonex.control.controller.IRobotModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.dialog.PetLevelInfoDialog;
import com.cynonex.gwais.event.HomeClose;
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
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;
import com.cynonex.mobile.net.utils.ObjectAsynHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页.
 */
public class LauncherActivity extends CynonexBaseActivity {

    /**
     * Log tag used by the function-list animation callbacks and the bottle request failure
     * callback.
     */
    private static final String TAG = "LauncherActivity";

    @Override
    protected int onSetContentView() {
        return R.layout.activity_launcher;
    }

    private Button mBtnFunction;
    private Button mBtnSkill;
    private Button mBtnClock;
    private Button mBtnAlert;
    private Button mBtnAir;
    private Button mRadio;
    private Animation mMenuAnimatorEnd;
    private Animation mMenuAnimatorStart;
    /**
     * Set in initData from the application's module registry using flag 4; onResume and the
     * fetch-info listener depend on it being set before the activity resumes.
     */
    private IRobotModule mRobotModule = null;
    /**
     * Set in initData using module flag 8; the pet touch listener forwards gestures to it, so a
     * touch arriving before initData would hit a null module.
     */
    private IParnerModule mParnerModule = null;
    private RelativeLayout mArea = null;
    private TextView mPetInfo = null;
    private TextView mRobotNickName;
    private TextView mRobotLevel;
    private TextView mRobothonor;
    private RobotLevelBar mRobotLovelBar = null;
    /**
     * Pet animation view: onResume starts it with animation 1, funOrSleep swaps in animation 6 or
     * 3, and its touch callback drives partner motions.
     */
    private AnimView view = null;
    /**
     * 精灵宠物无任何点击操作 闲时发呆动画。
     */
    private CountDownTimer mCountDownTimer = null;
    private LinearLayout mMenuContainer = null; //主菜单容器
    private Animation mMenuItemAnimatorClick = null; //第一次点击时的动画
    private LayoutAnimationController mFunctionListAnimator = null; //功能列表动画
    private Button mParterShipBtn = null; //搭档按钮
    private LinearLayout mFunctionLinearLayout = null;
    /**
     * True while any menu or function-list animation is running; the area tap only closes the
     * function list when this is false.
     */
    private boolean mIsAniming = false;
    /**
     * Set true at the end of both function-list animations and read by the area tap, which only
     * closes the list when it is true.
     */
    private boolean mIsSelecting = false;
    private Button mBtnResoursePool = null;
    private Button mBtnRobotList = null;
    /**
     * -1 marks that the login result has not yet been read from the launching intent; case 3 of
     * handleLoginInfo sets it to 0.
     */
    private int mLoginInfo = -1;

    //页面停止后不再执行休眠和自语自乐的动画
    private boolean mStartSleepAndZIYUZILEAnim = true;

    /**
     * 最下层进度对话框.
     */
    private CynonexLoadingDialog mCynonexLoadingDialog = null;

    /**
     * Single reusable handlers for the two server requests, so each response reaches the same
     * activity-bound callback.
     */
    private RequestCurrentLoverCallback mRequestLoverCb = new RequestCurrentLoverCallback();
    private RequestCurrentBottleRelationCallback mRequestBottleRelationCb =
            new RequestCurrentBottleRelationCallback();

    /**
     * Maps the gesture code reported by AnimView to a motion name sent to the partner module.
     */
    private AnimView.OnTouchParnerPetListener mOnTouchParnerPetListener =
            new AnimView.OnTouchParnerPetListener() {
                @Override
                public void onTouchParnerPet(int type) {
                    // Codes 3 and 4 both map to the same swipe motion; any code other than 1 to 5
                    // leaves motion null and null is still passed on.
                    String motion = null;
                    switch (type) {
                        case 1:
                            motion = "singleTapTop";
                            break;
                        case 2:
                            motion = "singleTapBottom";
                            break;
                        case 3:
                            motion = "swipeGesture";
                            break;
                        case 4:
                            motion = "swipeGesture";
                            break;
                        case 5:
                            motion = "pinch";
                            break;
                        default:
                            break;
                    }
                    // Called on every touch with the resolved name; success and failure come back
                    // through mOnMotionListener, which only reacts to failure with a toast.
                    mParnerModule.motion(motion);
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initView and initData because the click handlers and request callbacks
        // call isShowing on it without a null check.
        mCynonexLoadingDialog = new CynonexLoadingDialog(this);
        initView();
        initData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops funOrSleep from running when the timer finishes while the screen is stopped; the
        // timer itself keeps counting.
        mStartSleepAndZIYUZILEAnim = false; //停止
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mStartSleepAndZIYUZILEAnim = true; //开始
        // Restarts the 20-second idle countdown from the beginning; CountDownTimer.start resets
        // any countdown in progress.
        mCountDownTimer.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //重新初始化动画并开始
        view.initAnim(1, true);
        view.start(); //动画开始
        // Refreshes nickname, level, honor and experience on every resume; the result arrives
        // through mOnFetchPetInfoListener.
        mRobotModule.fetchPetInfo();
    }

    private void initView() {
        mMenuContainer = (LinearLayout) findViewById(R.id.menu_items);
        mBtnFunction = (Button) findViewById(R.id.function);
        mBtnSkill = (Button) findViewById(R.id.skill);
        mBtnSkill.setOnClickListener(mOnClickListener);
        mFunctionLinearLayout = (LinearLayout) findViewById(R.id.functionlist);

        mBtnClock = (Button) findViewById(R.id.clock);
        mBtnClock.setOnClickListener(mOnClickListener);

        mBtnRobotList = (Button) findViewById(R.id.robot_list);
        mBtnRobotList.setOnClickListener(mOnClickListener);

        mBtnAlert = (Button) findViewById(R.id.alert);
        mBtnAlert.setOnClickListener(mOnClickListener);

        mBtnAir = (Button) findViewById(R.id.air);
        mBtnAir.setOnClickListener(mOnClickListener);

        mBtnResoursePool = (Button) findViewById(R.id.resource);

        mArea = (RelativeLayout) findViewById(R.id.area);
        mArea.setOnClickListener(mOnClickListener);
        mBtnResoursePool.setOnClickListener(mOnClickListener);

        view = (AnimView) findViewById(R.id.context);
        view.setOnTouchParnerPetListener(mOnTouchParnerPetListener);

        mParterShipBtn = (Button) findViewById(R.id.partnership);
        mParterShipBtn.setOnClickListener(mOnClickListener);

        mRobotNickName = (TextView) findViewById(R.id.nickname);
        mRobotLevel = (TextView) findViewById(R.id.level);
        mRobothonor = (TextView) findViewById(R.id.honor);
        mRobotLovelBar = (RobotLevelBar) findViewById(R.id.levelBar);
        mPetInfo = (TextView) findViewById(R.id.petInfo);
        mPetInfo.setOnClickListener(mOnClickListener);

        mRadio = (Button) findViewById(R.id.radio);
        mRadio.setOnClickListener(mOnClickListener);
    }

    /**
     * Reacts to the login result code passed in by the previous screen: 1 and 2 only show a toast,
     * 3 sends the user to bind a robot, and any other value does nothing.
     */
    private void handleLoginInfo(int info) {
        Intent intent1;
        switch (info) {
            case 1:
                ToastUtils.showCustom(LauncherActivity.this, R.string.errno_success, false);
                break;
            case 2:
                ToastUtils.showCustom(LauncherActivity.this,
                        R.string.errno_request_success_but_robot_not_online, false);
                break;
            case 3:
                ToastUtils.showCustom(LauncherActivity.this, R.string.errno_no_bind_robot, false);
                // Clears the code so later calls of this method take the default branch and do
                // nothing.
                mLoginInfo = 0;
                intent1 = new Intent(LauncherActivity.this, ChooseBindActivity.class);
                // The extras and the application-wide from flag tell ChooseBindActivity it was
                // opened from the home screen; their handling lives in that activity.
                intent1.putExtra("back", "back");
                ((CynonexApplication) getApplicationContext()).from = 1;
                intent1.putExtra("datas", 1);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Both modules must be resolved before the listeners are registered and before onResume
        // runs, which uses mRobotModule.
        mRobotModule = (IRobotModule) ((CynonexApplication) getApplicationContext())
                .findModuleByMoudleFlag(4);
        mRobotModule.setOnFetchPetInfoListener(mOnFetchPetInfoListener);
        mParnerModule = (IParnerModule) ((CynonexApplication) getApplicationContext())
                .findModuleByMoudleFlag(8);
        mParnerModule.setOnMotionListener(mOnMotionListener);
        // Starting the menu animation here removes every menu click listener until it finishes, so
        // the smiley and skill buttons become clickable only after the opening animation.
        initMenuStartAnimtion();
        String nickname = CynonexSharedPreferences.getString("nickname", "account");
        // Reads the intent extra only once; default 0 falls through handleLoginInfo without any
        // action.
        if (mLoginInfo == -1) {
            mLoginInfo = getIntent().getIntExtra("datas", 0);
        }
        // An empty stored nickname means no pet exists yet, so the login result is skipped and pet
        // creation opens instead.
        if (nickname.isEmpty()) {
            startActivity(new Intent(LauncherActivity.this, CreatePetActivity.class));
        } else {
            handleLoginInfo(mLoginInfo);
        }

        // Idle timer of 20 seconds with 1-second ticks; only onFinish does work, and it is
        // restarted from onRestart and from the end of each idle animation.
        mCountDownTimer = new CountDownTimer(20 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The flag lets a timer that finishes after onStop expire without starting an
                // animation; it is not restarted until onRestart.
                if (mStartSleepAndZIYUZILEAnim) {
                    funOrSleep();
                }
            }
        }.start();
    }

    /**
     * 初始化主菜单笑脸开始时动画
     */
    private void initMenuStartAnimtion() {
        // The container is made visible before animating because the function-list close path sets
        // it to GONE.
        mMenuContainer.setVisibility(View.VISIBLE);
        mMenuAnimatorStart = AnimationUtils.loadAnimation(LauncherActivity.this,
                R.anim.menu_start);
        mMenuAnimatorStart.setAnimationListener(mMenuStartAnimationListener);
        // mMenuStartAnimationListener disables buttons at the start and re-enables the smiley and
        // skill buttons at the end.
        mMenuContainer.startAnimation(mMenuAnimatorStart);

    }

    /**
     * 初始化主菜单笑脸结束时动画
     */
    private void initMenuEndAnimtion() {
        // Plays after the smiley click animation ends; its listener hides the menu and starts the
        // function list animation.
        mMenuAnimatorEnd = AnimationUtils.loadAnimation(LauncherActivity.this, R.anim.menu_end);
        mMenuAnimatorEnd.setAnimationListener(mMenuEndAnimationListener);
        mMenuContainer.startAnimation(mMenuAnimatorEnd);
    }

    /**
     * 主菜单点击后的动画
     */
    private void initMenuItemClickAnimtion() {
        mMenuItemAnimatorClick = AnimationUtils.loadAnimation(LauncherActivity.this,
                R.anim.menu_items_click);
        mMenuItemAnimatorClick.setAnimationListener(mMenuItemAnimationClickListener);
        // Only the smiley button is animated; its listener continues the chain into
        // initMenuEndAnimtion.
        mBtnFunction.startAnimation(mMenuItemAnimatorClick);
    }

    /**
     * 功能按钮列表动画。
     */
    private void initFunctionItemListAnimtionStart() {
        // The list is shown before the layout animation so its children are visible while they
        // animate in.
        mFunctionLinearLayout.setVisibility(View.VISIBLE);
        mFunctionListAnimator = AnimationUtils.loadLayoutAnimation(LauncherActivity.this,
                R.anim.layoutanimation_start);
        mFunctionLinearLayout.setLayoutAnimationListener(mFunctionListAnimatorStartListener);
        mFunctionLinearLayout.setLayoutAnimation(mFunctionListAnimator);
        // The start listener attaches click handlers to clock, alert, air and robot list only
        // after every child has finished animating.
        mFunctionLinearLayout.startLayoutAnimation();
    }

    /**
     * 功能按钮消失动画。
     */
    private void initFunctionItemListAnimtionEnd() {
        mFunctionListAnimator = AnimationUtils.loadLayoutAnimation(LauncherActivity.this,
                R.anim.layoutanimation_end);
        // Swapping the listener here means the end of this layout animation hides the list and
        // replays the menu opening instead of re-enabling the items.
        mFunctionLinearLayout.setLayoutAnimationListener(mFunctionListAnimatorEndListener);
        mFunctionLinearLayout.setLayoutAnimation(mFunctionListAnimator);
        mFunctionLinearLayout.startLayoutAnimation();
    }

    /**
     * 向服务器请求瓶中信是否有新信息。
     */
    private void requestair() {
        // The token comes from shared preferences; the request is sent even when the stored value
        // is empty.
        RequestBottleRelation mRequestBottleRelation = new RequestBottleRelation();
        mRequestBottleRelation.token = CynonexSharedPreferences
                .getString("token", "account");
        // Shows the shared loading dialog only if the partner request has not already shown it.
        if (!mCynonexLoadingDialog.isShowing()) {
            mCynonexLoadingDialog.show(R.string.loading);
        }
        //请求期间禁止重复点击，避免多次请求。
        mBtnAir.setOnClickListener(null);
        // The result comes back through mRequestBottleRelationCb, which dismisses the dialog and
        // reattaches the air button's listener.
        CynonexHttpManager.requestCurrentBottleRelation(this,
                mRequestBottleRelation, mRequestBottleRelationCb);
    }

    /**
     * 没有搭档时，进入绑定搭档页面。
     */
    private void onStartBindLoversActivity() {
        Intent intent = new Intent();
        intent.setClass(LauncherActivity.this, CynonexLoversActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转到搭档主页。
     *
     * @param lover 当前搭档
     */
    private void onStartLoverActivity(CurrentLover lover) {
        // Passes the partner's magic code, nickname as title and relationship ID as username to
        // the partner pet screen.
        Intent intent = new Intent();
        intent.putExtra("magicCode", lover.magicCode);
        intent.putExtra("title", lover.nickName);
        intent.putExtra("username", lover.relationshipID);
        intent.setClass(LauncherActivity.this, ParnerPetActivity.class);
        startActivity(intent);
    }

    /**
     * 有搭档时进入搭档主页，否则进入绑定搭档页面。
     *
     * @param loverResp 搭档数据
     */
    private void onRequestCurrentLoversSuccess(ResponseCurrentLover loverResp) {
        // Called only from the partner callback after a non-null response with code 100, so the
        // else branch opens the partner page with a non-null response.
        if (loverResp != null && loverResp.lover == null) {
            onStartBindLoversActivity();
        } else {

            onStartLoverActivity(loverResp.lover);
        }

    }

    /**
     * 搭档请求错误，会有提示，但是会停留在首页。
     */
    private void onRequestCurrentLoverError() {
        ToastUtils.showCustom(LauncherActivity.this, R.string.cynonex_default_request_fail, false);
    }

    /**
     * 向服务器拿到瓶中信数据。
     *
     * @param response 瓶中信数据
     */
    private void onRequestCurrentBottleRelationSuccess(ResponseBottleRelation response) {

        // Both branches open the outer-space screen; the boolean extra tells it whether there is
        // content, and only the content case also carries the stored nickname.
        if (response == null || response.bottleRelation == null) {
            Intent intent = new Intent();
            intent.setClass(LauncherActivity.this, CynonexOuterSpaceActivity.class);
            intent.putExtra("has_outer_space_content", false);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(LauncherActivity.this, CynonexOuterSpaceActivity.class);
            intent.putExtra("nickname", CynonexSharedPreferences.getString(
                    "nickname", "account"));
            intent.putExtra("has_outer_space_content", true);
            startActivity(intent);
        }

    }

    /**
     * 向服务器获取瓶中信请求错误。
     */
    private void onRequestCurrentBottleRelationError() {
        ToastUtils.showCustom(LauncherActivity.this, R.string.cynonex_default_request_fail, false);
    }

    /**
     * 动画播放开始时，去掉主菜单上所有的点击事件。
     */
    private void animatorStartRemoveAllButtonCallBack() {
        // Clears the click listeners of the smiley, skill, clock, alert and air buttons; the robot
        // list, partner, resource, radio and pet-info listeners are left in place.
        mIsAniming = true;
        mBtnFunction.setOnClickListener(null);
        mBtnSkill.setOnClickListener(null);
        mBtnClock.setOnClickListener(null);
        mBtnAlert.setOnClickListener(null);
        mBtnAir.setOnClickListener(null);
    }

    /**
     * 给功能按钮设置点击事件处理。
     */
    private void setMenuFunctionItemsButtonCallBack() {
        // Called when the function list has finished appearing; smiley and skill stay detached
        // until the menu opening animation ends again.
        mBtnClock.setOnClickListener(mOnClickListener);
        mBtnAlert.setOnClickListener(mOnClickListener);
        mBtnAir.setOnClickListener(mOnClickListener);
        mBtnRobotList.setOnClickListener(mOnClickListener);
    }

    /**
     * 按钮点击事件处理。
     */
    private OnClickListener mOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // One shared Intent is created per click; branches that do not start an activity
            // simply leave it unused.
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.function:
                    initMenuItemClickAnimtion();
                    break;
                case R.id.area:
                    // Closing the list is ignored while any animation runs or before the list has
                    // been opened, so taps during transitions do nothing.
                    if (!mIsAniming) {
                        if (mIsSelecting) {
                            initFunctionItemListAnimtionEnd();
                        }
                    }
                    break;
                case R.id.skill:
                    intent.setClass(LauncherActivity.this, SkillActivity.class);
                    startActivity(intent);
                    break;

                case R.id.clock:
                    intent.setClass(LauncherActivity.this, ClockActivity.class);
                    startActivity(intent);
                    break;

                case R.id.robot_list:
                    intent.setClass(LauncherActivity.this, PersonalCenterActivity.class);
                    startActivity(intent);
                    break;

                case R.id.alert:
                    intent.setClass(LauncherActivity.this, CynonexAlertCalenderActivity.class);
                    startActivity(intent);
                    break;
                case R.id.air:
                    requestair();
                    break;
                case R.id.partnership:
                    // Checks connectivity first, so with no network no request is sent and the
                    // button keeps its listener.
                    if (!CheckNetworkUtil.isNetworkAvailable(LauncherActivity.this)) {
                        ToastUtils.showCustom(LauncherActivity.this, "目前没有网络哦", false);
                        return;
                    }
                    RequestCurrentLover request = new RequestCurrentLover();
                    request.token = CynonexSharedPreferences.getString("token",
                            "account");
                    // The request is sent before the button is detached and the dialog shown; both
                    // are undone in RequestCurrentLoverCallback on success or failure.
                    CynonexHttpManager.requestCurrentLover(LauncherActivity.this, request,
                            mRequestLoverCb);
                    //请求期间禁止重复点击，避免多次请求。
                    mParterShipBtn.setOnClickListener(null);
                    // Shared dialog: if a bottle request already showed it, whichever callback
                    // returns first dismisses it.
                    if (!mCynonexLoadingDialog.isShowing()) {
                        mCynonexLoadingDialog.show(R.string.loading);
                    }

                    break;
                case R.id.resource:
                    intent.setClass(LauncherActivity.this, ResourcePoolActivity.class);
                    startActivity(intent);
                    break;
                case R.id.petInfo:
                    PetLevelInfoDialog dialog = new PetLevelInfoDialog();
                    dialog.show(getFragmentManager(), "PetLevelInfoDialog");
                    break;
                case R.id.radio:
                    // Uses the base context, not the activity, as the intent's package context.
                    intent.setClass(getBaseContext(),CynonexRadioActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 笑脸开始时动画回调。
     */
    private AnimationListener mMenuStartAnimationListener = new AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
            // Disables menu taps while the smiley menu slides in, so a tap cannot start a second
            // chain.
            animatorStartRemoveAllButtonCallBack();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Only smiley and skill regain their listeners; the function-list buttons get theirs
            // later from setMenuFunctionItemsButtonCallBack.
            mIsAniming = false;
            mBtnFunction.setOnClickListener(mOnClickListener);
            mBtnSkill.setOnClickListener(mOnClickListener);

        }
    };

    /**
     * 笑脸结束时动画回调。
     */
    private AnimationListener mMenuEndAnimationListener = new AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
            animatorStartRemoveAllButtonCallBack();

        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Hides the smiley menu and hands off to the function list animation, so the two menus
            // are never both interactive.
            mIsAniming = false;
            mMenuContainer.setVisibility(View.GONE);
            initFunctionItemListAnimtionStart();

        }
    };

    /**
     * 主菜单点击动画结束后的回调。
     */
    private AnimationListener mMenuItemAnimationClickListener = new AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
            animatorStartRemoveAllButtonCallBack();

        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Chains into the menu closing animation, whose own listener disables the buttons
            // again at its start.
            mIsAniming = false;
            initMenuEndAnimtion();

        }
    };

    /**
     * 功能列表开始动画的回调。
     */
    private AnimationListener mFunctionListAnimatorStartListener = new AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
            // Sets the flag directly and again inside animatorStartRemoveAllButtonCallBack; the
            // list items stay unclickable until the end callback.
            mIsAniming = true;
            animatorStartRemoveAllButtonCallBack();

        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            Log.d(TAG, "mFunctionListAnimatorListener end");
            // The function items become clickable only here, and mIsSelecting becomes true so an
            // area tap can close the list.
            setMenuFunctionItemsButtonCallBack();
            mIsAniming = false;
            mIsSelecting = true;

        }
    };

    /**
     * 功能列表结束时的回调。
     */
    private AnimationListener mFunctionListAnimatorEndListener = new AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
            mIsAniming = true;
            animatorStartRemoveAllButtonCallBack();

        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            Log.d(TAG, "mFunctionListAnimatorListener end");
            mIsAniming = false;
            // After hiding the list, the menu opening is replayed, which restores the smiley and
            // skill listeners at its end.
            mIsSelecting = true;
            mFunctionLinearLayout.setVisibility(View.GONE);
            initMenuStartAnimtion();
        }
    };

    /**
     * 搭档精灵动画回调。
     */
    private AnimView.OnAnimListener mOnAnimListener = new AnimView.OnAnimListener() {
        @Override
        public void onAnimStart() {

        }

        @Override
        public void onAnimEnd() {
            //重新开始倒计时
            mCountDownTimer.start();
        }
    };

    /**
     * 双击退出程序设计
     */
    private long exitTime = 0;

    /**
     * 双击返回退出程序。
     */
    @Override
    public void onBackPressed() {
        // Two presses within 20100 ms exit the app; because exitTime starts at 0 the first press
        // always toasts, e.g. a second press 5000 ms later exits while one 25000 ms later only
        // toasts again and resets the time.
        if ((System.currentTimeMillis() - exitTime) > 20100) {
            ToastUtils.showCustom(LauncherActivity.this, "再按一次退出程序", false);
            exitTime = System.currentTimeMillis();
        } else {
            // Posts the string "finish" to the EventBus default bus before killing the process.
            EventBus.getDefault().post("finish");
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 自语自乐或者休眠。
     */
    private void funOrSleep() {
        // nextInt(2) yields 0 or 1, so ranum + 1 is 1 or 2 and the default branch never runs; each
        // branch then plays animation 6 or 3.
        Random random = new Random();

        int ranum = random.nextInt(2);
        // Both branches register mOnAnimListener, whose end callback restarts the idle timer,
        // giving an idle loop of 20 seconds then one animation.
        switch (ranum + 1) {
            case 1:
                view.initAnim(6, false);
                view.setOnAnimListener(mOnAnimListener);
                view.start();
                break;
            case 2:
                view.initAnim(3, false);
                view.setOnAnimListener(mOnAnimListener);
                view.start();
                break;
            default:
                break;
        }

    }

    /**
     * 获取宠物信息回调。
     */
    private IRobotModule.OnFetchPetInfoListener mOnFetchPetInfoListener =
            new IRobotModule.OnFetchPetInfoListener() {
                @Override
                public void onFetchPetInfoSuccess(JSONObject result) {
                    try {
                        mRobotNickName.setText(result.getString("nickname"));
                        // Levels below 10 get a leading zero: 7 shows as LV.07 while 12 shows as
                        // LV.12.
                        int level = result.getInt("level");
                        if (level < 10) {
                            mRobotLevel.setText("LV.0" + Integer.toString(level));
                        } else {
                            mRobotLevel.setText("LV." + Integer.toString(level));
                        }
                        mRobothonor.setText(result.getString("honorName"));
                        // Keys are read in order, so a missing later key throws JSONException
                        // after earlier fields such as the nickname have already been updated.
                        mRobotLovelBar.setExperence(result.getInt("curExperience"), result
                                .getInt("maxExperience"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFetchPetInfoFail(String info, int code) {
                    // Failures only surface as a toast of the module's message; the previous
                    // labels are left as they were.
                    ToastUtils.showCustom(LauncherActivity.this, info, false);
                }

                @Override
                public void onFetchPetInfoStart() {

                }
            };

    /**
     * 抚摸精灵回调。
     */
    private IParnerModule.OnMotionListener mOnMotionListener = new IParnerModule.OnMotionListener() {
        @Override
        public void onMotionStart() {

        }

        @Override
        public void onMotionSuccess() {

        }

        @Override
        public void onMotionFail(String info, int code) {
            // Only failure is reported to the user; start and success of a motion have no visible
            // effect here.
            ToastUtils.showCustom(LauncherActivity.this, info, false);
        }
    };

    /**
     * 向服务器请求是否有新瓶中信数据回调。
     */
    private class RequestCurrentBottleRelationCallback extends
            ObjectAsynHttpResponseHandler<ResponseBottleRelation> {
        @Override
        public void onResponseSuccess(int statusCode, Header[] headers,
                                      ResponseBottleRelation response) {
            //请求结束后再允许点击
            mBtnAir.setOnClickListener(mOnClickListener);
            // Dismisses the shared dialog only if it is still showing, since a parallel partner
            // request may already have closed it.
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            // Code 100 counts as success; any other code and a null response both go to
            // CynonexUtil.onHandleFailResult.
            if (response != null && response.code == 100) {
                onRequestCurrentBottleRelationSuccess(response);

            } else {
                // A null response is passed on to the shared failure handler as well.
                CynonexUtil.onHandleFailResult(LauncherActivity.this, response);
            }

        }

        @Override
        public void onResponseFailure(int statusCode, Header[] headers,
                                      ResponseBottleRelation response, Throwable e) {
            Log.d(TAG, "onResponseFailure()");
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            // Reattaches the air button on transport failure too, so the user can retry after the
            // toast.
            mBtnAir.setOnClickListener(mOnClickListener);
            onRequestCurrentBottleRelationError();

        }
    }

    /**
     * 向服务器请求当前搭档数据回调。
     */
    private class RequestCurrentLoverCallback extends
            ObjectAsynHttpResponseHandler<ResponseCurrentLover> {
        @Override
        public void onResponseSuccess(int statusCode, Header[] headers,
                                      ResponseCurrentLover response) {
            // Dialog and button are restored before branching, so the partner button is usable
            // again whichever screen opens next.
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            //请求结束后再允许点击
            mParterShipBtn.setOnClickListener(mOnClickListener);
            // Only a non-null code 100 reaches onRequestCurrentLoversSuccess, which relies on the
            // response being non-null.
            if (response != null && response.code == 100) {
                onRequestCurrentLoversSuccess(response);
            } else {
                CynonexUtil.onHandleFailResult(LauncherActivity.this, response);
            }
        }

        @Override
        public void onResponseFailure(int statusCode, Header[] headers,
                                      ResponseCurrentLover response, Throwable e) {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            //请求结束后再允许点击
            mParterShipBtn.setOnClickListener(mOnClickListener);
            onRequestCurrentLoverError();

        }
    }

    /**
     * 收到消息释放掉当前界面。
     *
     * @param event 消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subHomeClose(HomeClose event) {
        // Subscribed on the main thread, so any HomeClose posted on the bus closes this screen,
        // while the String posted by onBackPressed is not a HomeClose and does not reach this
        // method.
        finish();
    }

}
