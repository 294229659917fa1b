/*
 * Binds the select-location screen to a MoodDetailViewModel: its location adapter feeds the
 * RecyclerView, and an included title bar runs as a child binding. Bit 0x1 marks a title bar
 * change, 0x2 a new view model and 0x4 a full invalidation. Each pass rebinds the adapter on 0x2
 * or 0x4, sets a linear layout manager only on 0x4, then runs the title bar's pending bindings.
 * Invalidation, pending checks and the lifecycle owner are passed on to the title bar too.
 */
package cn.garnetro.module.target.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;
import cn.garnetro.module.target.BR;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class TargetActivitySelectLocationBindingImpl extends TargetActivitySelectLocationBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    static {
        // Slot 0, the root, includes the title bar layout, whose binding lands in slot 2 of the
        // 3-slot array.
        sIncludes.setIncludes(0, new String[]{"base_layout_app_titlebar"}, new int[]{2}, new int[]{cn.garnetro.library.mvvmbase.R.layout.base_layout_app_titlebar});
    }

    // views
    @NonNull
    private final android.widget.LinearLayout root;
    // dirty flags, all set until the first binding pass
    private long dirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((cn.garnetro.module.target.viewmodel.MoodDetailViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title bar binding, registered by setContainedBinding in the base
        // constructor; the count of 1 passed there reserves it.
        switch (localFieldId) {
            case 0:
                return onChangeTitlebar((BaseLayoutAppTitlebarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitlebar(BaseLayoutAppTitlebarBinding titlebar, int fieldId) {
        // Only a change to all of the title bar's properties sets 0x1, and other field ids return
        // false. Bit 0x1 lies outside both render masks below, so it re-renders nothing in this
        // binding itself.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // region Init value
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        cn.garnetro.module.target.viewmodel.MoodDetailViewModel viewModel = this.viewModel;
        cn.garnetro.module.target.view.adapter.TargetSelectLocationAdapter viewModelAdapter = null;

        // Example: after construction the flags are 0x4, and setViewModel adds 0x2 to give 0x6, so
        // the adapter is read here and the layout manager is set below. A null view model sets a
        // null adapter.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // read viewModel.locationAdapter
                viewModelAdapter = viewModel.locationAdapter;
            }
        }
        // endregion Init value

        // region Render
        // execute bindings
        if ((dirtyFlags & 0x6L) != 0) {
            this.recyclerView.setAdapter(viewModelAdapter);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
        }
        // endregion Render
        // children execute
        executeBindingsOn(titlebar);
    }

    public TargetActivitySelectLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root0) {
        this(bindingComponent, root0, ViewDataBinding.mapBindings(bindingComponent, root0, 3, sIncludes, sViewsWithIds));
    }

    private TargetActivitySelectLocationBindingImpl(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        super(bindingComponent, root0, 1
                , (android.support.v7.widget.RecyclerView) bindings[1]
                , (cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding) bindings[2]
        );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts even when this binding's own flags are clear.
        if (titlebar.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The title bar is invalidated as well, so both bindings rebuild on the next pass.
            dirtyFlags = 0x4L;
        }
        titlebar.invalidateAll();
        requestRebind();
    }

    // region Getters/Setters
    @Override
    public void setViewModel(@Nullable cn.garnetro.module.target.viewmodel.MoodDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    // endregion Getters/Setters

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titlebar.setLifecycleOwner(lifecycleOwner);
    }
}
