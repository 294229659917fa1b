/*
 * Sends a third-party login verification request and turns the encrypted reply into login records.
 * userThirdVerify collects device and channel settings from AppConfig and ThirdLibConfig and posts
 * them with the caller's account fields. It decodes the first response row into a UserLoginEntity
 * and emits each of that entity's rows separately. It subscribes on the io scheduler and delivers
 * on the main thread.
 */
package com.norlaro.habit.model

import android.app.Application
import cn.garnetro.library.mvvmbase.base.BaseModel
import cn.garnetro.library.mvvmbase.config.AppConfig
import cn.garnetro.library.mvvmbase.net.RetrofitUtils
import cn.garnetro.library.mvvmbase.net.api.AppNetService
import cn.garnetro.library.mvvmbase.utils.GsonUtil
import cn.garnetro.thirdlib.config.ThirdLibConfig
import cn.garnetro.userinfo.pojo.UserLoginEntity
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Model
 */
class SetUpModel(application: Application) : BaseModel(application) {

    fun userThirdVerify(usid: String?, name: String?, iconUrl: String?, gender: String?, loginType: String?, uid: String?, openId: String?, unionId: String?): Observable<UserLoginEntity.LoginBean> {
        val clientId = ThirdLibConfig.getClientId()
        val city = AppConfig.getCity()
        val source = AppConfig.getSource()
        val token = AppConfig.getDeviceToken()
        val channelName = AppConfig.getChannelName()
        var deviceImel = AppConfig.getDeviceId()
        // An empty device id falls back to the device token, so shebeiID is sent empty only when
        // the token is empty too.
        deviceImel = if (deviceImel.isEmpty()) token else deviceImel

        return retrofitClient.create(AppNetService::class.java).postParams(RetrofitUtils.buildParams("type", "VerifyThirdPartyUsers_NoMobie",
                "token", token,
                "usid", usid,
                "name", name,
                "iconurl", iconUrl,
                "gender", gender,
                "clientid", clientId,
                "loginType", loginType,
                "xitong", "Android",
                "laiyuan", source,
                "city", city,
                "channel_name", channelName,
                "unionid", unionId,
                "openid", openId,
                "uid", uid,
                "shebeiID", deviceImel)).map(RetrofitUtils.toAesEntity()).map {
            // Only the first row of the decrypted response is used; its d field is decoded, then
            // parsed. An empty rows list throws here, and the error reaches the subscriber as
            // onError.
            val bean = it.rows[0]
            GsonUtil.fromJson(RetrofitUtils.decode(bean.d), UserLoginEntity::class.java)
        }.subscribeOn(Schedulers.io()).flatMap { t -> Observable.from(t.rows) }.observeOn(AndroidSchedulers.mainThread())
    }
}
