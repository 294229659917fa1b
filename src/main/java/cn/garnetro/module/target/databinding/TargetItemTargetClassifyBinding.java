/*
 * Declares the typed holder for the target classify layout, exposing one RecyclerView and keeping
 * a bindable TargetPunchListEntity. Instances come from inflating target_item_target_classify or
 * from binding an existing root. Overloads without a binding component pass the default one to the
 * overloads that take it, ending in inflateInternal or bind on ViewDataBinding. The subclass does
 * the view updates.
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

import cn.garnetro.module.target.R;
import cn.garnetro.module.target.model.pojo.TargetPunchListEntity;

public abstract class TargetItemTargetClassifyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView classifyRecycler;

  @Bindable
  protected TargetPunchListEntity punchListEntity;

  /**
   * Receives the RecyclerView already located by the subclass, which passes a local field count of
   * 0.
   */
  protected TargetItemTargetClassifyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView classifyRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classifyRecycler = classifyRecycler;
  }

  /**
   * Uses the same entity type as the punch list layout, so one TargetPunchListEntity can drive
   * either row.
   */
  public abstract void setPunchListEntity(
      @Nullable TargetPunchListEntity punchListEntity);

  @Nullable
  public TargetPunchListEntity getPunchListEntity() {
    return punchListEntity;
  }

  @NonNull
  public static TargetItemTargetClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TargetItemTargetClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast fails with ClassCastException if the layout resource yields a binding of another
    // type.
    return (TargetItemTargetClassifyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.target_item_target_classify, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TargetItemTargetClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TargetItemTargetClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Returns a root with no parent, which the caller adds to a container.
    return (TargetItemTargetClassifyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.target_item_target_classify, null, false, bindingComponent);
  }

  public static TargetItemTargetClassifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TargetItemTargetClassifyBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The given view should be the root of target_item_target_classify.
    return (TargetItemTargetClassifyBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.target_item_target_classify);
  }
}
