/*
 * Binds one production item row to an ItemProductionViewModel. The bean's avatar, nickname, image
 * with its ratio, comment and evaluate text go to the child views, and proDetailCommand becomes
 * the click handler of the inner LinearLayout. setViewModel sets bit 0x2, and a set() on the
 * registered bean field sets 0x1 through onFieldChange; each happens under the object lock and is
 * followed by a rebind request. executeBindings takes and clears the mask, then runs the bean
 * group (0x7) and the click group (0x6). invalidateAll stores 0x4, which both masks contain, so
 * the constructor's call gives one full bind.
 */
package com.drabelix.android.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabelix.android.BR;
import com.drabelix.android.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * All eight views are kept in private mboundView fields; the superclass constructor gets no view
 * references.
 */
public class LayCourseItemProductionBindingImpl extends LayCourseItemProductionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id, so all eight slots come from the views' binding tags.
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
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    public LayCourseItemProductionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, 0 to 7, one for each mboundView field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayCourseItemProductionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used by the bean field in slot 0.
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
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with 0x4; both 0x7 and 0x6 contain it, so every view is
                // written on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from a setter, listener or invalidation until executeBindings clears the
            // mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than viewModel is refused with false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.course.watch.ItemProductionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.main.course.watch.ItemProductionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in both group masks, so a new view model re-reads the bean, re-registers slot
            // 0 and picks up its proDetailCommand.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, for viewModel.bean, is the only one registered; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.ClientProtuctionBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.ClientProtuctionBean> ViewModelBean, int fieldId) {
        // Only a whole-object change (BR._all, as reported by ObservableField.set) marks the bean
        // dirty. 0x1 is outside the 0x6 mask, so the click command is not re-read.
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
        // The copy and reset happen in one locked step, so a change during binding leaves a new
        // bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults stand when the view model, the bean field or the bean is null: null strings, a
        // ratio of 0 and an empty evaluate, which hides mboundView6 and mboundView7.
        com.drabelix.android.ui.main.course.watch.ItemProductionViewModel viewModel = mViewModel;
        double viewModelBeanRatioJavaLangDoubleRatio = 0;
        java.lang.String viewModelBeanUserNikeName = null;
        BindingCommand viewModelProDetailCommand = null;
        java.lang.String viewModelBeanImage = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.ClientProtuctionBean> viewModelBean = null;
        com.drabelix.android.bean.ClientProtuctionBean viewModelBeanGet = null;
        boolean viewModelBeanEvaluateEmpty = false;
        int viewModelBeanEvaluateGONEVISIBLE = 0;
        java.lang.String viewModelBeanCommentText = null;
        java.lang.String viewModelBeanEvaluate = null;
        java.lang.String viewModelBeanUserBeanAvatar = null;

        // 0x7 means bean, view model or invalidation. The bean read below sits directly in this
        // block, so all three bits lead to the same full re-read.
        if ((dirtyFlags & 0x7L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.bean
                        viewModelBean = viewModel.bean;
                    }
                    // Points slot 0 at the current bean field, so its later set() calls come back
                    // through onChangeViewModelBean.
                    updateRegistration(0, viewModelBean);


                    if (viewModelBean != null) {
                        // read viewModel.bean.get()
                        viewModelBeanGet = viewModelBean.get();
                    }


                    // Six values are copied from the bean; with no bean they keep their defaults.
                    if (viewModelBeanGet != null) {
                        // read viewModel.bean.get().evaluate
                        viewModelBeanEvaluate = viewModelBeanGet.getEvaluate();
                        // read viewModel.bean.get().userNikeName
                        viewModelBeanUserNikeName = viewModelBeanGet.getUserNikeName();
                        // read viewModel.bean.get().ratio
                        viewModelBeanRatioJavaLangDoubleRatio = viewModelBeanGet.getRatio();
                        // read viewModel.bean.get().userAvatar
                        viewModelBeanUserBeanAvatar = viewModelBeanGet.getUserAvatar();
                        // read viewModel.bean.get().commentText
                        viewModelBeanCommentText = viewModelBeanGet.getCommentText();
                        // read viewModel.bean.get().image
                        viewModelBeanImage = viewModelBeanGet.getImage();
                    }


                    // read viewModel.bean.get().evaluate.empty
                    viewModelBeanEvaluateEmpty = TextUtils.isEmpty(viewModelBeanEvaluate);
                // The inner 0x7 test repeats the outer one and always holds here; bits 0x10 and
                // 0x8 are recorded only in the local copy.
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelBeanEvaluateEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // isEmpty treats null and "" alike: an evaluate of "" or null gives GONE, while
                // "Good" gives VISIBLE.
                if((dirtyFlags & 0x7L) != 0) {
                        // read viewModel.bean.get().evaluate.empty ? View.GONE : View.VISIBLE
                        viewModelBeanEvaluateGONEVISIBLE = ((viewModelBeanEvaluateEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }


            // proDetailCommand has no registration, so it is only re-read on a new view model or
            // on invalidation (0x6).
            if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.proDetailCommand
                        viewModelProDetailCommand = viewModel.proDetailCommand;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            com.drabelix.android.binding.image.ViewAdapter.setImageUriCircle(this.mboundView1, viewModelBeanUserBeanAvatar, R.drawable.icon_head, 0, 0);
            // The avatar URL goes to mboundView1 through setImageUriCircle with icon_head passed
            // alongside it, and the nickname goes through setNickName.
            com.drabelix.android.binding.textview.ViewAdapter.setNickName(this.mboundView3, viewModelBeanUserNikeName);
            // mboundView4 gets the bean's ratio and then its image; with no bean, the ratio is 0
            // and the image URL is null.
            com.drabelix.android.binding.view.ViewAdapter.setViewRatio(this.mboundView4, viewModelBeanRatioJavaLangDoubleRatio);
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView4, viewModelBeanImage, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelBeanCommentText);
            // mboundView6 and mboundView7 share the evaluate visibility, so they are shown or
            // hidden together; only mboundView7 also gets the evaluate text.
            this.mboundView6.setVisibility(viewModelBeanEvaluateGONEVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelBeanEvaluate);
            this.mboundView7.setVisibility(viewModelBeanEvaluateGONEVISIBLE);
        }
        // Binds proDetailCommand to the inner LinearLayout in slot 2; the command is null when
        // there is no view model.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelProDetailCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bean
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.bean.get().evaluate.empty ? View.GONE : View.VISIBLE
        flag 4 (0x10L): viewModel.bean.get().evaluate.empty ? View.GONE : View.VISIBLE
    flag mapping end*/
}
