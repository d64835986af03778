/*
 * Gives typed access to the picture book search result layout: static factories either inflate
 * R.layout.lay_search_picturebook_item or wrap a view that already shows it. Each factory returns
 * this abstract type, and the concrete subclass behind it updates the views. The view model lives
 * in mViewModel. Only setViewModel, which the subclass implements, changes it and schedules a
 * rebind; getViewModel just reads it back.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.imagination.search.picturebook.SearchPictureBookItemViewModel;

/**
 * Binding for one picture book search result (R.layout.lay_search_picturebook_item) and its
 * SearchPictureBookItemViewModel.
 */
public abstract class LaySearchPicturebookItemBinding extends ViewDataBinding {
  /**
   * Bindable so that a change can be announced under BR.viewModel. It stays null until
   * setViewModel runs, and with a null model every bound text and image gets null.
   */
  @Bindable
  protected SearchPictureBookItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the picture book
   * subclass passes 1, for viewModel.bean.
   */
  protected LaySearchPicturebookItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable SearchPictureBookItemViewModel viewModel);

  @Nullable
  public SearchPictureBookItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static LaySearchPicturebookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here with the fixed layout id, so a caller can't inflate some
   * other layout into this type.
   */
  @NonNull
  @Deprecated
  public static LaySearchPicturebookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LaySearchPicturebookItemBinding>inflateInternal(inflater, R.layout.lay_search_picturebook_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static LaySearchPicturebookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LaySearchPicturebookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LaySearchPicturebookItemBinding>inflateInternal(inflater, R.layout.lay_search_picturebook_item, null, false, component);
  }

  /**
   * The view must come from this layout, because the lookup goes by
   * R.layout.lay_search_picturebook_item.
   */
  @NonNull
  public static LaySearchPicturebookItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base lookup returns a general binding, and it is cast to this type here.
   */
  @NonNull
  @Deprecated
  public static LaySearchPicturebookItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LaySearchPicturebookItemBinding)bind(component, view, R.layout.lay_search_picturebook_item);
  }
}
