/*
 * Hosts the phone-number login screen: it fills the optional phone route extra, hands it to
 * UserLoginViewModel, and on one channel shows the privacy dialog on the first visit only. Results
 * from pages the view model opens come back through onActivityResult, which also passes them to
 * UMShareAPI so a third-party authorization can finish.
 */
package cn.garnetro.login.view.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.library.mvvmbase.config.AppConfig;
import cn.garnetro.library.mvvmbase.config.Constants;
import cn.garnetro.library.mvvmbase.utils.SpUtils;
import cn.garnetro.login.BR;
import cn.garnetro.login.R;
import cn.garnetro.login.databinding.UserloginActivityUserLoginBinding;
import cn.garnetro.login.viewmodel.UserLoginViewModel;
import cn.garnetro.thirdlib.config.ThirdLibConfig;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaeger.library.StatusBarUtil;
import com.umeng.socialize.UMShareAPI;

@Route(path = "/login/PagerLogin")
public class UserLoginActivity extends BaseActivity<UserloginActivityUserLoginBinding, UserLoginViewModel> {
    //是否是第一次进入登录界面。
    public static final String KEY_FIRST_TO_LOGIN_PAGE = "first_to_login_page";

    /**
     * Filled from the route's "phone" extra by the injection in getLayoutId; it stays null when
     * the caller leaves it out, since it is optional.
     */
    @Autowired(name = "phone", required = false)
    String phone;



    private void showFirstLoginPrompt(){
       // Runs only for the "Meizu" channel and only while the stored flag is still empty; writing
       // "1" afterwards keeps the dialog from showing on later visits.
       if ("Meizu".equals(AppConfig.getChannelName()) && SpUtils.getString(KEY_FIRST_TO_LOGIN_PAGE).isEmpty()){
           viewModel.showPrivacyDialog();
           SpUtils.putString(KEY_FIRST_TO_LOGIN_PAGE, "1");
       }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        return R.layout.userlogin_activity_user_login;
    }

    @Override
    public void initData() {
        binding.tvPrivacy.getPaint().setFlags( Paint.UNDERLINE_TEXT_FLAG); //下划线
        viewModel.setPhone(phone);

        ThirdLibConfig.cleanup();

        showFirstLoginPrompt();
    }

    @Override
    public int getBindingVariable() {
        return BR.viewModel;
    }

    //第三方登录后特殊处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed to the UMeng SDK so that it can deliver the authorization result to the view
        // model's listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // The view model uses REQUEST_CODE_110 to open both the supplement page and the code-login
        // page, so a RESULT_OK from either one closes this screen as well.
        if (resultCode == RESULT_OK && requestCode == Constants.REQUEST_CODE_110) {
            //如果是扩展层注册成功后跳转回来，那么直接退出类
            finishActivity();
        }
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }
}
