package com.cynonex.gwais.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Function: CurrentLover
 * @Desc: CurrentLover 当前爱人
 **/
public class CurrentLover extends Lover {
    /**
     * Adds only the nickname, from the lowercase "nickname" key, to the fields inherited from
     * Lover.
     */
    @JSONField(name = "nickname")
    public String nickName;
}
