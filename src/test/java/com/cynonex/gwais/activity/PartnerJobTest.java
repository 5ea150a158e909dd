/*
 * Covers the partner features with two registered accounts, USER and OTHER, that take turns on the
 * phone. Tests set up relations and messages directly in PartnerArea, log one account in with
 * enter, and then check the screens against the area's state. bind creates an accepted relation
 * from OTHER to USER. rows and row read the lists through their adapters, so they see data rows
 * without scrolling. Several tests clear the relations after a screen has loaded, which shows how
 * the app reports that the server refuses.
 */
package com.cynonex.gwais.activity;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cynonex.gwais.JobTest;
import com.cynonex.gwais.R;
import com.cynonex.gwais.util.CynonexSharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.PartnerArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The partner pet and friends: two accounts on the stand-in play the two users. */
public class PartnerJobTest extends JobTest
{
    /**
     * The second account. Its profile shows 小红爸爸 as the nickname, while USER's shows 小明妈妈.
     */
    private static final String OTHER = "13900139000";

    private PartnerArea area()
    {
        return server.area(PartnerArea.class);
    }

    /** Logs in to the device tab, its first-run guide already seen. */
    private void enter(String user) throws Exception
    {
        CynonexSharedPreferences.getInstance(RuntimeEnvironment.getApplication());
        // Storing "no" under isFirst keeps the first-run guide from covering the screens after
        // login.
        CynonexSharedPreferences.SaveSharedPreferences("isFirst", "no", "isfirst");
        logIn(user, PASSWORD);
    }

    private PartnerArea.Relation bind()
    {
        // The request goes from OTHER to USER and is accepted at once, so both sides have a bound
        // partner before any screen is opened.
        PartnerArea.Relation r = area().request(OTHER, USER);
        area().accept(r);
        return r;
    }

    private int rows(String list)
    {
        // The list's adapter wraps headers and footers, so the wrapped adapter's count holds only
        // the data rows.
        return ((HeaderViewListAdapter) ((ListView) phone.find(list)).getAdapter()).getWrappedAdapter().getCount();
    }

    /** Row n as the list's adapter draws it: the text on the side shown (item1 is the right, own side). */
    private String row(String list, int n, boolean own)
    {
        ListView lv = (ListView) phone.find(list);
        // The row is built fresh from the adapter, so rows off screen can be read too. The
        // visibility assertion fails if the row is not on the expected side.
        View row = lv.getAdapter().getView(n, null, lv);
        assertEquals(own ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.cynonex_our_story_item1_layout).getVisibility());
        return ((TextView) row.findViewById(own ? R.id.cynonex_our_story_item1_content_tv : R.id.cynonex_our_story_item0_content_tv)).getText().toString();
    }

    @Test
    public void partnerEntriesOpenLoversWithoutPartnerAndPartnerPetWithOne() throws Exception
    {
        enter(USER);
        phone.perform("click skill");
        // Without a partner the skill entry opens the lovers screen for sending a request. With
        // one, it opens the partner pet titled with the partner's nickname.
        assertScreen(CynonexLoversActivity.class);
        phone.perform("back");
        bind();
        phone.perform("click skill");
        assertScreen(ParnerPetActivity.class);
        assertEquals("小红爸爸", text("title"));
        // The launcher's partnership entry reaches the same pet screen.
        phone.start("LauncherActivity");
        assertScreen(LauncherActivity.class);
        phone.perform("click partnership");
        assertScreen(ParnerPetActivity.class);
    }

    @Test
    public void bindRequestByPhoneNumberAndItsRefusals() throws Exception
    {
        enter(USER);
        phone.perform("click skill");
        // The cases run in order and each toast is checked. Only the last number, a registered
        // other account, creates a relation.
        String[][] cases = {{"1380013", "手机号格式不正确"}, {USER, "不能和自己绑定"},
                {"13700137000", "绑定请求发送失败：该用户未注册"}, {OTHER, "绑定请求已发送"}};
        for (String[] c : cases)
        {
            phone.perform("type cynonex_lovers_phone_num_edittv " + c[0]);
            phone.perform("click cynonex_lovers_request_bind_btn");
            assertEquals(c[1], phone.lastToast());
        }
        assertEquals(1, area().relations.size());
        assertEquals(OTHER, area().relations.get(0).to);
        // The request waits as WAITING, addressed to OTHER.
        assertEquals(PartnerArea.WAITING, area().relations.get(0).status);
    }

    @Test
    public void otherAccountAcceptsTheRequest() throws Exception
    {
        // This time USER asks OTHER, so OTHER's lovers screen lists the one request with USER's
        // number.
        area().request(USER, OTHER);
        enter(OTHER);
        phone.perform("click skill");
        assertEquals(1, ((ListView) phone.find("cynonex_lovers_request_bind_lv")).getCount());
        assertEquals("13800138000 请求与您绑定", text("cynonex_item_bind_info_tv"));
        phone.perform("click cynonex_item_request_bind_btn");
        assertScreen(ParnerPetActivity.class);
        assertEquals("小明妈妈", text("title"));
        // Accepting opens the pet screen titled with USER's nickname and marks the relation BOUND.
        assertEquals(PartnerArea.BOUND, area().partnerOf(USER).status);
    }

    @Test
    public void gesturesReachThePartnersOurStoryPaged() throws Exception
    {
        PartnerArea.Relation r = bind();
        // Five pinch messages from OTHER come first. The tap USER sends then becomes message 0, so
        // messages run newest first: 6 in all.
        for (int i = 0; i < 5; i++) area().send(r, OTHER, "pinch", "0");
        enter(USER);
        phone.perform("click skill");
        phone.perform("click context");
        assertEquals(6, r.messages.size());
        assertEquals(USER, r.messages.get(0).getString("sendId"));
        assertEquals("singleTapBottom", r.messages.get(0).getString("content"));
        phone.perform("click owner_study");
        assertScreen(CynonexOurStoryActivity.class);
        // The story shows 5 rows per page: row 0 is USER's tap on the own (right) side, and row 1
        // is OTHER's pinch on the left. Dragging up loads the sixth.
        assertEquals(5, rows("cynonex_our_story_content_lv"));
        assertEquals("singleTapBottom", row("cynonex_our_story_content_lv", 0, true));
        assertEquals("pinch", row("cynonex_our_story_content_lv", 1, false));
        phone.perform("drag cynonex_our_story_content_lv 0.5,0.9 0.5,0.1");
        assertEquals(6, rows("cynonex_our_story_content_lv"));
    }

    @Test
    public void partnerProfileAndUnbind() throws Exception
    {
        bind();
        enter(USER);
        phone.perform("click skill");
        phone.perform("click info");
        assertScreen(ParnerInfoActivity.class);
        assertEquals("小红爸爸", text("nickname"));
        assertEquals("男", text("sex"));
        assertEquals(OTHER, text("phonenum"));
        phone.perform("click unbind_container");
        phone.perform("click confirm");
        assertEquals("已解除伙伴关系", phone.lastToast());
        // Unbinding removes the relation for both sides, so neither account has a partner and the
        // skill entry goes back to the lovers screen.
        assertNull(area().partnerOf(OTHER));
        assertScreen(MainPageActivity.class);
        phone.perform("click skill");
        assertScreen(CynonexLoversActivity.class);
    }

    @Test
    public void outerSpaceListsTheBottleMessagesPaged() throws Exception
    {
        enter(USER);
        phone.perform("click air");
        assertScreen(CynonexOuterSpaceActivity.class);
        assertEquals("小明妈妈", text("cynonex_outer_space_title_tv"));
        // USER's bottle conversation pages by 5 like the story list: row 0 is the own reply and
        // row 1 the other side's line.
        assertEquals(5, rows("cynonex_outer_space_content_lv"));
        assertEquals("好呀", row("cynonex_outer_space_content_lv", 0, true));
        assertEquals("给你讲个故事吧", row("cynonex_outer_space_content_lv", 1, false));
        phone.perform("drag cynonex_outer_space_content_lv 0.5,0.9 0.5,0.1");
        assertEquals(6, rows("cynonex_outer_space_content_lv"));
    }

    @Test
    public void outerSpaceWithoutBottleShowsItsPlaceholder() throws Exception
    {
        // OTHER has no bottle, so the title falls back to 漂流瓶 and the placeholder view is shown.
        enter(OTHER);
        phone.perform("click air");
        assertScreen(CynonexOuterSpaceActivity.class);
        assertEquals("漂流瓶", text("cynonex_outer_space_title_tv"));
        assertNotNull(phone.find("cynonex_outer_space_default_view"));
    }

    @Test
    public void petLevelInfoFromTheDeviceTab() throws Exception
    {
        enter(USER);
        phone.perform("click petInfo");
        assertTrue(text("level_info").startsWith("宠物的等级由经验值决定"));
        phone.perform("click confirm");
        // Confirming closes the level dialog, leaving no dialog on top.
        assertNull(phone.topDialog());
    }

    @Test
    public void afterThePartnerLeftGesturesFailAndTheProfileTellsWhy() throws Exception
    {
        bind();
        enter(USER);
        phone.perform("click skill");
        // The relations are cleared after the pet screen has loaded, so the screen still offers
        // its actions, but the server answers each one with a failure toast.
        area().relations.clear();
        phone.perform("click context");
        assertEquals("发送失败", phone.lastToast());
        phone.perform("click info");
        assertEquals("伙伴关系不存在", phone.lastToast());
    }

    @Test
    public void acceptingAWithdrawnRequestShowsTheServersMessage() throws Exception
    {
        area().request(USER, OTHER);
        enter(OTHER);
        phone.perform("click skill");
        // The request vanishes after the list was shown. Accepting then shows the server's message
        // and stays on the lovers screen.
        area().relations.clear();
        phone.perform("click cynonex_item_request_bind_btn");
        assertEquals("该请求不存在", phone.lastToast());
        assertScreen(CynonexLoversActivity.class);
    }

    @Test
    public void expiredTokenOnTheLoversScreenGoesToLogin() throws Exception
    {
        enter(USER);
        phone.perform("click skill");
        // A new token for USER leaves the app holding the old one. The next request is answered as
        // logged out, sends the app to login, and creates no relation.
        server.state().newToken(server.state().accounts.get(USER));
        phone.perform("type cynonex_lovers_phone_num_edittv " + OTHER);
        phone.perform("click cynonex_lovers_request_bind_btn");
        assertEquals("登录已失效，请重新登录", phone.lastToast());
        assertScreen(CynonexLoginActivity.class);
        assertTrue(area().relations.isEmpty());
    }
}
