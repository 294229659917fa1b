/*
 * Typed view holder for the main activity layout: a FrameLayout content area and the binding of an
 * included bottom layout. All the static inflate and bind overloads resolve to the same layout
 * resource. The short forms fill in DataBindingUtil's default component, and
 * TargetActivityMainBindingImpl supplies the view mapping.
 */
package cn.garnetro.module.target.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class TargetActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TargetActivityBottomMainBinding bottomBinding;

  protected TargetActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentLayout, TargetActivityBottomMainBinding bottomBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.bottomBinding = bottomBinding;
    // Marks the bottom binding as contained by this one; the field must be assigned first.
    setContainedBinding(this.bottomBinding);
  }

  @NonNull
  public static TargetActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Short form that uses the default component set on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TargetActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TargetActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Casts the result of inflateInternal, which picks the implementation for this layout id.
    return (TargetActivityMainBinding)inflateInternal(inflater, cn.garnetro.module.target.R.layout.target_activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static TargetActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TargetActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must attach the returned root.
    return (TargetActivityMainBinding)inflateInternal(inflater, cn.garnetro.module.target.R.layout.target_activity_main, null, false, component);
  }

  @Deprecated
  public static TargetActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view of this layout that is already inflated, instead of inflating a new one.
    return (TargetActivityMainBinding)bind(component, view, cn.garnetro.module.target.R.layout.target_activity_main);
  }
}
