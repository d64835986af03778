// Stand-in for MVVMHabit (me.goldze.mvvmhabit, a customised fork): the base of the screens' view models. It follows
// its screen's lifecycle, keeps its subscriptions until cleared, and asks its screen (BaseActivity, BaseFragment or
// BaseDialogFragment) to show the loading dialog, open screens, or close.
package me.goldze.mvvmhabit.base;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class BaseViewModel<M extends BaseModel> extends AndroidViewModel implements LifecycleEventObserver {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected M model;
    private final UIChangeLiveData uiChange = new UIChangeLiveData();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BaseViewModel(Application application) {
        this(application, null);
    }

    public BaseViewModel(Application application, M model) {
        super(application);
        this.model = model;
    }

    /** Disposed when the view model is cleared. */
    protected void addSubscribe(Disposable disposable) {
        disposables.add(disposable);
    }

    public void showDialog() {
        showDialog("请稍后...");
    }

    public void showDialog(String title) {
        emit(uiChange.showDialog, title);
    }

    public void dismissDialog() {
        emit(uiChange.dismissDialog, null);
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        emit(uiChange.startActivity, new Route(clz, null, bundle));
    }

    public void startContainerActivity(String canonicalName) {
        startContainerActivity(canonicalName, null);
    }

    public void startContainerActivity(String canonicalName, Bundle bundle) {
        emit(uiChange.startContainerActivity, new Route(null, canonicalName, bundle));
    }

    public void startDialogFragment(String canonicalName) {
        startDialogFragment(canonicalName, null);
    }

    public void startDialogFragment(String canonicalName, Bundle bundle) {
        emit(uiChange.startDialogFragment, new Route(null, canonicalName, bundle));
    }

    public void finish() {
        emit(uiChange.finish, null);
    }

    public void onBackPressed() {
        emit(uiChange.onBackPressed, null);
    }

    UIChangeLiveData getUC() {
        return uiChange;
    }

    private static <T> void emit(final SingleLiveEvent<T> event, final T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            event.setValue(value);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    event.setValue(value);
                }
            });
        }
    }

    /** Called by the screen after it is set up, to subscribe to the app-wide buses. */
    public void registerRxBus() {
    }

    /** Called by the screen when it goes, to drop what registerRxBus subscribed. */
    public void removeRxBus() {
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                onCreate();
                break;
            case ON_START:
                onStart();
                break;
            case ON_RESUME:
                onResume();
                break;
            case ON_PAUSE:
                onPause();
                break;
            case ON_STOP:
                onStop();
                break;
            case ON_DESTROY:
                onDestroy();
                break;
            default:
                break;
        }
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /**
     * Only the subscriptions are cleared here. MVVMHabit's own onCleared also calls the model's
     * onCleared() when a model is set, but this stub's BaseModel has no such method.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }

    /** What the view model asks its screen to open. */
    static final class Route {
        final Class<?> activity;
        final String fragment;
        final Bundle bundle;

        Route(Class<?> activity, String fragment, Bundle bundle) {
            this.activity = activity;
            this.fragment = fragment;
            this.bundle = bundle;
        }
    }

    static final class UIChangeLiveData {
        final SingleLiveEvent<String> showDialog = new SingleLiveEvent<>();
        final SingleLiveEvent<Void> dismissDialog = new SingleLiveEvent<>();
        final SingleLiveEvent<Route> startActivity = new SingleLiveEvent<>();
        final SingleLiveEvent<Route> startContainerActivity = new SingleLiveEvent<>();
        final SingleLiveEvent<Route> startDialogFragment = new SingleLiveEvent<>();
        final SingleLiveEvent<Void> finish = new SingleLiveEvent<>();
        final SingleLiveEvent<Void> onBackPressed = new SingleLiveEvent<>();
    }
}
