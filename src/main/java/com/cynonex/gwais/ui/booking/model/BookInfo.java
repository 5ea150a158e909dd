/*
 * Carries the display and source fields of one book entry on top of Media. Its boolean flags let
 * the same type stand for different list rows, and all of them default to false, so a freshly
 * built item is a plain entry.
 */
package com.cynonex.gwais.ui.booking.model;

import com.cynonex.control.common.Media;

/**
 * 绘本（课程）信息：可以是一部、一个专辑或一个可播放的章节
 */
public class BookInfo extends Media {

    private int id;
    private String name;
    private int albumId;
    private String albumName;
    private String author;
    private boolean collect;
    private String coverUrl;
    private String sourceUrl;
    /** 是否为搜索历史记录项 */
    private boolean historyKey;
    /** 是否为最近播放 */
    private boolean lastPlay;
    /** 是否为最底层（可直接播放） */
    private boolean lastChild;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Supplies the caption text that CynonexBookItemAdapter puts under each cover in the grid.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    /**
     * The url that the grid adapter passes to ImageUtils.displayNetImage, which loads and caches
     * it on memory and disk.
     */
    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public boolean isHistoryKey() {
        return historyKey;
    }

    public void setHistoryKey(boolean historyKey) {
        this.historyKey = historyKey;
    }

    public boolean isLastPlay() {
        return lastPlay;
    }

    public void setLastPlay(boolean lastPlay) {
        this.lastPlay = lastPlay;
    }

    public boolean isLastChild() {
        return lastChild;
    }

    public void setLastChild(boolean lastChild) {
        this.lastChild = lastChild;
    }
}
