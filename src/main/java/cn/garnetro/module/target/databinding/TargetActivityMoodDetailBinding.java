/*
 * Typed view holder for the mood detail layout: a text input, a RecyclerView, a location TextView
 * and the binding of an included title bar. It also holds two bindable variables, a
 * MoodDetailViewModel and a MoodEntity. Subclasses receive the views already mapped in the
 * constructor and implement both setters; the getters return whatever was last stored. All the
 * static inflate and bind overloads target the same layout resource, and the short forms use
 * DataBindingUtil's default component.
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
import android.widget.EditText;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;
import cn.garnetro.module.target.model.pojo.MoodEntity;
import cn.garnetro.module.target.viewmodel.MoodDetailViewModel;

public abstract class TargetActivityMoodDetailBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BaseLayoutAppTitlebarBinding titlebarBinding;

  @NonNull
  public final TextView locationView;

  @Bindable
  protected MoodDetailViewModel viewModel;

  /**
   * Written only through setEntity and may be null.
   */
  @Bindable
  protected MoodEntity entity;

  protected TargetActivityMoodDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etContent, RecyclerView recyclerView,
      BaseLayoutAppTitlebarBinding titlebarBinding, TextView locationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.recyclerView = recyclerView;
    this.titlebarBinding = titlebarBinding;
    // Ties the included title bar to this binding as its parent; this must come after the field is
    // assigned.
    setContainedBinding(this.titlebarBinding);
    this.locationView = locationView;
  }

  @NonNull
  public static TargetActivityMoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Short form that uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TargetActivityMoodDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public MoodEntity getEntity() {
    return entity;
  }

  @Nullable
  public MoodDetailViewModel getViewModel() {
    return viewModel;
  }

  @Deprecated
  @NonNull
  public static TargetActivityMoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Casts the result of inflateInternal for this layout id.
    return (TargetActivityMoodDetailBinding)inflateInternal(inflater, cn.garnetro.module.target.R.layout.target_activity_mood_detail, root, attachToRoot, component);
  }

  @NonNull
  public static TargetActivityMoodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TargetActivityMoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the caller attaches the returned root itself.
    return (TargetActivityMoodDetailBinding)inflateInternal(inflater, cn.garnetro.module.target.R.layout.target_activity_mood_detail, null, false, component);
  }

  @Deprecated
  public static TargetActivityMoodDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view of this layout that is already inflated, instead of inflating a new one.
    return (TargetActivityMoodDetailBinding)bind(component, view, cn.garnetro.module.target.R.layout.target_activity_mood_detail);
  }

  /**
   * Each implementation decides whether setting the entity triggers a rebind.
   */
  public abstract void setEntity(@Nullable MoodEntity entity);

  public abstract void setViewModel(@Nullable MoodDetailViewModel viewModel);
}
