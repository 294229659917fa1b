/*
 * Binds a TargetClassifyEntity to a small item layout: the icon gets the entity's image URL
 * through the library's image ViewAdapter, and the text view gets its name. setEntity sets bit 0
 * and requests a rebind, and invalidateAll sets bit 1. executeBindings snapshots and clears the
 * flags, reads both properties once, then pushes them to the views. No view is looked up by id, so
 * all three come from binding tags.
 */
package cn.garnetro.module.target.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.garnetro.library.mvvmbase.binding.viewadapter.image.ViewAdapter;
import cn.garnetro.module.target.BR;
import cn.garnetro.module.target.model.pojo.TargetClassifyEntity;

public class TargetGuideItemClassifyInnerBindingImpl extends TargetGuideItemClassifyInnerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings finds the root (slot 0), the icon (1) and the name (2) by
        // their binding tags alone, which is why each tag is cleared after caching.
        sViewsWithIds = null;
    }
    @NonNull
    private final AppCompatImageView ivIcon;
    @NonNull
    private final AppCompatTextView tvName;

    public TargetGuideItemClassifyInnerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TargetGuideItemClassifyInnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        this.ivIcon = (AppCompatImageView) bindings[1];
        this.ivIcon.setTag(null);
        this.tvName = (AppCompatTextView) bindings[2];
        this.tvName.setTag(null);
        setRootTag(root);
        // The field initialiser set every bit first; this replaces them with bit 1, so the first
        // pass binds whatever entity is present, even null.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
        // Bit 0 is OR-ed in under the lock, so an executeBindings snapshot either sees it or
        // leaves it for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvNameGetName = null;
        java.lang.String entityImg_url = null;
        TargetClassifyEntity entity = this.entity;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null entity both locals stay null and are still passed below, so the name
            // view gets null text and the image adapter gets a null URL.
            if (entity != null) {
                // read entity.name
                tvNameGetName = entity.getName();
                // read entity.img_url
                entityImg_url = entity.getImg_url();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The two trailing arguments are fixed constants, the same on every pass; only the URL
            // changes.
            ViewAdapter.setImageUrl(this.ivIcon, entityImg_url, 0, String.valueOf(0));
            TextViewBindingAdapter.setText(this.tvName, tvNameGetName);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change inside the entity does not trigger a
        // rebind; only a new setEntity or invalidateAll does.
        return false;
    }

    // dirty flags: bit 0 = entity changed, bit 1 = full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

}
