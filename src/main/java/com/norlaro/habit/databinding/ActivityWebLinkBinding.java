/*
 * Declares the web page layout's two handles, the included title bar binding and the
 * LineBridgeWebView, plus a slot for a WebLinkViewModel. Every inflate and bind overload ends in
 * the data binding library's inflateInternal or bind with the activity_web_link layout. The
 * library builds the subclass, which fills the fields through the protected constructor.
 */
package com.norlaro.habit.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garnetro.library.mvvmbase.widget.jsbridge.LineBridgeWebView;

/**
 * Base class for the web page: the title bar and the web view.
 */
public abstract class ActivityWebLinkBinding extends android.databinding.ViewDataBinding {

    /**
     * The included title bar's binding, not a View; its views are reached through it.
     */
    @NonNull
    public final cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding titlebar;
    /**
     * Located by its view id rather than by a binding tag, as the subclass's id table shows.
     */
    @NonNull
    public final LineBridgeWebView webView;

    // bindings
    @Bindable
    protected com.norlaro.habit.view.WebLinkViewModel viewModel;

    /**
     * Uses the default binding component; the four-argument overload does the inflating.
     */
    @NonNull
    public static ActivityWebLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public com.norlaro.habit.view.WebLinkViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Passes the component on; the root is added to parent only when attachToParent is true.
     */
    @Deprecated
    @NonNull
    public static ActivityWebLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return android.databinding.ViewDataBinding.inflateInternal(inflater, com.norlaro.habit.R.layout.activity_web_link, parent, attachToParent, component);
    }

    /**
     * Inflates detached, with no parent, through the two-argument overload.
     */
    @NonNull
    public static ActivityWebLinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWebLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return android.databinding.ViewDataBinding.inflateInternal(inflater, com.norlaro.habit.R.layout.activity_web_link, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_web_link; the overload below casts what the
     * library returns.
     */
    public static ActivityWebLinkBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWebLinkBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityWebLinkBinding) android.databinding.ViewDataBinding.bind(component, view, com.norlaro.habit.R.layout.activity_web_link);
    }

    /**
     * Called only by the generated subclass, with the title bar binding and web view it mapped.
     */
    protected ActivityWebLinkBinding(Object _bindingComponent, View _root, int _localFieldCount
            , cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding titlebar
            , LineBridgeWebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titlebar = titlebar;
        // Registers the title bar binding as a child of this binding.
        setContainedBinding(this.titlebar);
        this.webView = webView;
    }

    /**
     * Implemented by the subclass, where it only stores the model.
     */
    public abstract void setViewModel(@Nullable com.norlaro.habit.view.WebLinkViewModel viewModel);
}
