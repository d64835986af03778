/*
 * Keeps the views of a user detail screen in step with a UserDetailViewModel: a profile header,
 * four sections of three-column grids (productions, production clients, pictures, voices) with
 * their counts and "more" controls, and click commands. Changes arrive in two ways: setViewModel
 * for a new view model object, and onFieldChange for the ten observable fields and lists the view
 * model exposes. Each of these sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits under the lock, re-reads only the members whose bits are set,
 * moves listeners onto them, and then pushes texts, visibilities, adapters and commands onto the
 * views. Bits 0x1 to 0x200 stand for the observed members in listener-id order, 0x400 for the
 * viewModel variable and 0x800 for a full invalidation.
 */
package com.drabelix.android.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.UserBean;
import com.drabelix.android.ui.main.imagination.picturebook.PictureBooksAdapter;
import com.drabelix.android.ui.main.my.userdetail.UserDetailViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * Each section of executeBindings is guarded by a mask that joins its own field bit with 0x400 and
 * 0x800. A new view model or invalidateAll therefore redraws every section, while a single field
 * change redraws only the views that depend on that field.
 */
public class FragmentUserdetailBindingImpl extends FragmentUserdetailBinding  {

    /**
     * Both tables are null: no included layouts and no id-only views are mapped, so each view held
     * below is found through its binding tag alone.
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
    private final android.widget.ScrollView mboundView0;
    /**
     * Back control; its click runs the view model's backCommand.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Production "more" text. Together with mboundView11 it is shown only when there are more than
     * three productions, and both run userProductionCommand.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    /**
     * Production grid with three columns, filled from observableProductionList through
     * itemProductionBinding.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView12;
    /**
     * Production client row. Both this row and the client grid are hidden when the client count is
     * zero.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.ImageView mboundView16;
    /**
     * Production client grid, filled from observableProductionClientList; mboundView15 and
     * mboundView16 are its "more" controls.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView17;
    /**
     * Picture row. It shares its visibility with the picture grid mboundView22, and mboundView19
     * shows the picture count.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    /**
     * Avatar image, loaded as a circle from the user's small avatar; its click runs
     * viewAvatarCommand.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.ImageView mboundView21;
    /**
     * Picture grid. Unlike the production grids, it receives the view model's own adapterPicture
     * instance.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView22;
    /**
     * Voice row. mboundView24 shows the voice count, mboundView25 and mboundView26 are the "more"
     * controls, and mboundView27 is the grid.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView23;
    @NonNull
    private final android.widget.TextView mboundView24;
    @NonNull
    private final android.widget.TextView mboundView25;
    @NonNull
    private final android.widget.ImageView mboundView26;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView27;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Edit button; its text comes from buttonText and its click runs userEditCommand.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Production row, hidden together with the production grid when the production count is zero.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root and collects the 28 tagged views into an array indexed by binding
     * index 0 to 27. The private constructor then casts each entry to its view type.
     */
    public FragmentUserdetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentUserdetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable slots, matching ids 0 to 9 that are used by
        // updateRegistration and dispatched in onFieldChange.
        super(bindingComponent, root, 10
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Each view's binding tag is cleared once the view has been located, so the tag no longer
        // carries binding data.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.recyclerview.widget.RecyclerView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (androidx.recyclerview.widget.RecyclerView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.ImageView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (androidx.recyclerview.widget.RecyclerView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.ImageView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (androidx.recyclerview.widget.RecyclerView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Marks the root view so the binding can later be looked up from that view.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x800 and schedules the first pass. Because
        // 0x800 is in every section mask, that pass fills every view, including the grid layout
        // managers.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the flags. 0x800 alone is enough, because every section mask
     * includes it, so any field bits it drops would have their sections rerun anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        // Schedules executeBindings instead of running it now. Bits set before that pass runs are
        // all handled by it.
        requestRebind();
    }

    /**
     * Reports true for any set bit, including a lone 0x800 left by invalidateAll.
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
     * Only BR.viewModel is accepted. Any other id returns false and leaves the binding unchanged.
     * A value that is not a UserDetailViewModel fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.my.userdetail.UserDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted. The next pass then reads every member as null, detaches the old listeners
     * through updateRegistration, and sets null commands and texts on the views.
     */
    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.main.my.userdetail.UserDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x400 is part of every section mask, so a new view model refreshes every view except
            // the layout managers, which depend on 0x800 only.
            mDirtyFlags |= 0x400L;
        }
        // Lets listeners on this binding learn that the viewModel variable itself was replaced.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the id that executeBindings passed to updateRegistration for the object. The
     * cast in each case relies on that id always being registered with the matching type.
     * Returning true tells the base class that something changed and a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelButtonText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelObservableVoiceList((androidx.databinding.ObservableList<com.drabelix.android.ui.main.imagination.picturebook.PictureBooksItemViewModel>) object, fieldId);
            case 2 :
                return onChangeViewModelPictureCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelObservableProductionClientList((androidx.databinding.ObservableList<com.drabelix.android.ui.main.my.userdetail.ProductionClientItemViewModel>) object, fieldId);
            case 4 :
                return onChangeViewModelObservableProductionList((androidx.databinding.ObservableList<com.drabelix.android.ui.main.my.userdetail.ProductionItemViewModel>) object, fieldId);
            case 5 :
                return onChangeViewModelUserBean((androidx.databinding.ObservableField<com.drabelix.android.bean.UserBean>) object, fieldId);
            case 6 :
                return onChangeViewModelProductionCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelVoiceCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelProductionClientCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelObservablePictureList((androidx.databinding.ObservableList<com.drabelix.android.ui.main.imagination.picturebook.PictureBooksItemViewModel>) object, fieldId);
        }
        return false;
    }
    /**
     * Only whole-object notifications (BR._all) mark bit 0x1. Any other fieldId returns false and
     * leaves the flags untouched. The handlers below follow the same rule with their own bits.
     */
    private boolean onChangeViewModelButtonText(androidx.databinding.ObservableField<java.lang.String> ViewModelButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reruns only the voice grid adapter step.
     */
    private boolean onChangeViewModelObservableVoiceList(androidx.databinding.ObservableList<com.drabelix.android.ui.main.imagination.picturebook.PictureBooksItemViewModel> ViewModelObservableVoiceList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 recomputes the picture count text and the visibility of the picture row, grid and
     * "more" controls.
     */
    private boolean onChangeViewModelPictureCount(androidx.databinding.ObservableField<java.lang.Integer> ViewModelPictureCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reruns the production client grid adapter step.
     */
    private boolean onChangeViewModelObservableProductionClientList(androidx.databinding.ObservableList<com.drabelix.android.ui.main.my.userdetail.ProductionClientItemViewModel> ViewModelObservableProductionClientList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 reruns the production grid adapter step.
     */
    private boolean onChangeViewModelObservableProductionList(androidx.databinding.ObservableList<com.drabelix.android.ui.main.my.userdetail.ProductionItemViewModel> ViewModelObservableProductionList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 refreshes the whole profile header: avatar, nickname, introduction, fan count and
     * friend count.
     */
    private boolean onChangeViewModelUserBean(androidx.databinding.ObservableField<com.drabelix.android.bean.UserBean> ViewModelUserBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 recomputes the production count text and the production visibilities.
     */
    private boolean onChangeViewModelProductionCount(androidx.databinding.ObservableField<java.lang.Integer> ViewModelProductionCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 recomputes the voice count text and the voice visibilities.
     */
    private boolean onChangeViewModelVoiceCount(androidx.databinding.ObservableField<java.lang.Integer> ViewModelVoiceCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 recomputes the production client count text and the client visibilities.
     */
    private boolean onChangeViewModelProductionClientCount(androidx.databinding.ObservableField<java.lang.Integer> ViewModelProductionClientCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 reruns the picture grid adapter step, which also re-reads adapterPicture and
     * itemPictureBinding.
     */
    private boolean onChangeViewModelObservablePictureList(androidx.databinding.ObservableList<com.drabelix.android.ui.main.imagination.picturebook.PictureBooksItemViewModel> ViewModelObservablePictureList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two stages. First it reads and derives values for each dirty section; then it
     * applies them to the views, using the same masks. Because the masks match, a default local
     * value is never pushed for a section that was skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A listener that fires while the pass
        // runs therefore sets bits for the next pass, rather than having them wiped out here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // May be null. Every read below is guarded, so a null view model yields null objects and
        // zero counts.
        UserDetailViewModel viewModel = mViewModel;
        // These defaults stay in place for sections whose bits are clear. The apply stage checks
        // the same masks, so such defaults are never written to a view.
        ItemBinding viewModelItemProductionClientBinding = null;
        ObservableList viewModelObservableProductionClientList = null;
        String viewModelButtonTextGet = null;
        ObservableList viewModelObservableVoiceList = null;
        ItemBinding viewModelItemVoiceBinding = null;
        PictureBooksAdapter viewModelAdapterVoice = null;
        String pictureCountString = null;
        int pictureMoreVisibility = 0;
        int pictureListVisibility = 0;
        BindingCommand viewModelBackCommand = null;
        BindingCommand viewModelViewAvatarCommand = null;
        BindingCommand viewModelUserProductionCommand = null;
        BindingCommand viewModelUserProductionClientCommand = null;
        BindingCommand viewModelUserGalleryCommand = null;
        BindingCommand viewModelUserVoiceCommand = null;
        BindingCommand viewModelUserEditCommand = null;
        ObservableList viewModelObservableProductionList = null;
        ItemBinding viewModelItemProductionBinding = null;
        String userNickName = null;
        String userAvatarSmall = null;
        String userIntroduction = null;
        String friendCntString = null;
        String fanCntString = null;
        String productionCountString = null;
        int productionMoreVisibility = 0;
        int productionListVisibility = 0;
        PictureBooksAdapter viewModelAdapterPicture = null;
        ObservableList viewModelObservablePictureList = null;
        ItemBinding viewModelItemPictureBinding = null;
        String voiceCountString = null;
        int voiceMoreVisibility = 0;
        int voiceListVisibility = 0;
        String productionClientCountString = null;
        int productionClientMoreVisibility = 0;
        int productionClientListVisibility = 0;

        // 0xfff covers all twelve bits, so the read stage is skipped only when nothing is dirty.
        if ((dirtyFlags & 0xfffL) != 0) {
            // 0xc08 is 0x800, 0x400 and the client-list bit 0x8.
            if ((dirtyFlags & 0xc08L) != 0) {
                if (viewModel != null) {
                    viewModelItemProductionClientBinding = viewModel.itemProductionClientBinding;
                    viewModelObservableProductionClientList = viewModel.observableProductionClientList;
                }
                // Moves listener slot 3 from the previously observed list to this one. Passing
                // null removes it, so a list from a replaced view model stops triggering rebinds.
                updateRegistration(3, viewModelObservableProductionClientList);
            }
            if ((dirtyFlags & 0xc01L) != 0) {
                ObservableField<String> viewModelButtonText = null;
                if (viewModel != null) {
                    viewModelButtonText = viewModel.buttonText;
                }
                updateRegistration(0, viewModelButtonText);
                // With a null field the button text stays null, and the edit button is given null
                // text.
                if (viewModelButtonText != null) {
                    viewModelButtonTextGet = viewModelButtonText.get();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                if (viewModel != null) {
                    viewModelObservableVoiceList = viewModel.observableVoiceList;
                    viewModelItemVoiceBinding = viewModel.itemVoiceBinding;
                    viewModelAdapterVoice = viewModel.adapterVoice;
                }
                updateRegistration(1, viewModelObservableVoiceList);
            }
            // 0xc04 joins the picture count bit 0x4 with the two full-refresh bits.
            if ((dirtyFlags & 0xc04L) != 0) {
                ObservableField<Integer> viewModelPictureCount = null;
                if (viewModel != null) {
                    viewModelPictureCount = viewModel.pictureCount;
                }
                updateRegistration(2, viewModelPictureCount);
                Integer viewModelPictureCountGet = null;
                if (viewModelPictureCount != null) {
                    viewModelPictureCountGet = viewModelPictureCount.get();
                }
                // safeUnbox turns a null Integer into 0, so a missing count hides the picture row
                // and grid instead of throwing.
                int pictureCountValue = ViewDataBinding.safeUnbox(viewModelPictureCountGet);
                // Formats R.string.pictureCount with the boxed count, using the resources of the
                // picture count text view.
                pictureCountString = mboundView19.getResources().getString(R.string.pictureCount, viewModelPictureCountGet);
                // Example: a count of 2 gives aboveThree false and aboveZero true, so the grid
                // shows and the "more" pair is hidden. A count of 5 shows both, and 0 hides both.
                boolean pictureCountAboveThree = pictureCountValue > 3;
                boolean pictureCountAboveZero = pictureCountValue > 0;
                if ((dirtyFlags & 0xc04L) != 0) {
                    dirtyFlags |= pictureCountAboveThree ? 0x80000L : 0x40000L;
                }
                if ((dirtyFlags & 0xc04L) != 0) {
                    dirtyFlags |= pictureCountAboveZero ? 0x800000L : 0x400000L;
                }
                // the "more" entry shows only when there are more items than one row holds
                pictureMoreVisibility = pictureCountAboveThree ? 0 : 8;
                // 0 and 8 are View.VISIBLE and View.GONE, so an empty section takes no space.
                pictureListVisibility = pictureCountAboveZero ? 0 : 8;
            }
            // The commands are plain fields, not observables, so they are read only when the view
            // model is replaced or everything is invalidated; a field change never refreshes them.
            if ((dirtyFlags & 0xc00L) != 0 && viewModel != null) {
                viewModelUserProductionCommand = viewModel.userProductionCommand;
                viewModelUserGalleryCommand = viewModel.userGalleryCommand;
                viewModelUserEditCommand = viewModel.userEditCommand;
                viewModelUserVoiceCommand = viewModel.userVoiceCommand;
                viewModelBackCommand = viewModel.backCommand;
                viewModelUserProductionClientCommand = viewModel.userProductionClientCommand;
                viewModelViewAvatarCommand = viewModel.viewAvatarCommand;
            }
            // 0xc10 adds the production list bit 0x10. Slot 4 follows observableProductionList.
            if ((dirtyFlags & 0xc10L) != 0) {
                if (viewModel != null) {
                    viewModelObservableProductionList = viewModel.observableProductionList;
                    viewModelItemProductionBinding = viewModel.itemProductionBinding;
                }
                updateRegistration(4, viewModelObservableProductionList);
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                ObservableField<UserBean> viewModelUserBean = null;
                if (viewModel != null) {
                    viewModelUserBean = viewModel.userBean;
                }
                // Moves listener slot 5 to the userBean field, so a later set() on it marks bit
                // 0x20.
                updateRegistration(5, viewModelUserBean);
                UserBean viewModelUserBeanGet = null;
                if (viewModelUserBean != null) {
                    viewModelUserBeanGet = viewModelUserBean.get();
                }
                int userFriendCnt = 0;
                int userFanCnt = 0;
                // With no UserBean, the nickname, avatar and introduction stay null and both
                // counts stay 0.
                if (viewModelUserBeanGet != null) {
                    userNickName = viewModelUserBeanGet.getNickName();
                    userAvatarSmall = viewModelUserBeanGet.getAvatarSmall();
                    userFriendCnt = viewModelUserBeanGet.getFriendCnt();
                    userFanCnt = viewModelUserBeanGet.getFanCnt();
                    userIntroduction = viewModelUserBeanGet.getIntroduction();
                }
                // Counts are turned into text directly, without a format resource; for example, 12
                // friends becomes "12".
                friendCntString = String.valueOf(userFriendCnt);
                fanCntString = String.valueOf(userFanCnt);
            }
            // 0xc40 joins the production count bit 0x40 with the full-refresh bits. It uses the
            // same above-three and above-zero rules as the picture section.
            if ((dirtyFlags & 0xc40L) != 0) {
                ObservableField<Integer> viewModelProductionCount = null;
                if (viewModel != null) {
                    viewModelProductionCount = viewModel.productionCount;
                }
                updateRegistration(6, viewModelProductionCount);
                Integer viewModelProductionCountGet = null;
                if (viewModelProductionCount != null) {
                    viewModelProductionCountGet = viewModelProductionCount.get();
                }
                int productionCountValue = ViewDataBinding.safeUnbox(viewModelProductionCountGet);
                // Formats R.string.productionCount with the boxed count, using the resources of
                // the production count text view.
                productionCountString = mboundView9.getResources().getString(R.string.productionCount, viewModelProductionCountGet);
                boolean productionCountAboveThree = productionCountValue > 3;
                boolean productionCountAboveZero = productionCountValue > 0;
                if ((dirtyFlags & 0xc40L) != 0) {
                    dirtyFlags |= productionCountAboveThree ? 0x2000L : 0x1000L;
                }
                if ((dirtyFlags & 0xc40L) != 0) {
                    dirtyFlags |= productionCountAboveZero ? 0x200000L : 0x100000L;
                }
                productionMoreVisibility = productionCountAboveThree ? 0 : 8;
                productionListVisibility = productionCountAboveZero ? 0 : 8;
            }
            // 0xe00 joins the picture list bit 0x200 with the full-refresh bits.
            if ((dirtyFlags & 0xe00L) != 0) {
                if (viewModel != null) {
                    viewModelAdapterPicture = viewModel.adapterPicture;
                    viewModelObservablePictureList = viewModel.observablePictureList;
                    viewModelItemPictureBinding = viewModel.itemPictureBinding;
                }
                updateRegistration(9, viewModelObservablePictureList);
            }
            // 0xc80 joins the voice count bit 0x80 with the full-refresh bits. For example, a
            // voice count of 4 shows the voice grid and its "more" pair.
            if ((dirtyFlags & 0xc80L) != 0) {
                ObservableField<Integer> viewModelVoiceCount = null;
                if (viewModel != null) {
                    viewModelVoiceCount = viewModel.voiceCount;
                }
                updateRegistration(7, viewModelVoiceCount);
                Integer viewModelVoiceCountGet = null;
                if (viewModelVoiceCount != null) {
                    viewModelVoiceCountGet = viewModelVoiceCount.get();
                }
                int voiceCountValue = ViewDataBinding.safeUnbox(viewModelVoiceCountGet);
                voiceCountString = mboundView24.getResources().getString(R.string.voiceCount, viewModelVoiceCountGet);
                boolean voiceCountAboveThree = voiceCountValue > 3;
                boolean voiceCountAboveZero = voiceCountValue > 0;
                if ((dirtyFlags & 0xc80L) != 0) {
                    dirtyFlags |= voiceCountAboveThree ? 0x2000000L : 0x1000000L;
                }
                if ((dirtyFlags & 0xc80L) != 0) {
                    dirtyFlags |= voiceCountAboveZero ? 0x20000L : 0x10000L;
                }
                voiceMoreVisibility = voiceCountAboveThree ? 0 : 8;
                voiceListVisibility = voiceCountAboveZero ? 0 : 8;
            }
            // 0xd00 joins the production client count bit 0x100 with the full-refresh bits.
            if ((dirtyFlags & 0xd00L) != 0) {
                ObservableField<Integer> viewModelProductionClientCount = null;
                if (viewModel != null) {
                    viewModelProductionClientCount = viewModel.productionClientCount;
                }
                updateRegistration(8, viewModelProductionClientCount);
                Integer viewModelProductionClientCountGet = null;
                if (viewModelProductionClientCount != null) {
                    viewModelProductionClientCountGet = viewModelProductionClientCount.get();
                }
                // A null client count unboxes to 0, so the client row and grid are hidden.
                int productionClientCountValue = ViewDataBinding.safeUnbox(viewModelProductionClientCountGet);
                Resources mboundView14Resources = mboundView14.getResources();
                productionClientCountString = mboundView14Resources.getString(R.string.productionCount, viewModelProductionClientCountGet);
                boolean productionClientCountAboveZero = productionClientCountValue > 0;
                boolean productionClientCountAboveThree = productionClientCountValue > 3;
                if ((dirtyFlags & 0xd00L) != 0) {
                    dirtyFlags |= productionClientCountAboveZero ? 0x8000000L : 0x4000000L;
                }
                if ((dirtyFlags & 0xd00L) != 0) {
                    dirtyFlags |= productionClientCountAboveThree ? 0x8000L : 0x4000L;
                }
                productionClientListVisibility = productionClientCountAboveZero ? 0 : 8;
                productionClientMoreVisibility = productionClientCountAboveThree ? 0 : 8;
            }
        }
        // Click handlers are reattached only with the commands read above. With a null view model,
        // every clickable view receives a null command.
        if ((dirtyFlags & 0xc00L) != 0) {
            ViewAdapter.onClickCommand(mboundView1, viewModelBackCommand, false);
            ViewAdapter.onClickCommand(mboundView10, viewModelUserProductionCommand, false);
            ViewAdapter.onClickCommand(mboundView11, viewModelUserProductionCommand, false);
            ViewAdapter.onClickCommand(mboundView15, viewModelUserProductionClientCommand, false);
            ViewAdapter.onClickCommand(mboundView16, viewModelUserProductionClientCommand, false);
            ViewAdapter.onClickCommand(mboundView2, viewModelViewAvatarCommand, false);
            ViewAdapter.onClickCommand(mboundView20, viewModelUserGalleryCommand, false);
            ViewAdapter.onClickCommand(mboundView21, viewModelUserGalleryCommand, false);
            ViewAdapter.onClickCommand(mboundView25, viewModelUserVoiceCommand, false);
            ViewAdapter.onClickCommand(mboundView26, viewModelUserVoiceCommand, false);
            ViewAdapter.onClickCommand(mboundView7, viewModelUserEditCommand, false);
        }
        // Applies the production values: the "more" pair, the grid, its row and the count text.
        if ((dirtyFlags & 0xc40L) != 0) {
            mboundView10.setVisibility(productionMoreVisibility);
            mboundView11.setVisibility(productionMoreVisibility);
            mboundView12.setVisibility(productionListVisibility);
            mboundView8.setVisibility(productionListVisibility);
            TextViewBindingAdapter.setText(mboundView9, productionCountString);
        }
        // Runs only on a full invalidation, not on a new view model. It gives each of the four
        // grids a three-column grid layout and a horizontal line manager, and the "more" threshold
        // of three matches those three columns.
        if ((dirtyFlags & 0x800L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(mboundView12, LayoutManagers.grid(3));
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(mboundView12, LineManagers.horizontal());
            BindingRecyclerViewAdapters.setLayoutManager(mboundView17, LayoutManagers.grid(3));
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(mboundView17, LineManagers.horizontal());
            BindingRecyclerViewAdapters.setLayoutManager(mboundView22, LayoutManagers.grid(3));
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(mboundView22, LineManagers.horizontal());
            BindingRecyclerViewAdapters.setLayoutManager(mboundView27, LayoutManagers.grid(3));
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(mboundView27, LineManagers.horizontal());
        }
        // The production grid gets its item binding and list but no adapter instance, unlike the
        // picture and voice grids.
        if ((dirtyFlags & 0xc10L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(mboundView12, viewModelItemProductionBinding, viewModelObservableProductionList, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // Applies the production client values. The row and grid share one visibility, and the two
        // "more" controls share the other.
        if ((dirtyFlags & 0xd00L) != 0) {
            mboundView13.setVisibility(productionClientListVisibility);
            TextViewBindingAdapter.setText(mboundView14, productionClientCountString);
            mboundView15.setVisibility(productionClientMoreVisibility);
            mboundView16.setVisibility(productionClientMoreVisibility);
            mboundView17.setVisibility(productionClientListVisibility);
        }
        // Binds the production client grid to its list and item binding with no adapter instance.
        if ((dirtyFlags & 0xc08L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(mboundView17, viewModelItemProductionClientBinding, viewModelObservableProductionClientList, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // Applies the picture values computed from pictureCount.
        if ((dirtyFlags & 0xc04L) != 0) {
            mboundView18.setVisibility(pictureListVisibility);
            TextViewBindingAdapter.setText(mboundView19, pictureCountString);
            mboundView20.setVisibility(pictureMoreVisibility);
            mboundView21.setVisibility(pictureMoreVisibility);
            mboundView22.setVisibility(pictureListVisibility);
        }
        // Loads the small avatar URI as a circular image, passing R.drawable.icon_head along with
        // it, then sets the nickname, introduction, fan count and friend count texts.
        if ((dirtyFlags & 0xc20L) != 0) {
            com.drabelix.android.binding.image.ViewAdapter.setImageUriCircle(mboundView2, userAvatarSmall, R.drawable.icon_head, 0, 0);
            TextViewBindingAdapter.setText(mboundView3, userNickName);
            TextViewBindingAdapter.setText(mboundView4, userIntroduction);
            TextViewBindingAdapter.setText(mboundView5, fanCntString);
            TextViewBindingAdapter.setText(mboundView6, friendCntString);
        }
        // The picture grid is rebound whenever the list, the view model or the whole binding
        // changes, using the view model's adapterPicture.
        if ((dirtyFlags & 0xe00L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(mboundView22, viewModelItemPictureBinding, viewModelObservablePictureList, viewModelAdapterPicture, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // Applies the voice values computed from voiceCount.
        if ((dirtyFlags & 0xc80L) != 0) {
            mboundView23.setVisibility(voiceListVisibility);
            TextViewBindingAdapter.setText(mboundView24, voiceCountString);
            mboundView25.setVisibility(voiceMoreVisibility);
            mboundView26.setVisibility(voiceMoreVisibility);
            mboundView27.setVisibility(voiceListVisibility);
        }
        // Binds the voice grid to observableVoiceList using the view model's adapterVoice.
        if ((dirtyFlags & 0xc02L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(mboundView27, viewModelItemVoiceBinding, viewModelObservableVoiceList, viewModelAdapterVoice, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // Sets the edit button text from buttonText, which is null when the field or the view
        // model is absent.
        if ((dirtyFlags & 0xc01L) != 0) {
            TextViewBindingAdapter.setText(mboundView7, viewModelButtonTextGet);
        }
    }
}
