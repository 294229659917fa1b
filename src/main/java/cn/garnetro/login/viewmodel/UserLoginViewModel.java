/*
 * Drives the login screen: it holds the typed phone number, sends valid numbers on to the
 * code-login page and runs third-party login through UMeng. A platform button sets loginType,
 * authorizeThirdParty asks UMeng for that platform's profile, and authListener turns the returned
 * profile into a thirdlogin request on UserLoginModel, reading loginType again to label it. The
 * server's answer picks the next step: save the login data and finish, open the supplement page,
 * or show its message. Pages opened here use REQUEST_CODE_110, and UserLoginActivity closes itself
 * when either page returns RESULT_OK.
 */
package cn.garnetro.login.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.binding.command.BindingAction;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.command.BindingConsumer;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.config.Constants;
import cn.garnetro.library.mvvmbase.net.NetWorkSubscriber;
import cn.garnetro.library.mvvmbase.utils.LogUtils;
import cn.garnetro.library.mvvmbase.utils.RegexUtils;
import cn.garnetro.library.mvvmbase.utils.RxUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.login.model.UserLoginModel;
import cn.garnetro.login.view.widget.UserPrivacyDialog;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;
import cn.garnetro.userinfo.pojo.UserLoginEntity;
import cn.garnetro.userinfo.pojo.UserShanYanentity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UserLoginViewModel extends BaseViewModel<UserLoginModel> {
    /**
     * Holds the typed phone number; phoneTextCommand updates it, clearPhoneCommand clears it,
     * setPhone seeds it and goToYzmLogin reads it.
     */
    public ObservableField<String> phoneField = new ObservableField<>("");
    //三方登陆 --0 微信   1--QQ , 2--微博
    private int loginType = 0;
    // 隐私提示弹窗
    private UserPrivacyDialog privacyDialog;

    public UserLoginViewModel(@NonNull Application application) {
        super(application);
        initModel();
    }

    /**
     * 手机输入框输入
     */
    public BindingCommand<String> phoneTextCommand = new BindingCommand<>(new BindingConsumer<String>() {
        @Override
        public void call(String s) {
            // Keeps phoneField in step with each edit of the phone input.
            phoneField.set(s);
        }
    });

    /**
     * Bound as the submit action, it just goes back through onBackPressed.
     */
    public BindingCommand submitCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            onBackPressed();
        }
    });

    /** *手机号码清除
     */
    public BindingCommand clearPhoneCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            phoneField.set("");
        }
    });

    /**
     * 发送验证码
     * 跳转到验证码登陆界面
     */
    public BindingCommand sendCodeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            goToYzmLogin();
        }
    });

    /**  微信登陆
     *
     */
    public BindingCommand weixinLoginCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // loginType has to be set before authorizeThirdParty runs, because that method picks
            // the platform from it.
            loginType = 0 ;
            authorizeThirdParty();
        }
    });
    /**  QQ登陆
     *
     */
    public BindingCommand qqLoginCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            loginType = 1 ;
            authorizeThirdParty();
        }
    });
    /**  微博登陆
     *
     */
    public BindingCommand weiboLoginCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            loginType = 2 ;
            authorizeThirdParty();
        }
    });

    //查看隐私政策
    public BindingCommand privacyCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            showPrivacyDialog();
        }
    });

    //第三方授权登陆
    private UMAuthListener authListener = new UMAuthListener() {
        // onStart shows the loading dialog; onError, onCancel and each failure path of onComplete
        // hide it again.
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showLoadingDialog();
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
            // thirdType starts empty and stays empty if loginType is outside 0 to 2; the values 0,
            // 1 and 2 map to the labels sent to the server as the login type.
            String thirdType ="";
            switch (loginType){
                case 0 :
                    thirdType = "微信";
                    break;
                case 1 :
                    thirdType = "qq";
                    break;
                case 2 :
                    thirdType = "微博";
                    break;
            }

                // Each profile value is read from UMeng's result map by its key; a key the
                // platform does not supply reads as null.
                String uid = map.get("uid");
                String name = map.get("name");
                String gender = map.get("gender");
                String iconurl = map.get("iconurl");
                String openid = map.get("openid");
                String unionid = map.get("unionid");

                LogUtils.debug("onComplete:" + " uid : " + uid + " name :" + name + " iconurl :" + iconurl + " gender : " + gender + " openid : " + openid);

                // A missing or empty uid ends the attempt here with a toast and the loading dialog
                // hidden, and no request is sent.
                if (uid == null || uid.isEmpty()) {
                    ToastUtils.show("登录失败，请重新登录");
                    hideLoadingDialog();
                    return;
                }

                // uid fills both the first and the sixth argument.
                model.thirdlogin(uid, name, iconurl, gender, thirdType, uid, openid ,unionid)
                        .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                        .subscribe(new NetWorkSubscriber<UserLoginEntity.LoginBean>() {
                            @Override
                            public void onCompleted() {
                                // onCompleted and onError both hide the loading dialog opened in
                                // authListener.onStart, so it closes whichever way the request
                                // ends.
                                hideLoadingDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                hideLoadingDialog();
                            }

                            @Override
                            public void onSuccess(UserLoginEntity.LoginBean bean) {
                                String result = bean.getResult();
                                LogUtils.debug("result :" + result);
                                //如果是补充信息
                                if (result.equals("replenish")) {
                                    // A "replenish" answer forwards the profile to the supplement
                                    // page under the "sanfang.*" keys that UserSupplementActivity
                                    // reads, using request code 110 so that a successful result
                                    // closes the login page.
                                    RouterManager.getInstance()
                                            .build("/login/PagerLoginSupplement", true)
                                            .withString("sanfang.user_name", name)
                                            .withString("sanfang.icon_url", iconurl)
                                            .withString("sanfang.gender", gender)
                                            .withString("sanfang.uid", uid)
                                            .withString("sanfang.openid", openid)
                                            .withString("sanfang.unionid", unionid)
                                            .withString("view.Title", "补充信息")
                                            .navigation(((Activity) getLifecycleProvider()), Constants.REQUEST_CODE_110);
                                } else if (result.equals("suc")) {
                                    //登录成功 保存数据
                                    UserInfoStatusConfig.saveLoginInfo(bean);
                                    ToastUtils.show("登录成功");
                                    finishPage();
                                } else {
                                    // Any other result shows the server's message and leaves the
                                    // user on the page.
                                    ToastUtils.show(bean.getMsg());
                                }
                            }
                        });

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
            // Authorization errors and cancellations only hide the loading dialog and show a
            // toast; no login request is sent.
            hideLoadingDialog();
            LogUtils.debug("onError" +throwable.getMessage());
            ToastUtils.show("授权出错");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int action) {
            hideLoadingDialog();
            LogUtils.debug("onCancel");
            ToastUtils.show("授权取消");
        }
    } ;
    /**
     * 跳转到验证码登录界面
     */
    private void goToYzmLogin(){
        // Only numbers that pass RegexUtils.isMobile go on; the number reaches the code-login page
        // as "login_phone", the key that UserYzmLoginActivity injects.
        if (!RegexUtils.isMobile(phoneField.get())) {
            ToastUtils.show("请输入正确的手机号.");
            return;
        }
        // REQUEST_CODE_110 lets UserLoginActivity close itself when the code-login page returns
        // RESULT_OK.
        RouterManager.getInstance()
                .build("/login/PagerYzmLogin",true)
                .withString("login_phone",phoneField.get())
                .navigation(((Activity) getLifecycleProvider()),Constants.REQUEST_CODE_110);
    }

    /**
     * 调用友盟授权三方登陆
     */
    private void authorizeThirdParty(){
        // Maps loginType 0, 1 and 2 to WEIXIN, QQ and SINA; the profile request starts only when
        // that app is installed, otherwise a toast asks the user to install it and authListener is
        // never called. Any other loginType does nothing.
        UMShareAPI shareAPI = UMShareAPI.get(getApplication());
        Activity activity = (Activity) getLifecycleProvider();
        //判断当前是调用几方
    switch (loginType){
        case 0 :
            //微信
            if (shareAPI.isInstall(activity,SHARE_MEDIA.WEIXIN)){
                shareAPI.getPlatformInfo(activity,SHARE_MEDIA.WEIXIN,authListener);
            }else {
                ToastUtils.show("请先安装微信");
            }

            break;
        case 1 :
            //qq
            if (shareAPI.isInstall(activity,SHARE_MEDIA.QQ)){
                shareAPI.getPlatformInfo(activity,SHARE_MEDIA.QQ,authListener);
            }else {
                ToastUtils.show("请先安装QQ");
            }
            break;
        case 2:
            //微博
            if (shareAPI.isInstall(activity,SHARE_MEDIA.SINA)){
                shareAPI.getPlatformInfo(activity,SHARE_MEDIA.SINA,authListener);
            }else {
                ToastUtils.show("请先安装新浪微博");
            }
            break;
    }
    }

    /**
     * The dialog is built on first use, and the same instance is shown on every later call;
     * UserLoginActivity calls this for its first-visit prompt, and privacyCommand calls it for the
     * privacy link.
     */
    public void showPrivacyDialog(){
        if (privacyDialog == null ){
            privacyDialog = new UserPrivacyDialog(getContext());
        }

        privacyDialog.show();
    }

    /**
     * 闪验登陆
     */
    private void loginWithShanYan(UserShanYanentity userShanYanentity){
        // Unlike the third-party path, this request shows the loading dialog itself in onStart and
        // hides it on completion or error; on "suc" it saves the login data and finishes the page,
        // otherwise it shows the server's message.
        model.loginShanYan(userShanYanentity)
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
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(UserLoginEntity.LoginBean bean) {
                        if (bean.getResult().equals("suc")) {
                            UserInfoStatusConfig.saveLoginInfo(bean);// 保存用户数据到本地
                            ToastUtils.show("登录成功");
                            finishPage();
                        } else {
                            ToastUtils.show(bean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (authListener != null) authListener = null;
    }

    /**
     * UserLoginActivity.initData calls this with the optional route phone, which may be null.
     */
    public void setPhone(String phone){
        phoneField.set(phone);
    }
}
