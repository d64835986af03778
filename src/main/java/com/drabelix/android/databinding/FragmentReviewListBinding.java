/*
 * Abstract binding for one review list page. It holds the list and its pull-to-refresh container
 * along with the ReviewListViewModel that the generated subclass reads. Every inflate and bind
 * factory resolves to R.layout.fragment_review_list, and the forms without a component pass
 * DataBindingUtil's default one. The subclass implements setViewModel and passes 1 as the local
 * field count because it watches the view model's observable list.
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
import androidx.recyclerview.widget.RecyclerView;

import com.drabelix.android.R;
import com.drabelix.android.ui.main.my.review.reviewlist.ReviewListViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binding for R.layout.fragment_review_list, one page of works to review: the refresh layout,
 * the list and the ReviewListViewModel.
 */
public abstract class FragmentReviewListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TwinklingRefreshLayout twinklingRefreshLayout;

  @Bindable
  protected ReviewListViewModel mViewModel;

  /**
   * The subclass passes views taken from its bindings array: recyclerView from slot 2 and
   * twinklingRefreshLayout from slot 1.
   */
  protected FragmentReviewListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TwinklingRefreshLayout twinklingRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.twinklingRefreshLayout = twinklingRefreshLayout;
  }

  public abstract void setViewModel(@Nullable ReviewListViewModel viewModel);

  @Nullable
  public ReviewListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentReviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the root comes back unattached and root only supplies layout
    // params.
    return ViewDataBinding.<FragmentReviewListBinding>inflateInternal(inflater, R.layout.fragment_review_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReviewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root has no parent layout params until it is added to a
    // container.
    return ViewDataBinding.<FragmentReviewListBinding>inflateInternal(inflater, R.layout.fragment_review_list, null, false, component);
  }

  @NonNull
  public static FragmentReviewListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReviewListBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_review_list layout for the cast to succeed.
    return (FragmentReviewListBinding)bind(component, view, R.layout.fragment_review_list);
  }
}
