/*
 * Test launch activity that uses the target_splash_test layout and a title id of 0, and whose
 * navigateToMain opens the /target/main route through RouterManager.
 */
package cn.garnetro.module.target.view.test;

import android.os.Bundle;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.databinding.TargetSplashTestBinding;

public class TargetSplashTest extends BaseActivity<TargetSplashTestBinding, BaseViewModel> {

    @Override
    public void navigateToMain() {
        RouterManager.getInstance()
                .build("/target/main")
                .navigation();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.target_splash_test;
    }

    @Override
    public int getTitleId() {
        return 0;
    }
}
