/*
 * Keeps the picture-book detail screen's views in step with a PictureBookDetailViewModel by using
 * bit flags in mDirtyFlags to track which observable values have changed. setViewModel and
 * invalidateAll set the high flags, and onFieldChange sets one low flag for each ObservableField
 * whose change is reported. Either path then asks for a rebind. executeBindings takes and clears
 * the flags under a lock and re-reads only the sections whose mask matches. It then pushes click
 * commands, play/pause icons, portrait/landscape visibility, page numbers and the title into the
 * views. The local field ids 0–5 passed to updateRegistration must match the cases in
 * onFieldChange and the low flag bits.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;
import com.drabelix.android.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class FragmentPictruebookDetailBindingImpl extends FragmentPictruebookDetailBinding {

    /**
     * No included layouts are merged, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives binding-array slots to views that have ids but no binding expression, so the base
     * class can still receive them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 16 and 17 sit after the tagged views in slots 0–15, which is why mapBindings is
        // sized 18.
        sViewsWithIds.put(R.id.viewpager, 16);
        sViewsWithIds.put(R.id.seekbar, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * The visibility of this view follows viewModel.showPort, together with layBottom.
     */
    @NonNull
    private final android.widget.LinearLayout portBottomLayout;
    /**
     * Shows the current page number as text, as mboundView8 does.
     */
    @NonNull
    private final android.widget.TextView mboundView14;
    /**
     * Shows the total page count as text, as mboundView9 does.
     */
    @NonNull
    private final android.widget.TextView mboundView15;
    /**
     * Its click runs viewModel.backClick.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * The visibility of this view follows viewModel.showLand, together with layBottomLand.
     */
    @NonNull
    private final RelativeLayout landBottomLayout;
    /**
     * Shows the title of viewModel.bean, or empty text when the bean or its field is null.
     */
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;

    /**
     * mapBindings walks the inflated tree and fills an 18-slot array indexed by the layout tags
     * plus sViewsWithIds, then hands it to the private constructor.
     */
    public FragmentPictruebookDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentPictruebookDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observables this binding can watch, so updateRegistration ids 0–5
        // are valid. The views are passed up to become the base class's public fields.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.SeekBar) bindings[17]
            , (androidx.viewpager.widget.ViewPager) bindings[16]
            );
        // Clears the tags that mapBindings used to find the views, so these views hold no binding
        // tag after setup.
        this.ivBackLand.setTag(null);
        this.ivPlay.setTag(null);
        this.ivPlayLand.setTag(null);
        this.ivScreen.setTag(null);
        this.ivShare.setTag(null);
        this.layBottom.setTag(null);
        this.layBottomLand.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.portBottomLayout = (android.widget.LinearLayout) bindings[1];
        this.portBottomLayout.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.landBottomLayout = (RelativeLayout) bindings[3];
        this.landBottomLayout.setTag(null);
        this.titleView = (TextView) bindings[5];
        this.titleView.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Marks the root view so that a later bind call on it can find this binding instance.
        setRootTag(root);
        // The first pass has to bind everything, so this sets flag 0x80, which every section mask
        // in executeBindings includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending flags with 0x80 alone, because flag 7 is part of every
                // section mask (0xc0, 0xc1, 0xc2, …) and so forces a full pass.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Reports true while any flag is still set, meaning a change has not yet reached the views.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * This is the generic entry point that binds by variable id. Only BR.viewModel is accepted,
     * and any other id returns false without changing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.imagination.picturebook.detail.PictureBookDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A new or null view model requires every value to be read again, so this sets flag 0x40,
     * which every section mask includes. It notifies observers of this binding, then schedules
     * executeBindings.
     */
    public void setViewModel(@Nullable com.drabelix.android.ui.main.imagination.picturebook.detail.PictureBookDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the id that executeBindings gave to updateRegistration: 0 bean, 1 showPort,
     * 2 isPlay, 3 totalPage, 4 currentPage and 5 showLand. Unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.PictureBookBean>) object, fieldId);
            case 1 :
                return onChangeViewModelShowPort((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsPlay((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelTotalPage((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelCurrentPage((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelShowLand((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification marks the bean flag 0x1. Any other field id is ignored and
     * returns false, so no rebind follows.
     */
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.PictureBookBean> ViewModelBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 0x2, which reruns the showPort section and the two portrait visibility calls.
     */
    private boolean onChangeViewModelShowPort(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowPort, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 0x4, which reruns the isPlay section and both play-icon updates.
     */
    private boolean onChangeViewModelIsPlay(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsPlay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 0x8, which reruns the totalPage section and its two text views.
     */
    private boolean onChangeViewModelTotalPage(androidx.databinding.ObservableField<java.lang.Integer> ViewModelTotalPage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 0x10, which reruns the currentPage section and its two text views.
     */
    private boolean onChangeViewModelCurrentPage(androidx.databinding.ObservableField<java.lang.Integer> ViewModelCurrentPage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 0x20, which reruns the showLand section and the two landscape visibility calls.
     */
    private boolean onChangeViewModelShowLand(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowLand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * The method works in two halves. First it reads view-model values into locals, for each flag
     * group that is dirty. Then it writes to the views under the same masks, so values that have
     * not changed are left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and clearing them in one locked step means that a change arriving while
        // views are being updated sets a fresh flag. That flag then triggers another pass and is
        // not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabelix.android.bean.PictureBookBean viewModelBeanGet = null;
        java.lang.Boolean viewModelShowPortGet = null;
        int viewModelShowPortViewBooleanVisibleGone = 0;
        com.drabelix.android.ui.main.imagination.picturebook.detail.PictureBookDetailViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsPlayGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowPort = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsPlay = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelTotalPage = null;
        java.lang.Integer viewModelTotalPageGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsPlayGetBooleanTrueDrawableIconPlayShowGalleryDrawableIconPauseShowGallery = 0;
        java.lang.Boolean viewModelShowLandGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelTotalPageGetViewInt0 = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelTotalPageGetViewInt0Str = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsPlayGetBooleanTrueDrawableSeeLivePlayBtnDrawableSeeLivePauseBtn = 0;
        java.lang.String viewModelBeanGetTitle = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowPortGet = false;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelCurrentPage = null;
        java.lang.Integer viewModelCurrentPageGet = null;
        BindingCommand portToLand = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsPlayGet = false;
        BindingCommand shareCommand = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentPageGetViewInt0 = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentPageGetViewInt0Str = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.PictureBookBean> viewModelBean = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowLandGet = false;
        BindingCommand backClick = null;
        int viewModelShowLandViewBooleanVisibleGone = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowLand = null;
        BindingCommand playClickCommand = null;
        BindingCommand landToPort = null;

        // The commands are plain fields and not observables, so they are read again only when the
        // view model is replaced (0x40) or everything is invalidated (0x80).
        if ((dirtyFlags & 0xc0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.shareCommand
                    shareCommand = viewModel.shareCommand;
                    // read viewModel.playClickCommand
                    playClickCommand = viewModel.playClickCommand;
                    // read viewModel.backClick
                    backClick = viewModel.backClick;
                    // read viewModel.portToLand
                    portToLand = viewModel.portToLand;
                    // read viewModel.landToPort
                    landToPort = viewModel.landToPort;
                }
        }
        // Mask 0xc1 adds the bean flag. The title stays null if the view model, the field or its
        // value is null.
        if ((dirtyFlags & 0xc1L) != 0) {


                if (viewModel != null) {
                    // read viewModel.bean
                    viewModelBean = viewModel.bean;
                }
                // This re-points watcher 0 at the current bean field. Passing null, as happens
                // when there is no view model, drops the old listener so a previous view model can
                // no longer trigger rebinds.
                updateRegistration(0, viewModelBean);


                if (viewModelBean != null) {
                    // read viewModel.bean.get()
                    viewModelBeanGet = viewModelBean.get();
                }


                if (viewModelBeanGet != null) {
                    // read viewModel.bean.get().title
                    viewModelBeanGetTitle = viewModelBeanGet.getTitle();
                }
        }
        // safeUnbox turns a null Boolean into false. A missing or unset showPort therefore gives
        // View.GONE, and only true gives View.VISIBLE.
        if ((dirtyFlags & 0xc2L) != 0) {


                if (viewModel != null) {
                    // read viewModel.showPort
                    viewModelShowPort = viewModel.showPort;
                }
                updateRegistration(1, viewModelShowPort);


                if (viewModelShowPort != null) {
                    // read viewModel.showPort.get()
                    viewModelShowPortGet = viewModelShowPort.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showPort.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowPortGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowPortGet);
            if((dirtyFlags & 0xc2L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowPortGet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showPort.get()) ? View.VISIBLE : View.GONE
                viewModelShowPortViewBooleanVisibleGone = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowPortGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // isPlay picks two drawables from one Boolean. For example, true gives ivPlay
        // icon_pause_show_gallery and ivPlayLand see_live_play_btn, while false or null gives
        // icon_play_show_gallery and see_live_pause_btn.
        if ((dirtyFlags & 0xc4L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isPlay
                    viewModelIsPlay = viewModel.isPlay;
                }
                updateRegistration(2, viewModelIsPlay);


                if (viewModelIsPlay != null) {
                    // read viewModel.isPlay.get()
                    viewModelIsPlayGet = viewModelIsPlay.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isPlay.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsPlayGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPlayGet);
            if((dirtyFlags & 0xc4L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsPlayGet) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsPlayGet) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isPlay.get()) ? @drawable/icon_pause_show_gallery : @drawable/icon_play_show_gallery
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsPlayGetBooleanTrueDrawableIconPlayShowGalleryDrawableIconPauseShowGallery = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsPlayGet) ? (com.drabelix.android.R.drawable.icon_pause_show_gallery) : (com.drabelix.android.R.drawable.icon_play_show_gallery));
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isPlay.get()) ? @drawable/see_live_play_btn : @drawable/see_live_pause_btn
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsPlayGetBooleanTrueDrawableSeeLivePlayBtnDrawableSeeLivePauseBtn = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsPlayGet) ? (com.drabelix.android.R.drawable.see_live_play_btn) : (com.drabelix.android.R.drawable.see_live_pause_btn));
        }
        // safeUnbox maps a null Integer to 0, so a missing totalPage is shown as "0". A value of
        // 12 becomes the string "12" through String.valueOf.
        if ((dirtyFlags & 0xc8L) != 0) {


                if (viewModel != null) {
                    // read viewModel.totalPage
                    viewModelTotalPage = viewModel.totalPage;
                }
                updateRegistration(3, viewModelTotalPage);


                if (viewModelTotalPage != null) {
                    // read viewModel.totalPage.get()
                    viewModelTotalPageGet = viewModelTotalPage.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.totalPage.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelTotalPageGetViewInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTotalPageGet);


                // read String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.totalPage.get()))
                androidxDatabindingViewDataBindingSafeUnboxViewModelTotalPageGetViewInt0Str = java.lang.String.valueOf(androidxDatabindingViewDataBindingSafeUnboxViewModelTotalPageGetViewInt0);
        }
        // Mask 0xd0 is flag 0x10 plus the two full-rebind flags. A null currentPage is shown as
        // "0", as with totalPage.
        if ((dirtyFlags & 0xd0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.currentPage
                    viewModelCurrentPage = viewModel.currentPage;
                }
                updateRegistration(4, viewModelCurrentPage);


                if (viewModelCurrentPage != null) {
                    // read viewModel.currentPage.get()
                    viewModelCurrentPageGet = viewModelCurrentPage.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.currentPage.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentPageGetViewInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCurrentPageGet);


                // read String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.currentPage.get()))
                androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentPageGetViewInt0Str = java.lang.String.valueOf(androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentPageGetViewInt0);
        }
        // As with showPort, a null or false showLand gives View.GONE, and the result drives the
        // landscape bars.
        if ((dirtyFlags & 0xe0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.showLand
                    viewModelShowLand = viewModel.showLand;
                }
                updateRegistration(5, viewModelShowLand);


                if (viewModelShowLand != null) {
                    // read viewModel.showLand.get()
                    viewModelShowLandGet = viewModelShowLand.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showLand.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowLandGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowLandGet);
            if((dirtyFlags & 0xe0L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowLandGet) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showLand.get()) ? View.VISIBLE : View.GONE
                viewModelShowLandViewBooleanVisibleGone = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowLandGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // ivBackLand runs landToPort and ivScreen runs portToLand. The portrait and landscape play
        // buttons share playClickCommand. A null command comes through when the view model is
        // null.
        if ((dirtyFlags & 0xc0L) != 0) {

            ViewAdapter.onClickCommand(this.ivBackLand, landToPort, false);
            ViewAdapter.onClickCommand(this.ivPlay, playClickCommand, false);
            ViewAdapter.onClickCommand(this.ivPlayLand, playClickCommand, false);
            ViewAdapter.onClickCommand(this.ivScreen, portToLand, false);
            ViewAdapter.onClickCommand(this.ivShare, shareCommand, false);
            ViewAdapter.onClickCommand(this.mboundView2, backClick, false);
        }
        // The drawable ids chosen in the isPlay section are applied through the app's image
        // ViewAdapter.setImageSrc.
        if ((dirtyFlags & 0xc4L) != 0) {

            com.drabelix.android.binding.image.ViewAdapter.setImageSrc(this.ivPlay, androidxDatabindingViewDataBindingSafeUnboxViewModelIsPlayGetBooleanTrueDrawableIconPlayShowGalleryDrawableIconPauseShowGallery);
            com.drabelix.android.binding.image.ViewAdapter.setImageSrc(this.ivPlayLand, androidxDatabindingViewDataBindingSafeUnboxViewModelIsPlayGetBooleanTrueDrawableSeeLivePlayBtnDrawableSeeLivePauseBtn);
        }
        // Both portrait containers share one computed visibility, so they always show or hide
        // together.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.layBottom.setVisibility(viewModelShowPortViewBooleanVisibleGone);
            this.portBottomLayout.setVisibility(viewModelShowPortViewBooleanVisibleGone);
        }
        // Both landscape containers share the showLand visibility in the same way.
        if ((dirtyFlags & 0xe0L) != 0) {

            this.layBottomLand.setVisibility(viewModelShowLandViewBooleanVisibleGone);
            this.landBottomLayout.setVisibility(viewModelShowLandViewBooleanVisibleGone);
        }
        // The same current-page string is written to both the portrait and landscape counters.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentPageGetViewInt0Str);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentPageGetViewInt0Str);
        }
        // The same total-page string is written to both counters.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, androidxDatabindingViewDataBindingSafeUnboxViewModelTotalPageGetViewInt0Str);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, androidxDatabindingViewDataBindingSafeUnboxViewModelTotalPageGetViewInt0Str);
        }
        // The title view receives null when there is no bean, which gives it empty text.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelBeanGetTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bean
        flag 1 (0x2L): viewModel.showPort
        flag 2 (0x4L): viewModel.isPlay
        flag 3 (0x8L): viewModel.totalPage
        flag 4 (0x10L): viewModel.currentPage
        flag 5 (0x20L): viewModel.showLand
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): safeUnbox(viewModel.showPort.get()) is false
        flag 9 (0x200L): safeUnbox(viewModel.showPort.get()) is true
        flag 10 (0x400L): safeUnbox(viewModel.showLand.get()) is false
        flag 11 (0x800L): safeUnbox(viewModel.showLand.get()) is true
        flag 12 (0x1000L): safeUnbox(viewModel.isPlay.get()) is false, ivPlay icon
        flag 13 (0x2000L): safeUnbox(viewModel.isPlay.get()) is true, ivPlay icon
        flag 14 (0x4000L): safeUnbox(viewModel.isPlay.get()) is false, ivPlayLand icon
        flag 15 (0x8000L): safeUnbox(viewModel.isPlay.get()) is true, ivPlayLand icon
    flag mapping end*/
}
