/*
 * Declares typed references to the views of the target_activity_bottom_main layout, plus static
 * factories that produce the binding. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and each bind overload ends in
 * ViewDataBinding.bind. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The result is cast to this type, so the layout id must
 * resolve to a subclass of it. The seven view fields are set once, by a subclass constructor that
 * has already located the views.
 */
package cn.garnetro.module.target.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.module.target.R;

public abstract class TargetActivityBottomMainBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivAdd;

    @NonNull
    public final ImageView ivHome;

    @NonNull
    public final ImageView ivShenghuo;

    @NonNull
    public final LinearLayout llDaka;

    @NonNull
    public final LinearLayout llMine;

    @NonNull
    public final TextView tvHome;

    @NonNull
    public final TextView tvShenghuo;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields to track. The view
     * arguments come from the subclass's mapped binding array and are stored unchanged.
     */
    protected TargetActivityBottomMainBinding(Object _bindingComponent, View _root,
                                              int _localFieldCount, AppCompatImageView ivAdd, ImageView ivHome, ImageView ivShenghuo, LinearLayout llDaka,
                                              LinearLayout llMine, TextView tvHome, TextView tvShenghuo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAdd = ivAdd;
        this.ivHome = ivHome;
        this.ivShenghuo = ivShenghuo;
        this.llDaka = llDaka;
        this.llMine = llMine;
        this.tvHome = tvHome;
        this.tvShenghuo = tvShenghuo;
    }


    @NonNull
    public static TargetActivityBottomMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view that is already inflated. The view must come from this layout, or the cast of
     * the result fails.
     */
    public static TargetActivityBottomMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TargetActivityBottomMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds only because the layout id given here is this binding's own layout.
        return (TargetActivityBottomMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.target_activity_bottom_main, root, attachToRoot, component);
    }
    @NonNull
    public static TargetActivityBottomMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TargetActivityBottomMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (TargetActivityBottomMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.target_activity_bottom_main, null, false, component);
    }
    @Deprecated
    public static TargetActivityBottomMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The component argument is passed first here, reversing the order used by this method's
        // own parameters.
        return (TargetActivityBottomMainBinding)ViewDataBinding.bind(component, view, R.layout.target_activity_bottom_main);
    }
}
