/*
 * Reply to accepting a lover invite: the error code and description plus the lover's info.
 */
package com.cynonex.gwais.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Function: ResponseAcceptLover
 * @Desc: ResponseAcceptLover 同意爱人邀请返回
 **/
public class ResponseAcceptLover extends Response {
    /**
     * Lover nickname and user name, read from the key datas.
     */
    @JSONField(name = "datas")
    public LoverInfo loverInfo;
}
