/*
 * Defines the numeric message codes for the TCP connection: short action codes that tag each
 * request sent and each reply or notice received, plus int result codes. Most requests that have a
 * reply get it one value higher, so a handler can pair them by value. In decimal, codes group by
 * range: login and sync 101–208, clock, alert and player 304–606, story 701–746, music 801–852,
 * skill 901–902, English test 1001–1028 and picture book 1101–1162. Story and music codes line up
 * with an offset of 100, e.g. main page 701 and 801.
 */
package com.cynonex.control.client;

public class KeysTCPStateCode {


    public final static int MESSAGE_TYPE = 2;


    /*请求成功*/
    public static final int SUCCESS_COMMON = 1;
    /**
     * Positive results are named as successes and negative ones as failures, so the sign alone
     * separates them; no constant here uses zero.
     */
    public static final int SUCCESS_XXB_NOT_LOGIN = 2;
    public static final int SUCCESS_XXB_NOT_BIND = 3;
    public static final int FAIL_TOKEN_NULL = -1;
    public static final int FAIL_HTTP_INVALIDATE = -2;
    public static final int FAIL_TOKEN_MISTAKE = -3;



    public static final short KEY_STATE_SEND_HEART_PACKAGE = 0x67;
    public static final short KEY_STATE_MACHINE_SYNC_REQUEST = 0xC9;
    public static final short KEY_STATE_MACHINE_SYNC_RESPONSE = 0xCA;
    /**
     * 0x6A is 106, a different value from the heartbeat code 0x67 (103) above, so each needs its
     * own case.
     */
    public static final short KEY_STATE_MISC_HEARTBEAT_S = 0x6A;
    public static final short KEY_STATE_PLAYER_PLAY_PAUSE_S = 0x25A;
    public static final short KEY_STATE_MACHINE_CONNECTED_ID_S = 0xCE;

    //绘本信息
    public static final short REQUEST_BOOK_CATEGORY_LIST = 1141;
    /**
     * Book codes are decimal, not hex, and each reply is its request plus one, for example 1141
     * and 1142.
     */
    public static final short RESPONE_BOOK_CATEGORY_LIST = 1142;


    public static final short REQUEST_BOOK_PLAY = 1101;
    public static final short RESPONE_MEDIA_PLAY = 1102;

    /**
     * 1103 has no reply constant here, and neither does the sync request 1105.
     */
    public static final short REQUEST_BOOK_PLAY_OR_PAUSE = 1103;



	public static final short REQUEST_BOOK_PART_LIST = 1143;
	public static final short RESPONE_BOOK_PART_LIST = 1144;

    public static final short REQUEST_BOOK_HISTORY_RECORD = 1161;
    public static final short RESPONE_BOOK_HISTORY_RECORD = 1162;

	public static final short REQUEST_RECOMMEND_BOOK_LIST = 1123;
	public static final short RESPONE_RECOMMEND_BOOK_LIST = 1124;

	//发送同步书籍信息
	public static final short REQUEST_SNY_BOOK_MEDIA = 1105;

	public static final short REQUEST_BOOK_SECTION_LIST = 1147;
	public static final short RESPONE_BOOK_SECTION_LIST = 1148;

	public static final short REQUEST_SEARCH_MEDIA_LIST = 1149;
	public static final short RESPONE_SEARCH_MEDIA_LIST = 1150;


	/**
	 * 0x25C is 604; the player codes 0x25A, 0x25C and 0x25E are 602, 604 and 606.
	 */
	public static final short KEY_START_PLAYER_CHANGE_VOLUME_S = 0x25C;



    /**
     * 0x68 is 104, next to login 101/102 and heartbeat 103.
     */
    public static final short KEY_STATE_NOTIFY_ACCOUNT_RELOGIN = 0x68;




    public static final short KEY_STATE_LOGIN_REQUEST = 0x65;
    public static final short KEY_STATE_LOGIN_RESPONSE = 0x66;
    public static final short KEY_STATE_MACHINE_CONNECT_SMARYLINK_S = 0xD0;
    /**
     * The clock and alert change notices are 0x130 = 304 and 0x1F8 = 504, with no request code.
     */
    public static final short KEY_STATE_NOTIFY_CLOCK_CHANGE = 0x130;
    public static final short KEY_STATE_NOTIFY_ALERT_CHANGE = 0x1F8;

    // 开始播放监听音乐进度
    public static final short KEY_START_NOTIFY_MEDIA_PROGRESS = 0x25E;



    /**
     * 故事
     */
    public static final short KEY_STATE_GET_MAIN_STORY_PAGE = 0x2BD;
    public static final short KEY_STATE_GET_MAIN_STORY_PAGE_RETURN = 0x2BE;

    public static final short KEY_STATE_PlAY_PEVIOUS_STORY = 0x2BF;

    public static final short KEY_STATE_CHANGE_STORY_704 = 0x2C0;
    /**
     * 0x2C0 = 2×256 + 12×16 = 704, matching the _704 suffix. Both names hold this value, and Java
     * rejects two case labels of equal value, so a switch can use only one of them.
     */
    public static final short KEY_STATE_PlAY_NEXT_STORY_RETURN = 0x2C0;


    public static final short KEY_STATE_CHANGE_STORY = 0x2C2;
    /**
     * Next story is 0x2C1 = 705, yet its reply is 704, one lower, and change story is 706, so the
     * request-plus-one rule does not hold here.
     */
    public static final short KEY_STATE_PlAY_NEXT_STORY = 0x2C1;






    public static final short KEY_STATE_PlAY_STORY_RETURN = 0x2C6;
    /**
     * Play story is 0x2C5 = 709 and its reply is 710, with the reply declared first.
     */
    public static final short KEY_STATE_PlAY_STORY = 0x2C5;


    //获取已收藏的故事（已经收藏的故事）
    public static final short KEY_STATE_GET_STORY_COLLECT_LIST = 0x2CB;
    public static final short KEY_STATE_GET_STORY_COLLECT_LIST_RETURN =0x2CC;

    //获取故事章节列表
    public static final short KEY_STATE_GET_STORY_CHAPTER = 0x2DB;

    public static final short KEY_STATE_GET_STORY_CHAPTER_RETURN = 0x2DC;
    //获取故事推荐列表
    public static final short KEY_STATE_GET_RECOMMEND_STORY_LIST = 0x2E1;
    public static final short KEY_STATE_GET_RECOMMEND_STORY_LIST_RETURN = 0x2E2;

    //获取故事分类列表
    public static final short KEY_STATE_GET_STORY_CLASSIFY_LIST = 0x2E7;
    public static final short KEY_STATE_GET_STORY_CLASSIFY_LIST_RETURN = 0x2E8;

    //获取故事分类故事列表
    public static final short KEY_STATE_GET_STORY_CLASSIFY_PAGE = 0x2E9;
    public static final short KEY_STATE_GET_STORY_CLASSIFY_PAGE_RETURN = 0x2EA;


    /**
     * 音乐
     */
    public static final short KEY_STATE_GET_MAIN_MUSIC_PAGE = 0x321;
    public static final short KEY_STATE_GET_MAIN_MUSIC_PAGE_RETURN = 0x322;

    public static final short KEY_STATE_PlAY_PEVIOUS_MUSIC = 0x323;

    public static final short KEY_STATE_CHANGE_MUSIC_804 = 0x324;
    /**
     * 0x324 = 804, as the _804 suffix says. The same shared-value rule as the story pair applies,
     * and next music (805) replies with 804.
     */
    public static final short KEY_STATE_PlAY_NEXT_MUSIC_RETURN = 0x324;
    public static final short KEY_STATE_CHANGE_MUSIC = 0x326;
    public static final short KEY_STATE_PlAY_NEXT_MUSIC = 0x325;



    public static final short KEY_STATE_PlAY_MUSIC_RETURN = 0x32A;
    public static final short KEY_STATE_PlAY_MUSIC = 0x329;


    public static final short KEY_STATE_GET_COLLECT_MUSIC_RETURN = 0x32C;
    public static final short KEY_STATE_GET_COLLECT_MUSIC = 0x32B;



    //已经收藏的音乐
    public static final short KEY_STATE_GET_MUSIC_COLLECT_LIST = 0x32F;
    public static final short KEY_STATE_GET_MUSIC_COLLECT_LIST_RETURN = 0x330;

    //历史播放音乐
    public static final short KEY_STATE_GET_HISTORY_MUSIC_LIST = 0x335;
    public static final short KEY_STATE_GET_HISTORY_MUSIC_LIST_RETURN = 0x336;

    //推荐音乐
    public static final short KEY_STATE_GET_RECOMMEND_MUSIC_LIST = 0x345;
    public static final short KEY_STATE_GET_RECOMMEND_MUSIC_LIST_RETURN = 0x346;

    //分类
    public static final short KEY_STATE_GET_MUSIC_CLASSIFY_LIST = 0x34B;
    public static final short KEY_STATE_GET_MUSIC_CLASSIFY_LIST_RETURN = 0x34C;
    public static final short KEY_STATE_GET_MUSIC_CLASSIFY_PAGE = 0x34D;
    public static final short KEY_STATE_GET_MUSIC_CLASSIFY_PAGE_RETURN = 0x34E;

    //音乐模式切换
    public static final short KEY_STATE_CHAGE_MODE = 0x353;
    public static final short KEY_STATE_CHAGE_MODE_RETURN = 0x354;


    //取消收藏音乐
    public static final short KEY_STATE_GET_CANCEL_COLLECT_MUSIC = 0x32D;
    public static final short KEY_STATE_GET_CANCEL_COLLECT_MUSIC_RETURN = 0x32E;

    //取消收藏故事
    public static final short KEY_STATE_GET_CANCEL_COLLECT_STORY = 0x2C9;
    public static final short KEY_STATE_GET_CANCEL_COLLECT_STORY_RETURN = 0x2CA;



    public static final short KEY_STATE_GET_COLLECT_STORY = 0x2C7;
    public static final short KEY_STATE_GET_COLLECT_STORY_RETURN = 0x2C8;


    //获取我读过的故事信息
    public static final short KEY_STATE_GET_HISTORY_STORY_LIST = 0x2D1;
    public static final short KEY_STATE_GET_HISTORY_STORY_LIST_RETURN = 0x2D2;


    //英语学习
    public static final short KEY_STATE_GET_ENGLISH_TEST_SYN = 1001;
    public static final short KEY_STATE_GET_ENGLISH_TEST_SYN_RETURN =1002;

    public static final short KEY_STATE_GET_ENGLISH_TEST_LIST = 1011;
    public static final short KEY_STATE_GET_ENGLISH_TEST_LIST_RETURN =1012;

    public static final short KEY_STATE_GET_ENGLISH_TEST_BEGIN = 1021;
    public static final short KEY_STATE_GET_ENGLISH_TEST_BEGIRETRUN = 1022;

    //评分
    public static final short KEY_STATE_GET_ENGLISH_TEST_BEGIN_GRADE_RETURN = 1024;
    /**
     * 1024, 1026 and 1028 are replies with no request constant here.
     */
    public static final short KEY_STATE_GET_ENGLISH_TEST_BEGIN_FINISH_RETURN = 1026;
    public static final short KEY_STATE_GET_ENGLISH_TEST_BEGIN_INTERRUPT_RETURN = 1028;




    /**
     * 技能相应接口
     */
    public static final short KEY_STATE_GET_SKILL_MESSAGE =  901;
    /**
     * Skill codes are 901 and 902 in decimal, between the music range and the English tests.
     */
    public static final short KEY_STATE_GET_SKILL_MESSAGE_RETURN = 902;

}
