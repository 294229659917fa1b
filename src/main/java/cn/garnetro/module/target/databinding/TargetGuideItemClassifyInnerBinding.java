/*
 * Abstract binding for target_guide_item_classify_inner that exposes one LinearLayout field and a
 * nullable TargetClassifyEntity variable, with static factories. The inflate and bind overloads
 * without a component forward DataBindingUtil's default component. The overloads that take a
 * component pass the layout id to inflateInternal or ViewDataBinding.bind. The subclass implements
 * setEntity, and getEntity reads back what it stored.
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
import android.widget.LinearLayout;

import cn.garnetro.module.target.R;
import cn.garnetro.module.target.model.pojo.TargetClassifyEntity;

public abstract class TargetGuideItemClassifyInnerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @Bindable
  protected TargetClassifyEntity entity;

  protected TargetGuideItemClassifyInnerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setEntity(@Nullable TargetClassifyEntity entity);

  @Nullable
  public TargetClassifyEntity getEntity() {
    return entity;
  }

  @NonNull
  public static TargetGuideItemClassifyInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TargetGuideItemClassifyInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TargetGuideItemClassifyInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed on unchanged to the layout inflation; the returned
    // binding's root is the inflated view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.target_guide_item_classify_inner, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TargetGuideItemClassifyInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.target_guide_item_classify_inner, null, false, component);
  }

  public static TargetGuideItemClassifyInnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TargetGuideItemClassifyInnerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast throws ClassCastException if the view is bound to a binding of another type.
    return (TargetGuideItemClassifyInnerBinding)ViewDataBinding.bind(component, view, R.layout.target_guide_item_classify_inner);
  }
}
