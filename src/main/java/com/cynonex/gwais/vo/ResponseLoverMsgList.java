/*
 * Reply carrying the error code and description plus one page of lover messages.
 */
package com.cynonex.gwais.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Function: ResponseLoverMsgList
 * @Desc: ResponseLoverMsgList 爱人留言信息返回
 **/
public class ResponseLoverMsgList extends Response {

    /**
     * The paged lover message list, read from the key datas.
     */
    @JSONField(name = "datas")
    public LoverMsgList msgList;
}
