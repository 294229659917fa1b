/*
 * Declares the typed view fields and the nullable BaseViewModel variable for the
 * target_fragment_target_task layout, plus static factories that create a binding. The inflate
 * overloads without a component forward DataBindingUtil's default component, and the
 * component-taking overloads pass this layout's id to inflateInternal. bind does the same for a
 * view that already exists. The concrete subclass fills the six final fields through the protected
 * constructor and decides what setViewModel does.
 */
package cn.garnetro.module.target.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.widget.tab.SlidingTabLayout;
import cn.garnetro.module.target.R;

public abstract class TargetFragmentTargetTaskBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView ivAddNew;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected BaseViewModel viewModel;

  /**
   * _localFieldCount is how many observable fields the subclass tracks. Each view argument is
   * stored unchanged and is expected to come from the subclass's mapped view array.
   */
  protected TargetFragmentTargetTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLine, ImageView ivAddNew, ImageView ivBack, RelativeLayout rlTitlebar,
      SlidingTabLayout slidingTabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.ivAddNew = ivAddNew;
    this.ivBack = ivBack;
    this.rlTitlebar = rlTitlebar;
    this.slidingTabLayout = slidingTabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static TargetFragmentTargetTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers without a custom DataBindingComponent still get a
    // binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TargetFragmentTargetTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TargetFragmentTargetTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.target_fragment_target_task, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TargetFragmentTargetTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root view is not attached to
    // anything; the caller must add it to a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.target_fragment_target_task, null, false, component);
  }

  public static TargetFragmentTargetTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TargetFragmentTargetTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding produced for this view is of another type.
    return (TargetFragmentTargetTaskBinding)ViewDataBinding.bind(component, view, R.layout.target_fragment_target_task);
  }
}
