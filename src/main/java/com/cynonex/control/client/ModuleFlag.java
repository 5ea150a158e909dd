/*
 * Gives each module kind a distinct int from 1 to 13, with no gaps or repeats. That suits the int
 * that BaseModule.getModuleName returns and lets all of them serve together as switch case labels.
 */
package com.cynonex.control.client;

public class ModuleFlag {

	public static final int ACCOUNT_MODULE_NAME = 1;
	public static final int CLOCK_MODULE_NAME = 2;
	public static final int ALERT_MODULE_NAME = 3;
	public static final int ROBOT_MODULE_NAME = 4;
	public static final int UPDATE_MODULE_NAME = 5;
	public static final int RESOURCE_POOL_MODULE_NAME = 6;
    public static final int SKILL_MODULE_NAME = 7;
    public static final int PARNER_MODULE_NAME = 8;
    //电台
    public static final int RADIO_MODULE_NAME = 9;
    public static final int MUSIC_MODULE_NAME = 10;
    public static final int STORY_MODULE_NAME = 11;
    public static final int EVALUATION_MOUDULE_NAME = 12;
	public static final int BOOK_MOUDULE_NAME = 13;
}
