/*
 * Runs the account screens end to end and checks them against the server. Each test reaches its
 * screen through the private helpers toLogin, toPersonalCentre or toAccountSetting, then acts with
 * phone commands. It checks the top screen, the last toast, the shown texts and the state the
 * app's requests changed on the server. Captchas are read from server state after the app requests
 * them, so the right code can be typed. mainPage() looks at stopped activities to prove exactly
 * one main page sits behind the top screen.
 */
package com.cynonex.gwais.activity;

import android.app.Activity;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.cynonex.gwais.JobTest;
import com.cynonex.gwais.util.CynonexSharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import standin.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The account jobs: register, forgot password, personal centre, owner profile, account settings, guide. */
public class AccountJobTest extends JobTest
{
    /**
     * This number must be absent from the seed data: the failed-register test asserts that no
     * account exists under it afterwards.
     */
    private static final String NEW_USER = "13700137000";

    @Test
    public void registerLogsInAndLeadsToBindingARobot() throws Exception
    {
        toLogin();
        phone.perform("click register");
        phone.perform("click user_config");
        // The agreement link opens its own screen; back returns to the register form with its
        // state intact.
        assertScreen(UserAgreementActivity.class);
        phone.perform("back");
        phone.perform("type phonenum " + NEW_USER);
        phone.perform("click request_captrue");
        // Read only after the request_captrue tap, once the server has issued a code for the
        // "REGISTER" purpose.
        phone.perform("type captrue " + server.state().captcha(NEW_USER, "REGISTER"));
        phone.perform("type password 654321");
        phone.perform("type repassword 654321");
        phone.perform("click register");
        phone.run(2000);
        // a new account has no pet name: naming the pet comes first, then binding
        assertScreen(CreatePetActivity.class);
        // The server stored the password exactly as typed.
        assertEquals("654321", server.state().accounts.get(NEW_USER).password);
        // The main page stopped behind this screen was started with extra "type" 3. The default of
        // 0 makes a missing extra fail.
        assertEquals(3, mainPage().getIntent().getIntExtra("type", 0));
        phone.perform("type account_nick_name 小明");
        phone.perform("click sex_show");
        phone.perform("click man");
        phone.perform("click start");
        assertScreen(ChooseBindActivity.class);
        // the register screen is gone: a later TCP login must not open the main page again
        server.tcp().sessionOf(NEW_USER).close();
        phone.run(3000);
        assertScreen(ChooseBindActivity.class);
        // Checks that the reconnect did not start a second main page.
        mainPage();
    }

    @Test
    public void registerShowsItsChecksAndTheServersMessages() throws Exception
    {
        toLogin();
        phone.perform("click register");
        phone.perform("type phonenum " + USER);
        phone.perform("click request_captrue");
        // An already registered number is refused before any captcha is issued.
        assertEquals("该手机号已注册", phone.lastToast());
        phone.perform("type phonenum " + NEW_USER);
        phone.perform("click request_captrue");
        // For an unused number the server does issue a code.
        assertNotNull(server.state().captcha(NEW_USER, "REGISTER"));
        // A wrong code on purpose. Password length is checked first, then whether the two entries
        // match, then the captcha on the server. Each correction below moves on to the next check.
        phone.perform("type captrue 000000");
        phone.perform("type password 12345");
        phone.perform("type repassword 12345");
        phone.perform("click register");
        assertEquals("密码不能少于6位", phone.lastToast());
        phone.perform("type password 654321");
        phone.perform("click register");
        assertEquals("两次输入的密码不一致", phone.lastToast());
        phone.perform("type repassword 654321");
        phone.perform("click register");
        assertEquals("验证码错误", phone.lastToast());
        // None of the refused attempts created the account.
        assertNull(server.state().accounts.get(NEW_USER));
    }

    @Test
    public void forgotPasswordReplacesTheOldOne() throws Exception
    {
        toLogin();
        phone.perform("click reset_pwd");
        phone.perform("type phonenum " + USER);
        phone.perform("click request_captrue");
        // Forgot-password codes are kept under their own purpose, apart from "REGISTER".
        phone.perform("type captrue " + server.state().captcha(USER, "FORGOT_PASSWORD"));
        phone.perform("type password abcdef");
        phone.perform("type repassword abcdef");
        phone.perform("click reset");
        assertEquals("密码重置成功", phone.lastToast());
        // The reset leaves the app on the login screen, and the old password is now refused.
        logInAgain(PASSWORD);
        assertEquals("用户名或密码错误", phone.lastToast());
        logInAgain("abcdef");
        assertScreen(MainPageActivity.class);
    }

    @Test
    public void personalCentreRowsOpenTheirScreens() throws Exception
    {
        toPersonalCentre();
        // Rows and screens pair up by index, so both arrays must keep the same length and order.
        String[] rows = {"owner_setting", "ap", "account_setting", "recommend", "robot_setting", "robot_manager"};
        Class<?>[] screens = {OwnerSettingActivity.class, CynonexConfigWifiActivity.class, AccountSettingActivity.class,
                RecommendActivity.class, RobotSettingActivity.class, RobotManagerActivity.class};
        for (int i = 0; i < rows.length; i++)
        {
            phone.perform("click " + rows[i]);
            // screens is a Class<?>[], which assertScreen does not take, so the comparison is
            // written out here.
            assertEquals(screens[i], top().getClass());
            // Each row has to return to the personal centre; otherwise the next row's tap finds no
            // view.
            phone.perform("back");
            assertScreen(PersonalCenterActivity.class);
        }
    }

    @Test
    public void ownerProfileEditsAreSavedAndShownOnReturn() throws Exception
    {
        toPersonalCentre();
        phone.perform("click owner_setting");
        // The nickname from the seed data.
        assertEquals("小明妈妈", text("nickname"));
        edit("nickname", "小明爸爸");
        edit("email", "dad@example.com");
        // Sex is chosen in a picker and committed, rather than typed through edit().
        phone.perform("click sex_container");
        phone.perform("click man");
        phone.perform("click commit");
        edit("phonenum", "13911112222");
        edit("address", "北京市海淀区");
        edit("hobby", "钓鱼");
        // Typed as 8 digits, then shown and stored with dashes: "19850607" becomes "1985-06-07".
        edit("birthday", "19850607");
        // Each commit returns from the edit screen to the profile, so after all the edits the
        // profile is on top.
        assertScreen(OwnerSettingActivity.class);
        String[] ids = {"nickname", "email", "sex", "phonenum", "address", "hobby", "birthday"};
        String[] shown = {"小明爸爸", "dad@example.com", "男", "13911112222", "北京市海淀区", "钓鱼", "1985-06-07"};
        for (int i = 0; i < ids.length; i++) assertEquals(shown[i], text(ids[i]));
        State.Account account = server.state().accounts.get(USER);
        assertEquals("小明爸爸", account.nickname);
        // Choosing "man" is stored as 1.
        assertEquals(1, account.sex);
        assertEquals("1985-06-07", account.birthday);
    }

    @Test
    public void ownerProfileRefusesBadValues() throws Exception
    {
        toPersonalCentre();
        phone.perform("click owner_setting");
        // A refused value keeps the edit screen open with a toast, and assertRefused backs out
        // without saving.
        assertRefused("nickname", "ab", "昵称不能少于3个字符");
        assertRefused("email", "dad@", "邮箱格式不正确");
        assertRefused("phonenum", "23911112222", "手机号格式不正确");
        // The year is taken before adding a day. On the year's last day, tomorrow falls in the
        // next year and the app answers with the format toast instead of the later-than-today
        // toast.
        Calendar tomorrow = Calendar.getInstance();
        int year = tomorrow.get(Calendar.YEAR);
        tomorrow.add(Calendar.DATE, 1);
        assertRefused("birthday", new SimpleDateFormat("yyyyMMdd").format(tomorrow.getTime()),
                tomorrow.get(Calendar.YEAR) == year ? "生日不能晚于今天" : "生日格式不正确，请输入8位数字，如19900101");
        // a day the calendar does not have
        assertRefused("birthday", "19850231", "生日格式不正确，请输入8位数字，如19900101");
        // The seeded birthday is unchanged, so none of the refused values reached the server.
        assertEquals("1988-05-12", server.state().accounts.get(USER).birthday);
    }

    @Test
    public void changePasswordChecksTheOldOneThenReturnsToLogin() throws Exception
    {
        toAccountSetting();
        phone.perform("click change_password");
        phone.perform("type content 111111");
        phone.perform("click confirm");
        // A wrong old password shows the error panel; the confirm tap that follows dismisses it
        // before retrying.
        assertNotNull(phone.find("errno_container"));
        phone.perform("click confirm");
        phone.perform("click change_password");
        phone.perform("type content " + PASSWORD);
        phone.perform("click confirm");
        assertScreen(ChangePasswordActivity.class);
        phone.perform("type newpassword 654321");
        // The repeat differs from the new password in its last digit.
        phone.perform("type resetpassword 654320");
        phone.perform("click commit");
        assertEquals("两次输入的密码不一致", phone.lastToast());
        phone.perform("type resetpassword 654321");
        phone.perform("click commit");
        // A successful change logs out to the login screen.
        assertScreen(CynonexLoginActivity.class);
        logInAgain(PASSWORD);
        assertEquals("用户名或密码错误", phone.lastToast());
        logInAgain("654321");
        assertScreen(MainPageActivity.class);
    }

    @Test
    public void feedbackReachesTheServerWithItsRecipient() throws Exception
    {
        toAccountSetting();
        phone.perform("click suggest");
        phone.perform("click commit");
        assertEquals("反馈内容不能为空", phone.lastToast());
        phone.perform("type suggest 希望增加更多英语故事");
        phone.perform("type phonenum 1391111");
        phone.perform("click commit");
        // The phone number is checked only after non-empty content passes, and needs 11 digits.
        assertEquals("请输入11位手机号", phone.lastToast());
        phone.perform("type phonenum 13911112222");
        phone.perform("click commit");
        phone.perform("click confirm");
        // Confirming without picking a recipient is refused.
        assertEquals("请选择反馈对象", phone.lastToast());
        // The server receives the recipient's label, checked below as targetUser.
        phone.perform("click commit2hardware_engineer");
        phone.perform("click confirm");
        assertScreen(AccountSettingActivity.class);
        assertEquals("反馈成功，谢谢您的建议", phone.lastToast());
        // Exactly one suggestion, so none of the refused commits sent anything.
        assertEquals(1, server.state().suggestions.size());
        assertEquals("硬件工程师", server.state().suggestions.get(0).getString("targetUser"));
        assertEquals("希望增加更多英语故事", server.state().suggestions.get(0).getString("content"));
    }

    @Test
    public void cleanDataShowsAndLogoutReturnsToLoginWithoutToken() throws Exception
    {
        toAccountSetting();
        phone.perform("click clean_data");
        assertTrue(text("content").startsWith("清除机器人数据后将无法恢复"));
        // its phone link takes taps
        assertTrue(((TextView) phone.find("content")).getMovementMethod() instanceof LinkMovementMethod);
        phone.perform("click select");
        phone.perform("click logout");
        phone.perform("click cancel");
        // Cancel keeps the user logged in on account settings.
        assertScreen(AccountSettingActivity.class);
        phone.perform("click logout");
        phone.perform("click confirm");
        assertScreen(CynonexLoginActivity.class);
        // Logout clears the token saved in the "account" preferences.
        assertEquals("", CynonexSharedPreferences.getString("token", "account"));
        logInAgain(PASSWORD);
        // The account still logs in normally after logout.
        assertScreen(MainPageActivity.class);
    }

    @Test
    public void guideShowsOnlyOnTheFirstStart() throws Exception
    {
        toLogin();
        // The guide was passed once, so leaving and relaunching must skip it.
        phone.perform("back");
        phone.start();
        phone.run(1000);
        assertScreen(CynonexLoginActivity.class);
    }

    private void toLogin() throws Exception
    {
        phone.start();
        // The same launcher path as logIn, stopping at the login screen without typing.
        phone.perform("item guide_pager 2");
        phone.perform("click experience");
        phone.run(2000);
        assertScreen(CynonexLoginActivity.class);
    }

    private void logInAgain(String password) throws Exception
    {
        phone.perform("type phonenum " + USER);
        phone.perform("type password " + password);
        phone.perform("click login");
        // A shorter wait than logIn's, with no guide handling.
        phone.run(1000);
    }

    /** Logs in to the main page (its own first-run guide seen) and opens the personal centre. */
    private void toPersonalCentre() throws Exception
    {
        CynonexSharedPreferences.getInstance(RuntimeEnvironment.getApplication());
        // With "isFirst" saved, the guide branch in logIn finds no guide children.
        CynonexSharedPreferences.SaveSharedPreferences("isFirst", "no", "isfirst");
        logIn(USER, PASSWORD);
        // The robot_list tap opens the personal centre.
        phone.perform("click robot_list");
    }

    private void toAccountSetting() throws Exception
    {
        toPersonalCentre();
        phone.perform("click account_setting");
    }

    private void edit(String row, String value) throws Exception
    {
        // Every profile row has the id of its name plus "_container" and opens an edit screen with
        // a "content" field and a commit button.
        phone.perform("click " + row + "_container");
        phone.perform("type content " + value);
        phone.perform("click commit");
    }

    private void assertRefused(String row, String value, String toast) throws Exception
    {
        edit(row, value);
        assertScreen(UpdateInfoActivity.class);
        assertEquals(toast, phone.lastToast());
        phone.perform("back");
    }

    /** The one main page under the top screen. */
    private Activity mainPage()
    {
        Activity found = null;
        // The main page is stopped because another screen covers it. If it were on top instead, it
        // would not be found here and assertNotNull would fail.
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.STOPPED))
        {
            // The check comes before the assignment, so a second main page fails here.
            if (a instanceof MainPageActivity) assertNull("a second main page", found);
            if (a instanceof MainPageActivity) found = a;
        }
        assertNotNull(found);
        return found;
    }
}
