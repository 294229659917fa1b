/*
 * Binds the classify layout to a TargetClassifyViewModel. The root LinearLayout, RecyclerView,
 * clickable FrameLayout, included title bar and tab layout are mapped into five slots. Bit 0x1
 * marks the title bar, 0x2 the view model and 0x4 a full refresh, and every change to the bits
 * happens under this object's lock. executeBindings takes a snapshot of the bits and clears them.
 * It then re-reads the click command and the adapter on 0x6, installs a linear layout manager only
 * on 0x4, and always finishes by executing the title bar's bindings. Lifecycle owner, invalidation
 * and pending checks are forwarded to the title bar as well.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.garnetro.library.mvvmbase.R;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter;
import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;
import cn.garnetro.library.mvvmbase.widget.tab.SlidingTabLayout;
import cn.garnetro.module.target.BR;
import cn.garnetro.module.target.view.adapter.TargetClassifyAdapter;
import cn.garnetro.module.target.viewmodel.TargetClassifyViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class TargetActivityClassifyBindingImpl extends TargetActivityClassifyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root LinearLayout, 1 the RecyclerView, 2 the FrameLayout, 3 the
        // included title bar and 4 the tabs. The include puts base_layout_app_titlebar into slot
        // 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"base_layout_app_titlebar"}, new int[] {3}, new int[] {R.layout.base_layout_app_titlebar});
        sViewsWithIds = new SparseIntArray();
        // The tabs are found by id through the module's R, while the title bar layout id comes
        // from the imported library R.
        sViewsWithIds.put(cn.garnetro.module.target.R.id.tabs, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView2;

    public TargetActivityClassifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TargetActivityClassifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, is the included title bar, as handled in onFieldChange.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            , (SlidingTabLayout) bindings[4]
            , (BaseLayoutAppTitlebarBinding) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The FrameLayout is kept as a field because executeBindings attaches the view model's
        // click command to it.
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces any other pending bits, yet it still satisfies both the
                // 0x4 and the 0x6 tests, so the next pass rebuilds everything.
                mDirtyFlags = 0x4L;
        }
        includedTitlebar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The title bar's pending work counts even when this binding's own flags are zero.
        if (includedTitlebar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedTitlebar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedTitlebar((BaseLayoutAppTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedTitlebar(BaseLayoutAppTitlebarBinding includedTitlebar, int fieldId) {
        // Only whole-object changes set 0x1. Single-property changes return false.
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
        // Any other id returns false, so the caller can tell that the variable does not belong to
        // this binding.
        if (BR.viewModel == variableId) {
            setViewModel((TargetClassifyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TargetClassifyViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Marks only the view model bit. With dirtyFlags at 0x2, the next pass rebinds the
            // click command and the adapter but leaves the layout manager alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The reset happens under the same lock as the snapshot, so a change that lands during
            // the pass leaves its bit for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TargetClassifyAdapter adapterViewModel = null;
        TargetClassifyViewModel viewModel = this.viewModel;
        BindingCommand viewModelCreateCommand = null;

        if ((dirtyFlags & 0x6L) != 0) {
                // With a null view model, both locals stay null and the block below passes null
                // for the command and the adapter.
                if (viewModel != null) {
                    // read viewModel.createCommand, viewModel.adapter
                    viewModelCreateCommand = viewModel.createCommand;
                    adapterViewModel = viewModel.adapter;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The command and the adapter are applied together, so they always come from the same
            // view model.
            ViewAdapter.onClickCommand(this.mboundView2, viewModelCreateCommand, false);
            this.recyclerView.setAdapter(adapterViewModel);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Installed only on a full refresh. Swapping view models later keeps the existing
            // layout manager.
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
        }
        // Runs on every pass, whatever the flags, so the title bar's pending work is flushed
        // together with this binding's.
        ViewDataBinding.executeBindingsOn(includedTitlebar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedTitlebar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
