/*
 * Keeps the web page binding's bookkeeping. It maps the root, the included title bar and the web
 * view into three slots and tracks a dirty flag. Each pass only clears that flag and runs the
 * title bar's own bindings. No observable fields are registered, so field changes never reach this
 * binding, and setting the view model neither marks it dirty nor requests a rebind.
 */
package com.norlaro.habit.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;
import cn.garnetro.library.mvvmbase.widget.jsbridge.LineBridgeWebView;
import com.norlaro.habit.BR;

/**
 * Nothing of the view model is bound; the page loads its address itself. Dirty bit 0x1 is the
 * view model, 0x2 a full invalidate.
 */
public class ActivityWebLinkBindingImpl extends ActivityWebLinkBinding {

    /**
     * Slot 0, the root, includes the title bar layout, and its binding lands in slot 1.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"base_layout_app_titlebar"}, new int[]{1}, new int[]{cn.garnetro.library.mvvmbase.R.layout.base_layout_app_titlebar});
        // The web view is found by its id and placed in slot 2.
        sViewsWithIds.put(com.norlaro.habit.R.id.webView, 2);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout root;
    // dirty flags, all set until the first binding pass
    private long dirtyFlags = -1L;

    /**
     * Takes only the viewModel variable; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.norlaro.habit.view.WebLinkViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field is ever registered to report here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags makes hasPendingBindings report only the title bar's state after a
        // pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // children execute
        executeBindingsOn(titlebar);
    }

    public ActivityWebLinkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root0) {
        this(bindingComponent, root0, ViewDataBinding.mapBindings(bindingComponent, root0, 3, sIncludes, sViewsWithIds));
    }

    private ActivityWebLinkBindingImpl(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // No observable fields; slot 1 holds the title bar binding and slot 2 the web view.
        super(bindingComponent, root0, 0
                , (BaseLayoutAppTitlebarBinding) bindings[1]
                , (LineBridgeWebView) bindings[2]
        );
        this.root = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared, because the web view was mapped by id.
        this.root.setTag(null);
        // Tags root0 with this binding so that a later lookup on the view finds it.
        setRootTag(root0);
        // Schedules a first pass so that the title bar gets bound.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's flags first, then the title bar's pending work.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return titlebar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone marks the full invalidate for the next pass.
            dirtyFlags = 0x2L;
        }
        titlebar.invalidateAll();
        requestRebind();
    }

    // region Getters/Setters
    @Override
    public void setViewModel(@Nullable com.norlaro.habit.view.WebLinkViewModel viewModel) {
        // Stores the model only; no property of it is bound, so no pass is requested.
        this.viewModel = viewModel;
    }
    // endregion Getters/Setters

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Both bindings get the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        titlebar.setLifecycleOwner(lifecycleOwner);
    }
}
