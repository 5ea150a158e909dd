package com.cynonex.gwais.vo;

/**
 * @Function: ResponseRefuseLover
 * @Desc: ResponseRefuseLover 拒绝爱人
 **/
public class ResponseRefuseLover extends Response {
}
