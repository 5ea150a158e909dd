/*
 * Gives every test a StandinServer freshly loaded from stubs/data/standin.json and, after the
 * test, resets the app's static state so the next test starts like a new install. Subclasses drive
 * the AppHost through these helpers: logIn walks the launcher, guide and login screens, waitFor
 * lets time pass until a screen is on top, and top, assertScreen and text read the screen back by
 * id name. startServers runs before any phone.start, so the app always has a server to reach.
 */
package com.cynonex.gwais;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynonex.control.client.BasicModule;
import com.cynonex.control.client.ModuleManager;
import com.cynonex.gwais.activity.CynonexLoginActivity;
import com.cynonex.gwais.activity.MainPageActivity;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.util.CynonexSharedPreferences;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.HashSet;

import host.AppHost;
import host.CameraShadow;
import host.TabHostShadow;
import standin.StandinServer;

import static org.junit.Assert.assertEquals;

/**
 * Base of the jobs' tests: the stand-in servers run (fresh state from stubs/data/standin.json) and the app is
 * driven from its launcher by the start command's own host, one user action a call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CameraShadow.class, TabHostShadow.class, TabHostShadow.Spec.class}, qualifiers = "w360dp-h640dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class JobTest
{
    // The account seeded on the server. Subclasses look it up in server state by this key.
    protected static final String USER = "13800138000";
    protected static final String PASSWORD = "123456";

    protected StandinServer server;
    // JUnit builds a new test instance per test method, so each test gets its own host.
    protected AppHost phone = new AppHost();

    @Before
    public void startServers() throws Exception
    {
        // The relative path resolves against the working directory. Reloading it for every test
        // discards passwords, reminders and accounts that an earlier test changed.
        server = StandinServer.start(Paths.get("stubs/data/standin.json"));
    }

    /** Ends the app's process state as a restart would: its connection, its module singleton, its flags. */
    @After
    public void stopServers() throws Exception
    {
        CynonexApplication app = (CynonexApplication) RuntimeEnvironment.getApplication();
        // The heartbeat, connection and handler thread are stopped before server.stop(), so no app
        // work is left running against a server that is shutting down.
        app.stopHeartDown();
        app.disConnectTCPServer();
        if (app.mHandlerThread != null) app.mHandlerThread.quit();
        server.stop();
        // Nulling these singletons makes the next test's getInstance calls build fresh ones for
        // its own Application. Without this, a test would inherit the previous test's modules,
        // subscribers and preference instance.
        setStatic(ModuleManager.class, "mInstance", null);
        // The field gets an empty set, not null, so code that adds to or walks the callbacks still
        // works.
        setStatic(BasicModule.class, "mCallbacks", new HashSet<BasicModule.ModuleCallback>());
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(CynonexSharedPreferences.class, "sInstance", null);
        // These static flags live beyond the Application object, so they have to be cleared by
        // hand.
        CynonexApplication.mConnectState.set(false);
        CynonexApplication.isInValidToken.set(false);
        CynonexApplication.isReconnect.set(false);
    }

    /** From the launcher through the first-run guide and the login screen to the main page. */
    protected void logIn(String user, String password) throws Exception
    {
        phone.start();
        // Jumps the guide pager to index 2, where the experience button is tapped.
        phone.perform("item guide_pager 2");
        phone.perform("click experience");
        // Moves on silently if the login screen never appears; the typing that follows then fails
        // on a missing view.
        waitFor(CynonexLoginActivity.class);
        phone.perform("type phonenum " + user);
        phone.perform("type password " + password);
        phone.perform("click login");
        // Gives the login request and the TCP connection time to finish before the guide check.
        phone.run(2000);
        // a first login shows the five-page first-use guide over the main page: the user taps it away
        if (top() instanceof MainPageActivity && ((ViewGroup) phone.find("rl_guide")).getChildCount() > 0)
        {
            // One tap per guide page.
            for (int i = 0; i < 5; i++) phone.perform("click rl_guide");
        }
    }

    /** Lets the app run until that screen is on top (10 s at most). */
    protected void waitFor(Class<? extends Activity> screen) throws Exception
    {
        // Returns without failing after 20 × 500 ms; the caller's next assertion reports the miss.
        // If the screen is already on top, the loop never runs.
        for (int i = 0; i < 20 && phone.topActivity().getClass() != screen; i++) phone.run(500);
    }

    protected Activity top()
    {
        return phone.topActivity();
    }

    protected void assertScreen(Class<? extends Activity> expected)
    {
        assertEquals(expected, phone.topActivity().getClass());
    }

    protected String text(String id)
    {
        return ((TextView) phone.find(id)).getText().toString();
    }

    // getDeclaredField sees only fields declared on that exact class; passing null as the target
    // writes the static field.
    private static void setStatic(Class<?> type, String name, Object value) throws Exception
    {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
