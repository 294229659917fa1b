/*
 * Gives typed access to the location choice item. The check ImageView and the llRoot LinearLayout
 * are fixed at construction. The bound location String sits in a field that a subclass's
 * setLocation writes and getLocation reads. The static factories inflate this layout or bind an
 * existing view through ViewDataBinding, using the default binding component unless one is
 * supplied.
 */
package cn.garnetro.module.target.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.garnetro.module.target.R;

public abstract class TargetLayoutItemSelectLocationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout llRoot;

  /**
   * Holds a plain String with nothing to observe, so a new value reaches the views only through
   * setLocation.
   */
  @Bindable
  protected String mLocation;

  /**
   * _localFieldCount gives the number of observable fields, and both views come already resolved
   * from the inflated tree.
   */
  protected TargetLayoutItemSelectLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCheck, LinearLayout llRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.llRoot = llRoot;
  }

  public abstract void setLocation(@Nullable String location);

  @Nullable
  public String getLocation() {
    return mLocation;
  }

  @NonNull
  public static TargetLayoutItemSelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TargetLayoutItemSelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload, like the one taking only a component, is deprecated; the undeprecated ones
    // pass the default component.
    return ViewDataBinding.<TargetLayoutItemSelectLocationBinding>inflateInternal(inflater, R.layout.target_layout_item_select_location, root, attachToRoot, component);
  }

  @NonNull
  public static TargetLayoutItemSelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TargetLayoutItemSelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root's XML layout parameters are not applied to any
    // parent.
    return ViewDataBinding.<TargetLayoutItemSelectLocationBinding>inflateInternal(inflater, R.layout.target_layout_item_select_location, null, false, component);
  }

  public static TargetLayoutItemSelectLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TargetLayoutItemSelectLocationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the view to be the root of this same layout.
    return (TargetLayoutItemSelectLocationBinding)bind(component, view, R.layout.target_layout_item_select_location);
  }
}
