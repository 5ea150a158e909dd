/*
 * Holds one lover message as fastjson maps it from JSON, with the same fields as BottleMsg apart
 * from msgSource. LoverMsgList carries arrays of these under the key messageVo.
 */
package com.cynonex.gwais.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Function: LoverMsg
 * @Desc: LoverMsg 爱人留言信息
 **/
public class LoverMsg {
    /**内容*/
    @JSONField(name = "content")
    public String content;
    /**创建时间*/
    @JSONField(name = "createTime")
    public String createTime;
    /**
     * Message record ID; a primitive int, so it is 0 when never set.
     */
    @JSONField(name = "id")
    public int id;

    /**魔法码*/
    @JSONField(name = "magicCode")
    public long magicCode;
    /**状态*/
    @JSONField(name = "msgStatus")
    public String msgStatus;
    /**消息类型*/
    @JSONField(name = "msgType")
    public String msgType;
    /**目标Id*/
    @JSONField(name = "recvId")
    public String recvID;
    /**目标昵称*/
    @JSONField(name = "recvIdNickName")
    public String recvIdNickName;
    /**源ID*/
    @JSONField(name = "sendId")
    public String sendID;
    /**源昵称*/
    @JSONField(name = "sendNickName")
    public String sendNickName;
}
