/*
 * Typed view holder for the mood list layout. It exposes nine mapped views: an ImageView, a
 * CircleImageView, two LinearLayouts, a RecyclerView and four TextViews, plus a bindable
 * MoodViewModel. None of these fields is an included binding, so the constructor only stores the
 * views and makes no setContainedBinding call. All the static inflate and bind overloads resolve
 * to the same layout resource; the short forms use DataBindingUtil's default component. Concrete
 * subclasses implement setViewModel.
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

import cn.garnetro.module.target.viewmodel.MoodViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class TargetActivityMoodListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView moodList;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView likeText;

  /**
   * Read through getViewModel and written only by a subclass's setViewModel, so it may be null.
   */
  @Bindable
  protected MoodViewModel viewModel;

  protected TargetActivityMoodListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, CircleImageView avatarView,
      LinearLayout headerLayout, LinearLayout contentLayout, RecyclerView moodList,
      TextView nameText, TextView timeText, TextView contentText, TextView likeText) {
    // The views arrive already mapped by the concrete subclass, and each field is assigned exactly
    // once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.avatarView = avatarView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.moodList = moodList;
    this.nameText = nameText;
    this.timeText = timeText;
    this.contentText = contentText;
    this.likeText = likeText;
  }

  @NonNull
  public static TargetActivityMoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Short form that uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TargetActivityMoodListBinding bind(@NonNull View view) {
    // Binds a view of this layout that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public MoodViewModel getViewModel() {
    return viewModel;
  }

  @Deprecated
  @NonNull
  public static TargetActivityMoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Casts the result of inflateInternal for this layout id.
    return (TargetActivityMoodListBinding)inflateInternal(inflater, cn.garnetro.module.target.R.layout.target_activity_mood_list, root, attachToRoot, component);
  }

  @NonNull
  public static TargetActivityMoodListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TargetActivityMoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the caller attaches the returned root itself.
    return (TargetActivityMoodListBinding)inflateInternal(inflater, cn.garnetro.module.target.R.layout.target_activity_mood_list, null, false, component);
  }

  @Deprecated
  public static TargetActivityMoodListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view of this layout that is already inflated, instead of inflating a new one.
    return (TargetActivityMoodListBinding)bind(component, view, cn.garnetro.module.target.R.layout.target_activity_mood_list);
  }

  /**
   * Implementations store the view model and decide what rebinds it triggers.
   */
  public abstract void setViewModel(@Nullable MoodViewModel viewModel);
}
