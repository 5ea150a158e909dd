/*
 * Writes a returning user's saved state into the app's shared preferences, then starts the app on
 * the given launcher, so every subclass test opens already signed in.
 */
package com.cynonex.gwais.fragment;

import com.cynonex.gwais.JobTest;
import com.cynonex.gwais.util.CynonexSharedPreferences;

import org.robolectric.RuntimeEnvironment;

/** The skill and English jobs start from the main page of a returning user (saved login, guides seen). */
public abstract class SignedInJob extends JobTest
{
    protected void signedIn(String launcher) throws Exception
    {
        CynonexSharedPreferences.getInstance(RuntimeEnvironment.getApplication());
        CynonexSharedPreferences.SaveSharedPreferences("guide", "no", "account");
        CynonexSharedPreferences.SaveSharedPreferences("isFirst", "no", "isfirst");
        // The server mints this token for USER, and minting another one later leaves it stale;
        // SkillJobTest relies on that to get the invalid-token reply.
        CynonexSharedPreferences.SaveSharedPreferences("token", server.state().newToken(server.state().accounts.get(USER)), "account");
        CynonexSharedPreferences.SaveSharedPreferences("username", USER, "account");
        CynonexSharedPreferences.SaveSharedPreferences("nickname", "豆豆", "account");
        phone.start(launcher);
        phone.run(2000);
    }
}
