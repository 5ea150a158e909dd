/*
 * Builds and sends the booking module's protobuf requests over the application's TCP connection.
 * Each public method creates a Message with the shared messageType and its own command id. It
 * fills a generated builder from its arguments, serializes the builder as the body and hands the
 * message to sendMessege, which queues the send on the shared thread pool. Model enums are
 * converted through their integer codes with the generated valueOf. A code with no protobuf
 * counterpart yields null, and the builder setter then throws before anything is sent. BookModule
 * parses the ids one above these request ids.
 */
package com.cynonex.gwais.ui.booking.logic;

import android.content.Context;
import android.util.Log;

import com.cynonex.control.protoc.BaseBothMsgProto;
import com.cynonex.control.protoc.MediaAC2SMsgProto;
import com.cynonex.control.protoc.MediaBothMsgProto;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.ui.booking.model.MediaType;
import com.cynonex.gwais.ui.booking.model.PlayReqInfo;
import com.cynonex.gwais.util.ThreadPoolManager;
import com.cynonex.xsocket.Message;

/**
 * 电子书 Tcp消息发送
 */

public class CynonexBookTcpSender {

    private static final String TAG = "CynonexBookTcpSender";

    /**
     * Every request built here uses this value. The field is static but not final, so assigning it
     * changes the type of all later messages.
     */
    private static byte messageType = 2;

    public static void requestStudyRecordList(final MediaType type, final int pageSize) {//学习记录列表请求

        Message message = Message.createMessage(messageType, (short) 1161);
        MediaAC2SMsgProto.MediaTypeSearch.Builder builder = MediaAC2SMsgProto.MediaTypeSearch.newBuilder();
        BaseBothMsgProto.PageMsg.Builder pageBuilder = BaseBothMsgProto.PageMsg.newBuilder();
        pageBuilder.setPageSize(pageSize);
        // Study records and recommendations always ask for page 1, so pageSize is the only paging
        // value the caller controls.
        pageBuilder.setPageNum(1);
        // type must not be null, because getCode is called on it directly.
        builder.setMediaType(MediaBothMsgProto.MediaType.valueOf(type.getCode())).setPage(pageBuilder.build());
        message.setBody(builder.build().toByteArray());
        sendMessege(message);

    }


    public static void requestBookRecommendedList(final MediaType type, final int pageSize) { //推荐分类列表请求
        Message message = Message.createMessage(messageType, (short) 1123);
        MediaAC2SMsgProto.MediaTypeSearch.Builder builder = MediaAC2SMsgProto.MediaTypeSearch.newBuilder();
        builder.setMediaType(MediaBothMsgProto.MediaType.valueOf(type.getCode()))
                .setPage(BaseBothMsgProto.PageMsg.newBuilder().setPageSize(pageSize).setPageNum(1).build());
        message.setBody(builder.build().toByteArray());
        sendMessege(message);
    }

    public static void requestBookCategoryList(final MediaType type, final int referId, int pageNum, int pageSize) { //分类列表请求
        Log.e(TAG, "BookCategoryPageNum=" + pageNum);
        Message message = Message.createMessage(messageType, (short) 1141);
        // The three MediaIdSearch requests (1141, 1143, 1147) differ only in command id. pageNum
        // and pageSize are sent as given, with no range check.
        MediaAC2SMsgProto.MediaIdSearch.Builder builder = MediaAC2SMsgProto.MediaIdSearch.newBuilder()
                .setMediaType(MediaBothMsgProto.MediaType.valueOf(type.getCode()))
                .setReferId(referId)
                .setPage(BaseBothMsgProto.PageMsg.newBuilder().setPageSize(pageSize).setPageNum(pageNum).build());
        message.setBody(builder.build().toByteArray());
        sendMessege(message);
    }


    public static void requestBookPartList(final MediaType type, final int referId, int pageNum, int pageSize) { //专辑列表请求
        Log.e(TAG, "BookPartPageNum=" + pageNum);
        Message message = Message.createMessage(messageType, (short) 1143);
        MediaAC2SMsgProto.MediaIdSearch.Builder builder = MediaAC2SMsgProto.MediaIdSearch.newBuilder()
                .setMediaType(MediaBothMsgProto.MediaType.valueOf(type.getCode()))
                .setReferId(referId)
                .setPage(BaseBothMsgProto.PageMsg.newBuilder().setPageSize(pageSize).setPageNum(pageNum));
        message.setBody(builder.build().toByteArray());
        sendMessege(message);
    }

    /**
     * 电子书部列表请求
     */
    public static void requestBookSectionList(final MediaType type, final int referId, int pageNum, int pageSize) {
        Log.e(TAG, "BookSectionPageNum=" + pageNum);
        Message message = Message.createMessage(messageType, (short) 1147);
        MediaAC2SMsgProto.MediaIdSearch.Builder builder = MediaAC2SMsgProto.MediaIdSearch.newBuilder()
                .setMediaType(MediaBothMsgProto.MediaType.valueOf(type.getCode()))
                .setReferId(referId)
                .setPage(BaseBothMsgProto.PageMsg.newBuilder().setPageSize(pageSize).setPageNum(pageNum));
        message.setBody(builder.build().toByteArray());
        sendMessege(message);
    }

    /**
     * 音乐播控请求(播放歌曲)
     */
    public static void requestBookPlay(final PlayReqInfo info) {
        // info must have a non-null media list type and media type, because getCode is called on
        // both. refreId is sent as the referId.
        Message message = Message.createMessage(messageType, (short) 1101);
        MediaAC2SMsgProto.PlayMedia.Builder builder = MediaAC2SMsgProto.PlayMedia.newBuilder()
                .setMediaListType(MediaAC2SMsgProto.MediaListType.valueOf(info.getMediaListType().getCode()))
                .setMediaId(info.getMediaId())
                .setMediaType(MediaBothMsgProto.MediaType.valueOf(info.getMediaType().getCode()))
                .setReferId(info.getRefreId());
        message.setBody(builder.build().toByteArray());
        sendMessege(message);
    }

    /**
     * 请求歌曲 的 暂停/继续/切歌
     */
    public static void requestBookPalyOrPause(final PlayReqInfo info) {
        // Only media type and control type are read from info, and both must be set; the other
        // fields are ignored.
        Message message = Message.createMessage(messageType, (short) 1103);
        MediaBothMsgProto.MediaControl.Builder builder = MediaBothMsgProto.MediaControl.newBuilder();
        builder.setMediaType(MediaBothMsgProto.MediaType.valueOf(info.getMediaType().getCode()))
                .setMediaControlType(MediaBothMsgProto.MediaControlType.valueOf(info.getControlType().getCode()));
        message.setBody(builder.build().toByteArray());
        sendMessege(message);
    }

    /**
     * 同步信息请求
     */
    public static void requestSnycMedia() {
        // Only the command id is sent; no body is set.
        Message message = Message.createMessage(messageType, (short) 1105);
        sendMessege(message);
    }

    //查询歌曲列表
    public static void requestMediaSearchList(MediaType mediaType, String mediaName, int pageNum, int pageSize) {
        Log.e(TAG, "MediaSearchPageNum=" + pageNum);
        Message message = Message.createMessage(messageType, (short) 1149);
        MediaAC2SMsgProto.MediaContentSearch.Builder builder = MediaAC2SMsgProto.MediaContentSearch.newBuilder();
        BaseBothMsgProto.PageMsg.Builder pageBuilder = BaseBothMsgProto.PageMsg.newBuilder();
        pageBuilder.setPageSize(pageSize);
        pageBuilder.setPageNum(pageNum);
        builder.setMediaType(MediaBothMsgProto.MediaType.valueOf(mediaType.getCode())).setPage(pageBuilder.build());
        // mediaName becomes the single content entry. The generated add method rejects null with a
        // NullPointerException, so a search needs a non-null name.
        builder.addContent(mediaName);
        message.setBody(builder.build().toByteArray());
        sendMessege(message);
    }


    /**
     * When there is no connection, the message is dropped without notice. The actual send runs on
     * the shared pool, so the caller never blocks. The connection is read again on the worker
     * thread, and the message is dropped if it is null by then.
     */
    private static void sendMessege(final Message message) {
        // CynonexApplication.sContext has to be set before the first request, and its application
        // context must be a CynonexApplication, or this line throws on the caller's thread.
        final Context context = CynonexApplication.sContext.getApplicationContext();
        if (((CynonexApplication) context).getConnection() == null) {
            return;
        }
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (((CynonexApplication) context).getConnection() == null) {
                    return;
                }
                ((CynonexApplication) context).getConnection().sendMessage(message);
            }
        });

    }

}
