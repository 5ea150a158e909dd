package com.cynonex.gwais.event;

/**
 * * 联网失败后触发的，一般情况是由于各种原因的联网失败
 *
 */
public class ErrorEvent {

}
