/*
 * Reply carrying the error code and description plus one page of bottle messages.
 */
package com.cynonex.gwais.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Function: ResponseBottleMsgList
 **/
public class ResponseBottleMsgList extends Response {
    /**
     * The paged bottle message list, read from the key datas.
     */
    @JSONField(name = "datas")
    public BottleMsgList msgList;
}
