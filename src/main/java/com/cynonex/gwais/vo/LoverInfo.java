package com.cynonex.gwais.vo;

/**
 * @Function: LoverInfo
 * @Desc: LoverInfo
 **/
public class LoverInfo {
    /**昵称*/
    public String nickName;
    /**用户名*/
    public String userName;
}
