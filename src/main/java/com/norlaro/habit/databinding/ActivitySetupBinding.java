/*
 * Declares the view handles of the settings layout and the ways to obtain them. Every inflate and
 * bind overload ends in the data binding library's inflateInternal or bind with the activity_setup
 * layout. The library builds the concrete subclass, which fills the fields through the protected
 * constructor. Callers pick an inflate or bind overload, then hand a SetUpViewModel to
 * setViewModel, and the subclass turns that model into rendered texts and click handlers.
 */
package com.norlaro.habit.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base class for the settings screen: the title bar, the user row, the setting rows and the
 * login/logout text.
 */
public abstract class ActivitySetupBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final LinearLayout llClearCache;
    @NonNull
    public final LinearLayout llFeedback;
    @NonNull
    public final LinearLayout llRate;
    @NonNull
    public final LinearLayout llSync;
    @NonNull
    public final LinearLayout llUser;
    /**
     * The included title bar's own binding rather than a View; its views are reached through this
     * object.
     */
    @NonNull
    public final cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding titlebar;
    @NonNull
    public final TextView tvCacheSize;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvUserAccount;
    @NonNull
    public final TextView tvUserName;

    // bindings
    @Bindable
    protected com.norlaro.habit.viewmodel.SetUpViewModel viewModel;

    /**
     * Uses the library's default binding component; the four-argument overload does the inflating.
     */
    @NonNull
    public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public com.norlaro.habit.viewmodel.SetUpViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Passes the component straight on; the inflated root is added to parent only when
     * attachToParent is true.
     */
    @Deprecated
    @NonNull
    public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return android.databinding.ViewDataBinding.inflateInternal(inflater, com.norlaro.habit.R.layout.activity_setup, parent, attachToParent, component);
    }

    /**
     * Inflates with no parent and no attaching, by way of the two-argument overload below.
     */
    @NonNull
    public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return android.databinding.ViewDataBinding.inflateInternal(inflater, com.norlaro.habit.R.layout.activity_setup, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_setup, using the default component; the overload
     * below casts what the library returns.
     */
    public static ActivitySetupBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySetupBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySetupBinding) android.databinding.ViewDataBinding.bind(component, view, com.norlaro.habit.R.layout.activity_setup);
    }

    /**
     * Only the generated subclass calls this, passing the views it mapped from the layout;
     * _localFieldCount is how many observable fields that subclass can register.
     */
    protected ActivitySetupBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout llClearCache
            , LinearLayout llFeedback
            , LinearLayout llRate
            , LinearLayout llSync
            , LinearLayout llUser
            , cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding titlebar
            , TextView tvCacheSize
            , TextView tvLogin
            , TextView tvUserAccount
            , TextView tvUserName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llClearCache = llClearCache;
        this.llFeedback = llFeedback;
        this.llRate = llRate;
        this.llSync = llSync;
        this.llUser = llUser;
        this.titlebar = titlebar;
        // Registers the included title bar binding as a child of this binding.
        setContainedBinding(this.titlebar);
        this.tvCacheSize = tvCacheSize;
        this.tvLogin = tvLogin;
        this.tvUserAccount = tvUserAccount;
        this.tvUserName = tvUserName;
    }

    /**
     * Implemented by the subclass, which marks the view model dirty and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable com.norlaro.habit.viewmodel.SetUpViewModel viewModel);
}
