/*
 * Keeps the search screen's views in step with its SearchViewModel in both directions. The search
 * EditText writes typed text back into viewModel.searchText through an inverse listener, while
 * five observable fields, the history list, the adapter and the view model drive text, clicks and
 * visibility. Changes only set bits in mDirtyFlags and request a rebind; executeBindings takes and
 * clears the bits and updates only the views they affect. Bits 0x1 to 0x10 stand for hasHistory,
 * btnStatus, isShowHistory, observableList and searchText, which are also local field ids 0 to 4;
 * 0x20 is the adapter, 0x40 the view model and 0x80 a full refresh. Higher bits are set only on
 * the local copy inside executeBindings, to record which way a boolean went.
 */
package com.drabelix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;
import com.drabelix.android.R;

public class FragmentSearchBindingImpl extends FragmentSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // viewPager is the only view located by its id rather than by a binding tag, and it lands
        // at index 6 of the bindings array.
        sViewsWithIds.put(R.id.viewPager, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editSearchandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change of editSearch once the first full refresh has installed it as
        // the text watcher. It copies the current text into viewModel.searchText and does nothing
        // when the view model or that field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.searchText.get()
            //         is viewModel.searchText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editSearch);
            // viewModel.searchText != null
            boolean viewModelSearchTextJavaLangObjectNull = false;
            // viewModel.searchText
            androidx.databinding.ObservableField<java.lang.String> viewModelSearchText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.drabelix.android.ui.main.imagination.search.SearchViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelSearchText = viewModel.searchText;

                viewModelSearchTextJavaLangObjectNull = (viewModelSearchText) != (null);
                if (viewModelSearchTextJavaLangObjectNull) {




                    // This set notifies the listener registered under id 4, which marks bit 0x10,
                    // so the next pass writes searchText back into editSearch.
                    viewModelSearchText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 views are bound: the tagged views at indexes 0 to 5, plus viewPager at index 6 taken
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 matches local ids 0 to 4 in onFieldChange; the EditText, TabLayout and ViewPager are
        // stored by the parent class.
        super(bindingComponent, root, 5
            , (android.widget.EditText) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            );
        this.editSearch.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(root);
        // The first pass then applies every binding, including the text watcher and the
        // RecyclerView setup, which run only under bit 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, because 0x80 is in every mask that executeBindings tests
                // on the stored flags.
                mDirtyFlags = 0x80L;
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
        // Returns false for an id this layout does not declare.
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.imagination.search.SearchHistoryItemViewModel>) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.imagination.search.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.imagination.search.SearchHistoryItemViewModel> Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x20 lies only in masks 0xe8 and 0xff, so a new adapter rebinds just the history
            // RecyclerView.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.main.imagination.search.SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 lies in every stored-flag mask except the 0x80-only one, so a new view
            // model re-reads every field and command but does not reinstall the text watcher or
            // the layout manager.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local id the observable was registered under; an id outside 0 to 4 is
        // ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasHistory((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelBtnStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsShowHistory((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.drabelix.android.ui.main.imagination.search.SearchHistoryItemViewModel>) object, fieldId);
            case 4 :
                return onChangeViewModelSearchText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasHistory(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelHasHistory, int fieldId) {
        // Bit 0x1 lies only in masks 0xc5 and 0xff, so a hasHistory change makes the next pass
        // re-read isShowHistory, which then decides whether hasHistory is read at all.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnStatus(androidx.databinding.ObservableField<java.lang.String> ViewModelBtnStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowHistory(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowHistory, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.drabelix.android.ui.main.imagination.search.SearchHistoryItemViewModel> ViewModelObservableList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchText(androidx.databinding.ObservableField<java.lang.String> ViewModelSearchText, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so changes made during this pass set
            // new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBtnStatusGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBtnSearchCommand = null;
        androidx.databinding.ObservableList<com.drabelix.android.ui.main.imagination.search.SearchHistoryItemViewModel> viewModelObservableList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.drabelix.android.ui.main.imagination.search.SearchHistoryItemViewModel> viewModelItemBinding = null;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.imagination.search.SearchHistoryItemViewModel> adapter = mAdapter;
        boolean viewModelHasHistoryGet = false;
        com.drabelix.android.ui.main.imagination.search.SearchViewModel viewModel = mViewModel;
        java.lang.String viewModelSearchTextGet = null;
        boolean viewModelIsShowHistoryGet = false;
        int viewModelIsShowHistoryViewGONEViewVISIBLE = 0;
        int viewModelIsShowHistoryGetViewModelHasHistoryViewGONEViewVISIBLEViewGONE = 0;
        int viewModelHasHistoryViewGONEViewVISIBLE = 0;
        int viewModelIsShowHistoryViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelBtnStatus = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsShowHistory = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSearchText = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelHasHistory = null;

        if ((dirtyFlags & 0xffL) != 0) {


            // The click command is a plain field, so it is re-read only for a new view model or a
            // full refresh (mask 0xc0).
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnSearchCommand
                        viewModelBtnSearchCommand = viewModel.btnSearchCommand;
                    }
            }
            // Mask 0xe8 covers a list change, a new adapter, a new view model or a full refresh.
            if ((dirtyFlags & 0xe8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observableList
                        viewModelObservableList = viewModel.observableList;
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                    }
                    updateRegistration(3, viewModelObservableList);
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnStatus
                        viewModelBtnStatus = viewModel.btnStatus;
                    }
                    updateRegistration(1, viewModelBtnStatus);


                    // With no view model, btnStatus stays null, no field is observed under id 1,
                    // and mboundView2's text is set to null.
                    if (viewModelBtnStatus != null) {
                        // read viewModel.btnStatus.get()
                        viewModelBtnStatusGet = viewModelBtnStatus.get();
                    }
            }
            // Mask 0xc5 includes the hasHistory bit 0x1 because mboundView5's visibility combines
            // both values; a null field or value unboxes to false.
            if ((dirtyFlags & 0xc5L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowHistory
                        viewModelIsShowHistory = viewModel.isShowHistory;
                    }
                    updateRegistration(2, viewModelIsShowHistory);


                    // read viewModel.isShowHistory.get()
                    viewModelIsShowHistoryGet = ViewDataBinding.safeUnbox(viewModelIsShowHistory != null ? viewModelIsShowHistory.get() : null);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelIsShowHistoryGet) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // Bit 0x8000 marks isShowHistory as true, the only case in which hasHistory
                    // can change the result, so the block below reads hasHistory only then.
                    if((dirtyFlags & 0xc5L) != 0) {
                        if(viewModelIsShowHistoryGet) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }

                if((dirtyFlags & 0xc4L) != 0) {

                        // read viewModel.isShowHistory.get() ? View.GONE : View.VISIBLE
                        viewModelIsShowHistoryViewGONEViewVISIBLE = ((viewModelIsShowHistoryGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                        // read viewModel.isShowHistory.get() ? View.VISIBLE : View.GONE
                        viewModelIsShowHistoryViewVISIBLEViewGONE = ((viewModelIsShowHistoryGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.searchText
                        viewModelSearchText = viewModel.searchText;
                    }
                    updateRegistration(4, viewModelSearchText);


                    if (viewModelSearchText != null) {
                        // read viewModel.searchText.get()
                        viewModelSearchTextGet = viewModelSearchText.get();
                    }
            }
        }
        // hasHistory is only read while isShowHistory is true
        if ((dirtyFlags & 0x8000L) != 0) {

                // id 0 is registered again only here, so while isShowHistory is false the
                // hasHistory registration from an earlier pass stays as it was.
                if (viewModel != null) {
                    // read viewModel.hasHistory
                    viewModelHasHistory = viewModel.hasHistory;
                }
                updateRegistration(0, viewModelHasHistory);


                // read viewModel.hasHistory.get()
                viewModelHasHistoryGet = ViewDataBinding.safeUnbox(viewModelHasHistory != null ? viewModelHasHistory.get() : null);
            if((dirtyFlags & 0x8000L) != 0) {
                if(viewModelHasHistoryGet) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read viewModel.hasHistory.get() ? View.GONE : View.VISIBLE
                viewModelHasHistoryViewGONEViewVISIBLE = ((viewModelHasHistoryGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Worked cases: isShowHistory true with hasHistory false gives VISIBLE, true with true
        // gives GONE, and isShowHistory false gives GONE whatever hasHistory holds.
        if ((dirtyFlags & 0xc5L) != 0) {

                // read viewModel.isShowHistory.get() ? (viewModel.hasHistory.get() ? View.GONE : View.VISIBLE) : View.GONE
                viewModelIsShowHistoryGetViewModelHasHistoryViewGONEViewVISIBLEViewGONE = ((viewModelIsShowHistoryGet) ? (viewModelHasHistoryViewGONEViewVISIBLE) : (android.view.View.GONE));
        }
        // Mask 0xd0 covers a new searchText value, a new view model or a full refresh, and pushes
        // the text into editSearch.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editSearch, viewModelSearchTextGet);
        }
        // On a full refresh only, the inverse listener is installed as editSearch's text watcher,
        // and the history list gets its linear layout manager and horizontal line manager.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editSearch, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editSearchandroidTextAttrChanged);
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView4, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(mboundView4, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers.horizontal());
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelBtnStatusGet);
        }
        // The click command on mboundView2 is rebound whenever the view model changes; with no
        // view model a null command is passed.
        if ((dirtyFlags & 0xc0L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelBtnSearchCommand, false);
        }
        // Worked case: isShowHistory true shows the history list mboundView4 and hides tabLayout,
        // and false does the reverse.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.mboundView4.setVisibility(viewModelIsShowHistoryViewVISIBLEViewGONE);
            this.tabLayout.setVisibility(viewModelIsShowHistoryViewGONEViewVISIBLE);
        }
        // The item binding, the list and the adapter are applied together, so a change to any of
        // them rebinds the history RecyclerView.
        if ((dirtyFlags & 0xe8L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView4, viewModelItemBinding, viewModelObservableList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // mboundView5 uses the combined value worked out above, so it can be visible only while
        // history is shown and empty.
        if ((dirtyFlags & 0xc5L) != 0) {

            this.mboundView5.setVisibility(viewModelIsShowHistoryGetViewModelHasHistoryViewGONEViewVISIBLEViewGONE);
        }
    }
}
