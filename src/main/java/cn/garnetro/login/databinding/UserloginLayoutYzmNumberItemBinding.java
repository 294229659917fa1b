/*
 * Declares the one-cell layout of the code display: a single TextView and a String variable named
 * number. It also provides the static inflate and bind entry points. ViewDataBinding does the
 * inflating and binding from the layout resource and creates the concrete subclass. setNumber is
 * left abstract so that subclass can record the change and schedule a rebind.
 */
package cn.garnetro.login.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import cn.garnetro.login.R;

public abstract class UserloginLayoutYzmNumberItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView tvNumber;
    // variables
    @Bindable
    protected String number;

    /**
     * tvNumber arrives already found, so this class does no view lookup.
     */
    protected UserloginLayoutYzmNumberItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvNumber
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvNumber = tvNumber;
    }

    public abstract void setNumber(@Nullable String number);

    @Nullable
    public String getNumber() {
        return number;
    }

    @NonNull
    public static UserloginLayoutYzmNumberItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component pass DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserloginLayoutYzmNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static UserloginLayoutYzmNumberItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserloginLayoutYzmNumberItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root is used only for layout parameters, and the cell view is
        // returned unattached.
        return ViewDataBinding.<UserloginLayoutYzmNumberItemBinding>inflateInternal(inflater, R.layout.userlogin_layout_yzm_number_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static UserloginLayoutYzmNumberItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<UserloginLayoutYzmNumberItemBinding>inflateInternal(inflater, R.layout.userlogin_layout_yzm_number_item, null, false, component);
    }

    @Deprecated
    public static UserloginLayoutYzmNumberItemBinding bind(@NonNull View view, @Nullable Object component) {
        // view must come from the cell layout. Its layout id picks the binding class that the cast
        // expects.
        return (UserloginLayoutYzmNumberItemBinding)bind(component, view, R.layout.userlogin_layout_yzm_number_item);
    }
}
