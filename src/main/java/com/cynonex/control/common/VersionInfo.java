/*
 * Parses a JSON object describing a software version into fields, copying each key only when it is
 * present; absent keys keep -1, null or false. The force-upgrade flag is the only field with a
 * setter, so every other value is fixed once the constructor returns.
 */
package com.cynonex.control.common;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionInfo {

    private int mSize = -1;
    private String mSoftName = null;
    private String mVersion = null;
    private int mVersionCode = -1;
    private String mDisplayMessage = null;
    private String mUpdateTime = null;
    private String mDownloadURL = null;
    private boolean mForeUpgrade = false;

    /**
     * A key of the wrong type throws JSONException, which is caught once for the whole block, so
     * every later key keeps its default. For example, a non-numeric size leaves all fields at
     * their defaults, because size is read first.
     */
    public VersionInfo(JSONObject obj) {
        try {
            if (obj.has("size"))
                this.mSize = obj.getInt("size");
            if (obj.has("softName"))
                this.mSoftName = obj.getString("softName");
            if (obj.has("version"))
                this.mVersion = obj.getString("version");
            if (obj.has("versionCode"))
                this.mVersionCode = obj.getInt("versionCode");
            if (obj.has("displayMessage"))
                this.mDisplayMessage = obj.getString("displayMessage");
            if (obj.has("updateTime"))
                this.mUpdateTime = obj.getString("updateTime");
            if (obj.has("downloadURL"))
                this.mDownloadURL = obj.getString("downloadURL");
            // A missing forceUpgrade key leaves the flag false, so the default is a non-forced
            // upgrade.
            if (obj.has("forceUpgrade"))
                this.mForeUpgrade = obj.getBoolean("forceUpgrade");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getSize() {
        return mSize;
    }

    public String getSoftName() {
        return mSoftName;
    }

    public String getVersion() {
        return mVersion;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    public String getDisplayMessage() {
        return mDisplayMessage;
    }

    public String getUpdateTime() {
        return mUpdateTime;
    }

    public String getDownloadURL() {
        return mDownloadURL;
    }

    public boolean ismForeUpgrade() {
        return mForeUpgrade;
    }

    public void setmForeUpgrade(boolean mForeUpgrade) {
        this.mForeUpgrade = mForeUpgrade;
    }

}
