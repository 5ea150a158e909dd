package com.cynonex.gwais.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Function: RequestCurrentLover
 * @Desc: RequestCurrentLover 获取当前绑定的爱人
 **/
public class RequestCurrentLover {
    /**用户令牌*/
    @JSONField(name = "token")
    public String token;
}
