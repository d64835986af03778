/*
 * Binds one painting list item layout to a PaintingItemViewModel. The constructor picks the ten
 * tagged views out of the inflated tree. After that, setViewModel or a change in one of the
 * model's eleven observable fields sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then reads those bits, re-reads only the affected fields and pushes text,
 * visibility, images and the click command into the views. Bits 0 to 10 belong to the observed
 * fields, bit 11 to the view model itself and bit 12 to a full invalidation, and
 * updateRegistration uses the same ids 0 to 10 as the cases in onFieldChange. Every read and write
 * of mDirtyFlags happens under the binding's own monitor.
 */
package com.drabelix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabelix.android.BR;

public class LayPaintingItemBindingImpl extends LayPaintingItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views matched by id; every bound view is found through its
        // binding tag, so both lookup tables stay null.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Title text, filled from the title of the bean held in viewModel.bean.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Evaluation text; its text comes from evaluateText (bit 1) and its visibility from
     * evaluateVisible (bit 0).
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Level text; text from levelText (bit 5), visibility from levelVisible (bit 6).
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Upload date text; text from uploadDate (bit 9), visibility from uploadDateVisible (bit 7).
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Container whose visibility follows avatarAndNameVisible (bit 3).
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    /**
     * Avatar image, loaded through the circular image adapter from viewModel.avatar.
     */
    @NonNull
    private final android.widget.ImageView mboundView8;
    /**
     * Nickname text from viewModel.nickname (bit 10).
     */
    @NonNull
    private final android.widget.TextView mboundView9;

    public LayPaintingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the ten bound views into an array indexed 0 to 9; the private constructor
        // relies on this index order when it casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayPaintingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable fields this binding can listen to, one per local field id
        // 0 to 10; slots 1 and 2 become the base class's cardView and ivCover fields.
        super(bindingComponent, root, 11
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // Clearing each tag drops the binding marker that was used to find the view during
        // mapping.
        this.cardView.setTag(null);
        this.ivCover.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Links the root view to this binding so the binding can later be retrieved from the view.
        setRootTag(root);
        // Sets only the full-invalidation bit, so the first executeBindings fills every view; it
        // also replaces the all-ones initial value of mDirtyFlags with 0x1000.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough: every block in executeBindings tests a mask that includes
                // 0x1000, so all fields are re-read and all views re-applied.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a field change, a new model or an invalidation, counts as
            // pending until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable belongs to this layout; any other id leaves the binding
        // untouched and returns false. A value of the wrong type fails the cast with
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.imagination.painting.PaintingItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.drabelix.android.ui.main.imagination.painting.PaintingItemViewModel ViewModel) {
        // The reference is stored before the bit is set, so the rebind requested below reads the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 11 is part of every field block's 0x1800 mask, so a new model, or null, makes
            // every block re-read its field and move its listener to the new model's field.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings; each case casts
        // the notifying object back to the field type registered under that id. An id with no case
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEvaluateVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelEvaluateText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelImage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelAvatarAndNameVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.PaintingBean>) object, fieldId);
            case 5 :
                return onChangeViewModelLevelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelLevelVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelUploadDateVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelAvatar((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelUploadDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelNickname((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEvaluateVisible(androidx.databinding.ObservableField<java.lang.Integer> ViewModelEvaluateVisible, int fieldId) {
        // ObservableField reports a value change with BR._all, so only that id marks bit 0 dirty;
        // returning true lets the base binding schedule a rebind. The handlers below follow the
        // same pattern, each with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEvaluateText(androidx.databinding.ObservableField<java.lang.String> ViewModelEvaluateText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImage(androidx.databinding.ObservableField<java.lang.String> ViewModelImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatarAndNameVisible(androidx.databinding.ObservableField<java.lang.Integer> ViewModelAvatarAndNameVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 tracks only the bean field itself; this binding registers no listener on the
     * PaintingBean object it holds.
     */
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.PaintingBean> ViewModelBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLevelText(androidx.databinding.ObservableField<java.lang.String> ViewModelLevelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLevelVisible(androidx.databinding.ObservableField<java.lang.Integer> ViewModelLevelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUploadDateVisible(androidx.databinding.ObservableField<java.lang.Integer> ViewModelUploadDateVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatar(androidx.databinding.ObservableField<java.lang.String> ViewModelAvatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUploadDate(androidx.databinding.ObservableField<java.lang.String> ViewModelUploadDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNickname(androidx.databinding.ObservableField<java.lang.String> ViewModelNickname, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Locals start at null or 0, so when the model or a field is missing, text views get null
        // and each visibility gets 0, which is View.VISIBLE.
        long dirtyFlags = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelEvaluateVisible = 0;
        java.lang.String viewModelEvaluateTextValue = null;
        java.lang.String viewModelImageValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelAvatarAndNameVisible = 0;
        com.drabelix.android.bean.PaintingBean viewModelBeanValue = null;
        java.lang.String viewModelBeanTitle = null;
        java.lang.String viewModelLevelTextValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLevelVisible = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelUploadDateVisible = 0;
        java.lang.String viewModelAvatarValue = null;
        java.lang.String viewModelUploadDateValue = null;
        java.lang.String viewModelNicknameValue = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemClick = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelEvaluateVisible = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEvaluateText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelImage = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelAvatarAndNameVisible = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.PaintingBean> viewModelBean = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLevelText = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLevelVisible = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelUploadDateVisible = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAvatar = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUploadDate = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNickname = null;

        // Snapshot and clear happen in one synchronized step, so a change that arrives afterwards
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once so every block below works on the same instance.
        com.drabelix.android.ui.main.imagination.painting.PaintingItemViewModel viewModel = mViewModel;

        // 0x1fff covers all thirteen bits.
        if ((dirtyFlags & 0x1fffL) != 0) {

            // Each block runs when its own field bit, bit 11 or bit 12 is set (0x1800 plus the
            // field bit). Example: a nickname change sets 0x400, so only the 0x1c00 block reads
            // and only mboundView9 is updated; setViewModel sets 0x800 and every block runs.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.evaluateVisible
                        viewModelEvaluateVisible = viewModel.evaluateVisible;
                    }
                    // Moves listener id 0 onto the current field, dropping the one on a previous
                    // model's field; with a null field the registration is removed.
                    updateRegistration(0, viewModelEvaluateVisible);

                    // safeUnbox turns a null Integer into 0, so a missing field or null value
                    // makes the evaluation text visible.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelEvaluateVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEvaluateVisible != null ? viewModelEvaluateVisible.get() : null);
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.evaluateText
                        viewModelEvaluateText = viewModel.evaluateText;
                    }
                    updateRegistration(1, viewModelEvaluateText);

                    // If the field is absent, the text stays null and the view is cleared.
                    if (viewModelEvaluateText != null) {
                        viewModelEvaluateTextValue = viewModelEvaluateText.get();
                    }
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.image
                        viewModelImage = viewModel.image;
                    }
                    updateRegistration(2, viewModelImage);

                    // With no model or no image field, null goes to the cover image adapter.
                    if (viewModelImage != null) {
                        viewModelImageValue = viewModelImage.get();
                    }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.avatarAndNameVisible
                        viewModelAvatarAndNameVisible = viewModel.avatarAndNameVisible;
                    }
                    updateRegistration(3, viewModelAvatarAndNameVisible);

                    androidxDatabindingViewDataBindingSafeUnboxViewModelAvatarAndNameVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAvatarAndNameVisible != null ? viewModelAvatarAndNameVisible.get() : null);
            }
            // itemClick is a plain reference with no listener, so its mask is only 0x1800: a new
            // command is picked up only when the view model is set again or everything is
            // invalidated.
            if ((dirtyFlags & 0x1800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemClick
                        viewModelItemClick = viewModel.itemClick;
                    }
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bean
                        viewModelBean = viewModel.bean;
                    }
                    // Only the ObservableField is registered; the title is then read from whatever
                    // bean it currently holds, and stays null if the field or the bean is null.
                    updateRegistration(4, viewModelBean);

                    if (viewModelBean != null) {
                        viewModelBeanValue = viewModelBean.get();
                    }

                    if (viewModelBeanValue != null) {
                        // read viewModel.bean.title
                        viewModelBeanTitle = viewModelBeanValue.getTitle();
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.levelText
                        viewModelLevelText = viewModel.levelText;
                    }
                    updateRegistration(5, viewModelLevelText);

                    if (viewModelLevelText != null) {
                        viewModelLevelTextValue = viewModelLevelText.get();
                    }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.levelVisible
                        viewModelLevelVisible = viewModel.levelVisible;
                    }
                    updateRegistration(6, viewModelLevelVisible);

                    // A null levelVisible value becomes 0, so the level text shows by default.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLevelVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLevelVisible != null ? viewModelLevelVisible.get() : null);
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.uploadDateVisible
                        viewModelUploadDateVisible = viewModel.uploadDateVisible;
                    }
                    updateRegistration(7, viewModelUploadDateVisible);

                    // Same default for the upload date: null gives 0, visible.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelUploadDateVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUploadDateVisible != null ? viewModelUploadDateVisible.get() : null);
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.avatar
                        viewModelAvatar = viewModel.avatar;
                    }
                    updateRegistration(8, viewModelAvatar);

                    if (viewModelAvatar != null) {
                        viewModelAvatarValue = viewModelAvatar.get();
                    }
            }
            // 0x1a00 is 0x1800 plus bit 9 for uploadDate.
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.uploadDate
                        viewModelUploadDate = viewModel.uploadDate;
                    }
                    updateRegistration(9, viewModelUploadDate);

                    if (viewModelUploadDate != null) {
                        viewModelUploadDateValue = viewModelUploadDate.get();
                    }
            }
            // 0x1c00 is 0x1800 plus bit 10 for nickname.
            if ((dirtyFlags & 0x1c00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nickname
                        viewModelNickname = viewModel.nickname;
                    }
                    updateRegistration(10, viewModelNickname);

                    if (viewModelNickname != null) {
                        viewModelNicknameValue = viewModelNickname.get();
                    }
            }
        }
        // View writes come after all reads, each guarded by the same mask as the read that feeds
        // it, so a view is touched only when its source may have changed.
        if ((dirtyFlags & 0x1800L) != 0) {

            // A null command is passed through when the model is null; the false argument goes to
            // the adapter unchanged.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.cardView, viewModelItemClick, false);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            // Cover image from the image string, with 0 passed through to the adapter.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.ivCover, viewModelImageValue, 0);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelBeanTitle);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelEvaluateTextValue);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            // Text and visibility of one view use separate bits, so either can update without the
            // other.
            this.mboundView4.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelEvaluateVisible);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelLevelTextValue);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            this.mboundView5.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLevelVisible);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelUploadDateValue);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            this.mboundView6.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelUploadDateVisible);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            // Visibility of the container comes from avatarAndNameVisible, bit 3.
            this.mboundView7.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelAvatarAndNameVisible);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            // The avatar string goes to the app's circular image adapter; the three zeros are
            // passed through unchanged.
            com.drabelix.android.binding.image.ViewAdapter.setImageUriCircle(this.mboundView8, viewModelAvatarValue, 0, 0, 0);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelNicknameValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.evaluateVisible
        flag 1 (0x2L): viewModel.evaluateText
        flag 2 (0x4L): viewModel.image
        flag 3 (0x8L): viewModel.avatarAndNameVisible
        flag 4 (0x10L): viewModel.bean
        flag 5 (0x20L): viewModel.levelText
        flag 6 (0x40L): viewModel.levelVisible
        flag 7 (0x80L): viewModel.uploadDateVisible
        flag 8 (0x100L): viewModel.avatar
        flag 9 (0x200L): viewModel.uploadDate
        flag 10 (0x400L): viewModel.nickname
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/
}
