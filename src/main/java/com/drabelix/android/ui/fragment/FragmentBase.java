/*
 * A base for fragments that loads images in registered adapters when the fragment resumes and
 * clears them 100 ms after it pauses. A resume within that window cancels the clear. It also has
 * helpers that resolve strings, colours, dimensions, animations, toasts and screen size against
 * the app-wide BabyPlanApp.sInstance rather than the hosting activity. onChange and onKeyDown are
 * empty hooks that subclasses can override.
 */
package com.drabelix.android.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.drabelix.android.app.BabyPlanApp;
import com.brivezo.app.BaseFragment;
import com.brivezo.core.Configurators;
import com.brivezo.util.ResourceUtil;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;
import com.brivezo.widget.adapter.KAdapter;
import com.brivezo.widget.adapter.KExpandableAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentBase extends BaseFragment {

    /**
     * Both lists are created lazily on the first registration. null means nothing of that kind has
     * been registered.
     */
    private List<KAdapter> clearableAdapters = null;
    private List<KExpandableAdapter> clearableExpandableAdapters = null;

    /**
     * new Handler() binds to the looper of the thread that creates the fragment, so the delayed
     * clear runs on that thread.
     */
    private Handler mHandler = new Handler();
    private Runnable clearAdapterImageRunnable = new Runnable() {

        @Override
        public void run() {
            clearAdapterImages();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate empties both lists, so adapters registered before onCreate are forgotten. They
        // must be registered afterwards, for example in onCreateView.
        clearImageClearableAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Load pictures when fragment on top of the widget
        mHandler.removeCallbacks(clearAdapterImageRunnable);

        // This runs on every resume, including the first one, for each adapter registered so far.
        loadAdapterImages();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Clear pictures when fragment under the other widget for some time
        mHandler.postDelayed(clearAdapterImageRunnable, 100);
    }

    /**
     * null entries in the varargs are skipped. An adapter registered twice is stored twice, so it
     * is loaded and cleared twice.
     */
    protected void addImageClearableAdapter(KAdapter... adapters) {
        if (adapters != null) {
            if (clearableAdapters == null) {
                clearableAdapters = new ArrayList<KAdapter>();
            }
            for (KAdapter adapter : adapters) {
                if (adapter != null) {
                    clearableAdapters.add(adapter);
                }
            }
        }
    }

    protected void addImageClearableAdapter(KExpandableAdapter... adapters) {
        if (adapters != null) {
            if (clearableExpandableAdapters == null) {
                clearableExpandableAdapters = new ArrayList<KExpandableAdapter>();
            }
            for (KExpandableAdapter adapter : adapters) {
                if (adapter != null) {
                    clearableExpandableAdapters.add(adapter);
                }
            }
        }
    }

    /**
     * The lists are emptied but kept, so later registrations reuse the same list objects.
     */
    private void clearImageClearableAdapter() {
        if (clearableAdapters != null) {
            clearableAdapters.clear();
        }

        if (clearableExpandableAdapters != null) {
            clearableExpandableAdapters.clear();
        }
    }

    private void loadAdapterImages() {
        if (clearableAdapters != null) {
            for (KAdapter adp : clearableAdapters) {
                if (adp != null) {
                    adp.loadImage();
                }
            }
        }

        if (clearableExpandableAdapters != null) {
            for (KExpandableAdapter adp : clearableExpandableAdapters) {
                if (adp != null) {
                    adp.loadImage();
                }
            }
        }
    }

    private void clearAdapterImages() {
        if (clearableAdapters != null) {
            for (KAdapter adp : clearableAdapters) {
                if (adp != null) {
                    adp.clearImage();
                }
            }
        }

        if (clearableExpandableAdapters != null) {
            for (KExpandableAdapter adp : clearableExpandableAdapters) {
                if (adp != null) {
                    adp.clearImage();
                }
            }
        }
    }

    /**
     * Resources are resolved through the application instance, so these helpers do not need
     * getActivity to be non-null.
     */
    public String obtainString(int resId) {
        return TextUtil.getString(BabyPlanApp.sInstance, resId);
    }

    public String formatString(int resId, Object arg) {
        return TextUtil.formatString(BabyPlanApp.sInstance, resId, arg);
    }

    public String formatStrings(int resId, Object... args) {
        return TextUtil.formatStrings(BabyPlanApp.sInstance, resId, args);
    }

    protected int getColor(int color) {
        return ResourceUtil.getColor(BabyPlanApp.sInstance, color);
    }

    protected int dp2px(int dpValue) {
        return ResourceUtil.dp2px(BabyPlanApp.sInstance, dpValue);
    }

    protected int dimen2px(int dimenId) {
        return ResourceUtil.dimen2px(BabyPlanApp.sInstance,dimenId);
    }

    protected Animation loadAnimation(int animId) {
        return AnimationUtils.loadAnimation(BabyPlanApp.sInstance, animId);
    }

    protected void toastShort(int resId) {
        ToastUtil.showShort(BabyPlanApp.sInstance, resId);
    }

    protected void toastShort(String msg) {
        ToastUtil.showShort(BabyPlanApp.sInstance, msg);
    }

    protected void toastLong(int resId) {
        ToastUtil.showLong(BabyPlanApp.sInstance, resId);
    }

    protected void toastLong(String msg) {
        ToastUtil.showLong(BabyPlanApp.sInstance, msg);
    }

    protected int getScreenWidth() {
        return Configurators.getScreenWidth(BabyPlanApp.sInstance);
    }

    protected int getScreenHeight() {
        return Configurators.getScreenHeight(BabyPlanApp.sInstance);
    }

    /**
     * The default is a no-op. What a page index means is up to the code that calls it.
     */
    public void onChange(int page) {
    }

    /**
     * Override this method to deactivate KeyEvent to Activity,
     * event hasn't be delivered to Activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // By default the key is not consumed, so the activity handles it.
        return false;
    }


}
