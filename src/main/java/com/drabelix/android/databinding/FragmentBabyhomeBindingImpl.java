/*
 * Fills the avatar, nickname, age and drawing count from BabyHomeViewModel and wires three click
 * targets to its commands. Five bits mark what changed: 0x1 age, 0x2 bean and 0x4 drawingCount
 * (each an observable field with its own listener), 0x8 a new view model and 0x10 a full
 * invalidation. Listeners and setViewModel set bits and request a rebind. executeBindings
 * snapshots and clears the mask; each field block tests its own bit plus 0x18, and the command
 * block tests 0x18 alone, so a change to one field touches only that field's views.
 */
package com.drabelix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;
import com.drabelix.android.R;

public class FragmentBabyhomeBindingImpl extends FragmentBabyhomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only four views are found by id, in slots 7 to 10. Slots 0 to 6 hold the root and the
        // six views the expressions write to.
        sViewsWithIds.put(R.id.iv_background, 7);
        sViewsWithIds.put(R.id.lay_baby_info, 8);
        sViewsWithIds.put(R.id.tabLayout, 9);
        sViewsWithIds.put(R.id.viewPager, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits are set until invalidateAll in the constructor replaces the value with 0x10.
     */
    private long mDirtyFlags = -1L;

    public FragmentBabyhomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentBabyhomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields are 0 for viewModel.age, 1 for viewModel.bean and 2 for
        // viewModel.drawingCount, matching the onFieldChange switch. Slots follow the layout, for
        // example ivFinish is slot 1 and ivAvatar slot 2.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            );
        // These views were located by tag rather than id, and the tag is reset to null once each
        // is held.
        this.ivAvatar.setTag(null);
        this.ivFinish.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAge.setTag(null);
        this.tvDrawingCount.setTag(null);
        this.tvEdit.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask below, so the next pass re-reads both commands,
                // re-registers all three fields and writes every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.baby.homepage.BabyHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.drabelix.android.ui.baby.homepage.BabyHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is also in every mask, because a new model can bring different commands and
            // different observable fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids come from the updateRegistration calls in executeBindings, and each one goes
        // to the handler that sets that field's bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAge((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.BabyBean>) object, fieldId);
            case 2 :
                return onChangeViewModelDrawingCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAge(androidx.databinding.ObservableField<java.lang.String> ViewModelAge, int fieldId) {
        // Any change to the age field (BR._all) sets 0x1 and returns true so a rebind is
        // requested; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.BabyBean> ViewModelBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDrawingCount(androidx.databinding.ObservableField<java.lang.String> ViewModelDrawingCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so updates made during the pass are kept for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBeanBabyNickname = null;
        java.lang.String viewModelDrawingCountGet = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.BabyBean> viewModelBean = null;
        java.lang.String viewModelAgeGet = null;
        java.lang.String viewModelBeanAvatar = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDrawingCount = null;
        com.drabelix.android.bean.BabyBean viewModelBeanGetValue = null;
        com.drabelix.android.ui.baby.homepage.BabyHomeViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelAge = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSetBabyCommand = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: drawingCount.set(...) leaves dirtyFlags at 0x4. Then 0x4 & 0x18, 0x4 & 0x19
            // and 0x4 & 0x1a are all 0, so only the 0x1c block reads a value, and only
            // tvDrawingCount is written.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.setBabyCommand
                        viewModelSetBabyCommand = viewModel.setBabyCommand;
                        // read viewModel.backCommand
                        viewModelBackCommand = viewModel.backCommand;
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.age
                        viewModelAge = viewModel.age;
                    }
                    // Registered even when null, so a listener on a previous age field is removed.
                    updateRegistration(0, viewModelAge);


                    if (viewModelAge != null) {
                        // read viewModel.age.get()
                        viewModelAgeGet = viewModelAge.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.bean
                        viewModelBean = viewModel.bean;
                    }
                    updateRegistration(1, viewModelBean);


                    if (viewModelBean != null) {
                        // read viewModel.bean.get()
                        viewModelBeanGetValue = viewModelBean.get();
                    }


                    // Avatar and nickname both come from the bean value. If it is null, they stay
                    // null and are still written under the same 0x1a mask.
                    if (viewModelBeanGetValue != null) {
                        // read viewModel.bean.get().avatar
                        viewModelBeanAvatar = viewModelBeanGetValue.getAvatar();
                        // read viewModel.bean.get().babyNickname
                        viewModelBeanBabyNickname = viewModelBeanGetValue.getBabyNickname();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.drawingCount
                        viewModelDrawingCount = viewModel.drawingCount;
                    }
                    updateRegistration(2, viewModelDrawingCount);


                    if (viewModelDrawingCount != null) {
                        // read viewModel.drawingCount.get()
                        viewModelDrawingCountGet = viewModelDrawingCount.get();
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.drabelix.android.binding.image.ViewAdapter.setImageUriCircle(this.ivAvatar, viewModelBeanAvatar, R.drawable.icon_head, 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelBeanBabyNickname);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // ivAvatar and tvEdit both run setBabyCommand, and ivFinish runs backCommand. A null
            // model passes null commands.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivAvatar, viewModelSetBabyCommand,
                false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivFinish, viewModelBackCommand,
                false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvEdit, viewModelSetBabyCommand,
                false);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAge, viewModelAgeGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDrawingCount, viewModelDrawingCountGet);
        }
    }
}
