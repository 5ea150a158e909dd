/*
 * Covers the collection and play-history screens that the content page opens. The test seeds album
 * 201 as collected, hearts an item, and plays two tracks so they enter the history. It then checks
 * that collected items appear on their tabs, that unhearting one removes it, and that history
 * lists the last track played first.
 */
package com.cynonex.gwais.activity;

import com.cynonex.gwais.MediaJobBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CollectionHistoryJobTest extends MediaJobBase
{
    @Test
    public void heartedItemsAreCollectedUntilUnheartedAndPlayedOnesListNewestFirst() throws Exception
    {
        // Album 201 is collected on the server before the page loads, so it already appears on the
        // collection's second tab.
        media().library(USER).albums.add(201);
        openContent();
        phone.perform("item grid_view_type 0");
        phone.perform("click iv_love");
        assertTrue(phone.find("iv_love").isSelected());
        phone.perform("item recycler 1");
        phone.perform("back");
        // Tracks 1 and 2 of the list are played in that order. The history should therefore hold 2
        // entries with track 2, 小兔子乖乖, on top.
        phone.perform("item recycler 2");
        phone.perform("back");
        phone.perform("back");
        phone.perform("item tab_layout 0");

        phone.perform("click collect");
        assertScreen(CollectionActivity.class);
        assertEquals("小星星", text("tv_name"));
        phone.perform("item viewpager 1");
        assertEquals("三只小猪", text("tv_name#1"));
        phone.perform("item viewpager 0");
        phone.perform("click iv_love");
        // Unhearting on the collection screen removes the item at once, leaving the list empty.
        assertEquals(0, items("recycler"));
        phone.perform("click tv_add_music");
        assertScreen(MusicTypesDetailActivity.class);
        phone.perform("back");
        phone.perform("back");

        phone.perform("click play_record");
        assertScreen(PlayHistoryActivity.class);
        assertEquals(2, items("recycler"));
        assertEquals("小兔子乖乖", text("tv_name"));
    }
}
