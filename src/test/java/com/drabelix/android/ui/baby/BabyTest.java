/*
 * Robolectric tests for the baby editor (SetBabyFragment) and the baby home screen hosted in
 * ContainerActivity, and for the older study and growth activities, run against a reset Server.
 * Before each test, storage and camera permissions are granted and a DataRepository is taken from
 * Injection. Tests use the repository to read babies back through the Server and to seed data,
 * such as a locally saved baby or watch time, the way other screens would. Results are checked
 * through toasts, shown texts and the babies rows that babyOf finds.
 */
package com.drabelix.android.ui.baby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.app.Injection;
import com.drabelix.android.bean.BabyBean;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.ui.activity.ActivityAStudyImage;
import com.drabelix.android.ui.activity.ActivityOriginalPictureBookDetail;
import com.drabelix.android.ui.activity.ActivityShowChengZhangJiLuForBaby;
import com.drabelix.android.ui.baby.homepage.BabyHomeFragment;
import com.drabelix.android.ui.main.course.watch.addproduction.AddProductionFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.luck.picture.lib.PictureSelector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.ContainerActivity;
import server.Server;

/** The baby screens: SetBaby (add and edit) and BabyHome with its two tabs. */
@RunWith(RobolectricTestRunner.class)
public class BabyTest {
    /**
     * A new repository is taken before every test.
     */
    private DataRepository repository;

    @Before
    public void server() throws Exception {
        AppDriver.startServer();
        Server.reset();
        // These permissions are granted before every test, so screens that check them find them
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        repository = Injection.provideDemoRepository();
    }

    private static View root(ContainerActivity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The field showing the given hint (the birthday and student number have no id). */
    private static TextView withHint(View view, String hint) {
        // The search is depth first in child order and returns the first TextView whose hint
        // matches. A null hint becomes "null" through String.valueOf.
        if (view instanceof TextView && hint.equals(String.valueOf(((TextView) view).getHint()))) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withHint(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A null baby opens the editor with no arguments, which is add mode. Otherwise the baby goes
     * into the arguments under the "BabyBean" key.
     */
    private static ContainerActivity setBaby(BabyBean baby) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BabyBean", baby);
        return AppDriver.open(SetBabyFragment.class, baby == null ? null : bundle);
    }

    /**
     * The helper returns the first babies row whose userId equals the given id, or null when the
     * user has none, which is how a refused save shows up.
     */
    private Map<String, Object> babyOf(long userId) {
        for (Map<String, Object> baby : Server.table("babies")) {
            // userId is read through Number.longValue, so the match works whichever numeric type
            // the table stores.
            if (((Number) baby.get("userId")).longValue() == userId) {
                return baby;
            }
        }
        return null;
    }

    @Test
    public void aNewBabyIsSavedWithAvatarBirthdaySexAndNumberAndReadBack() throws Exception {
        // The form starts empty for this user.
        AppDriver.login("13800000003"); // a teacher without a baby
        ContainerActivity set = setBaby(null);

        File avatar = new File(set.getFilesDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // PictureSelector is given the avatar file to return in place of a real pick.
        PictureSelector.setPickedFilesForTest(avatar.getPath());
        View head = set.findViewById(R.id.editNikeName);
        // The climb starts at the nickname field and stops at the first ancestor with a click
        // listener, which is the header tapped to choose the avatar.
        while (!head.hasOnClickListeners()) {
            head = (View) head.getParent();
        }
        head.performClick();
        AppDriver.settle();
        ((EditText) set.findViewById(R.id.editNikeName)).setText("小虎");
        withHint(root(set), "宝宝生日").performClick();
        AppDriver.settle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 5 is June, which is read back below as
        // 2019-06-01.
        picker.getDatePicker().updateDate(2019, 5, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        AppDriver.click(root(set), "男");
        AppDriver.click(root(set), "参加线下课程");
        // The student number is typed with spaces on both ends and must be saved trimmed as
        // HU-2001.
        AppDriver.type(root(set), "学员编号", " HU-2001 ");
        AppDriver.click(root(set), "提交");

        Map<String, Object> saved = babyOf(3);
        assertEquals("小虎", saved.get("babyNickname"));
        // The chosen sex is stored as 1, and the offline-course choice as offline 1.
        assertEquals(1L, ((Number) saved.get("sex")).longValue());
        assertEquals("HU-2001", saved.get("number"));
        assertEquals(1L, ((Number) saved.get("offline")).longValue());
        // The avatar field holds a URL whose content is not empty, so the picture reached the
        // Server.
        assertTrue(new java.net.URL(String.valueOf(saved.get("avatar"))).openStream().readAllBytes().length > 0);
        assertTrue(set.isFinishing());

        // read back: the baby the server now lists opens in the editor with what was saved
        BabyBean back = repository.getBabyAll().blockingFirst().getBabyList().get(0);
        List<String> shown = AppDriver.texts(root(setBaby(back)));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("小虎", "2019-06-01", "HU-2001")));
    }

    @Test
    public void aBabyWithoutANicknameIsRefused() throws Exception {
        AppDriver.login("13800000001");
        // The user's existing baby opens in edit mode.
        ContainerActivity set = setBaby(repository.getBabyAll().blockingFirst().getBabyList().get(0));
        ((EditText) set.findViewById(R.id.editNikeName)).setText("");
        AppDriver.click(root(set), "提交");
        assertEquals("请输入宝宝昵称", ShadowToast.getTextOfLatestToast());
        // The refused save leaves the seeded nickname in place.
        assertEquals("朵朵", babyOf(1).get("babyNickname"));
    }

    @Test
    public void aNewBabyWithoutABirthdayIsRefused() throws Exception {
        AppDriver.login("13800000003");
        ContainerActivity set = setBaby(null);
        ((EditText) set.findViewById(R.id.editNikeName)).setText("小虎");
        AppDriver.click(root(set), "提交");
        assertEquals("请选择宝宝生日", ShadowToast.getTextOfLatestToast());
        // No babies row exists for user 3, so nothing was written.
        assertEquals(null, babyOf(3));
    }

    @Test
    public void aStudentNumberOutOfFormatIsRefused() throws Exception {
        AppDriver.login("13800000001");
        ContainerActivity set = setBaby(repository.getBabyAll().blockingFirst().getBabyList().get(0));
        // "S1001" fails the number check. The nickname change made alongside it shows that the
        // whole save is refused.
        AppDriver.type(root(set), "学员编号", "S1001");
        ((EditText) set.findViewById(R.id.editNikeName)).setText("朵朵宝");
        AppDriver.click(root(set), "提交");
        assertEquals("学号不匹配", ShadowToast.getTextOfLatestToast());
        assertEquals("朵朵", babyOf(1).get("babyNickname"));
    }

    @Test
    public void babyHomeShowsTheCardItsCoursesAndItsWorks() throws Exception {
        AppDriver.login("13800000001");
        // as the Learn tab's baby card opens it: the baby is kept locally first
        repository.saveBabyToLocal(repository.getBabyAll().blockingFirst().getBabyList().get(0));
        ContainerActivity home = AppDriver.open(BabyHomeFragment.class, null);
        List<String> shown = AppDriver.texts(root(home));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("朵朵", "1张", "学习的课程", "创意涂鸦入门", "已学50%")));

        AppDriver.click(root(home), "绘画作品");
        assertTrue(AppDriver.texts(root(home)).contains("彩虹小屋"));
        ArrayList<View> add = new ArrayList<>();
        // The add button has no text, so it is found by its content description.
        root(home).findViewsWithText(add, "添加作品", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        add.get(0).performClick();
        AppDriver.settle();
        ContainerActivity upload = AppDriver.followScreen(home, AddProductionFragment.class);
        // The upload screen receives the baby as its babyBean argument, here the baby with id 1.
        assertEquals(1, ((BabyBean) AppDriver.screen(upload).getArguments().getSerializable("babyBean")).getId());
        assertTrue(AppDriver.texts(root(upload)).contains("朵朵"));

        AppDriver.click(root(home), "编辑资料");
        // followScreen checks that the edit button opened the editor.
        AppDriver.followScreen(home, SetBabyFragment.class);
    }

    @Test
    public void theStudyAndGrowthPagesShowTheMinutesWatched() throws Exception {
        AppDriver.login("13800000002");
        // 90 s and 400 s watched, sent as the watch screen sends them
        repository.addLearnTime("3", 1, 301, 90).blockingFirst();
        repository.addLearnTime("3", 1, 302, 400).blockingFirst();
        // the older study page and the baby's growth page it opens
        ActivityAStudyImage study = org.robolectric.Robolectric.buildActivity(ActivityAStudyImage.class).setup().get();
        AppDriver.settle();
        assertEquals("8", ((TextView) study.findViewById(R.id.tv_minute)).getText().toString());
        study.findViewById(R.id.iv_avatar).performClick();
        ActivityShowChengZhangJiLuForBaby growth = AppDriver.follow(study, ActivityShowChengZhangJiLuForBaby.class);
        assertTrue(AppDriver.texts(growth.getWindow().getDecorView()).contains("8分"));
    }

    @Test
    public void aBabysOriginalPictureBookOpensWithItsPages() throws Exception {
        AppDriver.login("13800000001"); // 朵朵's parent, author of 月亮船 (three pages)
        ActivityAStudyImage study = org.robolectric.Robolectric.buildActivity(ActivityAStudyImage.class).setup().get();
        AppDriver.settle();
        study.findViewById(R.id.iv_avatar).performClick();
        ActivityShowChengZhangJiLuForBaby growth = AppDriver.follow(study, ActivityShowChengZhangJiLuForBaby.class);
        growth.findViewById(R.id.tv_tab_original).performClick();
        AppDriver.settle();
        // The pull-to-refresh widget wraps a ListView, which holds the rows.
        ListView rows = ((PullToRefreshListView) growth.findViewById(R.id.pullToRefresh)).getRefreshableView();
        // a window tall enough for the baby card, the tabs and the book row
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        rows.findViewById(R.id.iv_cover0).performClick();
        ActivityOriginalPictureBookDetail book = AppDriver.follow(growth, ActivityOriginalPictureBookDetail.class);
        assertEquals("月亮船", ((TextView) book.findViewById(R.id.tv_title)).getText().toString());
        ListView pages = (ListView) book.findViewById(R.id.lv);
        // The adapter wraps headers around the pages, so the wrapped adapter's count, 3, is the
        // number of pages.
        assertEquals(3, ((HeaderViewListAdapter) pages.getAdapter()).getWrappedAdapter().getCount());
    }
}
