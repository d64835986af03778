/*
 * Binds a notification reminder list item to a NoticeRemindItemViewModel by pushing its two bean
 * titles, class type, receive time, a visibility value and a click command into cached views.
 * setViewModel, or a change in one of the view model's four observable fields, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings takes and clears that mask under the lock,
 * then re-reads and re-registers only the inputs whose bits are set before updating the matching
 * views. Bit 0x10 (the view model itself) and 0x20 (full invalidation) fall inside every mask
 * tested, so either one forces every input to be re-read.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;
import com.drabelix.android.R;

public class LayNotificationRemindItemBindingImpl extends LayNotificationRemindItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These two views have ids but no bound expressions, so they take slots 8 and 9 of the
        // 10-slot bindings array and are only passed to the superclass, never tagged or updated
        // here.
        sViewsWithIds.put(R.id.tv_remind, 8);
        sViewsWithIds.put(R.id.tv_zhang, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public LayNotificationRemindItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 10-element array, indexed 0 to 9,
        // from which the private constructor casts each view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayNotificationRemindItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, which matches the four registration ids
        // 0 to 3 used in executeBindings and switched on in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Bound views have their tags cleared once they are captured, while setRootTag below ties
        // the root to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvChapterTitle.setTag(null);
        this.tvCourseTitle.setTag(null);
        this.tvKe.setTag(null);
        this.tvLiveTime.setTag(null);
        this.tvReceiveTime.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 rather than OR-ing is enough: every mask checked in
                // executeBindings includes 0x20, so all branches run on the next pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so a fresh binding reports pending work until its
            // first executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false so callers can tell
        // the layout does not declare it.
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.notification.remind.NoticeRemindItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.drabelix.android.ui.notification.remind.NoticeRemindItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of every tested mask, so a new view model makes executeBindings
            // re-read all four observable fields and the command and re-register listeners on the
            // new fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration, so case 0 is liveClazzVisible, 1
        // bean, 2 receiveTime and 3 clazzType; each case sets bit 1 << id.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLiveClazzVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.NotificationLearnRemindBean>) object, fieldId);
            case 2 :
                return onChangeViewModelReceiveTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelClazzType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLiveClazzVisible(androidx.databinding.ObservableField<java.lang.Integer> ViewModelLiveClazzVisible, int fieldId) {
        // Only a whole-object change notification counts, which ObservableField.set sends; other
        // property ids leave the mask unchanged and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.NotificationLearnRemindBean> ViewModelBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceiveTime(androidx.databinding.ObservableField<java.lang.String> ViewModelReceiveTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClazzType(androidx.databinding.ObservableField<java.lang.String> ViewModelClazzType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // being updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBeanCtitle = null;
        com.drabelix.android.ui.notification.remind.NoticeRemindItemViewModel viewModel = mViewModel;
        java.lang.String viewModelReceiveTimeGet = null;
        java.lang.String viewModelClazzTypeGet = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.NotificationLearnRemindBean> viewModelBean = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelReceiveTime = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelClazzType = null;
        java.lang.String viewModelBeanRtitle = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLiveClazzVisible = null;
        java.lang.Integer viewModelLiveClazzVisibleGet = null;
        com.drabelix.android.bean.NotificationLearnRemindBean viewModelBeanGet = null;
        int viewModelLiveClazzVisibleGetInt0 = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelWatchCourseCommand = null;

        // 0x3f covers all six flags, so with an empty mask nothing is read and every view keeps
        // its value.
        if ((dirtyFlags & 0x3fL) != 0) {


                // Example: after setViewModel the mask is 0x10, and 0x10 & 0x30 is nonzero, so the
                // command is re-read; a change in receiveTime alone (0x4) skips this block.
                if ((dirtyFlags & 0x30L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.watchCourseCommand
                            viewModelWatchCourseCommand = viewModel.watchCourseCommand;
                        }
                }
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.liveClazzVisible
                            viewModelLiveClazzVisible = viewModel.liveClazzVisible;
                        }
                        // Re-points listener slot 0 at the current field, dropping any listener on
                        // a field of a previous view model; a null field leaves the slot
                        // unregistered.
                        updateRegistration(0, viewModelLiveClazzVisible);


                        if (viewModelLiveClazzVisible != null) {
                            // read viewModel.liveClazzVisible.get()
                            viewModelLiveClazzVisibleGet = viewModelLiveClazzVisible.get();
                        }

                            // read safeUnbox(viewModel.liveClazzVisible.get())
                            viewModelLiveClazzVisibleGetInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLiveClazzVisibleGet);
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.bean
                            viewModelBean = viewModel.bean;
                        }
                        updateRegistration(1, viewModelBean);


                        if (viewModelBean != null) {
                            // read viewModel.bean.get()
                            viewModelBeanGet = viewModelBean.get();
                        }


                        // With no bean value both titles stay null and are still written to the
                        // two title views below.
                        if (viewModelBeanGet != null) {
                            // read viewModel.bean.get().rtitle
                            viewModelBeanRtitle = viewModelBeanGet.getRtitle();
                            // read viewModel.bean.get().ctitle
                            viewModelBeanCtitle = viewModelBeanGet.getCtitle();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.receiveTime
                            viewModelReceiveTime = viewModel.receiveTime;
                        }
                        updateRegistration(2, viewModelReceiveTime);


                        if (viewModelReceiveTime != null) {
                            // read viewModel.receiveTime.get()
                            viewModelReceiveTimeGet = viewModelReceiveTime.get();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.clazzType
                            viewModelClazzType = viewModel.clazzType;
                        }
                        updateRegistration(3, viewModelClazzType);


                        if (viewModelClazzType != null) {
                            // read viewModel.clazzType.get()
                            viewModelClazzTypeGet = viewModelClazzType.get();
                        }
                }
        }
        // Reads and writes are split into two phases; here each view is touched only when one of
        // its inputs changed, e.g. mask 0x4 updates tvReceiveTime alone.
        if ((dirtyFlags & 0x30L) != 0) {

            // The command is attached to the RelativeLayout in slot 1, so the whole row area
            // responds to clicks.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelWatchCourseCommand, false);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChapterTitle, viewModelBeanRtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCourseTitle, viewModelBeanCtitle);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKe, viewModelClazzTypeGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // A single unboxed value drives both time views, so they always share one visibility
            // state.
            this.tvLiveTime.setVisibility(viewModelLiveClazzVisibleGetInt0);
            this.tvTime.setVisibility(viewModelLiveClazzVisibleGetInt0);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReceiveTime, viewModelReceiveTimeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.liveClazzVisible
        flag 1 (0x2L): viewModel.bean
        flag 2 (0x4L): viewModel.receiveTime
        flag 3 (0x8L): viewModel.clazzType
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
