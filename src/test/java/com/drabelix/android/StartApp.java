/*
 * Walks the app's first start and prints the texts of each screen to the console, so the screens
 * can be read without a device. It uses AppDriver for the server, the waits and the navigation. It
 * sets the same SPUtils flags that StartupTest resets, because those flags decide whether the
 * policy dialog and the guide appear and must be in place before GuideActivity is built.
 */
package com.drabelix.android;

import static com.drabelix.android.AppDriver.settle;
import static com.drabelix.android.AppDriver.texts;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.drabelix.android.core.UserManager;
import com.drabelix.android.ui.guide.GuideActivity;
import com.drabelix.android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.PrintStream;

import me.goldze.mvvmhabit.utils.SPUtils;

/**
 * The start command (not part of the test run): starts the server stand-in, launches GuideActivity as a first-time
 * user, agrees to the policy, taps "skip", follows into MainActivity and opens its four tabs, printing what each
 * screen shows. Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dsurefire.redirect=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private final PrintStream out = System.out;

    @Test
    public void start() throws Exception {
        AppDriver.startServer();
        out.println("server stand-in: " + System.getProperty("drabelix.server"));
        // A cleared user and these flags make this a first run: the policy dialog is due, the
        // guide has not been skipped, and no advert close time is remembered.
        UserManager.clearUserInfo();
        SPUtils.getInstance().put("isShowPolicy", true);
        SPUtils.getInstance().put("GuideActivityIsSkip", false);
        SPUtils.getInstance().remove("advLastCloseTime");

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        settle();
        show("GuideActivity", guide.getWindow().getDecorView());
        // The dialog is found by the tag GuideActivity shows it under; its decor view holds the
        // check box and the buttons.
        DialogFragment policy = (DialogFragment) guide.getSupportFragmentManager().findFragmentByTag("GuideActivity show DialogPolicy");
        View policyView = policy.getDialog().getWindow().getDecorView();
        show("DialogPolicy", policyView);
        // The box is ticked before agree is pressed, the order a user would take.
        policyView.findViewById(R.id.checkPolicy).performClick();
        policyView.findViewById(R.id.agree).performClick();
        settle();
        out.println("> agree, then \"跳过\"");
        AppDriver.click(guide.getWindow().getDecorView(), "跳过");

        MainActivity main = AppDriver.follow(guide, MainActivity.class);
        int[] tabs = {R.id.tabLearn, R.id.tabCourse, R.id.tabImagination, R.id.tabMy};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            settle();
            // The tabs are tagged "tab0" to "tab3" in the same order as the ids above, so the
            // index finds the fragment just shown.
            Fragment tab = main.getSupportFragmentManager().findFragmentByTag("tab" + i);
            show("MainActivity, tab " + i + " (" + tab.getClass().getSimpleName() + ")", main.getWindow().getDecorView());
            // Any dialog fragment with a live dialog is printed as well, such as the advert the
            // learn tab brings up on its first load.
            for (Fragment shown : main.getSupportFragmentManager().getFragments()) {
                if (shown instanceof DialogFragment && ((DialogFragment) shown).getDialog() != null) {
                    show(shown.getClass().getSimpleName(), ((DialogFragment) shown).getDialog().getWindow().getDecorView());
                }
            }
        }
    }

    private void show(String screen, View root) {
        out.println("== " + screen);
        for (String text : texts(root)) {
            out.println("   " + text);
        }
    }
}
