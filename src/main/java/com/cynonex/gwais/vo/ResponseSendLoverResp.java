/*
 * Reply to sending a lover invite: the error code and description plus the send result.
 */
package com.cynonex.gwais.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Function: ResponseSendLoverResp
 * @Desc: ResponseSendLoverResp 邀请绑定爱人返回
 **/
public class ResponseSendLoverResp extends Response {
    /**
     * Success flag and message, read from the key datas.
     */
    @JSONField(name = "datas")
    public RequestLoverResult result;
}
