/*
 * Holds string key constants for a category id extra and a title extra.
 */
package com.cynonex.gwais.ui.booking.model;

/**
 * Action+操作 Extra+附加数据
 */
public class BookAction {

    public static final String EXTRA_BOOK_CATEGORY_ID = "extra_book_category_id";
    public static final String EXTRA_TITLE = "extra_title";
}
