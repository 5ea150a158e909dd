/*
 * Offers version 1.1 by editing the server's first upgrade entry, starts the app through the guide
 * and checks the update dialog's text. The download test accepts the update. The other checks that
 * a forced update has no cancel button. The app ends its process after handing the package over,
 * so the download test installs NoExit around the confirm click and expects that exit as a
 * SecurityException. Afterwards it checks the progress bar, the downloaded file and the install
 * intent.
 */
package com.cynonex.gwais.activity;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cynonex.gwais.R;
import com.cynonex.gwais.RobotJobBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app offers a newer version at start-up, downloads it and hands it to the installer. */
public class UpdateJobTest extends RobotJobBase
{
    /** The app ends its process after handing over the package: the test's JVM must not end with it. */
    private static final class NoExit extends SecurityManager
    {
        @Override
        public void checkPermission(Permission perm)
        {
        }

        @Override
        public void checkExit(int status)
        {
            // Thrown out of System.exit inside the app, it unwinds to the test's catch.
            throw new SecurityException("exit " + status);
        }
    }

    private void offerVersion11(boolean force) throws Exception
    {
        JSONObject entry = server.state().upgrades.getJSONObject(0);
        entry.put("version", "1.1");
        entry.put("versionCode", 2);
        entry.put("downloadURL", "gwais-1.1.apk");
        // forceUpgrade decides whether the dialog keeps its cancel button.
        entry.put("forceUpgrade", force);
        phone.start();
        phone.perform("item guide_pager 2");
        phone.perform("click experience");
        phone.run(1000);
        assertEquals("检测到有新版本升级了\n版本号是1.1\n现在就去升级吧", text("update"));
    }

    @Test
    public void newerVersionIsDownloadedIntoTheRingAndHandedToTheInstaller() throws Exception
    {
        offerVersion11(false);
        assertTrue(phone.find("cancel").isShown());
        System.setSecurityManager(new NoExit());
        boolean exited = false;
        try
        {
            phone.perform("click confirm");
            phone.run(3000);
        }
        catch (SecurityException e)
        {
            exited = true;
        }
        finally
        {
            // Removed in finally, so later tests run without it even when the click fails another
            // way.
            System.setSecurityManager(null);
        }
        assertTrue(exited);
        // The progress bar reached 100 before the app tried to exit.
        assertEquals(100, field(phone.find("progress"), "mProgress"));
        File apk = new File(Environment.getExternalStorageDirectory(), "updateApkFile/gwais-1.1.apk");
        // The saved package must match, byte for byte, the file the server serves.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/files/gwais-1.1.apk")), Files.readAllBytes(apk.toPath()));
        Intent install = null;
        // Drains every started activity and keeps the last ACTION_VIEW one, since other screens
        // were started before it.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
        {
            if (Intent.ACTION_VIEW.equals(started.getAction())) install = started;
        }
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is handed over as a content URI through the app's file provider, not as a
        // file path.
        assertTrue(install.getData().toString().startsWith("content://cn.cynonex.xxb.fileProvider/"));
    }

    @Test
    public void forcedUpdateHidesCancel() throws Exception
    {
        offerVersion11(true);
        assertEquals(View.GONE, phone.topDialog().findViewById(R.id.cancel).getVisibility());
    }
}
