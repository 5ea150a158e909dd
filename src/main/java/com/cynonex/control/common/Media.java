package com.cynonex.control.common;

/**
 * 类描述：在线听故事类
 */
public abstract class Media{

}
