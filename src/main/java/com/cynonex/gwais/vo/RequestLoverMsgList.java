/*
 * Asks for one page of lover messages for a magic code, which is a string here, with page index,
 * page size and user token.
 */
package com.cynonex.gwais.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Function: RequestLoverMsgList
 * @Desc: RequestLoverMsgList
 **/
public class RequestLoverMsgList {
    /**魔法码*/
    @JSONField(name = "magicCode")
    public String magicCode;
    /**页码*/
    @JSONField(name = "pageIndex")
    public int pageIndex;
    /**每页记录数*/
    @JSONField(name = "pageSize")
    public int pageSize;
    /**
     * User token sent with the page request.
     */
    @JSONField(name = "token")
    public String token;
}
