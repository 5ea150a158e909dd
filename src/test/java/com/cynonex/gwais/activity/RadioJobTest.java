/*
 * Drives the radio screen and checks its two lists, playback of a tapped item, and voice clips
 * recorded by holding the radio button. Results are read from the screen and from the server's
 * RadioArea box for the signed-in user. Every test first calls openRadio, which logs in, starts
 * LauncherActivity and clicks radio, so later steps run on CynonexRadioActivity. The media player
 * is read by reflection from the activity. touch sends raw down and up events, so a test can hold
 * the button for a time it chooses.
 */
package com.cynonex.gwais.activity;

import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.cynonex.control.common.MasterMessage;
import com.cynonex.gwais.JobTest;
import com.cynonex.gwais.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;

import standin.RadioArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The radio's lists, playing an item, and a held button's voice clip sent as a broadcast or a reply. */
public class RadioJobTest extends JobTest
{
    @Test
    public void listsComeFromTheStandInAndATappedMessagePlays() throws Exception
    {
        openRadio();
        // Before anything is recorded, the asked list holds exactly one entry.
        assertEquals(1, list("askedList").getCount());
        phone.perform("click btn_message");
        ListView messages = list("messageList");
        assertEquals(2, messages.getCount());
        // Rows are MasterMessage objects, so the sender's nickname is read straight from the
        // adapter item.
        assertEquals("小宝", ((MasterMessage) messages.getItemAtPosition(0)).getSendNickName());
        // The duration label is whole seconds followed by an apostrophe, so a two-second message
        // reads 2'.
        assertEquals("2'", text("duration"));
        phone.perform("item messageList 0");
        // Tapping a row makes that row's big_talk view visible while it plays.
        assertEquals(View.VISIBLE, messages.getChildAt(0).findViewById(R.id.big_talk).getVisibility());
        MediaPlayer player = player();
        assertTrue(player.isPlaying());
        // The reported length of the decoded clip may differ a little, so it is checked to within
        // 150 ms of 2000.
        assertEquals(2000, player.getDuration(), 150);

        // Tapping an asked item and switching tabs away and back must neither add nor drop rows.
        phone.perform("click btn_asked");
        phone.perform("item askedList 0");
        phone.perform("click btn_message");
        phone.perform("click btn_asked");
        assertEquals(1, list("askedList").getCount());
    }

    @Test
    public void aHeldButtonRecordsAClipThatIsUploadedAndBroadcast() throws Exception
    {
        openRadio();
        // The hold lasts about two seconds, and run(3000) gives the upload and broadcast time to
        // finish before the toast is read.
        phone.perform("hold radio 2");
        phone.run(3000);
        assertEquals(top().getString(R.string.send_success), phone.lastToast());
        RadioArea.Box box = box();
        // The box already holds one broadcast, as the last test shows after sending nothing, so
        // the new clip makes two and sits at index 0.
        assertEquals(2, box.broadcasts.size());
        JSONObject sent = box.broadcasts.get(0);
        assertTrue(sent.getIntValue("duration") >= 2);
        // The content URL is the resource prefix followed by a key, and stripping the prefix gives
        // the key under which the server stored the uploaded bytes.
        byte[] clip = server.area(RadioArea.class).clip(sent.getString("content").substring("http://resource.example/".length()));
        // The first two bytes must match a fixed header, so the upload is encoded audio and not an
        // empty or raw file.
        assertEquals(0xFF, clip[0] & 0xFF);
        assertEquals(0xF3, clip[1] & 0xFF);
        assertEquals(2, list("askedList").getCount());
        // The duration shown for one's own clip must equal the duration that was sent.
        assertEquals(sent.getIntValue("duration") + "'", text("duration"));
        // one's own clip plays back from its address, whose key is the recording's file path
        phone.perform("item askedList 0");
        assertTrue(player().isPlaying());
    }

    @Test
    public void aReplyNeedsASelectedMessageAndGoesBackByItsMagicCode() throws Exception
    {
        openRadio();
        phone.perform("click btn_message");
        // In the message tab with no message selected, a hold only produces the no_select_no_radio
        // toast.
        phone.perform("hold radio 2");
        phone.run(1000);
        assertEquals(top().getString(R.string.no_select_no_radio), phone.lastToast());
        assertEquals(0, box().replies.size());

        // Selecting the second message makes it the reply target for the next hold.
        phone.perform("item messageList 1");
        phone.perform("hold radio 2");
        phone.run(3000);
        assertEquals(top().getString(R.string.send_success), phone.lastToast());
        assertEquals(1, box().replies.size());
        // The reply carries the selected message's magicCode and the robot's id as recvId.
        assertEquals("3f8e6b12", box().replies.get(0).getString("magicCode"));
        assertEquals("CYX100001", box().replies.get(0).getString("recvId"));
    }

    @Test
    public void aTooShortPressASlideUpOrOverFifteenSecondsSendsNothing() throws Exception
    {
        openRadio();
        // A plain click is too short to record, so only the less-than-one-second toast appears.
        phone.perform("click radio");
        assertEquals(top().getString(R.string.raido_less_than_1), phone.lastToast());
        // The extra point moves the finger above the button during the hold, a slide-up that must
        // send nothing.
        phone.perform("hold radio 1.5 0.5,-8");
        phone.run(1000);

        View radio = phone.find("radio");
        // Down, 800 ms of real run time, then the main looper is advanced 15 s so the press passes
        // the limit before the up event.
        touch(radio, MotionEvent.ACTION_DOWN);
        phone.run(800);
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(15));
        touch(radio, MotionEvent.ACTION_UP);
        phone.run(1500);
        assertEquals(top().getString(R.string.radio_no_more_15), phone.lastToast());
        // Still one broadcast: none of the three presses sent a clip.
        assertEquals(1, box().broadcasts.size());
    }

    private void openRadio() throws Exception
    {
        logIn(USER, PASSWORD);
        phone.start("LauncherActivity");
        phone.perform("click radio");
        assertScreen(CynonexRadioActivity.class);
    }

    private MediaPlayer player() throws Exception
    {
        // Reads the activity's private field, so it returns whatever player the activity holds
        // when called, normally after a tap has started playback.
        Field field = CynonexRadioActivity.class.getDeclaredField("mMediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(top());
    }

    private RadioArea.Box box()
    {
        return server.area(RadioArea.class).box(USER);
    }

    private ListView list(String id)
    {
        return (ListView) phone.find(id);
    }

    private static void touch(View view, int action)
    {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // Aims at the view's centre in window coordinates and dispatches through the root view, so
        // the event is hit-tested as a real touch would be; recycle returns the event to its pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
    }
}
