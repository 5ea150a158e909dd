/*
 * Holds one bottle message as fastjson maps it from JSON: content, creation time, status and type
 * as strings, a numeric magic code, source code, and the IDs and nicknames of both parties.
 * BottleMsgList carries arrays of these under the key messageVo.
 */
package com.cynonex.gwais.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Function: BottleMsg
 **/
public class BottleMsg {
    /**内容*/
    @JSONField(name = "content")
    public String content;
    /**创建时间*/
    @JSONField(name = "createTime")
    public String createTime;
    /**
     * Message record ID; as a primitive int it reads 0 when never set.
     */
    @JSONField(name = "id")
    public int id;
    /**魔法码*/
    @JSONField(name = "magicCode")
    public long magicCode;
    /**消息来源*/
    @JSONField(name = "msgSource")
    public int msgSource;
    /**状态*/
    @JSONField(name = "msgStatus")
    public String msgStatus;
    /**消息类型*/
    @JSONField(name = "msgType")
    public String msgType;
    /**目标Id*/
    @JSONField(name = "recvId")
    public String recID;
    /**目标昵称*/
    @JSONField(name = "recvIdNickName")
    public String recvIdNickName;
    /**源Id*/
    @JSONField(name = "sendId")
    public String sendID;
    /**
     * The Java names recID and sendID differ from their JSON keys recvId and sendId, so code uses
     * the Java names while the payload uses the keys.
     */
    @JSONField(name = "sendNickName")
    public String sendNickName;
}
