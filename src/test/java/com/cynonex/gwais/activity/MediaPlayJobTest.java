/*
 * Plays media on the robot through the app and checks both the screens and the server's player and
 * library state. The tests cover starting a track, the mini bar and player screen, the player
 * controls (steps, pause, volume, hearts, mode), chapters playing within their album, and two
 * refusals. Each test starts from openContent, and player() and media() read what the server
 * recorded.
 */
package com.cynonex.gwais.activity;

import android.widget.SeekBar;

import com.cynonex.gwais.MediaJobBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MediaPlayJobTest extends MediaJobBase
{
    @Test
    public void tappingATrackPlaysItOnTheRobotAndEveryPlayerViewShowsIt() throws Exception
    {
        openContent();
        phone.perform("item grid_view_type 0");
        phone.perform("item recycler 1");
        assertScreen(CynonexMusicActivity.class);
        assertEquals("两只老虎", player().current().getTitle());
        assertTrue(player().playing);
        assertEquals("两只老虎", text("cynonex_music_title_tv"));
        assertEquals("宝宝巴士", text("cynonex_music_autor"));
        phone.run(2500);
        // After 2.5 seconds the resource pool's progress bar has moved past 0.
        assertTrue(pool().getProgress() > 0);

        phone.perform("back");
        // The mini bar on the content page shows "title-author".
        assertEquals("两只老虎-宝宝巴士", text("media_info"));
        phone.perform("click ll_control");
        assertEquals("小星星", text("cynonex_music_title_tv"));
        // Queueing the first track puts the whole 22-track list in the player's queue.
        assertEquals(22, player().queue.size());
        phone.perform("back");
        phone.perform("back");
        // Back on the page, the floating image animates while something plays.
        assertNotNull(phone.find("hover_image").getAnimation());
    }

    @Test
    public void playerPausesResumesStepsSetsVolumeHeartsAndMode() throws Exception
    {
        openContent();
        // At volume 100 the up button is refused with a toast, and one step down lands at 95. The
        // seek bar follows the player's volume.
        player().volume = 100;
        phone.perform("item grid_view_type 0");
        phone.perform("item recycler 1");
        phone.perform("click cynonex_music_story_next_btn");
        assertEquals("小兔子乖乖", text("cynonex_music_title_tv"));
        phone.perform("click cynonex_music_story_previours_btn");
        assertEquals("两只老虎", text("cynonex_music_title_tv"));

        phone.perform("click cynonex_music_story_play_btn");
        assertFalse(player().playing);
        phone.perform("click cynonex_music_story_play_btn");
        assertTrue(player().playing);

        phone.perform("click cynonex_music_story_volume_up_btn");
        assertEquals("音量已是最大", phone.lastToast());
        phone.perform("click cynonex_music_story_volume_down_btn");
        assertEquals(95, player().volume);
        assertEquals(95, ((SeekBar) phone.find("cynonex_music_story_volume_pb")).getProgress());

        phone.perform("click iv_love");
        assertTrue(phone.find("iv_love").isSelected());
        // The heart is stored under the track's id: 1002 while 两只老虎 plays. Unhearting empties the
        // music list again.
        assertTrue(media().library(USER).music.contains(1002));
        phone.perform("click iv_love");
        assertFalse(phone.find("iv_love").isSelected());
        assertTrue(media().library(USER).music.isEmpty());

        // Two presses check that the screen's mode and the player's mode stay equal after each
        // switch, not any particular order of modes.
        for (int i = 0; i < 2; i++)
        {
            phone.perform("click iv_play_mode");
            assertEquals("切换成功", phone.lastToast());
            assertEquals(((CynonexMusicActivity) top()).currentPlayMode, player().playMode);
        }
    }

    @Test
    public void aChapterPlaysInItsAlbumAndIsHeartedByAlbumAfterNext() throws Exception
    {
        openContent();
        phone.perform("item viewpager 1");
        phone.perform("click tv_type#4");
        phone.perform("item recycler 0");
        phone.perform("item recycler 1");
        assertEquals("大灰狼来了", text("cynonex_music_title_tv"));
        // Playing a chapter queues only its album's 3 chapters.
        assertEquals(3, player().queue.size());
        phone.perform("click cynonex_music_story_next_btn");
        assertEquals("砖房子最结实", text("cynonex_music_title_tv"));
        phone.perform("click iv_love");
        assertTrue(phone.find("iv_love").isSelected());
        // Hearting a chapter collects its album (201), not the chapter itself.
        assertTrue(media().library(USER).albums.contains(201));
    }

    @Test
    public void aRefusedCollectKeepsTheHeartAndAnOfflineRobotRefusesToPlay() throws Exception
    {
        openContent();
        phone.perform("item grid_view_type 0");
        // Track 1001 is collected on the server after the screen has loaded, so the screen's heart
        // is off. The server then refuses the new collect and the heart stays off.
        media().library(USER).music.add(1001);
        phone.perform("click iv_love");
        assertEquals("收藏失败", phone.lastToast());
        assertFalse(phone.find("iv_love").isSelected());

        // With the robot offline, tapping a track shows a toast and nothing starts on the player.
        server.state().accounts.get(USER).active().robot.online = false;
        phone.perform("item recycler 0");
        assertEquals("机器人不在线", phone.lastToast());
        assertEquals(null, player().current());
    }
}
