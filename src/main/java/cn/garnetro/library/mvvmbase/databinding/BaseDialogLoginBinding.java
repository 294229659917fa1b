/*
 * Typed view holder for the R.layout.base_dialog_login layout, exposing its two LinearLayouts as
 * final fields. Callers get an instance through the static inflate or bind methods, which hand the
 * layout id to the ViewDataBinding base and cast the returned binding to this type. The concrete
 * subclass supplies the views through the protected constructor.
 */
package cn.garnetro.library.mvvmbase.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.garnetro.library.mvvmbase.R;

public abstract class BaseDialogLoginBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final LinearLayout llPhoneLogin;
    @NonNull
    public final LinearLayout llWxLogin;
    /**
     * Each view is assigned once here and the fields are final, so they keep pointing at the same
     * views for the binding's lifetime.
     */
    protected BaseDialogLoginBinding(Object _bindingComponent, View _root, int localFieldCount
        , LinearLayout llPhoneLogin
        , LinearLayout llWxLogin
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.llPhoneLogin = llPhoneLogin;
        this.llWxLogin = llWxLogin;
    }

    @NonNull
    public static BaseDialogLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaseDialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the view comes back detached and the
        // caller must add it to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds to a view already inflated from this layout instead of inflating a new one.
     */
    public static BaseDialogLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BaseDialogLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BaseDialogLoginBinding)inflateInternal(inflater, R.layout.base_dialog_login, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static BaseDialogLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (BaseDialogLoginBinding)inflateInternal(inflater, R.layout.base_dialog_login, null, false, component);
    }
    @Deprecated
    public static BaseDialogLoginBinding bind(@NonNull View view, @Nullable Object component) {
        return (BaseDialogLoginBinding)bind(component, view, R.layout.base_dialog_login);
    }
}
