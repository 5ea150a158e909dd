package com.cynonex.gwais.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.widget.EditText;

import com.cynonex.gwais.JobTest;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.fragment.DeviceFragment;
import com.cynonex.gwais.fragment.EnglishTestFragment;
import com.cynonex.gwais.fragment.MediaFragment;
import com.cynonex.gwais.fragment.SkillFragment;
import com.cynonex.gwais.util.CynonexSharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import standin.TcpServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start-up jobs: start-up, log in, the main page's tabs, keep-alive, the pet home. */
public class StartJobTest extends JobTest
{
    @Test
    public void firstRunShowsGuideThenLoginThenLogsInToMainPage() throws Exception
    {
        phone.start();
        assertScreen(CynonexGuideActivity.class);
        // Moves the guide to its page at index 2, where the experience button sits.
        phone.perform("item guide_pager 2");
        phone.perform("click experience");
        phone.run(2000);
        assertScreen(CynonexLoginActivity.class);
        phone.perform("type phonenum " + USER);
        phone.perform("type password " + PASSWORD);
        phone.perform("click showed_password");
        // The password field's input type flags show whether the showed_password toggle revealed
        // the text.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) phone.find("password")).getInputType());
        phone.perform("click login");
        phone.run(2000);
        assertScreen(MainPageActivity.class);
        assertEquals("豆豆", text("nickname"));
        assertEquals("登录成功，机器人在线", phone.lastToast());
    }

    @Test
    public void savedTokenLogsInOverTcpByItself() throws Exception
    {
        saveLogin(server.state().newToken(server.state().accounts.get(USER)));
        phone.start();
        phone.run(3000);
        assertScreen(MainPageActivity.class);
        assertTrue(CynonexApplication.mConnectState.get());
    }

    @Test
    public void invalidSavedTokenLeadsToLogin() throws Exception
    {
        // A token the server never issued, so the automatic login fails and the login screen
        // opens.
        saveLogin("stale-token");
        phone.start();
        phone.run(3000);
        assertScreen(CynonexLoginActivity.class);
    }

    @Test
    public void loginRefusesWrongPasswordAndEmptyPhone() throws Exception
    {
        logIn(USER, "999999");
        assertScreen(CynonexLoginActivity.class);
        assertEquals("用户名或密码错误", phone.lastToast());
        // Typing an empty string clears the phone field. The refusal then comes as a toast, with
        // no dialog left open.
        phone.perform("type phonenum ");
        phone.perform("click login");
        assertEquals("手机号不能为空", phone.lastToast());
        assertEquals(null, phone.topDialog());
    }

    @Test
    public void tcpLoginReportsRobotOffline() throws Exception
    {
        // The robot is marked offline, so the login still reaches the main page but with a
        // different toast.
        server.state().accounts.get(USER).active().robot.online = false;
        logIn(USER, PASSWORD);
        assertScreen(MainPageActivity.class);
        assertEquals("登录成功，但机器人不在线", phone.lastToast());
    }

    @Test
    public void tcpLoginWithNoRobotBoundOpensBinding() throws Exception
    {
        server.state().accounts.get(USER).bindings.clear();
        logIn(USER, PASSWORD);
        assertScreen(ChooseBindActivity.class);
    }

    @Test
    public void mainPageTabsEachShowTheirFragment() throws Exception
    {
        logIn(USER, PASSWORD);
        // The two arrays are paired by index: clicking tab i must show the fragment of
        // fragments[i] under tags[i].
        Class<?>[] fragments = {DeviceFragment.class, MediaFragment.class, SkillFragment.class, EnglishTestFragment.class};
        String[] tags = {"设备", "内容", "技能", "英语"};
        for (int i = 0; i < fragments.length; i++)
        {
            phone.perform("click tv_name#" + i);
            Fragment shown = ((FragmentActivity) top()).getSupportFragmentManager().findFragmentByTag(tags[i]);
            assertEquals(fragments[i], shown.getClass());
            assertTrue(shown.isVisible());
        }
    }

    @Test
    public void heartbeatIsAnsweredAndLoginElsewhereReturnsToLogin() throws Exception
    {
        logIn(USER, PASSWORD);
        TcpServer.Session missed = server.tcp().sessionOf(USER);
        // With the count preset to 2, the next missed heartbeat is the third. Idling the main
        // looper 20 seconds lets the heartbeat timer fire.
        CynonexApplication.mHeartCount = 2;
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(20));
        // the third missed heartbeat reconnects on the app's own thread: wait for the new login (10 s at most)
        for (int i = 0; i < 20 && (server.tcp().sessionOf(USER) == null || server.tcp().sessionOf(USER) == missed); i++) phone.run(500);
        // After the reconnect and new login, the missed-heartbeat count is back to 0.
        assertEquals(0, CynonexApplication.mHeartCount);

        // Code 104 goes to the new session. The app must then return to login and store an empty
        // token.
        server.tcp().sessionOf(USER).send(104, null);
        phone.run(1000);
        assertScreen(CynonexLoginActivity.class);
        assertEquals("", CynonexSharedPreferences.getString("token", "account"));
    }

    @Test
    public void petHomeOpensFromItsLauncherEntryWithTheStoredAccount() throws Exception
    {
        logIn(USER, PASSWORD);
        // Starts the launcher entry directly. The nickname and level come from the account stored
        // by the login above.
        phone.start("LauncherActivity");
        assertScreen(LauncherActivity.class);
        assertEquals("豆豆", text("nickname"));
        assertEquals("LV.03", text("level"));
    }

    private void saveLogin(String token)
    {
        CynonexSharedPreferences.getInstance(RuntimeEnvironment.getApplication());
        // Setting guide to no skips the guide screen that a first run shows.
        CynonexSharedPreferences.SaveSharedPreferences("guide", "no", "account");
        CynonexSharedPreferences.SaveSharedPreferences("token", token, "account");
        CynonexSharedPreferences.SaveSharedPreferences("username", USER, "account");
        CynonexSharedPreferences.SaveSharedPreferences("nickname", "豆豆", "account");
    }
}
