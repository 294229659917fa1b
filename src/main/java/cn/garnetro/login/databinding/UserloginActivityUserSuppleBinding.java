/*
 * Exposes the views of userlogin_activity_user_supple, including the nested title bar binding, and
 * holds the UserSupplementViewModel for them. The static inflate and bind entry points go through
 * the data binding runtime with the default component. setViewModel is left to the concrete class.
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
import android.widget.TextView;
import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;
import cn.garnetro.login.R;
import cn.garnetro.login.viewmodel.UserSupplementViewModel;

/**
 * titlebar is a child binding for the included base_layout_app_titlebar layout, not a view; it is
 * refreshed along with this binding.
 */
public abstract class UserloginActivityUserSuppleBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView btnSubmit;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final BaseLayoutAppTitlebarBinding titlebar;
    @NonNull
    public final TextView tvSendCode;
    @NonNull
    public final TextView tvUserName;
    // variables
    @Bindable
    protected UserSupplementViewModel viewModel;

    /**
     * _localFieldCount is the number of observable slots; the implementation passes 3, one each
     * for userName, phone and code.
     */
    protected UserloginActivityUserSuppleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnSubmit
        , EditText etCode
        , EditText etPhone
        , BaseLayoutAppTitlebarBinding titlebar
        , TextView tvSendCode
        , TextView tvUserName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.titlebar = titlebar;
        this.tvSendCode = tvSendCode;
        this.tvUserName = tvUserName;
        // Marks titlebar as contained by this binding so its rebind requests are routed through
        // this one.
        setContainedBinding(this.titlebar);
    }

    /**
     * The concrete binding stores the model, marks it dirty and schedules a rebind; null is
     * accepted.
     */
    public abstract void setViewModel(@Nullable UserSupplementViewModel viewModel);

    @Nullable
    public UserSupplementViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static UserloginActivityUserSuppleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserloginActivityUserSuppleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static UserloginActivityUserSuppleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserloginActivityUserSuppleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates userlogin_activity_user_supple and wraps it; with attachToRoot true the view is
        // also added to root.
        return ViewDataBinding.<UserloginActivityUserSuppleBinding>inflateInternal(inflater, R.layout.userlogin_activity_user_supple, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static UserloginActivityUserSuppleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<UserloginActivityUserSuppleBinding>inflateInternal(inflater, R.layout.userlogin_activity_user_supple, null, false, component);
    }

    @Deprecated
    public static UserloginActivityUserSuppleBinding bind(@NonNull View view, @Nullable Object component) {
        return (UserloginActivityUserSuppleBinding)bind(component, view, R.layout.userlogin_activity_user_supple);
    }
}
