/*
 * Keeps the audio item views in step with a PictureBooksItemViewModel that has one observed field,
 * bean. Its page view count fills tvNum and its itemClick command handles clicks on the cover
 * container. Setting the model, invalidating, or a bean change only sets bits in mDirtyFlags (0x1
 * bean, 0x2 model, 0x4 full) and requests a rebind. executeBindings then applies those bits and
 * moves the bean listener to the model's current field.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabelix.android.BR;
import com.drabelix.android.R;

public class LayAudioItemBindingImpl extends LayAudioItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The cover has no binding expression, so it carries no binding tag and is found by its id
        // and put into slot 3.
        sViewsWithIds.put(R.id.cover, 3);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public LayAudioItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root CardView, 1 the cover container, 2 the count text, 3 the cover found
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayAudioItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, bean, registered in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The cover is skipped here because it was found by id and has no marker tag to clear.
        this.layCover.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNum.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside both masks used below (0x6 and 0x7), so a full invalidation
                // rewrites both the click handler and the count.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask means recorded changes are still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.imagination.picturebook.PictureBooksItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.main.imagination.picturebook.PictureBooksItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls inside both 0x6 and 0x7, so a new model refreshes the click handler and
            // the count.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 (bean) is watched; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.PictureBookBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.PictureBookBean> ViewModelBean, int fieldId) {
        switch (fieldId) {
            // Only a whole-field change (BR._all) on bean marks 0x1; other ids are ignored.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so a change made during this pass triggers another
        // pass rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabelix.android.ui.main.imagination.picturebook.PictureBooksItemViewModel viewModel = mViewModel;
        java.lang.String stringValueOfViewModelBeanGetPageViewsViewModelBeanGetPageViews0 = null;
        int viewModelBeanGetPageViews = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemClick = null;
        com.drabelix.android.bean.PictureBookBean viewModelBeanGet = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.PictureBookBean> viewModelBean = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // itemClick is a plain field, so only a model change (0x2) or full invalidation
                // (0x4) re-reads it.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.itemClick
                        viewModelItemClick = viewModel.itemClick;
                    }
                }
                // This test uses the same mask as the outer one, so it is true whenever the outer
                // block runs.
                if ((dirtyFlags & 0x7L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.bean
                            viewModelBean = viewModel.bean;
                        }
                        // Points the slot 0 listener at the current bean field, or removes it when
                        // the model or field is null.
                        updateRegistration(0, viewModelBean);


                        if (viewModelBean != null) {
                            // read viewModel.bean.get()
                            viewModelBeanGet = viewModelBean.get();
                        }


                        // With a null model, field or bean the count stays 0, so String.valueOf
                        // gives "0" and tvNum shows "0" rather than blank.
                        if (viewModelBeanGet != null) {
                            // read viewModel.bean.get().getPageViews()
                            viewModelBeanGetPageViews = viewModelBeanGet.getPageViews();
                        }


                        // read String.valueOf(viewModel.bean.get().getPageViews())
                        stringValueOfViewModelBeanGetPageViewsViewModelBeanGetPageViews0 = java.lang.String.valueOf(viewModelBeanGetPageViews);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The click handler goes on the cover container, not on the root card.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layCover, viewModelItemClick, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: bean.set marks 0x1; 0x1 & 0x7 is nonzero but 0x1 & 0x6 is zero, so only the
            // count text is rewritten.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNum, stringValueOfViewModelBeanGetPageViewsViewModelBeanGetPageViews0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bean
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
