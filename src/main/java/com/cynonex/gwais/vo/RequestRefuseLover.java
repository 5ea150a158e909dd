package com.cynonex.gwais.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Function: RequestRefuseLover
 * @Desc: RequestRefuseLover 拒绝爱人结盟
 **/
public class RequestRefuseLover {
    /**魔法码*/
    @JSONField(name = "magicCode")
    public String magicCode;
    /**用户令牌*/
    @JSONField(name = "token")
    public String token;
}
