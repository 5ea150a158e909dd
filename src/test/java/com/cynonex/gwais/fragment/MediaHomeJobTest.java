package com.cynonex.gwais.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cynonex.gwais.MediaJobBase;
import com.cynonex.gwais.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MediaHomeJobTest extends MediaJobBase
{
    @Test
    public void musicHomeShowsBannersCategoriesAndRowsAndRefreshReloads() throws Exception
    {
        openContent();
        RecyclerView home = (RecyclerView) page(MusicFragment.class).getView().findViewById(R.id.recycler_view);
        assertEquals(4, home.getAdapter().getItemCount());
        assertEquals(2, ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(4, ((GridView) home.findViewById(R.id.grid_view_type)).getCount());
        assertEquals("宝宝最爱", ((TextView) home.findViewById(R.id.recommend_title)).getText().toString());

        // Adding one recommend and removing one banner changes two counts by one each. After the
        // refresh, the rows go from 4 to 5 and the banners from 2 to 1.
        server.state().data.getJSONObject("media").getJSONArray("musicRecommends")
                .add(JSON.parseObject("{\"id\":3,\"title\":\"古典启蒙\",\"music\":[1401]}"));
        server.state().data.getJSONObject("media").getJSONArray("musicBanners").remove(1);
        phone.perform("drag swipe_refresh_widget 0.5,0.2 0.5,0.9");
        phone.run(1500);
        assertEquals(5, home.getAdapter().getItemCount());
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void storyHomeShowsItsRowsKeepsThemWhenTheTabComesBackAndRefreshReloads() throws Exception
    {
        openContent();
        phone.perform("item viewpager 1");
        RecyclerView home = (RecyclerView) page(StoryFragment.class).getView().findViewById(R.id.recycler_view);
        assertEquals(4, home.getAdapter().getItemCount());
        assertEquals(3, ((GridView) home.findViewById(R.id.grid_view_type)).getCount());
        assertEquals("睡前故事", ((TextView) home.findViewById(R.id.recommend_title)).getText().toString());

        // Switching to the music tab and back may rebuild the story page's view. The RecyclerView
        // is therefore looked up again before its rows are checked.
        phone.perform("item tab_layout 0");
        phone.perform("item tab_layout 1");
        home = (RecyclerView) page(StoryFragment.class).getView().findViewById(R.id.recycler_view);
        assertEquals(4, home.getAdapter().getItemCount());

        server.state().data.getJSONObject("media").getJSONArray("storyRecommends").getJSONObject(0)
                .put("title", "童话故事");
        // The #1 suffix picks the story page's refresh widget, since the music page also has one
        // with this id.
        phone.perform("drag swipe_refresh_widget#1 0.5,0.2 0.5,0.9");
        phone.run(1500);
        assertEquals("童话故事", ((TextView) home.findViewById(R.id.recommend_title)).getText().toString());
    }

    private Fragment page(Class<?> type)
    {
        // The content pages are children of the media fragment, so they are searched in its child
        // fragment manager. If no page of that type is found, an AssertionError fails the test.
        Fragment media = ((FragmentActivity) top()).getSupportFragmentManager().findFragmentByTag("内容");
        for (Fragment f : media.getChildFragmentManager().getFragments())
        {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
