/*
 * Turns music-related TCP replies into listener callbacks and sends play requests. Each TCP method
 * parses its byte payload as one protobuf message type, wraps it in an Android Message tagged with
 * a flag constant, and passes it to sendNotifyMessage. handleNotifyMessage then switches on that
 * flag, casts the object back to the same type, and calls whichever listener is registered for it.
 * The listener fields are the only state the two sides share, so a listener must be registered
 * before its reply is dispatched, or the reply is dropped. playMusic goes the other way, sending a
 * serialized MusicPlayMsg over the application's connection.
 */
package com.cynonex.control.impl;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.cynonex.control.client.BaseModule;
import com.cynonex.control.controller.INewMediaModule;
import com.cynonex.control.protoc.MusicBothMsgProto;
import com.cynonex.gwais.application.CynonexApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Most reply kinds keep a single listener, and setting a new one replaces the old. Collect and
 * cancel-collect replies are broadcast to every listener in a list.
 */
public class MusicMoudle extends BaseModule {

    /** 获取我收藏的音乐列表*/
    private static final int NOTIFY_FLAG_GET_COLLECT_MUSIC_LIST=40;
    /**获取音乐首页数据*/
    private static final int NOTIFY_FLAG_GET_MAIN_MUSIC_PAGE=50;
    /**获取推荐歌单列表*/
    private static final int NOTIFY_FLAG_GET_RECOMMEND_MUSIC_LIST=60;
    /** 获取分类音乐类型列表*/
    private static final int NOTIFY_FLAG_GET_CLASSFY_MUSIC_LIST=70;
    /**  获取分类音乐页列表*/
    private static final int NOTIFY_FLAG_GET_CLASSFY_PAGE_LIST=80;
    /** 切换播放模式*/
    private static final int NOTIFY_FLAG_CHANGE_MODE=90;
    /** 获取历史列表*/
    private static final int NOTIFY_FLAG_GET_HISTORY_MUSIC_LIST=100;
    /** 收藏音乐*/
    private static final int NOTIFY_FLAG_COLLECT_MUSIC=110;
    /** 取消收藏音乐*/
    private static final int NOTIFY_FLAG_CANCEL_COLLECT_MUSIC=120;
    /** 播放音乐*/
    private static final int NOTIFY_FLAG_PLAY_MUSIC=130;



    /**
     * The single-listener fields start as null, and each dispatch branch checks for null before
     * calling, so an unset listener just means the reply is ignored.
     */
    private INewMediaModule.GetCollectMusicListListener mCollectMusicListListener=null;
    private INewMediaModule.GetMainPageDataSuccessListener mMainPageDataSuccessListener;
    private INewMediaModule.GetRecommendMusicListListener mGetRecommendMusicListListener;
    private INewMediaModule.GetMusicClassifyListListener mMusicClassifyListListener;
    private INewMediaModule.GetMusicClassifyPageListener mMusicClassifyPageListener;
    private INewMediaModule.ChangePlayModeListener mModeListener;
    private INewMediaModule.GetHistoryMusicListListener mGetHistoryMusicListListener;

    /**
     * These lists are plain ArrayLists. Registering the same listener twice makes it get called
     * twice, and removal drops only one occurrence.
     */
    private List<INewMediaModule.CollectMusicListener> mMusicCollectListeners = new ArrayList<>();
    private List<INewMediaModule.CancelCollectMusicListener> mCancelCollectListeners=new ArrayList<>();
    private INewMediaModule.PlayMusicListener mPlayMusicListener;


    public MusicMoudle(Context pContext) {
        super(pContext);
    }


    /**
     * Passing null here clears the listener, so later collected-list replies are ignored. The
     * other single-listener setters work the same way.
     */
    public void setmCollectMusicListListener(INewMediaModule.GetCollectMusicListListener pCollectMusicListListener) {
        this.mCollectMusicListListener = pCollectMusicListListener;
    }

    public void setmMainPageDataSuccessListener(INewMediaModule.GetMainPageDataSuccessListener pMainPageDataSuccessListener) {
        this.mMainPageDataSuccessListener = pMainPageDataSuccessListener;
    }

    public void setmGetRecommendMusicListListener(INewMediaModule.GetRecommendMusicListListener pGetRecommendMusicListListener) {
        this.mGetRecommendMusicListListener = pGetRecommendMusicListListener;
    }

    public void setmMusicClassifyListListener(INewMediaModule.GetMusicClassifyListListener pMusicClassifyListListener) {
        this.mMusicClassifyListListener = pMusicClassifyListListener;
    }

    public void setmMusicClassifyPageListener(INewMediaModule.GetMusicClassifyPageListener pMusicClassifyPageListener) {
        this.mMusicClassifyPageListener = pMusicClassifyPageListener;
    }

    public void setmModeListener(INewMediaModule.ChangePlayModeListener pModeListener) {
        this.mModeListener = pModeListener;
    }

    public void setmGetHistoryMusicListListener(INewMediaModule.GetHistoryMusicListListener pGetHistoryMusicListListener) {
        this.mGetHistoryMusicListListener = pGetHistoryMusicListListener;
    }

    /**
     * Despite the set prefix, this adds to the list instead of replacing. Callers should pair it
     * with removeCollectListener, or the listener stays registered for as long as this module
     * lives.
     */
    public void setmCollectMusicListener(INewMediaModule.CollectMusicListener pCollectMusicListener) {
        this.mMusicCollectListeners.add(pCollectMusicListener);
    }
    public void setmCancelCollectMusicListener(INewMediaModule.CancelCollectMusicListener pCancelCollectMusicListener) {
        this.mCancelCollectListeners.add(pCancelCollectMusicListener);

    }

    public void setmPlayMusicListener(INewMediaModule.PlayMusicListener pPlayMusicListener){
        this.mPlayMusicListener=pPlayMusicListener;
    }

    /**
     * Uses the listener's equals to find the entry. Removing a listener that was never added
     * changes nothing.
     */
    public void removeCollectListener(INewMediaModule.CollectMusicListener pCollectMusicListener){
        this.mMusicCollectListeners.remove(pCollectMusicListener);
    }

    public void removeCancelCollectListener(INewMediaModule.CancelCollectMusicListener pCollectMusicListener){
        this.mCancelCollectListeners.remove(pCollectMusicListener);
    }

    /**
     * The cast in each branch must match the type parsed by the TCP method that used the same
     * flag. A mismatch would throw ClassCastException here, not at parse time. Several senders
     * post a null obj on failure, and that null reaches the listener unchanged.
     */
    @Override
    protected void handleNotifyMessage(Message pMsg) {
        switch (pMsg.what){
            case NOTIFY_FLAG_GET_COLLECT_MUSIC_LIST:
                if(mCollectMusicListListener != null){
                    mCollectMusicListListener.getCollectMusicList((MusicBothMsgProto.MusicInfoPageMsg) pMsg.obj);
                }
                break;
            case NOTIFY_FLAG_GET_MAIN_MUSIC_PAGE:
                if(mMainPageDataSuccessListener != null){
                    mMainPageDataSuccessListener.getMainPageData((MusicBothMsgProto.MusicPageMsg) pMsg.obj);
                }
                break;
            case NOTIFY_FLAG_GET_RECOMMEND_MUSIC_LIST:
                if(mGetRecommendMusicListListener != null){
                    mGetRecommendMusicListListener.getRecommendMusicList((MusicBothMsgProto.MusicInfoListMsg) pMsg.obj);
                }
                break;
            case NOTIFY_FLAG_GET_CLASSFY_MUSIC_LIST:
                if(mMusicClassifyListListener != null){
                    mMusicClassifyListListener.getMusicTypeList((MusicBothMsgProto.MusicClassifyListMsg) pMsg.obj);
                }
                break;
            case NOTIFY_FLAG_GET_CLASSFY_PAGE_LIST:
                if(mMusicClassifyPageListener != null){
                    mMusicClassifyPageListener.getMusicClassifyPage((MusicBothMsgProto.MusicInfoPageMsg) pMsg.obj);
                }
                break;
            case NOTIFY_FLAG_CHANGE_MODE:
                if(mModeListener != null){
                    mModeListener.changePlayMode((MusicBothMsgProto.BoolMsg) pMsg.obj);
                }
                break;
            case NOTIFY_FLAG_GET_HISTORY_MUSIC_LIST:
                if(mGetHistoryMusicListListener != null){
                    mGetHistoryMusicListListener.getHistoryMusicList((MusicBothMsgProto.MusicInfoListMsg) pMsg.obj);
                }
                break;
            // All collect listeners get the same SynBoolMsg instance, in the order they were
            // registered.
            case NOTIFY_FLAG_COLLECT_MUSIC:
                if(mMusicCollectListeners.size()>0){
                    for(INewMediaModule.CollectMusicListener item: mMusicCollectListeners){
                        item.collectMusic((MusicBothMsgProto.SynBoolMsg) pMsg.obj);
                    }
                }
                break;
            case NOTIFY_FLAG_CANCEL_COLLECT_MUSIC:
                if(mCancelCollectListeners.size()>0){
                    for (INewMediaModule.CancelCollectMusicListener item : mCancelCollectListeners) {
                        item.cancelCollectMusic((MusicBothMsgProto.SynBoolMsg) pMsg.obj);
                    }
                }
                break;
            // This is the only branch that dereferences obj. It is safe because TCPPlayMusicReturn
            // only posts this flag after a successful parse, so obj is never null here.
            case NOTIFY_FLAG_PLAY_MUSIC:
                if(mPlayMusicListener != null){
                    mPlayMusicListener.playMusic(((MusicBothMsgProto.BoolMsg) pMsg.obj).getValue());
                }
                break;
            default:
                break;

        }
    }

    /**
     * On any exception, a message with a null obj is still posted under the same flag, so the
     * listener learns the request finished but receives null instead of a page.
     */
    public void TCPGetCollectMusicList(byte[] pPayload){
        try{
            MusicBothMsgProto.MusicInfoPageMsg pageMsg=MusicBothMsgProto.MusicInfoPageMsg.parseFrom(pPayload);
            Message msg=Message.obtain();
            msg.what=NOTIFY_FLAG_GET_COLLECT_MUSIC_LIST;
            msg.obj=pageMsg;
            // Logs the number of music entries in the parsed page before dispatch. For a page with
            // 12 entries, the log reads "finish   12".
            Log.e("TCPGetCollectMusicList","finish   "+pageMsg.getMusicInfoMsgListList().size());
            sendNotifyMessage(msg);
        }catch(Exception pE){
            pE.printStackTrace();
            Message msg=Message.obtain();
            msg.what=NOTIFY_FLAG_GET_COLLECT_MUSIC_LIST;
            msg.obj= null;
            sendNotifyMessage(msg);
        }

    }

    /**
     * Only InvalidProtocolBufferException leads to the null-result notification here. Other
     * exceptions are not caught, unlike TCPGetCollectMusicList, which catches Exception.
     */
    public void TCPGetMainMusicPage(byte[] pPayload){
        try {
            MusicBothMsgProto.MusicPageMsg pageMsg=MusicBothMsgProto.MusicPageMsg.parseFrom(pPayload);
            Message msg=Message.obtain();
            msg.what=NOTIFY_FLAG_GET_MAIN_MUSIC_PAGE;
            msg.obj=pageMsg;
            sendNotifyMessage(msg);
        } catch (InvalidProtocolBufferException pE) {
            pE.printStackTrace();
            Message msg=Message.obtain();
            msg.what=NOTIFY_FLAG_GET_MAIN_MUSIC_PAGE;
            msg.obj= null;
            sendNotifyMessage(msg);
        }
    }

    /**
     * Follows the same pattern as the collected list: a failure still posts the flag with a null
     * obj, so the recommend listener must handle null.
     */
    public void TCPGetRecommendMusicList(byte[] pPayload){
        try{
            MusicBothMsgProto.MusicInfoListMsg pageMsg=MusicBothMsgProto.MusicInfoListMsg.parseFrom(pPayload);
            Message msg=Message.obtain();
            msg.what=NOTIFY_FLAG_GET_RECOMMEND_MUSIC_LIST;
            msg.obj=pageMsg;
            sendNotifyMessage(msg);
        }catch(Exception pE){
            pE.printStackTrace();
            Message msg=Message.obtain();
            msg.what=NOTIFY_FLAG_GET_RECOMMEND_MUSIC_LIST;
            msg.obj= null;
            sendNotifyMessage(msg);
        }

    }

    /**
     * Unlike most handlers here, a failure only prints the stack trace and posts nothing, so the
     * classify-list listener is never called for a bad payload.
     */
    public void TCPGetClassfyMusicList(byte[] pPayload){
        try{
            MusicBothMsgProto.MusicClassifyListMsg pageMsg=MusicBothMsgProto.MusicClassifyListMsg.parseFrom(pPayload);
            Message msg=Message.obtain();
            msg.what=NOTIFY_FLAG_GET_CLASSFY_MUSIC_LIST;
            msg.obj=pageMsg;
            sendNotifyMessage(msg);
        }catch(Exception pE){
            pE.printStackTrace();
        }

    }

    /**
     * A parse failure posts a null obj under the classify-page flag, so that listener must accept
     * null.
     */
    public void TCPGetClassfyPageList(byte[] pPayload){
        try {
            MusicBothMsgProto.MusicInfoPageMsg pageMsg=MusicBothMsgProto.MusicInfoPageMsg.parseFrom(pPayload);
            Message msg=Message.obtain();
            msg.what=NOTIFY_FLAG_GET_CLASSFY_PAGE_LIST;
            msg.obj=pageMsg;
            sendNotifyMessage(msg);
        } catch (InvalidProtocolBufferException pE) {
            pE.printStackTrace();
            Message msg=Message.obtain();
            msg.what=NOTIFY_FLAG_GET_CLASSFY_PAGE_LIST;
            msg.obj=null;
            sendNotifyMessage(msg);
        }

    }

    /**
     * A null payload returns before parsing, and a parse failure is only printed. In both cases
     * the mode listener receives nothing.
     */
    public void TCPChangeMode(byte[] pPayload){
        if (pPayload == null) {
            return;
        }
        try {
            MusicBothMsgProto.BoolMsg pageMsg=MusicBothMsgProto.BoolMsg.parseFrom(pPayload);
            Message msg=Message.obtain();
            msg.what=NOTIFY_FLAG_CHANGE_MODE;
            msg.obj=pageMsg;
            sendNotifyMessage(msg);
        } catch (InvalidProtocolBufferException pE) {
            pE.printStackTrace();
        }

    }

    /**
     * History replies share the MusicInfoListMsg type with recommend replies and are told apart
     * only by the flag.
     */
    public void TCPGetHistoryMusicList(byte[] pPayload){
        try{
            MusicBothMsgProto.MusicInfoListMsg pageMsg=MusicBothMsgProto.MusicInfoListMsg.parseFrom(pPayload);
            Message msg=Message.obtain();
            msg.what=NOTIFY_FLAG_GET_HISTORY_MUSIC_LIST;
            msg.obj=pageMsg;
            sendNotifyMessage(msg);
        }catch(Exception pE){
            pE.printStackTrace();
            Message msg=Message.obtain();
            msg.what=NOTIFY_FLAG_GET_HISTORY_MUSIC_LIST;
            msg.obj= null;
            sendNotifyMessage(msg);
        }

    }

    /** 收藏音乐返回*/
    public void TCPCollectMusicReturn(byte[] pPayload){
        // A null payload or a parse failure posts nothing, so collect listeners are only called
        // with a successfully parsed SynBoolMsg.
        if (pPayload == null) {
            return;
        }
        try {
            MusicBothMsgProto.SynBoolMsg pageMsg=MusicBothMsgProto.SynBoolMsg.parseFrom(pPayload);
            Message msg=Message.obtain();
            msg.what=NOTIFY_FLAG_COLLECT_MUSIC;
            msg.obj=pageMsg;
            sendNotifyMessage(msg);
        } catch (InvalidProtocolBufferException pE) {
            pE.printStackTrace();
        }
    }

    /** 取消收藏音乐返回*/
    public void TCPCancelCollectMusicReturn(byte[] pPayload){
        // This mirrors TCPCollectMusicReturn but posts under the cancel flag, which reaches the
        // separate cancel-collect listener list.
        if (pPayload == null) {
            return;
        }
        try {
            MusicBothMsgProto.SynBoolMsg pageMsg=MusicBothMsgProto.SynBoolMsg.parseFrom(pPayload);
            Message msg=Message.obtain();
            msg.what=NOTIFY_FLAG_CANCEL_COLLECT_MUSIC;
            msg.obj=pageMsg;
            sendNotifyMessage(msg);
        } catch (InvalidProtocolBufferException pE) {
            pE.printStackTrace();
        }
    }

    /** 播放请求 809*/
    public void playMusic(int pId, MusicBothMsgProto.MusicListTypeEnum pTypeEnum, int pReferId){
        // The byte and short arguments are passed through as given. The short value matches the
        // number in the method's own comment.
        com.cynonex.xsocket.Message msg= com.cynonex.xsocket.Message.createMessage((byte) 2, (short) 809);
        // The id, list type and refer id are copied into the builder unchanged, with no range or
        // null checks in this method.
        MusicBothMsgProto.MusicPlayMsg.Builder playMsg=MusicBothMsgProto.MusicPlayMsg.newBuilder();
        playMsg.setMusicId(pId);
        playMsg.setMusicListTypeEnum(pTypeEnum);
        playMsg.setReferId(pReferId);
        msg.setBody(playMsg.build().toByteArray());

        // If the application has no connection, the request is silently dropped and no failure is
        // reported to any listener. The connection is fetched again for the send, so the check and
        // the send are separate calls.
        if (((CynonexApplication) mContext.getApplicationContext()).getConnection() != null) {
            ((CynonexApplication) mContext.getApplicationContext()).getConnection().sendMessage(msg);
        }
    }

    /** 音乐播放返回*/
    public void TCPPlayMusicReturn(byte[] pPayload){
        // A null result is never posted here, because the only catch prints the stack trace and
        // returns. That is what lets the play branch of handleNotifyMessage call getValue without
        // a null check.
        try{
        MusicBothMsgProto.BoolMsg pageMsg=MusicBothMsgProto.BoolMsg.parseFrom(pPayload);
        Message msg=Message.obtain();
        msg.what=NOTIFY_FLAG_PLAY_MUSIC;
        msg.obj=pageMsg;
        sendNotifyMessage(msg);
        } catch (InvalidProtocolBufferException pE) {
        pE.printStackTrace();
    }
    }



    /**
     * Returns a fixed identifier for this module. Nothing in this class reads it.
     */
    @Override
    public int getModuleName() {
        return 10;
    }

}
