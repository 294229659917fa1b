/*
 * Abstract binding for target_item_add_situation that exposes four views and a nullable
 * TargetSituationEntity variable. The static inflate and bind overloads without a component
 * forward DataBindingUtil's default component. The others pass the layout id to inflateInternal or
 * ViewDataBinding.bind and cast the result. A subclass supplies the views from its mapped array
 * and implements setEntity.
 */
package cn.garnetro.module.target.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.garnetro.module.target.R;
import cn.garnetro.module.target.model.pojo.TargetSituationEntity;

public abstract class TargetItemAddSituationBinding extends ViewDataBinding {
  /**
   * In the concrete binding this field receives the ll_situation view, not the layout's root; the
   * root is a SwipeMenuLayout held privately there.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvCount;

  /**
   * Found by id only; this binding never writes a value to it.
   */
  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Null until setEntity is called; getEntity returns whatever was last stored.
   */
  @Bindable
  protected TargetSituationEntity entity;

  protected TargetItemAddSituationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout, AppCompatTextView tvCount,
      AppCompatTextView tvDelete, AppCompatTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tvCount = tvCount;
    this.tvDelete = tvDelete;
    this.tvName = tvName;
  }

  public abstract void setEntity(@Nullable TargetSituationEntity entity);

  @Nullable
  public TargetSituationEntity getEntity() {
    return entity;
  }

  @NonNull
  public static TargetItemAddSituationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TargetItemAddSituationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TargetItemAddSituationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.target_item_add_situation, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TargetItemAddSituationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false for attach, the returned root is unattached and the caller must
    // add it to a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.target_item_add_situation, null, false, component);
  }

  public static TargetItemAddSituationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TargetItemAddSituationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the view is bound to a binding of another type.
    return (TargetItemAddSituationBinding)ViewDataBinding.bind(component, view, R.layout.target_item_add_situation);
  }
}
