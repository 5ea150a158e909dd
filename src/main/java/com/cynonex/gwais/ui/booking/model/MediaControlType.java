/*
 * Maps each playback control action to the integer code that requestBookPalyOrPause converts to
 * the protobuf MediaControlType. enumof returns null for a code with no match.
 */
package com.cynonex.gwais.ui.booking.model;

/**
 * 媒体播控类型
 */
public enum MediaControlType {
    PAUSE(1), RESUME(2), PREVIOUS(3), NEXT(4);
    private int code;

    MediaControlType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static MediaControlType enumof(int code) {
        for (MediaControlType type : MediaControlType.values()) {
            if (code == type.getCode()) {
                return type;
            }
        }
        return null;
    }
}
