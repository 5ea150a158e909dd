/*
 * Reply carrying the error code and description plus the lover relations on the wait list.
 */
package com.cynonex.gwais.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Function: ResponseLoverWaitList
 * @Desc: ResponseLoverWaitList
 **/
public class ResponseLoverWaitList extends Response {
    /**
     * Waiting relations, read from the key datas as an array.
     */
    @JSONField(name = "datas")
    public Lover[] lovers;
}
