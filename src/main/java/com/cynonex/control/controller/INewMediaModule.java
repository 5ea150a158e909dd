/*
 * Collects single-method callback interfaces for music screens, each receiving one reply. Every
 * method takes a MusicBothMsgProto message, except PlayMusicListener, which gets a plain boolean.
 * The interface declares no request methods, so these listeners are the only contract it defines.
 */
package com.cynonex.control.controller;

import com.cynonex.control.protoc.MusicBothMsgProto;

public interface INewMediaModule {

    /**
     *  获取歌曲主页面信息
     */
    interface GetMainPageDataSuccessListener {
        void getMainPageData(MusicBothMsgProto.MusicPageMsg response);
    }

    /**
     *  收藏歌曲
     */
    interface CollectMusicListener {
        /**
         * Collect and cancel share the SynBoolMsg reply type, so only the listener being called
         * tells which action answered.
         */
        void collectMusic(MusicBothMsgProto.SynBoolMsg response);
    }

    /**
     *  取消收藏歌曲
     */
    interface CancelCollectMusicListener {
        void cancelCollectMusic(MusicBothMsgProto.SynBoolMsg response);
    }

    /**
     *  获取收藏歌曲列表
     */
    interface GetCollectMusicListListener {
        /**
         * Collected songs come as MusicInfoPageMsg, the same type as the classified list below,
         * while history and recommendations come as MusicInfoListMsg.
         */
        void getCollectMusicList(MusicBothMsgProto.MusicInfoPageMsg response);
    }

    /**
     *  获取历史播放歌曲列表
     */
    interface GetHistoryMusicListListener {
        void getHistoryMusicList(MusicBothMsgProto.MusicInfoListMsg response);
    }

    /**
     *  获取智能推荐歌曲列表
     */
    interface GetRecommendMusicListListener {
        void getRecommendMusicList(MusicBothMsgProto.MusicInfoListMsg response);
    }

    /**
     *  获取音乐标签列表
     */
    interface GetMusicClassifyListListener {
        void getMusicTypeList(MusicBothMsgProto.MusicClassifyListMsg response);
    }

    /**
     *  获取音乐分类歌曲列表
     */
    interface GetMusicClassifyPageListener {
        void getMusicClassifyPage(MusicBothMsgProto.MusicInfoPageMsg response);
    }

    /**
     *  切换播放模式
     */
    interface ChangePlayModeListener {
        /**
         * The play mode reply is a BoolMsg, whereas collect and cancel use SynBoolMsg.
         */
        void changePlayMode(MusicBothMsgProto.BoolMsg response);
    }

    /**
     *  播放/暂停歌曲
     */
    interface PlayMusicListener {
        void playMusic(boolean isPlay);
    }

}
