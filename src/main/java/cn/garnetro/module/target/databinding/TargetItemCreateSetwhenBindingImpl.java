/*
 * Concrete binding for the setwhen chip. The constructor maps the two views, clears their tags and
 * schedules a full bind. setSituation sets a dirty bit and requests a rebind, and executeBindings
 * later copies the situation's name into the TextView. Every read and write of the dirty bits is
 * synchronized on the binding itself.
 */
package cn.garnetro.module.target.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.garnetro.module.target.BR;
import cn.garnetro.module.target.model.pojo.TargetSituationEntity;

/**
 * Binds the situation name (slot 1). Slot 0 is the root, rootLayout.
 */
public class TargetItemCreateSetwhenBindingImpl extends TargetItemCreateSetwhenBinding {

    /**
     * No included layouts and no id-only views, so mapBindings finds views only by their binding
     * tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final TextView mboundView1;

    public TargetItemCreateSetwhenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of view slots to map: the root and the name TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TargetItemCreateSetwhenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means no observable fields are watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0, (FrameLayout) bindings[0]);
        // The binding tags are cleared once mapping has used them.
        this.rootLayout.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings writes the text even if no situation was ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x2 alone already passes the 0x3 test in executeBindings,
            // so the text is rewritten.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.situation == variableId) {
            setSituation((TargetSituationEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSituation(@Nullable TargetSituationEntity Situation) {
        this.situation = Situation;
        synchronized (this) {
            // Bit 0x1 records that the situation changed.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding itself; the rebind is requested separately just after.
        notifyPropertyChanged(BR.situation);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear under one lock, so a setter that runs during this pass sets fresh
            // bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TargetSituationEntity situation = this.situation;
        String situationName = null;
        // Example: after setSituation alone dirtyFlags is 0x1, and after invalidateAll it is 0x2;
        // either passes the mask, while 0 skips the update. A null situation leaves situationName
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (situation != null) {
                situationName = situation.getName();
            }
            TextViewBindingAdapter.setText(this.mboundView1, situationName);
        }
    }

    // flag 0 (0x1L): situation; flag 1 (0x2L): full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
