/*
 * Connects a layout of 33 indexed views to a MyViewModel and an optional RecyclerView adapter: it
 * fills texts, images and visibilities from the view model's observable fields and attaches the
 * view model's BindingCommands as click handlers. All pending work is kept in the mDirtyFlags bit
 * mask, one bit per input: 0x1 to 0x100 for the nine observed fields (local slots 0 to 8), 0x200
 * for the adapter, 0x400 for the view model and 0x800 for a full refresh. Setters and
 * onFieldChange only set bits and ask for a rebind. executeBindings later takes and clears the
 * mask, re-reads the dirty inputs, re-registers listeners and writes only the views that depend on
 * them. The constructor must end with invalidateAll so the first pass writes every view.
 */
package com.drabelix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabelix.android.BR;
import com.drabelix.android.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class FragmentMyBindingImpl extends FragmentMyBinding {

    /**
     * Both lookup tables are null, so the layout has no included layouts and no views that are
     * located only by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Each mboundViewN field holds the view at index N of the array built by mapBindings, and
     * index 0 is the root ScrollView. Indices 6, 7 and 21 are not stored here because they go to
     * the superclass constructor.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.RelativeLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.ImageView mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView20;
    @NonNull
    private final android.widget.LinearLayout mboundView22;
    @NonNull
    private final android.widget.LinearLayout mboundView23;
    @NonNull
    private final android.widget.ImageView mboundView24;
    @NonNull
    private final android.widget.LinearLayout mboundView25;
    @NonNull
    private final android.widget.LinearLayout mboundView26;
    @NonNull
    private final android.widget.LinearLayout mboundView27;
    @NonNull
    private final android.widget.LinearLayout mboundView28;
    @NonNull
    private final android.widget.LinearLayout mboundView29;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView30;
    @NonNull
    private final android.widget.LinearLayout mboundView31;
    @NonNull
    private final android.widget.LinearLayout mboundView32;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces the value with 0x800.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and returns a 33-slot array indexed by each view's binding
     * index, which the private constructor then unpacks.
     */
    public FragmentMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33
                , sIncludes, sViewsWithIds));
    }
    /**
     * The value 9 passed to the superclass is the number of observable slots that executeBindings
     * registers through updateRegistration (ids 0 to 8). Each cast must match the view type in the
     * layout, or construction fails with a ClassCastException.
     */
    private FragmentMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[6]
                );
        // mapBindings finds views through their layout tags, so each tag is reset to null once its
        // view is captured, leaving the tag free for other use.
        this.layGuanzhu.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (androidx.recyclerview.widget.RecyclerView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.ImageView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.LinearLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.LinearLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.LinearLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.LinearLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.LinearLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.LinearLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.LinearLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.LinearLayout) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvCouponCount.setTag(null);
        this.tvName.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Without this call the mask would stay at -1L and no pass would be scheduled, so none of
        // the views would ever receive its values.
        invalidateAll();
    }

    /**
     * Assigns 0x800 instead of OR-ing it in. This drops any other pending bits, but nothing is
     * lost because every mask tested in executeBindings includes 0x800, so a full refresh rewrites
     * every view group.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        // Schedules executeBindings to run later instead of writing the views now, so several
        // invalidations in a row lead to a single pass.
        requestRebind();
    }

    /**
     * Any set bit means a pass is still owed. The lock makes sure the check sees writes made by
     * setters on other threads.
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
     * Sends the variable to its typed setter by BR id. It returns false for any other id so the
     * caller knows this binding does not accept that variable. The casts are unchecked: an object
     * of the wrong type for a known id throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.course.watch.addproduction.MyBabyItemViewModel>) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.my.MyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is stored before the bit is set, so the next pass reads the new adapter. Bit 0x200
     * appears only in mask 0xe02, so changing the adapter re-applies only the RecyclerView adapter
     * binding and leaves every other view untouched.
     */
    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.course.watch.addproduction.MyBabyItemViewModel> Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of this binding itself, which is separate from the dirty bit that
        // drives the view updates.
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    /**
     * Bit 0x400 is in every mask except the one for the layout manager (0x800 alone). Replacing
     * the view model therefore re-reads every field, re-registers every listener and rewrites
     * every view except the RecyclerView's layout and line managers.
     */
    public void setViewModel(@Nullable com.drabelix.android.ui.main.my.MyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number that executeBindings passed to updateRegistration for that
     * observable, so each case casts the object back to the type registered in that slot. A true
     * result makes the base class request a rebind. An unknown slot returns false, so nothing
     * happens.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMsgCountVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelObservableBabyList((androidx.databinding.ObservableList<com.drabelix.android.ui.main.course.watch.addproduction.MyBabyItemViewModel>) object, fieldId);
            case 2 :
                return onChangeViewModelCouponCountVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelIsLogin((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelShowReview((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.UserBean>) object, fieldId);
            case 6 :
                return onChangeViewModelMsgCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelNoLoginSlogan((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelInviteFriendsImgUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange helper sets the bit 1 << slot. Only BR._all counts, which is the id an
     * ObservableField reports when set replaces its value; any other field id returns false and
     * requests no rebind. For slot 0 the bit is 0x1, which re-runs only the 0xc01 blocks and so
     * rewrites the visibility of mboundView12.
     */
    private boolean onChangeViewModelMsgCountVisible(androidx.databinding.ObservableField<java.lang.Integer> ViewModelMsgCountVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 triggers two blocks: mask 0xc02 recomputes the visibility of the two views that
     * depend on the list size, and mask 0xe02 hands the list to the RecyclerView adapter again.
     */
    private boolean onChangeViewModelObservableBabyList(androidx.databinding.ObservableList<com.drabelix.android.ui.main.course.watch.addproduction.MyBabyItemViewModel> ViewModelObservableBabyList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives only the visibility of tvCouponCount.
     */
    private boolean onChangeViewModelCouponCountVisible(androidx.databinding.ObservableField<java.lang.Integer> ViewModelCouponCountVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives the visibility of mboundView13, mboundView2 and mboundView5 in opposite
     * directions.
     */
    private boolean onChangeViewModelIsLogin(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsLogin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives the visibility of the three rows mboundView26, mboundView27 and mboundView28
     * together.
     */
    private boolean onChangeViewModelShowReview(androidx.databinding.ObservableField<java.lang.Integer> ViewModelShowReview, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 re-reads the avatar, nickname and both counts. Only the ObservableField is
     * registered, so changing fields inside the current UserBean without calling set on the field
     * does not mark this binding dirty.
     */
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.UserBean> ViewModelBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 rewrites only the text of mboundView12. Its visibility is driven separately by slot
     * 0.
     */
    private boolean onChangeViewModelMsgCount(androidx.databinding.ObservableField<java.lang.String> ViewModelMsgCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 rewrites only the text of mboundView4.
     */
    private boolean onChangeViewModelNoLoginSlogan(androidx.databinding.ObservableField<java.lang.String> ViewModelNoLoginSlogan, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 reloads only the image in mboundView24. Its blocks use mask 0xd00, the one mask
     * without its own low bit pattern of the form 0xc0X.
     */
    private boolean onChangeViewModelInviteFriendsImgUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelInviteFriendsImgUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. First it computes values for every dirty input group, then it writes the
     * views. Each write block uses the same mask as its compute block, so every value it uses was
     * computed in this pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and cleared together under the lock. A change that arrives while the
        // pass runs sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so the whole pass works from one adapter and
        // one view model even if a setter runs meanwhile.
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter adapter = mAdapter;
        com.drabelix.android.ui.main.my.MyViewModel viewModel = mViewModel;
        // These defaults are what the views receive when the view model or a field is null. A
        // visibility of 0 equals View.VISIBLE, so a missing value shows the view rather than
        // hiding it.
        int androidxDatabindingViewDataBindingSafeUnboxViewModelShowReviewInt = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoginViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoginViewGONEViewVISIBLE = 0;
        java.lang.String viewModelBeanGetNickName = null;
        BindingCommand viewModelShareAppCommand = null;
        BindingCommand viewModelMyCouponCommand = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelCouponCountVisibleInt = 0;
        androidx.databinding.ObservableList viewModelObservableBabyList = null;
        java.lang.String viewModelInviteFriendsImgUrlGet = null;
        BindingCommand viewModelAttendanceCommand = null;
        BindingCommand viewModelReviewCommand = null;
        BindingCommand viewModelMyMedalCommand = null;
        BindingCommand viewModelUserDetailCommand = null;
        boolean viewModelObservableBabyListSizeInt0 = false;
        int viewModelObservableBabyListSizeInt0ViewGONEViewVISIBLE = 0;
        java.lang.String viewModelBeanGetFriendCntString = null;
        java.lang.String viewModelBeanGetFanCntString = null;
        java.lang.String viewModelBeanGetAvatarBig = null;
        BindingCommand viewModelFansCommand = null;
        BindingCommand viewModelAddBabyCommand = null;
        java.lang.String viewModelNoLoginSloganGet = null;
        BindingCommand viewModelAttentionCommand = null;
        BindingCommand viewModelMyStudentsCommand = null;
        BindingCommand viewModelAchievementCommand = null;
        BindingCommand viewModelSettingCommand = null;
        BindingCommand viewModelMsgCommand = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBabyBinding = null;
        BindingCommand viewModelProblemFeedbackCommand = null;
        BindingCommand viewModelLoginCommand = null;
        BindingCommand viewModelOfflineVIPCommand = null;
        BindingCommand viewModelAboutCommand = null;
        BindingCommand viewModelMyLearnCommand = null;
        BindingCommand viewModelMyIntegralCommand = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelMsgCountVisible = null;
        int viewModelObservableBabyListSizeInt = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelCouponCountVisible = null;
        java.lang.String viewModelMsgCountGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelShowReview = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsLogin = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelInviteFriendsImgUrl = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMsgCount = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.UserBean> viewModelBean = null;
        int viewModelBeanGetFriendCnt = 0;
        int viewModelBeanGetFanCnt = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLogin = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelMsgCountVisibleGetInt = 0;
        com.drabelix.android.bean.UserBean viewModelBeanGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNoLoginSlogan = null;

        // 0xfff covers all twelve input bits. If none is set, nothing is read, and every write
        // block below tests a subset of these bits, so nothing is written either.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Commands are plain fields, not observables. They are re-read only when the view
            // model is replaced or a full refresh happens, so assigning a new command to an
            // existing view model is not seen until one of those occurs.
            if ((dirtyFlags & 0xc00L) != 0) {
                    // With a null view model every command stays null, and the click handlers
                    // below receive null.
                    if (viewModel != null) {
                        // read viewModel.shareAppCommand
                        viewModelShareAppCommand = viewModel.shareAppCommand;
                        // read viewModel.myCouponCommand
                        viewModelMyCouponCommand = viewModel.myCouponCommand;
                        // read viewModel.attendanceCommand
                        viewModelAttendanceCommand = viewModel.attendanceCommand;
                        // read viewModel.reviewCommand
                        viewModelReviewCommand = viewModel.reviewCommand;
                        // read viewModel.myMedalCommand
                        viewModelMyMedalCommand = viewModel.myMedalCommand;
                        // read viewModel.userDetailCommand
                        viewModelUserDetailCommand = viewModel.userDetailCommand;
                        // read viewModel.problemFeedbackCommand
                        viewModelProblemFeedbackCommand = viewModel.problemFeedbackCommand;
                        // read viewModel.addBabyCommand
                        viewModelAddBabyCommand = viewModel.addBabyCommand;
                        // read viewModel.offlineVIPCommand
                        viewModelOfflineVIPCommand = viewModel.offlineVIPCommand;
                        // read viewModel.fansCommand
                        viewModelFansCommand = viewModel.fansCommand;
                        // read viewModel.loginCommand
                        viewModelLoginCommand = viewModel.loginCommand;
                        // read viewModel.myLearnCommand
                        viewModelMyLearnCommand = viewModel.myLearnCommand;
                        // read viewModel.attentionCommand
                        viewModelAttentionCommand = viewModel.attentionCommand;
                        // read viewModel.myStudentsCommand
                        viewModelMyStudentsCommand = viewModel.myStudentsCommand;
                        // read viewModel.achievementCommand
                        viewModelAchievementCommand = viewModel.achievementCommand;
                        // read viewModel.msgCommand
                        viewModelMsgCommand = viewModel.msgCommand;
                        // read viewModel.settingCommand
                        viewModelSettingCommand = viewModel.settingCommand;
                        // read viewModel.aboutCommand
                        viewModelAboutCommand = viewModel.aboutCommand;
                        // read viewModel.myIntegralCommand
                        viewModelMyIntegralCommand = viewModel.myIntegralCommand;
                    }
            }
            // Mask 0xc01 means the message-count field changed, or the view model was replaced, or
            // a full refresh was requested.
            if ((dirtyFlags & 0xc01L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.msgCountVisible
                        viewModelMsgCountVisible = viewModel.msgCountVisible;
                    }
                    // Ties slot 0 to the observable that is current now, so its later changes
                    // reach onFieldChange with localFieldId 0. Passing null, as happens with no
                    // view model, removes the slot's listener.
                    updateRegistration(0, viewModelMsgCountVisible);


                    // safeUnbox turns a null Integer into 0, which gives View.VISIBLE.
                    if (viewModelMsgCountVisible != null) {
                        // read viewModel.msgCountVisible.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelMsgCountVisibleGetInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMsgCountVisible.get());
                    }
            }
            // The mask includes the adapter bit 0x200 because the adapter write at the end needs
            // the list and item binding read here even when only the adapter changed.
            if ((dirtyFlags & 0xe02L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.observableBabyList
                        viewModelObservableBabyList = viewModel.observableBabyList;
                        // read viewModel.itemBabyBinding
                        viewModelItemBabyBinding = viewModel.itemBabyBinding;
                    }
                    // Registers slot 1 on the list itself, so adding or removing items raises bit
                    // 0x2 through onChangeViewModelObservableBabyList.
                    updateRegistration(1, viewModelObservableBabyList);



                // This inner mask leaves out 0x200: a new adapter does not change the list size,
                // so the visibility of the size-dependent views is left alone.
                if ((dirtyFlags & 0xc02L) != 0) {

                        // A null list keeps the size at 0. Example: three items give size 3, which
                        // is greater than 0, so the result is View.GONE; an empty or missing list
                        // gives View.VISIBLE.
                        if (viewModelObservableBabyList != null) {
                            // read viewModel.observableBabyList.size()
                            viewModelObservableBabyListSizeInt = viewModelObservableBabyList.size();
                        }


                        // read viewModel.observableBabyList.size() > 0
                        viewModelObservableBabyListSizeInt0 = (viewModelObservableBabyListSizeInt) > (0);
                    if((dirtyFlags & 0xc02L) != 0) {
                        if(viewModelObservableBabyListSizeInt0) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }


                        // read viewModel.observableBabyList.size() > 0 ? View.GONE : View.VISIBLE
                        viewModelObservableBabyListSizeInt0ViewGONEViewVISIBLE = ((viewModelObservableBabyListSizeInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }
            // Slot 2 follows the same pattern as slot 0, but for the coupon-count visibility.
            if ((dirtyFlags & 0xc04L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.couponCountVisible
                        viewModelCouponCountVisible = viewModel.couponCountVisible;
                    }
                    updateRegistration(2, viewModelCouponCountVisible);


                    // The Integer is used directly as a visibility constant, and null becomes 0,
                    // which is View.VISIBLE.
                    if (viewModelCouponCountVisible != null) {
                        // read viewModel.couponCountVisible.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelCouponCountVisibleInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCouponCountVisible.get());
                    }
            }
            // Slot 3 yields two opposite visibilities from one Boolean.
            if ((dirtyFlags & 0xc08L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isLogin
                        viewModelIsLogin = viewModel.isLogin;
                    }
                    updateRegistration(3, viewModelIsLogin);


                    // A null field or a null value unboxes to false, which is treated the same as
                    // not logged in.
                    if (viewModelIsLogin != null) {
                        // read viewModel.isLogin.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsLogin = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLogin.get());
                    }
                // Example: if isLogin is true, mboundView13 and mboundView5 become VISIBLE and
                // mboundView2 becomes GONE; if it is false or null, the result is the reverse.
                if((dirtyFlags & 0xc08L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLogin) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLogin.get()) ? View.GONE : View.VISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoginViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsLogin) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLogin.get()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoginViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsLogin) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // showReview holds a visibility constant that is passed unchanged to setVisibility, so
            // it must be View.VISIBLE, View.INVISIBLE or View.GONE.
            if ((dirtyFlags & 0xc10L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.showReview
                        viewModelShowReview = viewModel.showReview;
                    }
                    // The same pattern as the other slots: slot 4 tracks whichever showReview
                    // field the current view model holds.
                    updateRegistration(4, viewModelShowReview);


                    if (viewModelShowReview != null) {
                        // read viewModel.showReview.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelShowReviewInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowReview.get());
                    }
            }
            // Registers the ObservableField that holds the UserBean, not the bean itself.
            if ((dirtyFlags & 0xc20L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.bean
                        viewModelBean = viewModel.bean;
                    }
                    updateRegistration(5, viewModelBean);


                    if (viewModelBean != null) {
                        // read viewModel.bean.get()
                        viewModelBeanGet = viewModelBean.get();
                    }


                    // A null bean leaves the avatar and nickname null and both counts at 0.
                    if (viewModelBeanGet != null) {
                        // read viewModel.bean.get().getFriendCnt()
                        viewModelBeanGetFriendCnt = viewModelBeanGet.getFriendCnt();
                        // read viewModel.bean.get().getAvatarBig()
                        viewModelBeanGetAvatarBig = viewModelBeanGet.getAvatarBig();
                        // read viewModel.bean.get().getNickName()
                        viewModelBeanGetNickName = viewModelBeanGet.getNickName();
                        // read viewModel.bean.get().getFanCnt()
                        viewModelBeanGetFanCnt = viewModelBeanGet.getFanCnt();
                    }
                    // String.valueOf on an int never yields null. A missing bean therefore shows
                    // "0" for the friend and fan counts instead of blank text.
                    viewModelBeanGetFriendCntString = java.lang.String.valueOf(viewModelBeanGetFriendCnt);
                    viewModelBeanGetFanCntString = java.lang.String.valueOf(viewModelBeanGetFanCnt);
            }
            // Slot 6 supplies the message-count text, which is already a String and needs no
            // conversion.
            if ((dirtyFlags & 0xc40L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.msgCount
                        viewModelMsgCount = viewModel.msgCount;
                    }
                    updateRegistration(6, viewModelMsgCount);


                    if (viewModelMsgCount != null) {
                        // read viewModel.msgCount.get()
                        viewModelMsgCountGet = viewModelMsgCount.get();
                    }
            }
            // Slot 7 supplies the text shown in mboundView4.
            if ((dirtyFlags & 0xc80L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.noLoginSlogan
                        viewModelNoLoginSlogan = viewModel.noLoginSlogan;
                    }
                    updateRegistration(7, viewModelNoLoginSlogan);


                    if (viewModelNoLoginSlogan != null) {
                        // read viewModel.noLoginSlogan.get()
                        viewModelNoLoginSloganGet = viewModelNoLoginSlogan.get();
                    }
            }
            // Mask 0xd00 is bit 0x100 plus the view-model and refresh bits.
            if ((dirtyFlags & 0xd00L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.inviteFriendsImgUrl
                        viewModelInviteFriendsImgUrl = viewModel.inviteFriendsImgUrl;
                    }
                    updateRegistration(8, viewModelInviteFriendsImgUrl);


                    if (viewModelInviteFriendsImgUrl != null) {
                        // read viewModel.inviteFriendsImgUrl.get()
                        viewModelInviteFriendsImgUrlGet = viewModelInviteFriendsImgUrl.get();
                    }
            }
        }
        // From here on the views are written. The blocks run in a fixed order, but each one
        // touches different views, so their order does not matter.
        if ((dirtyFlags & 0xc02L) != 0) {

            // Both views share one value, so they are always shown or hidden together.
            this.mboundView15.setVisibility(viewModelObservableBabyListSizeInt0ViewGONEViewVISIBLE);
            this.mboundView16.setVisibility(viewModelObservableBabyListSizeInt0ViewGONEViewVISIBLE);
        }
        // The handlers are re-attached whenever the view model changes. With no view model, each
        // view receives a null command.
        if ((dirtyFlags & 0xc00L) != 0) {

            ViewAdapter.onClickCommand(this.layGuanzhu, viewModelAttentionCommand, false);
            ViewAdapter.onClickCommand(this.mboundView1, viewModelUserDetailCommand, false);
            ViewAdapter.onClickCommand(this.mboundView11, viewModelMsgCommand, false);
            ViewAdapter.onClickCommand(this.mboundView17, viewModelAddBabyCommand, false);
            ViewAdapter.onClickCommand(this.mboundView18, viewModelMyLearnCommand, false);
            ViewAdapter.onClickCommand(this.mboundView19, viewModelMyIntegralCommand, false);
            ViewAdapter.onClickCommand(this.mboundView20, viewModelMyCouponCommand, false);
            ViewAdapter.onClickCommand(this.mboundView22, viewModelMyMedalCommand, false);
            ViewAdapter.onClickCommand(this.mboundView23, viewModelShareAppCommand, false);
            ViewAdapter.onClickCommand(this.mboundView25, viewModelAchievementCommand, false);
            ViewAdapter.onClickCommand(this.mboundView26, viewModelMyStudentsCommand, false);
            ViewAdapter.onClickCommand(this.mboundView27, viewModelAttendanceCommand, false);
            ViewAdapter.onClickCommand(this.mboundView28, viewModelReviewCommand, false);
            ViewAdapter.onClickCommand(this.mboundView29, viewModelOfflineVIPCommand, false);
            ViewAdapter.onClickCommand(this.mboundView3, viewModelLoginCommand, false);
            ViewAdapter.onClickCommand(this.mboundView30, viewModelAboutCommand, false);
            ViewAdapter.onClickCommand(this.mboundView31, viewModelProblemFeedbackCommand, false);
            ViewAdapter.onClickCommand(this.mboundView32, viewModelSettingCommand, false);
            ViewAdapter.onClickCommand(this.mboundView9, viewModelFansCommand, false);
        }
        // A null URL still reaches the image adapter, so the adapter decides what to show when
        // there is no image.
        if ((dirtyFlags & 0xd00L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView24, viewModelInviteFriendsImgUrlGet, (int) 0);
        }
        // Assigning one value to three rows keeps them in step, and a null showReview leaves all
        // three visible.
        if ((dirtyFlags & 0xc10L) != 0) {

            this.mboundView26.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelShowReviewInt);
            this.mboundView27.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelShowReviewInt);
            this.mboundView28.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelShowReviewInt);
        }
        // The text is written even when it is null.
        if ((dirtyFlags & 0xc80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelNoLoginSloganGet);
        }
        // Uses the visibility computed from slot 2.
        if ((dirtyFlags & 0xc04L) != 0) {

            this.tvCouponCount.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelCouponCountVisibleInt);
        }
        // All four user views are rewritten together from one read of the bean. The avatar goes
        // through the circle-image helper with R.drawable.icon_head as a fixed argument.
        if ((dirtyFlags & 0xc20L) != 0) {

            com.drabelix.android.binding.image.ViewAdapter.setImageUriCircle(this.mboundView1, viewModelBeanGetAvatarBig, R.drawable.icon_head, 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelBeanGetFanCntString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelBeanGetFriendCntString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelBeanGetNickName);
        }
        // Only the text is set here. The visibility of the same view is handled in the 0xc01
        // block, so either can change without rewriting the other.
        if ((dirtyFlags & 0xc40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelMsgCountGet);
        }
        // Only the full-refresh bit guards this block, because the layout manager and line manager
        // depend on no variable. They are therefore set on the first pass and again only after
        // invalidateAll.
        if ((dirtyFlags & 0x800L) != 0) {

            // The RecyclerView gets a horizontal linear layout. safeUnbox(false) passes false for
            // the reverse-layout flag, so items run in normal order.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView14, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear(android.widget.LinearLayout.HORIZONTAL, androidx.databinding.ViewDataBinding.safeUnbox(false)));
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView14, LineManagers.horizontal());
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.mboundView12.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelMsgCountVisibleGetInt);
        }
        // Runs when the list, the view model or the adapter changes. It passes the item binding,
        // the list and the caller's adapter together, with no item-id or view-holder factories.
        if ((dirtyFlags & 0xe02L) != 0) {

            // The adapter local is read before the compute phase, so a value set by setAdapter
            // during this pass is applied only on the next pass.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView14, viewModelItemBabyBinding, viewModelObservableBabyList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // Uses the two opposite visibilities computed from isLogin. mboundView13 and mboundView5
        // always take one value and mboundView2 the other.
        if ((dirtyFlags & 0xc08L) != 0) {

            this.mboundView13.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoginViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoginViewGONEViewVISIBLE);
            this.mboundView5.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoginViewVISIBLEViewGONE);
        }
    }
}
