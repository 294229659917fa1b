/*
 * Backs the show-material layout with a binding that renders nothing. It maps views into four
 * slots by id, but no expression reads the view model, so each pass only clears the dirty flags.
 * setViewModel only stores the view model: it leaves the flags untouched and requests no pass.
 */
package cn.garnetro.module.target.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.garnetro.module.target.BR;
import cn.garnetro.module.target.R;

public class TargetActivityShowMaterialBindingImpl extends TargetActivityShowMaterialBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 1 to 3 come from these ids; slot 0 is the root frame, which is handed to the base
        // class as container.
        sViewsWithIds.put(R.id.photo_view, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_delete, 3);
    }

    // dirty flags, all set until the first binding pass
    private long dirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((cn.garnetro.module.target.viewmodel.MoodDetailViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound in this layout; only the dirty flags are cleared
        synchronized (this) {
            // Clearing the flags is all a pass does, and afterwards hasPendingBindings returns
            // false.
            this.dirtyFlags = 0;
        }
    }

    public TargetActivityShowMaterialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root0) {
        this(bindingComponent, root0, ViewDataBinding.mapBindings(bindingComponent, root0, 4, sIncludes, sViewsWithIds));
    }

    private TargetActivityShowMaterialBindingImpl(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        super(bindingComponent, root0, 0
                , (android.widget.ImageView) bindings[2]
                , (com.github.chrisbanes.photoview.PhotoView) bindings[1]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[3]
        );
        this.container.setTag(null);
        setRootTag(root0);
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
            // 0x2 is the only bit this binding sets, and it exists so the requested pass runs.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // region Getters/Setters
    @Override
    public void setViewModel(@Nullable cn.garnetro.module.target.viewmodel.MoodDetailViewModel viewModel) {
        // No dirty bit, notification or rebind follows, since nothing in the layout reads the view
        // model; getViewModel still returns this value.
        this.viewModel = viewModel;
    }
    // endregion Getters/Setters
}
