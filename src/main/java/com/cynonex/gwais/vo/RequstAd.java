package com.cynonex.gwais.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Function: RequstAd
 * @Desc: RequstAd
 **/
public class RequstAd {
    /**用户令牌*/
    @JSONField(name = "token")
    public String token;
}
