/*
 * Binds a TargetClassifyEntity to one classify item. setEntity stores it and marks it dirty, and
 * executeBindings later copies its img_url into ivIcon and its name into the text view. Dirty
 * flags in mDirtyFlags, guarded by the object lock, decide when a rebind is pending, and the
 * constructor triggers the first full bind.
 */
package cn.garnetro.module.target.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.binding.viewadapter.image.ViewAdapter;
import cn.garnetro.module.target.BR;
import cn.garnetro.module.target.model.pojo.TargetClassifyEntity;

/**
 * Shows a classify entity's image URL in ivIcon and its name in the text view.
 */
public class TargetItemClassifyInnerBindingImpl extends TargetItemClassifyInnerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;

    public TargetItemClassifyInnerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the count of tagged views: slot 0 is the root, slot 1 the icon and slot 2 the name
        // text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TargetItemClassifyInnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are watched (count 0), which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            );
        // Tags are cleared once the views are mapped; the root gets its binding tag through
        // setRootTag.
        this.ivIcon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier flags with the full-rebind bit alone.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only BR.entity is handled; any other id returns false, and a value of another type fails
        // the cast.
        if (BR.entity == variableId) {
            setEntity((TargetClassifyEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable TargetClassifyEntity Entity) {
        this.entity = Entity;
        synchronized(this) {
            // The flag is set under the lock before requestRebind so that the scheduled pass sees
            // it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a setEntity arriving mid-bind sets a
        // fresh flag for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TargetClassifyEntity entity = this.entity;
        java.lang.String entityName = null;
        java.lang.String entityImg_url = null;

        // 0x3 covers a new entity or a full rebind, e.g. after setEntity alone the flags are 0x1,
        // and 0x1 & 0x3 is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null entity leaves both values null, so the icon gets a null URL and the text
                // is cleared.
                if (entity != null) {
                    // read entity.name
                    entityName = entity.getName();
                    // read entity.img_url
                    entityImg_url = entity.getImg_url();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            ViewAdapter.setImageUrl(this.ivIcon, entityImg_url, 0, String.valueOf(0));
            TextViewBindingAdapter.setText(this.mboundView2, entityName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
