/*
 * Describes the caller's current bottle relation as returned under datas by
 * ResponseBottleRelation, with relation ID, type, status and the related user's nickname.
 */
package com.cynonex.gwais.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Function: CurrentBottleRelation
 * @Desc: CurrentBottleRelation
 **/
public class CurrentBottleRelation {
    @JSONField(name = "createTime")
    public String createTime;
    @JSONField(name = "id")
    public int id;
    /**
     * Maps the all-lowercase key nickname, not nickName.
     */
    @JSONField(name = "nickname")
    public String nickName;

    /**关系Id*/
    @JSONField(name = "relateId")
    public String relateID;
    /**
     * Status stays a raw string here, unlike the integer status in Lover.
     */
    @JSONField(name = "relateStatus")
    public String relateStatus;

    /**关系类型*/
    @JSONField(name = "relateType")
    public int relateType;
    /**用户ID*/
    @JSONField(name = "userId")
    public String userID;
}
