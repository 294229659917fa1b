/*
 * Shows the supplement form that opens when a third-party login answers "replenish". The profile
 * values arrive as "sanfang.*" extras set by UserLoginViewModel, are injected into the fields in
 * getLayoutId, and initData then passes each one to UserSupplementViewModel.
 */
package cn.garnetro.login.view.activity;

import android.os.Bundle;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.login.BR;
import cn.garnetro.login.R;
import cn.garnetro.login.databinding.UserloginActivityUserSuppleBinding;
import cn.garnetro.login.viewmodel.UserSupplementViewModel;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/login/PagerLoginSupplement")
public class UserSupplementActivity extends BaseActivity<UserloginActivityUserSuppleBinding, UserSupplementViewModel> {

    @Autowired(name = "sanfang.user_name")
    String userName;

    @Autowired(name = "sanfang.icon_url")
    String iconUrl;

    @Autowired(name = "sanfang.gender")
    String gender;

    /**
     * uid, openId and unionId are optional; a platform that leaves one out gives null here and in
     * the view model.
     */
    @Autowired(name = "sanfang.uid", required = false)
    String uid;

    @Autowired(name = "sanfang.openid",required = false)
    String openId ;

    @Autowired(name = "sanfang.unionid", required = false)
    String unionId;



    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        // Fills the six fields from the intent extras; initData reads them, so it has to run after
        // this injection.
        ARouter.getInstance().inject(this);
        return R.layout.userlogin_activity_user_supple;
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.setUserName(userName);
        viewModel.setIconUrl(iconUrl);
        viewModel.setGender(gender);
        viewModel.setUid(uid);
        viewModel.setOpenId(openId);
        viewModel.setUnionId(unionId);
    }

    @Override
    public int getBindingVariable() {
        return BR.viewModel;
    }

}
