/*
 * Gives typed entry points for the splash test layout. Every inflate and bind overload ends in a
 * ViewDataBinding call that is given R.layout.target_splash_test. The overloads that take no
 * component pass DataBindingUtil's default component.
 */
package cn.garnetro.module.target.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garnetro.module.target.R;

public abstract class TargetSplashTestBinding extends ViewDataBinding {
    protected TargetSplashTestBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static TargetSplashTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TargetSplashTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The inflated view is added to root only when attachToRoot is true. A null root leaves
        // the view without parent layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.target_splash_test, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TargetSplashTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TargetSplashTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the view is inflated detached and the caller must add
        // it to a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.target_splash_test, null, false, bindingComponent);
    }

    public static TargetSplashTestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TargetSplashTestBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the binding for this layout ID on the given view, then narrows the result to
        // this type.
        return (TargetSplashTestBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.target_splash_test);
    }
}
