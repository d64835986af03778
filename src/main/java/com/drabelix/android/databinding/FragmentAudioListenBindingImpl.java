/*
 * Copies ListenAudioViewModel state into the fragment_audio_listen layout. The constructor gathers
 * views into a sixteen-slot array, keeps five of them as mboundView0 to mboundView4 and schedules
 * a first pass. A long bit mask records what changed: 0x1 for the contents of viewModel.bean, 0x2
 * for a new view model and 0x4 for a full invalidation. setViewModel and the bean listener set
 * bits and request a rebind. executeBindings takes and clears the mask under the object lock, then
 * refreshes only the views whose inputs fall under the set bits.
 */
package com.drabelix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;
import com.drabelix.android.R;

public class FragmentAudioListenBindingImpl extends FragmentAudioListenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 5 to 15 hold these views, and
        // slots 0 to 4 hold the root and the other views the layout's expressions write to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cuttentLength, 5);
        sViewsWithIds.put(R.id.seekbar, 6);
        sViewsWithIds.put(R.id.audioLength, 7);
        sViewsWithIds.put(R.id.iv_shoucang, 8);
        sViewsWithIds.put(R.id.iv_download, 9);
        sViewsWithIds.put(R.id.iv_share, 10);
        sViewsWithIds.put(R.id.loopingButton, 11);
        sViewsWithIds.put(R.id.playBackButton, 12);
        sViewsWithIds.put(R.id.playButton, 13);
        sViewsWithIds.put(R.id.playNextButton, 14);
        sViewsWithIds.put(R.id.showAudiosButton, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;

    /**
     * Starts with every bit set; invalidateAll in the constructor then replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentAudioListenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentAudioListenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 means one observed field, local id 0, which is viewModel.bean. The casts pick
        // slots by the table above, for example audioLength from slot 7 and cuttentLength from
        // slot 5.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.SeekBar) bindings[6]
            , (android.widget.ImageView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag only served to find the view during mapBindings and is reset to null once the
        // view is held.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root, so a later bind on the same view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 lies inside both the 0x7 and 0x6 masks, so the next
                // pass rebinds every view.
                mDirtyFlags = 0x4L;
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

    /**
     * Only BR.viewModel is accepted; any other id returns false. A value that is not a
     * ListenAudioViewModel makes the cast throw.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.imagination.audio.listening.ListenAudioViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.drabelix.android.ui.main.imagination.audio.listening.ListenAudioViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls in both masks, so a new model refreshes the bean-driven views and the back
            // command.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the registration made by updateRegistration(0, ...) in executeBindings.
        // Any other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.PictureBookBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.PictureBookBean> ViewModelBean, int fieldId) {
        // Only the whole-object notification BR._all counts. Returning true makes the base class
        // request a rebind.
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
        // Snapshot and clear under the lock, so a change arriving during this pass sets bits for
        // the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBeanTitle = null;
        com.drabelix.android.bean.PictureBookBean viewModelBeanGetValue = null;
        androidx.databinding.ObservableField<com.drabelix.android.bean.PictureBookBean> viewModelBean = null;
        java.lang.String viewModelBeanName = null;
        java.lang.String viewModelBeanImageBig = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackCommand = null;
        com.drabelix.android.ui.main.imagination.audio.listening.ListenAudioViewModel viewModel = mViewModel;

        // Runs for any of the three bits. If only the bean contents changed (dirtyFlags 0x1), this
        // block runs but the 0x6 blocks do not, so backCommand is neither re-read nor re-bound.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.bean
                    viewModelBean = viewModel.bean;
                }
                // Called even when viewModelBean is null, which drops the listener on a previous
                // field so that only the current one raises bit 0x1.
                updateRegistration(0, viewModelBean);


                if (viewModelBean != null) {
                    // read viewModel.bean.get()
                    viewModelBeanGetValue = viewModelBean.get();
                }


                // If the model, its bean or the bean value is null, the three strings stay null
                // and are still written to the views below.
                if (viewModelBeanGetValue != null) {
                    // read viewModel.bean.get().title
                    viewModelBeanTitle = viewModelBeanGetValue.getTitle();
                    // read viewModel.bean.get().name
                    viewModelBeanName = viewModelBeanGetValue.getName();
                    // read viewModel.bean.get().imageBig
                    viewModelBeanImageBig = viewModelBeanGetValue.getImageBig();
                }
        }
        // backCommand is a plain field with no listener, so it is re-read only for a new model or
        // a full invalidation.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.backCommand
                    viewModelBackCommand = viewModel.backCommand;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelBackCommand,
                false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelBeanTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelBeanName);
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView4, viewModelBeanImageBig, 0);
        }
    }
}
