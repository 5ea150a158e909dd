/*
 * Keeps one process-wide table of feature modules, keyed by the integer each module returns from
 * getModuleName(), and routes incoming TCP messages to them by message code. getInstance stores
 * the context statically and, on first use, builds the table by constructing thirteen modules with
 * that context. handleTCPMessage switches on the code and calls a named handler on the module
 * fetched by a fixed flag, casting it to a concrete type. The account-relogin code instead tears
 * down the session and opens the login screen. Any code not listed is parsed by every registered
 * module and sent back to that module as a notification.
 */
package com.cynonex.control.client;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cynonex.control.controller.IRobotModule;
import com.cynonex.control.impl.AccountMoudle;
import com.cynonex.control.impl.AlertModule;
import com.cynonex.control.impl.ClockModule;
import com.cynonex.control.impl.EnglishEvaluation;
import com.cynonex.control.impl.MusicMoudle;
import com.cynonex.control.impl.ParnerModule;
import com.cynonex.control.impl.RadioModule;
import com.cynonex.control.impl.ResoucePoolMoudle;
import com.cynonex.control.impl.RobotModule;
import com.cynonex.control.impl.SkillModule;
import com.cynonex.control.impl.StoryMoudle;
import com.cynonex.control.impl.UpdateModule;
import com.cynonex.gwais.activity.CynonexLoginActivity;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.event.NetComplete;
import com.cynonex.gwais.ui.booking.logic.BookModule;
import com.cynonex.gwais.util.CynonexSharedPreferences;
import com.cynonex.mobile.libcommon.utils.ToastUtils;
import com.cynonex.xsocket.Message;

import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

public class ModuleManager {
    private final static String TAG = "ModuleManager";

    /**
     * Filled once in registerAllModule and afterwards only read, by findModuleByModuleFlag and by
     * the default branch that walks every value.
     */
    private HashMap<Integer, BaseModule> mModulesTable;
    private static ModuleManager mInstance;
    /**
     * Static and overwritten by every getInstance call, so the 104 handler uses whichever context
     * was passed last, while the modules were built with the context of the first call.
     */
    private static Context mContext;

    /**
     * Works only because getInstance assigns mContext before calling this constructor, since
     * registration hands that context to every module.
     */
    private ModuleManager() {
        mModulesTable = null;
        registerAllModule(mContext);
    }

    /**
     * Sets the shared context first and then creates the manager if none exists yet; later calls
     * return the same instance and only swap the stored context.
     */
    public static ModuleManager getInstance(Context context) {
        mContext = context;
        if (mInstance == null) {
            synchronized (ModuleManager.class) {
                mInstance = new ModuleManager();
            }
        }
        return mInstance;
    }

    /**
     * The map is rebuilt from scratch here; order matters only for duplicate keys, because a later
     * module reporting the same getModuleName() value replaces the earlier one in the map.
     */
    private void registerAllModule(Context context) {
        mModulesTable = new HashMap<Integer, BaseModule>();
        register(new AccountMoudle(context));
        register(new ClockModule(context));
        register(new RobotModule(context));
        register(new AlertModule(context));
        register(new UpdateModule(context));
        register(new ResoucePoolMoudle(context));
        register(new SkillModule(context));
        register(new ParnerModule(context));
        register(new RadioModule(context));
        register(new MusicMoudle(context));
        register(new StoryMoudle(context));
        register(new EnglishEvaluation(context));
        register(new BookModule(context));
    }

    private void register(BaseModule module) {
        mModulesTable.put(module.getModuleName(), module);
    }

    /**
     * Returns the module registered under the flag, or null when there is none; the switch below
     * casts the result straight to a concrete type, so each flag used there must map to a module
     * of exactly that type.
     */
    public BaseModule findModuleByModuleFlag(int moduleFlag) {
        if (mModulesTable.containsKey(moduleFlag)) {
            return mModulesTable.get(moduleFlag);
        }
        return null;
    }

    public void handleTCPMessage(Message message) {
        // Every incoming code is logged at error level before dispatch, including codes that fall
        // through to the default branch.
        Log.e(TAG, "code:" + message.getCode());
        // Each case forwards the raw body to one handler, with the flag choosing the module: code
        // 716, for example, looks up flag 11, casts it to StoryMoudle and calls
        // TCPGetCollectStoryList with the body.
        switch (message.getCode()) {
            case 102:
                //TCP登录返回信息
                ((AccountMoudle) findModuleByModuleFlag(1)).TCPLoginResponse(message.getBody());
                break;
            case 716:
                Log.e(TAG, "716---KEY_STATE_GET_STORY_COLLECT_LIST_RETURN");
                ((StoryMoudle) findModuleByModuleFlag(11)).TCPGetCollectStoryList(message.getBody());
                break;
            case 710: //播放故事
                Log.e(TAG, "710-----------------------KEY_STATE_PlAY_STORY_RETURN");
                ((StoryMoudle) findModuleByModuleFlag(11)).TCPPlayStoryReturn(message.getBody());
                break;
            case 712://收藏故事
                Log.e(TAG, "712---------------KEY_STATE_GET_COLLECT_STORY_RETURN");
                ((StoryMoudle) findModuleByModuleFlag(11)).TCPCollectStoryReturn(message.getBody());
                break;
            case 714://取消收藏故事
                Log.e(TAG, "714---------------------KEY_STATE_GET_CANCEL_COLLECT_STORY_RETURN");
                ((StoryMoudle) findModuleByModuleFlag(11)).TCPCancelCollectStoryReturn(message.getBody());
                break;
            case 722://获取历史记录
                Log.e(TAG, "722----------KEY_STATE_GET_HISTORY_STORY_LIST_RETURN");
                ((StoryMoudle) findModuleByModuleFlag(11)).TCPGetHistoryStoryList(message.getBody());
                break;
            case 702://获取故事首页
                Log.e(TAG, "702-----KEY_STATE_GET_MAIN_STORY_PAGE_RETURN");
                ((StoryMoudle) findModuleByModuleFlag(11)).TCPGetMainStoryPage(message.getBody());
                break;
            case 744://获取分类列表
                Log.e(TAG, "744-----KEY_STATE_GET_STORY_CLASSIFY_LIST_RETURN");
                ((StoryMoudle) findModuleByModuleFlag(11)).TCPGetClassfyStoryList(message.getBody());
                break;
            case 746://获取分类页面
                Log.e(TAG, "746------------KEY_STATE_GET_STORY_CLASSIFY_PAGE_RETURN");
                ((StoryMoudle) findModuleByModuleFlag(11)).TCPGetClassfyPageList(message.getBody());
                break;
            case 738://获取推荐列表
                Log.e(TAG, "738---------KEY_STATE_GET_RECOMMEND_STORY_LIST_RETURN");
                ((StoryMoudle) findModuleByModuleFlag(11)).TCPGetRecommendStoryList(message.getBody());
                break;
            case 732://获取故事章节
                Log.e(TAG, "732-----------------------KEY_STATE_PlAY_STORY_RETURN");
                ((StoryMoudle) findModuleByModuleFlag(11)).TCPGETStoryChapterReturn(message.getBody());
                break;
            case 802: //获取音乐首页
                Log.e(TAG, "802-----------------------------------------------------------");
                ((MusicMoudle) findModuleByModuleFlag(10)).TCPGetMainMusicPage(message.getBody());
                break;
            case 844: //获取分类列表
                Log.e(TAG, "844-----------------------------------------------------------");
                ((MusicMoudle) findModuleByModuleFlag(10)).TCPGetClassfyMusicList(message.getBody());
                break;
            case 846: //获取分类页面
                Log.e(TAG, "846-----------------------------------------------------------");
                ((MusicMoudle) findModuleByModuleFlag(10)).TCPGetClassfyPageList(message.getBody());
                break;
            case 810: //播放音乐
                Log.e(TAG, "810-----------------------------------------------------------");
                ((MusicMoudle) findModuleByModuleFlag(10)).TCPPlayMusicReturn(message.getBody());
                break;
            case 812://收藏音乐
                Log.e(TAG, "812-----------------------------------------------------------");
                ((MusicMoudle) findModuleByModuleFlag(10)).TCPCollectMusicReturn(message.getBody());
                break;
            case 814://取消收藏音乐
                Log.e(TAG, "814-----------------------------------------------------------");
                ((MusicMoudle) findModuleByModuleFlag(10)).TCPCancelCollectMusicReturn(message.getBody());
                break;
            case 822://获取历史记录
                Log.e(TAG, "822-----------------------------------------------------------");
                ((MusicMoudle) findModuleByModuleFlag(10)).TCPGetHistoryMusicList(message.getBody());
                break;
            case 816://获取收藏音乐列表
                Log.e(TAG, "816-----------------------------------------------------------");
                ((MusicMoudle) findModuleByModuleFlag(10)).TCPGetCollectMusicList(message.getBody());
                break;
            case 838://获取推荐列表
                Log.e(TAG, "838-----------------------------------------------------------");
                ((MusicMoudle) findModuleByModuleFlag(10)).TCPGetRecommendMusicList(message.getBody());
                break;
            case 852://更换播放模式
                Log.e(TAG, "852-----------------------------------------------------------");
                ((MusicMoudle) findModuleByModuleFlag(10)).TCPChangeMode(message.getBody());
                break;
            case 902:
                Log.e(TAG, "902");
                ((SkillModule) findModuleByModuleFlag(7)).getMessageReturn(message.getBody());
                break;
            case 804:
                ((ResoucePoolMoudle) findModuleByModuleFlag(6)).TCPMusicInfoResponse_804(message.getBody());
                break;
            case 806:
                ((ResoucePoolMoudle) findModuleByModuleFlag(6)).TCPMusicInfoResponse(message.getBody());
                break;
            case 704:
                ((ResoucePoolMoudle) findModuleByModuleFlag(6)).TCPStoryInfoResponse_704(message.getBody());
                break;
            case 706:
                ((ResoucePoolMoudle) findModuleByModuleFlag(6)).TCPStoryInfoResponse(message.getBody());
                break;
            case 606:
                ((ResoucePoolMoudle) findModuleByModuleFlag(6)).TCPMediaProgressResponse(message.getBody());
                break;
            case 604:
                ((ResoucePoolMoudle) findModuleByModuleFlag(6)).TCPMediaPlayerVolumeChange(message.getBody());
                break;
            case 602:
                ((ResoucePoolMoudle) findModuleByModuleFlag(6)).TCPMediaPlayerPlayState(message.getBody());
                break;
            // The robot serial number from the body is stored on flag 4 through the IRobotModule
            // interface first, so the media player sync on flag 6 runs only after the new value is
            // recorded.
            case 206:
                ((IRobotModule) findModuleByModuleFlag(4)).setOnlineRobotSN(message.getBody());
                ((ResoucePoolMoudle) findModuleByModuleFlag(6)).syncMeidaPlayer();
                break;
            case 104:
                // the account was logged in on another device: drop the connection and go back to login
                CynonexApplication.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The order is: broadcast the string "finish" on the default EventBus, set
                        // the reconnect flag, disconnect TCP, show the toast, stop the heartbeat,
                        // clear stored credentials, then open login.
                        EventBus.getDefault().post("finish");
                        CynonexApplication.isReconnect.set(true) ;
                        Log.d(TAG, "tcp close KEY_STATE_NOTIFY_ACCOUNT_RELOGIN");
                        ((CynonexApplication) mContext.getApplicationContext()).disConnectTCPServer();
                        ToastUtils.showCustom(mContext, "您的帐号在另一台设备上登录,请重新登录", false);
                        ((CynonexApplication) mContext.getApplicationContext()).stopHeartDown();
                        // Clears the stored token and account entries so the login screen does not
                        // start from the old session.
                        CynonexSharedPreferences.remove("token", "account");
                        Intent intent = new Intent(mContext, CynonexLoginActivity.class);
                        // Needed because mContext may be the application or another non-activity
                        // context, and Android starts an activity from such a context only in a
                        // new task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);


                    }
                });

                break;
            case 106: //在线回复
                ((CynonexApplication) mContext.getApplicationContext()).heartCountDown();
                break;

            // Alert and clock changes pass no body; the module is only told that its list changed
            // on the robot.
            case 504:
                ((AlertModule) findModuleByModuleFlag(3)).notifyAlertListChangeFromRobot();
                break;
            case 304:
                ((ClockModule) findModuleByModuleFlag(2)).notifyClockListChangeFromRobot();
                break;
            // The same flag 4 is cast to the concrete RobotModule here, while code 206 reaches it
            // through IRobotModule.
            case 202:
                ((RobotModule) findModuleByModuleFlag(4)).TCPMachineSync(message.getBody());
                break;
            case 208:
                Log.e("smartlink", "208-----------------------------------------------------------");
                // NetComplete goes out on EventBus before the account module handles the finished
                // Wi-Fi configuration.
                EventBus.getDefault().post(new NetComplete());
                ((AccountMoudle) findModuleByModuleFlag(1)).TCPRobotConfigWifiFinish();
                break;
            case 1002:
                Log.e(TAG, "1002");
                ((EnglishEvaluation) findModuleByModuleFlag(12)).TCPGetSynEvaluationMsg(message.getBody());
                break;
            case 1012: //课程列表返回
                Log.e(TAG, "1012");
                ((EnglishEvaluation) findModuleByModuleFlag(12)).TCPGetEvaluationLessonList(message.getBody());
                break;
            case 1022://收到回复可以评估
                Log.e(TAG, "1022");
                ((EnglishEvaluation) findModuleByModuleFlag(12)).TCPGetEvaluationResponse(message.getBody());
                break;
            case 1024://收到评价结果
                Log.e(TAG, "1024");
                ((EnglishEvaluation) findModuleByModuleFlag(12)).TCPGetEvaluationGrade(message.getBody());
                break;
            // The finish and interrupt notices, 1026 and 1028, call their handlers without the
            // body; earlier evaluation codes pass it on.
            case 1026://评估完成回复
                Log.e(TAG, "1026");
                ((EnglishEvaluation) findModuleByModuleFlag(12)).TCPGetEvaluationFinish();
                break;
            case 1028://打断评估
                Log.e(TAG, "1028");
                ((EnglishEvaluation) findModuleByModuleFlag(12)).TCPGetEvaluationInterrupt();
                break;
            case 1102:
                // Logged under the "sync_media" tag instead of TAG, so it shows up separately when
                // filtering logs.
                Log.e("sync_media", "1102-----------------------------------------------------------");
                ((ResoucePoolMoudle) findModuleByModuleFlag(6)).MediaPlayRespone(message.getBody());
                break;
            default:
                // unhandled codes are offered to every module
                Iterator iterator = mModulesTable.values().iterator();
                while (iterator.hasNext()) {
                    BaseModule module = (BaseModule) iterator.next();
                    // The try sits inside the loop, so a module that throws while parsing or
                    // sending is skipped and the remaining modules are still notified.
                    try {
                        // Each module gets its own android.os.Message: obj holds whatever that
                        // module's ParseMessege returns for this code and body, what holds the
                        // code, and sendNotifyMessage delivers it.
                        android.os.Message notifyMessage = new android.os.Message();
                        notifyMessage.obj = module.ParseMessege(message.getCode(), message.getBody());
                        notifyMessage.what = message.getCode();
                        module.sendNotifyMessage(notifyMessage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

}
