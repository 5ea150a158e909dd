/*
 * Holds one user's profile and converts it to and from an org.json JSONObject. The JSON
 * constructor copies each key that is present into its field and leaves absent ones at their
 * defaults (null strings, sex 0). toJSON writes the same nine keys back, so an account read from
 * JSON and written again keeps its values. The getters and setters give plain access between those
 * two steps, with no checks on format or range.
 */
package com.cynonex.control.common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：用户对象
 */
public class Account {

    private static final String TAG = "account";
    //用户名 手机号或者邮箱
    private String mUsername = null;
    //密码
    private String mPassword = null;
    //  昵称
    private String mNickName = null;
    //邮箱
    private String mEmail = null;
    //性别
    private int mSex = 0;
    //出生日期
    private String mBirthday = null;
    //   手机号码
    private String mPhone = null;
    //地址
    private String mAddress = null;
    // 兴趣爱好
    private String mHobby = null;

    public Account() {}

    /**
     * Each key is tested with has() before it is read, so a missing key is not an error. All reads
     * share one try block. If a value cannot be converted, for example a non-numeric sex, the
     * exception is printed and the remaining keys are skipped, while fields read before it keep
     * their new values.
     */
    public Account(JSONObject json) {
        try {
            if (json.has("username")) {
                mUsername = json.getString("username");
            }
            if (json.has("password")) {
                mPassword = json.getString("password");
            }
            if (json.has("nickname")) {
                mNickName = json.getString("nickname");
            }
            if (json.has("email")) {
                mEmail = json.getString("email");
            }
            if (json.has("sex")) {
                mSex = json.getInt("sex");
            }
            if (json.has("phone")) {
                mPhone = json.getString("phone");
            }
            if (json.has("address")) {
                mAddress = json.getString("address");
            }
            if (json.has("hobby")) {
                mHobby = json.getString("hobby");
            }
            if (json.has("birthday")) {
                mBirthday = json.getString("birthday");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {

            // Key names here must match those read in the JSON constructor for a round trip to
            // work. In org.json, put with a null value removes the key, so string fields that were
            // never set are absent from the result rather than written as null.
            json.put("password", mPassword);
            json.put("username", mUsername);
            json.put("nickname", mNickName);
            json.put("email", mEmail);
            json.put("sex", mSex);
            json.put("phone", mPhone);
            json.put("address", mAddress);
            json.put("hobby", mHobby);
            json.put("birthday", mBirthday);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;


    }

    public String getUsername() {
        return mUsername;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getNickName() {
        return mNickName;
    }

    public String getEmail() {
        return mEmail;
    }

    public int getSex() {
        return mSex;
    }

    public String getBirthday() {
        return mBirthday;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getHobby() {
        return mHobby;
    }

    public void setUsername(String username) {
        this.mUsername = username;
    }

    public void setPassword(String password) {
        this.mPassword = password;
    }

    public void setNickName(String nickName) {
        this.mNickName = nickName;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }

    public void setSex(int sex) {
        this.mSex = sex;
    }

    public void setBirthday(String birthday) {
        this.mBirthday = birthday;
    }

    public void setPhone(String phone) {
        this.mPhone = phone;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    public void setHobby(String hobby) {
        this.mHobby = hobby;
    }

}
