package com.cynonex.gwais.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Function: RequestPlayOrPause
 * @Desc: RequestPlayOrPause 播放或暂停
 **/
public class RequestPlayOrPause {
    /**是否播放*/
    @JSONField(name = "canPlay")
    public boolean canPlay;
    /**
     * User token sent with the play or pause flag.
     */
    @JSONField(name = "token")
    public String token;
}
