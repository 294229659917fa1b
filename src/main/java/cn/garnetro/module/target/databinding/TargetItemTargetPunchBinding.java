/*
 * Gives typed access to the punch item layout. Three child views are fixed at construction. The
 * bound TargetPunchEntity sits in a field that only a subclass's setPunchEntity writes and
 * getPunchEntity reads. Every static inflate and bind factory ends in ViewDataBinding with this
 * layout's resource id, using the default binding component unless one is passed.
 */
package cn.garnetro.module.target.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.module.target.R;
import cn.garnetro.module.target.model.pojo.TargetPunchEntity;

public abstract class TargetItemTargetPunchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvDays;

  @Bindable
  protected TargetPunchEntity mPunchEntity;

  /**
   * The view references arrive already looked up by the subclass, and _localFieldCount tells the
   * base class how many observable fields it must track.
   */
  protected TargetItemTargetPunchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon, LinearLayout llContent, TextView tvDays) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.llContent = llContent;
    this.tvDays = tvDays;
  }

  /**
   * Implementations store the entity and schedule a rebind, so the views change on the next
   * binding pass rather than at once.
   */
  public abstract void setPunchEntity(@Nullable TargetPunchEntity punchEntity);

  @Nullable
  public TargetPunchEntity getPunchEntity() {
    return mPunchEntity;
  }

  @NonNull
  public static TargetItemTargetPunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TargetItemTargetPunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters, and the caller must add
    // the returned binding's root view itself.
    return ViewDataBinding.<TargetItemTargetPunchBinding>inflateInternal(inflater, R.layout.target_item_target_punch, root, attachToRoot, component);
  }

  @NonNull
  public static TargetItemTargetPunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TargetItemTargetPunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is never attached and its XML layout parameters are
    // not resolved against any parent.
    return ViewDataBinding.<TargetItemTargetPunchBinding>inflateInternal(inflater, R.layout.target_item_target_punch, null, false, component);
  }

  public static TargetItemTargetPunchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TargetItemTargetPunchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast presumes the view is the root of this same layout.
    return (TargetItemTargetPunchBinding)bind(component, view, R.layout.target_item_target_punch);
  }
}
