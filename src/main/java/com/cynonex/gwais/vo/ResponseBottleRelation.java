/*
 * Reply carrying the error code and description plus the caller's current bottle relation.
 */
package com.cynonex.gwais.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Function: ResponseBottleRelation
 **/
public class ResponseBottleRelation extends Response {
    /**
     * The current bottle relation, read from the key datas.
     */
    @JSONField(name = "datas")
    public CurrentBottleRelation bottleRelation;
}
