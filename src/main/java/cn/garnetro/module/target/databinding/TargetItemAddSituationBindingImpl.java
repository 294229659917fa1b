/*
 * Binds a TargetSituationEntity to a swipeable row: tvName shows the name and tvCount shows the
 * count through a string-resource format template. setEntity sets bit 0 and requests a rebind, and
 * invalidateAll sets bit 1. executeBindings snapshots and clears the flags under the lock,
 * computes both strings and writes them when either bit was set. The row's root is a
 * SwipeMenuLayout held privately, while the base rootLayout field holds an inner LinearLayout
 * mapped by id.
 */
package cn.garnetro.module.target.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.garnetro.library.mvvmbase.widget.mdui.SwipeMenuLayout;
import cn.garnetro.module.target.BR;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.model.pojo.TargetSituationEntity;

public class TargetItemAddSituationBindingImpl extends TargetItemAddSituationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 are found by id; slot 0 is the root and slots 1 and 2 are the tagged text
        // views, giving the array size 5.
        sViewsWithIds.put(R.id.ll_situation, 3);
        sViewsWithIds.put(R.id.tv_delete, 4);
    }
    @NonNull
    private final SwipeMenuLayout swipeMenuLayout;

    public TargetItemAddSituationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TargetItemAddSituationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's order is rootLayout, tvCount, tvDelete, tvName, so the slots are
        // passed as 3, 2, 4, 1.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[1]
            );
        this.swipeMenuLayout = (SwipeMenuLayout) bindings[0];
        this.swipeMenuLayout.setTag(null);
        // Only the tagged views have their tags cleared; the id-mapped ll_situation and tv_delete
        // are left as they are.
        this.tvCount.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.entity == variableId) {
            setEntity((TargetSituationEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable TargetSituationEntity Entity) {
        this.entity = Entity;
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
        java.lang.String javaLangStringFormatTvCountAndroidResourcesGetStringTargetSitiationCountTvCountEntityGetCount = null;
        // Defaults to 0, so a null entity still produces a formatted count instead of null text.
        int entityCount = 0;
        java.lang.String tvNameGetName = null;
        TargetSituationEntity entity = this.entity;

        if ((dirtyFlags & 0x3L) != 0) {


            if (entity != null) {
                // read entity.name
                tvNameGetName = entity.getName();
                // read entity.count
                entityCount = entity.getCount();
            }
            // read String.format(tvCount.getResources().getString(R.string.target_sitiation_count), entity.count)
            javaLangStringFormatTvCountAndroidResourcesGetStringTargetSitiationCountTvCountEntityGetCount = java.lang.String.format(tvCount.getResources().getString(R.string.target_sitiation_count), entityCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are written together because both values depend only on the entity;
            // tvDelete and the root are never written here.
            TextViewBindingAdapter.setText(this.tvCount, javaLangStringFormatTvCountAndroidResourcesGetStringTargetSitiationCountTvCountEntityGetCount);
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
        // Returning false with zero local fields means a change inside the entity, such as a new
        // count, only appears after setEntity or invalidateAll.
        return false;
    }

    // dirty flags: bit 0 = entity changed, bit 1 = full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

}
