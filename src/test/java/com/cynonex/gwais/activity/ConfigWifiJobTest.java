/*
 * Tests the robot's Wi-Fi settings against the server's robot properties, with a shadowed
 * AudioTrack that records every sample the app writes. The first test changes the saved network
 * and then checks that the sound-wave setup plays exactly the PCM that SoundAuthentication
 * encodes. The second sets the robot offline and times out a smart-config attempt with a wrong
 * password, by stepping the main looper through two minutes. A retry with the right password then
 * brings the robot online. The smartConfig helper holds the tap sequence both attempts share.
 */
package com.cynonex.gwais.activity;

import android.media.AudioTrack;
import android.widget.Button;

import com.aw.SoundAuthentication;
import com.cynonex.gwais.RobotJobBase;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Arrays;

import host.CameraShadow;
import host.TabHostShadow;
import standin.RobotArea;
import standin.State;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The robot's Wi-Fi: both networks shown, a new one saved, sound-wave and smart-config setup. */
@Config(shadows = {CameraShadow.class, TabHostShadow.class, TabHostShadow.Spec.class, ConfigWifiJobTest.Speaker.class}, qualifiers = "w360dp-h640dp-xhdpi")
public class ConfigWifiJobTest extends RobotJobBase
{
    /** The phone's speaker: keeps the 16-bit samples the app plays. */
    @Implements(AudioTrack.class)
    public static class Speaker extends ShadowAudioTrack
    {
        /**
         * This is static because the shadow instance is created by the framework, so tests must
         * reset it before each measurement.
         */
        static short[] played = new short[0];

        @Implementation
        protected int native_write_short(short[] data, int offset, int size, int format, boolean blocking)
        {
            // Each write grows the buffer by the written size and appends data[offset,
            // offset+size), so successive writes concatenate in order.
            short[] more = Arrays.copyOf(played, played.length + size);
            System.arraycopy(data, offset, more, played.length, size);
            played = more;
            // Returning the full size tells the caller that every sample was written, so it never
            // retries a partial write.
            return size;
        }
    }

    @Test
    public void wifiSetupShowsBothNetworksSavesANewOneAndPlaysTheSoundWave() throws Exception
    {
        logInToDevice();
        phone.perform("click robot_list");
        phone.perform("click ap");
        // Both the phone's current network (ssid) and the robot's configured one (ap_name) start
        // as CynonexHome.
        assertEquals("CynonexHome", text("ssid"));
        assertEquals("CynonexHome", text("ap_name"));
        phone.perform("click enter");
        phone.perform("type ap LeleHome");
        phone.perform("type password 88888888");
        phone.perform("click connect");
        assertEquals("WiFi设置修改成功", phone.lastToast());
        // The new password reaches the server as the wifiPass property of robot CYX100001, and the
        // screen then shows the new network name.
        assertEquals("88888888", RobotArea.props(server.state(), "CYX100001").getString("wifiPass"));
        assertScreen(CynonexConfigWifiActivity.class);
        assertEquals("LeleHome", text("ap_name"));

        phone.perform("type password 12345678");
        phone.perform("click connect");
        // The recording is cleared just before "next", so only the sound wave is compared and not
        // earlier sounds.
        Speaker.played = new short[0];
        phone.perform("click next");
        // Two seconds of device time let the whole wave play before the comparison.
        phone.run(2000);
        SoundAuthentication encoder = new SoundAuthentication();
        encoder.setEnDecoderParameters(128, 16000, 0, 1, 4, 10);
        // The expected payload combines the phone's SSID (CynonexHome, not the robot's new
        // network) and the password typed last. The encoder's parameters have to match the app's
        // own, or the samples differ.
        assertArrayEquals(encoder.nativeEncodeStrToPcm("CynonexHome0b::div::0812345678"), Speaker.played);
        // The next button is enabled again once playback ends.
        assertTrue(phone.find("next").isEnabled());
    }

    @Test
    public void smartConfigTimesOutWithAWrongPasswordAndSucceedsOnceTheRobotJoins() throws Exception
    {
        State.Robot robot = account().active().robot;
        robot.online = false;
        logInToDevice();
        phone.perform("click robot_list");
        phone.perform("click ap");
        smartConfig("87654321");
        // 24 steps of 5 seconds make 120 seconds of looper time. The real 100 ms sleep in each
        // step lets work on other threads deliver its results in between.
        for (int i = 0; i < 24; i++)
        {
            // two minutes in steps, the heartbeat's answers arriving meanwhile
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(5));
            Thread.sleep(100);
        }
        phone.run(500);
        assertEquals("配网失败，请重试", phone.lastToast());
        assertEquals(false, robot.online);

        // Two backs return from the failed attempt to the Wi-Fi screen for the retry.
        phone.perform("back");
        phone.perform("back");
        smartConfig("12345678");
        phone.run(1000);
        assertEquals("配网成功", phone.lastToast());
        // Success changes the button text and marks the robot online, and the server then stores
        // CynonexHome as its wifiName.
        assertEquals("配网完成", ((Button) phone.find("next")).getText().toString());
        assertTrue(robot.online);
        assertEquals("CynonexHome", RobotArea.props(server.state(), robot.sn).getString("wifiName"));
        phone.perform("back");
        assertScreen(MainPageActivity.class);
    }

    private void smartConfig(String password) throws Exception
    {
        // The caller must already be on CynonexConfigWifiActivity. The helper ends on the tips
        // screen after "next" starts the attempt.
        assertScreen(CynonexConfigWifiActivity.class);
        phone.perform("type password " + password);
        phone.perform("click connect");
        phone.perform("click change_net");
        assertScreen(CynonexConfigWifiTipsActivity.class);
        phone.perform("click next");
    }
}
