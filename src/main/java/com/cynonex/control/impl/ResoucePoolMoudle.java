/*
 * Mirrors the playback state a connected player reports over TCP and fetches music and story
 * catalogs for it over HTTP. Each catalog action posts a JSON body, reads errCode from the reply,
 * and reports START, SUCCESS or FAIL as a notify flag. handleNotifyMessage later turns each flag
 * into a call on whichever listener is registered. Binary TCP payloads are parsed with protobuf
 * and update the shared fields mMedia, mProgress, mIsPlaying, mVolume and mPlayMode. Flags then
 * tell the media bar and the info page to read those fields back through the getters. A listener
 * must be set before its request starts, because a flag that finds no listener is dropped.
 */
package com.cynonex.control.impl;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.cynonex.control.client.BaseModule;
import com.cynonex.control.common.Media;
import com.cynonex.control.common.Music;
import com.cynonex.control.common.PageInfo;
import com.cynonex.control.common.StoryCategory;
import com.cynonex.control.common.StoryChapter;
import com.cynonex.control.controller.IResourcePoolModule;
import com.cynonex.control.protoc.BaseBothMsgProto;
import com.cynonex.control.protoc.MachineBothMsgProto;
import com.cynonex.control.protoc.MediaBothMsgProto;
import com.cynonex.control.protoc.MusicBothMsgProto;
import com.cynonex.control.protoc.MusicS2ACMsgProto;
import com.cynonex.control.protoc.StoryBothMsgProto;
import com.cynonex.gwais.R;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.ui.booking.logic.CynonexBookTcpSender;
import com.cynonex.gwais.ui.booking.model.BookInfo;
import com.cynonex.gwais.util.AsyncHttpUtil;
import com.cynonex.gwais.util.CheckNetworkUtil;
import com.cynonex.gwais.util.CynonexSharedPreferences;
import com.cynonex.gwais.util.ThreadPoolManager;
import com.cynonex.mobile.libcommon.utils.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseModule for mContext, sendNotifyMessage, sendHttpErrorMessage, getConnection and
 * getNotifyHandler. Every result leaves this class as a notify flag and never as a direct listener
 * call, so handleNotifyMessage is the single place where listeners are invoked.
 */
public class ResoucePoolMoudle extends BaseModule implements IResourcePoolModule {
    private static final String TAG = "ResoucePoolMoudle";
    /**
     * Each listener slot holds one listener. A later setter call replaces the earlier listener,
     * and setting null turns that group's callbacks off, because handleNotifyMessage checks for
     * null before every call.
     */
    private IResourcePoolModule.OnRequestMusicHomepageListListener mOnRequestMusicHomepageListListener = null;
    private IResourcePoolModule.OnSearchMusicByKeyListener mOnSearchMusicByKeyListener = null;
    private IResourcePoolModule.OnRequestRecommendAlbumByCategoryListener mOnRequestRecommendAlbumByCategoryListener = null;
    private IResourcePoolModule.OnSearchStoryCategoryByKeyListener mOnSearchStoryCategoryByKeyListener = null;
    private IResourcePoolModule.OnRequestStoryChaptersByKeyListener mOnRequestStoryChaptersByKeyListener = null;
    private IResourcePoolModule.OnMusicPlayChangeListener mOnMusicPlayChangeListener = null;
    private IResourcePoolModule.OnStoryPlayChangeListener mOnStoryPlayChangeListener = null;
    private IResourcePoolModule.OnNotifyMeidaPlayerBarListener mOnNotifyMeidaPlayerBarListener = null;
    private IResourcePoolModule.OnNotifyMeidaInfoPageListener mOnNotifyMeidaInfoPageListener = null;
    private IResourcePoolModule.OnReplayMusicListener mOnReplayMusicListener = null;
    /**
     * Only saveMusicList and saveStoryChapterList change these lists, and the getters hand out
     * copies. A caller therefore cannot add to or remove from them through a returned list.
     */
    private ArrayList<Music> mMusicList = new ArrayList<>();
    private ArrayList<StoryChapter> mStoryChapters = new ArrayList<>();

    /**
     * The item currently on the player. Depending on which TCP message set it, it can be a Music,
     * a StoryChapter or a BookInfo. It is null until the first media message arrives, and a story
     * payload that fails to parse sets it back to null.
     */
    private Media mMedia = null;
    /**
     * Holds the last value from TCPMediaProgressResponse, stored without any range check.
     */
    private int mProgress = 0;
    /**
     * True only when the player's last reported state value was exactly 1; every other value,
     * including 0, is stored as false.
     */
    private boolean mIsPlaying = false;
    /**
     * Written by the TCP volume, snapshot and sync handlers and by setVolume. Whichever write came
     * last wins.
     */
    private int mVolume = 0;
    /**
     * Starts at 1 and is replaced by the play mode carried in MediaPlayRespone and
     * TCPMediaPlayerSync. It is read back only through getmPlayMode.
     */
    private int mPlayMode = 1;

    /**
     * These values are msg.what codes and must stay distinct, because handleNotifyMessage switches
     * on them. Each HTTP request owns a START, SUCCESS and FAIL triple.
     */
    private static final int NOTIFY_FLAG_REQUEST_MUSIC_HOMEPAGE_LIST_START = 0x01;
    private static final int NOTIFY_FLAG_REQUEST_MUSIC_HOMEPAGE_LIST_SUCCESS = 0x02;
    private static final int NOTIFY_FLAG_REQUEST_MUSIC_HOMEPAGE_LIST_FAIL = 0x03;

    private static final int NOTIFY_FLAG_SEARCH_MUSIC_BY_KEY_START = 0x04;
    private static final int NOTIFY_FLAG_SEARCH_MUSIC_BY_KEY_SUCCESS = 0x05;
    private static final int NOTIFY_FLAG_SEARCH_MUSIC_BY_KEY_FAIL = 0x06;

    private static final int NOTIFY_FLAG_REQUEST_RECOMMEND_ALBUM_BY_CATEGORY_START = 0x07;
    private static final int NOTIFY_FLAG_REQUEST_RECOMMEND_ALBUM_BY_CATEGORY_SUCCESS = 0x08;
    private static final int NOTIFY_FLAG_REQUEST_RECOMMEND_ALBUM_BY_CATEGORY_FAIL = 0x09;

    private static final int NOTIFY_FLAG_SEARCH_STORY_CATEGORY_BY_KEY_START = 0x0A;
    private static final int NOTIFY_FLAG_SEARCH_STORY_CATEGORY_BY_KEY_SUCCESS = 0x0B;
    private static final int NOTIFY_FLAG_SEARCH_STORY_CATEGORY_BY_KEY_FAIL = 0x0C;

    private static final int NOTIFY_FLAG_REQUEST_STORY_CHAPTERS_BY_KEY_START = 0x0D;
    private static final int NOTIFY_FLAG_REQUEST_STORY_CHAPTERS_BY_KEY_SUCCESS = 0x0E;
    private static final int NOTIFY_FLAG_REQUEST_STORY_CHAPTERS_BY_KEY_FAIL = 0x0F;

    private static final int NOTIFY_FLAG_MUSIC_PLAYER_CHANGE_START = 0x10;
    private static final int NOTIFY_FLAG_MUSIC_PLAYER_CHANGE_SUCCESS = 0x11;
    private static final int NOTIFY_FLAG_MUSIC_PLAYER_CHANGE_FAIL = 0x12;

    private static final int NOTIFY_FLAG_STORY_PLAYER_CHANGE_START = 0x13;
    private static final int NOTIFY_FLAG_STORY_PLAYER_CHANGE_SUCCESS = 0x14;
    private static final int NOTIFY_FLAG_STORY_PLAYER_CHANGE_FAIL = 0x15;

    /**
     * Media flags come in bar and info-page pairs so the two views can be told separately. Every
     * TCP handler sends both halves of a pair. The exception is the volume change, which has only
     * an info-page flag.
     */
    private static final int NOTIFY_FLAG_MEDIA_BAR_SYNC_DATA = 0x16;
    private static final int NOTIFY_FLAG_MEDIA_INFO_PAGE_DATA = 0x17;
    private static final int NOTIFY_FLAG_MEDIA_BAR_MUSIC_CHANGE = 0x18;
    private static final int NOTIFY_FLAG_MEDIA_INFO_PAGE_MUSIC_CHANGE = 0x19;
    private static final int NOTIFY_FLAG_MEDIA_BAR_STORY_CHAPTER_CHANGE = 0x1A;
    private static final int NOTIFY_FLAG_MEDIA_INFO_PAGE_STORY_CHAPTER_CHANGE = 0x1B;
    private static final int NOTIFY_FLAG_MEDIA_BAR_PROGRESS_CHANGE = 0x1C;
    private static final int NOTIFY_FLAG_MEDIA_INFO_PAGE_PROGRESS_CHANGE = 0x1D;
    private static final int NOTIFY_FLAG_MEIDA_BAR_PLAYING_STATE_CHANGE = 0x1E;
    private static final int NOTIFY_FLAG_MEIDA_INFO_PAGE_PLAYING_STATE_CHANGE = 0x1F;

    private static final int NOTIFY_FLAG_MEIDA_INFO_PAGE_VOLUME_CHANGE = 0x20;

    /**
     * The replay triple follows the same START, SUCCESS, FAIL pattern as the catalog requests and
     * is handled by the replay listener.
     */
    private static final int NOTIFY_FLAG_REPLAY_MUSIC_START = 0x21;
    private static final int NOTIFY_FLAG_REPLAY_MUSIC_SUCCESS = 0x22;
    private static final int NOTIFY_FLAG_REPLAY_MUSIC_FAIL = 0x23;

    private static final int NOTIFY_FLAG_MEDIA_BAR_BOOK_CHANGE = 0x25;
    private static final int NOTIFY_FLAG_MEDIA_INFO_PAGE_BOOK_CHANGE = 0x24;

    /**
     * Within this class it is written only by the music branch of TCPMediaPlayerSync, where it
     * takes the album id of the synced music.
     */
    public int mStroyId;

    /**
     * syncMeidaPlayer casts mContext to the application class. The context passed here must
     * therefore be that application object, or reconnecting throws ClassCastException.
     */
    public ResoucePoolMoudle(Context context) {
        super(context);
    }

    /**
     * Runs once for every notify flag this class sends and calls the matching listener method. The
     * type of msg.obj depends on the flag. The homepage list gives ArrayList<Music> and the album
     * category request gives ArrayList<StoryCategory>. The two searches and the chapter request
     * give the whole reply JSONObject. Every FAIL gives a String, with arg1 holding errCode, the
     * HTTP status, or 0 for no network or timeout. The casts are unchecked, so each sender must
     * attach the matching type.
     */
    @Override
    protected void handleNotifyMessage(Message msg) {
        switch (msg.what) {
            case NOTIFY_FLAG_REQUEST_MUSIC_HOMEPAGE_LIST_START:
                if (mOnRequestMusicHomepageListListener != null)
                    mOnRequestMusicHomepageListListener.onRequestMusicHomepageListStart();
                break;
            case NOTIFY_FLAG_REQUEST_MUSIC_HOMEPAGE_LIST_SUCCESS:
                if (mOnRequestMusicHomepageListListener != null) {
                    ArrayList<Music> musicList = (ArrayList<Music>) msg.obj;
                    mOnRequestMusicHomepageListListener.onRequestMusicHomepageListSuccess(musicList);
                }
                break;
            case NOTIFY_FLAG_REQUEST_MUSIC_HOMEPAGE_LIST_FAIL:
                if (mOnRequestMusicHomepageListListener != null)
                    mOnRequestMusicHomepageListListener.onRequestMusicHomepageListFail(msg.arg1, (String) msg.obj);
                break;
            case NOTIFY_FLAG_SEARCH_MUSIC_BY_KEY_START:
                if (mOnSearchMusicByKeyListener != null)
                    mOnSearchMusicByKeyListener.onSearchMusicByKeyStart();
                break;
            case NOTIFY_FLAG_SEARCH_MUSIC_BY_KEY_SUCCESS:
                if (mOnSearchMusicByKeyListener != null) {
                    // This is the whole server reply with searchKey added by searchMusicByKey, not
                    // a parsed list. Parsing is left to the listener.
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    mOnSearchMusicByKeyListener.onSearchMusicByKeySuccess(jsonObject);
                }
                break;
            case NOTIFY_FLAG_SEARCH_MUSIC_BY_KEY_FAIL:
                if (mOnSearchMusicByKeyListener != null)
                    mOnSearchMusicByKeyListener.onSearchMusicByKeyFail(msg.arg1, (String) msg.obj);
                break;
            case NOTIFY_FLAG_REQUEST_RECOMMEND_ALBUM_BY_CATEGORY_START:
                if (mOnRequestRecommendAlbumByCategoryListener != null)
                    mOnRequestRecommendAlbumByCategoryListener.requestRecommendAlbumByCategoryStart();
                break;
            case NOTIFY_FLAG_REQUEST_RECOMMEND_ALBUM_BY_CATEGORY_SUCCESS:
                if (mOnRequestRecommendAlbumByCategoryListener != null) {
                    ArrayList<StoryCategory> storyCategoryList = (ArrayList<StoryCategory>) msg.obj;
                    mOnRequestRecommendAlbumByCategoryListener.requestRecommendAlbumByCategorySuccess(storyCategoryList);
                }
                break;
            case NOTIFY_FLAG_REQUEST_RECOMMEND_ALBUM_BY_CATEGORY_FAIL:
                if (mOnRequestRecommendAlbumByCategoryListener != null)
                    mOnRequestRecommendAlbumByCategoryListener.requestRecommendAlbumByCategoryFail(msg.arg1, (String) msg.obj);
                break;
            case NOTIFY_FLAG_SEARCH_STORY_CATEGORY_BY_KEY_START:
                if (mOnSearchStoryCategoryByKeyListener != null)
                    mOnSearchStoryCategoryByKeyListener.onSearchStoryCategoryByKeyStart();
                break;
            case NOTIFY_FLAG_SEARCH_STORY_CATEGORY_BY_KEY_SUCCESS:
                if (mOnSearchStoryCategoryByKeyListener != null) {
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    mOnSearchStoryCategoryByKeyListener.onSearchStoryCategoryByKeySuccess(jsonObject);
                }
                break;
            case NOTIFY_FLAG_SEARCH_STORY_CATEGORY_BY_KEY_FAIL:
                if (mOnSearchStoryCategoryByKeyListener != null)
                    mOnSearchStoryCategoryByKeyListener.onSearchStoryCategoryByKeyFail(msg.arg1, (String) msg.obj);
                break;
            case NOTIFY_FLAG_REQUEST_STORY_CHAPTERS_BY_KEY_START:
                if (mOnRequestStoryChaptersByKeyListener != null)
                    mOnRequestStoryChaptersByKeyListener.onRequestStoryChaptersByKeyStart();
                break;
            case NOTIFY_FLAG_REQUEST_STORY_CHAPTERS_BY_KEY_SUCCESS:
                if (mOnRequestStoryChaptersByKeyListener != null) {
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    mOnRequestStoryChaptersByKeyListener.onRequestStoryChaptersByKeySuccess(jsonObject);
                }
                break;
            case NOTIFY_FLAG_REQUEST_STORY_CHAPTERS_BY_KEY_FAIL:
                if (mOnRequestStoryChaptersByKeyListener != null)
                    mOnRequestStoryChaptersByKeyListener.onRequestStoryChapterByKeyFail(msg.arg1, (String) msg.obj);
                break;
            case NOTIFY_FLAG_MUSIC_PLAYER_CHANGE_START:
                if (mOnMusicPlayChangeListener != null)
                    mOnMusicPlayChangeListener.onMusicPlayChangeStart();
                break;
            // Play-change SUCCESS carries no payload, so the listener only learns that the server
            // accepted the request.
            case NOTIFY_FLAG_MUSIC_PLAYER_CHANGE_SUCCESS:
                if (mOnMusicPlayChangeListener != null)
                    mOnMusicPlayChangeListener.onMusicPlayChangeSuccess();
                break;
            case NOTIFY_FLAG_MUSIC_PLAYER_CHANGE_FAIL:
                if (mOnMusicPlayChangeListener != null)
                    mOnMusicPlayChangeListener.onMusicPlayChangeFail(msg.arg1, (String) msg.obj);
                break;
            case NOTIFY_FLAG_STORY_PLAYER_CHANGE_START:
                if (mOnStoryPlayChangeListener != null)
                    mOnStoryPlayChangeListener.onStoryPlayChangeStart();
                break;
            case NOTIFY_FLAG_STORY_PLAYER_CHANGE_SUCCESS:
                if (mOnStoryPlayChangeListener != null)
                    mOnStoryPlayChangeListener.onStoryPlayChangeSuccess();
                break;
            case NOTIFY_FLAG_STORY_PLAYER_CHANGE_FAIL:
                if (mOnStoryPlayChangeListener != null)
                    mOnStoryPlayChangeListener.onStoryPlayChangeFail(msg.arg1, (String) msg.obj);
                break;
            // Sync, change, progress and playing-state flags carry no payload. Listeners read the
            // new values through getCurrentMeida, getProgress, getVolumeValue and
            // getMediaPlayerPlayingState.
            case NOTIFY_FLAG_MEDIA_BAR_SYNC_DATA:
                if (mOnNotifyMeidaPlayerBarListener != null)
                    mOnNotifyMeidaPlayerBarListener.onMediaSync();
                break;
            case NOTIFY_FLAG_MEDIA_INFO_PAGE_DATA:
                if (mOnNotifyMeidaInfoPageListener != null)
                    mOnNotifyMeidaInfoPageListener.onMediaSync();
                break;
            case NOTIFY_FLAG_MEDIA_BAR_MUSIC_CHANGE:
                if (mOnNotifyMeidaPlayerBarListener != null)
                    mOnNotifyMeidaPlayerBarListener.onChangeMusic();
                break;
            case NOTIFY_FLAG_MEDIA_INFO_PAGE_MUSIC_CHANGE:
                if (mOnNotifyMeidaInfoPageListener != null)
                    mOnNotifyMeidaInfoPageListener.onChangeMusic();
                break;
            case NOTIFY_FLAG_MEDIA_BAR_STORY_CHAPTER_CHANGE:
                if (mOnNotifyMeidaPlayerBarListener != null)
                    mOnNotifyMeidaPlayerBarListener.onChangeStoryChapter();
                break;
            case NOTIFY_FLAG_MEDIA_INFO_PAGE_STORY_CHAPTER_CHANGE:
                if (mOnNotifyMeidaInfoPageListener != null)
                    mOnNotifyMeidaInfoPageListener.onChangeStoryChapter();
                break;
            case NOTIFY_FLAG_MEDIA_BAR_PROGRESS_CHANGE:
                if (mOnNotifyMeidaPlayerBarListener != null)
                    mOnNotifyMeidaPlayerBarListener.onProcressChange();
                break;
            case NOTIFY_FLAG_MEDIA_INFO_PAGE_PROGRESS_CHANGE:
                if (mOnNotifyMeidaInfoPageListener != null)
                    mOnNotifyMeidaInfoPageListener.onProcressChange();
                break;
            case NOTIFY_FLAG_MEIDA_BAR_PLAYING_STATE_CHANGE:
                if (mOnNotifyMeidaPlayerBarListener != null)
                    mOnNotifyMeidaPlayerBarListener.onMeidaPlayState();
                break;
            case NOTIFY_FLAG_MEIDA_INFO_PAGE_PLAYING_STATE_CHANGE:
                if (mOnNotifyMeidaInfoPageListener != null)
                    mOnNotifyMeidaInfoPageListener.onMeidaPlayState();
                break;
            // Only the info page gets a volume callback; no bar flag exists for volume.
            case NOTIFY_FLAG_MEIDA_INFO_PAGE_VOLUME_CHANGE:
                if (mOnNotifyMeidaInfoPageListener != null)
                    mOnNotifyMeidaInfoPageListener.onMeidaPlayerVolumeChange();
                break;
            case NOTIFY_FLAG_REPLAY_MUSIC_START:
                if (mOnReplayMusicListener != null)
                    mOnReplayMusicListener.onReplayMusicStart();
                break;
            case NOTIFY_FLAG_REPLAY_MUSIC_SUCCESS:
                if (mOnReplayMusicListener != null)
                    mOnReplayMusicListener.onReplayMusicSuccess();
                break;
            case NOTIFY_FLAG_REPLAY_MUSIC_FAIL:
                if (mOnReplayMusicListener != null)
                    mOnReplayMusicListener.onReplayMusicFail(msg.arg1, (String) msg.obj);
                break;

        }
    }

    @Override
    public int getModuleName() {
        return 6;
    }

    /**
     * Only stores the value returned by getVolumeValue. No notify flag is sent and nothing is sent
     * to the player, so the next TCP volume, snapshot or sync message overwrites it.
     */
    @Override
    public void setVolume(int value) {
        mVolume = value;

    }

    /**
     * Posts an empty JSON body and reports through the homepage listener. START is sent before the
     * request, then exactly one of SUCCESS or FAIL. The exception is a reply that is not valid
     * JSON or lacks errCode or errDesc: the JSONException is only printed, and the listener stays
     * after START with no outcome.
     */
    @Override
    public void requestMusicHomepageList() {
        sendNotifyMessage(NOTIFY_FLAG_REQUEST_MUSIC_HOMEPAGE_LIST_START);
        JSONObject jsonObject = new JSONObject();
        AsyncHttpUtil.post("http://gateway.example:8181/web-gateway/rest/music/getHomepageList", mContext, jsonObject, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                // Logs the full reply body, so the log shows exactly what was parsed.
                Log.d(TAG, "success statusCode:" + statusCode + "data:" + new String(bytes));
                try {
                    JSONObject jsonObject = new JSONObject(new String(bytes));
                    int errCode = jsonObject.getInt("errCode");

                    String errDesc = jsonObject.getString("errDesc");
                    // The list is built before errCode is checked. A reply without datas yields an
                    // empty list, so SUCCESS can carry zero items. A malformed entry throws and
                    // drops the whole reply.
                    ArrayList<Music> musicList = new ArrayList<>();

                    if (jsonObject.has("datas")) {
                        JSONArray dataArray = jsonObject.getJSONArray("datas");
                        for (int i = 0; i < dataArray.length(); i++) {
                            Music music = new Music(dataArray.getJSONObject(i));
                            musicList.add(music);
                        }
                    }

                    Message msg = new Message();
                    // 100 is the only errCode treated as success. Any other code goes to FAIL,
                    // with the server's errDesc as the message and the code in arg1.
                    if (errCode == 100) {
                        msg.what = NOTIFY_FLAG_REQUEST_MUSIC_HOMEPAGE_LIST_SUCCESS;
                        msg.arg1 = errCode;
                        msg.obj = musicList;
                        sendNotifyMessage(msg);
                    } else {
                        msg.what = NOTIFY_FLAG_REQUEST_MUSIC_HOMEPAGE_LIST_FAIL;
                        msg.arg1 = errCode;
                        msg.obj = errDesc;
                        sendNotifyMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // On the second retry the handler gives up by itself. sendFailureMessage with status 0
            // routes to onFailure below, where status 0 selects the no-network or timeout message,
            // and AsyncHttpUtil.stop is called. A retryNo of 1 just lets the library retry.
            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
                if (retryNo == 2) {
                    sendFailureMessage(0, null, null, null);
                    AsyncHttpUtil.stop();
                }
            }

            // A nonzero status is an HTTP error answer and goes to sendHttpErrorMessage with this
            // request's FAIL flag. Status 0 means no HTTP answer arrived, which includes the
            // forced failure from onRetry. In that case the text depends on the current network
            // check: a fixed no-network message when offline, otherwise the request_timeout string
            // resource. arg1 is 0 in both cases.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                if (statusCode != 0) {
                    sendHttpErrorMessage(NOTIFY_FLAG_REQUEST_MUSIC_HOMEPAGE_LIST_FAIL, statusCode);
                    return;
                }

                Message msg = new Message();
                msg.what = NOTIFY_FLAG_REQUEST_MUSIC_HOMEPAGE_LIST_FAIL;
                msg.arg1 = 0;
                if (!CheckNetworkUtil.isNetworkAvailable(mContext)) {
                    msg.obj = "目前没有网络哦";
                } else {
                    msg.obj = mContext.getResources().getString(R.string.request_timeout);
                }
                sendNotifyMessage(msg);
            }
        });
    }

    /**
     * Replaces any earlier homepage listener. Set it before calling requestMusicHomepageList, or
     * START and the result are dropped.
     */
    @Override
    public void setOnRequestMusicHomepageListListener(IResourcePoolModule.OnRequestMusicHomepageListListener listener) {
        mOnRequestMusicHomepageListListener = listener;
    }

    /**
     * Sends a paged query with 30 items per page, passing pageIndex unchanged as pageNum. appId is
     * read from CynonexSharedPreferences under username. The outer catch only covers building the
     * request body.
     */
    @Override
    public void searchMusicByKey(final String key, final int pageIndex) {

        try {
            sendNotifyMessage(NOTIFY_FLAG_SEARCH_MUSIC_BY_KEY_START);
            final int PAGE_SIZE = 30;

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("searchKey", key);
            jsonObject.put("pageNum", pageIndex);
            jsonObject.put("pageSize", PAGE_SIZE);
            String userName = CynonexSharedPreferences.getString("username", "account");
            jsonObject.put("appId", userName);
            AsyncHttpUtil.post("http://gateway.example:8181/web-gateway/rest/music/queryMusic", mContext, jsonObject, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                    Log.d(TAG, "success statusCode:" + statusCode + "data:" + new String(bytes));
                    try {
                        JSONObject jsonObject = new JSONObject(new String(bytes));
                        int errCode = jsonObject.getInt("errCode");
                        String errDesc = jsonObject.getString("errDesc");
                        // searchKey is written into the reply before it is passed on, so the
                        // SUCCESS JSONObject tells the listener which query it answers.
                        jsonObject.put("searchKey", key);

                        Message msg = new Message();
                        if (errCode == 100) {
                            msg.what = NOTIFY_FLAG_SEARCH_MUSIC_BY_KEY_SUCCESS;
                            msg.arg1 = errCode;
                            msg.obj = jsonObject;
                            sendNotifyMessage(msg);
                        } else {
                            msg.what = NOTIFY_FLAG_SEARCH_MUSIC_BY_KEY_FAIL;
                            msg.arg1 = errCode;
                            msg.obj = errDesc;
                            sendNotifyMessage(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The retry cutoff and failure handling are the same as for the homepage list, but
                // report with the music search FAIL flag.
                @Override
                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                    if (retryNo == 2) {
                        sendFailureMessage(0, null, null, null);
                        AsyncHttpUtil.stop();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                    if (statusCode != 0) {
                        sendHttpErrorMessage(NOTIFY_FLAG_SEARCH_MUSIC_BY_KEY_FAIL, statusCode);
                        return;
                    }

                    Message msg = new Message();
                    msg.what = NOTIFY_FLAG_SEARCH_MUSIC_BY_KEY_FAIL;
                    msg.arg1 = 0;
                    if (!CheckNetworkUtil.isNetworkAvailable(mContext)) {
                        msg.obj = "目前没有网络哦";
                    } else {
                        msg.obj = mContext.getResources().getString(R.string.request_timeout);
                    }
                    sendNotifyMessage(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnSearchMusicByKeyListener(IResourcePoolModule.OnSearchMusicByKeyListener listener) {
        mOnSearchMusicByKeyListener = listener;
    }

    /**
     * Follows the same flow as the homepage list against the recommend-album endpoint. The
     * difference is that each datas entry becomes a StoryCategory, and SUCCESS carries an
     * ArrayList<StoryCategory>.
     */
    @Override
    public void requestRecommendAlbumByCategory() {
        sendNotifyMessage(NOTIFY_FLAG_REQUEST_RECOMMEND_ALBUM_BY_CATEGORY_START);
        JSONObject jsonObject = new JSONObject();
        AsyncHttpUtil.post("http://gateway.example:8181/web-gateway/rest/story/getRecommendAlbumByCategory", mContext, jsonObject, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                Log.d(TAG, "success statusCode:" + statusCode + "data:" + new String(bytes));
                try {
                    JSONObject jsonObject = new JSONObject(new String(bytes));
                    int errCode = jsonObject.getInt("errCode");
                    String errDesc = jsonObject.getString("errDesc");

                    ArrayList<StoryCategory> storyCategories = new ArrayList<>();
                    if (jsonObject.has("datas")) {
                        JSONArray dataArray = jsonObject.getJSONArray("datas");
                        for (int i = 0; i < dataArray.length(); i++) {
                            StoryCategory storyCategory = new StoryCategory(dataArray.getJSONObject(i));
                            storyCategories.add(storyCategory);
                        }
                    }

                    Message msg = new Message();
                    // The categories are parsed before this check as well, so an empty or absent
                    // datas still gives a SUCCESS with an empty list.
                    if (errCode == 100) {
                        msg.what = NOTIFY_FLAG_REQUEST_RECOMMEND_ALBUM_BY_CATEGORY_SUCCESS;
                        msg.arg1 = errCode;
                        msg.obj = storyCategories;
                        sendNotifyMessage(msg);
                    } else {
                        msg.what = NOTIFY_FLAG_REQUEST_RECOMMEND_ALBUM_BY_CATEGORY_FAIL;
                        msg.arg1 = errCode;
                        msg.obj = errDesc;
                        sendNotifyMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
                if (retryNo == 2) {
                    sendFailureMessage(0, null, null, null);
                    AsyncHttpUtil.stop();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                if (statusCode != 0) {
                    sendHttpErrorMessage(NOTIFY_FLAG_REQUEST_RECOMMEND_ALBUM_BY_CATEGORY_FAIL, statusCode);
                    return;
                }

                Message msg = new Message();
                msg.what = NOTIFY_FLAG_REQUEST_RECOMMEND_ALBUM_BY_CATEGORY_FAIL;
                msg.arg1 = 0;
                if (!CheckNetworkUtil.isNetworkAvailable(mContext)) {
                    msg.obj = "目前没有网络哦";
                } else {
                    msg.obj = mContext.getResources().getString(R.string.request_timeout);
                }
                sendNotifyMessage(msg);
            }
        });
    }

    @Override
    public void setOnRequestRecommendAlbumByCategoryListener(IResourcePoolModule.OnRequestRecommendAlbumByCategoryListener listener) {
        mOnRequestRecommendAlbumByCategoryListener = listener;
    }

    /**
     * Works like searchMusicByKey against the album query, but with 10 items per page. SUCCESS
     * again carries the whole reply with searchKey added.
     */
    @Override
    public void searchStoryCategoryByKey(final String key, final int pageIndex) {
        try {
            sendNotifyMessage(NOTIFY_FLAG_SEARCH_STORY_CATEGORY_BY_KEY_START);
            final int PAGE_SIZE = 10;

            JSONObject jsonObject = new JSONObject();
            final String userName = CynonexSharedPreferences.getString("username", "account");
            jsonObject.put("appId", userName);
            jsonObject.put("searchKey", key);
            jsonObject.put("pageNum", pageIndex);
            jsonObject.put("pageSize", PAGE_SIZE);
            jsonObject.put("appId", userName);

            AsyncHttpUtil.post("http://gateway.example:8181/web-gateway/rest/story/queryAlbum", mContext, jsonObject, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                    Log.d(TAG, "success statusCode:" + statusCode + "data:" + new String(bytes));
                    try {
                        JSONObject jsonObject = new JSONObject(new String(bytes));
                        int errCode = jsonObject.getInt("errCode");
                        String errDesc = jsonObject.getString("errDesc");
                        // This tags the reply with the key it answers, the same as in the music
                        // search.
                        jsonObject.put("searchKey", key);

                        Message msg = new Message();
                        if (errCode == 100) {
                            msg.what = NOTIFY_FLAG_SEARCH_STORY_CATEGORY_BY_KEY_SUCCESS;
                            msg.arg1 = errCode;
                            msg.obj = jsonObject;
                            sendNotifyMessage(msg);
                        } else {
                            msg.what = NOTIFY_FLAG_SEARCH_STORY_CATEGORY_BY_KEY_FAIL;
                            msg.arg1 = errCode;
                            msg.obj = errDesc;
                            sendNotifyMessage(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                    if (retryNo == 2) {
                        sendFailureMessage(0, null, null, null);
                        AsyncHttpUtil.stop();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                    if (statusCode != 0) {
                        sendHttpErrorMessage(NOTIFY_FLAG_SEARCH_STORY_CATEGORY_BY_KEY_FAIL, statusCode);
                        return;
                    }

                    Message msg = new Message();
                    msg.what = NOTIFY_FLAG_SEARCH_STORY_CATEGORY_BY_KEY_FAIL;
                    msg.arg1 = 0;
                    if (!CheckNetworkUtil.isNetworkAvailable(mContext)) {
                        msg.obj = "目前没有网络哦";
                    } else {
                        msg.obj = mContext.getResources().getString(R.string.request_timeout);
                    }
                    sendNotifyMessage(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnSearchCategoryByKeyListener(IResourcePoolModule.OnSearchStoryCategoryByKeyListener listener) {
        mOnSearchStoryCategoryByKeyListener = listener;
    }

    /**
     * Requests one page of 30 chapters for the album. On success, the listener gets the raw reply,
     * and the module also replaces its stored chapter list with that page through initParseStory.
     * On a non-100 errCode, a toast with errDesc is shown here in addition to the FAIL flag. The
     * other requests do not show this toast.
     */
    @Override
    public void requestStoryChaptersById(final int storyAlbumId, final int pageNum) {
        try {
            sendNotifyMessage(NOTIFY_FLAG_REQUEST_STORY_CHAPTERS_BY_KEY_START);
            final int PAGE_SIZE = 30;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("albumId", storyAlbumId);
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", PAGE_SIZE);


            AsyncHttpUtil.post("http://gateway.example:8181/web-gateway/rest/story/getStoryByAlbumId", mContext, jsonObject, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                    Log.d(TAG, "success statusCode:" + statusCode + "data:" + new String(bytes));
                    try {
                        JSONObject jsonObject = new JSONObject(new String(bytes));
                        int errCode = jsonObject.getInt("errCode");
                        String errDesc = jsonObject.getString("errDesc");

                        Message msg = new Message();
                        if (errCode == 100) {
                            msg.what = NOTIFY_FLAG_REQUEST_STORY_CHAPTERS_BY_KEY_SUCCESS;
                            msg.arg1 = errCode;
                            msg.obj = jsonObject;
                            sendNotifyMessage(msg);
                            // Runs after SUCCESS is already queued. If pageInfo or datas is
                            // missing, the JSONException lands in the catch below. The listener
                            // has then been told of success while the stored chapter list keeps
                            // its previous contents.
                            initParseStory(jsonObject);
                        } else {
                            msg.what = NOTIFY_FLAG_REQUEST_STORY_CHAPTERS_BY_KEY_FAIL;
                            msg.arg1 = errCode;
                            msg.obj = errDesc;
                            ToastUtils.showCustom(mContext, errDesc, false);
                            sendNotifyMessage(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                    if (retryNo == 2) {
                        sendFailureMessage(0, null, null, null);
                        AsyncHttpUtil.stop();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                    if (statusCode != 0) {
                        sendHttpErrorMessage(NOTIFY_FLAG_REQUEST_STORY_CHAPTERS_BY_KEY_FAIL, statusCode);
                        return;
                    }

                    Message msg = new Message();
                    msg.what = NOTIFY_FLAG_REQUEST_STORY_CHAPTERS_BY_KEY_FAIL;
                    msg.arg1 = 0;
                    if (!CheckNetworkUtil.isNetworkAvailable(mContext)) {
                        msg.obj = "目前没有网络哦";
                    } else {
                        msg.obj = mContext.getResources().getString(R.string.request_timeout);
                    }
                    sendNotifyMessage(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores the chapters from one reply as the module's chapter list. The map only ever holds
     * this page, under its own page number, so the 1..pageNum loop copies just that page. For
     * pageNum 3, i runs 1, 2, 3; entries 1 and 2 are absent, and the result is page 3's chapters.
     * With pageNum 0 or below the loop does not run and an empty list is saved. Earlier pages are
     * not kept across calls.
     */
    private void initParseStory(JSONObject data) throws JSONException {
        PageInfo pageInfo = new PageInfo(data.getJSONObject("pageInfo"));
        ArrayList<StoryChapter> chapters = new ArrayList<>();
        JSONArray dateArray = data.getJSONArray("datas");
        for (int i = 0; i < dateArray.length(); i++) {
            StoryChapter storyChapter = new StoryChapter(dateArray.getJSONObject(i));
            chapters.add(storyChapter);
        }

        HashMap<Integer, ArrayList<StoryChapter>> map = new HashMap<>();
        map.put(pageInfo.getPageNum(), chapters);

        ArrayList<StoryChapter> finalStoryChapters = new ArrayList<>();

        for (int i = 1; i <= pageInfo.getPageNum(); i++) {
            if (map != null && map.get(i) != null) {
                finalStoryChapters.addAll(map.get(i));
            }
        }
        saveStoryChapterList(finalStoryChapters);
    }

    @Override
    public void setOnRequestStoryChaptersByKeyListener(IResourcePoolModule.OnRequestStoryChaptersByKeyListener listener) {
        mOnRequestStoryChaptersByKeyListener = listener;
    }

    /**
     * Asks the server to switch playback to the given music id, passing the stored token. SUCCESS
     * carries no payload and does not touch mMedia. In this class, only the TCP handlers set the
     * current item.
     */
    @Override
    public void musicPlayChange(final int musicItemId) {
        try {
            sendNotifyMessage(NOTIFY_FLAG_MUSIC_PLAYER_CHANGE_START);
            final String token = CynonexSharedPreferences.getString("token", "account");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", musicItemId);
            jsonObject.put("token", token);

            AsyncHttpUtil.post("http://gateway.example:8181/web-gateway/rest/music/changePlay", mContext, jsonObject, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                    Log.d(TAG, "success statusCode:" + statusCode + "data:" + new String(bytes));
                    try {
                        JSONObject jsonObject = new JSONObject(new String(bytes));
                        int errCode = jsonObject.getInt("errCode");
                        String errDesc = jsonObject.getString("errDesc");
                        Message msg = new Message();
                        if (errCode == 100) {
                            msg.what = NOTIFY_FLAG_MUSIC_PLAYER_CHANGE_SUCCESS;
                            msg.arg1 = errCode;
                            sendNotifyMessage(msg);
                        } else {
                            msg.what = NOTIFY_FLAG_MUSIC_PLAYER_CHANGE_FAIL;
                            msg.arg1 = errCode;
                            msg.obj = errDesc;
                            sendNotifyMessage(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                    if (retryNo == 2) {
                        sendFailureMessage(0, null, null, null);
                        AsyncHttpUtil.stop();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                    if (statusCode != 0) {
                        sendHttpErrorMessage(NOTIFY_FLAG_MUSIC_PLAYER_CHANGE_FAIL, statusCode);
                        return;
                    }

                    Message msg = new Message();
                    msg.what = NOTIFY_FLAG_MUSIC_PLAYER_CHANGE_FAIL;
                    msg.arg1 = 0;
                    if (!CheckNetworkUtil.isNetworkAvailable(mContext)) {
                        msg.obj = "目前没有网络哦";
                    } else {
                        msg.obj = mContext.getResources().getString(R.string.request_timeout);
                    }
                    sendNotifyMessage(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnMusicPlayChangeListener(IResourcePoolModule.OnMusicPlayChangeListener listener) {
        mOnMusicPlayChangeListener = listener;
    }

    /**
     * Mirrors musicPlayChange for a story chapter id, reporting through the story play-change
     * flags.
     */
    @Override
    public void storyPlayChange(final int storyItemId) {
        try {
            sendNotifyMessage(NOTIFY_FLAG_STORY_PLAYER_CHANGE_START);
            final String token = CynonexSharedPreferences.getString("token", "account");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", storyItemId);
            jsonObject.put("token", token);

            AsyncHttpUtil.post("http://gateway.example:8181/web-gateway/rest/story/changePlay", mContext, jsonObject, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                    Log.d(TAG, "success statusCode:" + statusCode + "data:" + new String(bytes));
                    try {
                        JSONObject jsonObject = new JSONObject(new String(bytes));
                        int errCode = jsonObject.getInt("errCode");
                        String errDesc = jsonObject.getString("errDesc");
                        Message msg = new Message();
                        if (errCode == 100) {
                            msg.what = NOTIFY_FLAG_STORY_PLAYER_CHANGE_SUCCESS;
                            msg.arg1 = errCode;
                            sendNotifyMessage(msg);
                        } else {
                            msg.what = NOTIFY_FLAG_STORY_PLAYER_CHANGE_FAIL;
                            msg.arg1 = errCode;
                            msg.obj = errDesc;
                            sendNotifyMessage(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                    if (retryNo == 2) {
                        sendFailureMessage(0, null, null, null);
                        AsyncHttpUtil.stop();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                    if (statusCode != 0) {
                        sendHttpErrorMessage(NOTIFY_FLAG_STORY_PLAYER_CHANGE_FAIL, statusCode);
                        return;
                    }

                    Message msg = new Message();
                    msg.what = NOTIFY_FLAG_STORY_PLAYER_CHANGE_FAIL;
                    msg.arg1 = 0;
                    if (!CheckNetworkUtil.isNetworkAvailable(mContext)) {
                        msg.obj = "目前没有网络哦";
                    } else {
                        msg.obj = mContext.getResources().getString(R.string.request_timeout);
                    }
                    sendNotifyMessage(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnStoryPlayChangeListener(IResourcePoolModule.OnStoryPlayChangeListener listener) {
        mOnStoryPlayChangeListener = listener;
    }

    /**
     * Replaces rather than appends, because the list is cleared first. Passing null clears the
     * list and then throws NullPointerException from addAll, leaving it empty.
     */
    @Override
    public void saveMusicList(ArrayList<Music> musicList) {
        mMusicList.clear();
        mMusicList.addAll(musicList);
    }

    /**
     * Returns a new list holding the same Music objects. Reordering or removing entries in the
     * returned list leaves the stored list alone, but changes made to a Music object are shared.
     */
    @Override
    public ArrayList<Music> getMusicList() {
        ArrayList<Music> musicList = new ArrayList<>();
        musicList.addAll(mMusicList);
        return musicList;
    }

    /**
     * Holds whatever was saved last, which is either a caller's list or the page written by
     * initParseStory. Each save replaces the previous contents.
     */
    @Override
    public void saveStoryChapterList(ArrayList<StoryChapter> storyChapters) {
        mStoryChapters.clear();
        mStoryChapters.addAll(storyChapters);
    }

    /**
     * Returns a shallow copy, the same as getMusicList.
     */
    @Override
    public ArrayList<StoryChapter> getStoryChapterList() {
        ArrayList<StoryChapter> storyChapters = new ArrayList<>();
        storyChapters.addAll(mStoryChapters);
        return storyChapters;
    }

    /**
     * Can return null. Callers must check the runtime type before casting, because the value may
     * be a Music, a StoryChapter or a BookInfo.
     */
    @Override
    public Media getCurrentMeida() {
        return mMedia;
    }

    @Override
    public int getProgress() {
        return mProgress;
    }

    @Override
    public int getVolumeValue() {
        return mVolume;
    }

    @Override
    public boolean getMediaPlayerPlayingState() {
        return mIsPlaying;
    }

    /**
     * Acts only when the current item is a Music. For a StoryChapter, a BookInfo or null it just
     * logs; no START, SUCCESS or FAIL is sent, so the replay listener hears nothing. The request
     * body carries every stored field of the current Music together with the stored token.
     */
    @Override
    public void replayMusic() {
        if (mMedia instanceof Music) {
            try {
                Music music = (Music) mMedia;
                sendNotifyMessage(NOTIFY_FLAG_REPLAY_MUSIC_START);
                String token = CynonexSharedPreferences.getString("token", "account");
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("token", token);
                jsonObject.put("musicId", music.getMusicId());
                jsonObject.put("musicUrl", music.getFilePath());
                jsonObject.put("singer", music.getAnnounceName());
                jsonObject.put("title", music.getTitle());
                jsonObject.put("albumTitle", music.getAlbumTitle());
                jsonObject.put("albumId", music.getAlbumId());
                jsonObject.put("duration", music.getDuration());
                jsonObject.put("bitrate", music.getBitrate());
                jsonObject.put("coverUrl", music.getCoverUrl());


                AsyncHttpUtil.post("http://gateway.example:8181/web-gateway/rest/player/resumeMusic", mContext, jsonObject, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                        Log.d(TAG, "success statusCode:" + statusCode + "data:" + new String(bytes));
                        try {
                            JSONObject jsonObject = new JSONObject(new String(bytes));
                            int errCode = jsonObject.getInt("errCode");
                            String errDesc = jsonObject.getString("errDesc");
                            Message msg = new Message();
                            if (errCode == 100) {
                                // SUCCESS leaves arg1 at Message's default of 0 here, whereas the
                                // other requests copy errCode into it.
                                msg.what = NOTIFY_FLAG_REPLAY_MUSIC_SUCCESS;
                                sendNotifyMessage(msg);
                            } else {
                                msg.what = NOTIFY_FLAG_REPLAY_MUSIC_FAIL;
                                msg.arg1 = errCode;
                                msg.obj = errDesc;
                                sendNotifyMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onRetry(int retryNo) {
                        super.onRetry(retryNo);
                        if (retryNo == 2) {
                            sendFailureMessage(0, null, null, null);
                            AsyncHttpUtil.stop();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                        if (statusCode != 0) {
                            sendHttpErrorMessage(NOTIFY_FLAG_REPLAY_MUSIC_FAIL, statusCode);
                            return;
                        }

                        Message msg = new Message();
                        msg.what = NOTIFY_FLAG_REPLAY_MUSIC_FAIL;
                        msg.arg1 = 0;
                        if (!CheckNetworkUtil.isNetworkAvailable(mContext)) {
                            msg.obj = "目前没有网络哦";
                        } else {
                            msg.obj = mContext.getResources().getString(R.string.request_timeout);
                        }
                        sendNotifyMessage(msg);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            Log.d(TAG, "Media is not music");
        }
    }

    @Override
    public void setOnReplayMusicListener(IResourcePoolModule.OnReplayMusicListener listener) {
        mOnReplayMusicListener = listener;
    }

    /**
     * Takes one of two paths. Without a TCP connection, it rebuilds one by stopping the heartbeat,
     * disconnecting and reconnecting, and sends no sync request in that call. With a connection,
     * it sends the sync request on the shared thread pool, so the caller's thread does not perform
     * it. Both paths do nothing when CheckNetworkUtil reports no network.
     */
    @Override
    public void syncMeidaPlayer() {
        if (getConnection() == null) {
            if (CheckNetworkUtil.isNetworkAvailable(mContext)) {
                Log.d(TAG, "tcp reconnect");
                ((CynonexApplication) (mContext)).stopHeartDown();
                ((CynonexApplication) (mContext)).disConnectTCPServer();

                ((CynonexApplication) (mContext)).startConnectTCPServer();

            }
        } else {
            if (CheckNetworkUtil.isNetworkAvailable(mContext))
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        CynonexBookTcpSender.requestSnycMedia();
                    }
                });

        }
    }

    /**
     * Sets the current item from a play-music payload whose code is 100, then tells both views the
     * music changed. Any other code leaves mMedia as it was and shows the payload's desc as a
     * toast. The toast is posted to the notify handler, so it runs on that handler's thread. A
     * payload that fails to parse is only printed, and the old item stays.
     */
    @Override
    public void TCPMusicInfoResponse(byte[] data) {
        try {
            final MusicS2ACMsgProto.PlayMusicMsg playMusicMsg = MusicS2ACMsgProto.PlayMusicMsg.parseFrom(data);
            if (playMusicMsg.getCode() == 100) {
                Music music = new Music();
                String coverUrl = playMusicMsg.getMusicInfoMsg().getCoverUrl();
                // This keeps the cover URL from the first http onward. If http first appears at
                // index 5, the first five characters are dropped. If it is absent, indexOf gives
                // -1, Math.max turns that into 0, and the whole string is kept.
                music.setCoverUrl(coverUrl.substring(Math.max(coverUrl.indexOf("http"), 0), coverUrl.length()));
                music.setMusicId(playMusicMsg.getMusicInfoMsg().getId());
                music.setAnnounceName(playMusicMsg.getMusicInfoMsg().getSinger());
                music.setFilePath(playMusicMsg.getMusicInfoMsg().getUrl());
                Log.d(TAG, "TCPMusicInfoResponse: url " + playMusicMsg.getMusicInfoMsg().getUrl() + " singer " + playMusicMsg.getMusicInfoMsg().getSinger());
                music.setDuration(playMusicMsg.getMusicInfoMsg().getDuration());
                music.setTitle(playMusicMsg.getMusicInfoMsg().getTitle());
                music.setAlbumId(playMusicMsg.getMusicInfoMsg().getId());
                music.setAlbumTitle(playMusicMsg.getMusicInfoMsg().getAlbumTitle());
                music.setSize(playMusicMsg.getMusicInfoMsg().getSize());
                music.setBitrate(playMusicMsg.getMusicInfoMsg().getBitrate());
                music.setCollect(playMusicMsg.getMusicInfoMsg().getCollection());
                mMedia = music;
                sendNotifyMessage(NOTIFY_FLAG_MEDIA_BAR_MUSIC_CHANGE);
                sendNotifyMessage(NOTIFY_FLAG_MEDIA_INFO_PAGE_MUSIC_CHANGE);


            } else {
                getNotifyHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showCustom(mContext, playMusicMsg.getDesc(), false);
                    }
                });

            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /*
     * Music info delivered together with its album info; the cover and album id come from the album.
     */
    public void TCPMusicInfoResponse_804(byte[] data) {
        // Unlike TCPMusicInfoResponse, there is no result code to check. Any payload that parses
        // replaces mMedia and sends both music-change flags.
        try {
            MusicBothMsgProto.MusicAndAlbumInfoMsg msg = MusicBothMsgProto.MusicAndAlbumInfoMsg.parseFrom(data);
            MusicBothMsgProto.MusicInfoMsg musicInfoMsg = msg.getMusicInfoMsg();
            MusicBothMsgProto.MusicAlbumInfoMsg musicAlbumInfoMsg = msg.getMusicAlbumInfoMsg();
            Music music = new Music();
            String coverUrl = musicAlbumInfoMsg.getCoverUrl();
            music.setCoverUrl(coverUrl.substring(Math.max(coverUrl.indexOf("http"), 0), coverUrl.length()));
            music.setMusicId(musicInfoMsg.getId());
            music.setAnnounceName(musicInfoMsg.getSinger());
            music.setFilePath(musicInfoMsg.getUrl());
            Log.d(TAG, "TCPMusicInfoResponse: url " + musicInfoMsg.getUrl() + " singer " + musicInfoMsg.getSinger());
            music.setDuration(musicInfoMsg.getDuration());
            music.setTitle(musicInfoMsg.getTitle());
            music.setAlbumId(musicAlbumInfoMsg.getId());
            music.setAlbumTitle(musicInfoMsg.getAlbumTitle());
            music.setSize(musicInfoMsg.getSize());
            music.setBitrate(musicInfoMsg.getBitrate());
            music.setCollect(musicInfoMsg.getCollection());
            mMedia = music;
            sendNotifyMessage(NOTIFY_FLAG_MEDIA_BAR_MUSIC_CHANGE);
            sendNotifyMessage(NOTIFY_FLAG_MEDIA_INFO_PAGE_MUSIC_CHANGE);

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * The payload is a single integer. It is stored as is and both the bar and the info page are
     * told to refresh. A parse failure leaves the old progress and sends nothing.
     */
    @Override
    public void TCPMediaProgressResponse(byte[] data) {
        try {
            mProgress = BaseBothMsgProto.IntMsg.parseFrom(data).getValue();
            sendNotifyMessage(NOTIFY_FLAG_MEDIA_BAR_PROGRESS_CHANGE);
            sendNotifyMessage(NOTIFY_FLAG_MEDIA_INFO_PAGE_PROGRESS_CHANGE);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like TCPMusicInfoResponse but for a story chapter, and takes the album id from the
     * chapter's own albumId field. Unlike the music handlers, a parse failure clears mMedia and
     * still sends both change flags. Views must therefore cope with getCurrentMeida returning null
     * after a story change.
     */
    @Override
    public void TCPStoryInfoResponse(byte[] data) {
        try {
            final StoryBothMsgProto.PlayStoryMsg playStoryMsg = StoryBothMsgProto.PlayStoryMsg.parseFrom(data);
            if (playStoryMsg.getCode() == 100) {
                StoryBothMsgProto.StoryInfoMsg storyInfoMsg = playStoryMsg.getStoryInfoMsg();
                StoryChapter storyChapter = new StoryChapter();
                storyChapter.setTitle(storyInfoMsg.getTitle());
                storyChapter.setDuration(storyInfoMsg.getDuration());
                String coverUrl = storyInfoMsg.getCoverUrl();
                // The cover is trimmed to the first http the same way as in the music handler.
                storyChapter.setCoverUrl(coverUrl.substring(Math.max(coverUrl.indexOf("http"), 0), coverUrl.length()));
                storyChapter.setAnnoumcerName(storyInfoMsg.getAuthor());
                storyChapter.setFileSize(storyInfoMsg.getSize());
                storyChapter.setId(storyInfoMsg.getId());
                storyChapter.setStoryAlbumId(storyInfoMsg.getAlbumId());
                storyChapter.setOrderNum(storyInfoMsg.getOrderNum());
                storyChapter.setCollect(storyInfoMsg.getCollection());
                mMedia = storyChapter;
                sendNotifyMessage(NOTIFY_FLAG_MEDIA_BAR_STORY_CHAPTER_CHANGE);
                sendNotifyMessage(NOTIFY_FLAG_MEDIA_INFO_PAGE_STORY_CHAPTER_CHANGE);
            } else {
                getNotifyHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showCustom(mContext, playStoryMsg.getDesc(), false);
                    }
                });

            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            // After a bad payload, clearing here makes the views show no item rather than the
            // previous one.
            mMedia = null;
            sendNotifyMessage(NOTIFY_FLAG_MEDIA_BAR_STORY_CHAPTER_CHANGE);
            sendNotifyMessage(NOTIFY_FLAG_MEDIA_INFO_PAGE_STORY_CHAPTER_CHANGE);
        }
    }

    /*
     * Story info delivered together with its album info; the cover comes from the album.
     */
    public void TCPStoryInfoResponse_704(byte[] data) {
        // There is no code check here either. A good payload and a parse failure both send the
        // story-change flags; after a failure, mMedia is null.
        try {
            StoryBothMsgProto.StoryAndAlbumInfoMsg msg = StoryBothMsgProto.StoryAndAlbumInfoMsg.parseFrom(data);
            StoryBothMsgProto.StoryInfoMsg storyInfoMsg = msg.getStoryInfoMsg();
            StoryBothMsgProto.StoryAlbumInfoMsg storyAlbumInfoMsg = msg.getStoryAlbumInfoMsg();
            StoryChapter storyChapter = new StoryChapter();
            storyChapter.setTitle(storyInfoMsg.getTitle());
            storyChapter.setDuration(storyInfoMsg.getDuration());
            String coverUrl = storyAlbumInfoMsg.getCoverUrl();
            storyChapter.setCoverUrl(coverUrl.substring(Math.max(coverUrl.indexOf("http"), 0), coverUrl.length()));
            storyChapter.setAnnoumcerName(storyInfoMsg.getAuthor());
            storyChapter.setFileSize(storyInfoMsg.getSize());
            storyChapter.setId(storyInfoMsg.getId());
            storyChapter.setStoryAlbumId(storyAlbumInfoMsg.getId());
            storyChapter.setOrderNum(storyInfoMsg.getOrderNum());
            storyChapter.setCollect(storyInfoMsg.getCollection());
            mMedia = storyChapter;
            sendNotifyMessage(NOTIFY_FLAG_MEDIA_BAR_STORY_CHAPTER_CHANGE);
            sendNotifyMessage(NOTIFY_FLAG_MEDIA_INFO_PAGE_STORY_CHAPTER_CHANGE);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            mMedia = null;
            sendNotifyMessage(NOTIFY_FLAG_MEDIA_BAR_STORY_CHAPTER_CHANGE);
            sendNotifyMessage(NOTIFY_FLAG_MEDIA_INFO_PAGE_STORY_CHAPTER_CHANGE);
        }
    }


    /**
     * Handles a full player snapshot. Only code 10100100 counts as success. In that case volume,
     * play mode and playing state are all replaced before mMedia, and four flags follow: sync data
     * and playing state, each for both views. Any other code shows desc as a toast and changes
     * nothing.
     */
    public void MediaPlayRespone(byte[] data) {
        try {
            final MediaBothMsgProto.MediaPlay synPlay = MediaBothMsgProto.MediaPlay.parseFrom(data);
            if (synPlay.getCode() == 10100100) {

                mVolume = synPlay.getVolume();
                mPlayMode = synPlay.getPlayMode();
                // A state of 1 sets playing; every other value, including 0, sets not playing.
                if (synPlay.getPlayerState() == 1)
                    mIsPlaying = true;
                else mIsPlaying = false;

                MediaBothMsgProto.Media media = synPlay.getMedia();
                // A media type other than STORY, MUSIC or LESSON leaves mMedia as it was, but the
                // four flags below still fire with the new volume, mode and state.
                switch (media.getMediaType()) {
                    case STORY:
                        StoryChapter storyChapter = new StoryChapter();
                        storyChapter.setCoverUrl(media.getCoverUrl());
                        storyChapter.setId(media.getMediaId());
                        // Only the first entry of the media info list is read, and only when the
                        // list has one. Otherwise orderNum and duration keep the StoryChapter
                        // defaults.
                        if (!media.getMediaInfoListList().isEmpty()) {
                            storyChapter.setOrderNum(media.getMediaInfoList(0).getOrderNum());
                            storyChapter.setDuration(media.getMediaInfoList(0).getDuration());
                        }
                        storyChapter.setAnnoumcerName(media.getAnnouncerName());
                        storyChapter.setTitle(media.getTitle());
                        storyChapter.setStoryAlbumName(media.getAlbumTitle());
                        storyChapter.setStoryAlbumId(media.getAlbumId());
                        storyChapter.setCollect(media.getCollect());
                        mMedia = storyChapter;
                        break;
                    case MUSIC:
                        Music music = new Music();
                        music.setTitle(media.getTitle());
                        music.setMusicId(media.getMediaId());
                        // The same first-entry rule applies here, so an empty list leaves
                        // duration, file path, size and bitrate at the Music defaults.
                        if (!media.getMediaInfoListList().isEmpty()) {
                            music.setDuration(media.getMediaInfoList(0).getDuration());
                            music.setFilePath(media.getMediaInfoList(0).getUrl());
                            music.setSize(media.getMediaInfoList(0).getSize());
                            music.setBitrate(media.getMediaInfoList(0).getSize());
                        }
                        music.setAnnounceName(media.getAnnouncerName());
                        music.setCoverUrl(media.getCoverUrl());
                        music.setCollect(media.getCollect());
                        music.setAlbumId(media.getAlbumId());
                        music.setAlbumTitle(media.getAlbumTitle());
                        Log.d(TAG, "TCPMediaPlayerSync:  singer " + media.getAnnouncerName());
                        mMedia = music;
                        break;
                    // A LESSON item is stored as a BookInfo. This is why mMedia is not always a
                    // Music or StoryChapter and why replayMusic checks the type.
                    case LESSON:
                        BookInfo bookInfo = new BookInfo();
                        bookInfo.setId(media.getMediaId());
                        bookInfo.setName(media.getTitle());
                        bookInfo.setAlbumId(media.getAlbumId());
                        bookInfo.setAlbumName(media.getAlbumTitle());
                        bookInfo.setAuthor(media.getAnnouncerName());
                        bookInfo.setCollect(media.getCollect());
                        bookInfo.setCoverUrl(media.getCoverUrl());
                        bookInfo.setSourceUrl(media.getLyric());

                        mMedia = bookInfo;
                        break;

                }
                // These flags are sent for every successful snapshot, even when mMedia did not
                // change.
                sendNotifyMessage(NOTIFY_FLAG_MEDIA_BAR_SYNC_DATA);
                sendNotifyMessage(NOTIFY_FLAG_MEDIA_INFO_PAGE_DATA);
                sendNotifyMessage(NOTIFY_FLAG_MEIDA_BAR_PLAYING_STATE_CHANGE);
                sendNotifyMessage(NOTIFY_FLAG_MEIDA_INFO_PAGE_PLAYING_STATE_CHANGE);
            } else {
                // The toast is posted to the notify handler's thread, the same as in the other TCP
                // handlers.
                getNotifyHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showCustom(mContext, synPlay.getDesc(), false);
                    }
                });

            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }


    /**
     * Updates only the playing flag from a single integer and notifies both views. Media, volume
     * and progress are untouched.
     */
    @Override
    public void TCPMediaPlayerPlayState(byte[] data) {
        try {
            if (BaseBothMsgProto.IntMsg.parseFrom(data).getValue() == 1)
                mIsPlaying = true;
            else mIsPlaying = false;
            sendNotifyMessage(NOTIFY_FLAG_MEIDA_BAR_PLAYING_STATE_CHANGE);
            sendNotifyMessage(NOTIFY_FLAG_MEIDA_INFO_PAGE_PLAYING_STATE_CHANGE);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the new volume and notifies only the info page, because only its listener has a
     * volume callback.
     */
    @Override
    public void TCPMediaPlayerVolumeChange(byte[] data) {
        try {
            Log.d(TAG, "TCPMediaPlayerVolumeChange");
            mVolume = BaseBothMsgProto.IntMsg.parseFrom(data).getValue();
            sendNotifyMessage(NOTIFY_FLAG_MEIDA_INFO_PAGE_VOLUME_CHANGE);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the play mode from the latest snapshot or sync, or 1 if none has arrived. It is not
     * one of the interface overrides, so calling it needs this concrete type.
     */
    public int getmPlayMode() {
        return mPlayMode;
    }

    /**
     * Play mode is updated from every sync, even when the message carries no media. The music and
     * story blocks are independent. If both are present, the story block runs second, its
     * StoryChapter becomes mMedia, and each block sends its own pair of sync flags, so listeners
     * see two syncs. If neither is present, nothing is notified.
     */
    @Override
    public void TCPMediaPlayerSync(byte[] data) {
        try {
            MachineBothMsgProto.MachineInfoMsg msg = MachineBothMsgProto.MachineInfoMsg.parseFrom(data);

            mPlayMode = msg.getPlayMode();
            if (msg.hasMusicAndAblumInfo()) {

                MusicBothMsgProto.MusicInfoMsg musicInfoMsg = msg.getMusicAndAblumInfo().getMusicInfoMsg();
                MusicBothMsgProto.MusicAlbumInfoMsg musicAlbumInfoMsg = msg.getMusicAndAblumInfo().getMusicAlbumInfoMsg();
                Music music = new Music();
                music.setTitle(musicInfoMsg.getTitle());
                music.setMusicId(musicInfoMsg.getId());
                music.setDuration(musicInfoMsg.getDuration());
                music.setAnnounceName(musicInfoMsg.getSinger());
                music.setFilePath(musicInfoMsg.getUrl());
                // Cover URLs in sync messages are stored as received, without the trim to the
                // first http used by the single-item handlers.
                music.setCoverUrl(musicAlbumInfoMsg.getCoverUrl());
                music.setCollect(musicInfoMsg.getCollection());
                // This field is written only here, so it keeps the album id of the last synced
                // music even after a story becomes the current item.
                mStroyId = musicAlbumInfoMsg.getId();
                music.setAlbumId(mStroyId);
                music.setAlbumTitle(musicInfoMsg.getAlbumTitle());
                music.setSize(musicInfoMsg.getSize());
                music.setBitrate(musicInfoMsg.getBitrate());
                Log.d(TAG, "TCPMediaPlayerSync: url " + musicInfoMsg.getUrl() + " singer " + musicInfoMsg.getSinger());
                mMedia = music;
                mVolume = msg.getVolume();

                // Volume and playing state are only refreshed when a media block is present. No
                // playing-state flag is sent from sync, unlike MediaPlayRespone.
                if (msg.getPlayerState() == 1)
                    mIsPlaying = true;
                else mIsPlaying = false;

                sendNotifyMessage(NOTIFY_FLAG_MEDIA_BAR_SYNC_DATA);
                sendNotifyMessage(NOTIFY_FLAG_MEDIA_INFO_PAGE_DATA);
            }

            if (msg.hasStoryAndAblumInfo()) {
                StoryBothMsgProto.StoryAlbumInfoMsg storyAlbumInfoMsg = msg.getStoryAndAblumInfo().getStoryAlbumInfoMsg();
                StoryBothMsgProto.StoryInfoMsg storyInfoMsg = msg.getStoryAndAblumInfo().getStoryInfoMsg();
                StoryChapter storyChapter = new StoryChapter();
                storyChapter.setCoverUrl(storyAlbumInfoMsg.getCoverUrl());
                Log.d(TAG, "TCPMediaPlayerSync: " + storyInfoMsg.getOrderNum());
                storyChapter.setId(storyInfoMsg.getId());
                storyChapter.setOrderNum(storyInfoMsg.getOrderNum());

                storyChapter.setAnnoumcerName(storyInfoMsg.getAuthor());
                storyChapter.setTitle(storyInfoMsg.getTitle());
                storyChapter.setDuration(storyInfoMsg.getDuration());
                storyChapter.setStoryAlbumName(storyInfoMsg.getAlbumTitle());
                storyChapter.setStoryAlbumId(storyAlbumInfoMsg.getId());
                storyChapter.setCollect(storyInfoMsg.getCollection());
                mMedia = storyChapter;
                // The story block refreshes volume and playing state on its own as well, so a
                // story-only sync still updates them.
                mVolume = msg.getVolume();

                if (msg.getPlayerState() == 1)
                    mIsPlaying = true;
                else mIsPlaying = false;

                sendNotifyMessage(NOTIFY_FLAG_MEDIA_BAR_SYNC_DATA);
                sendNotifyMessage(NOTIFY_FLAG_MEDIA_INFO_PAGE_DATA);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any earlier bar listener. The bar gets sync, music change, story change, progress
     * and playing-state callbacks, but no volume callback.
     */
    @Override
    public void setOnNotifyMeidaPlayerBarListener(IResourcePoolModule.OnNotifyMeidaPlayerBarListener listener) {
        mOnNotifyMeidaPlayerBarListener = listener;
    }

    /**
     * Replaces any earlier info-page listener. It receives every media flag the bar does, plus the
     * volume change.
     */
    @Override
    public void setOnNotifyMeidaInfoPageListener(IResourcePoolModule.OnNotifyMeidaInfoPageListener listener) {
        mOnNotifyMeidaInfoPageListener = listener;
    }
}
