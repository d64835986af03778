/*
 * Exercises a user's page and the lists reached from it, covering the own page with its editor,
 * other users' pages, follow and fan lists, and the "more" lists of works, picture books and
 * audio. Tests sign in as a seeded user, either open the profile tab or open the page directly
 * with a userId argument, and tap through by visible text. State is changed in two ways: post
 * sends real service actions to the test server as the signed-in user, while follow writes rows
 * straight into the server's follows table. The follows helper reads that table back, so a test
 * can check that a tap reached the server and not only the button.
 */
package com.drabelix.android.ui.main.my.userdetail;

import static com.drabelix.android.AppDriver.click;
import static com.drabelix.android.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.ui.main.MainActivity;
import com.drabelix.android.ui.main.imagination.audio.listening.ListenAudioFragment;
import com.drabelix.android.ui.main.imagination.painting.detail.PaintingDetailFragment;
import com.drabelix.android.ui.main.my.attention.AttentionFragment;
import com.drabelix.android.ui.main.my.fans.FansFragment;
import com.drabelix.android.ui.main.my.userdetail.edituser.EditUserInfoFragment;
import com.drabelix.android.ui.main.my.userdetail.picturebook.UserPictureFragment;
import com.drabelix.android.ui.main.my.userdetail.production.UserProductionFragment;
import com.drabelix.android.ui.main.my.userdetail.productionclient.UserProductionClientFragment;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.ContainerActivity;
import server.Server;

/** A user's page (UserDetailFragment): own page and editor, following another user, the works and their "more" lists, the follow and fan lists. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailTest {

    /**
     * No one is signed in here, since each test picks its own user through profileTab or
     * AppDriver.login.
     */
    @Before
    public void server() throws Exception {
        AppDriver.startServer();
        Server.reset();
    }

    /** Posts one action to the server stand-in as the signed-in user (to give a user more works). */
    private static void post(String action, String... params) throws Exception {
        // The action goes in the query string and the session id in a header, so post acts as
        // whoever signed in last and must be called after a login.
        HttpURLConnection http = (HttpURLConnection) new URL(Server.baseUrl() + "/service?action=" + action).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("session_id", UserManager.getSessionId());
        StringBuilder body = new StringBuilder();
        // The parameters are read as name/value pairs, e.g. ("title", "新 书", "cover", "x") gives
        // "title=%E6%96%B0+%E4%B9%A6&cover=x"; an odd count makes params[i + 1] throw.
        for (int i = 0; i < params.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        // The body must be written and the stream closed before reading the answer, because
        // getInputStream is what completes the request.
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Success is recognised only by the JSON text containing "status":0, and the full
            // answer becomes the failure message.
            assertTrue(answer, answer.contains("\"status\":0"));
        }
    }

    private MainActivity profileTab(String mobile) throws InterruptedException {
        // Signing in before the activity is built makes the tab load this user's data from the
        // start.
        AppDriver.login(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("goto_tab", 3)).setup().get();
        AppDriver.settle();
        return main;
    }

    /** The header row of a section, found by its count text ("作品 4"). */
    private static View section(View root, String header) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the header, so "作品 4" also finds a
        // longer label that contains it; the first match wins, and an empty result throws on
        // get(0).
        root.findViewsWithText(found, header, View.FIND_VIEWS_WITH_TEXT);
        // The match's parent is the section's header row, so a later click searches only that row
        // and finds its own "更多" rather than another section's.
        return (View) found.get(0).getParent();
    }

    /** The profile tab's avatar, which opens the user's own page. */
    private static View avatar(View root) {
        // The avatar is found by climbing three parents up from the name view and taking the first
        // child, which ties this helper to the tab's exact nesting of layouts.
        return ((ViewGroup) root.findViewById(R.id.tv_name).getParent().getParent().getParent()).getChildAt(0);
    }

    @Test
    public void theOwnPageShowsTheUserAndTheirWorksAndOpensTheEditor() throws Exception {
        MainActivity main = profileTab("13800000001");
        avatar(main.getWindow().getDecorView()).performClick();
        AppDriver.settle();
        UserDetailFragment page = AppDriver.followFragment(main, UserDetailFragment.class);
        View root = page.requireView();
        // The first nine texts fix the page's top order: name, signature, fans and follows counts,
        // the edit button (with a space in "编 辑"), the works header and the one seeded work.
        assertEquals(Arrays.asList("朵朵妈妈", "陪孩子画画的妈妈", "粉丝", "1", "关注", "2", "编 辑", "作品 1", "彩虹小屋"), texts(root).subList(0, 9));
        assertTrue(texts(root).contains("绘本 1"));

        click(root, "编 辑");
        AppDriver.followFragment(page.requireActivity(), EditUserInfoFragment.class);
        click(root, "彩虹小屋");
        PaintingDetailFragment work = AppDriver.followFragment(page.requireActivity(), PaintingDetailFragment.class);
        // Opening the work passes paintingId 1 with paintingType 2.
        assertEquals(Arrays.asList(1, 2), Arrays.asList(work.requireArguments().getInt("paintingId"), work.requireArguments().getInt("paintingType")));
    }

    @Test
    public void anotherUsersPageFromTheFollowListUnfollowsAndFollowsAgain() throws Exception {
        MainActivity main = profileTab("13800000001");
        click(main.getWindow().getDecorView(), "关注");
        AttentionFragment following = AppDriver.followFragment(main, AttentionFragment.class);
        // names masked, the state of each follow
        assertEquals(Arrays.asList("关注", "个人资料", "***爸", "互相关注", "个人资料", "**师", "√ 已关注"), texts(following.requireView()));
        click(following.requireView(), "**师");
        UserDetailFragment page = AppDriver.followFragment(following.requireActivity(), UserDetailFragment.class);
        View root = page.requireView();
        assertEquals("王老师", texts(root).get(0));

        // Unfollowing turns the button into "关 注" with a space and removes the row from user 1 to
        // user 3 on the server.
        click(root, "已关注");
        assertTrue(texts(root).contains("关 注"));
        assertFalse(follows(1, 3));
        Bundle again = new Bundle();
        again.putString("userId", "3");
        // A fresh page for user 3 shows the same label, which proves the state is read from the
        // server and not only kept in the tapped button.
        assertTrue(texts(AppDriver.open(UserDetailFragment.class, again).getWindow().getDecorView()).contains("关 注"));

        click(root, "关 注");
        assertTrue(texts(root).contains("已关注"));
        assertTrue(follows(1, 3));
        assertTrue(texts(AppDriver.open(UserDetailFragment.class, again).getWindow().getDecorView()).contains("已关注"));
    }

    /**
     * Ids are compared as strings, so a row matches whether the table stored the id as a number or
     * as text.
     */
    private static boolean follows(int user, int target) {
        for (Map<String, Object> row : Server.table("follows")) {
            if (String.valueOf(user).equals(String.valueOf(row.get("userId"))) && String.valueOf(target).equals(String.valueOf(row.get("targetId")))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theFansListOpensAFansPage() throws Exception {
        MainActivity main = profileTab("13800000001");
        click(main.getWindow().getDecorView(), "粉丝");
        FansFragment fans = AppDriver.followFragment(main, FansFragment.class);
        assertEquals(Arrays.asList("粉丝", "个人资料", "***爸", "互相关注"), texts(fans.requireView()));
        click(fans.requireView(), "***爸");
        View page = AppDriver.followFragment(fans.requireActivity(), UserDetailFragment.class).requireView();
        // The fan's page shows "已关注" because the signed-in user already follows this fan back.
        assertEquals(Arrays.asList("乐乐爸爸", "粉丝", "1", "关注", "1", "已关注"), texts(page).subList(0, 6));
    }

    @Test
    public void eachMoreListShowsAllOfTheUsersWorksBooksAndAudio() throws Exception {
        // 王老师 gets a fourth teacher's work, book and story; 朵朵妈妈 a fourth work of her own
        MainActivity main = profileTab("13800000003");
        // Three passes add two works (only for i of 0 and 1), three picture books and three
        // stories, so with the seeded rows each section header reads a count of 4.
        for (int i = 0; i < 3; i++) {
            if (i < 2) {
                post("productions_addup", "student_id", "2", "name", "新作品" + i, "image", Server.baseUrl() + "/files/new" + i + ".png");
            }
            post("gallery_insert", "title", "新绘本" + i, "cover", Server.baseUrl() + "/files/newbook" + i + ".png");
            post("gallery_insert", "title", "新故事" + i, "voice", Server.baseUrl() + "/files/newstory" + i + ".mp3", "voice_length", "30");
        }
        avatar(main.getWindow().getDecorView()).performClick();
        AppDriver.settle();
        UserDetailFragment page = AppDriver.followFragment(main, UserDetailFragment.class);
        View root = page.requireView();
        Activity host = page.requireActivity();

        click(section(root, "作品 4"), "更多");
        UserProductionFragment works = AppDriver.followFragment(host, UserProductionFragment.class);
        // Two new works plus the two seeded ones make the four the header counts.
        assertTrue(texts(works.requireView()).containsAll(Arrays.asList("新作品1", "新作品0", "威风的老虎", "春天的花园")));
        click(section(root, "绘本 4"), "更多");
        UserPictureFragment books = AppDriver.followFragment(host, UserPictureFragment.class);
        // Counts come from the adapter instead of the texts, since a recycler view only lays out
        // the rows that fit on screen.
        assertEquals(4, books.requireView().<RecyclerView>findViewById(R.id.recyclerView).getAdapter().getItemCount());
        click(section(root, "音频 4"), "更多");
        UserPictureFragment audio = AppDriver.followFragment(host, UserPictureFragment.class);
        assertEquals("我的音频", texts(audio.requireView()).get(0));
        assertEquals(4, audio.requireView().<RecyclerView>findViewById(R.id.recyclerView).getAdapter().getItemCount());
        // an audio of the list plays in the audio player, from the one tapped
        audio.requireView().<RecyclerView>findViewById(R.id.recyclerView).getChildAt(1).findViewById(R.id.lay_cover).performClick();
        AppDriver.settle();
        ListenAudioFragment listen = AppDriver.followFragment(audio.requireActivity(), ListenAudioFragment.class);
        assertEquals(1, listen.requireArguments().getInt("selectedIndex"));
        assertEquals(4, ((List<?>) listen.requireArguments().getSerializable("PictureBookBeanList")).size());
        assertEquals("新故事0", texts(listen.requireView()).get(0));

        // Switching to the first user before posting makes these works belong to that user's own
        // client list.
        AppDriver.login("13800000001");
        for (int i = 0; i < 3; i++) {
            post("productions_addupclient", "baby_id", "1", "title", "朵朵的画" + i, "image", Server.baseUrl() + "/files/duo" + i + ".png");
        }
        Bundle mine = new Bundle();
        mine.putString("userId", "1");
        // The page is opened directly with userId "1" instead of through the profile tab.
        ContainerActivity own = AppDriver.open(UserDetailFragment.class, mine);
        click(section(own.getWindow().getDecorView(), "作品 4"), "更多");
        // For this user the works "更多" leads to the client works list, not the teacher works list
        // used above.
        UserProductionClientFragment clientWorks = AppDriver.followFragment(own, UserProductionClientFragment.class);
        assertTrue(texts(clientWorks.requireView()).containsAll(Arrays.asList("朵朵的画2", "朵朵的画1", "朵朵的画0", "彩虹小屋")));
    }

    @Test
    public void theFollowListEmptiesWhenEveryoneIsUnfollowedAndLoadsAPageThatCameAfterAnEmptyOne() throws Exception {
        MainActivity main = profileTab("13800000001");
        click(main.getWindow().getDecorView(), "关注");
        AttentionFragment following = AppDriver.followFragment(main, AttentionFragment.class);
        View root = following.requireView();
        TwinklingRefreshLayout refresh = root.findViewById(R.id.twinklingRefreshLayout);
        // The list is the refresh layout's first child; the seeded user follows two people.
        RecyclerView list = (RecyclerView) refresh.getChildAt(0);
        assertEquals(2, list.getAdapter().getItemCount());

        // both unfollowed elsewhere; pulled down, the list is empty
        post("user_Relation", "user_id", "2", "relation", "0");
        post("user_Relation", "user_id", "3", "relation", "0");
        refresh.startRefresh();
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 0);
        // With no rows left only the title remains, so no placeholder text is shown for an empty
        // list.
        assertEquals(Arrays.asList("关注"), texts(root));

        // twelve new users: A to J followed now (one full page of ten), K and L later, with an older date (page 2)
        List<Object> ids = new ArrayList<>();
        for (char c = 'A'; c <= 'L'; c++) {
            Map<String, Object> user = new LinkedHashMap<>();
            // Mobiles run from "13900000000" for A to "139000000011" for L, since the offset is
            // appended as a decimal number.
            user.put("mobile", "1390000000" + (c - 'A'));
            user.put("nickName", "好友" + c);
            user.put("avatarBig", Server.baseUrl() + "/files/friend" + c + ".png");
            Server.add("users", user);
            // The id is read back from the map after Server.add has stored it.
            ids.add(user.get("id"));
        }
        for (int i = 0; i < 10; i++) {
            // The ten follows of A to J get later createTime values than the 1600000000000L used
            // for K and L, so K and L fall after the first page of ten.
            follow(ids.get(i), 1800000000000L + i);
        }
        refresh.startRefresh();
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // pulled up: there is no second page yet
        refresh.loadMore();
        AppDriver.settle();
        // Pulling up when there is nothing beyond the first page keeps the ten rows and adds none.
        assertEquals(10, list.getAdapter().getItemCount());

        follow(ids.get(10), 1600000000000L);
        follow(ids.get(11), 1600000000000L);
        refresh.loadMore();
        // After K and L are followed, the same pull-up loads them as page 2, so an earlier empty
        // load does not stop later pages.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Scrolling to the last row lays it out, because texts only sees views that are attached.
        list.scrollToPosition(11);
        AppDriver.settle();
        // Nicknames "好友K" and "好友L" show masked to their last character.
        assertTrue(texts(root).toString(), texts(root).containsAll(Arrays.asList("**K", "**L")));
    }

    /** The signed-in user (朵朵妈妈) follows the user since the given time. */
    private static void follow(Object target, long since) {
        Map<String, Object> row = new LinkedHashMap<>();
        // User 1 is the signed-in first user, so these rows appear in that user's follow list.
        row.put("userId", 1);
        row.put("targetId", target);
        row.put("createTime", since);
        Server.add("follows", row);
    }

    @Test
    public void anUnknownUsersPageOpensNothingAndFollowsNobody() throws Exception {
        AppDriver.login("13800000001");
        Bundle unknown = new Bundle();
        // No seeded user has id 99.
        unknown.putString("userId", "99");
        ContainerActivity host = AppDriver.open(UserDetailFragment.class, unknown);
        View root = host.getWindow().getDecorView();
        // the server knows no such user and the page stays empty, whether or not its answer came:
        // no works, books or audio to open, only the button
        assertEquals(Arrays.asList("粉丝", "0", "关注", "0", "编辑"), texts(root));

        click(root, "编辑");
        // Tapping the button while the user is unknown only shows this toast.
        assertEquals("用户信息未加载，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
        // The follows table still holds exactly its three seeded rows, so nothing was followed.
        assertEquals(3, Server.table("follows").size());
    }
}
