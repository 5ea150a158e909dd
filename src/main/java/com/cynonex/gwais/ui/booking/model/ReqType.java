package com.cynonex.gwais.ui.booking.model;

/**
 * 请求数据类型 初始 刷新 加载更多
 */
public enum ReqType {
    /**
     * Tells whether a list load is the first one, a refresh, or a next page.
     */
    INIT, REFRSH, MORE
}
