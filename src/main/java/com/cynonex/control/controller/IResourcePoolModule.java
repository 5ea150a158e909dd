/*
 * Declares the media resource pool. It covers searches and home lists for music and stories, the
 * cached music and chapter lists, index-based play changes, volume, progress and play state, and
 * TCP handlers for raw reply bytes. Each request reports through its own listener with start,
 * success and fail steps, and failures pass the code before the reason. Two notify listeners
 * signal player changes to a player bar and to an info page without any payload. Current media,
 * volume, progress and play state are read back through direct getters.
 */
package com.cynonex.control.controller;

import com.cynonex.control.common.Media;
import com.cynonex.control.common.Music;
import com.cynonex.control.common.StoryCategory;
import com.cynonex.control.common.StoryChapter;

import java.util.ArrayList;

import org.json.JSONObject;

public interface IResourcePoolModule {
    
    void setOnSearchMusicByKeyListener(OnSearchMusicByKeyListener onSearchMusicByKeyListener);

    void setOnSearchCategoryByKeyListener(OnSearchStoryCategoryByKeyListener onSearchStoryCategoryByKeyListener);

    void setOnRequestMusicHomepageListListener(OnRequestMusicHomepageListListener onRequestMusicHomepageListListener);
    
    void setOnRequestRecommendAlbumByCategoryListener(OnRequestRecommendAlbumByCategoryListener onRequestRecommendAlbumByCategoryListener);
    void setOnRequestStoryChaptersByKeyListener(OnRequestStoryChaptersByKeyListener onRequestStoryChaptersByKeyListener);

    void setOnReplayMusicListener(OnReplayMusicListener onReplayMusicListener);

    void setOnMusicPlayChangeListener(OnMusicPlayChangeListener onMusicPlayChangeListener);

    void setOnStoryPlayChangeListener(OnStoryPlayChangeListener onStoryPlayChangeListener);

    void setOnNotifyMeidaPlayerBarListener(OnNotifyMeidaPlayerBarListener onNotifyMeidaPlayerBarListener);

    void setOnNotifyMeidaInfoPageListener(OnNotifyMeidaInfoPageListener onNotifyMeidaInfoPageListener);

    /**
     * Takes a key and a page number. The result reaches OnSearchMusicByKeyListener as an unparsed
     * JSONObject, unlike the music home list, which arrives as ArrayList<Music>.
     */
    void searchMusicByKey(String key, int page);
    
    void searchStoryCategoryByKey(String key, int page);

    ArrayList<Music> getMusicList();

    void requestRecommendAlbumByCategory();
    void requestMusicHomepageList();

    ArrayList<StoryChapter> getStoryChapterList();

    /**
     * Chapters are requested by album id and page, and the result reaches
     * OnRequestStoryChaptersByKeyListener as a raw JSONObject.
     */
    void requestStoryChaptersById(int albumId, int page);

    /**
     * Returns the base Media type, and StoryChapter is one of its subtypes, so callers check the
     * runtime type before using chapter-specific fields.
     */
    Media getCurrentMeida();

    /**
     * Takes an int index rather than a media object; its result goes to OnMusicPlayChangeListener,
     * while storyPlayChange reports to OnStoryPlayChangeListener.
     */
    void musicPlayChange(int index);

    void storyPlayChange(int index);

    void replayMusic();

    /**
     * Volume, progress and play state come straight back from the module rather than through a
     * listener.
     */
    int getVolumeValue();

    void setVolume(int value);
    
    int getProgress();

    boolean getMediaPlayerPlayingState();

    void syncMeidaPlayer();

    /**
     * The TCP handlers receive raw reply bytes and return nothing, so any change they cause can
     * reach a screen only through the registered listeners.
     */
    void TCPMediaPlayerPlayState(byte[] response);
    
    void TCPMediaProgressResponse(byte[] response);
    
    void TCPMediaPlayerSync(byte[] response);

    void TCPMediaPlayerVolumeChange(byte[] response);

    void TCPMusicInfoResponse(byte[] response);

    void TCPStoryInfoResponse(byte[] response);

    /**
     * Takes the same ArrayList<StoryChapter> type that getStoryChapterList returns; saveMusicList
     * does the same for ArrayList<Music>.
     */
    void saveStoryChapterList(ArrayList<StoryChapter> datas);

    void saveMusicList(ArrayList<Music> datas);

    interface OnSearchMusicByKeyListener {
        void onSearchMusicByKeyStart();
        
        void onSearchMusicByKeySuccess(JSONObject data);
        
        void onSearchMusicByKeyFail(int code, String reason);
    }

    interface OnSearchStoryCategoryByKeyListener {
        void onSearchStoryCategoryByKeyStart();

        void onSearchStoryCategoryByKeySuccess(JSONObject data);

        void onSearchStoryCategoryByKeyFail(int code, String reason);
    }
    
    interface OnRequestMusicHomepageListListener {
        void onRequestMusicHomepageListStart();
        
        void onRequestMusicHomepageListSuccess(ArrayList<Music> data);
        
        void onRequestMusicHomepageListFail(int code, String reason);
    }
    
    /**
     * These callbacks lack the on prefix the other listeners use, so implementations must match
     * these exact names.
     */
    interface OnRequestRecommendAlbumByCategoryListener {
        void requestRecommendAlbumByCategoryStart();
        
        void requestRecommendAlbumByCategorySuccess(ArrayList<StoryCategory> data);
        
        void requestRecommendAlbumByCategoryFail(int code, String reason);
    }

    interface OnStoryPlayChangeListener {
        void onStoryPlayChangeStart();

        void onStoryPlayChangeSuccess();

        void onStoryPlayChangeFail(int code, String reason);
    }

    interface OnMusicPlayChangeListener {
        void onMusicPlayChangeStart();

        void onMusicPlayChangeSuccess();

        void onMusicPlayChangeFail(int code, String reason);
    }
    
    interface OnRequestStoryChaptersByKeyListener {
        void onRequestStoryChaptersByKeyStart();
        
        void onRequestStoryChaptersByKeySuccess(JSONObject data);
        
        void onRequestStoryChapterByKeyFail(int code, String reason);
    }

    interface OnReplayMusicListener {
        void onReplayMusicStart();

        void onReplayMusicSuccess();

        void onReplayMusicFail(int code, String reason);
    }

    /**
     * No callback here carries data, so an implementer reads the new state back through getters
     * such as getProgress and getCurrentMeida.
     */
    interface OnNotifyMeidaPlayerBarListener {
        void onProcressChange();

        void onChangeMusic();

        void onChangeStoryChapter();

        void onMediaSync();

        void onMeidaPlayState();
    }

    /**
     * Matches the player bar listener but adds onMeidaPlayerVolumeChange, so only the info page is
     * told about volume changes.
     */
    interface OnNotifyMeidaInfoPageListener {
        void onProcressChange();

        void onChangeMusic();

        void onChangeStoryChapter();

        void onMediaSync();

        void onMeidaPlayerVolumeChange();

        void onMeidaPlayState();
    }
    
}
