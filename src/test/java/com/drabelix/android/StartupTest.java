/*
 * Checks the three ways a start can go: a logged-out first run through the policy dialog and "跳过",
 * a refusal of the policy, and a logged-in run through the splash. Before each test the
 * preferences and the user are set back to a first run, so the skip one test stores does not reach
 * the next. Where a case reaches MainActivity, it gets there from GuideActivity through
 * AppDriver.follow.
 */
package com.drabelix.android;

import static com.drabelix.android.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.brivezo.util.MD5;
import com.drabelix.android.app.Injection;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.ui.dialog.advertise.AdvertiseDialog;
import com.drabelix.android.ui.guide.GuideActivity;
import com.drabelix.android.ui.main.MainActivity;
import com.drabelix.android.ui.main.course.CourseFragment;
import com.drabelix.android.ui.main.imagination.ImaginationFragment;
import com.drabelix.android.ui.main.learn.LearnFragment;
import com.drabelix.android.ui.main.my.MyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.goldze.mvvmhabit.utils.SPUtils;

/** The program starts: GuideActivity (logged out past the policy and "skip", logged in after the splash) into MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Before
    public void server() throws Exception {
        AppDriver.startServer();
        // isShowPolicy true makes the policy dialog due, GuideActivityIsSkip false shows the guide
        // again, and removing advLastCloseTime leaves no remembered advert close.
        SPUtils.getInstance().put("isShowPolicy", true);
        SPUtils.getInstance().put("GuideActivityIsSkip", false);
        SPUtils.getInstance().remove("advLastCloseTime");
        UserManager.clearUserInfo();
    }

    @Test
    public void loggedOutAgreesToThePolicyAndSkipsIntoMain() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        settle();
        DialogFragment policy = (DialogFragment) guide.getSupportFragmentManager().findFragmentByTag("GuideActivity show DialogPolicy");
        View policyView = policy.getDialog().getWindow().getDecorView();
        policyView.findViewById(R.id.checkPolicy).performClick();
        policyView.findViewById(R.id.agree).performClick();
        settle();
        // Agreeing stores isShowPolicy as false. The read's default of true makes a missing key
        // fail this check.
        assertFalse(SPUtils.getInstance().getBoolean("isShowPolicy", true));

        AppDriver.click(guide.getWindow().getDecorView(), "跳过");
        MainActivity main = AppDriver.follow(guide, MainActivity.class);
        // The skip is read with a default of false, so only a stored true passes.
        assertTrue(SPUtils.getInstance().getBoolean("GuideActivityIsSkip", false));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab0") instanceof LearnFragment);
        // the learn tab lists the server's recommended course, and its first load brings up the advert
        assertTrue(AppDriver.texts(main.getWindow().getDecorView()).contains("创意涂鸦入门"));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("AdvertiseDialog") instanceof AdvertiseDialog);

        // the skip is remembered: the next start goes straight on to MainActivity
        GuideActivity again = Robolectric.buildActivity(GuideActivity.class).setup().get();
        settle();
        // With the policy agreed and the skip stored, no policy dialog is added, and GuideActivity
        // starts MainActivity on its own.
        assertNull(again.getSupportFragmentManager().findFragmentByTag("GuideActivity show DialogPolicy"));
        AppDriver.follow(again, MainActivity.class);
    }

    @Test
    public void loggedOutDisagreeingToThePolicyEndsTheApp() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        settle();
        DialogFragment policy = (DialogFragment) guide.getSupportFragmentManager().findFragmentByTag("GuideActivity show DialogPolicy");
        // System.exit would end the test JVM, so this SecurityManager turns the exit into a
        // SecurityException and records its status. checkPermission is left empty so every other
        // check still passes, and the previous manager is put back in finally.
        List<Integer> exits = new ArrayList<>();
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("exit " + status);
            }
        });
        try {
            policy.getDialog().findViewById(R.id.dontAgree).performClick();
        } catch (SecurityException exit) {
            // the app ended here
        } finally {
            System.setSecurityManager(before);
        }
        // Exactly one exit, with status 0. The policy flag is still true, and no screen was
        // started.
        assertEquals(Arrays.asList(0), exits);
        assertTrue(SPUtils.getInstance().getBoolean("isShowPolicy", false));
        assertNull(shadowOf(guide).getNextStartedActivity());
    }

    @Test
    public void loggedInShowsTheSplashThenMainWithItsFourTabs() throws Exception {
        UserManager.updateLoginInfo(Injection.provideDemoRepository().login("13800000001", MD5.makeMd5("123456")).blockingFirst());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // When logged in, nothing is started at once: the start waits for the splash.
        assertNull(shadowOf(guide).getNextStartedActivity());
        // idleFor moves the main looper's clock ahead by 1.5 s and runs what falls due, so the
        // delayed start happens without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        MainActivity main = AppDriver.follow(guide, MainActivity.class);

        int[] tabs = {R.id.tabLearn, R.id.tabCourse, R.id.tabImagination, R.id.tabMy};
        Class<?>[] fragments = {LearnFragment.class, CourseFragment.class, ImaginationFragment.class, MyFragment.class};
        // Each tab id is clicked in turn, and the fragment tagged "tab" + index must be of the
        // class at the same place in fragments and be visible.
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            settle();
            Fragment tab = main.getSupportFragmentManager().findFragmentByTag("tab" + i);
            assertEquals(fragments[i], tab.getClass());
            assertTrue(tab.isVisible());
        }
        // the profile tab shows the logged-in user from the server
        assertTrue(AppDriver.texts(main.getWindow().getDecorView()).toString(),
                AppDriver.texts(main.getWindow().getDecorView()).contains("朵朵妈妈"));
    }
}
