/*
 * Declares the typed holder for the mood header layout. It exposes the layout's add button and
 * time axis view as final fields and keeps one bindable MoodViewModel. An instance comes from
 * inflating target_item_mood_header through the static inflate overloads, or from wrapping an
 * already inflated root through bind. Each overload without a binding component passes
 * DataBindingUtil.getDefaultComponent() to the overload that takes one, so every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind.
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
import android.widget.Button;

import cn.garnetro.module.target.R;
import cn.garnetro.module.target.view.widget.TimeAxisView;
import cn.garnetro.module.target.viewmodel.MoodViewModel;

public abstract class TargetItemMoodHeaderBinding extends ViewDataBinding {
  @NonNull
  public final Button addMoodButton;

  @NonNull
  public final TimeAxisView timeAxisView;

  @Bindable
  protected MoodViewModel moodViewModel;

  /**
   * The widgets arrive already located by the subclass constructor, and _localFieldCount tells the
   * base class how many observable fields it must watch.
   */
  protected TargetItemMoodHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addMoodButton, TimeAxisView timeAxisView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addMoodButton = addMoodButton;
    this.timeAxisView = timeAxisView;
  }

  /**
   * The subclass decides whether storing a new view model also schedules a rebind.
   */
  public abstract void setMoodViewModel(@Nullable MoodViewModel moodViewModel);

  @Nullable
  public MoodViewModel getMoodViewModel() {
    return moodViewModel;
  }

  @NonNull
  public static TargetItemMoodHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TargetItemMoodHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast succeeds only when the binding built for this layout resource is of this type;
    // otherwise it throws ClassCastException.
    return (TargetItemMoodHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.target_item_mood_header, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TargetItemMoodHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TargetItemMoodHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns a detached root, which the caller must add to
    // a container itself.
    return (TargetItemMoodHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.target_item_mood_header, null, false, bindingComponent);
  }

  public static TargetItemMoodHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TargetItemMoodHeaderBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view that is already inflated instead of creating one; the view is expected to be
    // the root of target_item_mood_header.
    return (TargetItemMoodHeaderBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.target_item_mood_header);
  }
}
