/*
 * Binds the settings screen to a TargetSetViewModel: its sync command becomes the button's click
 * handler, and an included title bar runs as a child binding. Bits 0x1, 0x2 and 0x4 mark a title
 * bar change, a new view model and a full invalidation. A pass rebinds the click command when 0x2
 * or 0x4 is set and then always runs the title bar's pending bindings. Invalidation, pending
 * checks and the lifecycle owner are also passed on to the title bar.
 */
package cn.garnetro.module.target.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter;
import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;
import cn.garnetro.module.target.BR;

public class TargetActivitySetBindingImpl extends TargetActivitySetBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    static {
        // The root in slot 0 includes the title bar layout, placed in slot 2, and the button takes
        // slot 1.
        sIncludes.setIncludes(0, new String[]{"base_layout_app_titlebar"}, new int[]{2}, new int[]{cn.garnetro.library.mvvmbase.R.layout.base_layout_app_titlebar});
    }

    // views
    @NonNull
    private final android.widget.LinearLayout root;
    @NonNull
    private final android.support.v7.widget.AppCompatButton button;
    // dirty flags, all set until the first binding pass
    private long dirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((cn.garnetro.module.target.viewmodel.TargetSetViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the title bar binding, and the local field count of 1 passed to the base
        // constructor reserves it.
        switch (localFieldId) {
            case 0:
                return onChangeTitlebar((BaseLayoutAppTitlebarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitlebar(BaseLayoutAppTitlebarBinding titlebar, int fieldId) {
        // Only a change to all of the title bar's properties sets 0x1. That bit lies outside the
        // 0x6 mask, so it re-renders nothing here directly.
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
        cn.garnetro.module.target.viewmodel.TargetSetViewModel viewModel = this.viewModel;
        cn.garnetro.library.mvvmbase.binding.command.BindingCommand viewModelSyncCommand = null;

        // Example: the flags are 0x4 after construction, and setViewModel adds 0x2, so 0x6 passes
        // this mask and the sync command is read. With a null view model the button gets a null
        // command.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // read viewModel.syncCommand
                viewModelSyncCommand = viewModel.syncCommand;
            }
        }
        // endregion Init value

        // region Render
        // execute bindings
        if ((dirtyFlags & 0x6L) != 0) {
            ViewAdapter.onClickCommand(this.button, viewModelSyncCommand, false);
        }
        // endregion Render
        // children execute
        executeBindingsOn(titlebar);
    }

    public TargetActivitySetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root0) {
        this(bindingComponent, root0, ViewDataBinding.mapBindings(bindingComponent, root0, 3, sIncludes, sViewsWithIds));
    }

    private TargetActivitySetBindingImpl(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        super(bindingComponent, root0, 1
                , (cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding) bindings[2]
        );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.button = (android.support.v7.widget.AppCompatButton) bindings[1];
        this.button.setTag(null);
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
        if (titlebar.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with 0x4 drops other pending bits, which is fine because 0x4
            // alone passes the 0x6 mask.
            dirtyFlags = 0x4L;
        }
        titlebar.invalidateAll();
        requestRebind();
    }

    // region Getters/Setters
    @Override
    public void setViewModel(@Nullable cn.garnetro.module.target.viewmodel.TargetSetViewModel viewModel) {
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
        // Forwarding lets the included title bar observe the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        titlebar.setLifecycleOwner(lifecycleOwner);
    }
}
