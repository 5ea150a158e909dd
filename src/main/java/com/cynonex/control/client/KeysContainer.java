/*
 * Holds the client's shared constants: string keys naming request parameters, response fields and
 * extras, int codes identifying screens, and int status codes from the server. Every member is a
 * compile-time constant, so Java copies its value into each class that uses it, and changing one
 * means recompiling those users. Most keys are camelCase field names, but a few hold upper-case,
 * snake_case or dotted values instead.
 */
package com.cynonex.control.client;

public class KeysContainer {
	public static final String KEY_CODE = "code";
	// wifi
	public static final int KEY_CHANGE_WIFI_ACTIVITY = 16;
	/**
	 * The screen codes spread through this class together cover every value from 1 to 30. Values 1
	 * and 2 are each held by two constants, so the next unused screen code is 31.
	 */
	public static final int KEY_CONFIG_WIFI_ACTIVITY = 26;
	public static final String KEY_WIFINAME = "wifiName";
	public static final String KEY_WIFIPASS = "wifiPass";
	public static final String KEY_SAVE_SSID_PWD = "saveSSIDPWD";
	// 闹钟
	public static final int KEY_CLOCK_ACTIVITY = 5;
	public static final String KEY_STYLE = "style";
	public static final String KEY_ALARMID = "alarmId";
	public static final String KEY_REMIND_ID = "remindId";
	public static final String KEY_REMIND_IDS = "remindIds";
	public static final String KEY_REMIND_TIME = "remindTime";
	public static final String KEY_ACTION = "action";
	public static final String KEY_ALARM_FLAG = "alarmFlag";
	public static final String KEY_MONTH = "month";
	public static final String KEY_HOUR = "hour";
	public static final String KEY_MINUTE = "minute";
	public static final String KEY_REPEATINTERVAL = "repeatInterval";
	/**
	 * The constant is named KEY_ENALBE, but the field it names is "enabled", so search by the
	 * value when matching server data.
	 */
	public static final String KEY_ENALBE = "enabled";
	public static final String KEY_CYCLE_INDEX = "cycleIndex";
	// 天气
	public static final String KEY_CHECK_POSITION = "checkposition";
	public static final String KEY_ADDRESS = "address";

	// more setting
	public static final int KEY_USER_AGREEMENT_ACTIVITY = 14;
	public static final int KEY_SUGGEST_ACTIVITY = 11;
	// 消息
	public static final String KEY_MSG = "msg";
    public static final String KEY_MSG_STATUS = "msgStatus";
	public static final String KEY_MSG_TYPE = "msgType";
	public static final String KEY_TITLE = "title";
	public static final String KEY_CONTENT = "content";
	public static final String KEY_SOURCE = "source";
	public static final String KEY_DATAS = "datas";
	public static final String KEY_TYPE = "type";
	public static final String KEY_ORDER_NUM = "orderNum";
	public static final String KEY_IS_FIRST = "isfirst";
	public static final String KEY_MSG_MAGIC_CODE = "magicCode";

	/**
	 * Unlike the camelCase keys around them, these two hold upper-case token values rather than
	 * field names.
	 */
	public static final String KEY_TIME_ASC = "TIME_ASC";
	public static final String KEY_TIME_DESC = "TIME_DESC";

	public static final String KEY_HAS_NEXT = "hasNext";
	public static final String KEY_HAS_PREVIOUS = "hasPrevious";

	/**
	 * Its value is snake_case, unlike the camelCase keys elsewhere, so it matches only a field
	 * spelled with underscores.
	 */
	public static final String KEY_HAS_OUTER_SPACE_CONTENT = "has_outer_space_content";
	// 技能页面
	public static final int KEY_SKILL_ACTIVITY = 17;
	public static final String KEY_SKILL = "skill";
	public static final String KEY_RESULT = "result";
	public static final String KEY_ACCOUNTID = "accountId";

	// 新增和修改页面
	public static final int KEY_ALERT_ADD_ACTIVITY = 29;
	public static final int KEY_ALERT_UPDATE_ACTIVITY = 30;

	/**
	 * args等统一前缀关键字
	 */
	public static final String KEY_SIZE = "size";
	/**
	 * Paging uses two unrelated sets of names: pageNum, maxPageNum and size here, and pageSize and
	 * pageIndex further down. Since they are different strings, data written under one set is
	 * never found under the other.
	 */
	public static final String KEY_PAGE_NUM = "pageNum";

	public static final String KEY_MAX_PAGE_NUM= "maxPageNum";

	/**
	 * baseUrl
	 *
	 */
	public static final String KEY_BASE_URL ="http://app-gateway.example:8181/web-gateway";

	/**
	 * 私仓url
	 */
	public static final String KEY_UPLOAD_BASE_URL ="http://files.example/";

	/**
	 * 音频比特率
	 *
	 */
	public static final String KEY_BIT_RATE ="bitrate";

	/**
	 * Error details are read under errCode and errDesc, which are separate from the int status
	 * codes near the end of the class.
	 */
	public static final String KEY_ERRNO_CODE = "errCode";
	public static final String KEY_ERRNO_DESC = "errDesc";

	/**
	 * windows
	 */
	// 默认页
	public static final int KEY_MAIN_ACTIVITY = 8;
	// 初始页
	public static final int KEY_INIT_ACTIVITY = 1;
	// 机器人设置页
	public static final int KEY_ROBOTSETTING_ACTIVITY = 10;
	// 个人中心页
	public static final int KEY_PERSONAL_CENTER_ACTIVITY = 9;
	// 闪屏页1
	public static final int KEY_ENTER_INIT = 2;
	// 闪屏页2
	public static final int KEY_ENTER_LOGIN = 1;
	// 创建机器人页
	public static final int KEY_CREATEPET_ACTIVITY = 6;
	// 更改机器人昵称
	public static final int KEY_UPDATEROBOTNAME_ACTIVITY = 13;
	// 绑定机器人页
	public static final int KEY_BIND_ROBOT_ACTIVITY = 3;
	// launcher页
	public static final int KEY_LAUNCHER_ACTIVITY = 7;
	// 修改密码页
	public static final int KEY_CHANGEPASSWORD_ACTIVITY = 4;
	// 修改用户资料页
	public static final int KEY_UPDATEINFO_ACTIVITY = 12;
	// 机器人信息页
	public static final int KEY_ROBOT_INFO_ACTIVITY = 15;
	// 更新界面
	public static final String KEY_DOWNLOAD_URL = "downloadURL";
	public static final String KEY_FILE_PATH = "filePath";
	public static final String KEY_FORCE_UPGRADE = "forceUpgrade";
	public static final String KEY_VERSION_CODE = "versionCode";
	/**
	 * Holds a dotted, package-style name as its value rather than a field key, although it sits
	 * with the update keys.
	 */
	public static final String KEY_UPDATE_PROJECT_NAME = "com.cynonex.xxb.mobile.android";
	public static final String KEY_FILE_SIZE = "fileSize";

	public static final String KEY_VERSION = "version";

	public static final int KEY_ALERT_LIST_ACTIVITY = 28;

	/**
	 * Shares the value 2 with KEY_ENTER_INIT, as KEY_ENTER_LOGIN shares 1 with KEY_INIT_ACTIVITY.
	 * Java forbids repeated case labels, so a switch on screen codes can name only one constant of
	 * each pair.
	 */
	public static final int KEY_ALERT_CALENDER_ACTIVITY = 2;

	public static final int KEY_ACCOUNT_SETTING_ACTIVITY = 18;
	public static final int KEY_AP_SETTING_ACTIVITY = 19;
	// 伙伴信息
	public static final int KEY_PARNER_INFO_ACTIVITY = 20;
	// 推荐页
	public static final int KEY_RECOMMEND_ACTIVITY = 22;
	// 主人绑定页
	public static final int KEY_OWNER_SETTING_ACTIVITY = 23;
	// 伙伴管理页
	public static final int KEY_PARNER_PET_ACTIVITY = 21;
	// 登陆注册页
	public static final int KEY_LOGIN_ACTIVITY = 24;
	// 注册页
	public static final int KEY_REGISTER_ACTIVITY = 25;
	// 忘记密码页
	public static final int KEY_FORGET_PASSWORD_ACTIVITY = 27;
	// request参数
	public static final String KEY_USERID = "userId";
	public static final String KEY_ROBOTNAME = "robotName";
	public static final String KEY_SOFTNAME = "softName";
	public static final String KEY_NICKNAME = "nickname";
	public static final String KEY_USERNAME = "username";
	public static final String KEY_PASSWORD = "password";
	public static final String KEY_TARGET_EMAIL = "targetEmail";
	public static final String KEY_TARGET_USER = "targetUser";
	// register和忘记密码共用key KEY_PASSWORD
	public static final String KEY_REGISTER = "REGISTER";
	/**
	 * Like KEY_REGISTER, this holds an upper-case value rather than a camelCase field key.
	 */
	public static final String KEY_FORGOT_PASSWORD = "FORGOT_PASSWORD";

	public static final String KEY_AP_NAME = "ap";
	public static final String KEY_EMAIL = "email";
	public static final String KEY_PHONE = "phone";
	public static final String KEY_CAPTCHA = "captcha";
	public static final String KEY_OLD_PASSWORD = "oldPassword";
	public static final String KEY_NEW_PASSWORD = "newPassword";
	public static final String KEY_ROBOT_ID = "robotId";
	public static final String KEY_DURATION = "duration";
	public static final String KEY_SEX = "sex";
	public static final String KEY_BIRTHDAY = "birthday";
	public static final String KEY_GUIDE = "guide";
	public static final String KEY_SSID = "ssid";
	// 全局
	public static final String KEY_TOKEN = "token";
	public static final String KEY_APPID = "appId";
	/**
	 * "Authorization" is the standard HTTP request header name, so this key matches a header
	 * rather than a body field.
	 */
	public static final String KEY_AUTHORIZATION = "Authorization";
	// response参数
	public static final String KEY_COLOR = "color";
	public static final String KEY_MODIFY_TIME = "modifyTime";
	/**
	 * This is distinct from KEY_ROBOT_ID: "robotIdentifier" and "robotId" are separate fields, so
	 * reading one never yields the other.
	 */
	public static final String KEY_ROBOT_IDENTIFIER = "robotIdentifier";
	public static final String KEY_ID = "id";
	public static final String KEY_ICON = "icon";
	public static final String KEY_LEVEL = "level";
	public static final String KEY_CUR_EXPERIENCE = "curExperience";
	public static final String KEY_MAX_EXPERIENCE = "maxExperience";
	public static final String KEY_HOBBY = "hobby";
	public static final String KEY_HONOR_NAME = "honorName";

	public static final String KEY_DATES = "dates";

	// 版本更新提示消息
	public static final String KEY_UPDATE_TIME = "updateTime";

	// 公用
	public static final String KEY_SORT = "sort";
	public static final String KEY_SKILL_STATUS = "skillStatus";
	public static final String KEY_SKILL_NAME = "skillName";
	public static final String KEY_SKILL_STATUS_STR = "skillStatusStr";

	public static final String KEY_COVER_URL = "coverUrl";
    public static final String KEY_SKILL_ICON = "skillIcon";
    public static final String KEY_SKILL_ID = "skillId";
    public static final String KEY_SKILL_ORDER = "skillOrder";
    public static final String KEY_SKILL_LIST = "skillList";
    public static final String KEY_SKILL_DESC = "skillDesc";
	public static final String KEY_PAGE_SIZE = "pageSize";
	public static final String KEY_PAGE_INDEX = "pageIndex";

	/**
	 * The name and value differ: the value is "albumTitle", just as KEY_ALBUN_INFO holds
	 * "albumInfo".
	 */
	public static final String KEY_ALBUM_TILTE = "albumTitle";
	public static final String KEY_ALBUM_TAGS = "albumTags";
	public static final String KEY_ANNOUNCER_NAME = "announcerName";
	public static final String KEY_PAGE_INFO = "pageInfo";
	/**
	 * This is an int status code placed among the string keys; 100 is the plain success value, and
	 * the other status codes further down run from 101 to 802.
	 */
	public static final int KEY_NET_STATE_CODE_SUCCESS = 100;
	public static final String KEY_TOTAL_COUNT = "totalCount";
	public static final String KEY_ALBUN_INFO = "albumInfo";
	public static final String KEY_ALBUM_ID = "albumId";
	public static final String KEY_PRE_NAME_ACCOUNT = "account";
	public static final String KEY_PRE_NAME_ROBOT = "robot";

	public static final String KEY_DISPLAY_MESSAGE = "displayMessage";
	public static final String KEY_SEARCH_KEY = "searchKey";

	/**
	 * 闹钟 最大创建页面
	 */
	public static final int KEY_NET_STATE_CODE_CREATE_CLOCKS_MORE_THAN_MAX = 231;
	/**
	 * Status codes from 201 to 243 are each named after a different failure, with 231 and 232
	 * concerning clocks. No status value repeats, so all of them can share one switch.
	 */
	public static final int KEY_NET_STATE_CODE_NO_PARAMS = 201;
	public static final int KEY_NET_STATE_CODE_BAD_PHONENUM = 206;
	public static final int KEY_NET_STATE_CODE_PHONENUM_REGISTERED = 207;
	public static final int KEY_NET_STATE_CODE_NOT_BIND_ROBOT = 243;
	public static final int KEY_NET_STATE_CODE_USERNAME_PASSWORD_MISTAKE = 210;
	public static final int KEY_NET_STATE_CODE_CAPTCHE_MISTAKE = 211;
	 public static final int KEY_NET_STATE_CODE_TOKEN_MISTAKE = 212;

	/**
	 * 请求验证码时间不能少于30秒
	 */
	public static final int KEY_NET_STATE_CODE_REQUEST_CAPTRUE_NOT_BE_SHORTER_THAN_30 = 219;
	/**
	 * 101 pairs with 100: both name a success, and 101 adds that the robot is offline. Likewise
	 * 802 is a successful TCP login with the robot offline, while 801 is a failed one.
	 */
	public static final int KEY_NET_STATE_CODE_SUCCESS_BUT_ROBOT_NOT_ONLINE = 101;
	public static final int KEY_NET_STATE_CODE_TCP_LOGIN_FAIL = 801;
	public static final int KEY_NET_STATE_CODE_CLOCK_NOT_EXIST = 232;
	public static final int KEY_NET_STATE_CODE_TCP_LOGIN_SUCCESS_BUT_ROBOT_NOT_ONLINE = 802;
	public static final int KEY_NET_STATE_CODE_THAT_ROBOT_EXIST_MASTER = 216;

	// 播放的歌曲url
	public static final String KEY_MUSIC_RUL = "musicUrl";
	public static final String KEY_MUSIC_ID = "musicId";
	public static final String KEY_SINGER = "singer";

	public static final String KEY_CATEGORY = "category";
	public static final String KEY_HOT = "hot";

	public static final String KEY_CREATE_TIME = "createTime";
	public static final String KEY_TYPE_NAME = "typeName";
	/**
	 * The value drops the "is" of the constant name and is just "collect", whereas KEY_IS_ACTIVE
	 * keeps it as "isActive".
	 */
	public static final String KEY_IS_COLLECT = "collect";
	public static final String KEY_RECVID = "recvId";
	public static final String KEY_SEND_NICK_NAME = "sendNickName";
	public static final String KEY_RECVID_NICK_NAME = "recvIdNickName";
    public static final String KEY_IS_ACTIVE = "isActive";

	public static final String KEY_STORY_ALBUM_ID = "storyAlbumId";
	public static final String KEY_STORY_COUNT = "storyCount";
	public static final String KEY_STORY_ALBUM_NAME = "storyAlbumName";

	public static final String KEY_VOLUME = "volume";
	/**
	 * The constant name and its value "talkSpeed" are spelled differently, and data is stored
	 * under the value.
	 */
	public static final String KEY_TLAK_SPEED = "talkSpeed";

	// 专辑详情页面 key
	public static final String KEY_PLAY_COUNT = "playCount";
}
