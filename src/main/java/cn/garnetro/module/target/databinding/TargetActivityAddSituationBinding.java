/*
 * Declares the binding type for the add-situation layout. It exposes the layout's RecyclerView,
 * the included title bar binding and a TargetAddSituationViewModel variable. Its static inflate
 * and bind factories all go through ViewDataBinding with R.layout.target_activity_add_situation,
 * and a subclass supplies setViewModel.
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
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.viewmodel.TargetAddSituationViewModel;

public abstract class TargetActivityAddSituationBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final BaseLayoutAppTitlebarBinding titleBar;
    // variables
    @Bindable
    protected TargetAddSituationViewModel viewModel;

    protected TargetActivityAddSituationBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView, BaseLayoutAppTitlebarBinding titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        // The title bar is registered as a contained binding, which ties it to this parent
        // binding.
        setContainedBinding(this.titleBar);
    }

    /**
     * The overloads without a component use DataBindingUtil's default component and forward to the
     * deprecated variants that take one.
     */
    @NonNull
    public static TargetActivityAddSituationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup group, boolean attachToParent) {
        return inflate(inflater, group, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static TargetActivityAddSituationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public TargetAddSituationViewModel getViewModel() {
        return this.viewModel;
    }

    @Deprecated
    @NonNull
    public static TargetActivityAddSituationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup group, boolean attachToParent,
            @Nullable Object bindingComponent) {
        return (TargetActivityAddSituationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.target_activity_add_situation,
            group, attachToParent, bindingComponent);
    }

    @NonNull
    public static TargetActivityAddSituationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TargetActivityAddSituationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent and no attaching: the caller places the returned root view itself.
        return (TargetActivityAddSituationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.target_activity_add_situation,
        null, false, bindingComponent);
    }

    @Deprecated
    public static TargetActivityAddSituationBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Binds a view of this layout that is already inflated, instead of inflating a new one.
        return (TargetActivityAddSituationBinding)bind(bindingComponent, view, R.layout.target_activity_add_situation);
    }

    /**
     * Left to the subclass; the protected viewModel field is what getViewModel returns.
     */
    public abstract void setViewModel(@Nullable TargetAddSituationViewModel ViewModel);
}
