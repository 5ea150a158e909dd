package com.cynonex.gwais.activity;

import com.cynonex.gwais.JobTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartJobTest extends JobTest
{
    @Test
    public void firstRunShowsGuideThenLoginThenLogsInToMainPage() throws Exception
    {
        phone.start();
        assertScreen(CynonexGuideActivity.class);
        phone.perform("item guide_pager 2");
        phone.perform("click experience");
        phone.run(2000);
        assertScreen(CynonexLoginActivity.class);
        phone.perform("type phonenum " + USER);
        phone.perform("type password " + PASSWORD);
        phone.perform("click login");
        phone.run(2000);
        assertScreen(MainPageActivity.class);
        assertEquals("豆豆", text("nickname"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception
    {
        logIn(USER, "999999");
        assertScreen(CynonexLoginActivity.class);
        assertEquals("用户名或密码错误", phone.lastToast());
    }
}
