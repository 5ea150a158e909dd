/*
 * Drives the robot-binding flow for an account whose bindings are emptied first, so login lands on
 * the choice between number and QR code. One test types serial numbers and the other feeds them
 * through the camera scan. Both first try a number that is refused, then bind CYX2018060003, which
 * leads on to Wi-Fi setup. assertBoundAndActive then checks the account's own state rather than
 * the screen.
 */
package com.cynonex.gwais.activity;

import com.cynonex.gwais.RobotJobBase;
import com.cynonex.gwais.scan.CaptureActivity;

import org.junit.Test;

import standin.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Binding a robot by its number and by its QR code, for an account with none. */
public class BindRobotJobTest extends RobotJobBase
{
    @Test
    public void bindByNumberChecksTheSnAndGoesOnToWifiSetup() throws Exception
    {
        // With no binding left, logging in to the device lands on ChooseBindActivity instead of
        // the main page.
        account().bindings.clear();
        logInToDevice();
        assertScreen(ChooseBindActivity.class);
        phone.perform("click rl_num");
        // CYX100002 is rejected for its format. CYX2018060004 has a valid format but is already
        // bound to another user, so the screen stays on BindRobotActivity.
        phone.perform("type sn CYX100002");
        phone.perform("click commit");
        assertEquals("SN码格式不正确", phone.lastToast());
        phone.perform("type sn CYX2018060004");
        phone.perform("click commit");
        assertEquals("该机器人已被其他用户绑定", phone.lastToast());
        assertScreen(BindRobotActivity.class);
        phone.perform("type sn CYX2018060003");
        phone.perform("click commit");
        assertScreen(CynonexConfigWifiActivity.class);
        assertEquals("绑定成功", phone.lastToast());
        assertBoundAndActive("CYX2018060003");
    }

    @Test
    public void bindByQrReadsTheSnWithTheCameraAndShowsWhyABindFails() throws Exception
    {
        account().bindings.clear();
        logInToDevice();
        phone.perform("click rl_code");
        phone.perform("click sn_container");
        assertScreen(CaptureActivity.class);
        // Showing a code to the camera moves from the capture screen to ScanQRActivity, which
        // shows the number read and the server's reason for refusing it.
        showQrCode("CYX2018060004");
        assertScreen(ScanQRActivity.class);
        assertEquals("CYX2018060004", text("sn_num"));
        assertEquals("该机器人已被其他用户绑定", text("reason"));
        phone.perform("click confirm");
        // The second code is read from the already open scan screen, and the bind succeeds before
        // the user taps on, so the account is checked before leaving.
        showQrCode("CYX2018060003");
        phone.perform("click sn_container");
        assertEquals("CYX2018060003", text("sn_number"));
        assertEquals("机器完成绑定", text("bind_back"));
        assertBoundAndActive("CYX2018060003");
        phone.perform("click bind_back");
        assertScreen(CynonexConfigWifiActivity.class);
    }

    /**
     * Exactly one binding must exist, it must be for the given serial, and it must be active. An
     * earlier refused attempt that left a second binding would fail the size check.
     */
    private void assertBoundAndActive(String sn)
    {
        assertEquals(1, account().bindings.size());
        State.Binding binding = account().bindings.get(0);
        assertEquals(sn, binding.robot.sn);
        assertTrue(binding.active);
    }
}
