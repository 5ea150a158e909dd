package com.cynonex.gwais.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Function: BottleMsgList
 * @Desc: BottleMsgList
 **/
public class BottleMsgList {
    /**是否有下一页*/
    @JSONField(name = "hasNext")
    public boolean hasNext;
    /**是否有上一页*/
    @JSONField(name = "hasPrevious")
    public boolean hasPrevious;
    /**最大页数*/
    @JSONField(name = "maxPageNum")
    public int maxPageNum;
    /**留言列表*/
    @JSONField(name = "messageVo")
    public BottleMsg[] msgList;
    /**当前页*/
    @JSONField(name = "pageNum")
    public int pageNum;
    /**每页留言数*/
    @JSONField(name = "pageSize")
    public int pageSize;
    /**总留言数*/
    @JSONField(name = "totalCount")
    public int totalCount;
}
