/*
 * Browses the music and story catalogues from the content page: the recommended lists, the
 * category grids, a tag's paged track list and a story album's paged chapters. Paging is driven by
 * calling the top activity's pull-to-refresh listener directly with the list's layout, so no drag
 * gesture is needed. The counts follow the server's catalogue: pages of 20 out of 22 items.
 */
package com.cynonex.gwais.activity;

import android.widget.TextView;

import com.cynonex.gwais.MediaJobBase;
import com.cynonex.gwais.widght.PullToRefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MediaListJobTest extends MediaJobBase
{
    @Test
    public void musicCategoriesOpenATagsListThatPagesBy20() throws Exception
    {
        openContent();
        phone.perform("click rl_recommend_more");
        assertScreen(RecommendPlayListActivity.class);
        assertEquals(4, items("recycler"));
        phone.perform("back");

        phone.perform("click tv_more_type");
        assertScreen(MusicTypesDetailActivity.class);
        // The first of the 3 music categories is 热门. The second one, tapped next, opens the 儿歌
        // tag.
        assertEquals(3, items("recycler_view"));
        assertEquals("热门", text("tv_name"));
        phone.perform("click tv_name#1");
        phone.run(500);
        assertScreen(MusicPlayListActivity.class);
        assertEquals("儿歌", text("title"));
        // The first page holds 20 of the tag's 22 tracks.
        assertEquals(20, items("recycler"));

        // The activity itself is the refresh listener, so calling it directly gives the same
        // effect as pulling the list.
        PullToRefreshLayout.OnRefreshListener list = (PullToRefreshLayout.OnRefreshListener) top();
        PullToRefreshLayout layout = (PullToRefreshLayout) phone.find("list_music");
        list.onLoadMore(layout);
        phone.run(1500);
        // The second page brings the last 2 items. A further load finds nothing more and leaves
        // 22.
        assertEquals(22, items("recycler"));
        list.onLoadMore(layout);
        phone.run(1500);
        assertEquals(22, items("recycler"));
        list.onRefresh(layout);
        phone.run(1500);
        // Refreshing reloads from the first page, so the list drops back to 20.
        assertEquals(20, items("recycler"));
    }

    @Test
    public void storyCategoriesLeadToAlbumsAndTheirChapters() throws Exception
    {
        openContent();
        phone.perform("item viewpager 1");
        phone.perform("click rl_recommend_more#1");
        assertScreen(StoryRecommendPlayListActivity.class);
        assertEquals(3, items("recycler"));
        phone.perform("back");

        phone.perform("click tv_more_type#1");
        assertScreen(StoryTypesDetailActivity.class);
        assertEquals(2, items("recycler_view"));
        phone.perform("click tv_name#4");
        phone.run(500);
        assertScreen(StoryPlayListActivity.class);
        assertEquals("国学", text("title"));
        // The 国学 category holds a single album, whose chapters page the same way: 20, then 22.
        assertEquals(1, items("recycler"));
        phone.perform("item recycler 0");
        phone.run(500);
        assertScreen(StoryChapterListActivity.class);
        assertEquals("人之初", ((TextView) phone.find("tv_name")).getText().toString());
        assertEquals(20, items("recycler"));
        ((PullToRefreshLayout.OnRefreshListener) top()).onLoadMore((PullToRefreshLayout) phone.find("list_music"));
        phone.run(1500);
        assertEquals(22, items("recycler"));
    }
}
