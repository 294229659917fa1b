/*
 * Hosts the setup screen at route /main/setup and binds SetUpViewModel to activity_setup through
 * the BR.viewModel variable. When the base activity calls initData, it asks the view model to
 * reload the user info and the cache size.
 */
package com.norlaro.habit.view

import android.os.Bundle

import cn.garnetro.library.mvvmbase.base.BaseActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.jaeger.library.StatusBarUtil
import com.norlaro.habit.BR
import com.norlaro.habit.R
import com.norlaro.habit.databinding.ActivitySetupBinding
import com.norlaro.habit.viewmodel.SetUpViewModel

@Route(path = "/main/setup")
class AppSetupActivity : BaseActivity<ActivitySetupBinding, SetUpViewModel>() {

    override fun initData() {
        viewModel.refreshUserInfo()
        viewModel.refreshCacheSize()
    }

    override fun initStatusBar() {
        // Alpha is 0 and no view is offset, so the status bar is fully translucent.
        StatusBarUtil.setTranslucentForImageView(this, 0, null)
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_setup
    }

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }
}
