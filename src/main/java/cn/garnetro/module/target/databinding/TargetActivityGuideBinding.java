/*
 * Gives typed access to the target_activity_guide layout: a RecyclerView, an included title bar
 * binding, a TextView and a bindable TargetGuideViewModel. The final fields are filled once by a
 * subclass through the protected constructor, and that subclass also implements setViewModel. Each
 * static inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and each
 * bind ends in ViewDataBinding.bind. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and the results are cast to this type.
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
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.viewmodel.TargetGuideViewModel;

public abstract class TargetActivityGuideBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final BaseLayoutAppTitlebarBinding includedTitlebar;

    @NonNull
    public final TextView guideText;

    /**
     * Stored by the subclass's setViewModel and returned by getViewModel. It stays null until set.
     */
    @Bindable
    protected TargetGuideViewModel viewModel;

    protected TargetActivityGuideBinding(Object _bindingComponent, View _root,
                                         int _localFieldCount, RecyclerView recyclerView, BaseLayoutAppTitlebarBinding includedTitlebar,
                                         TextView guideText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.includedTitlebar = includedTitlebar;
        // Registers the included title bar as contained by this binding, so its rebinds are
        // scheduled through this one.
        setContainedBinding(this.includedTitlebar);
        this.guideText = guideText;
    }

    /**
     * Implementations record the view model and request a rebind. The views are updated in the
     * following bindings pass, not inside this call.
     */
    public abstract void setViewModel(@Nullable TargetGuideViewModel viewModel);

    @NonNull
    public static TargetActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root,
                                                     boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TargetActivityGuideBinding bind(@NonNull View view) {
        // The view must come from target_activity_guide, or the cast in the two-argument bind
        // fails.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public TargetGuideViewModel getViewModel() {
        // Returns the stored reference as is, which may be null.
        return viewModel;
    }

    @Deprecated
    @NonNull
    public static TargetActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root,
                                                     boolean attachToRoot,
                                                     @Nullable Object component) {
        // The cast relies on this layout id resolving to a subclass of this binding type.
        return (TargetActivityGuideBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.target_activity_guide,
                root,
                attachToRoot,
                component);
    }

    @NonNull
    public static TargetActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, by way of the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TargetActivityGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot set to false returns the view detached.
        return (TargetActivityGuideBinding) ViewDataBinding.inflateInternal(inflater, R.layout.target_activity_guide, null, false, component);
    }

    @Deprecated
    public static TargetActivityGuideBinding bind(@NonNull View view, @Nullable Object component) {
        // The component comes first in the library call, the reverse of this method's parameter
        // order.
        return (TargetActivityGuideBinding) ViewDataBinding.bind(component, view, R.layout.target_activity_guide);
    }
}
