package com.cynonex.gwais.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Function: Response
 * @Desc: Response
 **/
public class Response {
    /**错误码*/
    @JSONField(name = "errCode")
    public int code;
    /**错误描述*/
    @JSONField(name = "errDesc")
    public String desc;
}
