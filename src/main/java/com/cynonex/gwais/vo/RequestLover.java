package com.cynonex.gwais.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Function: RequestLover
 * @Desc: RequestLover
 **/
public class RequestLover {
    /**用户令牌*/
    @JSONField(name = "token")
    public String token;
}
