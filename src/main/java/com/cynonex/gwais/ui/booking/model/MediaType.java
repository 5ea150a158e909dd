/*
 * Enumerates media kinds with numeric codes and maps a code back to its constant through enumof.
 */
package com.cynonex.gwais.ui.booking.model;

/**
 * 媒体类型
 */
public enum MediaType {
    /**
     * The code is mapped through MediaBothMsgProto.MediaType.valueOf, so it equals the proto's
     * LESSON number.
     */
    BOOK(3);
    private int code;

    MediaType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns null for an unknown code.
     */
    public static MediaType enumof(int code) {
        // Does a linear scan over values(); for example, enumof(3) yields BOOK, and any other code
        // falls through to null, so callers must check for it.
        for (MediaType type : MediaType.values()) {
            if (type.getCode() == code) {
                return type;
            }
        }
        return null;
    }
}
