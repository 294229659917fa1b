/*
 * Backs a settings page: observable fields feed the layout, and binding commands open confirmation
 * or login dialogs and route to other pages. WeChat login runs from loginWithWeChat through
 * UMShareAPI into mUMAuthListener, then into model.userThirdVerify, whose result decides between a
 * supplement page, a saved login or a server message. The login dialog handed to a click listener
 * is kept in dialog. The bus subscription made in onCreate dismisses it and refreshes the user
 * fields when event 1 or 2 arrives on tag 0. onCreate must run before onDestroy, which removes
 * that same subscription.
 */
package com.norlaro.habit.viewmodel

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.databinding.ObservableField
import android.net.Uri
import cn.garnetro.library.mvvmbase.base.BaseViewModel
import cn.garnetro.library.mvvmbase.binding.command.BindingAction
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand
import cn.garnetro.library.mvvmbase.bus.rx.RxBus
import cn.garnetro.library.mvvmbase.bus.rx.RxSubscriptions
import cn.garnetro.library.mvvmbase.component.router.RouterManager
import cn.garnetro.library.mvvmbase.net.NetWorkSubscriber
import cn.garnetro.library.mvvmbase.utils.IntentUtils
import cn.garnetro.library.mvvmbase.utils.LogUtils
import cn.garnetro.library.mvvmbase.utils.RxUtils
import cn.garnetro.library.mvvmbase.utils.file.DataCleanUtils
import cn.garnetro.library.mvvmbase.utils.ui.DialogUtils
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils
import cn.garnetro.library.mvvmbase.widget.dialog.LikeIosDialog
import cn.garnetro.userinfo.config.LoginStatusCallBack
import cn.garnetro.userinfo.config.UserInfoStatusConfig
import cn.garnetro.userinfo.pojo.UserLoginEntity
import com.norlaro.habit.model.SetUpModel
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import rx.Subscription

class SetUpViewModel(application: Application) : BaseViewModel<SetUpModel>(application) {

    /**
     * Starts empty until refreshCacheSize or the clear-cache confirmation sets it.
     */
    var cacheSize = ObservableField("")
    var loginHint = ObservableField("")
    /**
     * userAccount and userName read the stored values once at construction, and only
     * refreshUserInfo or a bus event changes them later.
     */
    var userAccount = ObservableField(UserInfoStatusConfig.getUserAccount())
    var userName = ObservableField(UserInfoStatusConfig.getDisplayName())
    /**
     * Holds the login dialog from the last onLoginClick, so the bus subscription can dismiss it
     * after a login elsewhere reports back.
     */
    private var dialog: Dialog? = null

    /**
     * Writes all three user fields from UserInfoStatusConfig, so it can run at any time to bring
     * the page in line with the stored login state.
     */
    fun refreshUserInfo() {
        if (UserInfoStatusConfig.isLogin()) {
            // Only an empty, non-null user name falls back to the display name; a null user name
            // takes the else branch and is set as is.
            if (UserInfoStatusConfig.getUserName()?.isEmpty() == true) {
                userName.set(UserInfoStatusConfig.getDisplayName())
            } else {
                userName.set(UserInfoStatusConfig.getUserName())
            }
            userAccount.set(UserInfoStatusConfig.getUserAccount())
            loginHint.set("退出登录")
        } else {
            userName.set("请登录")
            userAccount.set("")
            loginHint.set("点击登录")
        }
    }


    /**
     * Leaves the settings page without any other action.
     */
    var accountClick = BindingCommand<Any>(BindingAction {
        finishPage()
    })

    /**
     * 未登录时弹出登录对话框
     */
    var loginClick = BindingCommand<Any>(BindingAction {
        if (!UserInfoStatusConfig.isLogin()) {
            // The lifecycle provider is cast to Context, so this assumes the page that owns the
            // view model is itself a Context.
            DialogUtils.showLoginDialog(getLifecycleProvider() as Context, true, object : DialogUtils.OnDialogLoginClickListener {
                override fun onLoginClick(type: String, dialog: Dialog) {
                    // Kept so the subscription in onCreate can close this dialog later.
                    this@SetUpViewModel.dialog = dialog
                    if (type == "wx") {//微信登录
                        loginWithWeChat()
                    } else if (type == "phone") {
                        RouterManager.getInstance().build("/login/PagerLogin").navigation()
                    }
                }
            })
        }
    })

    /**
     * 同步设置
     */
    var onSyncClick = BindingCommand<Any>(BindingAction {
        // Opens the device sync page, passing its title through the view.Title extra.
        RouterManager.getInstance().build("/target/set")
                .withString("view.Title","同步设备")
                .navigation()
    })

    /**
     * 清除缓存
     */
    var onClearCacheClick = BindingCommand<Any>(BindingAction {
        LikeIosDialog.Builder(getLifecycleProvider() as Context)
                .setTitle("提示")
                .setMessage("确定要清除相关缓存吗?")
                .setCancelable(true)
                .setPositiveButton("确定", LikeIosDialog.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    // Only the external cache dir is cleared here, and the field is set straight
                    // to "0 KB" instead of being measured again.
                    DataCleanUtils.clearExternalCacheDir(application)
                    cacheSize.set("0 KB")
                })
                .setNegativeButton("取消", LikeIosDialog.OnClickListener { dialog, _ -> dialog.dismiss() })
                .show()
    })

    /**
     * 评分
     */
    var rateClick = BindingCommand<Any>(BindingAction {
        try {
            IntentUtils.Builder(getLifecycleProvider() as Context)
                    .setAction(Intent.ACTION_VIEW)
                    .setData(Uri.parse("market://details?id=" + application.packageName))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .build()
                    .start(false)
        } catch (e: Exception) {
            // Any exception from building or starting the intent lands here, so the user is asked
            // to install an app market and the message is logged.
            ToastUtils.show("请先安装应用市场!")
            LogUtils.error("评分出错了 :" + e.message)
        }
    })


    /**
     * 用户反馈
     */
    var onUserFeedbackClick = BindingCommand<Any>(BindingAction {
        RouterManager.getInstance().build("/main/user_suggest")
                .withString("view.Title","用户留言")
                .navigation()
    })

    /**
     * 切换登录
     */
    var onLoginTextClick = BindingCommand<Any>(BindingAction {
        // Toggles the login state: a logged-in user gets a logout confirmation, and anyone else
        // gets the same login dialog as loginClick.
        if (UserInfoStatusConfig.isLogin()) {
            LikeIosDialog.Builder(getLifecycleProvider() as Context)
                    .setTitle("提示")
                    .setMessage("确定退出账户吗?")
                    .setCancelable(true)
                    .setPositiveButton("确定", LikeIosDialog.OnClickListener { dialog, which ->
                        dialog.dismiss()
                        // After logout, the callback signs the analytics profile off and calls
                        // refreshUserInfo, which then writes the logged-out texts.
                        UserInfoStatusConfig.logout(object : LoginStatusCallBack {
                            override fun onCallBack() {
                                MobclickAgent.onProfileSignOff()
                                refreshUserInfo()
                            }
                        })
                    })
                    .setNegativeButton("取消", LikeIosDialog.OnClickListener { dialog, which -> dialog.dismiss() })
                    .show()
        } else {
            DialogUtils.showLoginDialog(getLifecycleProvider() as Context, true, object : DialogUtils.OnDialogLoginClickListener {
                override fun onLoginClick(type: String, dialog: Dialog) {
                    this@SetUpViewModel.dialog = dialog
                    if (type == "wx") {//微信登录
                        loginWithWeChat()
                    } else if (type == "phone") {
                        RouterManager.getInstance().build("/login/PagerLogin").navigation()
                    }
                }
            })
        }
    })

    /**
     * 微信登录
     */
    fun loginWithWeChat() {
        val umShareAPI = UMShareAPI.get(application)
        // Returns before any authorization starts if WeChat is missing, so no loading dialog is
        // shown in that case.
        if (!umShareAPI.isInstall(getLifecycleProvider() as Activity, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.show("请先安装微信")
            return
        }
        // Results come back through mUMAuthListener: onStart shows the loading dialog, and each
        // later path hides it.
        umShareAPI.getPlatformInfo(getLifecycleProvider() as Activity, SHARE_MEDIA.WEIXIN, mUMAuthListener)
    }

    private val mUMAuthListener = object : UMAuthListener {
        override fun onStart(share_media: SHARE_MEDIA) {
            showLoadingDialog()
        }

        // Reads the WeChat profile entries from the map; any entry the map lacks becomes null and
        // is passed on that way.
        override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: Map<String, String>) {
            val uid = map["uid"]
            val name = map["name"]
            val gender = map["gender"]
            val iconurl = map["iconurl"]
            val openid = map["openid"]
            val unionId: String? = map["unionid"]
            LogUtils.debug("onComplete: uid : $uid name :$name iconurl :$iconurl gender : $gender openid : $openid")
            // Verification runs only for a non-null, non-empty uid. The uid fills both the uid
            // argument and a later one, with "微信" as the platform label.
            if (uid != null && uid.isNotEmpty()) {
                // Bound to the page lifecycle, so the request stops if the page goes away before
                // it answers.
                model.userThirdVerify(uid, name, iconurl, gender, "微信", uid, openid, unionId)
                        .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                        .subscribe(object : NetWorkSubscriber<UserLoginEntity.LoginBean>() {
                            override fun onCompleted() {
                                hideLoadingDialog()
                            }

                            // Calls super first so NetWorkSubscriber still handles the error
                            // itself, then hides the loading dialog as onCompleted does.
                            override fun onError(e: Throwable) {
                                super.onError(e)
                                hideLoadingDialog()
                            }

                            override fun onSuccess(t: UserLoginEntity.LoginBean) {
                                val result = t.getResult()
                                LogUtils.debug("result :$result")
                                if (result == "replenish") {//需要补充信息,跳转补充信息页面
                                    // Sends the third-party profile fields to the supplement page
                                    // and opens it for a result with request code 110 from the
                                    // owning Activity.
                                    RouterManager.getInstance().build("/login/PagerLoginSupplement", true)
                                            .withString("sanfang.user_name", name)
                                            .withString("sanfang.icon_url", iconurl)
                                            .withString("sanfang.gender", gender)
                                            .withString("sanfang.uid", uid)
                                            .withString("sanfang.openid", openid)
                                            .withString("sanfang.unionid", unionId)
                                            .withString("view.Title", "补充信息")
                                            .navigation((getLifecycleProvider() as Activity), 110)
                                } else if (result == "suc") {//登录成功
                                    // Saves the returned login bean; the page fields change only
                                    // when refreshUserInfo runs again.
                                    UserInfoStatusConfig.saveLoginInfo(t)
                                    ToastUtils.show("登录成功")
                                } else {
                                    // Any result other than "replenish" or "suc" shows the
                                    // server's message.
                                    ToastUtils.show(t.getMsg())
                                }
                            }
                        })
            } else {
                // With no uid, no request is made, so the loading dialog from onStart has to be
                // hidden here.
                ToastUtils.show("登录失败，请重新登录")
                hideLoadingDialog()
            }
        }

        // Authorization errors and cancels both hide the loading dialog, log the event and show
        // their own toast.
        override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
            hideLoadingDialog()
            LogUtils.debug("onError" + throwable.message)
            ToastUtils.show("授权出错")
        }

        override fun onCancel(share_media: SHARE_MEDIA, i: Int) {
            hideLoadingDialog()
            LogUtils.debug("onCancel")
            ToastUtils.show("授权取消")
        }
    }

    fun refreshCacheSize() {
        // Takes the formatted total cache size from DataCleanUtils as a string.
        var cacheSize = DataCleanUtils.getTotalCacheSize(application)
        // A size that rounds to "0.0" is shown as "0 KB", so an empty cache reads the same as
        // after clearing it.
        if (cacheSize.startsWith("0.0")) {
            cacheSize = "0 KB"
        }
        this.cacheSize.set(cacheSize)
    }

    /**
     * Set in onCreate and handed to RxSubscriptions.remove in onDestroy.
     */
    var subscription: Subscription? = null

    override fun onDestroy() {
        RxSubscriptions.remove(subscription)
    }

    override fun onCreate() {
        // Listens on bus tag 0 for boxed Integer events, which is why the Java object type is
        // passed instead of the primitive int.
        subscription = RxBus.getDefault().toObservable(0, Int::class.javaObjectType)
                .subscribe {
                    // Events 1 and 2 close any stored login dialog and reload the user fields;
                    // other values are ignored.
                    if (it == 1 || it == 2) {
                        dialog?.dismiss()
                        refreshUserInfo()
                    }
                }
        // Registered with RxSubscriptions so that onDestroy can remove the same subscription.
        RxSubscriptions.add(subscription)
    }
}
