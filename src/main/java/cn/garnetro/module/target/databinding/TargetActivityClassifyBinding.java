/*
 * Gives typed access to the target_activity_classify layout: a RecyclerView, a SlidingTabLayout,
 * an included title bar binding and a bindable TargetClassifyViewModel. A concrete subclass fills
 * the final fields through the protected constructor and implements setViewModel. getViewModel
 * returns whatever that setter last stored. The static inflate and bind overloads all route to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and they substitute
 * the default component when none is given.
 */
package cn.garnetro.module.target.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;
import cn.garnetro.library.mvvmbase.widget.tab.SlidingTabLayout;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.viewmodel.TargetClassifyViewModel;

public abstract class TargetActivityClassifyBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SlidingTabLayout tabs;

    /**
     * Written only by the subclass's setViewModel and read by getViewModel. It is null until a
     * view model is set.
     */
    @Bindable
    protected TargetClassifyViewModel viewModel;

    @NonNull
    public final BaseLayoutAppTitlebarBinding includedTitlebar;

    protected TargetActivityClassifyBinding(Object _bindingComponent, View _root,
                                            int _localFieldCount, RecyclerView recyclerView, SlidingTabLayout tabs,
                                            BaseLayoutAppTitlebarBinding includedTitlebar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.tabs = tabs;
        this.includedTitlebar = includedTitlebar;
        // Links the included title bar to this binding as its container, so rebinds of the two are
        // scheduled together.
        setContainedBinding(this.includedTitlebar);
    }

    /**
     * Implementations store the view model, mark it dirty and request a rebind. The views change
     * only when the bindings are next executed.
     */
    public abstract void setViewModel(@Nullable TargetClassifyViewModel viewModel);

    @NonNull
    public static TargetActivityClassifyBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root,
                                                        boolean attachToRoot) {
        // Same as the four-argument overload, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must have been inflated from target_activity_classify, or the cast inside the
     * two-argument bind fails.
     */
    public static TargetActivityClassifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public TargetClassifyViewModel getViewModel() {
        // Returns the stored reference as is, which may be null.
        return viewModel;
    }

    @Deprecated
    @NonNull
    public static TargetActivityClassifyBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root,
                                                        boolean attachToRoot,
                                                        @Nullable Object component) {
        // The cast holds because this layout id resolves to a subclass of this binding type.
        return (TargetActivityClassifyBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.target_activity_classify,
                root,
                attachToRoot,
                component);
    }

    @NonNull
    public static TargetActivityClassifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TargetActivityClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false for attachToRoot, so the view comes back detached.
        return (TargetActivityClassifyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.target_activity_classify, null, false, component);
    }

    @Deprecated
    public static TargetActivityClassifyBinding bind(@NonNull View view, @Nullable Object component) {
        // The component comes first here, the reverse of this method's parameter order.
        return (TargetActivityClassifyBinding) ViewDataBinding.bind(component, view, R.layout.target_activity_classify);
    }
}
