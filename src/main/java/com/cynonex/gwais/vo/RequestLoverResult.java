package com.cynonex.gwais.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Function: RequestLoverResult
 * @Desc: RequestLoverResult 请求爱人返回信息
 **/
public class RequestLoverResult {
    /**消息*/
    @JSONField(name = "msg")
    public String message;
    /**发送是否成功*/
    @JSONField(name = "result")
    public boolean result;
}
