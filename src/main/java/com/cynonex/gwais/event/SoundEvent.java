package com.cynonex.gwais.event;

/**
 * * 对声音播放结果的事件
 *
 */
public class SoundEvent {
}
