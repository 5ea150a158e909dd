/*
 * Holds one page of lover messages plus the paging state from the server: current page, page size,
 * maximum page, total count and previous or next flags. ResponseLoverMsgList wraps it under the
 * key datas.
 */
package com.cynonex.gwais.vo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Function: LoverMsgList
 * @Desc: LoverMsgList 爱人留言信息列表
 **/
public class LoverMsgList {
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
    public LoverMsg[] msgList;
    /**当前页*/
    @JSONField(name = "pageNum")
    public int pageNum;
    /**每页留言数*/
    @JSONField(name = "pageSize")
    public int pageSize;
    /**总留言数*/
    @JSONField(name = "totalCount")
    public int totalCount;

    /**
     * Serializes the whole object with fastjson, so the output uses the JSON keys, such as
     * messageVo for msgList.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
