/*
 * Wraps the target module's server calls as RxJava 1 Observables. Each call builds a parameter map
 * whose single "d" entry comes from RetrofitUtils.buildParams, with a "type" action name and, for
 * every TargetNetService call, the session token. Two response pipelines recur. The first is post,
 * then toAesEntity, a parse step and RxUtils.applySchedulers. The second is postForEntity, then
 * decoding the reply's d field with GsonUtil, with explicit io and main-thread scheduling. The
 * third-party login check goes through AppNetService instead and splits the login rows into
 * separate items.
 */
package cn.garnetro.module.target.model;

import android.app.Application;
import android.support.v4.util.ArrayMap;

import cn.garnetro.library.mvvmbase.base.BaseModel;
import cn.garnetro.library.mvvmbase.config.AppConfig;
import cn.garnetro.library.mvvmbase.net.RetrofitUtils;
import cn.garnetro.library.mvvmbase.net.api.AppNetService;
import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;
import cn.garnetro.library.mvvmbase.utils.GsonUtil;
import cn.garnetro.library.mvvmbase.utils.RxUtils;
import cn.garnetro.module.target.model.api.TargetNetService;
import cn.garnetro.module.target.model.pojo.BaseTargetEntity;
import cn.garnetro.module.target.model.pojo.MoodEntity;
import cn.garnetro.module.target.model.pojo.TargetClassifyEntity;
import cn.garnetro.module.target.model.pojo.TargetClockCountEntity;
import cn.garnetro.module.target.model.pojo.TargetDetailEntity;
import cn.garnetro.module.target.model.pojo.TargetPunchEntity;
import cn.garnetro.module.target.model.pojo.TargetPunchListEntity;
import cn.garnetro.module.target.model.pojo.TargetSituationEntity;
import cn.garnetro.module.target.model.pojo.TargetTodayCountEntity;
import cn.garnetro.module.target.model.pojo.TargetXgEntity;
import cn.garnetro.thirdlib.config.ThirdLibConfig;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;
import cn.garnetro.userinfo.pojo.UserLoginEntity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Relies on the retrofitClient inherited from BaseModel; each method asks it for a
 * TargetNetService on every call.
 */
public class TargetModel extends BaseModel {

    public TargetModel(Application application) {
        super(application);
    }
    /**
     * Read on every request rather than cached, so the next call picks up a token changed by login
     * or logout.
     */
    private String getToken() {
       return UserInfoStatusConfig.getToken();
    }

    public Observable<TargetSituationEntity> addSituation(String situation) {
        // toParamMap receives {"d", params}, so the request carries one field, d, holding the
        // action type, the token and the situation text.
        Map<String, String> map = RetrofitUtils.toParamMap(new String[]{"d", RetrofitUtils.buildParams(
                "type","addsituation",
                "token",getToken(),
                "situation",situation
        )});
        // The response passes through toAesEntity, then parseEntity turns it into a
        // TargetSituationEntity, and applySchedulers sets the threads.
        return retrofitClient.create(TargetNetService.class)
                .post(map)
                .map(RetrofitUtils.toAesEntity())
                .map(RetrofitUtils.parseEntity(TargetSituationEntity.class))
                .compose(RxUtils.applySchedulers());
    }

    public Observable<BaseTargetEntity<TargetDetailEntity>> punchClock(String clockid,String date){
        Map<String, String> map = RetrofitUtils.toParamMap(new String[]{"d", RetrofitUtils.buildParams(
                "type","clock",
                "token",getToken(),
                "clockid",clockid,
                "date",date
        )});
        // Parses with a TypeToken instead of parseEntity because the result type
        // BaseTargetEntity<TargetDetailEntity> is generic, and a Class object cannot carry its
        // type argument.
        return retrofitClient.create(TargetNetService.class)
                .post(map)
                .map(RetrofitUtils.toAesEntity())
                .map(entity -> GsonUtil.fromJsonToken(RetrofitUtils.decode(entity.getD()), new TypeToken<BaseTargetEntity<TargetDetailEntity>>() {}))
                .compose(RxUtils.applySchedulers());
    }

    public Observable<TargetClockCountEntity> getClockCount(){
        Map<String, String> map = RetrofitUtils.toParamMap(new String[]{"d", RetrofitUtils.buildParams(
                "type","getclockcount",
                "token",getToken()
        )});
        return retrofitClient.create(TargetNetService.class)
                .post(map)
                .map(RetrofitUtils.toAesEntity())
                .map(RetrofitUtils.parseEntity(TargetClockCountEntity.class))
                .compose(RxUtils.applySchedulers());
    }

    /**
     * page is sent as the string given; no paging arithmetic happens here.
     */
    public Observable<List<TargetPunchListEntity<TargetClassifyEntity>>> getSystemClocks(String page){
        Map<String, String> map = RetrofitUtils.toParamMap(new String[]{"d", RetrofitUtils.buildParams(
                "type","getsystemclock",
                "token",getToken(),
                "page",page
        )});
        return retrofitClient.create(TargetNetService.class)
                .post(map)
                .map(RetrofitUtils.toAesEntity())
                .map(RetrofitUtils.parseType(new TypeToken<BaseEntity<TargetPunchListEntity<TargetClassifyEntity>>>() {
                }))
                .map(listBaseEntity -> {
                    // Only the exact result "suc" yields the data list. Any other result becomes
                    // an empty list, so subscribers see a failed call the same way as a page with
                    // no clocks.
                    if (listBaseEntity.getResult().equals("suc")){
                        return listBaseEntity.getData();
                    }else {
                        return new ArrayList<TargetPunchListEntity<TargetClassifyEntity>>();
                    }
                })
                .compose(RxUtils.applySchedulers());
    }

    /**
     * Unlike getSystemClocks, returns the whole BaseEntity so the caller checks the result itself.
     * The date is sent under the key "currentdate".
     */
    public Observable<BaseEntity<TargetPunchListEntity<TargetPunchEntity>>> getClocksByDate(String date){
        Map<String, String> map = RetrofitUtils.toParamMap(new String[]{"d", RetrofitUtils.buildParams(
                "type","getclocksbydate",
                "token",getToken(),
                "currentdate",date
        )});
        return retrofitClient.create(TargetNetService.class)
                .post(map)
                .map(RetrofitUtils.toAesEntity())
                .map(RetrofitUtils.parseType(new TypeToken<BaseEntity<TargetPunchListEntity<TargetPunchEntity>>>() {
                }))
                .compose(RxUtils.applySchedulers());
    }

    public Observable<List<MoodEntity>> getMoodList(String clockId) {
        // Builds the map directly instead of through toParamMap, but it still holds the single "d"
        // entry.
        Map<String, String> map = new ArrayMap<>();
        map.put("d", RetrofitUtils.buildParams(
                "token", getToken(),
                "clockid", clockId,
                "type", "getmoodlist"

        ));
        // postForEntity skips toAesEntity: the reply's d string is decoded by RetrofitUtils.decode
        // and then parsed with GsonUtil.
        return retrofitClient.create(TargetNetService.class)
                .postForEntity(map)
                .map(stringBaseEntity -> {
                    // The parsed BaseEntity is reduced to its data list in the next step, so the
                    // result status never reaches the subscriber.
                    return GsonUtil.fromJsonToken(RetrofitUtils.decode
                            (stringBaseEntity.getD()), new TypeToken<BaseEntity<MoodEntity>>() {
                    });
                })
                .map(baseEntity -> baseEntity.getData())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Returns the raw BaseEntity, so the caller checks the result; sort is sent exactly as the
     * caller built it.
     */
    public Observable<BaseEntity> updateSort(String sort) {
        Map<String, String> map = RetrofitUtils.toParamMap(new String[]{"d", RetrofitUtils.buildParams(
                "type", "updatesort",
                "token", getToken(),
                "sort", sort
        )});
        return retrofitClient.create(TargetNetService.class)
                .post(map)
                .map(RetrofitUtils.toAesEntity())
                .map(RetrofitUtils.parseEntity(BaseEntity.class))
                .compose(RxUtils.applySchedulers());
    }

    /**
     * imgBase64 goes into the same d bundle as the token, so the whole image string travels inside
     * that one field. The reply is parsed into a BaseTargetEntity with no type argument.
     */
    public Observable<BaseTargetEntity> uploadImage(String imgBase64){
        Map<String, String> map = new ArrayMap<>();
        map.put("d", RetrofitUtils.buildParams(
                "token", getToken(),
                "img", imgBase64,
                "type", "uploadimgtoserver"

        ));
        return retrofitClient.create(TargetNetService.class)
                .postForEntity(map)
                .map(stringBaseEntity -> {
                    return GsonUtil.fromJsonToken(RetrofitUtils.decode
                            (stringBaseEntity.getD()), new TypeToken<BaseTargetEntity>() {
                    });
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Takes the postForEntity path and passes on the parsed BaseEntity unchanged.
     */
    public Observable<BaseEntity> deleteClock(String clockId) {
        Map<String, String> map = new ArrayMap<>();
        map.put("d", RetrofitUtils.buildParams(
                "token", getToken(),
                "clockid", clockId,
                "type", "deleteclock"

        ));
        return retrofitClient.create(TargetNetService.class)
                .postForEntity(map)
                .map(stringBaseEntity -> {
                    return GsonUtil.fromJsonToken(RetrofitUtils.decode
                            (stringBaseEntity.getD()), new TypeToken<BaseEntity>() {
                    });
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }


    //添加任务
    public Observable<BaseEntity> addSystemClock(String sysTaskData) {
        // The action name is addsystemclock3, and sysTaskData is sent under "data" exactly as the
        // caller passes it.
        Map<String, String> map = RetrofitUtils.toParamMap(new String[]{"d", RetrofitUtils.buildParams(
                "type", "addsystemclock3",
                "token", getToken(),
                "data",sysTaskData


        )});
        return retrofitClient.create(TargetNetService.class)
                .post(map)
                .map(RetrofitUtils.toAesEntity())
                .map(RetrofitUtils.parseEntity(BaseEntity.class))
                .compose(RxUtils.applySchedulers());
    }

    /**
     * The reply is parsed as a TargetXgEntity itself, with no BaseEntity wrapper around it.
     */
    public Observable<TargetXgEntity> getClockList() {
        Map<String, String> map = new ArrayMap<>();
        map.put("d", RetrofitUtils.buildParams(
                "type", "getclocklist",
               "token", getToken()




        ));
        return retrofitClient.create(TargetNetService.class)
                .postForEntity(map)
                .map(stringBaseEntity -> {
                    return GsonUtil.fromJsonToken(RetrofitUtils.decode
                            (stringBaseEntity.getD()), new TypeToken<TargetXgEntity>() {
                    });
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }


    //删除情景
    public Observable<BaseEntity> deleteSituation(String id) {
        // The situation id is sent under "id", and the reply is parsed into a plain BaseEntity.
        Map<String, String> map = RetrofitUtils.toParamMap(new String[]{"d", RetrofitUtils.buildParams(
                "type", "delsituation",
                "token", getToken(),
                "id",id
        )});
        return retrofitClient.create(TargetNetService.class)
                .post(map)
                .map(RetrofitUtils.toAesEntity())
                .map(RetrofitUtils.parseEntity(BaseEntity.class))
                .compose(RxUtils.applySchedulers());
    }

    //删除心情
    public Observable<BaseEntity> deleteClockMood(String moodId) {
        // moodId is sent as moodid. Like deleteClock, this uses postForEntity and returns the
        // parsed BaseEntity.
        Map<String, String> map = new ArrayMap<>();
        map.put("d", RetrofitUtils.buildParams(
                "token", getToken(),
                "moodid", moodId,
                "type", "deleteclockmood"

        ));
        return retrofitClient.create(TargetNetService.class)
                .postForEntity(map)
                .map(stringBaseEntity -> {
                    return GsonUtil.fromJsonToken(RetrofitUtils.decode
                            (stringBaseEntity.getD()), new TypeToken<BaseEntity>() {
                    });
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }


    //取消任务
    public Observable<BaseEntity> cancelClock(String clockId, String date) {
        // Sends clockid and date with the action cancleclock, the same pair that punchClock sends
        // with the action clock.
        Map<String, String> map = RetrofitUtils.toParamMap(new String[]{"d", RetrofitUtils.buildParams(
                "type", "cancleclock",
                "token", getToken(),
                "clockid", clockId,
                "date", date

        )});
        return retrofitClient.create(TargetNetService.class)
                .post(map)
                .map(RetrofitUtils.toAesEntity())
                .map(RetrofitUtils.parseEntity(BaseEntity.class))
                .compose(RxUtils.applySchedulers());
    }

    /**
     * Sends nothing beyond the action and the token, and parses the reply into a
     * TargetTodayCountEntity.
     */
    public Observable<TargetTodayCountEntity> getClocksCountByDate(){
        Map<String, String> map = RetrofitUtils.toParamMap(new String[]{"d", RetrofitUtils.buildParams(
                "type","getclockscountbydate",
                "token",getToken()
        )});
        return retrofitClient.create(TargetNetService.class)
                .post(map)
                .map(RetrofitUtils.toAesEntity())
                .map(RetrofitUtils.parseEntity(TargetTodayCountEntity.class))
                .compose(RxUtils.applySchedulers());
    }

    /**
     * month and clockId are sent together. The reply is parsed with the same generic TypeToken as
     * punchClock, so both methods yield BaseTargetEntity<TargetDetailEntity>.
     */
    public Observable<BaseTargetEntity<TargetDetailEntity>> getClockDetail(String clockId, String month) {
        Map<String, String> map = new ArrayMap<>();
        map.put("d", RetrofitUtils.buildParams(
                "token", getToken(),
                "month", month,
                "clockid", clockId,
                "type", "getclockdetail"

        ));
        return retrofitClient.create(TargetNetService.class)
                .postForEntity(map)
                .map(stringBaseEntity -> {
                    return GsonUtil.fromJsonToken(RetrofitUtils.decode
                            (stringBaseEntity.getD()), new TypeToken<BaseTargetEntity<TargetDetailEntity>>() {
                    });
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Keeps the full BaseEntity, so the result status stays available to the caller.
     */
    public Observable<BaseEntity<TargetSituationEntity>> getSituations(){
        Map<String, String> map = RetrofitUtils.toParamMap(new String[]{"d", RetrofitUtils.buildParams(
                "type","getsituation",
                "token",getToken()
        )});
        return retrofitClient.create(TargetNetService.class)
                .post(map)
                .map(RetrofitUtils.toAesEntity())
                .map(RetrofitUtils.parseType(new TypeToken<BaseEntity<TargetSituationEntity>>() {
                }))
                .compose(RxUtils.applySchedulers());
    }

    /**
     * api becomes the action type, so this one method serves whichever action the caller names.
     * The clockId check below decides whether clockid is sent at all.
     */
    public Observable<BaseEntity> submitClock(String api,
                                            String clockName,
                                            String desc,
                                            String situation,
                                            String starTime,
                                            String endTime,
                                            String clockType,
                                            String clockTypeValue,
                                            String remindTime,
                                            String music,
                                            String clockId,
                                               String isCloseClock
                                            ){
        Map<String, String> map;
        // An empty clockId leaves clockid out entirely. Any other value, such as "12", adds
        // clockid=12 after music. Both branches send isCloseClock under the key timestamp.
        if (clockId.isEmpty()){
            map = RetrofitUtils.toParamMap(new String[]{"d", RetrofitUtils.buildParams(
                    "type",api,
                    "token",getToken(),
                    "name",clockName,
                    "desc",desc,
                    "situation",situation,
                    "starttime",starTime,
                    "endtime",endTime,
                    "clocktype",clockType,
                    "clocktypevalue",clockTypeValue,
                    "remindtime",remindTime,
                    "music",music,
                    "timestamp",isCloseClock
            )});
        }else {
            map = RetrofitUtils.toParamMap(new String[]{"d", RetrofitUtils.buildParams(
                    "type",api,
                    "token",getToken(),
                    "name",clockName,
                    "desc",desc,
                    "situation",situation,
                    "starttime",starTime,
                    "endtime",endTime,
                    "clocktype",clockType,
                    "clocktypevalue",clockTypeValue,
                    "remindtime",remindTime,
                    "music",music,
                    "clockid",clockId,
                    "timestamp",isCloseClock
            )});
        }


        return retrofitClient.create(TargetNetService.class)
                .post(map)
                .map(RetrofitUtils.toAesEntity())
                .map(RetrofitUtils.parseEntity(BaseEntity.class))
                .compose(RxUtils.applySchedulers());
    }

    /**
     * mood, address and imgUrls are each sent as one string alongside the clock id; imgUrls goes
     * under the key imgurls.
     */
    public Observable<BaseEntity> addClockMood(String clockId, String mood, String address, String imgUrls) {
        Map<String, String> map = new ArrayMap<>();
        map.put("d", RetrofitUtils.buildParams(
                "token", getToken(),
                "clockid", clockId,
                "type", "addclockmood",
                "mood", mood,
                "address", address,
                "imgurls", imgUrls

        ));
        return retrofitClient.create(TargetNetService.class)
                .postForEntity(map)
                .map(stringBaseEntity -> {
                    return GsonUtil.fromJsonToken(RetrofitUtils.decode
                            (stringBaseEntity.getD()), new TypeToken<BaseEntity>() {
                    });
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Calls AppNetService.postParams with the built parameters directly, not wrapped in a d map.
     * The token sent is AppConfig's device token, not the user token from getToken.
     */
    public Observable<UserLoginEntity.LoginBean> verifyThirdPartyUser
            (String usid, String mimgc, String iconurl, String gender, String loginType, String uid, String openid, String unionid) {

        // Device, location and channel details come from app-wide configuration, not from the
        // arguments.
        String clientid = ThirdLibConfig.getClientId();
        String city = AppConfig.getCity();
        String laiyuan = AppConfig.getSource();
        String token = AppConfig.getDeviceToken();
        String channel_name = AppConfig.getChannelName();
        String shebeiID = AppConfig.getDeviceId();

        // shebeiID falls back to the device token when the stored device ID is empty. mimgc is
        // sent as name, and xitong is fixed to Android. Only the first row's d string is decoded
        // into a UserLoginEntity. Its rows are then emitted one LoginBean at a time, so a
        // subscriber gets one onNext per bean. An empty rows list in the reply fails the stream at
        // get(0).
        return retrofitClient.create(AppNetService.class)
                .postParams(RetrofitUtils.buildParams("type", "VerifyThirdPartyUsers_NoMobie", "token", token, "usid", usid, "name", mimgc, "iconurl", iconurl, "gender", gender,
                        "clientid", clientid, "loginType", loginType, "xitong", "Android","laiyuan",laiyuan, "city", city, "channel_name", channel_name, "unionid",
                        unionid, "openid", openid, "uid", uid, "shebeiID", shebeiID.isEmpty() ? token : shebeiID))
                .map(RetrofitUtils.toAesEntity())
                .map(stringBaseEntity -> GsonUtil.fromJson(RetrofitUtils.decode(stringBaseEntity.getRows().get(0).getD()), UserLoginEntity.class))
                .subscribeOn(Schedulers.io())
                .flatMap(userLoginEntity -> Observable.from(userLoginEntity.getRows()))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
