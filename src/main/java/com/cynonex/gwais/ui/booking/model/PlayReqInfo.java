/*
 * Carries the arguments for playback requests. requestBookPlay reads the media list type, media
 * id, media type and refreId. requestBookPalyOrPause reads only the media type and control type.
 * The enum fields stay null until they are set, and a null read by either request makes it throw.
 */
package com.cynonex.gwais.ui.booking.model;

/**
 * 播控请求model
 */

public class PlayReqInfo {

    private MediaType mediaType;
    private int mediaId;
    private MediaListType mediaListType;
    private MediaControlType controlType;
    /**
     * Sent as the request's referId by requestBookPlay; it defaults to 0 when it is not set.
     */
    private int refreId;

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public int getMediaId() {
        return mediaId;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public MediaListType getMediaListType() {
        return mediaListType;
    }

    public void setMediaListType(MediaListType mediaListType) {
        this.mediaListType = mediaListType;
    }

    public MediaControlType getControlType() {
        return controlType;
    }

    public void setControlType(MediaControlType controlType) {
        this.controlType = controlType;
    }

    public int getRefreId() {
        return refreId;
    }

    public void setRefreId(int refreId) {
        this.refreId = refreId;
    }

    @Override
    public String toString() {
        return "PlayReqInfo{" +
                "mediaType=" + mediaType +
                ", mediaId=" + mediaId +
                ", mediaListType=" + mediaListType +
                ", controlType=" + controlType +
                ", refreId=" + refreId +
                '}';
    }
}
