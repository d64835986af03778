/*
 * Keeps a header section in step with a LearnTopViewModel and a course-list adapter: a baby's
 * avatar, name and birthday, login-dependent rows, a message badge, a no-data view and a
 * horizontal course list. Setting either variable, or a change in any of the view model's ten
 * observable fields, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later
 * snapshots and clears those bits, re-reads only the groups whose bits are set and pushes the
 * values to the views. It re-attaches each field listener as it goes, so the view model may swap
 * its observable objects. The constructor's call to invalidateAll forces the first full pass.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.BabyBean;
import com.drabelix.android.binding.image.ViewAdapter;
import com.drabelix.android.ui.main.learn.LearnTopViewModel;
import com.drabelix.android.ui.main.learn.MyCourseItemViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * The bound views are located by tag into a 19-slot array; those with ids go to the superclass as
 * public fields, and the rest are kept below as mboundView fields.
 */
public class LayClazzItemtopBindingImpl extends LayClazzItemtopBinding  {

    /**
     * Both are null because the layout includes no other binding layouts and no view is mapped by
     * id alone, so mapBindings finds every view through its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * These views are used only by this class's bindings; each number is the view's slot in the
     * bindings array.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final ImageView mboundView16;
    @NonNull
    private final TextView mboundView17;
    @NonNull
    private final View mboundView18;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView9;

    /**
     * Scans the inflated root into an array with slots 0 to 18 and hands it to the private
     * constructor.
     */
    public LayClazzItemtopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LayClazzItemtopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observable fields this binding can listen to, and it matches
        // local ids 0 to 9 in onFieldChange.
        super(bindingComponent, root, 10
            , (ImageView) bindings[10]
            , (ImageView) bindings[15]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[8]
            , (LinearLayout) bindings[11]
            , (RecyclerView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[3]
            );
        // Clearing each tag removes the marker that was used to find the view.
        this.ivAddCourse.setTag(null);
        this.ivAddCourse1.setTag(null);
        this.ivAvatar.setTag(null);
        this.ivBackground.setTag(null);
        this.layNotification.setTag(null);
        this.layWatchMore.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView16 = (ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (View) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.myCourseRecyclerView.setTag(null);
        this.tvMyCourseMore.setTag(null);
        this.tvNameBaby.setTag(null);
        // Tags the root with this binding so it can be looked up from the view; invalidateAll then
        // schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs. 0x1000 is part of every block mask in executeBindings, so
        // it refreshes all views, including the one-time image and layout-manager setup that only
        // this bit triggers.
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit is a pending change; there are no included child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for an id this layout does not declare. A value of the wrong type for a known
     * id fails its cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.adapterMyCourse == variableId) {
            setAdapterMyCourse((BindingRecyclerViewAdapter<MyCourseItemViewModel>) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((LearnTopViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapterMyCourse(@Nullable BindingRecyclerViewAdapter<MyCourseItemViewModel> AdapterMyCourse) {
        this.mAdapterMyCourse = AdapterMyCourse;
        synchronized(this) {
            // 0x400 appears only in the adapter mask 0x1c04, so setting a new adapter re-runs
            // setAdapter and leaves the other views alone.
            mDirtyFlags |= 0x400L;
        }
        // notifyPropertyChanged informs listeners on this binding's own bindable property, and
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.adapterMyCourse);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable LearnTopViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x800 is in every block mask, so swapping the view model re-reads all its fields,
            // re-registers every listener and rebinds every click command.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that was passed to updateRegistration, and slot n sets bit 1 << n;
     * for example, slot 7 (isLogin) sets 0x80. Returning true reports the binding as dirty so the
     * base class schedules a rebind. An unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNoDataViewVisible((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelBabyBean((ObservableField<BabyBean>) object, fieldId);
            case 2 :
                return onChangeViewModelObservableMyCourseList((ObservableList<MyCourseItemViewModel>) object, fieldId);
            case 3 :
                return onChangeViewModelMsgCountVisible((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelShowLayMsg((ObservableField<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelMsgCount((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelNoLoginSlogan((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelIsLogin((ObservableField<Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelListViewVisible((ObservableField<Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelBabyBirthday((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNoDataViewVisible(ObservableField<Integer> ViewModelNoDataViewVisible, int fieldId) {
        // Only a whole-value change notification (BR._all, which ObservableField.set sends) marks
        // the field dirty, and other property ids are ignored. Every handler below follows this
        // pattern with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBabyBean(ObservableField<BabyBean> ViewModelBabyBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableMyCourseList(ObservableList<MyCourseItemViewModel> ViewModelObservableMyCourseList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 is used in two masks: 0x1c04 for the adapter block and 0x1884 for
                    // the course visibilities, because an empty or non-empty list changes which
                    // course views show.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMsgCountVisible(ObservableField<Integer> ViewModelMsgCountVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowLayMsg(ObservableField<Integer> ViewModelShowLayMsg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMsgCount(ObservableField<String> ViewModelMsgCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoLoginSlogan(ObservableField<String> ViewModelNoLoginSlogan, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLogin(ObservableField<Boolean> ViewModelIsLogin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x80 drives the login-dependent visibilities through masks 0x1880 and
                    // 0x1884.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListViewVisible(ObservableField<Integer> ViewModelListViewVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBabyBirthday(ObservableField<String> ViewModelBabyBirthday, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives mid-pass sets a fresh
        // bit and causes another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once, so the whole pass works on the same adapter and view
        // model.
        BindingRecyclerViewAdapter adapterMyCourse = mAdapterMyCourse;
        LearnTopViewModel viewModel = mViewModel;
        String viewModelBabyBeanBabyNickname = null;
        ObservableField<Integer> viewModelNoDataViewVisible = null;
        int viewModelMsgCountVisibleGet = 0;
        ObservableField<Integer> viewModelShowLayMsg = null;
        int viewModelShowLayMsgGet = 0;
        ObservableField<String> viewModelBabyBirthday = null;
        int viewModelIsLoginViewGONEViewVISIBLE = 0;
        ObservableField<Integer> viewModelListViewVisible = null;
        int viewModelListViewVisibleGet = 0;
        BindingCommand viewModelBabyHomeCommand = null;
        String viewModelBabyBeanAvatar = null;
        String viewModelBabyBirthdayGet = null;
        ObservableField<String> viewModelNoLoginSlogan = null;
        String viewModelNoLoginSloganGet = null;
        BindingCommand viewModelAddCourseCommand = null;
        ObservableField<String> viewModelMsgCount = null;
        String viewModelMsgCountGet = null;
        int viewModelNoDataViewVisibleGet = 0;
        BindingCommand viewModelMyLearnCommand = null;
        BindingCommand viewModelLoginCommand = null;
        ObservableList viewModelObservableMyCourseList = null;
        ItemBinding viewModelItemMyCourseBinding = null;
        BindingCommand viewModelMsgCommand = null;
        ObservableField<Boolean> viewModelIsLogin = null;
        int viewModelIsLoginViewVISIBLEViewGONE = 0;
        ObservableField<Integer> viewModelMsgCountVisible = null;
        ObservableField<BabyBean> viewModelBabyBean = null;
        BabyBean viewModelBabyBeanGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLogin = false;

        // 0x1fff covers every bit that a setter, listener or invalidateAll can set: 0x1 to 0x200
        // for the ten fields in slot order, then 0x400 for the adapter, 0x800 for the view model
        // and 0x1000 for a full refresh. Higher bits are added only to the local copy, to record
        // which isLogin branch was taken.
        if ((dirtyFlags & 0x1fffL) != 0) {


                // 0x1801 is this field's bit plus the view model (0x800) and full-refresh (0x1000)
                // bits; most blocks below use a mask built the same way.
                if ((dirtyFlags & 0x1801L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.noDataViewVisible
                            viewModelNoDataViewVisible = viewModel.noDataViewVisible;
                        }
                        // Attaches the slot-0 listener to the current object, or drops it when the
                        // value is null, so a replaced ObservableField is followed. A null field
                        // or value unboxes to 0, which is View.VISIBLE.
                        updateRegistration(0, viewModelNoDataViewVisible);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.noDataViewVisible.get())
                    viewModelNoDataViewVisibleGet = ViewDataBinding.safeUnbox(viewModelNoDataViewVisible != null ? viewModelNoDataViewVisible.get() : null);
                }
                if ((dirtyFlags & 0x1802L) != 0) {



                        if (viewModel != null) {
                            // read ViewModel.babyBean
                            viewModelBabyBean = viewModel.babyBean;
                        }
                        updateRegistration(1, viewModelBabyBean);
                        if (viewModelBabyBean != null) {
                            // read ViewModel.babyBean.get()
                            viewModelBabyBeanGet = viewModelBabyBean.get();
                        }


                        // A null babyBean, or a null bean inside it, leaves the nickname and
                        // avatar null, and those nulls are passed to the views below.
                        if (viewModelBabyBeanGet != null) {
                            // read ViewModel.babyBean.get().babyNickname
                            viewModelBabyBeanBabyNickname = viewModelBabyBeanGet.getBabyNickname();
                            // read ViewModel.babyBean.get().avatar
                            viewModelBabyBeanAvatar = viewModelBabyBeanGet.getAvatar();
                        }
                }
                // This mask also includes the adapter bit 0x400, because setAdapter below needs
                // the list, the item binding and the adapter together.
                if ((dirtyFlags & 0x1c04L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.observableMyCourseList
                            viewModelObservableMyCourseList = viewModel.observableMyCourseList;
                            // read ViewModel.itemMyCourseBinding
                            viewModelItemMyCourseBinding = viewModel.itemMyCourseBinding;
                        }
                        updateRegistration(2, viewModelObservableMyCourseList);
                }
                if ((dirtyFlags & 0x1808L) != 0) {



                        if (viewModel != null) {
                            // read ViewModel.msgCountVisible
                            viewModelMsgCountVisible = viewModel.msgCountVisible;
                        }
                        updateRegistration(3, viewModelMsgCountVisible);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.msgCountVisible.get())
                    viewModelMsgCountVisibleGet = ViewDataBinding.safeUnbox(viewModelMsgCountVisible != null ? viewModelMsgCountVisible.get() : null);
                }
                // The commands are plain fields, not observables, so they are read only when the
                // view model is set or everything is invalidated.
                if ((dirtyFlags & 0x1800L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.loginCommand
                            viewModelLoginCommand = viewModel.loginCommand;
                            // read ViewModel.myLearnCommand
                            viewModelMyLearnCommand = viewModel.myLearnCommand;
                            // read ViewModel.addCourseCommand
                            viewModelAddCourseCommand = viewModel.addCourseCommand;
                            // read ViewModel.msgCommand
                            viewModelMsgCommand = viewModel.msgCommand;
                            // read ViewModel.babyHomeCommand
                            viewModelBabyHomeCommand = viewModel.babyHomeCommand;
                        }
                }
                if ((dirtyFlags & 0x1810L) != 0) {




                        if (viewModel != null) {
                            // read ViewModel.showLayMsg
                            viewModelShowLayMsg = viewModel.showLayMsg;
                        }
                        updateRegistration(4, viewModelShowLayMsg);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.showLayMsg.get())
                    viewModelShowLayMsgGet = ViewDataBinding.safeUnbox(viewModelShowLayMsg != null ? viewModelShowLayMsg.get() : null);
                }
                if ((dirtyFlags & 0x1820L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.msgCount
                            viewModelMsgCount = viewModel.msgCount;
                        }
                        updateRegistration(5, viewModelMsgCount);


                        if (viewModelMsgCount != null) {
                            // read ViewModel.msgCount.get()
                            viewModelMsgCountGet = viewModelMsgCount.get();
                        }
                }
                if ((dirtyFlags & 0x1840L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.noLoginSlogan
                            viewModelNoLoginSlogan = viewModel.noLoginSlogan;
                        }
                        updateRegistration(6, viewModelNoLoginSlogan);


                        if (viewModelNoLoginSlogan != null) {
                            // read ViewModel.noLoginSlogan.get()
                            viewModelNoLoginSloganGet = viewModelNoLoginSlogan.get();
                        }
                }
                // Runs when isLogin or the course list changes, since the course visibilities
                // below depend on both.
                if ((dirtyFlags & 0x1884L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.isLogin
                            viewModelIsLogin = viewModel.isLogin;
                        }
                        updateRegistration(7, viewModelIsLogin);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.isLogin.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsLogin = ViewDataBinding.safeUnbox(viewModelIsLogin != null ? viewModelIsLogin.get() : null);
                    // Mask 0x1880 limits this branch recording to changes that affect the
                    // login-only visibilities.
                    if((dirtyFlags & 0x1880L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLogin) {
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    // When logged in, this sets 0x100000 and 0x400000, which the course block
                    // below tests; when logged out, it sets 0x80000 and 0x200000 instead.
                    if((dirtyFlags & 0x1884L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLogin) {
                                dirtyFlags |= 0x100000L;
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x200000L;
                        }
                    }

                    // For example, isLogin true makes the name and birthday VISIBLE and
                    // mboundView5 GONE; a null isLogin unboxes to false and gives the reverse.
                    if((dirtyFlags & 0x1880L) != 0) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.isLogin.get()) ? View.GONE : View.VISIBLE
                        viewModelIsLoginViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsLogin) ? (View.GONE) : (View.VISIBLE));
                        // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.isLogin.get()) ? View.VISIBLE : View.GONE
                        viewModelIsLoginViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsLogin) ? (View.VISIBLE) : (View.GONE));
                    }
                }
                if ((dirtyFlags & 0x1900L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.listViewVisible
                            viewModelListViewVisible = viewModel.listViewVisible;
                        }
                        updateRegistration(8, viewModelListViewVisible);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.listViewVisible.get())
                    viewModelListViewVisibleGet = ViewDataBinding.safeUnbox(viewModelListViewVisible != null ? viewModelListViewVisible.get() : null);
                }
                if ((dirtyFlags & 0x1a00L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.babyBirthday
                            viewModelBabyBirthday = viewModel.babyBirthday;
                        }
                        updateRegistration(9, viewModelBabyBirthday);


                        if (viewModelBabyBirthday != null) {
                            // read ViewModel.babyBirthday.get()
                            viewModelBabyBirthdayGet = viewModelBabyBirthday.get();
                        }
                }
        }
        // Both start at 0, which equals View.VISIBLE.
        int ivAddCourseVisibility = 0;
        // The next block runs only when isLogin was true, because 0x500000 is the pair of
        // logged-in bits. For example, when logged in with 3 courses, hasMyCourses is true, so the
        // add button goes GONE and the course views stay VISIBLE. When logged in with an empty
        // list, the add button is VISIBLE and the course views are GONE.
        int myCourseVisibility = 0;
        // logged in: the add button hides once courses exist, the course list hides while there are none
        if ((dirtyFlags & 0x500000L) != 0) {
            if (viewModel != null) {
                // The list is read again here because the earlier read happens only under mask
                // 0x1c04, which an isLogin-only change (0x80) does not reach.
                viewModelObservableMyCourseList = viewModel.observableMyCourseList;
            }
            // Re-registering slot 2 keeps list changes arriving while logged in.
            updateRegistration(2, viewModelObservableMyCourseList);
            // A null list counts as empty.
            boolean hasMyCourses = (viewModelObservableMyCourseList != null ? viewModelObservableMyCourseList.size() : 0) > 0;
            if ((dirtyFlags & 0x400000L) != 0) {
                dirtyFlags |= hasMyCourses ? 0x40000L : 0x20000L;
            }
            if ((dirtyFlags & 0x100000L) != 0) {
                dirtyFlags |= hasMyCourses ? 0x1000000L : 0x800000L;
            }
            // Both logged-in bits are set together, so inside this block each test reduces to
            // hasMyCourses alone.
            ivAddCourseVisibility = ((dirtyFlags & 0x400000L) != 0 && hasMyCourses) ? View.GONE : View.VISIBLE;
            myCourseVisibility = ((dirtyFlags & 0x100000L) != 0 && !hasMyCourses) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x1884L) != 0) {
            // Being logged out overrides the result above: the course views are GONE and the add
            // button is VISIBLE whatever the list holds.
            if (!androidxDatabindingViewDataBindingSafeUnboxViewModelIsLogin) {
                myCourseVisibility = View.GONE;
                ivAddCourseVisibility = View.VISIBLE;
            }
        }
        else {
            // This runs when none of isLogin, the list or the view model changed; the block below
            // uses the same mask, so it leaves the views untouched.
            myCourseVisibility = 0;
            ivAddCourseVisibility = 0;
        }
        if ((dirtyFlags & 0x1884L) != 0) {
            // ivAddCourse1, layWatchMore and the recycler view share one visibility value, so they
            // show or hide together.
            this.ivAddCourse.setVisibility(ivAddCourseVisibility);
            this.ivAddCourse1.setVisibility(myCourseVisibility);
            this.layWatchMore.setVisibility(myCourseVisibility);
            this.myCourseRecyclerView.setVisibility(myCourseVisibility);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // Runs only after invalidateAll. It sets fixed images and a horizontal
            // LinearLayoutManager (orientation 0, not reversed) with horizontal dividers, none of
            // which depend on data.
            ViewAdapter.setImageUriRound(this.ivAddCourse, (String) null, 0, R.drawable.image_add_course, 0, 0);
            ViewAdapter.setImageUriRound(this.ivBackground, (String) null, 0, R.drawable.background_home_top_new, 0, 0);
            BindingRecyclerViewAdapters.setLayoutManager(this.myCourseRecyclerView, LayoutManagers.linear(0, ViewDataBinding.safeUnbox(Boolean.FALSE)));
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.myCourseRecyclerView, LineManagers.horizontal());
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            // Two views share addCourseCommand and two share myLearnCommand, so each pair triggers
            // the same action. With a null view model, every command passed is null.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivAddCourse, viewModelAddCourseCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivAddCourse1, viewModelAddCourseCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivAvatar, viewModelBabyHomeCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layNotification, viewModelMsgCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView12, viewModelMyLearnCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelLoginCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvMyCourseMore, viewModelMyLearnCommand, false);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            // The avatar and nickname update together whenever the baby bean or the view model
            // changes.
            ViewAdapter.setImageUriCircle(this.ivAvatar, viewModelBabyBeanAvatar, R.drawable.icon_head, 0, 0);
            TextViewBindingAdapter.setText(this.tvNameBaby, viewModelBabyBeanBabyNickname);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            // The Integer fields are passed straight to setVisibility, so the view model must hold
            // View constants such as View.GONE.
            this.layNotification.setVisibility(viewModelShowLayMsgGet);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            // The no-data image and text share one visibility value.
            this.mboundView16.setVisibility(viewModelNoDataViewVisibleGet);
            this.mboundView17.setVisibility(viewModelNoDataViewVisibleGet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            this.mboundView18.setVisibility(viewModelListViewVisibleGet);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelBabyBirthdayGet);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            // The birthday and name show when logged in, while mboundView5 shows when logged out.
            this.mboundView4.setVisibility(viewModelIsLoginViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(viewModelIsLoginViewGONEViewVISIBLE);
            this.tvNameBaby.setVisibility(viewModelIsLoginViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, viewModelNoLoginSloganGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            // The badge text and badge visibility come from separate fields with separate bits, so
            // either can change without the other.
            TextViewBindingAdapter.setText(this.mboundView9, viewModelMsgCountGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            this.mboundView9.setVisibility(viewModelMsgCountVisibleGet);
        }
        if ((dirtyFlags & 0x1c04L) != 0) {
            // Rebinds the list, the item binding and the adapter together whenever any of them or
            // the view model changes.
            BindingRecyclerViewAdapters.setAdapter(this.myCourseRecyclerView, viewModelItemMyCourseBinding, viewModelObservableMyCourseList, adapterMyCourse, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
