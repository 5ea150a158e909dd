/*
 * Opens robot settings from the device tab and checks the values against the server's RobotArea
 * properties for CYX100001. It then changes talk speed and the name, and checks each change on the
 * server and, for the name, in the robot manager. A second test sets the robot's bluetoothState
 * before login and expects a searched song in the resource pool to be refused. musicList finds the
 * visible list with id content anywhere in the window.
 */
package com.cynonex.gwais.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cynonex.gwais.R;
import com.cynonex.gwais.RobotJobBase;

import org.junit.Test;

import standin.RobotArea;

import static org.junit.Assert.assertEquals;

/** The robot's settings (name, firmware version by TCP 201/202, talk speed), renaming it. */
public class RobotSettingJobTest extends RobotJobBase
{
    @Test
    public void settingsShowNameAndVersionSaveTalkSpeedAndRenameTheRobotEverywhere() throws Exception
    {
        logInToDevice();
        phone.perform("click robot_list");
        phone.perform("click robot_setting");
        assertEquals("小宝", text("robot_name"));
        assertEquals("V 1.0.3", text("version"));
        SeekBar speed = (SeekBar) phone.find("robot_voice_speed");
        // Before any change, the seek bar shows the talk speed the server holds, which is 3.
        assertEquals(3, speed.getProgress());
        // The click moves the bar from 3 to 5, and the new value must reach the server's talkSpeed
        // property.
        phone.perform("click robot_voice_speed");
        assertEquals("修改成功", phone.lastToast());
        assertEquals(5, speed.getProgress());
        assertEquals(5, RobotArea.props(server.state(), "CYX100001").getIntValue("talkSpeed"));

        phone.perform("click robot_name_container");
        // A type command with no text leaves the field empty, so commit is refused with a toast.
        phone.perform("type content ");
        phone.perform("click commit");
        assertEquals("机器人名称不能为空", phone.lastToast());
        phone.perform("type content 阿宝");
        phone.perform("click commit");
        // A non-empty name closes the editor and returns to settings, which now shows it.
        assertScreen(RobotSettingActivity.class);
        assertEquals("阿宝", text("robot_name"));
        // The rename is stored on the account's active binding on the server, and the manager grid
        // shows it after going back.
        assertEquals("阿宝", account().active().name);
        phone.perform("back");
        phone.perform("click robot_manager");
        View row = ((GridView) phone.find("robot_container")).getChildAt(0);
        assertEquals("阿宝", ((TextView) row.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void robotWithItsBluetoothOnRefusesToPlayMusic() throws Exception
    {
        // bluetoothState is set before login, so the app sees it when it loads the robot.
        RobotArea.props(server.state(), "CYX100001").put("bluetoothState", 1);
        logInToDevice();
        phone.perform("click robot_list");
        phone.perform("click robot_setting");
        phone.perform("back");
        phone.perform("back");
        phone.perform("click resource");
        phone.perform("type cynonex_resource_pool_search_ed 小星星");
        phone.perform("click search_btn");
        phone.run(1000);
        ListView music = musicList(top().getWindow().getDecorView());
        // Clicks the first song row by position, as a tap would.
        music.performItemClick(music.getChildAt(0), 0, 0);
        phone.run(1000);
        // Playback is refused in place: the screen stays on the resource pool and the toast asks
        // for Bluetooth to be turned off.
        assertScreen(ResourcePoolActivity.class);
        assertEquals("机器人蓝牙已打开，请先关闭蓝牙", phone.lastToast());
    }

    private static ListView musicList(View view)
    {
        // Depth-first over the view tree, so it returns the first visible match in child order, or
        // null when there is none.
        if (view instanceof ListView && view.getId() == R.id.content && view.isShown()) return (ListView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
        {
            ListView found = musicList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
