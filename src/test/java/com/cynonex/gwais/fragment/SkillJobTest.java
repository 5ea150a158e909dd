/*
 * Checks the skill tab of the main page and the pet-home carousel against the server's data,
 * reading rows by binding them through each list's own adapter. Every test signs in first; an
 * empty launcher opens the main page, and "LauncherActivity" opens the pet home.
 */
package com.cynonex.gwais.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.Gallery;
import android.widget.TextView;

import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.NewSkillTypeActivity;
import com.cynonex.gwais.activity.SkillActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SkillJobTest extends SignedInJob
{
    @Test
    public void skillTabShowsTypesTheRobotsMessageAndEverySkillByOrder() throws Exception
    {
        signedIn("");
        phone.perform("item tab_layout 2");
        RecyclerView list = (RecyclerView) phone.find("recycler_view");
        // 9 rows are rows 0 and 1 ahead of the list plus the seven skills at rows 2 to 8, matching
        // 已学会7项技能 in the message.
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) phone.find("hoz_grid_view")).getAdapter().getItemCount());
        assertEquals("小宝在线，已学会7项技能，开启了6项\n正在使用：英语跟读", row(list, 1, R.id.text));
        assertEquals("猜谜语 古诗 闹钟 唱儿歌 英语跟读 天气 讲故事", rows(list, 2, 9));
    }

    @Test
    public void aTypeOfTheStripListsItsSkills() throws Exception
    {
        signedIn("");
        phone.perform("item tab_layout 2");
        phone.perform("item hoz_grid_view 1");
        assertScreen(NewSkillTypeActivity.class);
        assertEquals("娱乐", text("title"));
        assertEquals("猜谜语 唱儿歌 讲故事", rows((RecyclerView) phone.find("recycler_view"), 0, 3));
    }

    @Test
    public void petHomeCarouselShowsTheSkillTypesOnly() throws Exception
    {
        signedIn("LauncherActivity");
        phone.perform("click skill");
        assertScreen(SkillActivity.class);
        assertEquals(3, ((Gallery) phone.find("skill_type_list")).getCount());
        assertEquals(0, ((Gallery) phone.find("skill_list")).getCount());
    }

    @Test
    public void replacedTokenShowsTheServersMessageAndNoSkills() throws Exception
    {
        signedIn("");
        // A second token for the same account leaves the one saved at sign-in stale, so the tab's
        // request fails with the server's message and the list stays empty.
        server.state().newToken(server.state().accounts.get(USER));
        phone.perform("item tab_layout 2");
        assertEquals("token无效，请重新登录", phone.lastToast());
        assertEquals(0, ((RecyclerView) phone.find("recycler_view")).getAdapter().getItemCount());
    }

    private static String rows(RecyclerView list, int from, int to)
    {
        StringBuilder names = new StringBuilder();
        // from is inclusive and to is exclusive, and names are joined by single spaces: rows(list,
        // 0, 3) reads rows 0, 1 and 2.
        for (int i = from; i < to; i++) names.append(i > from ? " " : "").append(row(list, i, R.id.skill_name));
        return names.toString();
    }

    /** The text a row of the list shows, bound by the list's own adapter. */
    private static String row(RecyclerView list, int position, int id)
    {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Each call creates and binds a fresh holder, so a row is read whether or not it is laid
        // out on screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
