/*
 * Drives the books area through the phone and checks both the screens and the server's areas:
 * MediaArea's player for robot CYX100001 and BookArea's study record for USER. Each test starts in
 * openBooks, which logs in and picks the books tab. The helpers read adapter items directly, so
 * lists are checked by their data, not by their drawn rows.
 */
package com.cynonex.gwais.ui.booking;

import android.widget.AdapterView;

import com.cynonex.control.protoc.MediaBothMsgProto.MediaType;
import com.cynonex.gwais.JobTest;
import com.cynonex.gwais.activity.CynonexMusicActivity;
import com.cynonex.gwais.activity.MainPageActivity;
import com.cynonex.gwais.activity.RecommendPlayListActivity;
import com.cynonex.gwais.activity.StoryTypesDetailActivity;
import com.cynonex.gwais.ui.booking.model.BookCategoryInfo;
import com.cynonex.gwais.ui.booking.model.BookInfo;
import com.cynonex.gwais.widght.PullToRefreshLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.BookArea;
import standin.MediaArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The books page, its drill-down to a chapter, the chapter played and controlled on the robot, the mini bars. */
public class BookJobTest extends JobTest
{
    @Test
    public void booksPageShowsStudyRecordAllCategoriesAndRecommendedSections() throws Exception
    {
        openBooks();
        assertEquals(Arrays.asList("口耳目"), names("gv_record"));
        assertEquals(Arrays.asList("语文", "英语"), names("gv_all_ctg"));
        assertEquals("一年级同步", text("tv_recommend_title"));
        assertEquals(Arrays.asList("拼音启蒙", "识字歌"), names("gv_recommend"));
    }

    @Test
    public void drillDownPagesToAChapterWhichPlaysAndIsControlledOnTheRobot() throws Exception
    {
        openBooks();
        phone.perform("item gv_all_ctg 0");
        assertScreen(CynonexBookCategoryActivty.class);
        assertEquals(Arrays.asList("一年级语文", "二年级语文", "三年级语文", "四年级语文", "五年级语文", "六年级语文"),
                names("lv_cynonex_book_ctg"));
        phone.perform("item lv_cynonex_book_ctg 0");
        assertEquals(Arrays.asList("拼音启蒙", "识字歌"), names("lv_cynonex_book_part"));
        phone.perform("item lv_cynonex_book_part 0");
        assertScreen(CynonexBookSectionListActivity.class);
        // The first page holds 12 chapters. The first loadMore adds two, with "un ün" at index 13.
        // The second finds none, shows the toast and leaves the count at 14.
        assertEquals(12, names("lv_cynonex_book_section").size());
        loadMore("ptr_cynonex_book_section");
        assertEquals(Arrays.asList("un ün"), names("lv_cynonex_book_section").subList(13, 14));
        loadMore("ptr_cynonex_book_section");
        assertEquals("没有更多数据了", phone.lastToast());
        assertEquals(14, names("lv_cynonex_book_section").size());

        // Tapping chapter 1 opens the player screen and starts the chapter on the robot. Its id,
        // 2102, becomes the first entry of USER's study record.
        phone.perform("item lv_cynonex_book_section 1");
        assertScreen(CynonexMusicActivity.class);
        assertEquals("i u ü", text("cynonex_music_title_tv"));
        assertEquals("王老师", text("cynonex_music_autor"));
        MediaArea.Player robot = server.area(MediaArea.class).player("CYX100001");
        assertEquals(MediaType.LESSON, robot.current().getMediaType());
        assertTrue(robot.playing);
        assertEquals(2102, (int) server.area(BookArea.class).record(USER).get(0));

        // From chapter 1, next goes to chapter 2 ("b p m f") and previous twice goes back to
        // chapter 0 ("a o e", id 2101). The play button then pauses the robot, which was playing.
        phone.perform("click cynonex_music_story_next_btn");
        assertEquals("b p m f", text("cynonex_music_title_tv"));
        phone.perform("click cynonex_music_story_previours_btn");
        phone.perform("click cynonex_music_story_previours_btn");
        assertEquals("a o e", text("cynonex_music_title_tv"));
        phone.perform("click cynonex_music_story_play_btn");
        assertFalse(robot.playing);
        assertEquals(2101, robot.current().getMediaId());
    }

    @Test
    public void thePlayedBookShowsInTheStudyRecordAndTheMiniBar() throws Exception
    {
        openBooks();
        // Chapter 0 of the second recommended book is played here, and it is what the study record
        // and the mini bars below are expected to show.
        phone.perform("item gv_recommend 1");
        phone.perform("item lv_cynonex_book_section 0");
        phone.perform("back");
        phone.perform("back");
        assertScreen(MainPageActivity.class);
        phone.perform("click tv_record_title");
        assertScreen(CynonexStudyRecordActivity.class);
        assertEquals(Arrays.asList("天地人"), names("gv_cynonex_study_record"));
        phone.perform("item gv_cynonex_study_record 0");
        assertScreen(CynonexBookSectionListActivity.class);
        // The study record reopens the same chapter list, with the played chapter flagged by
        // isLastPlay.
        assertTrue(((BookInfo) item("lv_cynonex_book_section", 0)).isLastPlay());
        phone.perform("back");
        phone.perform("back");

        // The played chapter shows as name-author on the mini bar of both the story types page and
        // the recommend list; player_state pauses the robot from there.
        phone.perform("item tab_layout#1 1");
        phone.perform("click tv_more_type#1");
        assertScreen(StoryTypesDetailActivity.class);
        assertEquals("天地人-王老师", text("media_info"));
        phone.perform("back");
        phone.perform("item tab_layout#1 0");
        phone.perform("click rl_recommend_more");
        assertScreen(RecommendPlayListActivity.class);
        assertEquals("天地人-王老师", text("media_info"));
        phone.perform("click player_state");
        assertFalse(server.area(MediaArea.class).player("CYX100001").playing);
    }

    @Test
    public void aChapterTheRobotCannotPlayShowsWhy() throws Exception
    {
        openBooks();
        phone.perform("item gv_recommend 0");
        // The robot goes offline after the book is opened but before a chapter is tapped, so only
        // the play request meets it: the toast shows why and nothing reaches the player.
        server.state().robots.get("CYX100001").online = false;
        phone.perform("item lv_cynonex_book_section 0");
        assertEquals("机器人不在线", phone.lastToast());
        assertEquals(null, server.area(MediaArea.class).player("CYX100001").current());
    }

    private void openBooks() throws Exception
    {
        logIn(USER, PASSWORD);
        phone.perform("item tab_layout 1");
        phone.perform("item tab_layout#1 2");
    }

    private void loadMore(String id) throws Exception
    {
        PullToRefreshLayout layout = (PullToRefreshLayout) phone.find(id);
        ((PullToRefreshLayout.OnRefreshListener) top()).onLoadMore(layout);
        phone.run(1000);
    }

    private Object item(String id, int n)
    {
        return ((AdapterView<?>) phone.find(id)).getAdapter().getItem(n);
    }

    /** The names a list or grid of books or categories shows. */
    private List<String> names(String id)
    {
        AdapterView<?> list = (AdapterView<?>) phone.find(id);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++)
        {
            Object o = list.getAdapter().getItem(i);
            // Any item that is not a BookInfo is cast to BookCategoryInfo, so a list holding
            // another type fails with ClassCastException.
            names.add(o instanceof BookInfo ? ((BookInfo) o).getName() : ((BookCategoryInfo) o).getTitle());
        }
        return names;
    }
}
