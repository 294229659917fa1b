/*
 * Connects the mood detail layout to a MoodDetailViewModel. The view model supplies a photo
 * adapter for the RecyclerView and a command fired by clicks on an inner LinearLayout.
 * setViewModel sets a dirty bit and requests a rebind; executeBindings then copies and clears the
 * bits, reads both values when the view-model or full-invalidation bit is set, and applies a
 * three-column grid only on full invalidation. The included title bar shares invalidation, pending
 * checks and the lifecycle owner, and its bindings run at the end of every pass.
 */
package cn.garnetro.module.target.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;
import cn.garnetro.module.target.BR;
import cn.garnetro.module.target.model.pojo.MoodEntity;
import cn.garnetro.module.target.viewmodel.MoodDetailViewModel;

public class TargetActivityMoodDetailBindingImpl extends TargetActivityMoodDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Root slot 0 holds one include of base_layout_app_titlebar, placed in slot 3; there are 6
        // slots in all.
        sIncludes.setIncludes(0, new String[]{"base_layout_app_titlebar"}, new int[]{3}, new int[]{cn.garnetro.library.mvvmbase.R.layout.base_layout_app_titlebar});
        sViewsWithIds = new SparseIntArray();
        // The text input and location view carry no binding tag, so they are found by id into
        // slots 4 and 5.
        sViewsWithIds.put(cn.garnetro.module.target.R.id.et_mood, 4);
        sViewsWithIds.put(cn.garnetro.module.target.R.id.tv_location, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout innerLayout;

    public TargetActivityMoodDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot order: 0 root, 1 RecyclerView, 2 inner LinearLayout, 3 title bar binding, 4 text
        // input, 5 location view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TargetActivityMoodDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 observes the title bar binding.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (BaseLayoutAppTitlebarBinding) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.innerLayout = (android.widget.LinearLayout) bindings[2];
        // Only tagged views are cleared; the views found by id in slots 4 and 5 are left
        // unchanged.
        this.innerLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside mask 0xc and is the only bit that applies the grid layout
                // manager, so it re-runs every binding once.
                mDirtyFlags = 0x8L;
        }
        titlebarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending here too.
        if (titlebarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titlebarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitlebarBinding((BaseLayoutAppTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitlebarBinding(BaseLayoutAppTitlebarBinding TitlebarBinding, int fieldId) {
        // Only a whole-object change marks 0x1, and no mask in executeBindings tests that bit.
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
        // Accepts entity and viewModel; any other id returns false.
        if (BR.entity == variableId) {
            setEntity((MoodEntity) variable);
        } else {
            if (BR.viewModel != variableId) {
                return false;
            }
            setViewModel((MoodDetailViewModel) variable);
        }
        return true;
    }

    @Override
    public void setEntity(@Nullable MoodEntity Entity) {
        // Only stores the value. It sets no dirty bit, sends no notification and requests no
        // rebind, and executeBindings reads nothing from it.
        this.entity = Entity;
    }
    @Override
    public void setViewModel(@Nullable MoodDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 re-reads the adapter and command but leaves the layout manager alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field viewModel
        MoodDetailViewModel viewModel = this.viewModel;
        // field viewModel.photoAdapter
        cn.garnetro.module.target.view.adapter.TargetPhotoAdapter viewModelPhotoAdapter = null;
        // field viewModel.selectCityCommand
        cn.garnetro.library.mvvmbase.binding.command.BindingCommand viewModelClickCommand = null;

        // 0xc means the view model was replaced or everything was invalidated. Example:
        // setViewModel(null) sets 0x4, both locals stay null, and the pass clears the click
        // command and sets a null adapter, which empties the list.
        if ((dirtyFlags & 0xcL) != 0) {



                if (viewModel != null) {
                    // read viewModel.photoAdapter
                    viewModelPhotoAdapter = viewModel.photoAdapter;
                    // read viewModel.selectCityCommand
                    viewModelClickCommand = viewModel.selectCityCommand;
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // The click target is the inner layout, not the location TextView.
            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.innerLayout, viewModelClickCommand, false);
            this.recyclerView.setAdapter(viewModelPhotoAdapter);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // grid(3) gives three columns and is applied only at construction and after
            // invalidateAll.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.grid(3));
        }
        // Runs the title bar's pending bindings on every pass, whatever bits were set here.
        android.databinding.ViewDataBinding.executeBindingsOn(titlebarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titlebar
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
