/*
 * Reply carrying the error code and description plus the currently bound lover.
 */
package com.cynonex.gwais.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Function: ResponseCurrentLover
 * @Desc: ResponseCurrentLover
 **/
public class ResponseCurrentLover extends Response {
    /**
     * The current lover with nickname, read from the key datas.
     */
    @JSONField(name = "datas")
    public CurrentLover lover;
}
