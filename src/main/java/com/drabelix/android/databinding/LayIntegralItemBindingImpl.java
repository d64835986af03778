/*
 * Binds one list row to a MyIntegralItemViewModel. The row shows an avatar image, a nickname, and
 * either a medal image or a rank number, chosen from the bean's index. Setting the view model, a
 * change of its observed bean field, or invalidateAll each sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings later takes and clears those bits under the object lock and writes the
 * views. Within one pass it adds derived bits that choose which comparison runs next, so the tests
 * against 2 and 3 run only when the earlier ones fail.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;
import com.drabelix.android.R;

public class LayIntegralItemBindingImpl extends LayIntegralItemBinding {

    /**
     * Both are null, so mapBindings works from the tagged views alone, with no included layouts.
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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * Collects five views from the inflated tree into an array indexed by binding position, then
     * hands it to the private constructor.
     */
    public LayIntegralItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayIntegralItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds viewModel.bean in executeBindings.
        // Indices 3 and 4 are the medal image and medal text views kept by the superclass.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to find each bound view.
        this.ivMedal.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvMedal.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the invalidate-all bit so the first executeBindings pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: bit 0x4 lies in the same 0x7 mask as the other
                // source bits, so the next pass rereads everything anyway.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that every writer of mDirtyFlags uses.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel id is accepted; any other id returns false and leaves the binding
        // unchanged. A value of the wrong type fails at the cast.
        boolean variableSet = true;
        // 7: id of the viewModel variable
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.my.integral.MyIntegralItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.drabelix.android.ui.main.my.integral.MyIntegralItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls in the 0x7 mask, so the next pass rereads the whole bean.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot and holds viewModel.bean. Returning true makes the
        // base class request a rebind, while any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.UserBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.UserBean> ViewModelBean, int fieldId) {
        // 0: the whole field changed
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
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change arriving while views are being
        // written then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults hold when the view model, bean field or UserBean is null: index 0 and
        // null strings. With index 0 the pass shows the medal image with resource 0 and hides the
        // rank text.
        int viewModelBeanIndex = 0;
        java.lang.String viewModelBeanAvatarBig = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.UserBean> viewModelBean = null;
        com.drabelix.android.bean.UserBean viewModelBeanGet = null;
        java.lang.String viewModelBeanNickName = null;
        java.lang.String viewModelBeanIndexStringValueOfViewModelBeanIndex = null;
        com.drabelix.android.ui.main.my.integral.MyIntegralItemViewModel viewModel = mViewModel;
        boolean viewModelBeanIndexLessThan4 = false;
        boolean viewModelBeanIndexEqual1 = false;
        boolean viewModelBeanIndexEqual2 = false;
        int viewModelBeanIndexEqual3RDrawableOrginalList3Int0 = 0;
        int viewModelBeanMedalRes = 0;
        int viewModelBeanIndexLessThan4ViewVISIBLEViewModelBeanIndexLessThan4ViewGONE = 0;
        int viewModelBeanIndexLessThan4ViewGONEViewModelBeanIndexLessThan4ViewVISIBLE = 0;

        // A bean change, a view model change or invalidate-all each rereads every bean property
        // used here.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.bean
                    viewModelBean = viewModel.bean;
                }
                // Points slot 0 at the current bean field and drops the listener on any earlier
                // one; a null value removes it.
                updateRegistration(0, viewModelBean);

                if (viewModelBean != null) {
                    // read viewModel.bean.get()
                    viewModelBeanGet = viewModelBean.get();
                }

                if (viewModelBeanGet != null) {
                    // read viewModel.bean.index
                    viewModelBeanIndex = viewModelBeanGet.getIndex();
                    // read viewModel.bean.avatarBig
                    viewModelBeanAvatarBig = viewModelBeanGet.getAvatarBig();
                    // read viewModel.bean.nickName
                    viewModelBeanNickName = viewModelBeanGet.getNickName();
                }


                // read viewModel.bean.index < 4
                viewModelBeanIndexLessThan4 = (viewModelBeanIndex) < (4);
                // read viewModel.bean.index == 1
                viewModelBeanIndexEqual1 = (viewModelBeanIndex) == (1);
                // read viewModel.bean.index
                viewModelBeanIndexStringValueOfViewModelBeanIndex = java.lang.String.valueOf(viewModelBeanIndex);
            // Bits 0x80 to 0x1000 record which branches were taken. Of these, only 0x200 (index
            // not 1) is tested later in this method.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelBeanIndexLessThan4) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelBeanIndexEqual1) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // An index below 4 shows the medal image and hides the rank text, and 4 or more
                // does the reverse, so exactly one of them is visible.
                viewModelBeanIndexLessThan4ViewVISIBLEViewModelBeanIndexLessThan4ViewGONE = viewModelBeanIndexLessThan4 ? android.view.View.VISIBLE : android.view.View.GONE;
                viewModelBeanIndexLessThan4ViewGONEViewModelBeanIndexLessThan4ViewVISIBLE = viewModelBeanIndexLessThan4 ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Runs only when the index is not 1. The bean is read again so this block stands alone,
        // and its result picks between the second medal and the test against 3.
        if ((dirtyFlags & 0x200L) != 0) {

                if (viewModel != null) {
                    // read viewModel.bean
                    viewModelBean = viewModel.bean;
                }
                updateRegistration(0, viewModelBean);

                if (viewModelBean != null) {
                    // read viewModel.bean.get()
                    viewModelBeanGet = viewModelBean.get();
                }

                if (viewModelBeanGet != null) {
                    // read viewModel.bean.index
                    viewModelBeanIndex = viewModelBeanGet.getIndex();
                }

                // read viewModel.bean.index == 2
                viewModelBeanIndexEqual2 = (viewModelBeanIndex) == (2);
            if((dirtyFlags & 0x200L) != 0) {
                if(viewModelBeanIndexEqual2) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // Runs only when the index is neither 1 nor 2.
        if ((dirtyFlags & 0x8L) != 0) {

                // read viewModel.bean.index == 3
                boolean viewModelBeanIndexEqual3 = (viewModelBeanIndex) == (3);
            if((dirtyFlags & 0x8L) != 0) {
                if(viewModelBeanIndexEqual3) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // Index 3 gives the third medal; any other index reaching here gives resource 0.
                viewModelBeanIndexEqual3RDrawableOrginalList3Int0 = viewModelBeanIndexEqual3 ? R.drawable.orginal_list3 : 0;
        }
        // batch finished
        viewModelBeanMedalRes = ((dirtyFlags & 0x200L) != 0) ? (viewModelBeanIndexEqual2 ? R.drawable.orginal_list2 : viewModelBeanIndexEqual3RDrawableOrginalList3Int0) : 0;
        // Trace for index 2: 0x200 is set and the index equals 2, so the line above picks
        // orginal_list2. For index 1, 0x200 is clear, so that line gives 0 and this block replaces
        // it with orginal_list1. For index 7 the result is 0, and the image is hidden anyway.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelBeanIndexEqual1) {
                    viewModelBeanMedalRes = R.drawable.orginal_list1;
                }
        }
        else {
                viewModelBeanMedalRes = 0;
        }

            // Views are written only in passes started by one of the three source bits.
            if ((dirtyFlags & 0x7L) != 0) {

                this.ivMedal.setVisibility(viewModelBeanIndexLessThan4ViewVISIBLEViewModelBeanIndexLessThan4ViewGONE);
                // Receives the medal resource chosen above, which is 0 for indices 4 and up and
                // for 0.
                com.drabelix.android.binding.image.ViewAdapter.setImageSrc(this.ivMedal, viewModelBeanMedalRes);
                // Passes the big avatar string and R.drawable.icon_head to the project's circular
                // image adapter.
                com.drabelix.android.binding.image.ViewAdapter.setImageUriCircle(this.mboundView1, viewModelBeanAvatarBig, R.drawable.icon_head, 0, 0);
                com.drabelix.android.binding.textview.ViewAdapter.setNickName(this.mboundView2, viewModelBeanNickName);
                // The rank text is the decimal index, for example "12". String.valueOf never
                // yields null, so an absent bean gives "0", which the next line hides because 0 is
                // below 4.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMedal, viewModelBeanIndexStringValueOfViewModelBeanIndex);
                this.tvMedal.setVisibility(viewModelBeanIndexLessThan4ViewGONEViewModelBeanIndexLessThan4ViewVISIBLE);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bean
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): viewModel.bean.index == 2 is false
        flag 4 (0x10L): viewModel.bean.index == 2 is true
        flag 5 (0x20L): viewModel.bean.index == 3 is false
        flag 6 (0x40L): viewModel.bean.index == 3 is true
        flag 7 (0x80L): viewModel.bean.index < 4 is false
        flag 8 (0x100L): viewModel.bean.index < 4 is true
        flag 9 (0x200L): viewModel.bean.index == 1 is false
        flag 10 (0x400L): viewModel.bean.index == 1 is true
        flag 11 (0x800L): viewModel.bean.index < 4 is false
        flag 12 (0x1000L): viewModel.bean.index < 4 is true
    flag mapping end*/
}
