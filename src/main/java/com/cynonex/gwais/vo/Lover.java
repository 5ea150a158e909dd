/*
 * Describes one lover relation sent by the server: record ID, creation time, magic code, relation
 * ID, user ID and an integer status meant to be compared with the STATUS_* constants declared
 * below, which run from 10 to 15. CurrentLover extends it with a nickname, and ResponseLover and
 * ResponseLoverWaitList return arrays of it.
 */
package com.cynonex.gwais.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Function: Lover
 * @Desc: Lover 爱人
 **/
public class Lover {
    @JSONField(name = "createTime")
    public String createTime;
    @JSONField(name = "id")
    public int id;
    /**
     * The magic code is a string here, whereas LoverMsg and BottleMsg store it as a long.
     */
    @JSONField(name = "magicCode")
    public String magicCode;
    /**关系Id*/
    @JSONField(name = "relateId")
    public String relationshipID;
    /**关系状态，取值见下方 STATUS_* 常量*/
    @JSONField(name = "relateStatus")
    public int relationshipStatus;
    /**
     * Read from the JSON key userId, while the Java field is userID.
     */
    @JSONField(name = "userId")
    public String userID;

    /** 等待中
     *  Waiting
     */
    public static final int STATUS_WAITING_ACTIVE = 10;

    /**
     *  等待同意
     *  WaitingAgree
     */
    public static final int STATUS_WAITING_PASSIVE = 11;

    /**
     * 爱人
     * Lover
     */
    public static final int STATUS_LOVER = 12;

    /**
     * 陌生人
     * Stranger
     */
    public static final int STATUS_STRANGER = 13;

    /**
     * 拒绝
     * Refuse
     */
    public static final int STATUS_REFUSE = 14;
    /**
     * Binded
     */
    public static final int STATUS_BINDED = 15;
}
