/*
 * Declares the typed binding for target_fragment_target_list, holding a back image, a content
 * container, a RecyclerView and a SmartRefreshLayout, plus a TargetTaskViewModel variable whose
 * setter is left to a concrete subclass. The inflate and bind overloads pass the fixed layout id
 * to ViewDataBinding and cast the result, using DataBindingUtil's default component when none is
 * given.
 */
package cn.garnetro.module.target.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.garnetro.module.target.viewmodel.TargetTaskViewModel;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class TargetFragmentTargetListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  protected TargetTaskViewModel viewModel;

  /**
   * The views are supplied already located, and each goes into a final field, so the references
   * stay fixed for the life of the binding.
   */
  protected TargetFragmentTargetListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, LinearLayout llContent, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Abstract here, so what a call does to the views depends on the concrete subclass; the getter
   * returns only the last value stored in the field.
   */
  public abstract void setViewModel(@Nullable TargetTaskViewModel viewModel);

  @Nullable
  public TargetTaskViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static TargetFragmentTargetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TargetFragmentTargetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns its binding, which the cast expects
    // to be this type.
    return (TargetFragmentTargetListBinding)ViewDataBinding.inflateInternal(inflater, cn.garnetro.module.target.R.layout.target_fragment_target_list, root, attachToRoot, component);
  }

  @NonNull
  public static TargetFragmentTargetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TargetFragmentTargetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root gets no layout params from a container.
    return (TargetFragmentTargetListBinding)ViewDataBinding.inflateInternal(inflater, cn.garnetro.module.target.R.layout.target_fragment_target_list, null, false, component);
  }

  public static TargetFragmentTargetListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TargetFragmentTargetListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a tree inflated from this layout for the cast to hold.
    return (TargetFragmentTargetListBinding)bind(component, view, cn.garnetro.module.target.R.layout.target_fragment_target_list);
  }
}
