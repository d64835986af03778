/*
 * Binds a painting-detail screen's views to a PaintingDetailViewModel and to a separately supplied
 * adapter for the praise list. The setters and the per-observable change callbacks do not touch
 * views. They only OR bits into one long dirty mask under the object lock and ask for a rebind.
 * executeBindings later takes and clears that mask, re-reads only the view-model observables whose
 * bits are set, re-attaches listeners to them, and then pushes text, visibility, images, click
 * commands and list adapters into the views. Setting a new view model or invalidating everything
 * sets bits that every section tests, so both cases refresh the whole screen. The like icon is
 * resolved in two stages: isLike is read first and decides whether liked or likeNormal is read
 * next.
 */
package com.drabelix.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.PaintingDetailBean;
import com.drabelix.android.binding.image.ViewAdapter;
import com.drabelix.android.ui.main.course.watch.addproduction.VoiceItemAdapter;
import com.drabelix.android.ui.main.imagination.painting.detail.PaintingDetailViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * Concrete binding for the painting-detail layout; the id-bearing views (ivAvatar, llViewTaWorks,
 * name, tvCountPlus, tvGoodCount, twinklingRefreshLayout, voiceRecycler and others) and the
 * mViewModel and mAdapterPraise variables are reached through the superclass, while the views
 * without ids are held in the mboundView fields below, each named after its slot in the bindings
 * array.
 */
public class FragmentPaintingDetailBindingImpl extends FragmentPaintingDetailBinding  {

    /**
     * Null because the layout includes no other binding layouts; it is handed unchanged to
     * mapBindings in the public constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the two view ids that carry no binding expression to fixed slots 30 and 31 of the
     * bindings array, so mapBindings can locate them by id rather than by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Filled once in the static initializer and only read afterwards; slots 30 and 31 are the
        // top of the 32-slot array passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivComplaint, 30);
        sViewsWithIds.put(R.id.nestedScrollView, 31);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Shows the creation-time text; refreshed when bit 11 (creatTime), 28 or 29 is set.
     */
    @NonNull
    private final TextView mboundView10;
    /**
     * Shows the content text (bit 20), and its visibility follows contentShow (bit 9); the two are
     * updated independently.
     */
    @NonNull
    private final TextView mboundView11;
    /**
     * Shows the course-extension text (bit 5) with visibility from courseExtensionShow (bit 22).
     */
    @NonNull
    private final TextView mboundView12;
    /**
     * Clicking it runs the view model's addEvaluate command, and its visibility follows
     * evaluateVisibility (bit 12).
     */
    @NonNull
    private final TextView mboundView14;
    /**
     * Only its visibility is bound, from evaluateContentVisibility (bit 23), the same value used
     * for mboundView17.
     */
    @NonNull
    private final LinearLayout mboundView15;
    /**
     * Clicking it runs editEvaluate, and its visibility follows editEvaluateVisibility (bit 6).
     */
    @NonNull
    private final TextView mboundView16;
    /**
     * Its text is the evaluate string read from the bean's details object; its visibility shares
     * bit 23 with mboundView15.
     */
    @NonNull
    private final TextView mboundView17;
    /**
     * Text comes from productionsLevelText (bit 17) and visibility from productionsLevelVisibility
     * (bit 0).
     */
    @NonNull
    private final TextView mboundView18;
    /**
     * Only visibility is bound, from instructorBlockVisibility (bit 19).
     */
    @NonNull
    private final LinearLayout mboundView19;
    /**
     * Clicking it runs the view model's backCommand.
     */
    @Nullable
    private final android.widget.ImageView mboundView2;
    /**
     * Shows the instructor avatar as a circular image (bit 2), and clicking it runs
     * instructorHomeCommand.
     */
    @NonNull
    private final ImageView mboundView20;
    /**
     * Shows the instructor nickname (bit 10).
     */
    @NonNull
    private final TextView mboundView21;
    /**
     * Visible only when goodCount is greater than zero; see the worked values in executeBindings.
     */
    @NonNull
    private final View mboundView22;
    /**
     * Hidden when goodCount is exactly zero, otherwise visible.
     */
    @NonNull
    private final LinearLayout mboundView23;
    /**
     * Horizontal list of praise items; its adapter is rebound when the praise list, the
     * adapterPraise variable or the view model changes.
     */
    @NonNull
    private final RecyclerView mboundView24;
    /**
     * Clicking it runs likeCommand.
     */
    @NonNull
    private final LinearLayout mboundView27;
    /**
     * Shows the like icon, whose resource value is taken from either liked or likeNormal depending
     * on isLike.
     */
    @NonNull
    private final ImageView mboundView28;
    /**
     * Clicking it runs shareCommand.
     */
    @NonNull
    private final LinearLayout mboundView29;
    /**
     * Shows the title text (bit 7).
     */
    @NonNull
    private final TextView mboundView3;
    /**
     * Its proportions are set from the ratio in the bean's details, 0.0 when any link of that
     * chain is null.
     */
    @NonNull
    private final RelativeLayout mboundView5;
    /**
     * Shows the cover image from coverUrl (bit 8), and clicking it runs viewImageCommand.
     */
    @NonNull
    private final ImageView mboundView6;

    /**
     * One bit per source of change, as listed in the flag-mapping comment at the end; every read
     * or write is done under synchronized(this), and the all-ones start value is overwritten with
     * a single bit by the constructor's call to invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    /**
     * mapBindings walks the inflated root and returns an array of 32 slots, indices 0 to 31: views
     * tagged in the layout land at their tag index, and the two id-mapped views land at 30 and 31.
     */
    public FragmentPaintingDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentPaintingDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 26 is the number of local observable slots, matching onFieldChange cases 0 to 25 and
        // the ids passed to updateRegistration; the casts must follow the superclass constructor's
        // parameter order exactly.
        super(bindingComponent, root, 26
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[31]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            );
        // The tags that let mapBindings find each view are cleared here so the views' tags are
        // free again; the two id-mapped views at slots 30 and 31 carried no such tag and are not
        // touched.
        this.ivAvatar.setTag(null);
        this.llViewTaWorks.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.ImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.view.View) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (androidx.recyclerview.widget.RecyclerView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView27 = (android.widget.LinearLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.ImageView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.LinearLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.name.setTag(null);
        this.tvCountPlus.setTag(null);
        this.tvGoodCount.setTag(null);
        this.twinklingRefreshLayout.setTag(null);
        this.voiceRecycler.setTag(null);
        // Ties this binding to the root view so it can be found again from that view, for example
        // by DataBindingUtil.getBinding.
        setRootTag(root);
        // Schedules the first full bind; it has to run after every field above is assigned,
        // because executeBindings reads all of them.
        invalidateAll();
    }

    /**
     * Replaces the mask instead of OR-ing into it and keeps only bit 29. Every section mask in
     * executeBindings contains bit 29, so the next pass recomputes every value, and the one-time
     * RecyclerView layout-manager setup, which tests bit 29 alone, runs too.
     */
    @Override
    public void invalidateAll() {
        // The lock matches the one taken in executeBindings, so a concurrent pass either sees the
        // whole new mask or clears it before this write.
        synchronized(this) {
                mDirtyFlags = 0x20000000L;
        }
        requestRebind();
    }

    /**
     * Reports true as soon as any bit is set, including bits that will only trigger a re-read of a
     * value that has not actually changed.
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
     * Dispatches a variable by its generated BR id; an id this layout does not declare leaves
     * everything untouched and returns false, and a value of the wrong type fails at the cast with
     * a ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.adapterPraise == variableId) {
            setAdapterPraise((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.imagination.painting.detail.ItemPraisePeopleViewModel>) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.imagination.painting.detail.ItemCommentViewModel>) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.drabelix.android.ui.main.imagination.painting.detail.PaintingDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the adapter before raising bit 26 so the next executeBindings pass reads the new
     * value; bit 26 appears only in the praise-list mask 0x34200000, so only mboundView24's
     * adapter is rebound.
     */
    public void setAdapterPraise(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.imagination.painting.detail.ItemPraisePeopleViewModel> AdapterPraise) {
        this.mAdapterPraise = AdapterPraise;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        // Notifies listeners of this binding itself that the variable changed, then requests a
        // rebind of the views.
        notifyPropertyChanged(BR.adapterPraise);
        super.requestRebind();
    }
    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.drabelix.android.ui.main.imagination.painting.detail.ItemCommentViewModel> Adapter) {
        this.mAdapter = Adapter;
    }
    /**
     * Bit 28 is part of every section mask, so a new view model re-reads all of its observables,
     * re-registers listeners on them (dropping those on the old model) and rebinds all click
     * commands.
     */
    public void setViewModel(@Nullable com.drabelix.android.ui.main.imagination.painting.detail.PaintingDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The base class calls this when an observable registered through updateRegistration changes;
     * localFieldId is the slot given at registration. Returning true asks for a rebind, and an
     * unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProductionsLevelVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelGoodCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelInstructorAvatar((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelLikeNormal((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelVoiceVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelCourseExtension((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelEditEvaluateVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelCoverUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelContentShow((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelInstructorNickName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelCreatTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelEvaluateVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 13 :
                return onChangeViewModelIsLike((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelObservableVoiceList((androidx.databinding.ObservableList<com.drabelix.android.ui.main.course.watch.addproduction.VoiceItemViewModel>) object, fieldId);
            case 15 :
                return onChangeViewModelBean((androidx.databinding.ObservableField<com.drabelix.android.bean.PaintingDetailBean>) object, fieldId);
            case 16 :
                return onChangeViewModelViewTaWorksLinkVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 17 :
                return onChangeViewModelProductionsLevelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelLiked((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 19 :
                return onChangeViewModelInstructorBlockVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 20 :
                return onChangeViewModelContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 21 :
                return onChangeViewModelObservablePraiseList((androidx.databinding.ObservableList<com.drabelix.android.ui.main.imagination.painting.detail.ItemPraisePeopleViewModel>) object, fieldId);
            case 22 :
                return onChangeViewModelCourseExtensionShow((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 23 :
                return onChangeViewModelEvaluateContentVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 24 :
                return onChangeViewModelAvatar((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 25 :
                return onChangeViewModelNickName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to whole-value notifications (fieldId equal to BR._all); it marks bit 0 so the
     * next pass refreshes mboundView18's visibility, and any other property id is ignored and
     * returns false.
     */
    private boolean onChangeViewModelProductionsLevelVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelProductionsLevelVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 triggers the goodCount section, which recomputes the praise-count text and three
     * visibilities together.
     */
    private boolean onChangeViewModelGoodCount(androidx.databinding.ObservableField<java.lang.Integer> ViewModelGoodCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 refreshes the instructor avatar image in mboundView20.
     */
    private boolean onChangeViewModelInstructorAvatar(androidx.databinding.ObservableField<java.lang.String> ViewModelInstructorAvatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 joins the isLike mask 0x30042008, so a change to likeNormal re-evaluates isLike and
     * redraws the like icon.
     */
    private boolean onChangeViewModelLikeNormal(androidx.databinding.ObservableField<java.lang.Integer> ViewModelLikeNormal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 refreshes the voiceRecycler visibility.
     */
    private boolean onChangeViewModelVoiceVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelVoiceVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 refreshes the course-extension text in mboundView12.
     */
    private boolean onChangeViewModelCourseExtension(androidx.databinding.ObservableField<java.lang.String> ViewModelCourseExtension, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 refreshes mboundView16's visibility.
     */
    private boolean onChangeViewModelEditEvaluateVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelEditEvaluateVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 refreshes the title in mboundView3.
     */
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 reloads the cover image in mboundView6.
     */
    private boolean onChangeViewModelCoverUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelCoverUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 refreshes mboundView11's visibility, but not its text, which has its own bit 20.
     */
    private boolean onChangeViewModelContentShow(androidx.databinding.ObservableField<java.lang.Integer> ViewModelContentShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 refreshes the instructor nickname in mboundView21.
     */
    private boolean onChangeViewModelInstructorNickName(androidx.databinding.ObservableField<java.lang.String> ViewModelInstructorNickName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 refreshes the creation-time text in mboundView10.
     */
    private boolean onChangeViewModelCreatTime(androidx.databinding.ObservableField<java.lang.String> ViewModelCreatTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 12 refreshes mboundView14's visibility.
     */
    private boolean onChangeViewModelEvaluateVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelEvaluateVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 13 re-reads isLike, which then decides which of liked or likeNormal supplies the icon.
     */
    private boolean onChangeViewModelIsLike(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsLike, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 14 rebinds voiceRecycler's adapter; for an ObservableList the base class reports list
     * changes through this same path with fieldId BR._all.
     */
    private boolean onChangeViewModelObservableVoiceList(androidx.databinding.ObservableList<com.drabelix.android.ui.main.course.watch.addproduction.VoiceItemViewModel> ViewModelObservableVoiceList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 15 re-reads the bean and its details. Only replacing the bean through the field
     * notifies; changes made inside the held bean object do not reach this method.
     */
    private boolean onChangeViewModelBean(androidx.databinding.ObservableField<com.drabelix.android.bean.PaintingDetailBean> ViewModelBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16 refreshes llViewTaWorks' visibility.
     */
    private boolean onChangeViewModelViewTaWorksLinkVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelViewTaWorksLinkVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 17 refreshes the productions-level text in mboundView18.
     */
    private boolean onChangeViewModelProductionsLevelText(androidx.databinding.ObservableField<java.lang.String> ViewModelProductionsLevelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 18 joins the isLike mask, so a change to liked also re-evaluates isLike and redraws the
     * icon.
     */
    private boolean onChangeViewModelLiked(androidx.databinding.ObservableField<java.lang.Integer> ViewModelLiked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 19 refreshes mboundView19's visibility.
     */
    private boolean onChangeViewModelInstructorBlockVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelInstructorBlockVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 20 refreshes the content text in mboundView11.
     */
    private boolean onChangeViewModelContent(androidx.databinding.ObservableField<java.lang.String> ViewModelContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 21 rebinds the praise list adapter on mboundView24.
     */
    private boolean onChangeViewModelObservablePraiseList(androidx.databinding.ObservableList<com.drabelix.android.ui.main.imagination.painting.detail.ItemPraisePeopleViewModel> ViewModelObservablePraiseList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 22 refreshes mboundView12's visibility.
     */
    private boolean onChangeViewModelCourseExtensionShow(androidx.databinding.ObservableField<java.lang.Integer> ViewModelCourseExtensionShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 23 refreshes the visibility of both mboundView15 and mboundView17.
     */
    private boolean onChangeViewModelEvaluateContentVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelEvaluateContentVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 24 reloads the circular image in ivAvatar.
     */
    private boolean onChangeViewModelAvatar(androidx.databinding.ObservableField<java.lang.String> ViewModelAvatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 25 refreshes the nickname in the name view.
     */
    private boolean onChangeViewModelNickName(androidx.databinding.ObservableField<java.lang.String> ViewModelNickName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in three steps. It takes and clears the dirty mask, then computes a local value for
     * every section whose mask overlaps the taken bits, and finally writes to each view only when
     * its mask overlaps. A value computed under a mask is always written under the same mask, so
     * the zero or null defaults in unselected branches never reach a view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing under the lock means a change that arrives while views are being
        // updated sets fresh bits and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so a setter running mid-pass cannot mix old
        // and new values within this pass.
        BindingRecyclerViewAdapter adapterPraise = mAdapterPraise;
        PaintingDetailViewModel viewModel = mViewModel;
        String viewModelCourseExtensionGet;
        ItemBinding viewModelItemVoiceBinding;
        VoiceItemAdapter viewModelItemVoiceAdapter;
        boolean viewModelIsLikeGet;
        ObservableList viewModelObservablePraiseList;
        ItemBinding viewModelItemPraiseBinding;
        int goodCountEmptyVisibility;
        int viewModelProductionsLevelVisibilityGet;
        BindingCommand viewModelOpenStudentWorksGalleryCommand;
        BindingCommand viewModelLikeCommand;
        String viewModelTitleGet;
        BindingCommand viewModelStudentAvatarCommand;
        int goodCountPositiveVisibility;
        BindingCommand viewModelBackCommand;
        String viewModelInstructorAvatarGet;
        int viewModelVoiceVisibilityGet;
        int viewModelEditEvaluateVisibilityGet;
        int viewModelContentShowGet;
        String viewModelInstructorNickNameGet;
        int viewModelEvaluateVisibilityGet;
        int goodCountPlusVisibility;
        int viewModelViewTaWorksLinkVisibilityGet;
        String viewModelProductionsLevelTextGet;
        int viewModelInstructorBlockVisibilityGet;
        String viewModelContentGet;
        int viewModelCourseExtensionShowGet;
        String viewModelBeanDetailsEvaluate;
        String viewModelAvatarGet;
        BindingCommand viewModelAddEvaluate;
        BindingCommand viewModelViewImageCommand;
        ObservableList viewModelObservableVoiceList;
        BindingCommand viewModelInstructorHomeCommand;
        BindingCommand viewModelEditEvaluate;
        BindingCommand viewModelShareCommand;
        String goodCountText;
        double viewModelBeanDetailsRatio;
        String viewModelCoverUrlGet;
        String viewModelCreatTimeGet;
        String viewModelNickNameGet;
        BindingCommand viewModelOnRefreshCommand;
        BindingCommand viewModelOnLoadMoreCommand;
        int viewModelEvaluateContentVisibilityGet;
        // 0x37ffffff covers bits 0 to 26 plus 28 and 29, which is every bit that mDirtyFlags can
        // hold; bits 30 and 31 are only ever set on the local copy later in this method.
        if ((dirtyFlags & 0x37ffffffL) != 0) {
            // Each section mask is its own bit ORed with 0x30000000 (view model and
            // invalidate-all); for example 0x30000001 is bit 0, set by productionsLevelVisibility,
            // plus bits 28 and 29.
            if ((dirtyFlags & 0x30000001L) != 0) {
                ObservableField<Integer> viewModelProductionsLevelVisibility;
                // With a null view model the observable is null, so the registration below drops
                // any listener held in slot 0 and the value falls back to 0.
                if (viewModel != null) {
                    viewModelProductionsLevelVisibility = viewModel.productionsLevelVisibility;
                } else {
                    viewModelProductionsLevelVisibility = null;
                }
                // Attaches a listener to the current observable in slot 0 and detaches it from
                // whatever was held there before, so a replaced view model stops driving these
                // views.
                updateRegistration(0, viewModelProductionsLevelVisibility);
                // safeUnbox turns a null Integer into 0, which as a visibility is View.VISIBLE, so
                // a null field shows the view.
                viewModelProductionsLevelVisibilityGet = ViewDataBinding.safeUnbox(viewModelProductionsLevelVisibility != null
                        ? viewModelProductionsLevelVisibility.get() : null);
            } else {
                viewModelProductionsLevelVisibilityGet = 0;
            }
            // commands only change together with the view model itself
            if ((dirtyFlags & 0x30000000L) != 0 && viewModel != null) {
                viewModelAddEvaluate = viewModel.addEvaluate;
                viewModelShareCommand = viewModel.shareCommand;
                viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                viewModelEditEvaluate = viewModel.editEvaluate;
                viewModelLikeCommand = viewModel.likeCommand;
                viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                viewModelOpenStudentWorksGalleryCommand = viewModel.openStudentWorksGalleryCommand;
                viewModelInstructorHomeCommand = viewModel.instructorHomeCommand;
                viewModelStudentAvatarCommand = viewModel.studentAvatarCommand;
                viewModelBackCommand = viewModel.backCommand;
                viewModelViewImageCommand = viewModel.viewImageCommand;
            } else {
                viewModelStudentAvatarCommand = null;
                viewModelViewImageCommand = null;
                viewModelBackCommand = null;
                viewModelShareCommand = null;
                viewModelOnLoadMoreCommand = null;
                viewModelInstructorHomeCommand = null;
                viewModelAddEvaluate = null;
                viewModelOnRefreshCommand = null;
                viewModelOpenStudentWorksGalleryCommand = null;
                viewModelEditEvaluate = null;
                viewModelLikeCommand = null;
            }
            // The mask is bit 1 plus bits 28 and 29; it is kept in a local because the same test
            // guards the computation here and the four view writes near the end.
            long goodCountDirty = dirtyFlags & 0x30000002L;
            if (goodCountDirty != 0) {
                ObservableField<Integer> viewModelGoodCount;
                if (viewModel != null) {
                    viewModelGoodCount = viewModel.goodCount;
                } else {
                    viewModelGoodCount = null;
                }
                updateRegistration(1, viewModelGoodCount);
                Integer viewModelGoodCountGet;
                if (viewModelGoodCount != null) {
                    viewModelGoodCountGet = viewModelGoodCount.get();
                } else {
                    viewModelGoodCountGet = null;
                }
                // Formats the string resource with the boxed count as its argument; when the view
                // model or the field is null, that argument is null.
                goodCountText = tvGoodCount.getResources().getString(R.string.numberPepolePraise, viewModelGoodCountGet);
                // A null count unboxes to 0, so the comparisons below treat a missing count as
                // zero praises.
                int goodCount = ViewDataBinding.safeUnbox(viewModelGoodCountGet);
                boolean goodCountEq0 = goodCount == 0;
                boolean goodCountGt0 = goodCount > 0;
                boolean goodCountGt6 = goodCount > 6;
                if (goodCountDirty != 0) {
                    dirtyFlags |= goodCountEq0 ? 0x800000000L : 0x400000000L;
                }
                if ((dirtyFlags & 0x30000002L) != 0) {
                    dirtyFlags |= goodCountGt0 ? 0x2000000000L : 0x1000000000L;
                }
                if ((dirtyFlags & 0x30000002L) != 0) {
                    dirtyFlags |= goodCountGt6 ? 0x200000000L : 0x100000000L;
                }
                // View.GONE is 8 and View.VISIBLE is 0. With count 0, mboundView23, mboundView22
                // and tvCountPlus are all GONE; with 3, mboundView22 and mboundView23 are visible
                // and tvCountPlus is GONE; with 7, all three are visible.
                goodCountEmptyVisibility = goodCountEq0 ? 8 : 0;
                goodCountPositiveVisibility = goodCountGt0 ? 0 : 8;
                goodCountPlusVisibility = goodCountGt6 ? 0 : 8;
            } else {
                // Not written to any view, because the view writes for this group test the same
                // 0x30000002 mask.
                goodCountText = null;
                goodCountPositiveVisibility = 0;
                goodCountPlusVisibility = 0;
                goodCountEmptyVisibility = 0;
            }
            // Strings have no unboxing step, so a null view model or field leaves the value null,
            // and that null is what reaches the image adapter.
            if ((dirtyFlags & 0x30000004L) != 0) {
                ObservableField<String> viewModelInstructorAvatar;
                if (viewModel != null) {
                    viewModelInstructorAvatar = viewModel.instructorAvatar;
                } else {
                    viewModelInstructorAvatar = null;
                }
                updateRegistration(2, viewModelInstructorAvatar);
                if (viewModelInstructorAvatar != null) {
                    viewModelInstructorAvatarGet = viewModelInstructorAvatar.get();
                } else {
                    viewModelInstructorAvatarGet = null;
                }
            } else {
                viewModelInstructorAvatarGet = null;
            }
            if ((dirtyFlags & 0x30000010L) != 0) {
                ObservableField<Integer> viewModelVoiceVisibility;
                if (viewModel != null) {
                    viewModelVoiceVisibility = viewModel.voiceVisibility;
                } else {
                    viewModelVoiceVisibility = null;
                }
                updateRegistration(4, viewModelVoiceVisibility);
                viewModelVoiceVisibilityGet = ViewDataBinding.safeUnbox(viewModelVoiceVisibility != null
                        ? viewModelVoiceVisibility.get() : null);
            } else {
                viewModelVoiceVisibilityGet = 0;
            }
            if ((dirtyFlags & 0x30000020L) != 0) {
                ObservableField<String> viewModelCourseExtension;
                if (viewModel != null) {
                    viewModelCourseExtension = viewModel.courseExtension;
                } else {
                    viewModelCourseExtension = null;
                }
                updateRegistration(5, viewModelCourseExtension);
                if (viewModelCourseExtension != null) {
                    viewModelCourseExtensionGet = viewModelCourseExtension.get();
                } else {
                    viewModelCourseExtensionGet = null;
                }
            } else {
                viewModelCourseExtensionGet = null;
            }
            if ((dirtyFlags & 0x30000040L) != 0) {
                ObservableField<Integer> viewModelEditEvaluateVisibility;
                if (viewModel != null) {
                    viewModelEditEvaluateVisibility = viewModel.editEvaluateVisibility;
                } else {
                    viewModelEditEvaluateVisibility = null;
                }
                updateRegistration(6, viewModelEditEvaluateVisibility);
                viewModelEditEvaluateVisibilityGet = ViewDataBinding.safeUnbox(viewModelEditEvaluateVisibility != null
                        ? viewModelEditEvaluateVisibility.get() : null);
            } else {
                viewModelEditEvaluateVisibilityGet = 0;
            }
            if ((dirtyFlags & 0x30000080L) != 0) {
                ObservableField<String> viewModelTitle;
                if (viewModel != null) {
                    viewModelTitle = viewModel.title;
                } else {
                    viewModelTitle = null;
                }
                updateRegistration(7, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                } else {
                    viewModelTitleGet = null;
                }
            } else {
                viewModelTitleGet = null;
            }
            if ((dirtyFlags & 0x30000100L) != 0) {
                ObservableField<String> viewModelCoverUrl;
                if (viewModel != null) {
                    viewModelCoverUrl = viewModel.coverUrl;
                } else {
                    viewModelCoverUrl = null;
                }
                updateRegistration(8, viewModelCoverUrl);
                if (viewModelCoverUrl != null) {
                    viewModelCoverUrlGet = viewModelCoverUrl.get();
                } else {
                    viewModelCoverUrlGet = null;
                }
            } else {
                viewModelCoverUrlGet = null;
            }
            if ((dirtyFlags & 0x30000200L) != 0) {
                ObservableField<Integer> viewModelContentShow;
                if (viewModel != null) {
                    viewModelContentShow = viewModel.contentShow;
                } else {
                    viewModelContentShow = null;
                }
                updateRegistration(9, viewModelContentShow);
                viewModelContentShowGet = ViewDataBinding.safeUnbox(viewModelContentShow != null
                        ? viewModelContentShow.get() : null);
            } else {
                viewModelContentShowGet = 0;
            }
            if ((dirtyFlags & 0x30000400L) != 0) {
                ObservableField<String> viewModelInstructorNickName;
                if (viewModel != null) {
                    viewModelInstructorNickName = viewModel.instructorNickName;
                } else {
                    viewModelInstructorNickName = null;
                }
                updateRegistration(10, viewModelInstructorNickName);
                if (viewModelInstructorNickName != null) {
                    viewModelInstructorNickNameGet = viewModelInstructorNickName.get();
                } else {
                    viewModelInstructorNickNameGet = null;
                }
            } else {
                viewModelInstructorNickNameGet = null;
            }
            // Only the list is registered for changes. The item binding and the VoiceItemAdapter
            // are plain fields read along with it, so replacing either of them without a list
            // change, a new view model or invalidateAll does not rebind voiceRecycler.
            if ((dirtyFlags & 0x30004000L) != 0) {
                if (viewModel != null) {
                    viewModelItemVoiceBinding = viewModel.itemVoiceBinding;
                    viewModelObservableVoiceList = viewModel.observableVoiceList;
                    viewModelItemVoiceAdapter = viewModel.itemVoiceAdapter;
                } else {
                    viewModelObservableVoiceList = null;
                    viewModelItemVoiceBinding = null;
                    viewModelItemVoiceAdapter = null;
                }
                updateRegistration(14, viewModelObservableVoiceList);
            } else {
                viewModelObservableVoiceList = null;
                viewModelItemVoiceAdapter = null;
                viewModelItemVoiceBinding = null;
            }
            if ((dirtyFlags & 0x30000800L) != 0) {
                ObservableField<String> viewModelCreatTime;
                if (viewModel != null) {
                    viewModelCreatTime = viewModel.creatTime;
                } else {
                    viewModelCreatTime = null;
                }
                updateRegistration(11, viewModelCreatTime);
                if (viewModelCreatTime != null) {
                    viewModelCreatTimeGet = viewModelCreatTime.get();
                } else {
                    viewModelCreatTimeGet = null;
                }
            } else {
                viewModelCreatTimeGet = null;
            }
            if ((dirtyFlags & 0x30001000L) != 0) {
                ObservableField<Integer> viewModelEvaluateVisibility;
                if (viewModel != null) {
                    viewModelEvaluateVisibility = viewModel.evaluateVisibility;
                } else {
                    viewModelEvaluateVisibility = null;
                }
                updateRegistration(12, viewModelEvaluateVisibility);
                viewModelEvaluateVisibilityGet = ViewDataBinding.safeUnbox(viewModelEvaluateVisibility != null
                        ? viewModelEvaluateVisibility.get() : null);
            } else {
                viewModelEvaluateVisibilityGet = 0;
            }
            // 0x30042008 is bits 3 (likeNormal), 13 (isLike) and 18 (liked) plus 28 and 29, so a
            // change to any of the three like fields re-evaluates isLike.
            long isLikeDirty = dirtyFlags & 0x30042008L;
            if (isLikeDirty != 0) {
                ObservableField<Boolean> viewModelIsLike;
                if (viewModel != null) {
                    viewModelIsLike = viewModel.isLike;
                } else {
                    viewModelIsLike = null;
                }
                updateRegistration(13, viewModelIsLike);
                // A null field or value unboxes to false, which selects likeNormal.
                viewModelIsLikeGet = ViewDataBinding.safeUnbox(viewModelIsLike != null ? viewModelIsLike.get() : null);
                if (isLikeDirty != 0) {
                    // select which of liked / likeNormal is read below
                    if (viewModelIsLikeGet) {
                        // Bit 31 on the local copy makes the liked field be read and registered
                        // further down; bit 30 instead selects likeNormal. Only one of the two is
                        // read in any pass.
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
            } else {
                viewModelIsLikeGet = false;
            }
            // Walks bean, then its details, then evaluate and ratio; a null at any link gives null
            // text and ratio 0.0 rather than throwing.
            if ((dirtyFlags & 0x30008000L) != 0) {
                ObservableField<PaintingDetailBean> viewModelBean;
                if (viewModel != null) {
                    viewModelBean = viewModel.bean;
                } else {
                    viewModelBean = null;
                }
                updateRegistration(15, viewModelBean);
                PaintingDetailBean viewModelBeanGet;
                if (viewModelBean != null) {
                    viewModelBeanGet = viewModelBean.get();
                } else {
                    viewModelBeanGet = null;
                }
                PaintingDetailBean.DetailsBean viewModelBeanDetails;
                if (viewModelBeanGet != null) {
                    viewModelBeanDetails = viewModelBeanGet.getDetails();
                } else {
                    viewModelBeanDetails = null;
                }
                if (viewModelBeanDetails != null) {
                    viewModelBeanDetailsEvaluate = viewModelBeanDetails.getEvaluate();
                    viewModelBeanDetailsRatio = viewModelBeanDetails.getRatio();
                } else {
                    viewModelBeanDetailsEvaluate = null;
                    viewModelBeanDetailsRatio = 0.0;
                }
            } else {
                viewModelBeanDetailsEvaluate = null;
                viewModelBeanDetailsRatio = 0.0;
            }
            if ((dirtyFlags & 0x30010000L) != 0) {
                ObservableField<Integer> viewModelViewTaWorksLinkVisibility;
                if (viewModel != null) {
                    viewModelViewTaWorksLinkVisibility = viewModel.viewTaWorksLinkVisibility;
                } else {
                    viewModelViewTaWorksLinkVisibility = null;
                }
                updateRegistration(16, viewModelViewTaWorksLinkVisibility);
                viewModelViewTaWorksLinkVisibilityGet = ViewDataBinding.safeUnbox(viewModelViewTaWorksLinkVisibility != null
                        ? viewModelViewTaWorksLinkVisibility.get() : null);
            } else {
                viewModelViewTaWorksLinkVisibilityGet = 0;
            }
            // 0x34200000 adds bit 26 to bit 21 and the view-model bits, so installing a new
            // adapterPraise also rebinds mboundView24 with the current list and item binding.
            if ((dirtyFlags & 0x34200000L) != 0) {
                if (viewModel != null) {
                    viewModelItemPraiseBinding = viewModel.itemPraiseBinding;
                    viewModelObservablePraiseList = viewModel.observablePraiseList;
                } else {
                    viewModelObservablePraiseList = null;
                    viewModelItemPraiseBinding = null;
                }
                // Re-registers slot 21 on the list reached through the current view model, or
                // clears it when the model is null.
                updateRegistration(21, viewModelObservablePraiseList);
            } else {
                viewModelObservablePraiseList = null;
                viewModelItemPraiseBinding = null;
            }
            if ((dirtyFlags & 0x30020000L) != 0) {
                ObservableField<String> viewModelProductionsLevelText;
                if (viewModel != null) {
                    viewModelProductionsLevelText = viewModel.productionsLevelText;
                } else {
                    viewModelProductionsLevelText = null;
                }
                updateRegistration(17, viewModelProductionsLevelText);
                if (viewModelProductionsLevelText != null) {
                    viewModelProductionsLevelTextGet = viewModelProductionsLevelText.get();
                } else {
                    viewModelProductionsLevelTextGet = null;
                }
            } else {
                viewModelProductionsLevelTextGet = null;
            }
            if ((dirtyFlags & 0x30080000L) != 0) {
                ObservableField<Integer> viewModelInstructorBlockVisibility;
                if (viewModel != null) {
                    viewModelInstructorBlockVisibility = viewModel.instructorBlockVisibility;
                } else {
                    viewModelInstructorBlockVisibility = null;
                }
                updateRegistration(19, viewModelInstructorBlockVisibility);
                viewModelInstructorBlockVisibilityGet = ViewDataBinding.safeUnbox(viewModelInstructorBlockVisibility != null
                        ? viewModelInstructorBlockVisibility.get() : null);
            } else {
                viewModelInstructorBlockVisibilityGet = 0;
            }
            if ((dirtyFlags & 0x30100000L) != 0) {
                ObservableField<String> viewModelContent;
                if (viewModel != null) {
                    viewModelContent = viewModel.content;
                } else {
                    viewModelContent = null;
                }
                updateRegistration(20, viewModelContent);
                if (viewModelContent != null) {
                    viewModelContentGet = viewModelContent.get();
                } else {
                    viewModelContentGet = null;
                }
            } else {
                viewModelContentGet = null;
            }
            if ((dirtyFlags & 0x30400000L) != 0) {
                ObservableField<Integer> viewModelCourseExtensionShow;
                if (viewModel != null) {
                    viewModelCourseExtensionShow = viewModel.courseExtensionShow;
                } else {
                    viewModelCourseExtensionShow = null;
                }
                updateRegistration(22, viewModelCourseExtensionShow);
                viewModelCourseExtensionShowGet = ViewDataBinding.safeUnbox(viewModelCourseExtensionShow != null
                        ? viewModelCourseExtensionShow.get() : null);
            } else {
                viewModelCourseExtensionShowGet = 0;
            }
            if ((dirtyFlags & 0x30800000L) != 0) {
                ObservableField<Integer> viewModelEvaluateContentVisibility;
                if (viewModel != null) {
                    viewModelEvaluateContentVisibility = viewModel.evaluateContentVisibility;
                } else {
                    viewModelEvaluateContentVisibility = null;
                }
                updateRegistration(23, viewModelEvaluateContentVisibility);
                viewModelEvaluateContentVisibilityGet = ViewDataBinding.safeUnbox(viewModelEvaluateContentVisibility != null
                        ? viewModelEvaluateContentVisibility.get() : null);
            } else {
                viewModelEvaluateContentVisibilityGet = 0;
            }
            if ((dirtyFlags & 0x31000000L) != 0) {
                ObservableField<String> viewModelAvatar;
                if (viewModel != null) {
                    viewModelAvatar = viewModel.avatar;
                } else {
                    viewModelAvatar = null;
                }
                updateRegistration(24, viewModelAvatar);
                if (viewModelAvatar != null) {
                    viewModelAvatarGet = viewModelAvatar.get();
                } else {
                    viewModelAvatarGet = null;
                }
            } else {
                viewModelAvatarGet = null;
            }
            if ((dirtyFlags & 0x32000000L) != 0) {
                ObservableField<String> viewModelNickName;
                if (viewModel != null) {
                    viewModelNickName = viewModel.nickName;
                } else {
                    viewModelNickName = null;
                }
                updateRegistration(25, viewModelNickName);
                if (viewModelNickName != null) {
                    viewModelNickNameGet = viewModelNickName.get();
                } else {
                    viewModelNickNameGet = null;
                }
            } else {
                viewModelNickNameGet = null;
            }
        } else {
            viewModelViewImageCommand = null;
            viewModelStudentAvatarCommand = null;
            viewModelAvatarGet = null;
            viewModelLikeCommand = null;
            viewModelEditEvaluate = null;
            viewModelOnRefreshCommand = null;
            viewModelOpenStudentWorksGalleryCommand = null;
            viewModelOnLoadMoreCommand = null;
            viewModelInstructorHomeCommand = null;
            viewModelAddEvaluate = null;
            viewModelBackCommand = null;
            viewModelShareCommand = null;
            viewModelNickNameGet = null;
            viewModelCoverUrlGet = null;
            viewModelTitleGet = null;
            viewModelObservableVoiceList = null;
            viewModelInstructorAvatarGet = null;
            viewModelInstructorNickNameGet = null;
            goodCountText = null;
            viewModelProductionsLevelTextGet = null;
            viewModelBeanDetailsEvaluate = null;
            viewModelCourseExtensionGet = null;
            viewModelContentGet = null;
            viewModelCreatTimeGet = null;
            viewModelItemVoiceBinding = null;
            viewModelItemVoiceAdapter = null;
            viewModelObservablePraiseList = null;
            viewModelItemPraiseBinding = null;
            viewModelBeanDetailsRatio = 0.0;
            viewModelViewTaWorksLinkVisibilityGet = 0;
            viewModelIsLikeGet = false;
            viewModelProductionsLevelVisibilityGet = 0;
            viewModelContentShowGet = 0;
            viewModelCourseExtensionShowGet = 0;
            viewModelEvaluateVisibilityGet = 0;
            viewModelEvaluateContentVisibilityGet = 0;
            viewModelEditEvaluateVisibilityGet = 0;
            viewModelInstructorBlockVisibilityGet = 0;
            goodCountPositiveVisibility = 0;
            goodCountEmptyVisibility = 0;
            goodCountPlusVisibility = 0;
            viewModelVoiceVisibilityGet = 0;
        }
        Integer viewModelLikeNormalGet;
        // Bit 30 exists only on the local mask and is set only when isLike was just read as false,
        // so likeNormal is read and registered in slot 3 only in that case.
        if ((dirtyFlags & 0x40000000L) != 0) {
            ObservableField<Integer> viewModelLikeNormal;
            if (viewModel != null) {
                viewModelLikeNormal = viewModel.likeNormal;
            } else {
                viewModelLikeNormal = null;
            }
            updateRegistration(3, viewModelLikeNormal);
            if (viewModelLikeNormal != null) {
                viewModelLikeNormalGet = viewModelLikeNormal.get();
            } else {
                viewModelLikeNormalGet = null;
            }
        } else {
            viewModelLikeNormalGet = null;
        }
        Integer viewModelLikedGet;
        // The same pattern with bit 31: liked is read and registered in slot 18 only when isLike
        // was true.
        if ((dirtyFlags & 0x80000000L) != 0) {
            ObservableField<Integer> viewModelLiked;
            if (viewModel != null) {
                viewModelLiked = viewModel.liked;
            } else {
                viewModelLiked = null;
            }
            updateRegistration(18, viewModelLiked);
            if (viewModelLiked != null) {
                viewModelLikedGet = viewModelLiked.get();
            } else {
                viewModelLikedGet = null;
            }
        } else {
            viewModelLikedGet = null;
        }
        // Recomputed from the same 0x30042008 mask used for the isLike section, so the icon is
        // rebuilt exactly when isLike was re-read.
        long likeIconDirty = dirtyFlags & 0x30042008L;
        // Takes the boxed value of the chosen field and unboxes it. If isLike is true and liked
        // holds a resource value, that value reaches setImageSrc; if the chosen field or its value
        // is null, 0 is passed.
        int likeIcon = likeIconDirty != 0 ? ViewDataBinding.safeUnbox(viewModelIsLikeGet ? viewModelLikedGet : viewModelLikeNormalGet) : 0;
        if ((dirtyFlags & 0x31000000L) != 0) {
            // Passes the avatar string with three extra arguments all set to 0.
            ViewAdapter.setImageUriCircle(this.ivAvatar, viewModelAvatarGet, 0, 0, 0);
        }
        // Commands are bound only when the view model is new or everything is invalidated; with a
        // null view model every command is passed as null.
        if ((dirtyFlags & 0x30000000L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivAvatar, viewModelStudentAvatarCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llViewTaWorks, viewModelOpenStudentWorksGalleryCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView14, viewModelAddEvaluate, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView16, viewModelEditEvaluate, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelBackCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView20, viewModelInstructorHomeCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView27, viewModelLikeCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView29, viewModelShareCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelViewImageCommand, false);
            // Hands both the refresh and the load-more command to the refresh layout in one call.
            com.drabelix.android.binding.twinklingrefreshlayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.twinklingRefreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
        if ((dirtyFlags & 0x30010000L) != 0) {
            this.llViewTaWorks.setVisibility(viewModelViewTaWorksLinkVisibilityGet);
        }
        if ((dirtyFlags & 0x30000800L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, viewModelCreatTimeGet);
        }
        if ((dirtyFlags & 0x30100000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView11, viewModelContentGet);
        }
        // Text and visibility of mboundView11 are guarded separately, so a change to contentShow
        // leaves the text untouched.
        if ((dirtyFlags & 0x30000200L) != 0) {
            this.mboundView11.setVisibility(viewModelContentShowGet);
        }
        if ((dirtyFlags & 0x30000020L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView12, viewModelCourseExtensionGet);
        }
        if ((dirtyFlags & 0x30400000L) != 0) {
            this.mboundView12.setVisibility(viewModelCourseExtensionShowGet);
        }
        if ((dirtyFlags & 0x30001000L) != 0) {
            this.mboundView14.setVisibility(viewModelEvaluateVisibilityGet);
        }
        // One visibility value drives both the evaluate container and its text view.
        if ((dirtyFlags & 0x30800000L) != 0) {
            this.mboundView15.setVisibility(viewModelEvaluateContentVisibilityGet);
            this.mboundView17.setVisibility(viewModelEvaluateContentVisibilityGet);
        }
        if ((dirtyFlags & 0x30000040L) != 0) {
            this.mboundView16.setVisibility(viewModelEditEvaluateVisibilityGet);
        }
        // The bean section drives two unrelated views, the evaluate text and mboundView5's ratio.
        if ((dirtyFlags & 0x30008000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView17, viewModelBeanDetailsEvaluate);
            com.drabelix.android.binding.view.ViewAdapter.setViewRatio(this.mboundView5, viewModelBeanDetailsRatio);
        }
        if ((dirtyFlags & 0x30020000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView18, viewModelProductionsLevelTextGet);
        }
        if ((dirtyFlags & 0x30000001L) != 0) {
            this.mboundView18.setVisibility(viewModelProductionsLevelVisibilityGet);
        }
        if ((dirtyFlags & 0x30080000L) != 0) {
            this.mboundView19.setVisibility(viewModelInstructorBlockVisibilityGet);
        }
        if ((dirtyFlags & 0x30000004L) != 0) {
            ViewAdapter.setImageUriCircle(this.mboundView20, viewModelInstructorAvatarGet, 0, 0, 0);
        }
        if ((dirtyFlags & 0x30000400L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView21, viewModelInstructorNickNameGet);
        }
        // Uses the local goodCountDirty mask, so the three visibilities and the count text always
        // change together.
        if ((dirtyFlags & 0x30000002L) != 0) {
            this.mboundView22.setVisibility(goodCountPositiveVisibility);
            this.mboundView23.setVisibility(goodCountEmptyVisibility);
            this.tvCountPlus.setVisibility(goodCountPlusVisibility);
            TextViewBindingAdapter.setText(this.tvGoodCount, goodCountText);
        }
        // Tests bit 29 alone, so the layout managers and dividers are installed only after
        // invalidateAll, including the constructor's call, and not when a new view model is set.
        if ((dirtyFlags & 0x20000000L) != 0) {
            // Orientation 0 is LinearLayoutManager.HORIZONTAL and the reverse flag is false, so
            // praise items run left to right; voiceRecycler below gets the default linear layout
            // manager.
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView24, LayoutManagers.linear(0, ViewDataBinding.safeUnbox(Boolean.FALSE)));
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView24, LineManagers.horizontal());
            BindingRecyclerViewAdapters.setLayoutManager(this.voiceRecycler, LayoutManagers.linear());
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.voiceRecycler, LineManagers.horizontal());
        }
        // No item-id provider and no view-holder factory are passed; the adapter may be null, in
        // which case the binding helper supplies its own.
        if ((dirtyFlags & 0x34200000L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.mboundView24, viewModelItemPraiseBinding, viewModelObservablePraiseList, adapterPraise, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // Shares its guard with the isLike computation, so likeIcon is never the 0 placeholder
        // used when that mask is clear.
        if (likeIconDirty != 0) {
            ViewAdapter.setImageSrc(this.mboundView28, likeIcon);
        }
        if ((dirtyFlags & 0x30000080L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x30000100L) != 0) {
            // Loads the cover URL into mboundView6 with a 0 placeholder argument; a null URL is
            // passed as null.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView6, viewModelCoverUrlGet, 0);
        }
        if ((dirtyFlags & 0x32000000L) != 0) {
            TextViewBindingAdapter.setText(this.name, viewModelNickNameGet);
        }
        if ((dirtyFlags & 0x30000010L) != 0) {
            this.voiceRecycler.setVisibility(viewModelVoiceVisibilityGet);
        }
        // Binds the voice list with the VoiceItemAdapter taken from the view model rather than
        // with a variable of this binding.
        if ((dirtyFlags & 0x30004000L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.voiceRecycler, viewModelItemVoiceBinding, viewModelObservableVoiceList, viewModelItemVoiceAdapter, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.productionsLevelVisibility
        flag 1 (0x2L): viewModel.goodCount
        flag 2 (0x4L): viewModel.instructorAvatar
        flag 3 (0x8L): viewModel.likeNormal
        flag 4 (0x10L): viewModel.voiceVisibility
        flag 5 (0x20L): viewModel.courseExtension
        flag 6 (0x40L): viewModel.editEvaluateVisibility
        flag 7 (0x80L): viewModel.title
        flag 8 (0x100L): viewModel.coverUrl
        flag 9 (0x200L): viewModel.contentShow
        flag 10 (0x400L): viewModel.instructorNickName
        flag 11 (0x800L): viewModel.creatTime
        flag 12 (0x1000L): viewModel.evaluateVisibility
        flag 13 (0x2000L): viewModel.isLike
        flag 14 (0x4000L): viewModel.observableVoiceList
        flag 15 (0x8000L): viewModel.bean
        flag 16 (0x10000L): viewModel.viewTaWorksLinkVisibility
        flag 17 (0x20000L): viewModel.productionsLevelText
        flag 18 (0x40000L): viewModel.liked
        flag 19 (0x80000L): viewModel.instructorBlockVisibility
        flag 20 (0x100000L): viewModel.content
        flag 21 (0x200000L): viewModel.observablePraiseList
        flag 22 (0x400000L): viewModel.courseExtensionShow
        flag 23 (0x800000L): viewModel.evaluateContentVisibility
        flag 24 (0x1000000L): viewModel.avatar
        flag 25 (0x2000000L): viewModel.nickName
        flag 26 (0x4000000L): adapterPraise
        flag 28 (0x10000000L): viewModel
        flag 29 (0x20000000L): invalidateAll
        flag 30 (0x40000000L): likeNormal
        flag 31 (0x80000000L): liked
    flag mapping end*/
}
