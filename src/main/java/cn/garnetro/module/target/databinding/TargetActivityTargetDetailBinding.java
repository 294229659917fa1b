/*
 * Declares the typed binding for the target_activity_target_detail layout: the static inflate and
 * bind factories pass that fixed layout id to ViewDataBinding and cast the result, and the
 * concrete subclass supplies setEntity, setViewModel and the binding pass. The constructor
 * receives each view already located by the subclass and stores it in a final field. Overloads
 * without a component pass DataBindingUtil's default component, so both kinds of call end in the
 * same ViewDataBinding method.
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

import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;
import cn.garnetro.library.mvvmbase.widget.IndicateProgressView;
import cn.garnetro.module.target.model.pojo.TargetDetailEntity;
import cn.garnetro.module.target.viewmodel.TargetDetailViewModel;

import com.necer.calendar.Miui10Calendar;

/**
 * Binding for the target_activity_target_detail layout. Each public view field is fixed at
 * construction and never reassigned. The entity and viewModel fields are the two layout variables;
 * the texts come from entity, and the click commands come from viewModel.
 */
public abstract class TargetActivityTargetDetailBinding extends ViewDataBinding {
  @NonNull
  public final Miui10Calendar calendar;

  @NonNull
  public final IndicateProgressView indicateProgress;

  @NonNull
  public final LinearLayout llJindu;

  /**
   * A nested binding for the included title bar layout, not a plain view; the subclass runs its
   * pending bindings inside its own pass.
   */
  @NonNull
  public final BaseLayoutAppTitlebarBinding titleBar;

  @NonNull
  public final TextView tvAlreadyDays;

  @NonNull
  public final TextView tvClockType;

  @NonNull
  public final TextView tvRemainDays;

  @NonNull
  public final TextView tvTargetName;

  @NonNull
  public final TextView tvDistanceDays;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvActionRight;

  @NonNull
  public final TextView tvTotalRemain;

  @NonNull
  public final TextView tvActionLeft;

  @NonNull
  public final TextView tvNotifyTime;

  @NonNull
  public final TextView tvTotalDays;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvRemindMode;

  /**
   * Written only through setEntity; the getter returns whatever was last set, or null before any
   * call.
   */
  @Bindable
  protected TargetDetailEntity entity;

  @Bindable
  protected TargetDetailViewModel viewModel;

  /**
   * The subclass passes a _localFieldCount of 1, the one observable slot it uses for titleBar;
   * every view argument arrives already cast from the mapped view array.
   */
  protected TargetActivityTargetDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Miui10Calendar calendar, IndicateProgressView indicateProgress,
      LinearLayout llJindu, BaseLayoutAppTitlebarBinding titleBar, TextView tvAlreadyDays,
      TextView tvClockType, TextView tvRemainDays, TextView tvTargetName, TextView tvDistanceDays,
      TextView tvEndDate, TextView tvProgress, TextView tvActionRight, TextView tvTotalRemain,
      TextView tvActionLeft, TextView tvNotifyTime, TextView tvTotalDays, TextView tvStartDate,
      TextView tvWeek, TextView tvRemindMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendar = calendar;
    this.indicateProgress = indicateProgress;
    this.llJindu = llJindu;
    this.titleBar = titleBar;
    // Runs after the assignment so the call receives the stored title bar binding, which it
    // registers as contained in this one.
    setContainedBinding(this.titleBar);
    this.tvAlreadyDays = tvAlreadyDays;
    this.tvClockType = tvClockType;
    this.tvRemainDays = tvRemainDays;
    this.tvTargetName = tvTargetName;
    this.tvDistanceDays = tvDistanceDays;
    this.tvEndDate = tvEndDate;
    this.tvProgress = tvProgress;
    this.tvActionRight = tvActionRight;
    this.tvTotalRemain = tvTotalRemain;
    this.tvActionLeft = tvActionLeft;
    this.tvNotifyTime = tvNotifyTime;
    this.tvTotalDays = tvTotalDays;
    this.tvStartDate = tvStartDate;
    this.tvWeek = tvWeek;
    this.tvRemindMode = tvRemindMode;
  }

  /**
   * The subclass stores the entity, marks it dirty and schedules a rebind; null is accepted, and
   * the plain texts are then set to null on the next pass.
   */
  public abstract void setEntity(@Nullable TargetDetailEntity entity);

  @Nullable
  public TargetDetailEntity getEntity() {
    return entity;
  }

  /**
   * Same contract as setEntity, but it drives only the three click commands.
   */
  public abstract void setViewModel(@Nullable TargetDetailViewModel viewModel);

  @Nullable
  public TargetDetailViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Delegates with the default component; attachToRoot has the LayoutInflater meaning of adding
   * the inflated tree to root when true.
   */
  @NonNull
  public static TargetActivityTargetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TargetActivityTargetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns its binding, which the cast expects
    // to be this type.
    return (TargetActivityTargetDetailBinding)ViewDataBinding.inflateInternal(inflater, cn.garnetro.module.target.R.layout.target_activity_target_detail, root, attachToRoot, component);
  }

  @NonNull
  public static TargetActivityTargetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TargetActivityTargetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attach, so the root gets no layout
    // params from a container.
    return (TargetActivityTargetDetailBinding)ViewDataBinding.inflateInternal(inflater, cn.garnetro.module.target.R.layout.target_activity_target_detail, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout instead of inflating a new one.
   */
  public static TargetActivityTargetDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TargetActivityTargetDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses the base class's static bind with the fixed layout id, so the view must come from that
    // layout.
    return (TargetActivityTargetDetailBinding)bind(component, view, cn.garnetro.module.target.R.layout.target_activity_target_detail);
  }
}
