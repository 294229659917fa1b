/*
 * Turns an inflated base_layout_app_titlebar tree into the typed fields of its base class. The
 * public constructor asks mapBindings to place the root at index 0 and each id from sViewsWithIds
 * at its number. The private constructor casts every slot to its declared view type and passes
 * them on in the base constructor's order. It then clears the root's plain tag, tags the root for
 * this binding and calls invalidateAll. mDirtyFlags, guarded by synchronized(this), records
 * whether that rebind is still pending.
 */
package cn.garnetro.library.mvvmbase.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.garnetro.library.mvvmbase.R;

public class BaseLayoutAppTitlebarBindingImpl extends BaseLayoutAppTitlebarBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each number is an index into the bindings array, and the private constructor picks views
        // by index. For example, bottom_line at 1 becomes viewBottomLine and tv_titlebar_title at
        // 5 becomes tvTitle, so renumbering here without updating the casts moves views into the
        // wrong fields.
        sViewsWithIds.put(R.id.bottom_line, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_finish, 3);
        sViewsWithIds.put(R.id.tv_date, 4);
        sViewsWithIds.put(R.id.tv_titlebar_title, 5);
        sViewsWithIds.put(R.id.iv_xiajiantou, 6);
        sViewsWithIds.put(R.id.iv_location, 7);
        sViewsWithIds.put(R.id.tv_add_more, 8);
        sViewsWithIds.put(R.id.linear_add, 9);
        sViewsWithIds.put(R.id.iv_addcar, 10);
        sViewsWithIds.put(R.id.tv_add_car, 11);
        sViewsWithIds.put(R.id.ll_share, 12);
        sViewsWithIds.put(R.id.iv_share, 13);
        sViewsWithIds.put(R.id.tv_liulanqi, 14);
        sViewsWithIds.put(R.id.iv_gongju_gengxin, 15);
        sViewsWithIds.put(R.id.iv_gongju_list_icon, 16);
        sViewsWithIds.put(R.id.iv_gongju_add_icon, 17);
        sViewsWithIds.put(R.id.iv_course_quanping, 18);
        sViewsWithIds.put(R.id.ll_password, 19);
        sViewsWithIds.put(R.id.iv_setting, 20);
        sViewsWithIds.put(R.id.iv_more, 21);
        sViewsWithIds.put(R.id.ll_course, 22);
        sViewsWithIds.put(R.id.iv_shoucang, 23);
        sViewsWithIds.put(R.id.iv_fenxiang, 24);
        sViewsWithIds.put(R.id.tv_left, 25);
    }

    public BaseLayoutAppTitlebarBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots = the root plus 25 ids. A new id needs both a put above and a higher count
        // here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private BaseLayoutAppTitlebarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base field order, not index order: ivAddCar is index 10 and ivBack
        // is index 2. A slot whose view is not of the cast type throws ClassCastException while
        // the binding is built.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.support.v7.widget.AppCompatImageView) bindings[7]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[23]
            , (android.support.v7.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.support.v7.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[5]
            );
        // titlebarRoot is index 0, the root view; its plain tag is cleared here, and setRootTag
        // then links the root to this binding.
        this.titlebarRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to run the bindings later; executeBindings here only resets
        // mDirtyFlags to 0.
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
