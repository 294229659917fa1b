/*
 * Implements the punch-clock binding with a two-bit dirty mask: 0x1 for the view model and 0x2 for
 * a full rebind. setViewModel and invalidateAll set bits and request a rebind; executeBindings
 * then reads two click commands and the list adapter from the model, binds them to the two image
 * views and the RecyclerView, and installs a linear layout manager only on a full rebind. No
 * fields are observed, so changes inside the view model reach the views only through another
 * setViewModel or invalidateAll call.
 */
package cn.garnetro.module.target.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter;
import cn.garnetro.module.target.BR;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class TargetFragmentPunchClockBindingImpl extends TargetFragmentPunchClockBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts; only tv_date and calendar are found by id, at indices 4 and 5 of
        // the 6-entry array.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.garnetro.module.target.R.id.tv_date, 4);
        sViewsWithIds.put(cn.garnetro.module.target.R.id.calendar, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.support.v7.widget.AppCompatImageView ivPunchIn;
    @NonNull
    private final android.support.v7.widget.AppCompatImageView ivPunchOut;

    public TargetFragmentPunchClockBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TargetFragmentPunchClockBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots. Indices 1 to 3 are filled by mapBindings from the
        // layout: the RecyclerView goes to the base class, and the two image views stay private
        // here.
        super(bindingComponent, root, 0
            , (com.necer.calendar.Miui10Calendar) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.support.v7.widget.AppCompatTextView) bindings[4]
            );

        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivPunchIn = (android.support.v7.widget.AppCompatImageView) bindings[1];
        this.ivPunchIn.setTag(null);
        this.ivPunchOut = (android.support.v7.widget.AppCompatImageView) bindings[2];
        this.ivPunchOut.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 selects both branches of executeBindings, so the next pass rebinds the
                // commands, the adapter and the layout manager.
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
        if (BR.viewModel == variableId) {
            setViewModel((cn.garnetro.module.target.viewmodel.TargetPunchClockViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.garnetro.module.target.viewmodel.TargetPunchClockViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields registered, no callback can arrive, and any that did would be
        // ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.garnetro.module.target.viewmodel.TargetPunchClockViewModel viewModel = this.viewModel;
        cn.garnetro.module.target.view.adapter.TargetPunchListAdapter viewModelAdapter = null;
        BindingCommand viewModelPunchInCommand = null;
        BindingCommand viewModelPunchOutCommand = null;

        // 0x3 means view model or full rebind; with a null view model all three locals stay null,
        // so both click handlers and the adapter are bound as null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.backCommand
                    viewModelPunchInCommand = viewModel.backCommand;
                    // read viewModel.settingCommand
                    viewModelPunchOutCommand = viewModel.settingCommand;
                    // read viewModel.punchListAdapter
                    viewModelAdapter = viewModel.punchListAdapter;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // ivPunchIn takes backCommand and ivPunchOut takes settingCommand.
            ViewAdapter.onClickCommand(this.ivPunchIn, viewModelPunchInCommand, false);
            ViewAdapter.onClickCommand(this.ivPunchOut, viewModelPunchOutCommand, false);
            this.recyclerView.setAdapter(viewModelAdapter);
        }
        // Only on a full rebind, so the layout manager is created in the first pass after
        // construction and not again on later setViewModel calls.
        if ((dirtyFlags & 0x2L) != 0) {

            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
      flag mapping end*/
}
