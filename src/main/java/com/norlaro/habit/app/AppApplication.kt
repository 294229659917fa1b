/*
 * Sets up the application process: module hooks run around the app's own login callback and
 * event-bus setup, and memory callbacks free Glide caches. Most behavior lives in RxBus
 * subscriptions registered once in onCreate. Each listens on an integer code with a payload type,
 * then either shows a dialog on the current activity, starts the target guide check, or forwards
 * background and foreground changes to ThirdLibConfig. Dialogs and navigation only happen if
 * AppManager has a current activity when the event arrives.
 */
package com.norlaro.habit.app

import android.app.Activity
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.multidex.MultiDex
import cn.garnetro.library.mvvmbase.base.BaseApplication
import cn.garnetro.library.mvvmbase.bus.rx.RxBus
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage
import cn.garnetro.library.mvvmbase.component.config.ModuleLifecycleConfig
import cn.garnetro.library.mvvmbase.component.router.RouterManager
import cn.garnetro.library.mvvmbase.config.AppManager
import cn.garnetro.library.mvvmbase.utils.GsonUtil
import cn.garnetro.library.mvvmbase.utils.IntentUtils
import cn.garnetro.library.mvvmbase.utils.LogUtils
import cn.garnetro.library.mvvmbase.utils.SpUtils
import cn.garnetro.library.mvvmbase.utils.system.VersionCompareUtils
import cn.garnetro.library.mvvmbase.widget.dialog.LikeIosDialog
import cn.garnetro.module.target.model.TargetModel
import cn.garnetro.module.target.view.activity.TargetGuideActivity
import cn.garnetro.module.target.view.activity.TargetMainActivity
import cn.garnetro.thirdlib.config.ThirdLibConfig
import cn.garnetro.userinfo.config.LoginStatusCallBack
import cn.garnetro.userinfo.config.UserInfoStatusConfig
import com.bumptech.glide.Glide
import com.norlaro.habit.model.pojo.AppUpdateEntity
import com.umeng.analytics.MobclickAgent
import rx.functions.Action1

/**
 * Application
 */
class AppApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        // Module before-hooks run first and after-hooks run last, so work done in the after stage
        // finds the login callback and bus subscriptions already in place.
        ModuleLifecycleConfig.getInstance().initModuleBefore(this)
        initEmpty()
        initLogin()
        registerRxBus()
        ModuleLifecycleConfig.getInstance().initModuleAfter(this)
    }

    /**
     * 初始化登录
     */
    private fun initLogin() {
        // Registers the callback run on login; it reports the current user id to MobclickAgent as
        // the signed-in profile.
        UserInfoStatusConfig.setLoginStatusCallBack(object : LoginStatusCallBack {
            override fun onCallBack() {
                MobclickAgent.onProfileSignIn(UserInfoStatusConfig.getUserId())
            }
        })
    }


    /**
     * 注册
     */
    private fun registerRxBus() {
        // Code 5 carries a JSON string, which is parsed to AppUpdateEntity; its Android part
        // supplies the version, title, message and URL for the update dialog.
        RxBus.getDefault().toObservable(5, String::class.java).subscribe(Action1<String> { s ->
            try {
                val appUpdateEntity = GsonUtil.fromJson(s, AppUpdateEntity::class.java)
                val entity = appUpdateEntity.getAndroid()
                // The dialog appears only when compareVersion returns 1 for the server version
                // against the installed version name; any other result ignores the event.
                if (VersionCompareUtils.compareVersion(entity.getVersion(), VersionCompareUtils.getVersionName(this@AppApplication)) == 1) {
                    // With no current activity there is nothing to host the dialog, so the event
                    // is dropped, not queued.
                    val activity = AppManager.currentActivity() ?: return@Action1
                    // The dialog cannot be cancelled, so it is left only through the positive
                    // button, which dismisses it and opens the entity URL with ACTION_VIEW.
                    LikeIosDialog.Builder(activity).setTitle(entity.getTitle()).setMessage(entity.getContent()).setCancelable(false)
                            .setPositiveButton("确定", LikeIosDialog.OnClickListener { alertDialog, view ->
                                alertDialog.dismiss()
                                IntentUtils.Builder(activity).setAction(Intent.ACTION_VIEW).setData(Uri.parse(entity.getUrl())).build().start(false)
                            }).show()
                }
            } catch (e: Exception) {
                // Parse and compare failures are caught and only logged, so they never escape
                // onNext and the subscription stays active for later code-5 events.
                LogUtils.debug("updateBeanError=$e")
            }
        })
        // Code 0 carries an Int. The guide check runs only for 1, only when target_guide_flag is
        // not stored as "1", and only when no TargetGuideActivity is open.
        RxBus.getDefault().toObservable(0, Int::class.javaObjectType).subscribe(Action1<Int> { i ->
            if (i == 1 && "1" != SpUtils.getString("target_guide_flag") && AppManager.INSTANCE.getActivity(TargetGuideActivity::class.java) == null) {
                // The clock count result goes to TargetGuideSubscriber, which sets the flag and
                // opens the guide when the count is zero.
                TargetModel(this).getClockCount().subscribe(TargetGuideSubscriber())
            }
        })
        RxBus.getDefault().toObservable(911, RxBusBaseMessage::class.java).subscribe(Action1<RxBusBaseMessage> {
            val activity = AppManager.currentActivity() ?: return@Action1
            // Code 911's message object is shown as the dialog text; with no current activity the
            // event is dropped.
            val msg = it.getObject() as String
            LikeIosDialog.Builder(activity).setTitle("提示").setMessage(msg).setCancelable(false)
                    .setPositiveButton("确定", LikeIosDialog.OnClickListener { dialog, view ->
                        dialog.dismiss()
                        // The phone is read before logout so the login page receives the value
                        // held at logout time.
                        val phone = UserInfoStatusConfig.getPhone()
                        // Logout runs before navigation; its callback signs the profile out of
                        // MobclickAgent.
                        UserInfoStatusConfig.logout(object : LoginStatusCallBack {
                            override fun onCallBack() {
                                MobclickAgent.onProfileSignOff()
                            }
                        })
                        RouterManager.getInstance().build("/login/PagerLogin", false).withString("phone", phone).navigation()
                        // The current activity is finished unless it is TargetMainActivity, which
                        // stays below the login page.
                        if (activity !is TargetMainActivity) {
                            activity.finish()
                        }
                    }).show()
        })
        // Codes 1001002 and 1001003 carry an Activity that is ignored; they only forward the state
        // change to ThirdLibConfig.
        RxBus.getDefault().toObservable(1001002, Activity::class.java).subscribe(Action1<Activity> {
            LogUtils.debug("app处于后台拉")
            ThirdLibConfig.onAppBackground(this@AppApplication)
        })
        RxBus.getDefault().toObservable(1001003, Activity::class.java).subscribe(Action1<Activity> {
            LogUtils.debug("app从后台回到前台")
            ThirdLibConfig.onAppForeground(this@AppApplication)

        })
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // A low-memory callback drops Glide's whole memory cache.
        Glide.get(this).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // When the UI is hidden the memory cache is cleared fully; trimMemory then runs for every
        // level, this one included.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory()
        }
        Glide.get(this).trimMemory(level)
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // attachBaseContext runs before onCreate, so MultiDex is installed before startup code
        // loads classes from secondary dex files.
        MultiDex.install(base)
    }

    private fun initEmpty() {
    }
}
