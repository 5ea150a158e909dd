package com.cynonex.gwais.vo;

/**
 * @Function: ResponseAdjustVolume
 * @Desc: ResponseAdjustVolume 调节音量
 **/
public class ResponseAdjustVolume extends Response {
}
