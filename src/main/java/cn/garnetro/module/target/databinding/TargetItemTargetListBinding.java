/*
 * Declares the typed holder for the target list row: a swipe menu root with name, clock-days and
 * day-summary text, an icon, and edit and delete actions. It keeps two bindable variables, a
 * TargetPunchEntity and a TargetTaskViewModel. Instances come from inflating
 * target_item_target_list or from binding an existing root, with overloads lacking a binding
 * component falling through to those using the default one.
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
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.widget.mdui.SwipeMenuLayout;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.model.pojo.TargetPunchEntity;
import cn.garnetro.module.target.viewmodel.TargetTaskViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The public view fields let row code attach listeners and set icons directly, outside the
 * expression bindings.
 */
public abstract class TargetItemTargetListBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView iconImage;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final LinearLayout swipeLeftLayout;

  @NonNull
  public final SwipeMenuLayout swipeMenu;

  @NonNull
  public final TextView clockDaysText;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView iconText;

  @NonNull
  public final TextView nameText;

  /**
   * Drives the row's name, clock-days text and day summary through the subclass.
   */
  @Bindable
  protected TargetPunchEntity punchEntity;

  /**
   * Set through the generic BR.viewModel id in setVariable of the subclass.
   */
  @Bindable
  protected TargetTaskViewModel taskViewModel;

  /**
   * All ten views are located by the subclass; this constructor only stores them.
   */
  protected TargetItemTargetListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView iconImage, LinearLayout dataLayout, LinearLayout imageLayout,
      LinearLayout swipeLeftLayout, SwipeMenuLayout swipeMenu, TextView clockDaysText,
      TextView deleteText, TextView editText, TextView iconText, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.dataLayout = dataLayout;
    this.imageLayout = imageLayout;
    this.swipeLeftLayout = swipeLeftLayout;
    this.swipeMenu = swipeMenu;
    this.clockDaysText = clockDaysText;
    this.deleteText = deleteText;
    this.editText = editText;
    this.iconText = iconText;
    this.nameText = nameText;
  }

  /**
   * The concrete setter marks the entity dirty and schedules a rebind.
   */
  public abstract void setPunchEntity(@Nullable TargetPunchEntity punchEntity);

  /**
   * The concrete setter only stores the view model and schedules no rebind.
   */
  public abstract void setTaskViewModel(@Nullable TargetTaskViewModel taskViewModel);

  @Nullable
  public TargetPunchEntity getPunchEntity() {
    return punchEntity;
  }

  @Nullable
  public TargetTaskViewModel getTaskViewModel() {
    return taskViewModel;
  }

  @NonNull
  public static TargetItemTargetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TargetItemTargetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only when the binding for target_item_target_list is of this type.
    return (TargetItemTargetListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.target_item_target_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TargetItemTargetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TargetItemTargetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The root is returned without a parent, so the caller must attach it.
    return (TargetItemTargetListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.target_item_target_list, null, false, bindingComponent);
  }

  public static TargetItemTargetListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TargetItemTargetListBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Expects the swipe menu root of an already inflated target_item_target_list.
    return (TargetItemTargetListBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.target_item_target_list);
  }
}
