/*
 * Binds the notification screen's layout to a NotificationViewModel. Four clickable views are
 * wired to the view model's commands, and three text views show the counts held in the view
 * model's observable bean, each hidden when its count is zero. Setting the view model,
 * invalidating everything, or a change to the bean each ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock and updates only the
 * views whose inputs those bits cover. Bit 0x1 means the bean changed, 0x2 means the view model
 * was replaced, and 0x4 means a full refresh.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;

public class FragmentNotificationBindingImpl extends FragmentNotificationBinding  {

    /**
     * Both tables are null, so the layout has no included layouts and no views looked up by id
     * alone. All eight views come only from the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Starts with every bit set, so hasPendingBindings is already true before the constructor's
     * invalidateAll narrows the value to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array. Slots 0 to 7 are cast one by one in the private
        // constructor, so the layout's bound views must match those types in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable fields this binding tracks. The only one is local field 0,
        // viewModel.bean, which executeBindings registers.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Schedules the first full pass. With no view model set yet, that pass shows "0" in each
        // count view, hides all three, and binds null click commands.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. This is enough because 0x4 lies inside both the 0x7
                // and 0x6 masks, so every branch of executeBindings runs anyway.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the id of the viewModel variable
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.notification.NotificationViewModel) variable);
        }
        else {
            // An unknown id returns false, so the caller can tell that this binding did not take
            // the variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.notification.NotificationViewModel ViewModel) {
        // The field is stored before the flag is raised, so the pass that consumes bit 0x2 reads
        // the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Only schedules a rebind. The views change on the next executeBindings pass, not inside
        // this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the bean registered in executeBindings. Any other id returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.MessageCountBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.MessageCountBean> ViewModelBean, int fieldId) {
        // Only the whole-object change id marks the bean dirty and returns true to request a
        // rebind. Any other property id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the same lock the setters use. A change that
        // arrives while views are being updated sets fresh bits and gets its own pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabelix.android.ui.notification.NotificationViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<com.drabelix.android.bean.MessageCountBean> viewModelBean = null;
        com.drabelix.android.bean.MessageCountBean viewModelBeanGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelCommentCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelPraiseCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelRemindCommand = null;
        int viewModelBeanGetNrgCnt = 0;
        int viewModelBeanGetLiveCnt = 0;
        int viewModelBeanGetNrcCnt = 0;
        boolean viewModelBeanGetNrgCntInt0 = false;
        boolean viewModelBeanGetLiveCntInt0 = false;
        boolean viewModelBeanGetNrcCntInt0 = false;
        java.lang.String stringValueOfViewModelBeanGetNrgCnt = null;
        java.lang.String stringValueOfViewModelBeanGetLiveCnt = null;
        java.lang.String stringValueOfViewModelBeanGetNrcCnt = null;
        int viewModelBeanGetNrgCntInt0ViewGoneViewVisible = 0;
        int viewModelBeanGetLiveCntInt0ViewGoneViewVisible = 0;
        int viewModelBeanGetNrcCntInt0ViewGoneViewVisible = 0;

        // 0x7 is any of bean changed, view model replaced, or full refresh. All three can alter
        // the counts.
        if ((dirtyFlags & 0x7L) != 0) {

            // Commands are re-read only when the view model was replaced or everything was
            // invalidated. A bean-only change (0x1) cannot change them.
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModel != null) {
                    // read viewModel.backCommand
                    viewModelBackCommand = viewModel.backCommand;
                    // read viewModel.remindCommand
                    viewModelRemindCommand = viewModel.remindCommand;
                    // read viewModel.commentCommand
                    viewModelCommentCommand = viewModel.commentCommand;
                    // read viewModel.praiseCommand
                    viewModelPraiseCommand = viewModel.praiseCommand;
                }
            }

                if (viewModel != null) {
                    // read viewModel.bean
                    viewModelBean = viewModel.bean;
                }
                // Registers the current bean as local field 0 so that its later changes reach
                // onFieldChange. If the view model is null, null is registered here.
                updateRegistration(0, viewModelBean);


                if (viewModelBean != null) {
                    // read viewModel.bean.get()
                    viewModelBeanGet = viewModelBean.get();
                }


                // If the view model, its bean, or the bean's value is null, all three counts stay
                // at 0. The pass then writes "0" and hides every count view.
                if (viewModelBeanGet != null) {
                    // read viewModel.bean.get().getNrgCnt()
                    viewModelBeanGetNrgCnt = viewModelBeanGet.getNrgCnt();
                    // read viewModel.bean.get().getLiveCnt()
                    viewModelBeanGetLiveCnt = viewModelBeanGet.getLiveCnt();
                    // read viewModel.bean.get().getNrcCnt()
                    viewModelBeanGetNrcCnt = viewModelBeanGet.getNrcCnt();
                }


                // read String.valueOf(viewModel.bean.get().getNrgCnt())
                stringValueOfViewModelBeanGetNrgCnt = java.lang.String.valueOf(viewModelBeanGetNrgCnt);
                // read (viewModel.bean.get().getNrgCnt()) == (0)
                viewModelBeanGetNrgCntInt0 = ((viewModelBeanGetNrgCnt) == (0));
                // read String.valueOf(viewModel.bean.get().getLiveCnt())
                stringValueOfViewModelBeanGetLiveCnt = java.lang.String.valueOf(viewModelBeanGetLiveCnt);
                // read (viewModel.bean.get().getLiveCnt()) == (0)
                viewModelBeanGetLiveCntInt0 = ((viewModelBeanGetLiveCnt) == (0));
                // read (viewModel.bean.get().getNrcCnt()) == (0)
                viewModelBeanGetNrcCntInt0 = ((viewModelBeanGetNrcCnt) == (0));
                // read String.valueOf(viewModel.bean.get().getNrcCnt())
                stringValueOfViewModelBeanGetNrcCnt = java.lang.String.valueOf(viewModelBeanGetNrcCnt);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelBeanGetNrgCntInt0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelBeanGetLiveCntInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelBeanGetNrcCntInt0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read (viewModel.bean.get().getNrgCnt()) == (0) ? View.GONE : View.VISIBLE
                viewModelBeanGetNrgCntInt0ViewGoneViewVisible = ((viewModelBeanGetNrgCntInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read (viewModel.bean.get().getNrcCnt()) == (0) ? View.GONE : View.VISIBLE
                viewModelBeanGetNrcCntInt0ViewGoneViewVisible = ((viewModelBeanGetNrcCntInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read (viewModel.bean.get().getLiveCnt()) == (0) ? View.GONE : View.VISIBLE
                viewModelBeanGetLiveCntInt0ViewGoneViewVisible = ((viewModelBeanGetLiveCntInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Click handlers are rebound under the same 0x6 condition that decided whether the
        // commands were read above.
        if ((dirtyFlags & 0x6L) != 0) {

            // mboundView1 takes the back command. Rows 2, 4 and 6 take the comment, praise and
            // remind commands in that order.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelBackCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelCommentCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelPraiseCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelRemindCommand, false);
        }
        // Each count goes to its own text view: view 3 shows getNrcCnt, view 5 shows getNrgCnt,
        // and view 7 shows getLiveCnt. For example, a bean with getNrcCnt of 5 makes view 3 read
        // "5" and be VISIBLE. A count of 0 still writes "0" but sets the view GONE.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringValueOfViewModelBeanGetNrcCnt);
            this.mboundView3.setVisibility(viewModelBeanGetNrcCntInt0ViewGoneViewVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, stringValueOfViewModelBeanGetNrgCnt);
            this.mboundView5.setVisibility(viewModelBeanGetNrgCntInt0ViewGoneViewVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, stringValueOfViewModelBeanGetLiveCnt);
            this.mboundView7.setVisibility(viewModelBeanGetLiveCntInt0ViewGoneViewVisible);
        }
    }
}
