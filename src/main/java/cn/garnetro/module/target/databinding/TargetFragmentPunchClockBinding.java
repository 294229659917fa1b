/*
 * Declares the typed binding for target_fragment_punch_clock, exposing the calendar, list and date
 * views and one TargetPunchClockViewModel variable whose setter the concrete subclass implements.
 * Every inflate and bind overload ends in ViewDataBinding with this fixed layout id, and those
 * without a component use DataBindingUtil's default.
 */
package cn.garnetro.module.target.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garnetro.module.target.viewmodel.TargetPunchClockViewModel;

import com.necer.calendar.Miui10Calendar;

public abstract class TargetFragmentPunchClockBinding extends ViewDataBinding {
  @NonNull
  public final Miui10Calendar calendar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvDate;

  @Bindable
  protected TargetPunchClockViewModel viewModel;

  /**
   * The views arrive already located and cast by the subclass, which passes a _localFieldCount of
   * 0 because nothing in this layout is observed.
   */
  protected TargetFragmentPunchClockBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Miui10Calendar calendar, RecyclerView recyclerView,
      AppCompatTextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendar = calendar;
    this.recyclerView = recyclerView;
    this.tvDate = tvDate;
  }

  /**
   * The subclass stores the model and schedules a rebind of the click handlers and list adapter;
   * null binds them all as null.
   */
  public abstract void setViewModel(@Nullable TargetPunchClockViewModel viewModel);

  @Nullable
  public TargetPunchClockViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static TargetFragmentPunchClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TargetFragmentPunchClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TargetFragmentPunchClockBinding)ViewDataBinding.inflateInternal(inflater, cn.garnetro.module.target.R.layout.target_fragment_punch_clock, root, attachToRoot, component);
  }

  @NonNull
  public static TargetFragmentPunchClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TargetFragmentPunchClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root gets no layout params from a container.
    return (TargetFragmentPunchClockBinding)ViewDataBinding.inflateInternal(inflater, cn.garnetro.module.target.R.layout.target_fragment_punch_clock, null, false, component);
  }

  public static TargetFragmentPunchClockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TargetFragmentPunchClockBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view tree inflated from this layout.
    return (TargetFragmentPunchClockBinding)bind(component, view, cn.garnetro.module.target.R.layout.target_fragment_punch_clock);
  }
}
