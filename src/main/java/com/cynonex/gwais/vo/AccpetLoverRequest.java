package com.cynonex.gwais.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Function: AccpetLoverRequest
 * @Desc: AccpetLoverRequest 同意爱人邀请
 **/
public class AccpetLoverRequest {
    /**用户令牌*/
    @JSONField(name = "token")
    public String token;
    /**魔法码*/
    @JSONField(name = "magicCode")
    public String magicCode;
}
