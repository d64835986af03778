/*
 * Declares the typed binding for the fragment_my_offline_addscreenshot layout. It holds the
 * AddScreenshotViewModel variable and offers static factories that either inflate that layout or
 * bind an existing view, returning an instance of this type. The overloads without a component
 * forward to the component overloads with DataBindingUtil's default component, so both routes end
 * in inflateInternal or bind with the same layout id.
 */
package com.drabelix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.my.offline.addscreenshot.AddScreenshotViewModel;

public abstract class FragmentMyOfflineAddscreenshotBinding extends ViewDataBinding {
  /**
   * Set only through the subclass's setViewModel; getViewModel returns it as stored, so it is null
   * until a view model is assigned.
   */
  @Bindable
  protected AddScreenshotViewModel mViewModel;

  protected FragmentMyOfflineAddscreenshotBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(AddScreenshotViewModel viewModel);

  public AddScreenshotViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false the inflated view is not added to root, and root is then used only for
   * layout parameters, as with LayoutInflater.
   */
  public static FragmentMyOfflineAddscreenshotBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyOfflineAddscreenshotBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentMyOfflineAddscreenshotBinding>inflateInternal(inflater, R.layout.fragment_my_offline_addscreenshot, root, attachToRoot, component);
  }

  public static FragmentMyOfflineAddscreenshotBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyOfflineAddscreenshotBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent and false, so the returned root view is detached and has no parent
    // layout parameters.
    return ViewDataBinding.<FragmentMyOfflineAddscreenshotBinding>inflateInternal(inflater, R.layout.fragment_my_offline_addscreenshot, null, false, component);
  }

  public static FragmentMyOfflineAddscreenshotBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyOfflineAddscreenshotBinding bind(View view, Object component) {
    // The cast holds only when view is the root of this layout, since bind resolves the binding
    // class from the given layout id.
    return (FragmentMyOfflineAddscreenshotBinding)bind(component, view, R.layout.fragment_my_offline_addscreenshot);
  }
}
