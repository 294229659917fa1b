/*
 * Exposes the views of userlogin_activity_user_login as typed fields and holds the
 * UserLoginViewModel bound to them. The static inflate and bind methods create an instance through
 * the data binding runtime, which supplies the concrete class for this layout. The short overloads
 * only pass the default binding component on to the deprecated ones. setViewModel is left to the
 * concrete class, which marks bindings dirty and schedules a rebind; getViewModel just returns the
 * stored field.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import cn.garnetro.login.R;
import cn.garnetro.login.viewmodel.UserLoginViewModel;

/**
 * Each view field is the view with the matching id in the layout, marked non-null and assigned
 * once in the constructor.
 */
public abstract class UserloginActivityUserLoginBinding extends ViewDataBinding {
    // views
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final ImageView ivClearPhone;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivLoginQq;
    @NonNull
    public final ImageView ivLoginWechat;
    @NonNull
    public final ImageView ivLoginWeibo;
    @NonNull
    public final TextView tvPrivacy;
    @NonNull
    public final TextView tvSendCode;
    // variables
    @Bindable
    protected UserLoginViewModel viewModel;

    /**
     * _localFieldCount is the number of observables the subclass can register for change tracking;
     * the login implementation passes 1, for phoneField.
     */
    protected UserloginActivityUserLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etPhone
        , ImageView ivClearPhone
        , ImageView ivClose
        , ImageView ivLoginQq
        , ImageView ivLoginWechat
        , ImageView ivLoginWeibo
        , TextView tvPrivacy
        , TextView tvSendCode
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPhone = etPhone;
        this.ivClearPhone = ivClearPhone;
        this.ivClose = ivClose;
        this.ivLoginQq = ivLoginQq;
        this.ivLoginWechat = ivLoginWechat;
        this.ivLoginWeibo = ivLoginWeibo;
        this.tvPrivacy = tvPrivacy;
        this.tvSendCode = tvSendCode;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind; null is accepted and
     * clears the bound commands and text on the next pass.
     */
    public abstract void setViewModel(@Nullable UserLoginViewModel viewModel);

    @Nullable
    public UserLoginViewModel getViewModel() {
        return viewModel;
    }

    /**
     * With attachToRoot false, root only supplies layout params and the inflated view is not added
     * to it.
     */
    @NonNull
    public static UserloginActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserloginActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root inflated from userlogin_activity_user_login.
     */
    public static UserloginActivityUserLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserloginActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id and returns the binding instance tied to it.
        return ViewDataBinding.<UserloginActivityUserLoginBinding>inflateInternal(inflater, R.layout.userlogin_activity_user_login, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static UserloginActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<UserloginActivityUserLoginBinding>inflateInternal(inflater, R.layout.userlogin_activity_user_login, null, false, component);
    }

    @Deprecated
    public static UserloginActivityUserLoginBinding bind(@NonNull View view, @Nullable Object component) {
        return (UserloginActivityUserLoginBinding)bind(component, view, R.layout.userlogin_activity_user_login);
    }
}
