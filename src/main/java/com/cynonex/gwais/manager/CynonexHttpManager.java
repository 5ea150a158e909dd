/*
 * Builds fixed endpoint URLs for relationship, bottle-message and player-control calls on one
 * gateway, and exposes one static method per endpoint. Every method hands its context, typed
 * request object and typed response handler to the shared HttpUtils instance as a POST with a JSON
 * content type. Callers get the outcome through the handler, never through a return value. The
 * class holds no mutable state, and no call needs another to have run first. The handler's generic
 * type pairs each request class with the response class its endpoint is expected to yield.
 */
package com.cynonex.gwais.manager;

import android.content.Context;

import com.cynonex.gwais.vo.AccpetLoverRequest;
import com.cynonex.gwais.vo.RequestAdjustVolume;
import com.cynonex.gwais.vo.RequestBottleMsgList;
import com.cynonex.gwais.vo.RequestBottleRelation;
import com.cynonex.gwais.vo.RequestChangeMusicOrStory;
import com.cynonex.gwais.vo.RequestCurrentLover;
import com.cynonex.gwais.vo.RequestLoverMsgList;
import com.cynonex.gwais.vo.RequestLoverWaitList;
import com.cynonex.gwais.vo.RequestPlayOrPause;
import com.cynonex.gwais.vo.RequestRefuseLover;
import com.cynonex.gwais.vo.RequestSendLoverReq;
import com.cynonex.gwais.vo.ResponseAcceptLover;
import com.cynonex.gwais.vo.ResponseAdjustVolume;
import com.cynonex.gwais.vo.ResponseBottleMsgList;
import com.cynonex.gwais.vo.ResponseBottleRelation;
import com.cynonex.gwais.vo.ResponseChangeMusicOrStory;
import com.cynonex.gwais.vo.ResponseCurrentLover;
import com.cynonex.gwais.vo.ResponseLoverMsgList;
import com.cynonex.gwais.vo.ResponseLoverWaitList;
import com.cynonex.gwais.vo.ResponsePlayOrPause;
import com.cynonex.gwais.vo.ResponseRefuseLover;
import com.cynonex.gwais.vo.ResponseSendLoverResp;
import com.cynonex.mobile.net.utils.HttpUtils;
import com.cynonex.mobile.net.utils.ObjectAsynHttpResponseHandler;

public class CynonexHttpManager {

	private static final String TAG = "CynonexHttpManager";

	/**
	 * Every URL below is this base plus a path, so changing the host, port or context root here
	 * moves all calls at once.
	 */
	private static final String BASE_URL = "http://gateway.example:8181/xxb-web-gateway";

	/**
	 * The same content type goes with every call, and it declares the body encoding as UTF-8.
	 */
	private static final String CONTENT_TYPE = "application/json;charset=utf-8";

	/**
	 * Paths are kept apart from the base so each full URL is formed once, by plain concatenation,
	 * when the class initializes.
	 */
	private static final String PATH_SEND_LOVER_REQUEST = "/rest/relationship/request";
	private static final String PATH_ACCEPT_LOVER_REQUEST = "/rest/relationship/accept";
	private static final String PATH_REFUSE_LOVER_REQUEST = "/rest/relationship/refuse";
	private static final String PATH_GET_WAIT_LIST = "/rest/relationship/waitlist";
	private static final String PATH_GET_CURRENT_LOVER = "/rest/relationship/lover";
	private static final String PATH_GET_LOVER_MSG_LIST = "/rest/relationship/msglist";

	private static final String PATH_GET_BOTTLE_MSG_LIST = "/rest/bottle/getMsgPage";
	private static final String PATH_GET_BOTTLE_CURRENT_RELATION = "/rest/bottle/getBottleCurrentRelation";
	private static final String PATH_PLAY_OR_PAUSE ="/rest/player/playOrPause";
	private static final String PATH_CHANGE_VOLUME ="/rest/player/changeVolume";
	private static final String PATH_CHANGE_PLAY ="/rest/music/changePlay";



	/**
	 * Each full URL is a constant made from BASE_URL and one path, so the methods below never
	 * build strings per call.
	 */
	private static final String URL_SEND_LOVER_REQUEST = BASE_URL + PATH_SEND_LOVER_REQUEST;
	private static final String URL_ACCEPT_LOVER_REQUEST = BASE_URL + PATH_ACCEPT_LOVER_REQUEST;
	private static final String URL_REFUSE_LOVER_REQUEST = BASE_URL + PATH_REFUSE_LOVER_REQUEST;
	private static final String URL_GET_WAIT_LOVER_LIST = BASE_URL + PATH_GET_WAIT_LIST;
	private static final String URL_GET_CURRENT_LOVER = BASE_URL + PATH_GET_CURRENT_LOVER;
	private static final String URL_GET_LOVER_MSG_LIST = BASE_URL + PATH_GET_LOVER_MSG_LIST;

	private static final String URL_GET_BOTTLE_MSG_LIST = BASE_URL + PATH_GET_BOTTLE_MSG_LIST;
	private static final String URL_GET_BOTTLE_CURRENT_RELATION = BASE_URL + PATH_GET_BOTTLE_CURRENT_RELATION;

	private static final String URL_PLAY_OR_PAUSE = BASE_URL + PATH_PLAY_OR_PAUSE;

	private static final String URL_CHANGE_VOLUME = BASE_URL + PATH_CHANGE_VOLUME;

	private static final String URL_CHANGE_PLAY = BASE_URL + PATH_CHANGE_PLAY;

	/**
	 * The constructor is private, so the class is never instantiated and all access goes through
	 * its static methods.
	 */
	private CynonexHttpManager() {

	}

	/**
	 * The request object is the POST body, and the handler, typed to ResponseCurrentLover,
	 * receives the outcome; this method itself returns nothing.
	 */
	public static final void requestCurrentLover(Context context, RequestCurrentLover request, ObjectAsynHttpResponseHandler< ResponseCurrentLover> handler) {
		HttpUtils.getInstance().post(context, URL_GET_CURRENT_LOVER, CONTENT_TYPE, request, handler);
	}

	/**
	 * 获取等待列表
	 *
	 * @param request
	 * @param handler
	 */
	public static final void requestLoverWaitList(Context context, RequestLoverWaitList request, ObjectAsynHttpResponseHandler<ResponseLoverWaitList> handler) {

		// This follows the same pattern as every other call here, and only the URL constant and
		// the request and response types differ. Adding an endpoint therefore takes a path
		// constant, a URL constant and one more method shaped like this.
		HttpUtils.getInstance().post(context, URL_GET_WAIT_LOVER_LIST, CONTENT_TYPE, request, handler);

	}

	/**
	 * 拒绝好友请求
	 *
	 * @param request
	 * @param handler
	 */
	public static final void requestRefuseLover(Context context, RequestRefuseLover request, ObjectAsynHttpResponseHandler<ResponseRefuseLover> handler) {

		// Refusing and accepting use separate endpoints, so the action is chosen by the URL rather
		// than by a field in the request.
		HttpUtils.getInstance().post(context, URL_REFUSE_LOVER_REQUEST, CONTENT_TYPE, request, handler);
	}

	/**
	 * 接受好友请求
	 *
	 * @param request
	 * @param handler
	 */
	public static final void requestAcceptLover(Context context, AccpetLoverRequest request, ObjectAsynHttpResponseHandler<ResponseAcceptLover> handler) {

		HttpUtils.getInstance().post(context, URL_ACCEPT_LOVER_REQUEST, CONTENT_TYPE, request, handler);
	}

	/**
	 * 发送好友请求
	 *
	 * @param request
	 * @param handler
	 */
	public static final void requestSendLoverRequest(Context context, RequestSendLoverReq request, ObjectAsynHttpResponseHandler<ResponseSendLoverResp> handler) {
		// Sending a new request has its own path, apart from the accept and refuse paths used to
		// answer one.
		HttpUtils.getInstance().post(context, URL_SEND_LOVER_REQUEST, CONTENT_TYPE, request, handler);
	}

	/**
	 * 获取留言列表
	 *
	 * @param request
	 * @param handler
	 */
	public static final void requestLoverMsgList(Context context, RequestLoverMsgList request, ObjectAsynHttpResponseHandler<ResponseLoverMsgList> handler) {
		// This message list sits under the relationship path group, apart from the bottle message
		// list below.
		HttpUtils.getInstance().post(context, URL_GET_LOVER_MSG_LIST, CONTENT_TYPE, request, handler);

	}

	/**
	 * 获取漂流瓶留言列表
	 *
	 * @param request
	 * @param handler
	 */
	public static final void requestBottleMsgList(Context context, RequestBottleMsgList request, ObjectAsynHttpResponseHandler< ResponseBottleMsgList> handler) {
		HttpUtils.getInstance().post(context, URL_GET_BOTTLE_MSG_LIST, CONTENT_TYPE, request, handler);
	}


	/**
	 * 获取漂流瓶当前关系
	 *
	 * @param request
	 * @param handler
	 */
	public static final void requestCurrentBottleRelation(Context context, RequestBottleRelation request, ObjectAsynHttpResponseHandler<ResponseBottleRelation> handler) {

		// Bottle calls share the bottle path group, but they go through the same POST transport
		// and content type as the relationship calls.
		HttpUtils.getInstance().post(context, URL_GET_BOTTLE_CURRENT_RELATION, CONTENT_TYPE, request, handler);
	}

	/**
	 * 播放暂停
	 * @param request
	 * @param handler
	 */
	public static final void requestPlayOrPause(Context context, RequestPlayOrPause request, ObjectAsynHttpResponseHandler<ResponsePlayOrPause> handler){
		// The player commands go through the same POST transport as the data queries, and the
		// context is passed on to HttpUtils unchanged.
		HttpUtils.getInstance().post(context,URL_PLAY_OR_PAUSE,CONTENT_TYPE,request,handler);
	}
	/**
	 * 调节声音
	 */
	public static final void requestAdjustVolume(Context context, RequestAdjustVolume request, ObjectAsynHttpResponseHandler<ResponseAdjustVolume> handler){
		// The volume endpoint sits under the player path group, next to play and pause.
		HttpUtils.getInstance().post(context,URL_CHANGE_VOLUME,CONTENT_TYPE,request,handler);
	}
	/**
	 * 切歌，切故事
	 */
	public static final void requestChangeMusicOrStory(Context context, RequestChangeMusicOrStory request, ObjectAsynHttpResponseHandler<ResponseChangeMusicOrStory> handler){
		// Switching music and switching stories both go to one endpoint under the music group, so
		// any difference between them can only come from the request object.
		HttpUtils.getInstance().post(context,URL_CHANGE_PLAY,CONTENT_TYPE,request,handler);
	}

}
