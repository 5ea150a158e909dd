/*
 * Works the resource pool screen: it searches music, plays the result and uses the play button of
 * the mini bar. The robot's Bluetooth flag on the server blocks playback until it is off. A story
 * search then opens an album's chapters.
 */
package com.cynonex.gwais.activity;

import com.cynonex.gwais.MediaJobBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MediaResourcePoolJobTest extends MediaJobBase
{
    @Test
    public void poolSearchesPlaysAndItsBarRefusesToPlayWhileTheRobotsBluetoothIsOn() throws Exception
    {
        openContent();
        phone.perform("item tab_layout 0");
        phone.perform("click resource");
        assertScreen(ResourcePoolActivity.class);
        phone.perform("type cynonex_resource_pool_search_ed 两只");
        phone.perform("click search_btn");
        assertEquals(1, items("content#1"));
        phone.perform("item content#1 0");
        phone.perform("back");
        assertEquals("两只老虎-宝宝巴士", text("media_info"));

        // The first press pauses the track. The second is refused while the robot's Bluetooth is
        // on (1), with the player left paused, and the third, with Bluetooth off (0), plays again.
        phone.perform("click player_state");
        assertFalse(player().playing);
        media().bluetooth(SN, 1);
        phone.perform("click player_state");
        assertEquals("请先关闭机器人的蓝牙", phone.lastToast());
        assertFalse(player().playing);
        media().bluetooth(SN, 0);
        phone.perform("click player_state");
        assertTrue(player().playing);

        phone.perform("click cynonex_resource_pool_story_container");
        phone.perform("type cynonex_resource_pool_search_ed 三");
        // Searching twice still lists 2 albums, so a repeated search replaces the results instead
        // of adding to them.
        phone.perform("click search_btn");
        phone.perform("click search_btn");
        assertEquals(2, items("content#2"));
        phone.perform("item content#2 0");
        // Opening the first album lists its 3 chapters.
        assertEquals(3, items("content#3"));
    }
}
