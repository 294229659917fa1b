/*
 * Typed view holder for R.layout.base_dialog_new_file. It exposes a title and a hint TextView, an
 * EditText, cancel and confirm Buttons and the root LinearLayout as public final fields. The
 * static inflate and bind methods pass the layout id to the ViewDataBinding base and cast the
 * result to this type, and the subclass passes the views in through the protected constructor. The
 * three overloads without a component argument forward DataBindingUtil.getDefaultComponent() to
 * their deprecated counterparts.
 */
package cn.garnetro.library.mvvmbase.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.R;

public abstract class BaseDialogNewFileBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final EditText etFileName;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvHint;
    /**
     * The six views arrive in field order after the base arguments. Two are Buttons and two are
     * TextViews, so swapping btnCancel with btnConfirm, or tvTitle with tvHint, still compiles but
     * binds the wrong views.
     */
    protected BaseDialogNewFileBinding(Object _bindingComponent, View _root, int localFieldCount
        , Button btnCancel
        , Button btnConfirm
        , EditText etFileName
        , LinearLayout rootLayout
        , TextView tvTitle
        , TextView tvHint
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.etFileName = etFileName;
        this.rootLayout = rootLayout;
        this.tvTitle = tvTitle;
        this.tvHint = tvHint;
    }

    @NonNull
    public static BaseDialogNewFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaseDialogNewFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static BaseDialogNewFileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BaseDialogNewFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BaseDialogNewFileBinding)inflateInternal(inflater, R.layout.base_dialog_new_file, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static BaseDialogNewFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the inflated view is not added to any
        // ViewGroup.
        return (BaseDialogNewFileBinding)inflateInternal(inflater, R.layout.base_dialog_new_file, null, false, component);
    }
    @Deprecated
    public static BaseDialogNewFileBinding bind(@NonNull View view, @Nullable Object component) {
        return (BaseDialogNewFileBinding)bind(component, view, R.layout.base_dialog_new_file);
    }
}
