/*
 * Binds a layout made of a root LinearLayout, a RecyclerView and an included title bar to a
 * TargetAddSituationViewModel. Pending work is kept as bits in mDirtyFlags, changed only under
 * this object's lock. executeBindings takes a snapshot of those bits, clears them, and applies
 * only the updates the set bits call for. The layout manager is installed only on a full
 * invalidation (0x4), and the adapter is re-read on a view model change or a full invalidation
 * (0x6). invalidateAll, hasPendingBindings and setLifecycleOwner also forward to the included
 * title bar, so the two bindings stay in step.
 */
package cn.garnetro.module.target.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.garnetro.library.mvvmbase.R;
import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;
import cn.garnetro.module.target.BR;
import cn.garnetro.module.target.view.adapter.TargetAddSituationAdapter;
import cn.garnetro.module.target.viewmodel.TargetAddSituationViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class TargetActivityAddSituationBindingImpl extends TargetActivityAddSituationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 3 matches the three binding slots that mapBindings fills. Root slot 0 includes
        // base_layout_app_titlebar into slot 2, which is why the constructor casts bindings[2] to
        // the title bar binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"base_layout_app_titlebar"}, new int[] {2}, new int[] {R.layout.base_layout_app_titlebar});
        // No views are found by id alone here: the RecyclerView fills slot 1 and the title bar
        // comes through the include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public TargetActivityAddSituationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The mapped array has three entries: 0 is the root LinearLayout, 1 is the RecyclerView
        // and 2 is the included title bar binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TargetActivityAddSituationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. There is only field id 0, which
        // onFieldChange routes to the title bar.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            , (BaseLayoutAppTitlebarBinding) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // This seeds the full-refresh bit, so the first executeBindings installs both the layout
        // manager and the adapter.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits. 0x4 alone still passes
                // both the 0x4 and the 0x6 tests in executeBindings, so a complete pass follows.
                mDirtyFlags = 0x4L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts here, including the title bar bit 0x1, which executeBindings itself
            // never tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding can have pending work even when this binding's own flags are zero.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitlebar((BaseLayoutAppTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitlebar(BaseLayoutAppTitlebarBinding Titlebar, int fieldId) {
        // Only a whole-object change (BR._all) marks the title bar dirty. A change to any single
        // property returns false and sets nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false, which tells the caller that
        // this binding has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((TargetAddSituationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TargetAddSituationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // The adapter is not applied here. The bit set above is consumed by the rebind that
        // requestRebind schedules.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen under one lock. A change that arrives during the
            // pass therefore sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TargetAddSituationAdapter adapterViewModel = null;
        TargetAddSituationViewModel viewModel = this.viewModel;

        // 0x6 is the view model bit 0x2 plus the full bit 0x4. After only setViewModel, dirtyFlags
        // is 0x2: 0x2 & 0x6 is non-zero, so the adapter is re-read, while 0x2 & 0x4 is zero, so
        // the layout manager is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
                // If the view model is null, adapterViewModel stays null and setAdapter(null)
                // below detaches any previous adapter.
                if (viewModel != null) {
                    // read viewModel.adapter
                    adapterViewModel = viewModel.adapter;
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.recyclerView.setAdapter(adapterViewModel);
        }
        // This runs on every pass, whatever the flags, so the title bar's own pending changes are
        // flushed together with this binding's.
        ViewDataBinding.executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Titlebar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
