package com.cynonex.gwais.vo;

/**
 * @Function: ResponsePlayOrPause
 * @Desc: ResponsePlayOrPause 播放或暂停
 **/
public class ResponsePlayOrPause extends Response {
}
