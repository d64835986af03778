/*
 * Shared helpers for the Imagination tests. freshServer resets the local server and the stored
 * user, optionally logs in, and hooks Robolectric's MediaPlayer so every player the app creates is
 * added to players with a fixed length. main and imaginationPage then open the app and reach a
 * page of the Imagination tab, while list and idle search and drive the views. lastPlayer and file
 * compare what was played last against a server file URL. Call freshServer first in every test,
 * because players is static and is cleared only there.
 */
package com.drabelix.android.ui.main.imagination;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import server.Server;

/** The Imagination tab's content screens as a user reaches them, against a fresh server; the sounds they play. */
final class ContentScreens {
    /** Every MediaPlayer the screens made, in order (Robolectric's, each source lasting {@link #SOUND_MS}). */
    static final List<MediaPlayer> players = new ArrayList<>();
    /**
     * Length in milliseconds that every media source reports, so a test can run the main looper
     * just past it (20000 + 100 = 20100 ms) to make a sound end.
     */
    static final int SOUND_MS = 20000;

    private ContentScreens() {
    }

    static void freshServer(String mobile) throws Exception {
        AppDriver.startServer();
        Server.reset();
        UserManager.clearUserInfo();
        if (mobile != null) {
            AppDriver.login(mobile);
        }
        players.clear();
        // The listener is set again on every reset and appends in creation order, so the list's
        // last entry is always the newest player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Every source gets the same length and a preparation delay of 0, so a player is ready as
        // soon as the looper runs.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SOUND_MS, 0));
    }

    /** MainActivity on the Imagination tab, its page with the given title chosen. */
    static <T extends Fragment> T imaginationPage(MainActivity main, String title, Class<T> page) throws Exception {
        main.findViewById(R.id.tabImagination).performClick();
        AppDriver.settle();
        // The Imagination tab's fragment is looked up by the tag "tab2". After the title is
        // clicked, the page is searched for among that fragment's child fragments by class, and
        // the test fails if none matches.
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("tab2");
        AppDriver.click(tab.getView().findViewById(R.id.tabLayout), title);
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return page.cast(f);
            }
        }
        throw new AssertionError("no " + page.getSimpleName() + " on the Imagination tab");
    }

    static MainActivity main() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.settle();
        return main;
    }

    /** The first list under the view. */
    static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so the first list found is the earliest one in the tree;
            // the result is null if the tree holds no list.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs what is due on the main thread now (for taps that wait on no answer from the server). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The sound the screens made last, and its source. */
    static ShadowMediaPlayer lastPlayer() {
        // Throws an index error if no player has been created since freshServer cleared the list.
        return shadowOf(players.get(players.size() - 1));
    }

    static DataSource file(String name) {
        return DataSource.toDataSource(Server.baseUrl() + "/files/" + name);
    }
}
