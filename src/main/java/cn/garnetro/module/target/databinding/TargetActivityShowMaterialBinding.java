/*
 * Declares the binding base for the show-material layout. It exposes the root frame, photo view,
 * back image and bottom bar as final fields and holds a MoodDetailViewModel variable. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * target_activity_show_material, using the default DataBindingComponent when none is given. A
 * subclass supplies setViewModel and the binding passes.
 */
package cn.garnetro.module.target.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class TargetActivityShowMaterialBinding extends android.databinding.ViewDataBinding {

    // bindings
    @Bindable
    protected cn.garnetro.module.target.viewmodel.MoodDetailViewModel viewModel;

    /**
     * Filled from slot 2 of the subclass's binding array, which holds the view with id iv_back.
     */
    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final com.github.chrisbanes.photoview.PhotoView photoView;

    /**
     * Holds the layout's root, slot 0.
     */
    @NonNull
    public final android.widget.FrameLayout container;

    /**
     * Filled from slot 3, the view with id tv_delete, cast to LinearLayout.
     */
    @NonNull
    public final android.widget.LinearLayout bottomLayout;


    /**
     * Inflates the view hierarchy represented by this binding object and attaches it to a parent
     * view.
     */
    @NonNull
    public static TargetActivityShowMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates with the default component, so the deprecated four-argument overload does the
        // inflating.
        return inflate(inflater, parent, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public cn.garnetro.module.target.viewmodel.MoodDetailViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Inflates the view hierarchy represented by this binding object with the given binding
     * component and attaches it to a parent view.
     */
    @Deprecated
    @NonNull
    public static TargetActivityShowMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return android.databinding.ViewDataBinding.inflateInternal(inflater, cn.garnetro.module.target.R.layout.target_activity_show_material, parent, attachToParent, component);
    }

    @NonNull
    public static TargetActivityShowMaterialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view hierarchy represented by this binding object with the given binding
     * component.
     */
    @Deprecated
    @NonNull
    public static TargetActivityShowMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false inflates the layout without attaching it anywhere.
        return android.databinding.ViewDataBinding.inflateInternal(inflater, cn.garnetro.module.target.R.layout.target_activity_show_material, null, false, component);
    }

    public static TargetActivityShowMaterialBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing view hierarchy to this binding class with the given binding component.
     */
    @Deprecated
    public static TargetActivityShowMaterialBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout on an existing view and casts it to this type.
        return (TargetActivityShowMaterialBinding) android.databinding.ViewDataBinding.bind(component, view, cn.garnetro.module.target.R.layout.target_activity_show_material);
    }

    /**
     * This constructor registers no contained binding, since the layout has no included layout.
     */
    protected TargetActivityShowMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView ivBack
            , com.github.chrisbanes.photoview.PhotoView photoView
            , android.widget.FrameLayout container
            , android.widget.LinearLayout bottomLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.photoView = photoView;
        this.container = container;
        this.bottomLayout = bottomLayout;
    }

    /**
     * The subclass decides what storing a new view model triggers.
     */
    public abstract void setViewModel(@Nullable cn.garnetro.module.target.viewmodel.MoodDetailViewModel viewModel);
}
