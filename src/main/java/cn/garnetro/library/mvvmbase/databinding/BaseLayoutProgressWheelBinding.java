/*
 * Typed view holder for R.layout.base_layout_progress_wheel, whose only exposed view is the
 * ProgressWheel at the layout's root. The static inflate and bind overloads pass the layout id to
 * the ViewDataBinding base and cast the result to this type. Those without a component argument
 * forward DataBindingUtil.getDefaultComponent(). The subclass supplies the wheel through the
 * protected constructor.
 */
package cn.garnetro.library.mvvmbase.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garnetro.library.mvvmbase.R;
import cn.garnetro.library.mvvmbase.widget.mdui.ProgressWheel;

public abstract class BaseLayoutProgressWheelBinding extends android.databinding.ViewDataBinding {

    /**
     * Holds the root view itself, so adding the binding's root to a container and adding
     * progressWheel add the same object.
     */
    @NonNull
    public final ProgressWheel progressWheel;
    protected BaseLayoutProgressWheelBinding(Object _bindingComponent, View _root, int localFieldCount
        , ProgressWheel progressWheel
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.progressWheel = progressWheel;
    }

    @NonNull
    public static BaseLayoutProgressWheelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaseLayoutProgressWheelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add progressWheel to
        // a container before it shows.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static BaseLayoutProgressWheelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BaseLayoutProgressWheelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BaseLayoutProgressWheelBinding)inflateInternal(inflater, R.layout.base_layout_progress_wheel, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static BaseLayoutProgressWheelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (BaseLayoutProgressWheelBinding)inflateInternal(inflater, R.layout.base_layout_progress_wheel, null, false, component);
    }
    @Deprecated
    public static BaseLayoutProgressWheelBinding bind(@NonNull View view, @Nullable Object component) {
        return (BaseLayoutProgressWheelBinding)bind(component, view, R.layout.base_layout_progress_wheel);
    }
}
