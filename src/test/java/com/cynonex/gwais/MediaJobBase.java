/*
 * Brings a media test to the content tab. It seeds preferences so neither guide shows, logs in
 * straight from the launcher, and selects tab 1. The server's MediaArea, the player kept for robot
 * SN, and the app's resource pool module are exposed for assertions.
 */
package com.cynonex.gwais;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.cynonex.control.impl.ResoucePoolMoudle;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.util.CynonexSharedPreferences;

import org.robolectric.RuntimeEnvironment;

import standin.MediaArea;

/** The music and story jobs' tests: a logged-in user (past the guides) on the main page's content tab. */
public abstract class MediaJobBase extends JobTest
{
    /**
     * The robot whose server-side player player() returns.
     */
    protected static final String SN = "CYX100001";

    protected void openContent() throws Exception
    {
        // Creates the preference instance that the static save calls below write through; it has
        // to exist before them.
        CynonexSharedPreferences.getInstance(RuntimeEnvironment.getApplication());
        // With "guide" saved the launcher skips the guide pager, and with "isFirst" saved the main
        // page skips its guide. That is why this method types on the login screen directly, after
        // a fixed run instead of waitFor.
        CynonexSharedPreferences.SaveSharedPreferences("guide", "no", "account");
        CynonexSharedPreferences.SaveSharedPreferences("isFirst", "no", "isfirst");
        phone.start();
        phone.run(1500);
        phone.perform("type phonenum " + USER);
        phone.perform("type password " + PASSWORD);
        phone.perform("click login");
        phone.run(1000);
        // Index 1 of tab_layout is the content tab.
        phone.perform("item tab_layout 1");
    }

    protected MediaArea media()
    {
        return server.area(MediaArea.class);
    }

    protected MediaArea.Player player()
    {
        return media().player(SN);
    }

    protected ResoucePoolMoudle pool()
    {
        // The cast assumes the module registered under that flag is a ResoucePoolMoudle; any other
        // module type throws ClassCastException.
        return (ResoucePoolMoudle) ((CynonexApplication) RuntimeEnvironment.getApplication()).findModuleByMoudleFlag(6);
    }

    /** How many items the list, grid or RecyclerView with that id name holds. */
    protected int items(String id)
    {
        View list = phone.find(id);
        // A RecyclerView is not an AdapterView, so its count comes from its adapter. Any other
        // view is cast to AdapterView and throws if it is neither.
        return list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount() : ((AdapterView<?>) list).getCount();
    }
}
