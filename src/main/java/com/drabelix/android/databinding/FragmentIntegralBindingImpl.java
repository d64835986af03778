/*
 * Keeps the integral screen's views in step with an IntegralViewModel. Setters and observable
 * callbacks OR bits into mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under a lock and reads only the view-model members whose bits are set. It moves
 * listeners onto the current three observables and pushes text, a background, click commands and
 * list adapters to the views. Bit 0x40, written by invalidateAll in the constructor, also runs a
 * one-time setup of layout managers and divider lines on the two RecyclerViews. The flag table at
 * the end names each bit.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.UserSign;
import com.drabelix.android.ui.main.my.integral.IntegralViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Each block in executeBindings tests a mask built from the flag table. For example, 0x62 means
 * the bean (0x2), viewModel (0x20) or all bindings (0x40), so any of those three changes rewrites
 * the sign-in texts.
 */
public class FragmentIntegralBindingImpl extends FragmentIntegralBinding {

    /**
     * Both tables are null because the layout has no included layouts and no views found only by
     * id. mapBindings therefore locates every bound view by its binding tag.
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
    private final android.widget.TextView mboundView2;
    /**
     * The three mboundView fields are tagged views with no id. Index 2 receives the rules click
     * command, index 5 is the seven-column day grid, and index 6 is the linear record list.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView5;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView6;

    /**
     * mapBindings walks root and returns an array of 7 entries indexed by each view's binding tag,
     * which the private constructor unpacks.
     */
    public FragmentIntegralBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentIntegralBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index mapping: 0 is the refresh layout (the root), 1 is tvJifen, 3 is tvContinuousSignIn
        // and 4 is tvSign. The 3 is the number of observable slots, matching local field ids 0 to
        // 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[0]
            );
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Each tag held a binding marker that mapBindings used to find the view. Clearing it
        // leaves the tag free for other use.
        this.mboundView2.setTag(null);
        this.mboundView5 = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.recyclerview.widget.RecyclerView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvContinuousSignIn.setTag(null);
        this.tvJifen.setTag(null);
        this.tvSign.setTag(null);
        this.twinklingRefreshLayout.setTag(null);
        // Stores this binding on the root so a later lookup from that view returns this instance
        // instead of creating another.
        setRootTag(root);
        // Forces the first executeBindings pass to run every block, including the one-time
        // RecyclerView setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x40 alone is in every mask tested
                // later (0x7f, 0x60, 0x40, 0x71, 0x6c, 0x62). One bit is therefore enough to rerun
                // all blocks.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings instead of running it now, so several setter calls made in a
        // row are applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter, an observable change or invalidateAll, means
            // views still show stale values.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR id. It returns false for ids this layout does not declare so a
        // generic caller knows nothing was set. A value of the wrong type fails at the unchecked
        // cast.
        boolean variableSet = true;
        if (BR.adapterD == variableId) {
            setAdapterD((BindingRecyclerViewAdapter<com.drabelix.android.ui.main.my.integral.MyIntegralItemViewModel>) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((BindingRecyclerViewAdapter<com.drabelix.android.ui.main.my.integral.MyIntegralNumWeekItemViewModel>) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.my.integral.IntegralViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapterD(@Nullable BindingRecyclerViewAdapter<com.drabelix.android.ui.main.my.integral.MyIntegralItemViewModel> AdapterD) {
        // The order is: store the field, mark bit 0x8, notify property listeners, then schedule
        // the rebind. 0x8 intersects 0x6c but not 0x71, so only the linear list's adapter is
        // rebound.
        this.mAdapterD = AdapterD;
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.adapterD);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable BindingRecyclerViewAdapter<com.drabelix.android.ui.main.my.integral.MyIntegralNumWeekItemViewModel> Adapter) {
        // Bit 0x10 appears only in the 0x71 and 0x7f masks, so setting this adapter redoes only
        // the day grid.
        this.mAdapter = Adapter;
        synchronized(this) {
                mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.main.my.integral.IntegralViewModel ViewModel) {
        // Bit 0x20 is in masks 0x6c, 0x60, 0x71 and 0x62, so a new view model rereads every member
        // it supplies. It does not redo the 0x40 layout-manager setup.
        this.mViewModel = ViewModel;
        synchronized(this) {
                mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for the day list, 1 for the
        // bean and 2 for the record list. Returning true tells the base class to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableDayList((androidx.databinding.ObservableList<com.drabelix.android.ui.main.my.integral.MyIntegralNumWeekItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.UserSign>) object, fieldId);
            case 2 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.drabelix.android.ui.main.my.integral.MyIntegralItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableDayList(androidx.databinding.ObservableList<com.drabelix.android.ui.main.my.integral.MyIntegralNumWeekItemViewModel> ViewModelObservableDayList, int fieldId) {
        // Only a BR._all notification sets bit 0x1, which reruns the day-grid adapter block (mask
        // 0x71). Any other field id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.UserSign> ViewModelBean, int fieldId) {
        // A bean change sets bit 0x2, which selects the 0x62 block that rewrites the three texts
        // and the sign background.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.drabelix.android.ui.main.my.integral.MyIntegralItemViewModel> ViewModelObservableList, int fieldId) {
        // Bit 0x4 selects the 0x6c block, so only the linear record list is rebound.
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
        // The flags are copied and cleared inside one lock. A change arriving during this pass
        // sets fresh bits and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBeanIntegralTotalJavaLangObjectNullViewModelBeanIntegralTotal = null;
        int viewModelBeanGetSignIn = 0;
        ObservableList viewModelObservableDayList = null;
        ItemBinding itemDayBinding = null;
        ItemBinding itemBinding = null;
        java.lang.String javaLangStringValueOfViewModelBeanIntegralTotal = null;
        UserSign viewModelBeanGetValue = null;
        ObservableList viewModelObservableList = null;
        java.lang.String tvContinuousSignInResourcesGetStringCheckIndays = null;
        BindingCommand viewModelOnRefreshCommand = null;
        BindingCommand viewModelOnLoadMoreCommand = null;
        BindingCommand viewModelUserSign = null;
        int viewModelBeanSign = 0;
        ObservableField<UserSign> viewModelBean = null;
        java.lang.String tvSignResourcesGetStringSigninSigned = null;
        int tvSignAndroidDrawableShapeCircleSolidYellow5TvSignAndroidDrawableShapeCircleSolidSigned5 = 0;
        boolean viewModelBeanSignInt = false;
        BindingCommand viewModelSeeRulesCommend = null;
        // The bindable fields are read once into locals, so a setter running during the pass
        // cannot mix old and new values.
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter adapter = mAdapter;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter adapterD = mAdapterD;
        IntegralViewModel viewModel = mViewModel;

        // 0x7f covers bits 0 to 6, so the view-model reads below are skipped entirely when no
        // tracked input has changed.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x6cL) != 0) {

                    // With a null view model, itemBinding and the list stay null, and the null is
                    // passed on to the registration and adapter calls below.
                    if (viewModel != null) {
                        // read viewModel.itemBinding
                        itemBinding = viewModel.itemBinding;
                        // read viewModel.observableList
                        viewModelObservableList = viewModel.observableList;
                    }
                    // Moves the slot-2 listener onto the current observableList, or drops it when
                    // the list is null, so changes to a replaced list no longer mark bit 0x4.
                    updateRegistration(2, viewModelObservableList);
            }
            // The four commands depend only on the view model itself, so bit 0x20 or 0x40 alone
            // rereads them.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onRefreshCommand
                        viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                        // read viewModel.onLoadMoreCommand
                        viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                        // read viewModel.userSign
                        viewModelUserSign = viewModel.userSign;
                        // read viewModel.seeRulesCommend
                        viewModelSeeRulesCommend = viewModel.seeRulesCommend;
                    }
            }
            if ((dirtyFlags & 0x71L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observableDayList
                        viewModelObservableDayList = viewModel.observableDayList;
                        // read viewModel.itemDayBinding
                        itemDayBinding = viewModel.itemDayBinding;
                    }
                    // Re-registers slot 0 on the current observableDayList, pairing with
                    // onChangeViewModelObservableDayList.
                    updateRegistration(0, viewModelObservableDayList);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bean
                        viewModelBean = viewModel.bean;
                    }
                    // Slot 1 watches the bean field itself, so a set on viewModel.bean marks bit
                    // 0x2.
                    updateRegistration(1, viewModelBean);


                    // If the view model, bean or its value is null, the defaults remain: sign-in
                    // count 0, sign 0 and integral total null. Sign 0 then selects the signin text
                    // and the yellow background.
                    if (viewModelBean != null) {
                        // read viewModel.bean.get()
                        viewModelBeanGetValue = viewModelBean.get();
                    }


                    // All three reads come from one UserSign snapshot taken by get(), so the texts
                    // agree even if the field is set again meanwhile.
                    if (viewModelBeanGetValue != null) {
                        // read viewModel.bean.get().getSignIn()
                        viewModelBeanGetSignIn = viewModelBeanGetValue.getSignIn();
                        // read viewModel.bean.get().getSign()
                        viewModelBeanSign = viewModelBeanGetValue.getSign();
                        // read viewModel.bean.get().getIntegralTotal()
                        viewModelBeanIntegralTotalJavaLangObjectNullViewModelBeanIntegralTotal = viewModelBeanGetValue.getIntegralTotal();
                    }


                    // read @string/checkIndays
                    tvContinuousSignInResourcesGetStringCheckIndays = tvContinuousSignIn.getResources().getString(R.string.checkIndays, viewModelBeanGetSignIn);
                    // read viewModel.bean.get().getSign() == 0
                    viewModelBeanSignInt = (viewModelBeanSign) == (0);
                    // read String.valueOf(viewModel.bean.get().getIntegralTotal())
                    javaLangStringValueOfViewModelBeanIntegralTotal = String.valueOf(viewModelBeanIntegralTotalJavaLangObjectNullViewModelBeanIntegralTotal);
                // Bits 0x80 to 0x400 are set only in the local copy. They record which branch of
                // getSign() == 0 was taken, and no later mask tests them.
                if((dirtyFlags & 0x62L) != 0) {
                    // Sign 0 marks bits 0x100 and 0x400; any other value, such as 1, marks 0x80
                    // and 0x200.
                    if(viewModelBeanSignInt) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }


                // read viewModel.bean.get().getSign() == 0 ? @string/signin : @string/signed
                tvSignResourcesGetStringSigninSigned = tvSign.getResources().getString(((viewModelBeanSignInt) ? (R.string.signin) : (R.string.signed)));
                // read viewModel.bean.get().getSign() == 0 ? @drawable/shape_circle_solid_yellow_5 : @drawable/shape_circle_solid_signed_5
                tvSignAndroidDrawableShapeCircleSolidYellow5TvSignAndroidDrawableShapeCircleSolidSigned5 = ((viewModelBeanSignInt) ? (R.drawable.shape_circle_solid_yellow_5) : (R.drawable.shape_circle_solid_signed_5));
            }
        }
        // Wires the rules view and tvSign clicks to seeRulesCommend and userSign, and the refresh
        // layout's pull-down and pull-up to the refresh and load-more commands. A null view model
        // passes null commands.
        if ((dirtyFlags & 0x60L) != 0) {

            ViewAdapter.onClickCommand(this.mboundView2, viewModelSeeRulesCommend, false);
            ViewAdapter.onClickCommand(this.tvSign, viewModelUserSign, false);
            com.drabelix.android.binding.twinklingrefreshlayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.twinklingRefreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
        // Only invalidateAll sets 0x40, because no setter or observable callback writes it, so
        // this setup runs on the first pass and after later invalidateAll calls.
        if ((dirtyFlags & 0x40L) != 0) {

            // grid(7) lays the day grid out in seven columns. Both lists get horizontal divider
            // lines.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView5, me.tatarka.bindingcollectionadapter2.LayoutManagers.grid(7));
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView5, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers.horizontal());
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView6, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView6, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers.horizontal());
        }
        if ((dirtyFlags & 0x71L) != 0) {

            // Pairs observableDayList and itemDayBinding with the adapter field. ItemIds and
            // ViewHolderFactory are passed as null.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView5, itemDayBinding, viewModelObservableDayList, adapter, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x6cL) != 0) {

            // Same call for the record list, using itemBinding, observableList and adapterD.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView6, itemBinding, viewModelObservableList, adapterD, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Writes the values computed in the 0x62 block. tvSign's text and background come from
            // the same getSign() == 0 test, so they always change together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContinuousSignIn, tvContinuousSignInResourcesGetStringCheckIndays);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvJifen, javaLangStringValueOfViewModelBeanIntegralTotal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSign, tvSignResourcesGetStringSigninSigned);
            // Passes a drawable resource id, not a Drawable, to the project's setBackgroung
            // adapter.
            com.drabelix.android.binding.view.ViewAdapter.setBackgroung(this.tvSign, tvSignAndroidDrawableShapeCircleSolidYellow5TvSignAndroidDrawableShapeCircleSolidSigned5);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableDayList
        flag 1 (0x2L): viewModel.bean
        flag 2 (0x4L): viewModel.observableList
        flag 3 (0x8L): adapterD
        flag 4 (0x10L): adapter
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): all bindings
        flags 7-10 (0x80L-0x400L): branches of viewModel.bean.get().getSign() == 0
    flag mapping end*/
}
