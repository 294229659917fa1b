/*
 * Typed view holder for R.layout.base_layout_app_titlebar. The static inflate and bind overloads
 * pass that layout id to the ViewDataBinding base and cast the result to this type. The three
 * overloads without a component argument forward DataBindingUtil.getDefaultComponent() to the
 * deprecated ones that take it. A subclass maps the inflated views to slots and hands them to the
 * protected constructor, which stores each one in a public final field for callers to use
 * directly.
 */
package cn.garnetro.library.mvvmbase.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.R;

/**
 * Holds the 26 views of R.layout.base_layout_app_titlebar. titlebarRoot is the root, and every
 * field is non-null once bound.
 */
public abstract class BaseLayoutAppTitlebarBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final View viewBottomLine;
    @NonNull
    public final ImageView ivAddCar;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivCourseFullscreen;
    @NonNull
    public final ImageView ivShareAlt;
    @NonNull
    public final ImageView ivGongjuAdd;
    @NonNull
    public final ImageView ivGongjuUpdate;
    @NonNull
    public final ImageView ivGongjuList;
    /**
     * ivLocation, ivDropdown and tvFinish are typed as AppCompatImageView, so the view with the
     * matching id must be that class or a subclass, or the cast in the subclass constructor fails.
     */
    @NonNull
    public final android.support.v7.widget.AppCompatImageView ivLocation;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivSetting;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final ImageView ivFavorite;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView ivDropdown;
    @NonNull
    public final LinearLayout linearAdd;
    @NonNull
    public final LinearLayout llCourse;
    @NonNull
    public final LinearLayout llPassword;
    @NonNull
    public final LinearLayout llShare;
    /**
     * Receives the root view itself rather than a child, so it is the same object the binding
     * reports as its root.
     */
    @NonNull
    public final RelativeLayout titlebarRoot;
    @NonNull
    public final TextView tvAddCar;
    @NonNull
    public final TextView tvAddMore;
    @NonNull
    public final TextView tvDate;
    /**
     * Despite the tv prefix, this field holds an AppCompatImageView, and tvBrowser below holds an
     * ImageView, so code that reads them must treat them as images, not text.
     */
    @NonNull
    public final android.support.v7.widget.AppCompatImageView tvFinish;
    @NonNull
    public final TextView tvLeft;
    @NonNull
    public final ImageView tvBrowser;
    @NonNull
    public final TextView tvTitle;
    /**
     * The 26 views arrive in field order. Eleven of them are plain ImageViews, so a swapped
     * argument compiles and silently binds the wrong view. Keep this list aligned with the casts
     * in BaseLayoutAppTitlebarBindingImpl.
     */
    protected BaseLayoutAppTitlebarBinding(Object _bindingComponent, View _root, int localFieldCount
        , View viewBottomLine
        , ImageView ivAddCar
        , ImageView ivBack
        , ImageView ivCourseFullscreen
        , ImageView ivShareAlt
        , ImageView ivGongjuAdd
        , ImageView ivGongjuUpdate
        , ImageView ivGongjuList
        , android.support.v7.widget.AppCompatImageView ivLocation
        , ImageView ivMore
        , ImageView ivSetting
        , ImageView ivShare
        , ImageView ivFavorite
        , android.support.v7.widget.AppCompatImageView ivDropdown
        , LinearLayout linearAdd
        , LinearLayout llCourse
        , LinearLayout llPassword
        , LinearLayout llShare
        , RelativeLayout titlebarRoot
        , TextView tvAddCar
        , TextView tvAddMore
        , TextView tvDate
        , android.support.v7.widget.AppCompatImageView tvFinish
        , TextView tvLeft
        , ImageView tvBrowser
        , TextView tvTitle
    ) {
        // The subclass passes 0 as localFieldCount, so the base sets aside no listener slots for
        // observable fields.
        super(_bindingComponent, _root, localFieldCount);
        this.viewBottomLine = viewBottomLine;
        this.ivAddCar = ivAddCar;
        this.ivBack = ivBack;
        this.ivCourseFullscreen = ivCourseFullscreen;
        this.ivShareAlt = ivShareAlt;
        this.ivGongjuAdd = ivGongjuAdd;
        this.ivGongjuUpdate = ivGongjuUpdate;
        this.ivGongjuList = ivGongjuList;
        this.ivLocation = ivLocation;
        this.ivMore = ivMore;
        this.ivSetting = ivSetting;
        this.ivShare = ivShare;
        this.ivFavorite = ivFavorite;
        this.ivDropdown = ivDropdown;
        this.linearAdd = linearAdd;
        this.llCourse = llCourse;
        this.llPassword = llPassword;
        this.llShare = llShare;
        this.titlebarRoot = titlebarRoot;
        this.tvAddCar = tvAddCar;
        this.tvAddMore = tvAddMore;
        this.tvDate = tvDate;
        this.tvFinish = tvFinish;
        this.tvLeft = tvLeft;
        this.tvBrowser = tvBrowser;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static BaseLayoutAppTitlebarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaseLayoutAppTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout parameters are not resolved until the caller
        // adds the view to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static BaseLayoutAppTitlebarBinding bind(@NonNull View view) {
        // Returns the binding for a view already inflated from this layout; the cast assumes the
        // view came from base_layout_app_titlebar.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BaseLayoutAppTitlebarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is passed on for binding adapters to use; the overloads that take no
        // component always pass the default one.
        return (BaseLayoutAppTitlebarBinding)inflateInternal(inflater, R.layout.base_layout_app_titlebar, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static BaseLayoutAppTitlebarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (BaseLayoutAppTitlebarBinding)inflateInternal(inflater, R.layout.base_layout_app_titlebar, null, false, component);
    }
    @Deprecated
    public static BaseLayoutAppTitlebarBinding bind(@NonNull View view, @Nullable Object component) {
        return (BaseLayoutAppTitlebarBinding)bind(component, view, R.layout.base_layout_app_titlebar);
    }
}
