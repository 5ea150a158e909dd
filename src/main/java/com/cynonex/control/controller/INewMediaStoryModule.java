/*
 * Collects single-method callback interfaces for story screens, matching the music set with one
 * extra listener for chapters. Every method takes a StoryBothMsgProto message, except
 * PlayStoryListener, which gets a plain boolean. No request methods are declared here.
 */
package com.cynonex.control.controller;

import com.cynonex.control.protoc.StoryBothMsgProto;

public interface INewMediaStoryModule {

    /**
     *  获取故事主页面信息
     */
    interface GetMainPageDataSuccessListener {
        void getMainPageData(StoryBothMsgProto.StoryPageMsg response);
    }

    /**
     *  收藏故事
     */
    interface CollectStoryListener {
        /**
         * Collect and cancel both answer with SynBoolMsg, so only the listener being called tells
         * the two replies apart.
         */
        void collectStory(StoryBothMsgProto.SynBoolMsg response);
    }

    /**
     *  取消收藏故事
     */
    interface CancelCollectStoryListener {
        void cancelCollectStory(StoryBothMsgProto.SynBoolMsg response);
    }

    /**
     *  获取收藏故事列表
     */
    interface GetCollectStoryListListener {
        void getCollectStoryList(StoryBothMsgProto.StoryInfoPageMsg response);
    }

    /**
     *  获取历史播放故事列表
     */
    interface GetHistoryStoryListListener {
        /**
         * History and recommended stories come as StoryInfoListMsg, whereas collected, classified
         * and chapter results use StoryInfoPageMsg.
         */
        void getHistoryStoryList(StoryBothMsgProto.StoryInfoListMsg response);
    }

    /**
     *  获取智能推荐故事列表
     */
    interface GetRecommendStoryListListener {
        void getRecommendStoryList(StoryBothMsgProto.StoryInfoListMsg response);
    }

    /**
     *  获取故事标签列表
     */
    interface GetStoryClassifyListListener {
        void getStoryTypeList(StoryBothMsgProto.StoryClassifyListMsg response);
    }

    /**
     *  获取故事分类故事列表
     */
    interface GetStoryClassifyPageListener {
        void getStoryClassifyPage(StoryBothMsgProto.StoryInfoPageMsg response);
    }

    /**
     *  切换播放模式
     */
    interface ChangePlayModeListener {
        void changePlayMode(StoryBothMsgProto.BoolMsg response);
    }

    /**
     *  播放/暂停故事
     */
    interface PlayStoryListener {
        void playStory(boolean isPlay);
    }

    /**
     *  获取故事章节
     */
    interface GetStoryChapter {
        /**
         * Chapters arrive in StoryInfoPageMsg, the same message type as the collected and
         * classified story lists, so one reader of that type can serve all three.
         */
        void getStoryChapter(StoryBothMsgProto.StoryInfoPageMsg response);
    }

}
