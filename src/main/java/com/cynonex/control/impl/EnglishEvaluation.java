/*
 * Passes English-evaluation events, which arrive as raw bytes over the TCP connection, on to
 * registered callbacks. Each TCPGet method parses its protobuf payload, or takes none, and posts a
 * notify flag carrying the parsed message. handleNotifyMessage then hands that message to the
 * matching callback if one is set. Response messages go to a list of callbacks so several
 * listeners can receive them; every other event keeps a single callback. getEvaluationInfo is the
 * only outgoing call, and it sends a request over the application's connection from a pool task.
 */
package com.cynonex.control.impl;

import android.content.Context;
import android.os.Message;

import com.google.protobuf.InvalidProtocolBufferException;
import com.cynonex.control.client.BaseModule;
import com.cynonex.control.controller.IEnglishTestMoudle;
import com.cynonex.control.protoc.EnglishTestProto;
import com.cynonex.control.protoc.MusicBothMsgProto;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.util.ThreadPoolManager;

import java.util.ArrayList;
import java.util.List;

public class EnglishEvaluation extends BaseModule {
    /**
     * Callbacks must not add or remove entries while being notified, because the for-each loop
     * over this ArrayList in handleNotifyMessage would then throw ConcurrentModificationException.
     */
    public List<IEnglishTestMoudle.GetEvaluationResponse> mList = new ArrayList<>();

    public IEnglishTestMoudle.EvaluationFinish mEvaluationFinish;
    public IEnglishTestMoudle.EvaluationInterrupt mEvaluationInterrupt;
    public IEnglishTestMoudle.SynEvaluation mSynEvaluation;
    public IEnglishTestMoudle.GetEvaluationResponse mEvaluationResponse;
    public IEnglishTestMoudle.GetEvaluationGrade mEvaluationGrade;
    public IEnglishTestMoudle.GetEvaluationList mEvaluationList;
    /**
     * Read by getEvaluationInfo to reach the application object and its connection.
     */
    private Context mContext;

    /**
     * Flags run from 40 to 90 in steps of ten and only need to differ from each other inside
     * handleNotifyMessage.
     */
    private static final int NOTIFY_FLAG_GET_SYNEVALUATION = 40;
    private static final int NOTIFY_FLAG_GET_GETEVALUATIONLIST = 50;
    private static final int NOTIFY_FLAG_GET_EVALUATIONRESPONSE = 60;
    private static final int NOTIFY_FLAG_GET_EVALUATION_FINISH = 70;
    private static final int NOTIFY_FLAG_GET_EVALUATION_INTERRUPT = 80;
    private static final int NOTIFY_FLAG_GET_EVALUATION_GRADE = 90;

    public EnglishEvaluation(Context context) {
        super(context);
        mContext = context;
    }

    public void setmEvaluationFinish(IEnglishTestMoudle.EvaluationFinish mEvaluationFinish) {
        this.mEvaluationFinish = mEvaluationFinish;
    }

    public void setmEvaluationInterrupt(IEnglishTestMoudle.EvaluationInterrupt mEvaluationInterrupt) {
        this.mEvaluationInterrupt = mEvaluationInterrupt;
    }

    public void setmEvaluationGrade(IEnglishTestMoudle.GetEvaluationGrade mEvaluationGrade) {
        this.mEvaluationGrade = mEvaluationGrade;
    }

    public void setmSynEvaluation(IEnglishTestMoudle.SynEvaluation mSynEvaluation) {
        this.mSynEvaluation = mSynEvaluation;
    }

    public void setmEvaluationList(IEnglishTestMoudle.GetEvaluationList mEvaluationList) {
        this.mEvaluationList = mEvaluationList;
    }

    /**
     * Appends rather than replaces. A callback added twice is notified twice, and each
     * removeEvaluationResponse call removes one occurrence.
     */
    public void setmEvaluationResponse(IEnglishTestMoudle.GetEvaluationResponse getEvaluationResponse) {
        mList.add(getEvaluationResponse);
    }

    public void removeEvaluationResponse(IEnglishTestMoudle.GetEvaluationResponse getEvaluationResponse) {
        mList.remove(getEvaluationResponse);
    }

    @Override
    protected void handleNotifyMessage(Message message) {
        // Each obj is cast to the type its TCPGet method stored. Only the SynEvaluation case can
        // receive null.
        switch (message.what) {
            case NOTIFY_FLAG_GET_SYNEVALUATION:
                if (mSynEvaluation != null) {
                    mSynEvaluation.getSynEvaluationInfo((EnglishTestProto.SynEvaluationMsg) message.obj);
                }
                break;
            case NOTIFY_FLAG_GET_GETEVALUATIONLIST:
                if (mEvaluationList != null) {
                    mEvaluationList.getSynEvaluationList((EnglishTestProto.EvaluationLessonListMsg) message.obj);
                }
                break;
            case NOTIFY_FLAG_GET_EVALUATIONRESPONSE:
                if (mList != null && mList.size() > 0) {
                    for (IEnglishTestMoudle.GetEvaluationResponse temp : mList) {
                        temp.getEvaluationResponse((EnglishTestProto.EvaluationResponseMsg) message.obj);
                    }
                }
                break;
            case NOTIFY_FLAG_GET_EVALUATION_FINISH:
                if (mEvaluationFinish != null) {
                    mEvaluationFinish.evaluationFinish();
                }
                break;
            case NOTIFY_FLAG_GET_EVALUATION_INTERRUPT:
                if (mEvaluationInterrupt != null) {
                    mEvaluationInterrupt.evaluationInterrupt();
                }
                break;
            case NOTIFY_FLAG_GET_EVALUATION_GRADE:
                if (mEvaluationGrade != null) {
                    mEvaluationGrade.getEvaluationGrade((MusicBothMsgProto.IntMsg) message.obj);
                }
                break;
        }

    }

    /**
     * A parse failure still sends the flag with a null obj, so the SynEvaluation callback is
     * answered in every case. It must handle null, the same value it gets for an empty body.
     */
    public void TCPGetSynEvaluationMsg(byte[] data) {
        try {
            // 没有进行中的课程时消息体为空
            EnglishTestProto.SynEvaluationMsg synEvaluationMsg = data.length == 0 ? null : EnglishTestProto.SynEvaluationMsg.parseFrom(data);
            Message msg = Message.obtain();
            msg.what = NOTIFY_FLAG_GET_SYNEVALUATION;
            msg.obj = synEvaluationMsg;
            sendNotifyMessage(msg);
        } catch (Exception e) {
            Message msg = Message.obtain();
            msg.what = NOTIFY_FLAG_GET_SYNEVALUATION;
            msg.obj = null;
            sendNotifyMessage(msg);
            e.printStackTrace();
        }
    }

    public void getEvaluationInfo() {
        // Runs the send as a ThreadPoolManager task. It returns without sending when the context
        // is null or the application has no connection yet.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Message type 2 and command 1001 are passed as they stand, with no body.
                com.cynonex.xsocket.Message sendMsg = com.cynonex.xsocket.Message.createMessage((byte) 2, (short) 1001);
                CynonexApplication cynonexApplication = null;
                if (mContext != null) {
                    cynonexApplication = (CynonexApplication) mContext.getApplicationContext();
                }
                if (cynonexApplication == null || cynonexApplication.getConnection() == null)
                    return;
                cynonexApplication.getConnection().sendMessage(sendMsg);
            }
        });
    }

    public void TCPGetEvaluationLessonList(byte[] data) {
        try {
            // Unlike TCPGetSynEvaluationMsg, a parse failure here sends no flag, so the list
            // callback is not called at all.
            EnglishTestProto.EvaluationLessonListMsg evaluationLessonListMsg = EnglishTestProto.EvaluationLessonListMsg.parseFrom(data);
            Message msg = Message.obtain();
            msg.what = NOTIFY_FLAG_GET_GETEVALUATIONLIST;
            msg.obj = evaluationLessonListMsg;
            sendNotifyMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void TCPGetEvaluationResponse(byte[] data) {
        try {
            // A parsed response is sent to every callback in mList; a parse failure sends nothing.
            EnglishTestProto.EvaluationResponseMsg evaluationResponseMsg = EnglishTestProto.EvaluationResponseMsg.parseFrom(data);
            Message msg = Message.obtain();
            msg.what = NOTIFY_FLAG_GET_EVALUATIONRESPONSE;
            msg.obj = evaluationResponseMsg;
            sendNotifyMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Carries no payload; the flag alone triggers evaluationFinish.
     */
    public void TCPGetEvaluationFinish() {
        Message msg = Message.obtain();
        msg.what = NOTIFY_FLAG_GET_EVALUATION_FINISH;
        sendNotifyMessage(msg);
    }

    public void TCPGetEvaluationGrade(byte[] data) {
        try {
            // The grade arrives wrapped in an IntMsg from MusicBothMsgProto. Only
            // InvalidProtocolBufferException is caught here.
            MusicBothMsgProto.IntMsg intMsg = MusicBothMsgProto.IntMsg.parseFrom(data);
            Message msg = Message.obtain();
            msg.what = NOTIFY_FLAG_GET_EVALUATION_GRADE;
            msg.obj = intMsg;
            sendNotifyMessage(msg);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Carries no payload; the flag alone triggers evaluationInterrupt.
     */
    public void TCPGetEvaluationInterrupt() {
        Message msg = Message.obtain();
        msg.what = NOTIFY_FLAG_GET_EVALUATION_INTERRUPT;
        sendNotifyMessage(msg);
    }

    @Override
    public int getModuleName() {
        // Fixed module number 12.
        return 12;
    }
}
