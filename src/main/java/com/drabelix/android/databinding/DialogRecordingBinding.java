/*
 * Abstract binding for the dialog_recording layout. It holds the RecordingViewModel variable and
 * offers static inflate and bind factories, all tied to R.layout.dialog_recording, that cast what
 * ViewDataBinding returns to this type. The concrete subclass implements setViewModel and the
 * rebinding.
 */
package com.drabelix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;

public abstract class DialogRecordingBinding extends ViewDataBinding {
    /**
     * Read by getViewModel and written by the subclass setter, which also sets a dirty bit and
     * requests a rebind.
     */
    @Bindable
    protected com.drabelix.android.ui.dialog.recording.RecordingViewModel mViewModel;

    /**
     * _localFieldCount is the number of observer slots the subclass registers, and it is forwarded
     * unchanged.
     */
    protected DialogRecordingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable com.drabelix.android.ui.dialog.recording.RecordingViewModel ViewModel);
    @Nullable
    public com.drabelix.android.ui.dialog.recording.RecordingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DialogRecordingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Overloads without a component delegate to the deprecated ones, passing
        // DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogRecordingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogRecordingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_recording, root, attachToRoot, component);
    }
    @NonNull
    public static DialogRecordingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogRecordingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the root view comes back detached.
        return (DialogRecordingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_recording, null, false, component);
    }
    @NonNull
    public static DialogRecordingBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogRecordingBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Wraps a view that has already been inflated from this layout instead of inflating a new
        // one.
        return (DialogRecordingBinding)bind(component, view, R.layout.dialog_recording);
    }
}
