/*
 * Maps the main activity layout's views into TargetActivityMainBinding and delegates all binding
 * work to the included bottom layout. The layout has no variables of its own, so executeBindings
 * only clears the dirty bits and runs the bottom binding. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each also pass through to the bottom binding.
 */
package cn.garnetro.module.target.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.garnetro.module.target.BR;
import cn.garnetro.module.target.R;

public class TargetActivityMainBindingImpl extends TargetActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Slot 0 holds one include of target_activity_bottom_main, mapped to slot 1. The 3 is the
        // total slot count used by mapBindings.
        sIncludes.setIncludes(0, new String[]{"target_activity_bottom_main"}, new int[]{1}, new int[]{cn.garnetro.module.target.R.layout.target_activity_bottom_main});
        sViewsWithIds = new SparseIntArray();
        // The content FrameLayout carries no binding tag, so it is found by its id and stored in
        // slot 2.
        sViewsWithIds.put(R.id.fl_content, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public TargetActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TargetActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, observes the bottom binding, matching onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (TargetActivityBottomMainBinding) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit. executeBindings clears whatever bits are set
                // without testing any of them.
                mDirtyFlags = 0x2L;
        }
        bottomBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the bottom binding counts as pending here too.
        if (bottomBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bottomBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBottomBinding((TargetActivityBottomMainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomBinding(TargetActivityBottomMainBinding BottomBinding, int fieldId) {
        // Only a whole-object change marks 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock before delegating, so a change made during the bottom
        // pass schedules another pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(bottomBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomBinding
        flag 1 (0x2L): null
    flag mapping end*/
}
