/*
 * Keeps a lesson row in step with a LiveAlbumItemViewModel: the click command on the root, the
 * status image, the title's text and colour, the time text and the free-preview mark's visibility.
 * Each observable field of the model is registered under a local id from 0 to 4. A change arrives
 * in onFieldChange, sets that field's bit in mDirtyFlags and triggers a rebind. executeBindings
 * then takes and clears the bits and updates only the views whose mask matches. setViewModel and
 * invalidateAll set bits that every mask contains, so they refresh everything.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;

/**
 * Binds one live-album lesson: status flag, title in the highlight colour the view model picks,
 * time text and the free-preview mark; a tap plays or previews it.
 */
public class LayLivealbumDetailItemBindingImpl extends LayLivealbumDetailItemBinding {

    /**
     * Both stay null because there are no included layouts and no views found by id alone, so
     * mapBindings locates the five views by their binding tags.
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
    /**
     * The image gets the flag resource value, the first TextView gets both the title and its
     * colour, the second gets the time, and the third is shown or hidden from canFreeView.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public LayLivealbumDetailItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns five slots, one per tagged view, in the
        // index order the constructor below reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayLivealbumDetailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 here is the number of observable fields this binding can listen to, matching local
        // ids 0 to 4 in updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value with the single bit
                // 0x40. Every mask in executeBindings includes that bit, so the next pass rereads
                // and reapplies every value.
                mDirtyFlags = 0x40L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted. Any other id returns false and leaves the
        // binding unchanged, while a value of the wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.my.mycourse.livealbum.detail.LiveAlbumItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.drabelix.android.ui.main.my.mycourse.livealbum.detail.LiveAlbumItemViewModel ViewModel) {
        // The model is stored before bit 0x20 is set, so the scheduled pass reads the new one.
        // Because every mask includes 0x20, each updateRegistration moves its listener from the
        // old model's field to the new one, or drops it when the model is null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local id given to updateRegistration: 0 bean, 1 flagImg, 2 titleColor,
        // 3 canFreeView, 4 time. The casts rely on each id being registered with that field type.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.LiveClassRoomInfo.ClassRoomAllBean>) object, fieldId);
            case 1 :
                return onChangeViewModelFlagImg((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelTitleColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelCanFreeView((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.LiveClassRoomInfo.ClassRoomAllBean> ViewModelBean, int fieldId) {
        // Only BR._all, the id an ObservableField reports when its value is set, marks bit 0x1.
        // Returning true makes the base class schedule a rebind; false ignores the change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The flagImg, titleColor, canFreeView and time handlers follow the bean rule with bits 0x2,
     * 0x4, 0x8 and 0x10, so one change refreshes only the views that read that field.
     */
    private boolean onChangeViewModelFlagImg(androidx.databinding.ObservableField<java.lang.Integer> ViewModelFlagImg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleColor(androidx.databinding.ObservableField<java.lang.Integer> ViewModelTitleColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanFreeView(androidx.databinding.ObservableField<java.lang.Integer> ViewModelCanFreeView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTime(androidx.databinding.ObservableField<java.lang.String> ViewModelTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are taken and reset inside the lock. A field change that lands while the views
        // are being set adds fresh bits and a new pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        com.drabelix.android.ui.main.my.mycourse.livealbum.detail.LiveAlbumItemViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemClickCommand = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.LiveClassRoomInfo.ClassRoomAllBean> viewModelBean = null;
        com.drabelix.android.bean.LiveClassRoomInfo.ClassRoomAllBean viewModelBeanGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelFlagImg = null;
        java.lang.Integer viewModelFlagImgGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelTitleColor = null;
        java.lang.Integer viewModelTitleColorGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelCanFreeView = null;
        java.lang.Integer viewModelCanFreeViewGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTime = null;
        java.lang.String viewModelTimeGet = null;
        java.lang.String viewModelBeanTitles = null;
        // These start at 0 and stay 0 when the model, the field or its value is null, because
        // safeUnbox maps a null Integer to 0.
        int androidxDatabindingViewDataBindingSafeUnboxViewModelFlagImgGet = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelTitleColorGet = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelCanFreeViewGet = 0;

        if ((dirtyFlags & 0x7fL) != 0) {

            // The click command is a plain field, not an observable, so it is reread only when the
            // model is replaced (0x20) or everything is invalidated (0x40).
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemClickCommand
                        viewModelItemClickCommand = viewModel.itemClickCommand;
                    }
            }
            // Mask 0x61 covers a bean change, a new model or a full refresh. For example, with
            // only bit 0x1 set after bean.set, this block and the title setText run and nothing
            // else does.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bean
                        viewModelBean = viewModel.bean;
                    }
                    // Registers local id 0 on the current bean field and releases any listener
                    // left on an earlier model's field. It runs even when the field is null, so
                    // the old listener is dropped.
                    updateRegistration(0, viewModelBean);

                    if (viewModelBean != null) {
                        // read viewModel.bean.get()
                        viewModelBeanGet = viewModelBean.get();
                    }

                    if (viewModelBeanGet != null) {
                        // read viewModel.bean.get().getTitles()
                        viewModelBeanTitles = viewModelBeanGet.getTitles();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.flagImg
                        viewModelFlagImg = viewModel.flagImg;
                    }
                    updateRegistration(1, viewModelFlagImg);

                    if (viewModelFlagImg != null) {
                        // read viewModel.flagImg.get()
                        viewModelFlagImgGet = viewModelFlagImg.get();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.flagImg.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelFlagImgGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFlagImgGet);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleColor
                        viewModelTitleColor = viewModel.titleColor;
                    }
                    updateRegistration(2, viewModelTitleColor);

                    if (viewModelTitleColor != null) {
                        // read viewModel.titleColor.get()
                        viewModelTitleColorGet = viewModelTitleColor.get();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.titleColor.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelTitleColorGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTitleColorGet);
            }
            // canFreeView is unboxed and later passed straight to setVisibility, so a null value
            // gives 0, which is View.VISIBLE.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canFreeView
                        viewModelCanFreeView = viewModel.canFreeView;
                    }
                    updateRegistration(3, viewModelCanFreeView);

                    if (viewModelCanFreeView != null) {
                        // read viewModel.canFreeView.get()
                        viewModelCanFreeViewGet = viewModelCanFreeView.get();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canFreeView.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCanFreeViewGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanFreeViewGet);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.time
                        viewModelTime = viewModel.time;
                    }
                    updateRegistration(4, viewModelTime);

                    if (viewModelTime != null) {
                        // read viewModel.time.get()
                        viewModelTimeGet = viewModelTime.get();
                    }
            }
        }
        // Views are written only after all reads, each under the same mask as its read, so any bit
        // that caused a read also reaches the matching view.
        if ((dirtyFlags & 0x60L) != 0) {
            // api target 1
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClickCommand, false);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // api target 1
            com.drabelix.android.binding.image.ViewAdapter.setImageSrc(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxViewModelFlagImgGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // api target 1
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelBeanTitles);
        }
        // Text and colour go to the same TextView under different masks, so a titleColor change
        // (0x4) recolours the title without resetting its text.
        if ((dirtyFlags & 0x64L) != 0) {
            // api target 1
            com.drabelix.android.binding.textview.ViewAdapter.setTextColor(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxViewModelTitleColorGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // api target 1
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTimeGet);
        }
        // After canFreeView.set alone only bit 0x8 is pending, so this is the only view call in
        // that pass.
        if ((dirtyFlags & 0x68L) != 0) {
            // api target 1
            this.mboundView4.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelCanFreeViewGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bean
        flag 1 (0x2L): viewModel.flagImg
        flag 2 (0x4L): viewModel.titleColor
        flag 3 (0x8L): viewModel.canFreeView
        flag 4 (0x10L): viewModel.time
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
    //end
}
