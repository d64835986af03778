/*
 * Exercises the teacher-only entries on the My tab: review lists, campuses and their students,
 * adding, editing and deleting a student, a student's works, and attendance. Each test starts from
 * teacherMyTab, which logs in the teacher account and takes the imagination-tab step that makes
 * the teacher entries appear. The MyMenuDriver helpers open, follow and go back between
 * ContainerActivity screens, while restoring after the system ends the app is simulated by saving
 * an activity's state, destroying it and building a new one from the same intent and bundle.
 * Assertions check visible texts, rows in the server's students table, toasts and the URL loaded
 * into the attendance WebView.
 */
package com.drabelix.android.ui.main.my;

import static com.drabelix.android.AppDriver.click;
import static com.drabelix.android.AppDriver.settle;
import static com.drabelix.android.AppDriver.texts;
import static com.drabelix.android.ui.main.my.MyMenuDriver.back;
import static com.drabelix.android.ui.main.my.MyMenuDriver.dialog;
import static com.drabelix.android.ui.main.my.MyMenuDriver.follow;
import static com.drabelix.android.ui.main.my.MyMenuDriver.myTab;
import static com.drabelix.android.ui.main.my.MyMenuDriver.open;
import static com.drabelix.android.ui.main.my.MyMenuDriver.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.ui.main.MainActivity;
import com.drabelix.android.ui.main.imagination.ImaginationFragment;
import com.drabelix.android.ui.main.imagination.painting.detail.PaintingDetailFragment;
import com.drabelix.android.ui.main.my.review.ReviewFragment;
import com.drabelix.android.ui.main.my.review.reviewlist.ReviewListFragment;
import com.drabelix.android.widget.SideBar;
import com.luck.picture.lib.PictureSelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.ContainerActivity;
import server.Server;

/** Teacher tools on the My tab: review lists, my students (campuses, a campus's students, add/edit/delete, works), attendance. */
@RunWith(RobolectricTestRunner.class)
public class TeacherToolsTest {
    /**
     * Mobile of the fixture teacher, used to log in and also expected in the attendance URL.
     */
    private static final String TEACHER = "13800000003";

    /**
     * The teacher's My tab with its teacher entries: they show once the app has asked the server whether the user
     * teaches, which "添加作品" on the imagination tab's painting page does (it then opens the teacher's upload).
     */
    private static MainActivity teacherMyTab() throws Exception {
        MainActivity main = myTab(TEACHER);
        // Checks first that the entry is absent, so its later presence can only come from the
        // imagination-tab step below.
        assertFalse(texts(root(main)).contains("我的学员"));
        main.findViewById(R.id.tabImagination).performClick();
        settle();
        // The imagination tab's fragment is looked up by its tag "tab2" and cast to
        // ImaginationFragment.
        ImaginationFragment imagination = (ImaginationFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
        ArrayList<View> add = new ArrayList<>();
        // The child fragment at index 1 is the painting page holding the "添加作品" button, which is
        // found by content description because it shows no text.
        imagination.getChildFragmentManager().getFragments().get(1).getView()
                .findViewsWithText(add, "添加作品", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // This click asks the server whether the user teaches and opens the teacher's upload
        // screen.
        add.get(0).performClick();
        settle();
        // Closes the upload screen that the click started and returns to the main activity.
        back(follow(main), main);
        // Going back to the My tab makes it show the teacher entries the tests need.
        main.findViewById(R.id.tabMy).performClick();
        settle();
        return main;
    }

    @Test
    public void reviewListsShowTheWorksToReviewAndTheReviewed() throws Exception {
        MainActivity main = teacherMyTab();
        ContainerActivity review = open(main, "作品点评");
        assertTrue(texts(root(review)).containsAll(Arrays.asList("待点评作品", "已点评作品")));

        // The review screen holds one ReviewListFragment per list; type 1 marks the reviewed list
        // and any other type the list waiting for review.
        for (Fragment page : AppDriver.<ReviewFragment>screen(review).getChildFragmentManager().getFragments()) {
            List<String> shown = texts(page.getView());
            boolean reviewed = ((ReviewListFragment) page).type == 1;
            // "彩虹小屋" may appear only on the reviewed page and "大海里的鱼" only on the other; for a
            // type 0 page the test expects the second and not the first.
            assertEquals(shown.toString(), reviewed, shown.contains("彩虹小屋"));
            assertEquals(shown.toString(), !reviewed, shown.contains("大海里的鱼"));
        }
    }

    @Test
    public void reviewListsKeepTheirWorksWhenTheScreenIsRestored() throws Exception {
        MainActivity main = teacherMyTab();
        click(root(main), "作品点评");
        // The test takes the started intent instead of following it, so it can build the review
        // activity itself and later rebuild it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        // the system ends the app behind the review screen and later restores it from its saved state
        ActivityController<ContainerActivity> first = Robolectric.buildActivity(ContainerActivity.class, intent).setup();
        settle();
        Bundle state = new Bundle();
        // Pause, stop, save and destroy follow the order an activity goes through when the system
        // ends it, which leaves the saved fragment state in the bundle.
        first.pause().stop().saveInstanceState(state).destroy();
        // setup(state) rebuilds the screen from the saved bundle, so its pages come from restored
        // fragments rather than a fresh start.
        ActivityController<ContainerActivity> review = Robolectric.buildActivity(ContainerActivity.class, intent).setup(state);
        settle();
        List<Integer> types = new ArrayList<>();
        for (Fragment page : AppDriver.<ReviewFragment>screen(review.get()).getChildFragmentManager().getFragments()) {
            List<String> shown = texts(page.getView());
            boolean reviewed = ((ReviewListFragment) page).type == 1;
            types.add(((ReviewListFragment) page).type);
            assertEquals(shown.toString(), reviewed, shown.contains("彩虹小屋"));
            assertEquals(shown.toString(), !reviewed, shown.contains("大海里的鱼"));
        }
        // Both list types must come back, so the restored screen holds the pending list as well as
        // the reviewed one.
        assertTrue(types.toString(), types.containsAll(Arrays.asList(0, 1)));
    }

    @Test
    public void campusesPutTheLastOpenedFirstAndItsStudentsAreSortedByPinyin() throws Exception {
        MainActivity main = teacherMyTab();
        ContainerActivity campuses = open(main, "我的学员");
        // Before any campus has been opened, every campus sits under "选择学校" and there is no recent
        // section.
        assertEquals(Arrays.asList("我的学员", "选择学校", "阳光美术学校", "彩虹少儿画室"), texts(root(campuses)));

        ContainerActivity students = open(campuses, "阳光美术学校");
        List<String> shown = texts(root(students));
        // Each letter header must come before its student: "L" before the first entry, which comes
        // before "Z", which comes before the second entry.
        assertTrue(shown.toString(), shown.indexOf("L") < shown.indexOf("李乐乐 / YG-1002"));
        assertTrue(shown.toString(), shown.indexOf("李乐乐 / YG-1002") < shown.indexOf("Z"));
        assertTrue(shown.toString(), shown.indexOf("Z") < shown.indexOf("张朵朵 / YG-1001"));
        // the letter bar jumps to the students of the touched letter
        SideBar letters = students.findViewById(R.id.siderbar);
        // Y of the centre of Z's cell: the bar is split into LETTERS.length equal cells, so for
        // instance with 27 letters on a 540 px bar each cell is 20 px, and index 25 gives (25 +
        // 0.5) × 20 = 510.
        float z = (Arrays.asList(SideBar.LETTERS).indexOf("Z") + 0.5f) * letters.getHeight() / SideBar.LETTERS.length;
        // A single ACTION_DOWN at x 5 and the computed y is enough for the bar to pick the letter.
        letters.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, z, 0));
        settle();
        assertEquals("Z", ((android.widget.TextView) students.findViewById(R.id.textViewDialog)).getText().toString());
        // The list jumps to position 1, the student filed under "Z".
        assertEquals(1, ((ListView) students.findViewById(R.id.lv)).getSelectedItemPosition());

        back(students, campuses);
        // Once opened, the campus moves into a "最近使用的学校" section with an "编辑" control and leaves
        // the choose list.
        assertEquals(Arrays.asList("我的学员", "最近使用的学校", "编辑", "阳光美术学校", "选择学校", "彩虹少儿画室"), texts(root(campuses)));
        click(root(campuses), "编辑");
        // Deleting the recent entry returns the page to the same list as before any campus was
        // opened.
        click(root(campuses), "删除");
        assertEquals(Arrays.asList("我的学员", "选择学校", "阳光美术学校", "彩虹少儿画室"), texts(root(campuses)));
    }

    @Test
    public void aStudentIsAddedEditedAndDeleted() throws Exception {
        // Students are added to the second campus, whose id the server row is checked against
        // below.
        ContainerActivity students = open(open(teacherMyTab(), "我的学员"), "彩虹少儿画室");
        click(root(students), "添加学员");
        View form = studentForm(students);
        // Saving the empty form fails on the missing avatar first.
        click(form, "保存");
        assertEquals("请添加学员头像", ShadowToast.getTextOfLatestToast());
        // Write storage and camera are granted so that tapping the avatar goes straight to the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File avatar = new File(RuntimeEnvironment.getApplication().getCacheDir(), "student.png");
        // The bytes only have to exist as a file to upload; later the test checks only the prefix
        // of the resulting image URL.
        Files.write(avatar.toPath(), new byte[]{7, 7, 7});
        // Makes the picker return this file when the avatar is tapped.
        PictureSelector.setPickedFilesForTest(avatar.getPath());
        form.findViewById(R.id.iv_avatar).performClick();
        settle();
        ((EditText) form.findViewById(R.id.et_name)).setText("陈小明");
        ((EditText) form.findViewById(R.id.et_nikname)).setText("小明");
        ((EditText) form.findViewById(R.id.et_number)).setText("CH2002");
        click(form, "保存");
        // "CH2002" without the hyphen is refused with the "学号不匹配" toast.
        assertEquals("学号不匹配", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_number)).setText("ch-2002");
        click(form, "保存");
        settle();

        Map<String, Object> added = student("陈小明");
        assertEquals("CH-2002", added.get("number"));
        // schoolId 2 ties the new student to the campus opened above.
        assertEquals("2", String.valueOf(added.get("schoolId")));
        assertTrue(String.valueOf(added.get("imageUrl")).startsWith(Server.baseUrl() + "/files/image/"));
        List<String> shown = texts(root(students));
        // The new student sorts before the existing one with number CH-2001.
        assertTrue(shown.toString(), shown.indexOf("陈小明 / CH-2002") < shown.indexOf("赵小虎 / CH-2001"));

        // its works page edits and deletes it
        click(root(students), "陈小明 / CH-2002");
        // Clicking a student row opens that student's works page, where the form is edited and
        // deleted.
        ContainerActivity works = follow(students);
        click(root(works), "编辑");
        form = studentForm(works);
        ((EditText) form.findViewById(R.id.et_nikname)).setText("明明");
        click(form, "保存");
        assertEquals("明明", student("陈小明").get("nickName"));
        // The works title is built from the new nickname with its first character masked.
        assertTrue(texts(root(works)).toString(), texts(root(works)).contains("*明的作品"));

        click(root(works), "编辑");
        click(studentForm(works), "删除");
        // Deleting asks for confirmation, and only "确定" removes the row from the server.
        click(dialog(), "确定");
        assertTrue(Server.table("students").stream().noneMatch(s -> "陈小明".equals(s.get("name"))));
        // After the delete the works page finishes itself; back() then returns to the students
        // list, which no longer shows the row.
        assertTrue(works.isFinishing());
        back(works, students);
        assertFalse(texts(root(students)).contains("陈小明 / CH-2002"));
    }

    @Test
    public void aStudentsFormIsShownAgainWhenTheScreenIsRestored() throws Exception {
        ContainerActivity students = open(open(teacherMyTab(), "我的学员"), "阳光美术学校");
        click(root(students), "张朵朵 / YG-1001");
        // The works intent is taken rather than followed so the test can destroy and rebuild that
        // screen itself.
        Intent intent = shadowOf(students).getNextStartedActivity();
        ActivityController<ContainerActivity> first = Robolectric.buildActivity(ContainerActivity.class, intent).setup();
        settle();
        // The edit form is opened before the state is saved, so its dialog fragment is part of the
        // saved state.
        click(root(first.get()), "编辑");
        // the system ends the app behind the form and later restores the works page from its saved state
        Bundle state = new Bundle();
        first.pause().stop().saveInstanceState(state).destroy();
        ContainerActivity works = Robolectric.buildActivity(ContainerActivity.class, intent).setup(state).get();
        settle();
        View form = studentForm(works);
        // The restored form is back in edit mode with the student's name and the delete button.
        assertTrue(texts(form).toString(), texts(form).containsAll(Arrays.asList("修改学员", "张朵朵", "删除")));
        ((EditText) form.findViewById(R.id.et_nikname)).setText("朵朵宝");
        click(form, "保存");
        // A save from the restored form still reaches the server row.
        assertEquals("朵朵宝", student("张朵朵").get("nickName"));
    }

    @Test
    public void aStudentsWorksOpenTheirDetail() throws Exception {
        ContainerActivity students = open(open(teacherMyTab(), "我的学员"), "阳光美术学校");
        click(root(students), "张朵朵 / YG-1001");
        ContainerActivity works = follow(students);
        List<String> shown = texts(root(works));
        // The page lists only this student's works; "威风的老虎" belongs to another student and must
        // not appear.
        assertTrue(shown.toString(), shown.contains("朵朵的作品"));
        assertTrue(shown.toString(), shown.contains("春天的花园"));
        assertFalse(shown.toString(), shown.contains("威风的老虎"));

        click(root(works), "春天的花园");
        ContainerActivity detail = AppDriver.followScreen(works, PaintingDetailFragment.class);
        // The painting detail receives the clicked work's id, 3, in its arguments.
        assertEquals(3, AppDriver.screen(detail).getArguments().getInt("paintingId"));
    }

    @Test
    public void attendancePageOpensWithTheCameraAndTheBoundMobile() throws Exception {
        MainActivity main = teacherMyTab();
        // Camera permission is granted first, so the entry opens the page without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ContainerActivity attendance = open(main, "考勤");
        String url = shadowOf((WebView) attendance.findViewById(R.id.webView)).getLastLoadedUrl();
        // The attendance page is loaded with the logged-in mobile as its query parameter.
        assertEquals(Server.baseUrl() + "/files/attendance.html?mobile=" + TEACHER, url);
    }

    @Test
    public void attendanceStaysClosedWhenTheCameraIsRefused() throws Exception {
        MainActivity main = teacherMyTab();
        click(root(main), "考勤");
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertNotNull(asked);
        // A single denied result answers the one camera permission requested.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        settle();

        assertEquals("权限被拒绝", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent() == null); // only the system's permission request
    }

    /**
     * The form is a framework android.app.DialogFragment tagged "editStudent", so it is looked up
     * through getFragmentManager rather than the support manager; the returned view is its dialog
     * window's decor view.
     */
    private static View studentForm(ContainerActivity host) {
        return ((DialogFragment) host.getFragmentManager().findFragmentByTag("editStudent")).getDialog().getWindow().getDecorView();
    }

    /**
     * First row in the students table with exactly this name; an AssertionError fails the test
     * when no such row exists.
     */
    private static Map<String, Object> student(String name) {
        return Server.table("students").stream().filter(s -> name.equals(s.get("name"))).findFirst().orElseThrow(AssertionError::new);
    }
}
