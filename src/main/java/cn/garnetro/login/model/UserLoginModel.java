/*
 * Sends every login request as one POST of key-value pairs through postAction. Each public method
 * only picks the type key and the fields its request needs, adding device and channel data from
 * AppConfig and the client id from ThirdLibConfig. postAction unwraps the encrypted reply, decodes
 * and parses its payload, and emits the payload's rows one by one. Callers subscribe once per
 * request and read result and msg from each row.
 */
package cn.garnetro.login.model;

import android.app.Application;

import cn.garnetro.library.mvvmbase.base.BaseModel;
import cn.garnetro.library.mvvmbase.config.AppConfig;
import cn.garnetro.library.mvvmbase.net.RetrofitUtils;
import cn.garnetro.library.mvvmbase.net.api.AppNetService;
import cn.garnetro.library.mvvmbase.utils.GsonUtil;
import cn.garnetro.thirdlib.config.ThirdLibConfig;
import cn.garnetro.userinfo.pojo.UserLoginEntity;
import cn.garnetro.userinfo.pojo.UserShanYanentity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The login module's server calls. Each answers with LoginBean rows (result "suc", "replenish" or
 * a failure with its msg), delivered on the main thread.
 */
public class UserLoginModel extends BaseModel {

    public UserLoginModel(Application application) {
        super(application);
    }

    /**
     * The same request as VerifyThirdPartyUsers_NoMobie, under the login page's own type.
     */
    public Observable<UserLoginEntity.LoginBean> thirdlogin(String usid, String name, String iconurl, String gender, String loginType, String uid, String openid, String unionid) {
        // The device token is read first because it is also sent as shebeiID when getDeviceId
        // returns an empty value.
        String token = AppConfig.getDeviceToken();
        String shebeiID = AppConfig.getDeviceId();
        // Arguments alternate key and value, starting with the type that names the request.
        return postAction("type", "thirdlogin", "token", token, "usid", usid, "name", name, "iconurl", iconurl, "gender", gender,
                "clientid", ThirdLibConfig.getClientId(), "loginType", loginType, "xitong", "Android", "laiyuan", AppConfig.getSource(),
                "city", AppConfig.getCity(), "channel_name", AppConfig.getChannelName(), "unionid", unionid, "openid", openid, "uid", uid,
                "shebeiID", shebeiID.isEmpty() ? token : shebeiID);
    }

    public Observable<UserLoginEntity.LoginBean> sendVerifyCode(String phone) {
        // Only the phone is sent. The reply's result and msg tell the caller whether the code went
        // out.
        return postAction("type", "getsms", "phone", phone);
    }

    public Observable<UserLoginEntity.LoginBean> loginByCode(String phone, String code) {
        // Unlike thirdlogin, this request sends no device token, device id or city.
        return postAction("type", "smslogin", "phone", phone, "code", code, "clientid", ThirdLibConfig.getClientId(),
                "xitong", "Android", "laiyuan", AppConfig.getSource(), "channel_name", AppConfig.getChannelName());
    }

    /**
     * Completes a third-party account with a phone and its SMS code, and logs in.
     */
    public Observable<UserLoginEntity.LoginBean> supplement(String phone, String code, String name, String iconurl, String gender, String uid, String openid, String unionid) {
        return postAction("type", "supplement", "phone", phone, "code", code, "name", name, "iconurl", iconurl, "gender", gender, "uid", uid, "openid", openid,
                "unionid", unionid, "clientid", ThirdLibConfig.getClientId(), "xitong", "Android", "laiyuan", AppConfig.getSource(),
                "channel_name", AppConfig.getChannelName());
    }

    public Observable<UserLoginEntity.LoginBean> loginShanYan(UserShanYanentity userShanYanentity) {
        return postAction("type", "shanyanlogin", "clientid", ThirdLibConfig.getClientId(), "xitong", "Android");
    }

    private Observable<UserLoginEntity.LoginBean> postAction(String... keyValues) {
        // Steps: build the parameter map, post it, unwrap the encrypted entity, decode the d
        // string of its first row, parse that as UserLoginEntity, and emit each of its rows
        // separately. subscribeOn applies to the whole chain up to the source, so the request and
        // the decoding both run on an io thread. If the outer rows list is empty, get(0) throws
        // and the error reaches onError. An empty inner list completes without emitting anything.
        return retrofitClient.create(AppNetService.class)
                .postParams(RetrofitUtils.buildParams(keyValues))
                .map(RetrofitUtils.toAesEntity())
                .map(entity -> GsonUtil.fromJson(RetrofitUtils.decode(entity.getRows().get(0).getD()), UserLoginEntity.class))
                .subscribeOn(Schedulers.io())
                .flatMap(userLoginEntity -> Observable.from(userLoginEntity.getRows()))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
