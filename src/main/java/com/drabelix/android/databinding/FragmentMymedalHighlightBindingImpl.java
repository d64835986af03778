/*
 * Binds the medal highlight screen, where back, share and course buttons run view model commands
 * and a medal's image and name come from an observable bean. The course button's text and color
 * each come from their own observable field. Three observed fields and two triggers share one
 * dirty mask: 0x1 text color, 0x2 course text, 0x4 bean, 0x8 a new view model and 0x10
 * invalidateAll. Setters and field listeners only set bits under the lock. executeBindings clears
 * the mask, reads only the values whose masks match, then writes just those views, so one field
 * change leaves the others untouched.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

import com.drabelix.android.BR;

public class FragmentMymedalHighlightBindingImpl extends FragmentMymedalHighlightBinding {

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
    private final android.widget.ImageView shareButton;
    @NonNull
    private final android.widget.ImageView medalImage;
    @NonNull
    private final android.widget.TextView medalNameText;
    @NonNull
    private final android.widget.TextView courseButton;

    // control flags
    private long mDirtyFlags = -1L;

    public FragmentMymedalHighlightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are filled in layout order: root, back, share, medal image, name text and
        // course button. The constructor below casts them by that position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentMymedalHighlightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves the observed-field slots: 0 for text color, 1 for course text and 2 for
        // the bean, matching the updateRegistration calls and the cases in onFieldChange.
        super(bindingComponent, root, 3
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (android.widget.ImageView) bindings[1];
        this.backButton.setTag(null);
        this.shareButton = (android.widget.ImageView) bindings[2];
        this.shareButton.setTag(null);
        this.medalImage = (android.widget.ImageView) bindings[3];
        this.medalImage.setTag(null);
        this.medalNameText = (android.widget.TextView) bindings[4];
        this.medalNameText.setTag(null);
        this.courseButton = (android.widget.TextView) bindings[5];
        this.courseButton.setTag(null);
        setRootTag(root);
        // This overwrites the all-ones starting mask with 0x10 and schedules the first full pass.
        invalidateAll();
    }

    /**
     * Bit 0x10 is part of every mask in executeBindings, so each view is rewritten on the next
     * pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
     * Only BR.viewModel is accepted, and any other id returns false. A value of another type fails
     * at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.my.medal.highlight.MyMedalHighlightViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x8 sits in every inner mask (0x19, 0x18, 0x1a, 0x1c), so a new view model causes every
     * field and command to be read again and its observed fields to be registered again.
     */
    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.main.my.medal.highlight.MyMedalHighlightViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Each case maps a registration slot to the bit for that field. Unknown slots report no
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTextColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelCanGetCourseText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.MedalBean>) object, fieldId);
        }
        return false;
    }
    /**
     * All three handlers react only to BR._all, set their own bit and return true so the base
     * class schedules a rebind.
     */
    private boolean onChangeViewModelTextColor(androidx.databinding.ObservableField<java.lang.Integer> ViewModelTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanGetCourseText(androidx.databinding.ObservableField<java.lang.String> ViewModelCanGetCourseText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.MedalBean> ViewModelBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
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
            // Swapping the mask to zero under the lock keeps changes made during this pass for a
            // later pass.
            mDirtyFlags = 0;
        }
        com.drabelix.android.ui.main.my.medal.highlight.MyMedalHighlightViewModel viewModel = mViewModel;
        int viewModelTextColorGet = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelTextColor = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelGetCourseCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCanGetCourseText = null;
        java.lang.String viewModelBeanName = null;
        java.lang.String viewModelCanGetCourseTextGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelShareCommand = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.MedalBean> viewModelBean = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackCommand = null;
        com.drabelix.android.bean.MedalBean viewModelBeanGet = null;
        java.lang.String viewModelBeanImage = null;

        // 0x1f is the union of all five bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x1 for the text color field plus 0x8 and 0x10.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textColor
                        viewModelTextColor = viewModel.textColor;
                    }
                    // Registration happens even when the field is null, which drops any listener
                    // left on an earlier view model's field.
                    updateRegistration(0, viewModelTextColor);

                    // read viewModel.textColor.get()
                    viewModelTextColorGet = ViewDataBinding.safeUnbox(viewModelTextColor != null ? viewModelTextColor.get() : null);
            }
            // 0x18 leaves out every field bit, so the commands are read again only for a new view
            // model or a full invalidate.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCourseCommand
                        viewModelGetCourseCommand = viewModel.getCourseCommand;
                        // read viewModel.backCommand
                        viewModelBackCommand = viewModel.backCommand;
                        // read viewModel.shareCommand
                        viewModelShareCommand = viewModel.shareCommand;
                    }
            }
            // 0x1a covers the course text field (0x2) plus the two triggers. A null field leaves
            // the text null.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canGetCourseText
                        viewModelCanGetCourseText = viewModel.canGetCourseText;
                    }
                    updateRegistration(1, viewModelCanGetCourseText);

                    if (viewModelCanGetCourseText != null) {
                        // read viewModel.canGetCourseText.get()
                        viewModelCanGetCourseTextGet = viewModelCanGetCourseText.get();
                    }
            }
            // 0x1c covers the bean field (0x4) plus the two triggers. A null view model, field or
            // bean leaves both name and image null, and those nulls are still written below.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bean
                        viewModelBean = viewModel.bean;
                    }
                    updateRegistration(2, viewModelBean);

                    if (viewModelBean != null) {
                        // read viewModel.bean.get()
                        viewModelBeanGet = viewModelBean.get();
                    }


                    // The name and image are read together, so a bean change refreshes both.
                    if (viewModelBeanGet != null) {
                        // read viewModel.bean.get().name
                        viewModelBeanName = viewModelBeanGet.getName();
                        // read viewModel.bean.get().image
                        viewModelBeanImage = viewModelBeanGet.getImage();
                    }
            }
        }
        // All three click commands are bound together because they share mask 0x18.
        if ((dirtyFlags & 0x18L) != 0) {

            ViewAdapter.onClickCommand(this.backButton, viewModelBackCommand, false);
            ViewAdapter.onClickCommand(this.shareButton, viewModelShareCommand, false);
            ViewAdapter.onClickCommand(this.courseButton, viewModelGetCourseCommand, false);
        }
        // For example, a bean update sets only 0x4. Because 0x4 & 0x1c is nonzero, the image and
        // name are written here, while 0x4 & 0x1a and 0x4 & 0x19 are 0, so the course button keeps
        // its text and color.
        if ((dirtyFlags & 0x1cL) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.medalImage, viewModelBeanImage, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.medalNameText, viewModelBeanName);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.courseButton, viewModelCanGetCourseTextGet);
        }
        // When the text color field or its value is null, safeUnbox yields 0, and 0 is what gets
        // applied.
        if ((dirtyFlags & 0x19L) != 0) {

            com.drabelix.android.binding.textview.ViewAdapter.setTextColor(this.courseButton, viewModelTextColorGet);
        }
    }
}
