/*
 * Asks to switch playback to the resource whose ID is given, along with the user token.
 */
package com.cynonex.gwais.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Function: RequestChangeMusicOrStory
 * @Desc: RequestChangeMusicOrStory 切换音乐或故事
 **/
public class RequestChangeMusicOrStory {
    /**点播资源ID*/
    @JSONField(name = "id")
    public int id;
    /**
     * User token sent with the switch request.
     */
    @JSONField(name = "token")
    public String token;
}
