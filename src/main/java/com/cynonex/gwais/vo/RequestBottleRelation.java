package com.cynonex.gwais.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Function: RequestBottleRelation
 * @Desc: RequestBottleRelation 获取当前关系
 **/
public class RequestBottleRelation {
    /**用户令牌*/
    @JSONField(name = "token")
    public String token;
}
