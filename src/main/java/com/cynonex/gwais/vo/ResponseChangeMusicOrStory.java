package com.cynonex.gwais.vo;

/**
 * @Function: ResponseChangeMusicOrStory
 * @Desc: ResponseChangeMusicOrStory 切换音乐或故事
 **/
public class ResponseChangeMusicOrStory extends Response {
}
