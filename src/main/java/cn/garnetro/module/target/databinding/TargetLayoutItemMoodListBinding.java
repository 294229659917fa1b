/*
 * Gives typed access to the mood list item layout. Six child views, including a RecyclerView and a
 * TimeAxisView, are fixed at construction. The bound MoodEntity sits in a field written only by a
 * subclass's setMoodEntity and read by getMoodEntity. All inflate and bind factories go through
 * ViewDataBinding with this layout's resource id, using the default binding component when none is
 * passed.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.module.target.R;
import cn.garnetro.module.target.model.pojo.MoodEntity;
import cn.garnetro.module.target.view.widget.TimeAxisView;

public abstract class TargetLayoutItemMoodListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TimeAxisView timeAxisView;

  /**
   * Stays null until a MoodEntity is set, and binding with null leaves the name and city texts
   * empty.
   */
  @Bindable
  protected MoodEntity mMoodEntity;

  /**
   * The six views arrive already looked up from the inflated tree, and _localFieldCount is the
   * number of observable fields the base class must watch.
   */
  protected TargetLayoutItemMoodListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSelect, LinearLayout llData, LinearLayout llRoot,
      RecyclerView recycler, TextView tvCity, TimeAxisView timeAxisView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.llData = llData;
    this.llRoot = llRoot;
    this.recycler = recycler;
    this.tvCity = tvCity;
    this.timeAxisView = timeAxisView;
  }

  /**
   * Implementations store the entity and request a rebind rather than writing to the views
   * directly.
   */
  public abstract void setMoodEntity(@Nullable MoodEntity moodEntity);

  @Nullable
  public MoodEntity getMoodEntity() {
    return mMoodEntity;
  }

  @NonNull
  public static TargetLayoutItemMoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TargetLayoutItemMoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when true the root is added to the given parent, and
    // when false the parent only supplies layout parameters.
    return ViewDataBinding.<TargetLayoutItemMoodListBinding>inflateInternal(inflater, R.layout.target_layout_item_mood_list, root, attachToRoot, component);
  }

  @NonNull
  public static TargetLayoutItemMoodListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TargetLayoutItemMoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflated root stays detached, and the caller adds the binding's root view
    // where needed.
    return ViewDataBinding.<TargetLayoutItemMoodListBinding>inflateInternal(inflater, R.layout.target_layout_item_mood_list, null, false, component);
  }

  public static TargetLayoutItemMoodListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TargetLayoutItemMoodListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to be the root of this same layout.
    return (TargetLayoutItemMoodListBinding)bind(component, view, R.layout.target_layout_item_mood_list);
  }
}
