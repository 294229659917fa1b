/*
 * Binds the mood list screen to a MoodViewModel: the view model's back, select-all, delete and
 * edit-mode commands become click handlers on four views, and its mood adapter feeds the
 * RecyclerView. Two dirty bits drive each pass. setViewModel sets 0x1 and invalidateAll sets 0x2.
 * executeBindings takes and clears them under the lock, rebinds commands and adapter when either
 * bit is set, and installs a linear layout manager only on 0x2. The constructor maps the views and
 * then calls invalidateAll, so the first pass binds everything.
 */
package cn.garnetro.module.target.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter;
import cn.garnetro.module.target.BR;
import cn.garnetro.module.target.R;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class TargetActivityMoodListBindingImpl extends TargetActivityMoodListBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // These views have ids but no binding expressions, and they fill slots 6 to 11 of the
        // 12-slot array that mapBindings builds; the constructor casts each slot to the type the
        // base class expects.
        sViewsWithIds.put(R.id.ll_top, 6);
        sViewsWithIds.put(R.id.tv_titlebar_title, 7);
        sViewsWithIds.put(R.id.tv_icon, 8);
        sViewsWithIds.put(R.id.iv_icon, 9);
        sViewsWithIds.put(R.id.tv_name, 10);
        sViewsWithIds.put(R.id.ll_bottom, 11);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout root;
    @NonNull
    private final android.widget.TextView firstText;
    @NonNull
    private final android.widget.TextView secondText;
    // dirty flags, all set until the first binding pass
    private long dirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only the view model variable is accepted. Any other id returns false, and a value of the
        // wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((cn.garnetro.module.target.viewmodel.MoodViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, because the constructor passes a local field count of
        // 0, so no field change marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // region Init value
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a setViewModel made during the
            // pass sets a fresh bit and requests another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        cn.garnetro.module.target.viewmodel.MoodViewModel viewModel = this.viewModel;
        cn.garnetro.module.target.view.adapter.TargetMoodAdapter viewModelMoodAdapter = null;
        cn.garnetro.library.mvvmbase.binding.command.BindingCommand viewModelBackCommand = null;
        cn.garnetro.library.mvvmbase.binding.command.BindingCommand viewModelEditModeCommand = null;
        cn.garnetro.library.mvvmbase.binding.command.BindingCommand viewModelSelectAllCommand = null;
        cn.garnetro.library.mvvmbase.binding.command.BindingCommand viewModelDeleteCommand = null;

        // Example: right after construction the flags are 0x2, and a setViewModel before the first
        // pass makes them 0x3, so this block and the layout-manager block both run. A later
        // setViewModel gives 0x1, which rebinds commands and adapter but leaves the layout manager
        // alone; a null view model passes nulls.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read the view model's commands and adapter
                viewModelBackCommand = viewModel.backCommand;
                viewModelMoodAdapter = viewModel.moodAdapter;
                viewModelEditModeCommand = viewModel.editModeCommand;
                viewModelSelectAllCommand = viewModel.selectAllCommand;
                viewModelDeleteCommand = viewModel.deleteCommand;
            }
        }
        // endregion Init value

        // region Render
        // execute bindings
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdapter.onClickCommand(this.imageView, viewModelBackCommand, false);
            ViewAdapter.onClickCommand(this.firstText, viewModelSelectAllCommand, false);
            ViewAdapter.onClickCommand(this.secondText, viewModelDeleteCommand, false);
            this.moodList.setAdapter(viewModelMoodAdapter);
            ViewAdapter.onClickCommand(this.nameText, viewModelEditModeCommand, true);
        }
        // Only a full invalidation reaches here, so the layout manager is replaced once per
        // invalidateAll and not on each view model change.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.moodList, LayoutManagers.linear());
        }
        // endregion Render
    }

    public TargetActivityMoodListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root0) {
        this(bindingComponent, root0, ViewDataBinding.mapBindings(bindingComponent, root0, 12, sIncludes, sViewsWithIds));
    }

    private TargetActivityMoodListBindingImpl(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // Slots 0 to 5 are the root, imageView, nameText, moodList, firstText and secondText. The other
        // casts use the id slots above.
        super(bindingComponent, root0, 0
                , (android.widget.ImageView) bindings[1]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[6]
                , (android.support.v7.widget.RecyclerView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[7]
        );
        // Each bound view's tag is cleared once mapBindings has used it to place the view in its
        // slot.
        this.imageView.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.firstText = (android.widget.TextView) bindings[4];
        this.firstText.setTag(null);
        this.secondText = (android.widget.TextView) bindings[5];
        this.secondText.setTag(null);
        this.moodList.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root0);
        // Replaces the initial -1 flags with 0x2 and requests the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of or-ing drops a pending 0x1, which is harmless because 0x2 alone
            // already passes the 0x3 mask.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    // region Getters/Setters
    @Override
    public void setViewModel(@Nullable cn.garnetro.module.target.viewmodel.MoodViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Listeners hear of the new view model before the rebind that reads from it is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    // endregion Getters/Setters
}
