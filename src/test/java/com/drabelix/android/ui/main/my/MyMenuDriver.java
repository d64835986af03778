/*
 * Helpers for the My-tab tests. myTab resets the server, the stored login, the teacher preferences
 * and the cached view-model factory, logs in and starts MainActivity on tab 3, and open and follow
 * turn a click into the ContainerActivity it started. Every activity built here has its
 * ActivityController kept in CONTROLLERS, which back uses to pause and resume the screen
 * underneath. Call myTab first in a test, since it starts the server the other helpers' screens
 * talk to.
 */
package com.drabelix.android.ui.main.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.brivezo.util.MD5;
import com.drabelix.android.AppDriver;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.app.Injection;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import me.goldze.mvvmhabit.base.ContainerActivity;
import server.Server;

/** Opens the My tab of MainActivity on a fresh server state and follows its menu into the screens it starts. */
final class MyMenuDriver {
    /**
     * Maps each activity built here to its controller, with keys held weakly; only back reads it.
     */
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<>();

    private MyMenuDriver() {
    }

    /** Fresh server state; logged in as the given seeded account (or logged out for null); MainActivity on tab 3. */
    static MainActivity myTab(String mobile) throws Exception {
        AppDriver.startServer();
        Server.reset();
        // Clearing the stored user means a null mobile leaves the app logged out.
        UserManager.clearUserInfo();
        // the teacher state a logout leaves (the preferences outlive a test)
        Injection.provideDemoRepository().setIsTeacherLocal(false);
        Injection.provideDemoRepository().setTeacherId("-1");
        // each test has its own Application: view models made for this one see its files
        AppViewModelFactory.destroyInstance();
        if (mobile != null) {
            // Every seeded account is logged in with the password 123456, sent as MD5.makeMd5 of
            // it; blockingFirst waits for the reply, and a failed login throws here.
            UserManager.updateLoginInfo(Injection.provideDemoRepository().login(mobile, MD5.makeMd5("123456")).blockingFirst());
        }
        // setup takes the activity through create, start and resume; the goto_tab extra picks the
        // tab.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("goto_tab", 3)).setup();
        CONTROLLERS.put(controller.get(), controller);
        AppDriver.settle();
        return controller.get();
    }

    /** Clicks the entry with this text and opens the ContainerActivity it started. */
    static ContainerActivity open(Activity from, String text) throws Exception {
        AppDriver.click(root(from), text);
        return follow(from);
    }

    /** Opens the ContainerActivity the given activity started last. */
    static ContainerActivity follow(Activity from) throws Exception {
        // Robolectric's getNextStartedActivity takes the intent off its queue, so a second follow
        // for the same click finds nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A click that started some other activity, such as LoginActivity, fails here with the
        // name of the screen clicked on.
        if (intent == null || !ContainerActivity.class.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError(from.getClass().getSimpleName() + " opened no screen");
        }
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        AppDriver.settle();
        return controller.get();
    }

    /** Closes the top screen and brings back the one under it (paused and resumed, as when the user goes back). */
    static void back(Activity top, Activity under) throws Exception {
        top.finish();
        // under must have been built by myTab or follow; otherwise get returns null and this
        // throws.
        CONTROLLERS.get(under).pause().resume();
        AppDriver.settle();
    }

    /** Lets the given time pass on the main looper (for delayed posts), then waits for the answers. */
    static void later(long millis) throws InterruptedException {
        // Advances the paused main looper's clock, running every post that falls due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        AppDriver.settle();
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The window of the dialog shown last. */
    static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null also when the latest dialog has been dismissed, so callers can assert that
        // no dialog is showing.
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }

    /** The shown text fields under the view, in layout order. */
    static List<EditText> edits(View view) {
        List<EditText> out = new ArrayList<>();
        // An invisible or gone view hides its whole subtree; children are visited depth first in
        // child order, and an EditText's own children are not searched.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof EditText) {
                out.add((EditText) view);
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.addAll(edits(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out;
    }

    /** The first shown image under the view that reacts to a click (an avatar, an add-picture slot). */
    static ImageView firstClickableImage(View view) {
        // Searches depth first in child order and returns null when no clickable image is found.
        if (view instanceof ImageView && view.hasOnClickListeners()) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = firstClickableImage(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
