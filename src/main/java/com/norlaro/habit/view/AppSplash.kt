/*
 * Shows the splash layout and asks for location, phone-state and external-storage permissions. It
 * then routes to the guide screen or the main screen, depending on the stored login state. Routing
 * runs whether the permission request emits a result or fails. Each navigation callback finishes
 * the splash, so pressing back does not return to it.
 */
package com.norlaro.habit.view

import android.annotation.SuppressLint
import android.os.Bundle

import cn.garnetro.library.mvvmbase.component.router.RouterManager
import cn.garnetro.library.mvvmbase.utils.RxPermissionUtils
import cn.garnetro.thirdlib.config.ThirdLibConfig
import cn.garnetro.userinfo.config.UserInfoStatusConfig

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.norlaro.habit.R
import com.trello.rxlifecycle.components.support.RxAppCompatActivity

/**
 * 启动页
 **/
class AppSplash : RxAppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        requestPermissions();
    }

    @SuppressLint("CheckResult")
    private fun requestPermissions() {
        // On a result, routing runs first and the client id is then reported through
        // ThirdLibConfig. On an error only routing runs, so no id is reported.
        RxPermissionUtils.request(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", //定位
                "android.permission.READ_PHONE_STATE", //手机识别码
                "android.permission.WRITE_EXTERNAL_STORAGE" //外部存储器
        )
            .subscribe({ granted ->
                routeByLoginStatus()
                ThirdLibConfig.reportCidToServerDefault(applicationContext)
            }) { routeByLoginStatus(); }
    }

    // 根据登录状态路由
    private fun routeByLoginStatus() {
        // The login flag read here is the only thing that picks the route, and neither screen gets
        // extras.
        if (!UserInfoStatusConfig.isLogin()) {
            // 未登录，前往引导页
            RouterManager.getInstance()
                    .build("/target/guide")
                    .navigation(this, object : NavCallback() {
                        override fun onArrival(postcard: Postcard) {
                            finish()
                        }
                    })
        } else {
            // 已登录，前往APP主页
            RouterManager.getInstance()
                    .build("/target/main")
                    .navigation(this, object : NavCallback() {
                        override fun onArrival(postcard: Postcard) {
                            finish()
                        }

                        // The main route also finishes on interruption, such as an interceptor
                        // blocking it, so the splash is not left on screen.
                        override fun onInterrupt(postcard: Postcard) {
                            finish()
                        }
                    })
        }
    }

}
