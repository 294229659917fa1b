/*
 * Shows the verification-code login screen for the number passed as "login_phone", which
 * UserLoginViewModel only sends after the number passes its mobile check. initData seeds the view
 * model, prepares the code input and sends the first code as soon as the page opens, with no user
 * action.
 */
package cn.garnetro.login.view.activity;

import android.os.Bundle;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.login.BR;
import cn.garnetro.login.R;
import cn.garnetro.login.databinding.UserloginActivityUserYzmLoginBinding;
import cn.garnetro.login.viewmodel.UserYzmLoginViewModel;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaeger.library.StatusBarUtil;

@Route(path = "/login/PagerYzmLogin")
public class UserYzmLoginActivity extends BaseActivity<UserloginActivityUserYzmLoginBinding, UserYzmLoginViewModel> {

    @Autowired(name = "login_phone",required = true)
    String loginPhone;


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        // Fills loginPhone before initData uses it both in the view model and in the tip text.
        ARouter.getInstance().inject(this);
        return R.layout.userlogin_activity_user_yzm_login;
    }

    @Override
    public void initData() {
        viewModel.setPhone(loginPhone);
        viewModel.setSendTip("验证码发送至  "+loginPhone);
        viewModel.initCodeInput();
        viewModel.sendVerifyCode();

    }

    @Override
    public int getBindingVariable() {
        return BR.viewModel;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }
}
