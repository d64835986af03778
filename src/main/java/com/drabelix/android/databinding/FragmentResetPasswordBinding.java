/*
 * Provides the typed binding base class for the fragment_reset_password layout. It exposes the
 * verifyHint text view and a bindable ResetPasswordViewModel. The static inflate and bind
 * overloads resolve the layout through the ViewDataBinding helpers, using the default component
 * unless one is given. A concrete subclass implements setViewModel and the binding of values to
 * views.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.loginregister.resetPassword.ResetPasswordViewModel;

public abstract class FragmentResetPasswordBinding extends ViewDataBinding {

    /**
     * Comes from the view's slot in the binding array and is final for the life of the binding.
     */
    @NonNull
    public final TextView verifyHint;
    /**
     * May be null until setViewModel is called. getViewModel returns it as stored.
     */
    @Bindable
    protected ResetPasswordViewModel mViewModel;

    protected FragmentResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView verifyHint
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.verifyHint = verifyHint;
    }

    /**
     * Subclasses must store the model and schedule a rebind, so that the views reflect the new
     * model.
     */
    public abstract void setViewModel(@Nullable ResetPasswordViewModel viewModel);

    @Nullable
    public ResetPasswordViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * This overload uses DataBindingUtil's default component to inflate
     * R.layout.fragment_reset_password under root.
     */
    @NonNull
    public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with an explicit component and returns the binding typed for this layout.
     */
    @NonNull
    @Deprecated
    public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentResetPasswordBinding>inflateInternal(inflater, R.layout.fragment_reset_password, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and no attachment, so the caller must place the returned root.
     */
    @NonNull
    public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentResetPasswordBinding>inflateInternal(inflater, R.layout.fragment_reset_password, null, false, component);
    }
    /**
     * Binds an already-inflated reset-password view, using the default component.
     */
    public static FragmentResetPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentResetPasswordBinding)bind(component, view, R.layout.fragment_reset_password);
    }
}
