/*
 * Runs book searches on the search screen and checks the result list by its BookInfo items.
 * Tapping a result that has children replaces the list with them on the same screen, and back pops
 * one level, so the test compares each level before and after. A leaf instead opens the player and
 * plays on robot CYX100001. The history shown when the box is opened again stays across screens
 * until its footer clears it.
 */
package com.cynonex.gwais.ui.booking;

import android.widget.AdapterView;

import com.cynonex.gwais.JobTest;
import com.cynonex.gwais.activity.CynonexMusicActivity;
import com.cynonex.gwais.ui.booking.model.BookInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.MediaArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Book search, drilling into its nodes and back, and the search history. */
public class MediaSearchJobTest extends JobTest
{
    @Test
    public void searchDrillsIntoNodesBackRestoresEachLevelAndALeafPlays() throws Exception
    {
        openSearch();
        search("年级");
        // Kept so the last back can be checked against the whole first level.
        List<String> grades = names();
        assertEquals(12, grades.size());
        assertEquals(Arrays.asList("一年级语文", "二年级语文"), grades.subList(0, 2));
        phone.perform("item lv_search 1");
        assertEquals(Arrays.asList("古诗诵读"), names());
        phone.perform("item lv_search 0");
        assertEquals(Arrays.asList("静夜思", "春晓", "咏鹅"), names());
        phone.perform("back");
        assertEquals(Arrays.asList("古诗诵读"), names());
        phone.perform("back");
        assertEquals(grades, names());

        search("春晓");
        // A leaf such as "春晓" is marked isLastChild, and tapping it opens the player, unlike the
        // nodes above it.
        assertTrue(((BookInfo) ((AdapterView<?>) phone.find("lv_search")).getAdapter().getItem(0)).isLastChild());
        phone.perform("item lv_search 0");
        assertScreen(CynonexMusicActivity.class);
        assertEquals(2302, server.area(MediaArea.class).player("CYX100001").current().getMediaId());
        phone.perform("back");
        // The first back leaves the player for the search screen, and the second reaches the main
        // page.
        phone.perform("back");
        assertScreen(com.cynonex.gwais.activity.MainPageActivity.class);
    }

    @Test
    public void searchHistoryKeepsTheKeysNewestFirstAndIsCleared() throws Exception
    {
        openSearch();
        search("语文");
        search("古诗");
        phone.perform("back");
        phone.find("cynonex_resource_pool_search_ed_container").performClick();
        phone.run(1000);
        assertEquals(Arrays.asList("古诗", "语文"), names());
        // Item 1 is the older key "语文". Tapping it runs that search again, so its results, led by
        // a "语文" node, replace the history.
        phone.perform("item lv_search 1");
        assertEquals(Arrays.asList("语文", "一年级语文", "二年级语文"), names().subList(0, 3));
        phone.perform("back");
        phone.find("cynonex_resource_pool_search_ed_container").performClick();
        phone.run(1000);
        phone.perform("click foot_text");
        assertEquals(0, names().size());
        phone.perform("back");
        phone.find("cynonex_resource_pool_search_ed_container").performClick();
        phone.run(1000);
        assertEquals(0, names().size());
    }

    private void openSearch() throws Exception
    {
        logIn(USER, PASSWORD);
        phone.perform("item tab_layout 1");
        phone.perform("item tab_layout#1 2");
        phone.find("cynonex_resource_pool_search_ed_container").performClick();
        phone.run(1000);
        assertScreen(CynonexMediaSearchActivity.class);
    }

    private void search(String key) throws Exception
    {
        phone.perform("type edt_search " + key);
        // Typing fills the box, and the IME action then submits the search.
        phone.perform("ime edt_search");
    }

    private List<String> names()
    {
        AdapterView<?> list = (AdapterView<?>) phone.find("lv_search");
        List<String> names = new ArrayList<>();
        // Rows that are not BookInfo are skipped, so the count can be lower than the adapter's.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
        {
            Object o = list.getAdapter().getItem(i);
            if (o instanceof BookInfo) names.add(((BookInfo) o).getName());
        }
        return names;
    }
}
