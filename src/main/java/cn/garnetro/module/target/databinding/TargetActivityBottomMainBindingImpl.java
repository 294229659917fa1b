/*
 * Provides the concrete binding for the bottom main layout, which has no variables and no observed
 * fields. The id table sends seven views to array slots 1 to 7, and the constructor passes them to
 * the base class with the root FrameLayout in slot 0. The dirty-flag state has a single bit:
 * invalidateAll sets it and executeBindings clears it without touching any view. In practice the
 * binding serves only to hold view references.
 */
package cn.garnetro.module.target.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.module.target.R;

public class TargetActivityBottomMainBindingImpl extends TargetActivityBottomMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the array slot that the constructor reads back. For example, R.id.iv_add
        // goes to slot 7, which becomes ivAdd, and R.id.ll_daka goes to slot 1, which becomes
        // llDaka.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_daka, 1);
        sViewsWithIds.put(R.id.iv_home, 2);
        sViewsWithIds.put(R.id.tv_home, 3);
        sViewsWithIds.put(R.id.ll_mine, 4);
        sViewsWithIds.put(R.id.iv_shenghuo, 5);
        sViewsWithIds.put(R.id.tv_shenghuo, 6);
        sViewsWithIds.put(R.id.iv_add, 7);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public TargetActivityBottomMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the root in slot 0 plus the seven ids in slots 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TargetActivityBottomMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which matches onFieldChange returning false for every input.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[7]
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the only bit this binding has. Setting it makes hasPendingBindings true
                // until the next executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
            return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and stores nothing, because this binding holds no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the bit is the whole pass, so one executeBindings makes hasPendingBindings
        // return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
