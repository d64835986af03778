/*
 * Exercises AddProductionFragment, the screen a logged-in parent uses to upload a child's
 * painting, and checks what reaches the server's paintings and users tables. Setup starts and
 * resets the server, mounts external storage, grants storage and audio permissions, logs in, adds
 * a second baby through the repository and opens the fragment in a ContainerActivity with a
 * courseId. Helpers pick a generated picture through PictureSelector's test hook, find the
 * description field beside the title, and record a voice clip by writing the segment file
 * themselves. The tests then submit and follow the result dialog, also across activity recreation.
 */
package com.drabelix.android.ui.main.course.watch.addproduction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.app.Injection;
import com.drabelix.android.ui.dialog.recording.DialogRecording;
import com.drabelix.android.ui.main.imagination.painting.detail.PaintingDetailFragment;
import com.luck.picture.lib.PictureSelector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.ContainerActivity;
import server.Server;

/** A parent uploads a child's work (opened from the watch screen with the section as "courseId"). */
@RunWith(RobolectricTestRunner.class)
public class AddProductionTest {
    /**
     * The rotation tests reassign this to the activity from a controller, so root() and the
     * helpers read the live instance.
     */
    private ContainerActivity upload;

    @Before
    public void openTheUpload() throws Exception {
        AppDriver.startServer();
        Server.reset();
        // Storage is mounted and permissions granted before the fragment opens, because recording
        // writes under the public music directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        AppDriver.login("13800000001");
        // a second baby to choose from, added as SetBaby adds one
        HashMap<String, String> baby = new HashMap<>();
        baby.put("aoru", "add");
        baby.put("nick_name", "小宝");
        baby.put("birthday", "2020-01-01");
        baby.put("current", "2");
        // blockingFirst waits for the server to store the baby, so the fragment's baby list
        // includes it when it opens.
        Injection.provideDemoRepository().updateBabyInfo(baby).blockingFirst();
        Bundle bundle = new Bundle();
        // This courseId is what later appears as clazzId on the stored painting.
        bundle.putString("courseId", "201");
        upload = AppDriver.open(AddProductionFragment.class, bundle);
    }

    private View root() {
        return upload.getWindow().getDecorView();
    }

    private void pickAPicture() throws Exception {
        // A 40x30 PNG is written to app files; 40 / 30 = 1.333 is why the stored ratio is expected
        // as 1.33.
        File picture = new File(upload.getFilesDir(), "drawing.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The test hook hands this path to the picker, so tapping the upload image delivers it
        // without a gallery.
        PictureSelector.setPickedFilesForTest(picture.getPath());
        upload.findViewById(R.id.iv_upload_image).performClick();
        AppDriver.settle();
    }

    private EditText text() {
        View title = upload.findViewById(R.id.title);
        ViewGroup page = (ViewGroup) title.getParent();
        // The description field is taken as the view right after the title in the same parent, so
        // moving it in the layout breaks this lookup.
        return (EditText) page.getChildAt(page.indexOfChild(title) + 1);
    }

    /** Records a clip in DialogRecording; the test writes what the microphone would have (5 s). */
    private void recordAVoiceClip() throws Exception {
        ArrayList<View> add = new ArrayList<>();
        root().findViewsWithText(add, "添加语音", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        add.get(0).performClick();
        AppDriver.settle();
        // The recording dialog is a support DialogFragment tagged with DialogRecording's canonical
        // class name.
        DialogFragment recording = (DialogFragment) upload.getSupportFragmentManager().findFragmentByTag(DialogRecording.class.getCanonicalName());
        View dialog = recording.getDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.iv_recording).performClick();
        // The first tap starts recording and creates a session folder; listFiles()[0] takes the
        // first one found, and the test writes the segment the recorder would have produced.
        File session = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "ZJHH_Recordings").listFiles()[0];
        File segment = new File(session, "segment_0.m4a");
        try (FileOutputStream out = new FileOutputStream(segment)) {
            out.write(new byte[2048]);
        }
        // The media player is told the segment lasts 5000 ms, which the stored voiceLength0 of 5
        // reflects.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(segment.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // the timer ticks once a second from its first run, which may wait for the next frame: idle until it shows 5 s
        for (int i = 0; i < 60 && !AppDriver.texts(dialog).contains("00:00:05"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(AppDriver.texts(dialog).toString(), AppDriver.texts(dialog).contains("00:00:05"));
        // The second tap stops recording; save is tapped only after that, and 100 ms more lets the
        // dialog close.
        dialog.findViewById(R.id.iv_recording).performClick();
        AppDriver.settle();
        AppDriver.click(dialog, "保存");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppDriver.settle();
    }

    @Test
    public void aParentUploadsAWorkWithVoiceAndActivityAndSeesItsDetail() throws Exception {
        assertTrue(AppDriver.texts(root()).containsAll(java.util.Arrays.asList("朵朵", "小宝")));
        // Tapping the second baby selects it, and the babyId assert below checks that this baby,
        // not the first, was sent.
        AppDriver.click(root(), "小宝");
        pickAPicture();
        ((EditText) upload.findViewById(R.id.title)).setText("我的小竹子");
        text().setText("第一次画竹子");
        recordAVoiceClip();
        // The check box enables the game picker; its dialog is a framework DialogFragment, so it
        // is found through getFragmentManager rather than the support manager.
        upload.findViewById(R.id.checkBox).performClick();
        AppDriver.settle();
        upload.findViewById(R.id.gameName).performClick();
        AppDriver.settle();
        android.app.DialogFragment games = (android.app.DialogFragment) upload.getFragmentManager().findFragmentByTag("show DialogUserGames");
        AppDriver.click(games.getDialog().getWindow().getDecorView(), "春季绘画大赛");
        assertEquals("春季绘画大赛", ((TextView) upload.findViewById(R.id.gameName)).getText().toString());
        AppDriver.click(root(), "提交");

        List<Map<String, Object>> paintings = Server.table("paintings");
        Map<String, Object> work = paintings.get(paintings.size() - 1);
        assertEquals("我的小竹子", work.get("title"));
        assertEquals("第一次画竹子", work.get("commentText"));
        assertEquals("201", work.get("clazzId"));
        // Choosing the listed contest is expected to store activityId 1.
        assertEquals("1", work.get("activityId"));
        assertEquals(3L, ((Number) work.get("babyId")).longValue());
        assertEquals(1.33, ((Number) work.get("ratio")).doubleValue(), 0);
        // the uploaded files are kept by the storage bucket (the server stand-in) and read back from there
        assertTrue(String.valueOf(work.get("image")).startsWith(Server.baseUrl() + "/files/image/"));
        assertTrue(String.valueOf(work.get("voice0")).startsWith(Server.baseUrl() + "/files/voice/"));
        try (InputStream image = new URL(String.valueOf(work.get("image"))).openStream()) {
            assertTrue(image.readAllBytes().length > 0);
        }
        assertEquals("5", work.get("voiceLength0"));
        // points for uploading
        assertEquals(48L + 5, ((Number) Server.table("users").get(0).get("integral")).longValue());

        // The result dialog is a child of the screen's fragment, so it is looked up in that
        // fragment's child manager.
        DialogFragment result = (DialogFragment) AppDriver.<Fragment>screen(upload).getChildFragmentManager().findFragmentByTag("DialogAddProductionResult");
        View resultView = result.getDialog().getWindow().getDecorView();
        assertTrue(AppDriver.texts(resultView).contains("上传成功，获得5积分"));
        AppDriver.click(resultView, "查看作品");
        ContainerActivity detail = AppDriver.followScreen(upload, PaintingDetailFragment.class);
        // The detail screen receives the new painting's id as its paintingId argument.
        assertEquals(((Number) work.get("id")).intValue(), AppDriver.screen(detail).getArguments().getInt("paintingId"));
    }

    @Test
    public void theUploadResultOutlivesARotation() throws Exception {
        // A controller built from the same intent lets the test call recreate(); upload is
        // reassigned after every recreate so views come from the live activity.
        ActivityController<ContainerActivity> screen = Robolectric.buildActivity(ContainerActivity.class, upload.getIntent()).setup();
        upload = screen.get();
        AppDriver.settle();
        pickAPicture();
        ((EditText) upload.findViewById(R.id.title)).setText("我的小竹子");
        AppDriver.click(root(), "提交");
        // Recreating right after submitting checks that the result dialog comes back with the new
        // activity instance.
        screen.recreate();
        upload = screen.get();
        AppDriver.settle();

        DialogFragment result = (DialogFragment) AppDriver.<Fragment>screen(upload).getChildFragmentManager().findFragmentByTag("DialogAddProductionResult");
        View resultView = result.getDialog().getWindow().getDecorView();
        assertTrue(AppDriver.texts(resultView).toString(), AppDriver.texts(resultView).contains("上传成功，获得5积分"));
        AppDriver.click(resultView, "查看作品");
        List<Map<String, Object>> paintings = Server.table("paintings");
        ContainerActivity detail = AppDriver.followScreen(upload, PaintingDetailFragment.class);
        assertEquals(((Number) paintings.get(paintings.size() - 1).get("id")).intValue(), AppDriver.screen(detail).getArguments().getInt("paintingId"));
    }

    @Test
    public void theGamesListOutlivesARotation() throws Exception {
        ActivityController<ContainerActivity> screen = Robolectric.buildActivity(ContainerActivity.class, upload.getIntent()).setup();
        upload = screen.get();
        AppDriver.settle();
        upload.findViewById(R.id.checkBox).performClick();
        AppDriver.settle();
        upload.findViewById(R.id.gameName).performClick();
        AppDriver.settle();
        // The games dialog is open when the activity is recreated and must be shown again with its
        // title and list.
        screen.recreate();
        upload = screen.get();
        AppDriver.settle();

        android.app.DialogFragment games = (android.app.DialogFragment) upload.getFragmentManager().findFragmentByTag("show DialogUserGames");
        List<String> shown = AppDriver.texts(games.getDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("选择比赛", "春季绘画大赛")));
    }

    @Test
    public void aWorkWithoutAPictureIsRefused() throws Exception {
        ((EditText) upload.findViewById(R.id.title)).setText("我的小竹子");
        AppDriver.click(root(), "提交");
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        // The paintings table still holding 4 rows shows the refused submit wrote nothing.
        assertEquals(4, Server.table("paintings").size());
    }

    @Test
    public void aWorkWithoutATitleIsRefused() throws Exception {
        pickAPicture();
        AppDriver.click(root(), "提交");
        // With a picture but no title, the title check is the one that fires.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertEquals(4, Server.table("paintings").size());
    }
}
