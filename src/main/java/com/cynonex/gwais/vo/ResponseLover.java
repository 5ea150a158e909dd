/*
 * Reply carrying the error code and description plus an array of lover relations.
 */
package com.cynonex.gwais.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Function: ResponseLover
 * @Desc: ResponseLover
 **/
public class ResponseLover extends Response {
    /**
     * Lover records, each with its status, read from the key datas.
     */
    @JSONField(name = "datas")
    public Lover[] lovers;
}
