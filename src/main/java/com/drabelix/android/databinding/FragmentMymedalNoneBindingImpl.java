/*
 * Binds the screen for a medal not yet held, where back and points buttons run view model
 * commands, an observable bean supplies the medal image and name, and an observable string
 * supplies the points text. One dirty mask records what changed: 0x1 points text, 0x2 bean, 0x4 a
 * new view model and 0x8 invalidateAll. Setters and field listeners set bits under the lock.
 * executeBindings clears the mask in one step and rewrites only the views whose masks match.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

import com.drabelix.android.BR;

public class FragmentMymedalNoneBindingImpl extends FragmentMymedalNoneBinding {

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
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView backButton;
    @NonNull
    private final android.widget.ImageView medalImage;
    @NonNull
    private final android.widget.TextView medalNameText;
    @NonNull
    private final android.widget.TextView integralText;
    @NonNull
    private final android.widget.TextView integralButton;

    // control flags
    private long mDirtyFlags = -1L;

    public FragmentMymedalNoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are filled in layout order: root, back button, medal image, name text, points
        // text and points button. The constructor casts them by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentMymedalNoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the observed-field slots: 0 for the points text and 1 for the bean,
        // matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (android.widget.ImageView) bindings[1];
        this.backButton.setTag(null);
        this.medalImage = (android.widget.ImageView) bindings[2];
        this.medalImage.setTag(null);
        this.medalNameText = (android.widget.TextView) bindings[3];
        this.medalNameText.setTag(null);
        this.integralText = (android.widget.TextView) bindings[4];
        this.integralText.setTag(null);
        this.integralButton = (android.widget.TextView) bindings[5];
        this.integralButton.setTag(null);
        setRootTag(root);
        // This replaces the all-ones starting mask with 0x8 so the first pass writes every view.
        invalidateAll();
    }

    /**
     * Bit 0x8 appears in every mask tested in executeBindings, so this forces a full rewrite.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel belongs to this layout. Other ids return false, and a value of the wrong
     * type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.my.medal.none.MyMedalNoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 appears in 0xd, 0xc and 0xe, so a new view model rereads the text, the commands and
     * the bean, and registers both fields again.
     */
    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.main.my.medal.none.MyMedalNoneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Slot 0 maps to bit 0x1 and slot 1 to bit 0x2. Any other slot reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIntegralText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.MedalBean>) object, fieldId);
        }
        return false;
    }
    /**
     * Both handlers count only BR._all notifications and return true so the base class schedules a
     * rebind.
     */
    private boolean onChangeViewModelIntegralText(androidx.databinding.ObservableField<java.lang.String> ViewModelIntegralText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.MedalBean> ViewModelBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps any change that lands during this pass for the next
            // one.
            mDirtyFlags = 0;
        }
        com.drabelix.android.ui.main.my.medal.none.MyMedalNoneViewModel viewModel = mViewModel;
        java.lang.String viewModelIntegralTextGet = null;
        java.lang.String viewModelBeanName = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackCommand = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.MedalBean> viewModelBean = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelIntegralText = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelGetIntegralCommand = null;
        com.drabelix.android.bean.MedalBean viewModelBeanGet = null;
        java.lang.String viewModelBeanImage = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is the points-text bit 0x1 plus the two trigger bits 0x4 and 0x8.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.integralText
                        viewModelIntegralText = viewModel.integralText;
                    }
                    // Registering null when the view model is absent removes any listener left on
                    // the previous model's field.
                    updateRegistration(0, viewModelIntegralText);



                    if (viewModelIntegralText != null) {
                        // read viewModel.integralText.get()
                        viewModelIntegralTextGet = viewModelIntegralText.get();
                    }
            }
            // 0xc holds only the trigger bits, so field changes never rebind the click commands.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backCommand
                        viewModelBackCommand = viewModel.backCommand;
                        // read viewModel.getIntegralCommand
                        viewModelGetIntegralCommand = viewModel.getIntegralCommand;
                    }
            }
            // 0xe is the bean bit 0x2 plus the triggers. A null model, field or bean leaves the
            // name and image null.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bean
                        viewModelBean = viewModel.bean;
                    }
                    updateRegistration(1, viewModelBean);



                    if (viewModelBean != null) {
                        // read viewModel.bean.get()
                        viewModelBeanGet = viewModelBean.get();
                    }


                    if (viewModelBeanGet != null) {
                        // read viewModel.bean.get().name
                        viewModelBeanName = viewModelBeanGet.getName();
                        // read viewModel.bean.get().image
                        viewModelBeanImage = viewModelBeanGet.getImage();
                    }
            }
        }
        // For example, a points-text change sets 0x1. Because 0x1 & 0xd is 1, only the points text
        // below is rewritten, while 0x1 & 0xc and 0x1 & 0xe are 0, so the buttons, image and name
        // stay as they are.
        if ((dirtyFlags & 0xcL) != 0) {

            ViewAdapter.onClickCommand(this.backButton, viewModelBackCommand, false);
            ViewAdapter.onClickCommand(this.integralButton, viewModelGetIntegralCommand, false);
        }
        // The image and name are written together because they come from the same bean read.
        if ((dirtyFlags & 0xeL) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.medalImage, viewModelBeanImage, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.medalNameText, viewModelBeanName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.integralText, viewModelIntegralTextGet);
        }
    }
}
