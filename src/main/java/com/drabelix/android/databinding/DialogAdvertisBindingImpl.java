/*
 * Keeps the advertising dialog's banner image, close-button visibility and click actions in step
 * with an AdvertiseViewModel, in one direction only. Setting the model, calling invalidateAll, or
 * changing the observed adv and closeVisible fields sets bits in mDirtyFlags and requests a
 * rebind. executeBindings takes and clears the bits under a lock and reruns only the view updates
 * whose mask matches. Bit 0 is closeVisible, bit 1 adv, bit 2 the model and bit 3 a full
 * invalidation.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;
import com.drabelix.android.ui.dialog.advertise.AdvertiseViewModel;

public class DialogAdvertisBindingImpl extends DialogAdvertisBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogAdvertisBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers three views, the root LinearLayout and the two ImageViews, into the
        // array the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogAdvertisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable fields can be registered, id 0 for closeVisible and id 1 for adv;
        // bindings[1] is the banner and bindings[2] the close button.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.ivBanner.setTag(null);
        this.ivClose.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the first full pass so the image, click actions and visibility are all set once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 alone passes all three masks in executeBindings, so the next pass redoes
                // every view update.
                mDirtyFlags = 0x8L;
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
        // Any other variable id returns false, and a value of the wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((AdvertiseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AdvertiseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 makes the next pass re-read adv, closeVisible, the request listener and both
            // commands from the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes changes by the id used in updateRegistration; returning true tells the base class
        // to schedule a pass.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCloseVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelAdv((androidx.databinding.ObservableField<com.drabelix.android.bean.AdvertiseBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCloseVisible(androidx.databinding.ObservableField<java.lang.Integer> ViewModelCloseVisible, int fieldId) {
        // Only whole-value notifications (BR._all) mark bit 0; other field ids return false and
        // trigger nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdv(androidx.databinding.ObservableField<com.drabelix.android.bean.AdvertiseBean> ViewModelAdv, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and then cleared inside the lock, so a change arriving mid-pass
            // sets a bit for the following pass.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<com.drabelix.android.bean.AdvertiseBean> viewModelAdv = null;
        int viewModelCloseVisibleGet = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelCloseVisible = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelAvdCLick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelCloseAdvView = null;
        com.bumptech.glide.request.RequestListener viewModelRequestListener = null;
        com.drabelix.android.bean.AdvertiseBean advAdvertiseBean = null;
        java.lang.String advAdvertiseBeanGetPictureBig = null;
        AdvertiseViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xe means adv, model or full invalidation; requestListener is read here too, so it
            // is picked up only when one of those bits is set, and a null model, field, bean or
            // picture leaves the URL null for the image adapter.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.requestListener
                        viewModelRequestListener = viewModel.requestListener;
                        // read viewModel.adv
                        viewModelAdv = viewModel.adv;
                    }
                    // Listens to the current adv field under id 1; a null field drops the previous
                    // registration.
                    updateRegistration(1, viewModelAdv);


                    if (viewModelAdv != null) {
                        // read viewModel.adv.get()
                        advAdvertiseBean = viewModelAdv.get();
                    }


                    if (advAdvertiseBean != null) {
                        // read viewModel.adv.get().getPictureBig()
                        advAdvertiseBeanGetPictureBig = advAdvertiseBean.getPictureBig();
                    }
            }
            // Both commands are re-read only when the model changes or everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.avdCLick
                        viewModelAvdCLick = viewModel.avdCLick;
                        // read viewModel.closeAdvView
                        viewModelCloseAdvView = viewModel.closeAdvView;
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.closeVisible
                        viewModelCloseVisible = viewModel.closeVisible;
                    }
                    updateRegistration(0, viewModelCloseVisible);


                    // With no field the value stays 0, and a null Integer also unboxes to 0, which
                    // is View.VISIBLE, so the close button shows unless closeVisible holds another
                    // visibility.
                    if (viewModelCloseVisible != null) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.closeVisible.get())
                        viewModelCloseVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCloseVisible.get());
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // For example, adv.set(bean) sends bit 1, and 0x2 & 0xe is nonzero, so only the banner
            // image and its Glide listener are reapplied while the click actions and close
            // visibility stay as they were.
            com.drabelix.android.binding.image.ViewAdapter.setImageUri(this.ivBanner, advAdvertiseBeanGetPictureBig, viewModelRequestListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBanner, viewModelAvdCLick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivClose, viewModelCloseAdvView, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The unboxed value goes straight to setVisibility, so closeVisible should hold one of
            // View's visibility constants.
            this.ivClose.setVisibility(viewModelCloseVisibleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.closeVisible
        flag 1 (0x2L): viewModel.adv
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
