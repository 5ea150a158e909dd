package com.cynonex.gwais.event;

/**
 * 关闭主页，返回应用首页
 *
 */
public class HomeClose {

}
