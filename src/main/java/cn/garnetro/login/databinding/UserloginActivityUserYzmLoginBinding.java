/*
 * Declares the typed view handles and the viewModel variable of the code-login layout, along with
 * the static entry points that inflate or bind that layout. Callers go through inflate or bind.
 * These hand the layout resource to ViewDataBinding, which builds the concrete subclass.
 * setViewModel is abstract so the subclass can mark itself dirty and schedule a rebind. The five
 * view fields are final and assigned once in the constructor, so they stay fixed for the life of
 * the binding.
 */
package cn.garnetro.login.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import cn.garnetro.login.R;
import cn.garnetro.login.viewmodel.UserYzmLoginViewModel;

public abstract class UserloginActivityUserYzmLoginBinding extends ViewDataBinding {
    // views
    @NonNull
    public final EditText etCode;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView rvCode;
    @NonNull
    public final TextView tvResend;
    @NonNull
    public final TextView tvSendTip;
    // variables
    @Bindable
    protected UserYzmLoginViewModel viewModel;

    /**
     * Receives views the subclass has already found, so this class holds no lookup logic of its
     * own.
     */
    protected UserloginActivityUserYzmLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etCode
        , ImageView ivBack
        , RecyclerView rvCode
        , TextView tvResend
        , TextView tvSendTip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etCode = etCode;
        this.ivBack = ivBack;
        this.rvCode = rvCode;
        this.tvResend = tvResend;
        this.tvSendTip = tvSendTip;
    }

    public abstract void setViewModel(@Nullable UserYzmLoginViewModel viewModel);

    @Nullable
    public UserYzmLoginViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static UserloginActivityUserYzmLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component argument pass DataBindingUtil's default component. The
        // one-argument form below does the same with no parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserloginActivityUserYzmLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Unlike inflate, bind works on a view that is already inflated from this layout.
     */
    public static UserloginActivityUserYzmLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserloginActivityUserYzmLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here. With attachToRoot false, root only supplies layout
        // parameters, and the view comes back unattached.
        return ViewDataBinding.<UserloginActivityUserYzmLoginBinding>inflateInternal(inflater, R.layout.userlogin_activity_user_yzm_login, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static UserloginActivityUserYzmLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<UserloginActivityUserYzmLoginBinding>inflateInternal(inflater, R.layout.userlogin_activity_user_yzm_login, null, false, component);
    }

    @Deprecated
    public static UserloginActivityUserYzmLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // view must come from this layout. The layout id passed along lets ViewDataBinding pick
        // the matching binding class before the cast.
        return (UserloginActivityUserYzmLoginBinding)bind(component, view, R.layout.userlogin_activity_user_yzm_login);
    }
}
