package com.cynonex.gwais.event;

/**
 * * 绑定成功后触发
 *
 */
public class BindEvent {

}
