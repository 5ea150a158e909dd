/*
 * Asks for one page of bottle messages, giving page index, page size and user token; the reply is
 * ResponseBottleMsgList.
 */
package com.cynonex.gwais.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Function: RequestBottleMsgList
 * @Desc: RequestBottleMsgList
 **/
public class RequestBottleMsgList {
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
