/*
 * Drives the content tab's search screen on top of MediaJobBase. One test covers music keyword
 * results, the emoji refusal toast, and the search history with its clearing. The other searches
 * stories on the second pager page and opens an album's chapters.
 */
package com.cynonex.gwais.activity;

import com.cynonex.gwais.MediaJobBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MusicStorySearchJobTest extends MediaJobBase
{
    @Test
    public void musicKeywordsFindSongsAreSavedAndClearedAndAnEmojiIsRefused() throws Exception
    {
        openContent();
        phone.perform("click cynonex_resource_pool_search_ed_container");
        assertScreen(SearchActivity.class);
        // Pulling the list down and running the clock for 1500 ms lets the full list of 30 load
        // before any search.
        phone.perform("drag swipe_refresh_widget 0.5,0.2 0.5,0.9");
        phone.run(1500);
        assertEquals(30, items("content"));
        search("小");
        assertEquals(7, items("content"));
        search("没有这首歌");
        assertEquals(0, items("content"));
        search("\uD83D\uDE00");
        assertEquals("搜索内容不能包含表情符号", phone.lastToast());
        phone.perform("back");

        phone.perform("click cynonex_resource_pool_search_ed_container");
        assertEquals(4, items("search_recycler_view"));
        phone.perform("click foot_text");
        assertEquals(0, items("search_recycler_view"));
    }

    @Test
    public void storyKeywordsFindAlbumsWhoseChaptersOpen() throws Exception
    {
        openContent();
        phone.perform("item viewpager 1");
        phone.perform("click cynonex_resource_pool_search_ed_container");
        search("三");
        assertEquals(2, items("content"));
        phone.perform("item content 0");
        assertEquals(3, items("content#1"));
    }

    private void search(String key) throws Exception
    {
        // The keyword is typed and then submitted with the field's IME action; there is no search
        // button to click.
        phone.perform("type cynonex_resource_pool_search_ed " + key);
        phone.perform("ime cynonex_resource_pool_search_ed");
    }
}
