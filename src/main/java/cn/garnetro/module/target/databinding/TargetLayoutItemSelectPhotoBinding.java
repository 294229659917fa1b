/*
 * Gives typed access to four child views of the photo item layout: two image views and two
 * LinearLayouts. It declares no bindable variable, getter or setter, so it carries no data, and
 * callers fill the views themselves. The views are reached after inflating the layout or binding
 * an existing view through the static factories. Those factories pass this layout's resource id to
 * ViewDataBinding with the default binding component unless given one.
 */
package cn.garnetro.module.target.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.garnetro.library.mvvmbase.widget.RoundImageView;
import cn.garnetro.module.target.R;

public abstract class TargetLayoutItemSelectPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llPhoto;

  @NonNull
  public final RoundImageView riPhoto;

  /**
   * Each view reference is set once here and never changes afterwards, and _localFieldCount is the
   * count of observable fields for the base class.
   */
  protected TargetLayoutItemSelectPhotoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPhoto, LinearLayout llContent, LinearLayout llPhoto,
      RoundImageView riPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
    this.llContent = llContent;
    this.llPhoto = llPhoto;
    this.riPhoto = riPhoto;
  }

  @NonNull
  public static TargetLayoutItemSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TargetLayoutItemSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The four-argument overload is deprecated; the three-argument one above passes the default
    // component.
    return ViewDataBinding.<TargetLayoutItemSelectPhotoBinding>inflateInternal(inflater, R.layout.target_layout_item_select_photo, root, attachToRoot, component);
  }

  @NonNull
  public static TargetLayoutItemSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TargetLayoutItemSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root is inflated detached, so the caller must attach the binding's
    // root view.
    return ViewDataBinding.<TargetLayoutItemSelectPhotoBinding>inflateInternal(inflater, R.layout.target_layout_item_select_photo, null, false, component);
  }

  public static TargetLayoutItemSelectPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TargetLayoutItemSelectPhotoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of this same layout.
    return (TargetLayoutItemSelectPhotoBinding)bind(component, view, R.layout.target_layout_item_select_photo);
  }
}
