/*
 * Binds a LiveAlbumPreviewViewModel to the live-album preview layout: the teacher's avatar, name
 * and introduction, the course title and content, the live start time, and the back and share
 * commands. Setting the view model, or a change to one of its three tracked observable fields, ORs
 * a bit into mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits
 * and refreshes only the views whose mask matches. Bits 0x1, 0x2 and 0x4 belong to teacherBean,
 * bean and liveStarTime, 0x8 to the view model variable and 0x10 to a full invalidation.
 */
package com.drabelix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;
import com.drabelix.android.R;

public class FragmentLivealbumPreviewBindingImpl extends FragmentLivealbumPreviewBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by resource id rather than by binding tag, each with its slot in the bindings
     * array; the background, live time label and teacher info take slots 10 to 12, after slots 0
     * to 9 used by the other views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_background, 10);
        sViewsWithIds.put(R.id.tv_text_live_time, 11);
        sViewsWithIds.put(R.id.lay_teacher_info, 12);
    }
    /**
     * The root layout and the start-time text are not passed to the base constructor, so this
     * class keeps its own references to them.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * mapBindings walks root into a 13-slot array, one slot per view index used below, which the
     * private constructor then unpacks.
     */
    public FragmentLivealbumPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentLivealbumPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields tracked through updateRegistration and
        // onFieldChange, with ids 0 to 2; each cast must match the view type held in that slot.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            );
        // Clearing the tag on each view bound by tag drops the marker mapBindings used to find it;
        // the views located by id in slots 10 to 12 are left alone.
        this.ivAvatar.setTag(null);
        this.ivBack.setTag(null);
        this.ivShare.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvCourseIntro.setTag(null);
        this.tvCourseTitle.setTag(null);
        this.tvIknow.setTag(null);
        this.tvName.setTag(null);
        this.tvTeacherIntro.setTag(null);
        // setRootTag links the root back to this binding; invalidateAll then replaces the all-ones
        // start value of mDirtyFlags with 0x10 and schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is still waiting for executeBindings to consume it.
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
        // Only the viewModel id is accepted; any other id stores nothing and returns false. A
        // value of the wrong type for viewModel fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.my.mycourse.livealbum.preview.LiveAlbumPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.main.my.mycourse.livealbum.preview.LiveAlbumPreviewViewModel ViewModel) {
        // Bit 0x8 is part of every section mask below, so a new or null view model refreshes all
        // views and re-registers all three observables.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the updateRegistration calls: 0 is teacherBean, 1 is bean, 2 is liveStarTime.
        // Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTeacherBean((androidx.databinding.ObservableField<com.drabelix.android.bean.UserBean>) object, fieldId);
            case 1 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.LiveRoompreGetOne>) object, fieldId);
            case 2 :
                return onChangeViewModelLiveStarTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTeacherBean(androidx.databinding.ObservableField<com.drabelix.android.bean.UserBean> ViewModelTeacherBean, int fieldId) {
        // ObservableField reports a change of its own value with BR._all; any other property id
        // returns false and requests no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.LiveRoompreGetOne> ViewModelBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLiveStarTime(androidx.databinding.ObservableField<java.lang.String> ViewModelLiveStarTime, int fieldId) {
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
        // Reading and zeroing the bits in one locked step means a change that arrives while the
        // views are being updated sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringViewModelBeanRoompreContent = null;
        java.lang.String stringViewModelBeanRoompreTitle = null;
        java.lang.String viewModelTeacherBeanAvatarSmall = null;
        com.drabelix.android.ui.main.my.mycourse.livealbum.preview.LiveAlbumPreviewViewModel viewModel = mViewModel;
        com.drabelix.android.bean.LiveRoompreGetOne viewModelBean = null;
        java.lang.String stringViewModelLiveStarTime = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackCommand = null;
        com.drabelix.android.bean.LiveRoompreGetOne.Roompre viewModelBeanRoompre = null;
        com.drabelix.android.bean.UserBean viewModelTeacherBeanGet = null;
        java.lang.String viewModelTeacherBeanIntroduction = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.LiveRoompreGetOne> viewModelBean_1 = null;
        java.lang.String stringViewModelTeacherBeanName = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelShareCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLiveStarTime_1 = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.UserBean> viewModelTeacherBean = null;

        // 0x1f covers all five bits; with none set, nothing is read or written.
        if ((dirtyFlags & 0x1fL) != 0) {


                // The commands depend only on the view model itself (0x8) or a full invalidation
                // (0x10), not on any observable field.
                if ((dirtyFlags & 0x18L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.backCommand
                            viewModelBackCommand = viewModel.backCommand;
                            // read viewModel.shareCommand
                            viewModelShareCommand = viewModel.shareCommand;
                    }
                }
                // 0x19 adds teacherBean's bit to 0x18. Example: teacherBean.set(...) gives flags
                // 0x1, and 0x1 & 0x19 is nonzero, so the teacher views refresh; 0x1 & 0x18 is
                // zero, so the click handlers are left as they were.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.teacherBean
                            viewModelTeacherBean = viewModel.teacherBean;
                    }
                    // Registration runs even when the field is null, so the listener on a previous
                    // view model's teacherBean is swapped for the current one, or dropped when
                    // there is none.
                    updateRegistration(0, viewModelTeacherBean);


                                if (viewModelTeacherBean != null) {
                                    // read viewModel.teacherBean.get()
                                    viewModelTeacherBeanGet = viewModelTeacherBean.get();
                                }


                                // Each link of the chain is null-checked; a null view model, field
                                // value or bean leaves the three strings null, so the views below
                                // are cleared instead of throwing.
                                if (viewModelTeacherBeanGet != null) {
                                    // read viewModel.teacherBean.get().avatarSmall
                                    viewModelTeacherBeanAvatarSmall = viewModelTeacherBeanGet.getAvatarSmall();
                                    // read viewModel.teacherBean.get().name
                                    stringViewModelTeacherBeanName = viewModelTeacherBeanGet.getName();
                                    // read viewModel.teacherBean.get().introduction
                                    viewModelTeacherBeanIntroduction = viewModelTeacherBeanGet.getIntroduction();
                                }
                }
                // The same pattern applies to bean (bit 0x2); title and content come from its
                // nested roompre, and a null anywhere along bean.get().roompre leaves both texts
                // null.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.bean
                            viewModelBean_1 = viewModel.bean;
                    }
                    updateRegistration(1, viewModelBean_1);


                                if (viewModelBean_1 != null) {
                                    // read viewModel.bean.get()
                                    viewModelBean = viewModelBean_1.get();
                                }


                                if (viewModelBean != null) {
                                    // read viewModel.bean.get().roompre
                                    viewModelBeanRoompre = viewModelBean.getRoompre();
                                }


                                if (viewModelBeanRoompre != null) {
                                    // read viewModel.bean.get().roompre.content
                                    stringViewModelBeanRoompreContent = viewModelBeanRoompre.getContent();
                                    // read viewModel.bean.get().roompre.title
                                    stringViewModelBeanRoompreTitle = viewModelBeanRoompre.getTitle();
                                }
                }
                // liveStarTime is a plain string field, bit 0x4.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.liveStarTime
                            viewModelLiveStarTime_1 = viewModel.liveStarTime;
                    }
                    updateRegistration(2, viewModelLiveStarTime_1);


                    if (viewModelLiveStarTime_1 != null) {
                        // read viewModel.liveStarTime.get()
                        stringViewModelLiveStarTime = viewModelLiveStarTime_1.get();
                    }
                }
        }
        // The apply phase repeats the read masks, so each view is written only when the values it
        // shows were recomputed above.
        if ((dirtyFlags & 0x19L) != 0) {

            com.drabelix.android.binding.image.ViewAdapter.setImageUriCircle(this.ivAvatar, viewModelTeacherBeanAvatarSmall, 0, 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, stringViewModelTeacherBeanName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeacherIntro, viewModelTeacherBeanIntroduction);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The back command is wired to both the back icon and tvIknow, so either one triggers
            // it; share goes only to the share icon.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack, viewModelBackCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivShare, viewModelShareCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvIknow, viewModelBackCommand, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // mboundView3 is the text view that shows the live start time.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringViewModelLiveStarTime);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Both course texts come from roompre and are refreshed together under the bean mask.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCourseIntro, stringViewModelBeanRoompreContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCourseTitle, stringViewModelBeanRoompreTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
