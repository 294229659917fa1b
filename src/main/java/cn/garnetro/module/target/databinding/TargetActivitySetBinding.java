package cn.garnetro.module.target.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base class for the settings screen. Only the included title bar is exposed, and the button is
 * held by the implementation.
 */
public abstract class TargetActivitySetBinding extends android.databinding.ViewDataBinding {

    // bindings
    @Bindable
    protected cn.garnetro.module.target.viewmodel.TargetSetViewModel viewModel;

    @NonNull
    public final cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding titlebar;


    /**
     * Inflates the view hierarchy represented by this binding object and attaches it to a parent
     * view.
     */
    @NonNull
    public static TargetActivitySetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, parent, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public cn.garnetro.module.target.viewmodel.TargetSetViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Inflates the view hierarchy represented by this binding object with the given binding
     * component and attaches it to a parent view.
     */
    @Deprecated
    @NonNull
    public static TargetActivitySetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Inflates target_activity_set and attaches it to parent only when asked.
        return android.databinding.ViewDataBinding.inflateInternal(inflater, cn.garnetro.module.target.R.layout.target_activity_set, parent, attachToParent, component);
    }

    @NonNull
    public static TargetActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view hierarchy represented by this binding object with the given binding
     * component.
     */
    @Deprecated
    @NonNull
    public static TargetActivitySetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent and never attached.
        return android.databinding.ViewDataBinding.inflateInternal(inflater, cn.garnetro.module.target.R.layout.target_activity_set, null, false, component);
    }

    public static TargetActivitySetBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing view hierarchy to this binding class with the given binding component.
     */
    @Deprecated
    public static TargetActivitySetBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a target_activity_set hierarchy for this cast to hold.
        return (TargetActivitySetBinding) android.databinding.ViewDataBinding.bind(component, view, cn.garnetro.module.target.R.layout.target_activity_set);
    }

    protected TargetActivitySetBinding(Object _bindingComponent, View _root, int _localFieldCount
            , cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding titlebar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titlebar = titlebar;
        // Ties the included title bar's binding to this one.
        setContainedBinding(this.titlebar);
    }

    /**
     * The implementation stores the value, sets its view model bit and requests a rebind.
     */
    public abstract void setViewModel(@Nullable cn.garnetro.module.target.viewmodel.TargetSetViewModel viewModel);
}
