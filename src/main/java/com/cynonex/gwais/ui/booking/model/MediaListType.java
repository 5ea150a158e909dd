/*
 * Lists playback list kinds with integer codes that requestBookPlay converts to the protobuf
 * MediaListType. enumof scans the values and returns null for an unknown code such as 6.
 */
package com.cynonex.gwais.ui.booking.model;

/**
 * 媒体列表类型
 */
public enum MediaListType {
    CURRENT(1), COLLECT(2), HISTORY(3),CLASSIFY(4),RECOMMEND(5);
    private int code;

    MediaListType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static MediaListType enumof(int code) {
        for (MediaListType type : MediaListType.values()) {
            if (type.getCode() == code) {
                return type;
            }
        }
        return null;
    }
}
