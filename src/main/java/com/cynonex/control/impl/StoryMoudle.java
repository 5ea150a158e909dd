/*
 * Connects story-related network responses to UI callbacks. Each TCP method parses a protobuf
 * payload of one fixed type and wraps it in an android.os.Message tagged with a NOTIFY_FLAG code.
 * It then hands the message to the inherited sendNotifyMessage. handleNotifyMessage switches on
 * the same codes, casts msg.obj back to that type and calls the listener registered through the
 * matching setter. playStory works the other way, encoding a StoryPlayMsg and sending it over the
 * application's connection.
 */
package com.cynonex.control.impl;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.cynonex.control.client.BaseModule;
import com.cynonex.control.controller.INewMediaStoryModule;
import com.cynonex.control.protoc.StoryBothMsgProto;
import com.cynonex.gwais.application.CynonexApplication;

/**
 * 故事模块处理类
 */
public class StoryMoudle extends BaseModule {

    /**
     * Each flag links one TCP method to one case in handleNotifyMessage and fixes the protobuf
     * type carried in msg.obj. The values must stay distinct, or two kinds of result would land in
     * the same case and be cast to the wrong type.
     */
    private static final int NOTIFY_FLAG_GET_COLLECT_STORY_LIST = 0x28; //获取用户收藏故事列表
    private static final int NOTIFY_FLAG_GET_MAIN_STORY_PAGE = 0x32; //获取故事主页面
    private static final int NOTIFY_FLAG_GET_RECOMMEND_STORY_LIST = 0x3c; //获取推荐故事列表
    private static final int NOTIFY_FLAG_GET_CLASSFY_STORY_LIST = 0x46; //获取分类故事列表
    private static final int NOTIFY_FLAG_GET_CLASSFY_PAGE_LIST = 0x50;  //获取分类故事页数
    private static final int NOTIFY_FLAG_CHANGE_MODE = 0x5a; //改变故事模式
    private static final int NOTIFY_FLAG_GET_HISTORY_STORY_LIST = 0x64;//获取听过的小故事list
    private static final int NOTIFY_FLAG_COLLECT_STORY = 0x6e;//收藏故事
    private static final int NOTIFY_FLAG_CANCEL_COLLECT_STORY = 0x78;//取消收藏的故事
    private static final int NOTIFY_FLAG_PLAY_STORY = 0x82;//播放故事
    private static final int NOTIFY_FLAG_GET_STORY_CHAPTER = 0x8c;//取得章节list的章节




    /**
     * Each listener field holds a single callback. While a field is null, its result is still
     * parsed and sent, but the switch case does nothing with it.
     */
    private INewMediaStoryModule.GetCollectStoryListListener mCollectStoryListListener = null;//回调

    private INewMediaStoryModule.GetMainPageDataSuccessListener mMainPageDataSuccessListener = null;

    private INewMediaStoryModule.GetRecommendStoryListListener mGetRecommendStoryListListener = null;

    private INewMediaStoryModule.GetStoryClassifyListListener mStoryClassifyListListener = null;

    private INewMediaStoryModule.GetStoryClassifyPageListener mStoryClassifyPageListener = null;

    private INewMediaStoryModule.ChangePlayModeListener mModeListener = null;

    private INewMediaStoryModule.GetHistoryStoryListListener mGetHistoryStoryListListener= null;
    private INewMediaStoryModule.CollectStoryListener mCollectStoryListener = null;
    private INewMediaStoryModule.CancelCollectStoryListener mCancelCollectStoryListener = null;
    private INewMediaStoryModule.PlayStoryListener mPlayStoryListener = null;
    private INewMediaStoryModule.GetStoryChapter mGetStoryChapter = null;

    public StoryMoudle(Context context) {
        super(context);
    }

    /**
     * Registering replaces any earlier collect-list listener. Passing null turns delivery of that
     * result off.
     */
    public void setmCollectStoryListListener(INewMediaStoryModule.GetCollectStoryListListener mCollectStoryListListener) {
        this.mCollectStoryListListener = mCollectStoryListListener;
    }

    public void setmMainPageDataSuccessListener(INewMediaStoryModule.GetMainPageDataSuccessListener mMainPageDataSuccessListener) {
        this.mMainPageDataSuccessListener = mMainPageDataSuccessListener;
    }

    public void setmGetRecommendStoryListListener(INewMediaStoryModule.GetRecommendStoryListListener mGetRecommendStoryListListener) {
        this.mGetRecommendStoryListListener = mGetRecommendStoryListListener;
    }

    public void setmStoryClassifyListListener(INewMediaStoryModule.GetStoryClassifyListListener mStoryClassifyListListener) {
        this.mStoryClassifyListListener = mStoryClassifyListListener;
    }

    public void setmStoryClassifyPageListener(INewMediaStoryModule.GetStoryClassifyPageListener mStoryClassifyPageListener) {
        this.mStoryClassifyPageListener = mStoryClassifyPageListener;
    }

    public void setmModeListener(INewMediaStoryModule.ChangePlayModeListener mModeListener) {
        this.mModeListener = mModeListener;
    }

    public void setmGetHistoryStoryListListener(INewMediaStoryModule.GetHistoryStoryListListener mGetHistoryStoryListListener) {
        this.mGetHistoryStoryListListener = mGetHistoryStoryListListener;
    }

    public void setmCollectStoryListener(INewMediaStoryModule.CollectStoryListener mCollectStoryListener) {
        this.mCollectStoryListener = mCollectStoryListener;
    }

    public void setmCancelCollectStoryListener(INewMediaStoryModule.CancelCollectStoryListener mCancelCollectStoryListener) {
        this.mCancelCollectStoryListener = mCancelCollectStoryListener;
    }

    public void setmPlayStoryListener(INewMediaStoryModule.PlayStoryListener mPlayStoryListener) {
        this.mPlayStoryListener = mPlayStoryListener;
    }

    public void setmGetStoryChapter(INewMediaStoryModule.GetStoryChapter mGetStoryChapter) {
        this.mGetStoryChapter = mGetStoryChapter;
    }

    /**
     * Dispatches on msg.what. The cast in each case has to match the type the sending TCP method
     * placed in msg.obj. Several senders put a null obj after a failure, and that null reaches the
     * listener unchanged. A flag with no case is ignored.
     */
    @Override
    protected void handleNotifyMessage(Message msg) {
        switch (msg.what){
            case NOTIFY_FLAG_GET_COLLECT_STORY_LIST:
                if(mCollectStoryListListener != null){
                    // StoryInfoPageMsg also carries the classify-page and chapter results, so only
                    // the flag separates these three callbacks.
                    mCollectStoryListListener.getCollectStoryList((StoryBothMsgProto.StoryInfoPageMsg)msg.obj);
                }
                break;
            case NOTIFY_FLAG_GET_MAIN_STORY_PAGE:
                if(mMainPageDataSuccessListener != null){
                    mMainPageDataSuccessListener.getMainPageData((StoryBothMsgProto.StoryPageMsg)msg.obj);
                }
                break;
            case NOTIFY_FLAG_GET_RECOMMEND_STORY_LIST:
                if(mGetRecommendStoryListListener != null){
                    mGetRecommendStoryListListener.getRecommendStoryList((StoryBothMsgProto.StoryInfoListMsg)msg.obj);
                }
                break;
            case NOTIFY_FLAG_GET_CLASSFY_STORY_LIST:
                if(mStoryClassifyListListener != null){
                    mStoryClassifyListListener.getStoryTypeList((StoryBothMsgProto.StoryClassifyListMsg)msg.obj);
                }
                break;
            case NOTIFY_FLAG_GET_CLASSFY_PAGE_LIST:
                if(mStoryClassifyPageListener != null){
                    mStoryClassifyPageListener.getStoryClassifyPage((StoryBothMsgProto.StoryInfoPageMsg)msg.obj);
                }
                break;
            case NOTIFY_FLAG_CHANGE_MODE:
                if(mModeListener != null){
                    // The whole BoolMsg is handed over, whereas the play case below unwraps its
                    // value.
                    mModeListener.changePlayMode((StoryBothMsgProto.BoolMsg )msg.obj);
                }
                break;
            case NOTIFY_FLAG_GET_HISTORY_STORY_LIST:
                if(mGetHistoryStoryListListener != null){
                    mGetHistoryStoryListListener.getHistoryStoryList((StoryBothMsgProto.StoryInfoListMsg)msg.obj);
                }
                break;

            case NOTIFY_FLAG_COLLECT_STORY:
                if(mCollectStoryListener != null){
                    mCollectStoryListener.collectStory((StoryBothMsgProto.SynBoolMsg)msg.obj);
                }
                break;
            case NOTIFY_FLAG_CANCEL_COLLECT_STORY:
                if(mCancelCollectStoryListener != null){
                    mCancelCollectStoryListener.cancelCollectStory((StoryBothMsgProto.SynBoolMsg)msg.obj);
                }
                break;
            case NOTIFY_FLAG_GET_STORY_CHAPTER:
                if(mGetStoryChapter != null){
                    mGetStoryChapter.getStoryChapter((StoryBothMsgProto.StoryInfoPageMsg)msg.obj);
                }
                break;
            case NOTIFY_FLAG_PLAY_STORY:
                if(mPlayStoryListener != null){
                    // This case calls getValue() on msg.obj, so it depends on TCPPlayStoryReturn
                    // sending only successfully parsed messages under this flag, never a null obj.
                    mPlayStoryListener.playStory(((StoryBothMsgProto.BoolMsg)msg.obj).getValue());
                }
                break;
        }
    }

    /**
     * 获取故事模块名
     *
     * @return
     */
    @Override
    public int getModuleName() {
        // Constant identifier the base class asks for. Nothing in this class derives or checks the
        // value.
        return 11;
    }

    /**
     * 故事获取收藏列表
     * @param data
     */
    public void TCPGetCollectStoryList(byte[] data){
		 // Catches any Exception, including one thrown by the logging line after a good parse. The
		 // failure is reported as a message with a null obj, so the collect-list listener always
		 // hears back and must accept null.
		 try {
			 StoryBothMsgProto.StoryInfoPageMsg msg = StoryBothMsgProto.StoryInfoPageMsg.parseFrom(data);
			 Message message = Message.obtain();
			 message.what = NOTIFY_FLAG_GET_COLLECT_STORY_LIST;
			 message.obj = msg;
			 // Logs, at error level, how many story entries the parsed page holds. For example, a
			 // page with 5 entries logs "finish   5".
			 Log.e("TCPGetCollectStoryList", "finish   "+msg.getStoryInfoMsgListList().size());
			 sendNotifyMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
			Message message = Message.obtain();
			message.what = NOTIFY_FLAG_GET_COLLECT_STORY_LIST;
			message.obj = null;
			 sendNotifyMessage(message);
		}
	 }

    /**
     * 获取故事主页
     * @param data
     */
    public void TCPGetMainStoryPage(byte[] data){
        try {
            StoryBothMsgProto.StoryPageMsg msg = StoryBothMsgProto.StoryPageMsg.parseFrom(data);
            Message message = Message.obtain();
            message.what = NOTIFY_FLAG_GET_MAIN_STORY_PAGE;
            message.obj = msg;
            sendNotifyMessage(message);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            Message message = Message.obtain();
            message.what = NOTIFY_FLAG_GET_MAIN_STORY_PAGE;
            // A failed parse still notifies, with a null obj, so the main-page listener can leave
            // its waiting state.
            message.obj = null;
            sendNotifyMessage(message);
        }
    }

    /**
     * 获取推荐故事列表
     * @param data
     */
    public void TCPGetRecommendStoryList(byte[]data){
         // Same pattern as the collect list: any exception results in a null obj under the
         // recommend flag.
         try {
             StoryBothMsgProto.StoryInfoListMsg msg = StoryBothMsgProto.StoryInfoListMsg.parseFrom(data);
             Message message = Message.obtain();
             message.what = NOTIFY_FLAG_GET_RECOMMEND_STORY_LIST;
             message.obj = msg;
            sendNotifyMessage(message);
        } catch (Exception e) {
             e.printStackTrace();
             Message message = Message.obtain();
             message.what = NOTIFY_FLAG_GET_RECOMMEND_STORY_LIST;
             message.obj = null;
             sendNotifyMessage(message);
         }
    }

    /**
     * 获取各分类的小故事list
     * 例如睡前故事 哲理故事
     * @param data
     */
    public void TCPGetClassfyStoryList(byte[]data){
        try {
            StoryBothMsgProto.StoryClassifyListMsg msg = StoryBothMsgProto.StoryClassifyListMsg.parseFrom(data);
            Message message = Message.obtain();
            message.what = NOTIFY_FLAG_GET_CLASSFY_STORY_LIST;
            message.obj = msg;
            sendNotifyMessage(message);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 小故事page页
     * @param data
     */
    public void TCPGetClassfyPageList(byte[]data){
        try{
            StoryBothMsgProto.StoryInfoPageMsg msg = StoryBothMsgProto.StoryInfoPageMsg.parseFrom(data);
            Message message = Message.obtain();
            message.what = NOTIFY_FLAG_GET_CLASSFY_PAGE_LIST;
            message.obj = msg;
            sendNotifyMessage(message);
        }catch (InvalidProtocolBufferException e){
            e.printStackTrace();
            Message message = Message.obtain();
            message.what = NOTIFY_FLAG_GET_CLASSFY_PAGE_LIST;
            message.obj = null;
            sendNotifyMessage(message);
        }
    }

    /**
     * 改变播放模式
     * @param data
     */
   public void TCPChangeMode(byte[] data){
       // A null payload returns without notifying. A parse error also only prints the trace, so
       // the mode listener is called only with a decoded BoolMsg.
       if(data == null){
           return;
       }
          try{
              StoryBothMsgProto.BoolMsg msg = StoryBothMsgProto.BoolMsg.parseFrom(data);
              Message message = Message.obtain();
              message.what = NOTIFY_FLAG_CHANGE_MODE;
              message.obj = msg;
              sendNotifyMessage(message);
          }catch (InvalidProtocolBufferException e){
              e.printStackTrace();
          }
   }

    /**
     * 取得听过的故事
     * @param data
     */
   public void TCPGetHistoryStoryList(byte[] data) {
       // Catches any Exception and reports it as a null obj, matching the collect-list and
       // recommend handlers.
       try {
           StoryBothMsgProto.StoryInfoListMsg msg = StoryBothMsgProto.StoryInfoListMsg.parseFrom(data);
           Message message = Message.obtain();
           message.what = NOTIFY_FLAG_GET_HISTORY_STORY_LIST;
           message.obj = msg;
           sendNotifyMessage(message);
       } catch (Exception e) {
           e.printStackTrace();
           Message message = Message.obtain();
           message.what =NOTIFY_FLAG_GET_HISTORY_STORY_LIST;
           message.obj = null;
           sendNotifyMessage(message);
       }

   }

    /**
     * 收藏故事返回
     * @param data
     */
   public void TCPCollectStoryReturn(byte[] data){
       // A null payload or undecodable bytes produce no callback. The collect listener therefore
       // only ever receives a non-null SynBoolMsg.
       if(data == null){
           return;
       }
       try{
           StoryBothMsgProto.SynBoolMsg msg = StoryBothMsgProto.SynBoolMsg.parseFrom(data);
           Message message = Message.obtain();
           message.what = NOTIFY_FLAG_COLLECT_STORY;
           message.obj = msg;
           sendNotifyMessage(message);
       }catch (InvalidProtocolBufferException e){
           e.printStackTrace();
       }
   }

    /**
     * 取消收藏返回
     */
   public void TCPCancelCollectStoryReturn(byte[] data){
       // Same guard as the collect reply. A null or undecodable payload gives no callback, so
       // cancelCollectStory never receives null.
       if(data == null){
           return;
       }
        try{
            StoryBothMsgProto.SynBoolMsg msg = StoryBothMsgProto.SynBoolMsg.parseFrom(data);
            Message message = Message.obtain();
            message.what = NOTIFY_FLAG_CANCEL_COLLECT_STORY;
            message.obj = msg;
            sendNotifyMessage(message);

        }catch (InvalidProtocolBufferException e){
            e.printStackTrace();
        }
   }

    /**
     * 播放故事
     * @param storyId
     * @param listType
     * @param referId
     */
   public void playStory(int storyId,StoryBothMsgProto.StoryListTypeEnum listType,int referId){
       // The byte and short passed to createMessage form the header of the outgoing socket
       // message, while the encoded StoryPlayMsg becomes its body.
       com.cynonex.xsocket.Message xSocketMessage = com.cynonex.xsocket.Message.createMessage((byte) 2, (short) 0x2c5);
       StoryBothMsgProto.StoryPlayMsg.Builder builder = StoryBothMsgProto.StoryPlayMsg.newBuilder();
       // All three fields are set before build(), so the encoded request always carries the story
       // id, list type and refer id given by the caller.
       builder.setStoryId(storyId);
       builder.setStoryListTypeEnum(listType);
       builder.setReferId(referId);
       StoryBothMsgProto.StoryPlayMsg playMsg = builder.build();
       // The body is the protobuf wire encoding, so the receiving side must decode it as
       // StoryPlayMsg.
       byte[] cmdBody = playMsg.toByteArray();
       xSocketMessage.setBody(cmdBody);
       ((CynonexApplication)mContext.getApplicationContext()).getConnection();
       ((CynonexApplication)mContext.getApplicationContext()).getConnection().sendMessage(xSocketMessage);

   }

    /**
     * 播放成功的返回
     */
   public void TCPPlayStoryReturn(byte[] data){
       // A parse failure only prints the trace and sends nothing. This is why the play case in
       // handleNotifyMessage never sees a null obj.
       try{
           StoryBothMsgProto.BoolMsg msg = StoryBothMsgProto.BoolMsg.parseFrom(data);
           Message message = Message.obtain();
           message.what = NOTIFY_FLAG_PLAY_STORY;
           message.obj = msg;
           sendNotifyMessage(message);

       }catch (InvalidProtocolBufferException e){
           e.printStackTrace();
       }

   }

    //取得章节list
    public void TCPGETStoryChapterReturn(byte[]data){
        // Parses the chapter list as a StoryInfoPageMsg, the same type used for collect and
        // classify pages.
        try {
            StoryBothMsgProto.StoryInfoPageMsg msg = StoryBothMsgProto.StoryInfoPageMsg.parseFrom(data);
            Message message = Message.obtain();
            message.what = NOTIFY_FLAG_GET_STORY_CHAPTER;
            message.obj = msg;
            sendNotifyMessage(message);
        }catch (InvalidProtocolBufferException e){
            // A parse error is reported as a null obj under the chapter flag, so getStoryChapter
            // must accept null.
            e.printStackTrace();
            Message message = Message.obtain();
            message.what = NOTIFY_FLAG_GET_STORY_CHAPTER;
            message.obj = null;
            sendNotifyMessage(message);

        }
    }

}
