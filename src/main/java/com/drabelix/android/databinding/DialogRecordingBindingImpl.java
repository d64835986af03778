/*
 * Binds the recording dialog's nine views to a RecordingViewModel. Three observable fields,
 * isPlayVoice, isRecording and voiceLength, drive two texts, an icon, a length label and two
 * visibilities, and five BindingCommands become click handlers. The setter and the field callbacks
 * OR bits into mDirtyFlags under the lock and request a rebind. executeBindings swaps the mask for
 * zero and recomputes only the groups whose mask (0x19, 0x1a, 0x1c, 0x18) intersects it; 0x8 and
 * 0x10 are in every mask. Each pass re-registers the three fields as local slots 0 to 2, so a
 * value change routes back through onFieldChange.
 */
package com.drabelix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.BR;
import com.drabelix.android.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class DialogRecordingBindingImpl extends DialogRecordingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;

    public DialogRecordingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 bound views, indexed 0 to 8 to match the mboundView fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogRecordingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observer slots: 0 is isPlayVoice, 1 is isRecording and 2 is voiceLength, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 3
            );
        // Each tag is cleared after capture, and setRootTag then marks the root so the binding can
        // be found from it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Sets only 0x10, which every mask in executeBindings includes, so the first pass binds
        // all nine views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone passes 0x19, 0x1a, 0x1c and 0x18, which gives a full rebind without
                // the view-model bit.
                mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        // viewModel is the only variable this layout declares; any other id returns false and
        // leaves the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.dialog.recording.RecordingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.drabelix.android.ui.dialog.recording.RecordingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in every group mask, so a new view model re-reads every field and command and
            // moves the three observers to its fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers come from the updateRegistration calls in executeBindings; an unknown slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsPlayVoice((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsRecording((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelVoiceLength((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsPlayVoice(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsPlayVoice, int fieldId) {
        // Only BR._all sets bit 0x1; true makes the base class schedule a rebind, which then
        // recomputes only the 0x19 group, the sound-test label.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRecording(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsRecording, int fieldId) {
        // Bit 0x2 selects the 0x1a group: the hint text, the icon and both visibilities.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVoiceLength(androidx.databinding.ObservableField<java.lang.String> ViewModelVoiceLength, int fieldId) {
        // Bit 0x4 selects only the 0x1c group, the voice-length text.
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
        synchronized(this) {
            // The mask is swapped under the lock, so changes made during the pass set new bits and
            // get their own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isRecordingViewModelIsRecordingGet = null;
        java.lang.Object textViewAndroidStringSoundTestViewModelIsPlayVoiceGetTextViewAndroidStringSoundTestStop = null;
        boolean isRecording = false;
        int isRecordingViewVISIBLEViewGONE = 0;
        int isRecordingViewVISIBLEViewGONE1 = 0;
        BindingCommand viewModelDismissDialogCommand = null;
        java.lang.Object textViewAndroidStringHintRecordingIntViewZeroTextViewAndroidStringHintRecordedTextViewAndroidStringHintRecordPause = null;
        BindingCommand viewModelReRecodingCommand = null;
        BindingCommand viewModelSoundTestCommand = null;
        java.lang.String voiceLength = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsPlayVoice = null;
        BindingCommand viewModelSaveVoiceCommand = null;
        androidx.databinding.ObservableField viewModelVoiceLength = null;
        BindingCommand viewModelRecodingCommand = null;
        java.lang.Boolean isPlayVoiceViewModelIsPlayVoiceGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsRecording = null;
        int intViewZero = 0;
        boolean isPlayVoice = false;
        com.drabelix.android.ui.dialog.recording.RecordingViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


                // The commands are read on any dirty bit but applied only under 0x18, so a
                // field-only change never rebinds the click handlers.
                if (viewModel != null) {
                    // read viewModel.saveVoiceCommand
                    viewModelSaveVoiceCommand = viewModel.saveVoiceCommand;
                    // read viewModel.soundTestCommand
                    viewModelSoundTestCommand = viewModel.soundTestCommand;
                    // read viewModel.dismissDialogCommand
                    viewModelDismissDialogCommand = viewModel.dismissDialogCommand;
                    // read viewModel.reRecodingCommand
                    viewModelReRecodingCommand = viewModel.reRecodingCommand;
                    // read viewModel.recodingCommand
                    viewModelRecodingCommand = viewModel.recodingCommand;
                }


                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isPlayVoice
                            viewModelIsPlayVoice = viewModel.isPlayVoice;
                        }
                    // Passing null when the view model or the field is absent drops any earlier
                    // observer on slot 0.
                    updateRegistration(0, viewModelIsPlayVoice);


                    // A missing field or a null value leaves a null Boolean, which safeUnbox turns
                    // into false, so the label falls back to R.string.soundTest.
                    if (viewModelIsPlayVoice != null) {
                        // read viewModel.isPlayVoice.get()
                        isPlayVoiceViewModelIsPlayVoiceGet = viewModelIsPlayVoice.get();
                    }


                        // read viewModel.isPlayVoice.get()
                        isPlayVoice = ViewDataBinding.safeUnbox(isPlayVoiceViewModelIsPlayVoiceGet);
                    if((dirtyFlags & 0x19L) != 0) {
                        if(isPlayVoice) {
                            dirtyFlags |= 0x400L;
                        }
                        else {
                            dirtyFlags |= 0x200L;
                        }
                    }


                        // read viewModel.isPlayVoice.get() ? @string/soundTestStop : @string/soundTest
                        textViewAndroidStringSoundTestViewModelIsPlayVoiceGetTextViewAndroidStringSoundTestStop = ((isPlayVoice) ? (mboundView5.getResources().getString(R.string.soundTestStop)) : (mboundView5.getResources().getString(R.string.soundTest)));
                }


                // Recomputed when isRecording (0x2), the view model (0x8) or the first pass (0x10)
                // is dirty.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isRecording
                            viewModelIsRecording = viewModel.isRecording;
                        }
                    // Registering slot 1 means a later set on isRecording reaches
                    // onChangeViewModelIsRecording.
                    updateRegistration(1, viewModelIsRecording);


                    // A null view model or value unboxes to false, which gives icon_recoded, view
                    // 3 GONE, view 4 VISIBLE and hint_record_pause; true gives icon_recoding, view
                    // 3 VISIBLE, view 4 GONE and hint_recording.
                    if (viewModelIsRecording != null) {
                        // read viewModel.isRecording.get()
                        isRecordingViewModelIsRecordingGet = viewModelIsRecording.get();
                    }


                        // read viewModel.isRecording.get()
                        isRecording = ViewDataBinding.safeUnbox(isRecordingViewModelIsRecordingGet);
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(isRecording) {
                            dirtyFlags |= 0x40L|0x100L|0x1000L;
                        }
                        else {
                            dirtyFlags |= 0x20L|0x80L|0x800L;
                        }
                    }
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(isRecording) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }


                        // read (viewModel.isRecording.get()) ? @drawable/icon_recoding : @drawable/icon_recoded
                        intViewZero = ((isRecording) ? (R.drawable.icon_recoding) : (R.drawable.icon_recoded));
                        // read viewModel.isRecording.get() ? View.VISIBLE : View.GONE
                        isRecordingViewVISIBLEViewGONE = ((isRecording) ? (View.VISIBLE) : (View.GONE));
                        // read viewModel.isRecording.get() ? View.GONE : View.VISIBLE
                        isRecordingViewVISIBLEViewGONE1 = ((isRecording) ? (View.GONE) : (View.VISIBLE));
                        // read (viewModel.isRecording.get()) ? @string/hint_recording : @string/hint_record_pause
                        textViewAndroidStringHintRecordingIntViewZeroTextViewAndroidStringHintRecordedTextViewAndroidStringHintRecordPause = ((isRecording) ? (mboundView1.getResources().getString(R.string.hint_recording)) : (mboundView1.getResources().getString(R.string.hint_record_pause)));
                }


                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.voiceLength
                            viewModelVoiceLength = viewModel.voiceLength;
                        }
                    // Same null handling as the other two fields; a missing field leaves
                    // voiceLength null, and that null is written to the text view.
                    updateRegistration(2, viewModelVoiceLength);


                        // The field is read through a raw type, so the value is cast to String,
                        // and any other type throws ClassCastException here.
                        if (viewModelVoiceLength != null) {
                            // read viewModel.voiceLength.get()
                            voiceLength = (java.lang.String) viewModelVoiceLength.get();
                        }
                }
        }
        // The two visibilities come from opposite ternaries, so after each pass exactly one of
        // views 3 and 4 is VISIBLE.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, (java.lang.CharSequence)textViewAndroidStringHintRecordingIntViewZeroTextViewAndroidStringHintRecordedTextViewAndroidStringHintRecordPause);
            // The drawable resource id chosen from isRecording goes through the app's image
            // ViewAdapter rather than straight to setImageResource.
            com.drabelix.android.binding.image.ViewAdapter.setImageSrc(this.mboundView2, intViewZero);
            this.mboundView3.setVisibility(isRecordingViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(isRecordingViewVISIBLEViewGONE1);
        }
        // The click handlers are rebound only when the view model changes or on the first pass.
        if ((dirtyFlags & 0x18L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelRecodingCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelSoundTestCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelReRecodingCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, viewModelSaveVoiceCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelDismissDialogCommand, false);
        }
        // Example: voiceLength.set sets bit 0x4, which passes 0x1c but not 0x1a, 0x18 or 0x19, so
        // only this text is rewritten.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, voiceLength);
        }
        // The label switches between soundTestStop while isPlayVoice is true and soundTest
        // otherwise; both strings are resolved from mboundView5's resources.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, (java.lang.CharSequence)textViewAndroidStringSoundTestViewModelIsPlayVoiceGetTextViewAndroidStringSoundTestStop);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isPlayVoice
        flag 1 (0x2L): viewModel.isRecording
        flag 2 (0x4L): viewModel.voiceLength
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): initial bind
    flag mapping end*/
}
