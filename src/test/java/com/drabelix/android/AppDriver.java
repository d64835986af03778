package com.drabelix.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.brivezo.util.MD5;
import com.drabelix.android.app.Injection;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.net.ServerSetting;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.goldze.mvvmhabit.base.ContainerActivity;
import server.Server;

/** Drives the program under Robolectric against the server stand-in: start, wait for answers, follow, read. */
public final class AppDriver {
    private AppDriver() {
    }

    /** Starts the server stand-in once for the test JVM and points the app at it (before RetrofitClient is made). */
    public static void startServer() throws IOException {
        if (Server.baseUrl() == null) {
            Server.start(0);
        }
        // a test class with its own Robolectric sandbox has its own server: point the setting at this one
        System.setProperty(ServerSetting.PROPERTY, Server.baseUrl());
        // Robolectric gives each test its own storage folder, but FileProvider keeps the roots it read first for the whole run
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    /** Runs the main looper while the network calls answer (their results come back on it). */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(15);
        }
    }

    /** Settles until done holds, for work that may take longer than settle() on a slow machine. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("still not done after 5 s");
        }
    }

    /** Opens the activity the given one started last. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) throws InterruptedException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError(from.getClass().getSimpleName() + " did not start " + expected.getSimpleName());
        }
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        settle();
        return activity;
    }

    /** Opens the ContainerActivity the given activity started last and returns the fragment it hosts, of the expected class. */
    public static <F extends Fragment> F followFragment(Activity from, Class<F> expected) throws InterruptedException {
        return expected.cast(screen(followScreen(from, expected)));
    }

    /** Opens a screen the way the program opens it: ContainerActivity with the fragment's name and bundle. */
    public static ContainerActivity open(Class<? extends Fragment> fragment, Bundle bundle) throws InterruptedException {
        Intent intent = new Intent().setClassName("com.drabelix.android", ContainerActivity.class.getName())
                .putExtra(ContainerActivity.FRAGMENT, fragment.getCanonicalName())
                .putExtra(ContainerActivity.BUNDLE, bundle);
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** Opens the screen the given activity started last in a ContainerActivity, which must show the expected fragment. */
    public static ContainerActivity followScreen(Activity from, Class<? extends Fragment> expected) throws InterruptedException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getCanonicalName().equals(intent.getStringExtra(ContainerActivity.FRAGMENT))) {
            throw new AssertionError(from.getClass().getSimpleName() + " did not open " + expected.getSimpleName()
                    + (intent == null ? "" : " but " + intent.getComponent().getShortClassName() + " " + intent.getStringExtra(ContainerActivity.FRAGMENT)));
        }
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** The fragment a ContainerActivity shows. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T screen(ContainerActivity activity) {
        return (T) activity.getSupportFragmentManager().findFragmentById(com.drabelix.android.R.id.mvvm_container);
    }

    /** Clicks the shown view whose text is the given one (or whose parent holds it, for rows). */
    public static void click(View root, String text) throws InterruptedException {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on screen");
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** Types the text into the shown field whose hint is the given one. */
    public static void type(View root, String hint, String text) {
        View field = findHint(root, hint);
        if (field == null) {
            throw new AssertionError("no field \"" + hint + "\" on screen");
        }
        ((TextView) field).setText(text);
    }

    private static View findHint(View view, String hint) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && hint.contentEquals(String.valueOf(((TextView) view).getHint()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findHint(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts a user sees under the view: every shown TextView with text, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Clicks like click(), but only runs the main looper once (for taps that answer without the network). */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on screen");
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs a seeded account in (password 123456) and keeps its session, as the login screen does. */
    public static void login(String mobile) {
        UserManager.updateLoginInfo(Injection.provideDemoRepository().login(mobile, MD5.makeMd5("123456")).blockingFirst());
    }
}
