/*
 * Holds the page's input in three observable fields, which the text commands keep equal to what
 * the user types. The third-party identity is held in plain fields that the setters fill before
 * submit. sendCodeCommand and submitCommand both check the phone with RegexUtils first, then call
 * UserLoginModel, with each subscription tied to the page lifecycle. On a "suc" reply, submit
 * stores the login, sets RESULT_OK on the page and closes it. Any other reply only shows the
 * server's msg.
 */
package cn.garnetro.login.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.net.NetWorkSubscriber;
import cn.garnetro.library.mvvmbase.utils.RegexUtils;
import cn.garnetro.library.mvvmbase.utils.RxUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.login.model.UserLoginModel;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;
import cn.garnetro.userinfo.pojo.UserLoginEntity;

/**
 * Backs the supplement page: a third-party account without a phone is completed with a phone
 * number and its SMS code, which also logs in.
 */
public class UserSupplementViewModel extends BaseViewModel<UserLoginModel> {
    /**
     * These start as empty strings rather than null, so isMobile and code.get().length() have a
     * value before anything is typed.
     */
    public ObservableField<String> userName = new ObservableField<>("");
    public ObservableField<String> phone = new ObservableField<>("");
    public ObservableField<String> code = new ObservableField<>("");
    /**
     * Set only through the setters below and passed to supplement as they are. Nothing here checks
     * them.
     */
    private String iconUrl;
    private String gender;
    private String uid;
    private String openId;
    private String unionId;

    public UserSupplementViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each change replaces phone with the field's full text, so the checks below read what was
     * typed last.
     */
    public BindingCommand<String> phoneTextCommand = new BindingCommand<>(s -> phone.set(s));

    public BindingCommand<String> codeTextCommand = new BindingCommand<>(s -> code.set(s));

    public BindingCommand sendCodeCommand = new BindingCommand(() -> {
        if (!RegexUtils.isMobile(phone.get())) {
            ToastUtils.show("请输入正确的手机号.");
            return;
        }
        // The server's msg is shown whatever the reply's result is, because this subscriber does
        // not check result.
        model.sendVerifyCode(phone.get())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new NetWorkSubscriber<UserLoginEntity.LoginBean>() {
                    @Override
                    public void onSuccess(UserLoginEntity.LoginBean bean) {
                        ToastUtils.show(bean.getMsg());
                    }
                });
    });

    public BindingCommand submitCommand = new BindingCommand(() -> {
        if (!RegexUtils.isMobile(phone.get())) {
            ToastUtils.show("请输入正确的手机号.");
            return;
        }
        // The length must equal UserYzmLoginViewModel.CODE_LENGTH, which is 4, exactly. "123" and
        // "12345" both stop here with a toast.
        if (code.get().length() != UserYzmLoginViewModel.CODE_LENGTH) {
            ToastUtils.show("请输入验证码");
            return;
        }
        // The dialog is closed in both onCompleted and onError, so it goes away whether the
        // request ends normally or with an error.
        showLoadingDialog();
        model.supplement(phone.get(), code.get(), userName.get(), iconUrl, gender, uid, openId, unionId)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new NetWorkSubscriber<UserLoginEntity.LoginBean>() {
                    @Override
                    public void onCompleted() {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(UserLoginEntity.LoginBean bean) {
                        // Only the result "suc" logs in. The bean is saved through
                        // UserInfoStatusConfig, and RESULT_OK is set on the lifecycle provider,
                        // which the cast requires to be an Activity. The page then closes.
                        if ("suc".equals(bean.getResult())) {
                            UserInfoStatusConfig.saveLoginInfo(bean);
                            ToastUtils.show("登录成功");
                            ((Activity) getLifecycleProvider()).setResult(Activity.RESULT_OK);
                            finishPage();
                        } else {
                            ToastUtils.show(bean.getMsg());
                        }
                    }
                });
    });

    /**
     * Unlike the other setters, this one writes an observable field, so views bound to userName
     * update.
     */
    public void setUserName(String userName) {
        this.userName.set(userName);
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
