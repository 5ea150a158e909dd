/*
 * Carries only the user token, used to request the lover wait list.
 */
package com.cynonex.gwais.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Function: RequestLoverWaitList
 * @Desc: RequestLoverWaitList
 **/
public class RequestLoverWaitList {
    /**
     * Sent under the JSON key token.
     */
    @JSONField(name = "token")
    public String token;
}
