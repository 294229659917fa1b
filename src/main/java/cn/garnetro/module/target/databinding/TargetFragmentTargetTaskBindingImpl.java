/*
 * Concrete binding for the task-fragment layout: it maps seven views and stores a BaseViewModel,
 * and no view reads from that model. The dirty-flag word only drives the rebind cycle:
 * invalidateAll sets bit 1 and requests a rebind, executeBindings clears the word, and
 * hasPendingBindings reports whether that clear has happened. Setting the view model never
 * schedules any work.
 */
package cn.garnetro.module.target.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.widget.tab.SlidingTabLayout;
import cn.garnetro.module.target.BR;
import cn.garnetro.module.target.R;

public class TargetFragmentTargetTaskBindingImpl extends TargetFragmentTargetTaskBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Every view except the root is found by id. Slots 1 to 6 here plus root slot 0 give the
        // array size 7 passed to mapBindings.
        sViewsWithIds.put(R.id.rl_titlebar, 1);
        sViewsWithIds.put(R.id.bottom_line, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.slidingTabLayout, 4);
        sViewsWithIds.put(R.id.iv_add_new, 5);
        sViewsWithIds.put(R.id.viewpager, 6);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public TargetFragmentTargetTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TargetFragmentTargetTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 2 (bottom_line) goes
        // first and slot 1 (rl_titlebar) goes fourth.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[1]
            , (SlidingTabLayout) bindings[4]
            , (ViewPager) bindings[6]
            );
        // The root LinearLayout is kept privately because the base class has no field for it; its
        // binding tag is cleared once it is cached.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BaseViewModel ViewModel) {
        // Only stores the value for getViewModel. No dirty bit is set, no property notification is
        // sent and no rebind is requested, so observers of BR.viewModel are not told.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        // nothing in this layout is bound to the view model; only the flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than OR-ing into them, which replaces the all-ones value
            // set by the field initialiser.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flags: bit 1 = full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

}
