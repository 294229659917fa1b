/*
 * Abstract binding for target_item_classify_inner that holds one AppCompatImageView and a nullable
 * TargetClassifyEntity variable. The static inflate overloads without a component forward
 * DataBindingUtil's default component, and those with a component call inflateInternal with this
 * layout's id. bind wraps an existing view the same way and casts the result. A subclass must
 * implement setEntity; getEntity returns the last value stored, null until then.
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

import cn.garnetro.module.target.R;
import cn.garnetro.module.target.model.pojo.TargetClassifyEntity;

public abstract class TargetItemClassifyInnerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  @Bindable
  protected TargetClassifyEntity entity;

  /**
   * ivIcon is stored exactly as the caller passes it; the final field cannot be reassigned later.
   */
  protected TargetItemClassifyInnerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
  }

  public abstract void setEntity(@Nullable TargetClassifyEntity entity);

  @Nullable
  public TargetClassifyEntity getEntity() {
    return entity;
  }

  @NonNull
  public static TargetItemClassifyInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TargetItemClassifyInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TargetItemClassifyInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass straight through to the inflation; the returned binding's root is
    // the inflated view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.target_item_classify_inner, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TargetItemClassifyInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the returned root is unattached and the caller must add it
    // to a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.target_item_classify_inner, null, false, component);
  }

  public static TargetItemClassifyInnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TargetItemClassifyInnerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the view is bound to a binding of another type.
    return (TargetItemClassifyInnerBinding)ViewDataBinding.bind(component, view, R.layout.target_item_classify_inner);
  }
}
