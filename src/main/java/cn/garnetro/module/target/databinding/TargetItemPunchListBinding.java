/*
 * Declares the typed holder for the punch list layout, exposing its arrow image and the punch
 * RecyclerView and keeping one bindable TargetPunchListEntity. Instances come from inflating
 * target_item_punch_list through the inflate overloads or from wrapping an existing root through
 * bind. The overloads without a binding component pass the default component to the ones that take
 * one. The concrete subclass turns entity changes into view updates.
 */
package cn.garnetro.module.target.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garnetro.module.target.R;
import cn.garnetro.module.target.model.pojo.TargetPunchListEntity;

public abstract class TargetItemPunchListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final RecyclerView punchRecycler;

  @Bindable
  protected TargetPunchListEntity punchListEntity;

  /**
   * The widget references are located by the subclass from its bindings array before this
   * constructor runs.
   */
  protected TargetItemPunchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView arrowImage, RecyclerView punchRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowImage = arrowImage;
    this.punchRecycler = punchRecycler;
  }

  /**
   * The concrete setter marks the entity dirty and requests a rebind, so the title view updates on
   * the next frame.
   */
  public abstract void setPunchListEntity(
      @Nullable TargetPunchListEntity punchListEntity);

  @Nullable
  public TargetPunchListEntity getPunchListEntity() {
    return punchListEntity;
  }

  @NonNull
  public static TargetItemPunchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TargetItemPunchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only if the binding created for target_item_punch_list is of this type.
    return (TargetItemPunchListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.target_item_punch_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TargetItemPunchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TargetItemPunchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent and without attaching, leaving the caller to place the returned
    // root.
    return (TargetItemPunchListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.target_item_punch_list, null, false, bindingComponent);
  }

  public static TargetItemPunchListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TargetItemPunchListBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Expects a view already inflated from target_item_punch_list, typically a recycled row root.
    return (TargetItemPunchListBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.target_item_punch_list);
  }
}
