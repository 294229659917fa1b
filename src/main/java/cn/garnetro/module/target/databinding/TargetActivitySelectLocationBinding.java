package cn.garnetro.module.target.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base class for the select-location screen. It exposes the list and the included title bar, and
 * holds a MoodDetailViewModel that only the implementation's setter changes.
 */
public abstract class TargetActivitySelectLocationBinding extends android.databinding.ViewDataBinding {

    // bindings
    @Bindable
    protected cn.garnetro.module.target.viewmodel.MoodDetailViewModel viewModel;

    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    @NonNull
    public final cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding titlebar;


    /**
     * Inflates the view hierarchy represented by this binding object and attaches it to a parent
     * view.
     */
    @NonNull
    public static TargetActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default DataBindingComponent. The deprecated overload below takes an explicit
        // one.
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
    public static TargetActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Inflates target_activity_select_location and returns its binding. It is attached to
        // parent only when attachToParent is true.
        return android.databinding.ViewDataBinding.inflateInternal(inflater, cn.garnetro.module.target.R.layout.target_activity_select_location, parent, attachToParent, component);
    }

    @NonNull
    public static TargetActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view hierarchy represented by this binding object with the given binding
     * component.
     */
    @Deprecated
    @NonNull
    public static TargetActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent and never attached.
        return android.databinding.ViewDataBinding.inflateInternal(inflater, cn.garnetro.module.target.R.layout.target_activity_select_location, null, false, component);
    }

    public static TargetActivitySelectLocationBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing view hierarchy to this binding class with the given binding component.
     */
    @Deprecated
    public static TargetActivitySelectLocationBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a target_activity_select_location hierarchy for this cast
        // to hold.
        return (TargetActivitySelectLocationBinding) android.databinding.ViewDataBinding.bind(component, view, cn.garnetro.module.target.R.layout.target_activity_select_location);
    }

    protected TargetActivitySelectLocationBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.support.v7.widget.RecyclerView recyclerView
            , cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding titlebar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titlebar = titlebar;
        // Registers the title bar as a contained binding, so it is driven through this binding.
        setContainedBinding(this.titlebar);
    }

    /**
     * The implementation stores the value, sets its view model bit and requests a rebind.
     */
    public abstract void setViewModel(@Nullable cn.garnetro.module.target.viewmodel.MoodDetailViewModel viewModel);
}
