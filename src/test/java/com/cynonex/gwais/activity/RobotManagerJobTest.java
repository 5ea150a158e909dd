/*
 * Checks the robot manager grid against the server's bindings for the account. A second, offline
 * robot is bound before login; the test then makes it active and unbinds it. assertRow reads one
 * grid row's name, connection text and check mark, so every step is checked row by row in grid
 * order.
 */
package com.cynonex.gwais.activity;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.TextView;

import com.cynonex.gwais.R;
import com.cynonex.gwais.RobotJobBase;

import org.junit.Test;

import standin.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The bound robots with their online state (TCP 206), switching the active one, unbinding. */
public class RobotManagerJobTest extends RobotJobBase
{
    @Test
    public void robotListFollowsOnlineStateSwitchesTheActiveRobotAndUnbinds() throws Exception
    {
        // The binding wraps the server's robot CYX100002, is marked offline and is appended, so it
        // shows as the second row.
        State.Binding second = new State.Binding();
        second.robot = server.state().robots.get("CYX100002");
        second.robot.online = false;
        second.name = "二宝";
        account().bindings.add(second);
        logInToDevice();
        phone.perform("click robot_list");
        phone.perform("click robot_manager");
        assertRow(0, "小宝", "已连接", true);
        assertRow(1, "二宝", "未连接", false);

        phone.perform("item robot_container 1");
        phone.run(1000);
        assertTrue(second.active);
        // Once the second robot is active, the first row loses both its check and its connected
        // state.
        assertRow(0, "小宝", "未连接", false);
        assertRow(1, "二宝", "未连接", true);

        // Unbinding the active second robot leaves one binding, and the remaining robot becomes
        // active again and shows as connected.
        phone.perform("click unbind");
        phone.run(1000);
        assertEquals("解绑成功", phone.lastToast());
        assertEquals(1, account().bindings.size());
        assertTrue(account().bindings.get(0).active);
        assertEquals(1, ((GridView) phone.find("robot_container")).getCount());
        assertRow(0, "小宝", "已连接", true);
    }

    private void assertRow(int i, String name, String state, boolean active)
    {
        // Row i is the grid's i-th child view, so this relies on all rows being laid out at once.
        View row = ((GridView) phone.find("robot_container")).getChildAt(i);
        assertEquals(name, ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals(state, ((TextView) row.findViewById(R.id.state)).getText().toString());
        assertEquals(active, ((CheckedTextView) row.findViewById(R.id.connect_state)).isChecked());
    }
}
