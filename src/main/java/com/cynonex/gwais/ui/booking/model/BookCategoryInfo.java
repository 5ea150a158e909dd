/*
 * Plain data holder for a picture-book category: its id, parent id, title, url and the books
 * listed under it, all set and read through accessors.
 */
package com.cynonex.gwais.ui.booking.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 绘本分类信息（id 为 -1 表示全部分类，1 表示学习记录），可带该分类下的绘本列表
 */
public class BookCategoryInfo {

    private int id;
    private int parantId;
    private String title;
    private String url;
    /**
     * Starts as an empty list, so getBookList returns null only after setBookList has been given
     * null.
     */
    private List<BookInfo> bookList = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParantId(int parantId) {
        this.parantId = parantId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<BookInfo> getBookList() {
        return bookList;
    }

    public void setBookList(List<BookInfo> bookList) {
        this.bookList = bookList;
    }
}
