/*
 * Finds the views of an inflated base_dialog_login hierarchy and records whether a rebind is
 * pending. The public constructor has mapBindings fill an array with the root at index 0 and each
 * id at its number from sViewsWithIds. The private constructor then casts those slots into the
 * base class fields. mDirtyFlags is only touched under synchronized(this): invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings tests it.
 */
package cn.garnetro.library.mvvmbase.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.garnetro.library.mvvmbase.R;

public class BaseDialogLoginBindingImpl extends BaseDialogLoginBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These numbers are array indices. The private constructor reads index 1 as llWxLogin and
        // index 2 as llPhoneLogin, so the table and the casts must change together.
        sViewsWithIds.put(R.id.ll_wx_login, 1);
        sViewsWithIds.put(R.id.ll_phone_login, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public BaseDialogLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BaseDialogLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
