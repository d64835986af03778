/*
 * Abstract binding for the fragment_setbaby layout. It exposes its EditText and TextView and holds
 * a SetBabyViewModel variable, whose setter a concrete subclass supplies. The static inflate and
 * bind factories pass the layout id to ViewDataBinding internals. The overloads without a
 * component use DataBindingUtil's default component.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.baby.SetBabyViewModel;

public abstract class FragmentSetbabyBinding extends ViewDataBinding {
    @NonNull
    public final EditText editNikeName;

    @NonNull
    public final TextView tvTextFindpsw;

    @Bindable
    protected SetBabyViewModel mViewModel;

    protected FragmentSetbabyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText editNikeName, TextView tvTextFindpsw) {
        // _localFieldCount tells the base class how many observable registrations the subclass
        // will use.
        super(_bindingComponent, _root, _localFieldCount);
        this.editNikeName = editNikeName;
        this.tvTextFindpsw = tvTextFindpsw;
    }

    public abstract void setViewModel(@Nullable SetBabyViewModel viewModel);

    @Nullable
    public SetBabyViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSetbabyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSetbabyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_setbaby and creates the binding. When
        // attachToRoot is false, root only provides layout params and the view is not added to it.
        return ViewDataBinding.<FragmentSetbabyBinding>inflateInternal(inflater, R.layout.fragment_setbaby, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSetbabyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSetbabyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root and attachToRoot false, the inflated view is returned detached and gets
        // no parent layout params.
        return ViewDataBinding.<FragmentSetbabyBinding>inflateInternal(inflater, R.layout.fragment_setbaby, null, false, component);
    }

    @NonNull
    public static FragmentSetbabyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSetbabyBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view, with the layout id selecting this binding type. The cast
        // fixes the static type of the result.
        return (FragmentSetbabyBinding)bind(component, view, R.layout.fragment_setbaby);
    }
}
