package com.cynonex.gwais.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Function: RequestSendLoverReq
 * @Desc: RequestSendLoverReq 邀请绑定爱人 主动
 **/
public class RequestSendLoverReq {
    /**用户令牌*/
    @JSONField(name = "token")
    public String token;
    /**
     * Id of the user being invited, sent under the "userId" key.
     */
    @JSONField(name = "userId")
    public String userID;
}
