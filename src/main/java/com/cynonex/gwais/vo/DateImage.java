/*
 * Image entry with no JSONField annotations, so fastjson uses field names.
 */
package com.cynonex.gwais.vo;

/**
 * @Function: DateImage
 **/
public class DateImage {
    public String createTime;
    public String guideImg;
    public String jumpUrl;
    public String modifyTime;
    public String status;
}
