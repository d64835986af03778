/*
 * Checks the message centre for the first user after a new comment has been added as the second
 * user. Setup signs in as the commenter, writes the comment through the demo repository, then
 * switches to the first user and opens the main screen kept in the main field. Tests open the
 * centre and its comment, praise and reminder lists from there. The unread helper counts unread
 * rows directly in the server tables, so each test can prove that opening a list marks its
 * messages as read.
 */
package com.drabelix.android.ui.notification;

import static com.drabelix.android.AppDriver.click;
import static com.drabelix.android.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.drabelix.android.AppDriver;
import com.drabelix.android.app.Injection;
import com.drabelix.android.bean.CommentBean;
import com.drabelix.android.ui.commentdetail.FragmentCommentDetail;
import com.drabelix.android.ui.main.MainActivity;
import com.drabelix.android.ui.main.imagination.painting.detail.PaintingDetailFragment;
import com.drabelix.android.ui.main.my.mycourse.MyCourseFragment;
import com.drabelix.android.ui.notification.comment.NoticeCommentFragment;
import com.drabelix.android.ui.notification.praise.NoticePraiseFragment;
import com.drabelix.android.ui.notification.remind.NoticeRemindFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.Server;

/** The message centre (NotificationFragment): unread counts and the comment, praise and reminder lists from the server. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    /**
     * Built once per test in setup and shared by openCentre, so every visit to the centre goes
     * through the same activity.
     */
    private MainActivity main;

    @Before
    public void aNewCommentArrives() throws Exception {
        AppDriver.startServer();
        Server.reset();
        // 乐乐爸爸 comments on 朵朵妈妈's 彩虹小屋
        AppDriver.login("13800000002");
        // blockingFirst waits for the comment to be stored before the session switches to the
        // receiving user.
        Injection.provideDemoRepository().addComment(1, 2, 0, "颜色真漂亮").blockingFirst();
        AppDriver.login("13800000001");
        // The activity is built only after the second login, so its counts belong to the receiving
        // user.
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("goto_tab", 3)).setup().get();
        AppDriver.settle();
    }

    private NotificationFragment openCentre() throws InterruptedException {
        click(main.getWindow().getDecorView(), "消息");
        return AppDriver.followFragment(main, NotificationFragment.class);
    }

    private static int unread(int type) {
        int n = 0;
        // Type 3 reads the reminds table and counts every unread row there; other types count
        // message rows of that type, e.g. unread(1) counts messages with type 1 whose read is 0.
        for (Map<String, Object> row : Server.table(type == 3 ? "reminds" : "messages")) {
            // Both the type and the read flag are compared as strings, so stored numbers and text
            // match alike.
            if ((type == 3 || String.valueOf(type).equals(String.valueOf(row.get("type")))) && "0".equals(String.valueOf(row.get("read")))) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void theCommentsListShowsTheNewestFirstOpensTheWorkAndTheReply() throws Exception {
        NotificationFragment centre = openCentre();
        // The badge of 2 covers the new comment plus a seeded one; praise and reminders each have
        // one message.
        assertEquals(Arrays.asList("2", "评论", "1", "点赞", "1", "提醒"), texts(centre.requireView()));

        click(centre.requireView(), "评论");
        NoticeCommentFragment comments = AppDriver.followFragment(centre.requireActivity(), NoticeCommentFragment.class);
        View list = comments.requireView();
        List<String> shown = texts(list);
        assertEquals(shown.toString(), Arrays.asList("颜色真漂亮", "画得真好看！"),
                Arrays.asList(shown.get(shown.indexOf("颜色真漂亮")), shown.get(shown.lastIndexOf("画得真好看！"))));
        // The newer comment is listed above the seeded one.
        assertTrue(shown.indexOf("颜色真漂亮") < shown.indexOf("画得真好看！"));
        // Opening the list is enough to mark every comment read on the server.
        assertEquals(0, unread(1));

        click(list, "颜色真漂亮");
        PaintingDetailFragment work = AppDriver.followFragment(comments.requireActivity(), PaintingDetailFragment.class);
        assertEquals(Arrays.asList(1, 2), Arrays.asList(work.requireArguments().getInt("paintingId"), work.requireArguments().getInt("paintingType")));
        click(list, "回复");
        CommentBean replied = (CommentBean) AppDriver.followFragment(comments.requireActivity(), FragmentCommentDetail.class)
                .requireArguments().getSerializable("CommentBean");
        assertEquals("颜色真漂亮", replied.getContent());
        // The reply screen receives the last row of the comments table, the comment written in
        // setup.
        assertEquals(String.valueOf(Server.table("comments").get(Server.table("comments").size() - 1).get("id")), String.valueOf(replied.getId()));

        // the centre counts again: no unread comments left
        assertEquals(Arrays.asList("评论", "1", "点赞", "1", "提醒"), texts(openCentre().requireView()));
    }

    @Test
    public void thePraiseAndReminderListsShowTheirMessagesAndLeadOn() throws Exception {
        NotificationFragment centre = openCentre();
        click(centre.requireView(), "点赞");
        NoticePraiseFragment praise = AppDriver.followFragment(centre.requireActivity(), NoticePraiseFragment.class);
        assertEquals(Arrays.asList("查看", "赞了你的作品"), texts(praise.requireView()));
        // As with comments, opening the praise list marks its message read.
        assertEquals(0, unread(2));
        click(praise.requireView(), "赞了你的作品");
        assertEquals(1, AppDriver.followFragment(praise.requireActivity(), PaintingDetailFragment.class).requireArguments().getInt("paintingId"));

        click(centre.requireView(), "提醒");
        NoticeRemindFragment remind = AppDriver.followFragment(centre.requireActivity(), NoticeRemindFragment.class);
        assertTrue(texts(remind.requireView()).containsAll(Arrays.asList("创意涂鸦入门", "第2课 海绵云朵 已更新")));
        // Reminders are counted from their own table and are also marked read on opening.
        assertEquals(0, unread(3));
        click(remind.requireView(), "去上课");
        // "去上课" leads to the course list that the reminder's course belongs to.
        AppDriver.followFragment(remind.requireActivity(), MyCourseFragment.class);
    }
}
