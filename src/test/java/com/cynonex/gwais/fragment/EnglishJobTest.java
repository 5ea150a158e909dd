/*
 * Drives the English tab on the main page and its two reading lists: the detail page, the paging
 * of lesson lists, a lesson that shows its text and then the robot's stars, and the robot going
 * offline before or during a lesson. signedIn and startLesson bring the app to a chosen lesson.
 * robotOnline flips the robot's online flag in the server state while holding that object's
 * monitor. shown counts an id that cannot be found as not shown.
 */
package com.cynonex.gwais.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.EvaluationDetail;
import com.cynonex.gwais.activity.EvaluationListActivity;
import com.cynonex.gwais.activity.MainPageActivity;
import com.cynonex.gwais.dialog.EnglishTestDialog;
import com.cynonex.gwais.widght.PullToRefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class EnglishJobTest extends SignedInJob
{
    @Test
    public void englishTabOffersTheTwoReadingsAndTheDetail() throws Exception
    {
        signedIn("");
        // The English tab is at index 3 of tab_layout.
        phone.perform("item tab_layout 3");
        assertEquals("英语", text("title"));
        phone.find("word_read");
        phone.find("title_read");
        phone.perform("click info");
        assertScreen(EvaluationDetail.class);
        assertEquals("详情", text("title"));
    }

    @Test
    public void lessonListsComeInPagesOfTwenty() throws Exception
    {
        signedIn("");
        phone.perform("item tab_layout 3");
        phone.perform("click word_read");
        assertScreen(EvaluationListActivity.class);
        assertEquals("单词跟读", text("title"));
        // The first page holds twenty lessons, and onLoadMore fetches the next page.
        assertEquals(20, lessons());
        EvaluationListActivity list = (EvaluationListActivity) top();
        list.onLoadMore((PullToRefreshLayout) phone.find("refresh_view"));
        phone.run(1000);
        // The second page adds two, for 22; a third load finds nothing more, and the count stays
        // at 22.
        assertEquals(22, lessons());
        list.onLoadMore((PullToRefreshLayout) phone.find("refresh_view"));
        phone.run(1000);
        assertEquals(22, lessons());
        phone.perform("back");
        phone.perform("click title_read");
        assertEquals("课文跟读", text("title"));
        // The text-reading list holds three lessons.
        assertEquals(3, lessons());
    }

    @Test
    public void lessonShowsItsTextThenTheRobotsStarsThenFinishes() throws Exception
    {
        signedIn("");
        // Opening lesson 1 shows it inside the main page, not on a new screen.
        startLesson("title_read", 1);
        assertScreen(MainPageActivity.class);
        assertEquals("Good morning", text("title"));
        assertEquals("Good morning, teacher. How are you?", text("englis_read_text"));
        assertEquals("早上好，老师。您好吗？", text("englis_read_translate"));
        // Switching to another tab and back keeps the lesson on show.
        phone.perform("item tab_layout 2");
        phone.perform("item tab_layout 3");
        assertEquals("Good morning", text("title"));
        // Waits up to 6 s, in 100 ms steps, for the star dialog, then one more second for its
        // stars to be set.
        for (int i = 0; i < 60 && phone.topDialog() == null; i++) phone.run(100);
        phone.run(1000);
        EnglishTestDialog dialog = (EnglishTestDialog) phone.topDialog();
        // The robot's result is one star: the first is selected and the second is not.
        assertTrue(dialog.findViewById(R.id.first_star).isSelected());
        assertFalse(dialog.findViewById(R.id.second_star).isSelected());
        // Waits up to 6 s for the dialog to close, after which the finished lesson's title shows.
        for (int i = 0; i < 60 && phone.topDialog() != null; i++) phone.run(100);
        assertEquals("Good morning", text("english_title"));
        // Leaving the tab and coming back shows the two readings again, so the lesson has ended.
        phone.perform("item tab_layout 0");
        phone.perform("item tab_layout 3");
        phone.find("word_read");
    }

    @Test
    public void robotOfflineAtLoginTheListSaysSo() throws Exception
    {
        // The robot is offline before sign-in, so the lesson is refused at once and the readings
        // stay on screen.
        robotOnline(false);
        signedIn("");
        startLesson("word_read", 0);
        assertEquals("机器人和客户端未连接", phone.lastToast());
        assertScreen(MainPageActivity.class);
        phone.find("word_read");
    }

    @Test
    public void robotGoingOfflineBreaksOffTheLessonAndRefusesTheNext() throws Exception
    {
        signedIn("");
        startLesson("word_read", 7);
        assertEquals("elephant", text("englis_read_text"));
        robotOnline(false);
        // Polls for up to 8 s until the readings show again, which means the lesson was broken
        // off.
        for (int i = 0; i < 80 && !shown("word_read"); i++) phone.run(100);
        assertTrue(shown("word_read"));
        startLesson("word_read", 0);
        // A lesson refused after going offline gets a different toast from one refused at login.
        assertEquals("机器人不在线", phone.lastToast());
        phone.find("word_read");
    }

    private void startLesson(String reading, int lesson) throws Exception
    {
        phone.perform("item tab_layout 3");
        phone.perform("click " + reading);
        phone.perform("item recycler " + lesson);
    }

    private void robotOnline(boolean online)
    {
        synchronized (server.state())
        {
            server.state().robots.get("CYX100001").online = online;
        }
    }

    private boolean shown(String id)
    {
        try
        {
            return phone.find(id).getVisibility() == View.VISIBLE;
        }
        catch (IllegalArgumentException e)
        {
            // The catch treats the IllegalArgumentException raised for an id that cannot be found
            // as not shown.
            return false;
        }
    }

    private int lessons()
    {
        // Counts adapter items, not laid-out rows, so paged items off screen are counted too.
        return ((RecyclerView) phone.find("recycler")).getAdapter().getItemCount();
    }
}
