/*
 * Declares the typed handle for the student-list layout. It holds seven public view references,
 * from the back button and add-student text to the list, side bar, dialog text and empty-state
 * text, plus the bindable view-model slot. Every static inflate and bind factory resolves to
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_my_students_student_list. A
 * concrete subclass fills in the view fields through the protected constructor and implements
 * setViewModel.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.my.mystudents.MyStudentsStudentListViewModel;
import com.drabelix.android.widget.SideBar;

public abstract class FragmentMyStudentsStudentListBinding extends ViewDataBinding {

    public abstract void setViewModel(@Nullable MyStudentsStudentListViewModel viewModel);

    public MyStudentsStudentListViewModel getViewModel() {
        return mViewModel;
    }

    public final ImageButton ibtnBack;

    public final ListView lv;

    public final SideBar siderbar;

    public final TextView textViewDialog;

    public final TextView tvAddStudent;

    public final TextView tvEditTitle;

    public final TextView tvNull;

    @Bindable
    protected MyStudentsStudentListViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass may register
     * listeners for. The view arguments are stored unchanged in the public final fields.
     */
    protected FragmentMyStudentsStudentListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton ibtnBack, ListView lv, SideBar siderbar, TextView textViewDialog
        , TextView tvAddStudent, TextView tvEditTitle, TextView tvNull) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ibtnBack = ibtnBack;
        this.lv = lv;
        this.siderbar = siderbar;
        this.textViewDialog = textViewDialog;
        this.tvAddStudent = tvAddStudent;
        this.tvEditTitle = tvEditTitle;
        this.tvNull = tvNull;
    }

    @NonNull
    public static FragmentMyStudentsStudentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, which is null unless one was installed
        // through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMyStudentsStudentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentMyStudentsStudentListBinding>inflateInternal(inflater, R.layout.fragment_my_students_student_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMyStudentsStudentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMyStudentsStudentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false. The root's layout params are therefore
        // not resolved against any container, and the returned tree is detached.
        return ViewDataBinding.<FragmentMyStudentsStudentListBinding>inflateInternal(inflater, R.layout.fragment_my_students_student_list, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentMyStudentsStudentListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMyStudentsStudentListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from this layout instead of inflating a new tree, then
        // casts the result to this type.
        return (FragmentMyStudentsStudentListBinding)bind(bindingComponent, view, R.layout.fragment_my_students_student_list);
    }
}
