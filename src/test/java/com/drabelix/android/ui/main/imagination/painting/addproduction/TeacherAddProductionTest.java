/*
 * Drives TeacherAddProductionFragment as a teacher. The upload screen is reached from the
 * imagination tab's painting list, and each picker is a dialog or activity whose choice is written
 * back into a label on that screen. One test picks a level, course extension, tags, school and
 * student, asks for an AI comment, submits, and checks the stored paintings row and the uploaded
 * file the server serves back. Others cover the student list (letter grouping, side bar, add,
 * edit, delete), recent choices in the school and level pickers, the order of missing-field
 * toasts, and state kept across recreation. The very tall screen qualifier gives lists room to lay
 * out their rows, which studentRows and clickEdit read through a ListView's present children.
 */
package com.drabelix.android.ui.main.imagination.painting.addproduction;

import static com.drabelix.android.AppDriver.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.ui.main.MainActivity;
import com.drabelix.android.ui.main.imagination.ImaginationFragment;
import com.drabelix.android.widget.SideBar;
import com.luck.picture.lib.PictureSelector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.ContainerActivity;
import server.Server;

/** A teacher uploads a student's work (TeacherAddProductionFragment, opened by "add" on the painting list). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class TeacherAddProductionTest {
    /**
     * main stays open beneath the upload, paintings is the list view checked after submitting, and
     * upload is reassigned when a test recreates the activity.
     */
    private MainActivity main;
    private View paintings;
    private ContainerActivity upload;

    @Before
    public void openTheUploadAsATeacher() throws Exception {
        AppDriver.startServer();
        Server.reset();
        UserManager.clearUserInfo();
        // Logging in before MainActivity is built makes the tabs load for this teacher account.
        AppDriver.login("13800000003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.tabImagination).performClick();
        settle();
        ImaginationFragment imagination = (ImaginationFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
        // The painting list is the second child fragment of the imagination tab's fragment; its
        // add button is found by content description.
        paintings = imagination.getChildFragmentManager().getFragments().get(1).getView();
        ArrayList<View> add = new ArrayList<>();
        paintings.findViewsWithText(add, "添加作品", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        add.get(0).performClick();
        settle();
        upload = AppDriver.followScreen(main, TeacherAddProductionFragment.class);
    }

    private View root() {
        return upload.getWindow().getDecorView();
    }

    /** A picture in the phone's files, as the gallery hands it over. */
    private static String picture(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A solid fill gives the PNG real pixels, whose file bytes are later compared with what
        // the server serves.
        bitmap.eraseColor(0xFF3388CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * These pickers are framework android.app.DialogFragment, found through getFragmentManager;
     * assertNotNull names the tag when one is missing.
     */
    private View frameworkDialog(Activity activity, String tag) {
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        return dialog.getDialog().getWindow().getDecorView();
    }

    /**
     * The edit form is a child of the student list dialog, so it is looked up in that dialog's
     * child fragment manager.
     */
    private View editStudentDialog() {
        DialogFragment list = (DialogFragment) upload.getFragmentManager().findFragmentByTag("student");
        DialogFragment edit = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("editStudent");
        assertNotNull(edit);
        return edit.getDialog().getWindow().getDecorView();
    }

    private String shown(int id) {
        return ((TextView) upload.findViewById(id)).getText().toString();
    }

    /**
     * Compares through String.valueOf on both sides, so a number stored in the table matches an
     * int or string key; returns the first match, or null.
     */
    private static Map<String, Object> row(String table, String key, Object value) {
        for (Map<String, Object> row : Server.table(table)) {
            if (String.valueOf(value).equals(String.valueOf(row.get(key)))) return row;
        }
        return null;
    }

    /** What the server serves at an address it keeps (an uploaded file). */
    private static byte[] served(Object url) throws Exception {
        try (InputStream in = new URL(String.valueOf(url)).openStream()) {
            return in.readAllBytes();
        }
    }

    private void pickPicture(String path) throws InterruptedException {
        PictureSelector.setPickedFilesForTest(path);
        upload.findViewById(R.id.iv_upload_image).performClick();
        settle();
    }

    @Test
    public void aTeacherUploadsAStudentsWorkWithLevelCourseTagsAndAnAiComment() throws Exception {
        String picked = picture("work.png", 400, 300);
        pickPicture(picked);

        AppDriver.click(root(), "作品等级");
        AppDriver.tap(frameworkDialog(upload, "DialogProductionLevel"), "优秀作品");
        assertEquals("优秀作品", shown(R.id.tv_production_level));

        AppDriver.tap(root(), "课程延伸");
        // The course screen is started for a result; the test builds it from that intent itself,
        // then passes its result code and intent back with receiveResult.
        Intent choose = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(1, choose.getIntExtra("grade_id", 0));
        Activity courses = Robolectric.buildActivity(ChooseCourseExtensionActivity.class, choose).setup().get();
        settle();
        assertTrue(AppDriver.texts(courses.getWindow().getDecorView()).toString(),
                AppDriver.texts(courses.getWindow().getDecorView()).containsAll(List.of("春天的花", "我的家")));
        AppDriver.tap(courses.getWindow().getDecorView(), "春天的花");
        AppDriver.tap(courses.getWindow().getDecorView(), "确定");
        assertTrue(courses.isFinishing());
        shadowOf(upload).receiveResult(choose, shadowOf(courses).getResultCode(), shadowOf(courses).getResultIntent());
        settle();
        assertEquals("春天的花", shown(R.id.tv_course_name));

        AppDriver.tap(root(), "标签");
        // The tag picker is a plain Dialog, taken as the latest dialog shown.
        Dialog tags = ShadowDialog.getLatestDialog();
        AppDriver.tap(tags.getWindow().getDecorView(), "色彩丰富");
        AppDriver.tap(tags.getWindow().getDecorView(), "想象力");
        AppDriver.tap(tags.getWindow().getDecorView(), "确定");
        // The two chosen tags show joined by 、 in the order chosen, and are stored as tagIds 1,3.
        assertEquals("色彩丰富、想象力", shown(R.id.tv_tag_names));

        AppDriver.click(root(), "学校");
        AppDriver.tap(frameworkDialog(upload, "DialogAddSchool"), "阳光美术学校");
        assertEquals("阳光美术学校", shown(R.id.tv_select_school));

        AppDriver.click(root(), "学员");
        View students = frameworkDialog(upload, "student");
        AppDriver.tap(students, "张朵朵 / YG-1001");
        AppDriver.tap(students, "确定");
        // List rows show spaces around the slash, while the chosen-student label does not.
        assertEquals("张朵朵/YG-1001", shown(R.id.tv_student));

        AppDriver.type(root(), "作品标题", "小花园");
        AppDriver.click(root(), "AI点评");
        // The comment field has no lookup by label, so it is found by hint; the generated text
        // must be longer than five characters and no longer the in-progress message.
        String comment = findByHint("老师点评").getText().toString();
        assertTrue(comment, comment.length() > 5 && !comment.contains("正在生成"));

        AppDriver.click(root(), "提交");
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(upload.isFinishing());
        // The stored row is found by name; numeric ids are compared as strings.
        Map<String, Object> work = row("paintings", "name", "小花园");
        assertNotNull(work);
        assertEquals("1", String.valueOf(work.get("type")));
        assertEquals("1", String.valueOf(work.get("studentId")));
        assertEquals("1", String.valueOf(work.get("levelId")));
        assertEquals("1", String.valueOf(work.get("courseExtensionId")));
        assertEquals("1,3", work.get("tagIds"));
        assertEquals(comment, work.get("evaluate"));
        // The 400x300 picture gives 400 / 300 = 1.333, stored as 1.33.
        assertEquals("1.33", String.valueOf(work.get("ratio")));
        assertArrayEquals(Files.readAllBytes(Paths.get(picked)), served(work.get("image")));
        // the painting list is read again and shows the new work first
        assertEquals("小花园", AppDriver.texts(paintings.findViewById(R.id.recyclerView)).get(0));
    }

    @Test
    public void theStudentListGroupsByLetterAndAddsEditsAndDeletesStudents() throws Exception {
        AppDriver.click(root(), "学校");
        AppDriver.tap(frameworkDialog(upload, "DialogAddSchool"), "阳光美术学校");
        AppDriver.click(root(), "学员");
        View students = frameworkDialog(upload, "student");
        // Students appear under letter headers, each row followed by its edit button, so the list
        // reads header, row, edit for each student.
        assertEquals(List.of("L", "李乐乐 / YG-1002", "编辑", "Z", "张朵朵 / YG-1001", "编辑"), studentRows(students));

        // the letter bar: touching "Z" shows the letter
        SideBar letters = students.findViewById(R.id.siderbar);
        long now = SystemClock.uptimeMillis();
        // Aims at the middle of the slot at index 25 among equally tall letter slots; for a 520 px
        // bar with 26 letters, 520 × 25.5 / 26 = 510, inside the 500–520 px band.
        float z = letters.getHeight() * (25.5f / SideBar.LETTERS.length);
        letters.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, z, 0));
        assertEquals("Z", ((TextView) students.findViewById(R.id.textViewDialog)).getText().toString());
        assertTrue(students.findViewById(R.id.textViewDialog).isShown());
        // Releasing the touch ends the gesture before the next dialog is opened.
        letters.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, z, 0));

        // a new student with an avatar
        AppDriver.tap(students, "添加学员");
        View edit = editStudentDialog();
        assertTrue(AppDriver.texts(edit).contains("新增学员"));
        // Saving with no avatar is refused before any other field is checked.
        AppDriver.tap(edit, "保存");
        assertEquals("请添加学员头像", ShadowToast.getTextOfLatestToast());
        String avatar = picture("avatar.png", 100, 100);
        PictureSelector.setPickedFilesForTest(avatar);
        edit.findViewById(R.id.iv_avatar).performClick();
        settle();
        AppDriver.type(edit, "学员姓名", "陈小明");
        AppDriver.type(edit, "学员昵称", "明明");
        AppDriver.type(edit, "学员编号", "12345");
        AppDriver.tap(edit, "保存");
        // A number that does not match the school's pattern is refused; the lower-case yg-1003 is
        // accepted and stored upper-cased.
        assertEquals("学号不匹配", ShadowToast.getTextOfLatestToast());
        AppDriver.type(edit, "学员编号", "yg-1003");
        AppDriver.click(edit, "保存");
        Map<String, Object> added = row("students", "name", "陈小明");
        assertEquals("YG-1003", added.get("number"));
        assertEquals("1", String.valueOf(added.get("schoolId")));
        // The avatar's bytes must come back unchanged from the stored imageUrl.
        assertArrayEquals(Files.readAllBytes(Paths.get(avatar)), served(added.get("imageUrl")));
        // The new student gets its own letter header, placed first.
        assertEquals(List.of("C", "陈小明 / YG-1003", "编辑", "L", "李乐乐 / YG-1002", "编辑", "Z", "张朵朵 / YG-1001", "编辑"), studentRows(students));

        // edited: a new nickname, the avatar kept
        clickEdit(students, "陈小明 / YG-1003");
        edit = editStudentDialog();
        assertTrue(AppDriver.texts(edit).containsAll(List.of("修改学员", "删除")));
        AppDriver.type(edit, "学员昵称", "小明");
        AppDriver.tap(edit, "保存");
        assertEquals("小明", row("students", "name", "陈小明").get("nickName"));
        // Changing only the nickname leaves imageUrl as it was.
        assertEquals(added.get("imageUrl"), row("students", "name", "陈小明").get("imageUrl"));

        // deleted after the question
        clickEdit(students, "陈小明 / YG-1003");
        AppDriver.click(editStudentDialog(), "删除");
        AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the alert's positive button performs the delete; the row leaves the table and
        // the list returns to its earlier rows.
        sure.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(null, row("students", "name", "陈小明"));
        assertEquals(List.of("L", "李乐乐 / YG-1002", "编辑", "Z", "张朵朵 / YG-1001", "编辑"), studentRows(students));
    }

    @Test
    public void theStudentListAndItsFormOutliveARotation() throws Exception {
        ActivityController<ContainerActivity> screen = Robolectric.buildActivity(ContainerActivity.class, upload.getIntent()).setup();
        upload = screen.get();
        settle();
        AppDriver.click(root(), "学校");
        AppDriver.tap(frameworkDialog(upload, "DialogAddSchool"), "阳光美术学校");
        AppDriver.click(root(), "学员");
        clickEdit(frameworkDialog(upload, "student"), "张朵朵 / YG-1001");
        // Recreating with both the student list and its edit form open checks that both come back,
        // the form still holding the student being edited.
        screen.recreate();
        upload = screen.get();
        settle();
        assertEquals(List.of("L", "李乐乐 / YG-1002", "编辑", "Z", "张朵朵 / YG-1001", "编辑"), studentRows(frameworkDialog(upload, "student")));
        assertTrue(AppDriver.texts(editStudentDialog()).toString(), AppDriver.texts(editStudentDialog()).containsAll(List.of("修改学员", "张朵朵", "删除")));
    }

    @Test
    public void theSchoolAndLevelPickersListTheRecentChoicesFirst() throws Exception {
        AppDriver.click(root(), "学校");
        // Before any choice, the school list holds only the select section; after a choice, a
        // recent-use section with an edit action comes first.
        assertEquals(List.of("选择学校", "阳光美术学校", "彩虹少儿画室"), AppDriver.texts(((ListView) frameworkDialog(upload, "DialogAddSchool").findViewById(R.id.lv))));
        AppDriver.tap(frameworkDialog(upload, "DialogAddSchool"), "彩虹少儿画室");
        AppDriver.click(root(), "学校");
        assertEquals(List.of("最近使用的学校", "编辑", "彩虹少儿画室", "选择学校", "阳光美术学校"),
                AppDriver.texts(((ListView) frameworkDialog(upload, "DialogAddSchool").findViewById(R.id.lv))));
        AppDriver.tap(frameworkDialog(upload, "DialogAddSchool"), "彩虹少儿画室");
        assertEquals("彩虹少儿画室", shown(R.id.tv_select_school));

        AppDriver.click(root(), "作品等级");
        AppDriver.tap(frameworkDialog(upload, "DialogProductionLevel"), "进步之星");
        AppDriver.click(root(), "作品等级");
        List<String> levels = AppDriver.texts(((ListView) frameworkDialog(upload, "DialogProductionLevel").findViewById(R.id.lv)));
        // Only the first three entries are compared, since the full level list follows them.
        assertEquals(List.of("最近使用的等级", "编辑", "进步之星"), levels.subList(0, 3));
    }

    @Test
    public void submittingAsksForEachMissingPart() throws Exception {
        // Opening a picker too early is refused with a toast naming what must be chosen first.
        AppDriver.tap(root(), "AI点评");
        assertEquals("请先上传作品图片", ShadowToast.getTextOfLatestToast());
        AppDriver.tap(root(), "学员");
        assertEquals("请先选择校区", ShadowToast.getTextOfLatestToast());
        AppDriver.tap(root(), "课程延伸");
        assertEquals("请先选择作品级别", ShadowToast.getTextOfLatestToast());

        // Submit checks run in the order picture, level, student, title, comment, and each is
        // filled in turn to reach the next.
        AppDriver.tap(root(), "提交");
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        pickPicture(picture("work.png", 200, 200));
        AppDriver.tap(root(), "提交");
        assertEquals("请选择级别", ShadowToast.getTextOfLatestToast());
        AppDriver.click(root(), "作品等级");
        AppDriver.tap(frameworkDialog(upload, "DialogProductionLevel"), "优秀作品");
        AppDriver.tap(root(), "提交");
        assertEquals("请选择一个学员", ShadowToast.getTextOfLatestToast());
        AppDriver.click(root(), "学校");
        AppDriver.tap(frameworkDialog(upload, "DialogAddSchool"), "彩虹少儿画室");
        AppDriver.click(root(), "学员");
        AppDriver.tap(frameworkDialog(upload, "student"), "赵小虎 / CH-2001");
        AppDriver.tap(frameworkDialog(upload, "student"), "确定");
        AppDriver.tap(root(), "提交");
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        AppDriver.type(root(), "作品标题", "小老虎");
        AppDriver.tap(root(), "提交");
        assertEquals("请输入点评", ShadowToast.getTextOfLatestToast());
        // The table still holding 4 rows and the screen staying open show nothing was submitted.
        assertEquals(4, Server.table("paintings").size());
        assertFalse(upload.isFinishing());
    }

    /** The rows of the student list: letter heads, names with numbers, the edit buttons. */
    private static List<String> studentRows(View students) {
        return AppDriver.texts(students.findViewById(R.id.lv));
    }

    private static void clickEdit(View students, String student) throws InterruptedException {
        ListView list = students.findViewById(R.id.lv);
        // Only children currently laid out are searched; a name not found ends in AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.texts(list.getChildAt(i)).contains(student)) {
                list.getChildAt(i).findViewById(R.id.tv_edit).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no student " + student);
    }

    private EditText findByHint(String hint) {
        List<View> all = new ArrayList<>();
        collect(root(), all);
        for (View v : all) {
            // Returns the first EditText, in depth-first order, whose hint equals the given text.
            if (v instanceof EditText && hint.contentEquals(String.valueOf(((EditText) v).getHint()))) return (EditText) v;
        }
        throw new AssertionError("no field " + hint);
    }

    /**
     * Pre-order walk: each view is added before its children, so findByHint meets outer fields
     * first.
     */
    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void theChosenStudentIsHandedOnAfterAStudentIsAddedAboveIt() throws Exception {
        AppDriver.click(root(), "学校");
        AppDriver.tap(frameworkDialog(upload, "DialogAddSchool"), "阳光美术学校");
        AppDriver.click(root(), "学员");
        View students = frameworkDialog(upload, "student");
        // The student is chosen before a new one is added above it; after the list regrows,
        // confirming must still hand over the chosen student, not whichever row now sits at its
        // old position.
        AppDriver.tap(students, "张朵朵 / YG-1001");
        AppDriver.tap(students, "添加学员");
        View edit = editStudentDialog();
        PictureSelector.setPickedFilesForTest(picture("avatar.png", 100, 100));
        edit.findViewById(R.id.iv_avatar).performClick();
        settle();
        AppDriver.type(edit, "学员姓名", "陈小明");
        AppDriver.type(edit, "学员昵称", "明明");
        AppDriver.type(edit, "学员编号", "YG-1003");
        AppDriver.click(edit, "保存");
        assertEquals(List.of("C", "陈小明 / YG-1003", "编辑", "L", "李乐乐 / YG-1002", "编辑", "Z", "张朵朵 / YG-1001", "编辑"), studentRows(students));
        AppDriver.tap(students, "确定");
        assertEquals("张朵朵/YG-1001", shown(R.id.tv_student));
    }
}
