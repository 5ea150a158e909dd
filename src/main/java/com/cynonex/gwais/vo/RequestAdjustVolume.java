package com.cynonex.gwais.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Function: RequestAdjustVolume
 * @Desc: RequestAdjustVolume 调节音量
 **/
public class RequestAdjustVolume {
    /**调好的音量值*/
    @JSONField(name = "volume")
    public int volume;
    /**
     * User token sent alongside the new volume.
     */
    @JSONField(name = "token")
    public String token;
}
