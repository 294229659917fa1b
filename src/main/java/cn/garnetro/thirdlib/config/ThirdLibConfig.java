/*
 * Static hub that starts third-party SDKs (a push service through PushManager, Umeng analytics and
 * sharing, Baidu map and location) and manages push payloads stored as GPushPayloadBean rows
 * through LitePal. ThirdLibModuleInit calls initPush at startup, and the app lifecycle calls
 * onAppForeground and onAppBackground, which post start and exit reports and refresh the launcher
 * badge. The payload queries are scoped to rows whose ClientUserID is the current user id or
 * empty, and a payload counts as unread while isclick is "0". When showPayloadAlert's top alert is
 * tapped, it marks the payload clicked, which refreshes the badge, and then routes it through
 * handlePayloadClick. The static state is the once-only init flag, the lazily built location
 * client and the alert-in-progress flag.
 */
package cn.garnetro.thirdlib.config;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.config.AppConfig;
import cn.garnetro.library.mvvmbase.database.LitePalManager;
import cn.garnetro.library.mvvmbase.net.RetrofitClient;
import cn.garnetro.library.mvvmbase.net.api.AppNetService;
import cn.garnetro.library.mvvmbase.utils.LogUtils;
import cn.garnetro.library.mvvmbase.utils.system.AppSystemUtils;
import cn.garnetro.library.mvvmbase.utils.system.NetWorkStateUtils;
import cn.garnetro.library.mvvmbase.widget.topAlert.TopAlerter;
import cn.garnetro.thirdlib.BuildConfig;
import cn.garnetro.thirdlib.dao.GPushPayloadBean;
import cn.garnetro.thirdlib.service.GPushService;
import cn.garnetro.thirdlib.service.GpushIntentService;
import cn.garnetro.thirdlib.utils.BdLocationUtils;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.ResponseBody;

import org.litepal.LitePalApplication;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ThirdLibConfig {

    /**
     * Set true by the first init() call so the badge sync runs only once per process; nothing in
     * this class resets it.
     */
    public static boolean initialized;
    /**
     * Built on the first startLocation call and reused by later calls.
     */
    private static BdLocationUtils locationUtils;
    private static int pendingCount = 0;
    private static int retryCount = 0;
    /**
     * Lets only one top alert show at a time; showPayloadAlert sets it, and the hide listener or a
     * show failure clears it.
     */
    private static boolean alertShowing = false;

    public static void reportCidToServer(Context context, String cid) {
        LogUtils.debug("appStartToServer");
        // Wrapping the work in just(null).flatMap moves the AppConfig reads and the POST onto the
        // io scheduler, so the caller returns at once.
        Observable.just(null).subscribeOn(Schedulers.io()).flatMap(o -> {
            String source = AppConfig.getSource();
            String deviceToken = AppConfig.getDeviceToken();
            String deviceId = AppConfig.getDeviceId();
            String channel = AppConfig.getChannelName();
            // Uses getClientId's fallback chain, while the cid argument is sent separately as
            // getui_clientid.
            String newCid = ThirdLibConfig.getClientId();
            // A non-empty deviceId wins; for example, deviceId "" and token "t1" give "t1".
            String shebeiID = !deviceId.isEmpty() ? deviceId : deviceToken;
            String userid = UserInfoStatusConfig.getUserId();
            String phoneType = AppSystemUtils.getPhoneModel();
            String osVersion = AppSystemUtils.getSystemVersion();
            String netType = NetWorkStateUtils.getNetworkType(context);

            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("type", "getcidstart");
            params.put("cid", newCid);
            params.put("laiyuan", source);
            params.put("deviceToken", deviceToken);
            params.put("shebeiType", "Android");
            params.put("shebeiid", shebeiID);
            params.put("userid", userid);
            params.put("phoneType", phoneType);
            params.put("xitongbanben", "android " + osVersion);
            params.put("appbanben", BuildConfig.VERSION_NAME);
            params.put("wangluo", netType);
            params.put("channel_name", channel);
            params.put("getui_clientid", cid);
            return RetrofitClient.getInstance(context).create(AppNetService.class).postData(params);
        }).observeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {

            @Override
            public void onCompleted() {
            }

            // Failures are dropped, and no retry is made.
            @Override
            public void onError(Throwable e) {
            }

            // Runs on an io thread; the body is only read and logged.
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    LogUtils.debug("getcidstart :" + json);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends an empty getui_clientid; the "cid" field is still filled from getClientId.
     */
    public static void reportCidToServerDefault(Context context) {
        ThirdLibConfig.reportCidToServer(context, "");
    }

    /**
     * Once per process, when the main screen opens: the badge shows the stored unread payloads.
     */
    public static void init() {
        if (initialized) return;
        initialized = true;
        // Takes the LitePal application context because init() receives no Context.
        updateBadgeCount(LitePalApplication.getContext());
    }

    /**
     * Only posts the exit report; the badge is left unchanged.
     */
    public static void onAppBackground(Context context) {
        reportExit(context);
    }

    /**
     * Re-reports the client id and resyncs the badge, because payloads may have arrived or been
     * read while the app was in the background.
     */
    public static void onAppForeground(Context context) {
        reportCidToServerDefault(context);
        updateBadgeCount(context);
    }

    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // Reads the first line of the Linux cmdline file; trim strips the trailing NUL padding
            // because trim removes chars up to U+0020. Any failure returns null.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Push setup and intent-service registration come first, then Umeng, then an empty hook, then
     * the Baidu map SDK, then a second empty hook.
     */
    public static void initPush(Context context) {
        PushManager.getInstance().initialize(context, GPushService.class);
        PushManager.getInstance().registerPushIntentService(context, GpushIntentService.class);
        ThirdLibConfig.initUmeng(context);
        ThirdLibConfig.initReserved(context);
        SDKInitializer.initialize(context);
        ThirdLibConfig.initReservedSlot(context);
    }

    private static void initUmeng(Context context) {
        UMConfigure.setLogEnabled(false);
        // The push secret is passed as null; with MANUAL page mode, screens are not tracked
        // automatically and must be reported by the caller.
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", AppConfig.getChannelName(), UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        UMConfigure.setProcessEvent(true);

        //各个平台的配置
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        umShareAPI.setShareConfig(config);

        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "https://api.weibo.com/oauth2/default.html");
    }

    /**
     * Empty hook that initPush calls between Umeng and the Baidu SDK.
     */
    private static void initReserved(Context context) {
    }

    /**
     * Empty hook that initPush calls last.
     */
    private static void initReservedSlot(Context context) {
    }

    public static void updateBadgeCount(Context context) {
        // Counts the current user's unread payloads plus unread ones with an empty ClientUserID,
        // which is the same query as getUnclickedPayloads; for example, 2 user rows plus 1 unowned
        // row give a badge of 3.
        List<GPushPayloadBean> payloads = LitePalManager.getInstance().findList(GPushPayloadBean.class,
                "(ClientUserID = ? or  ClientUserID = ?) and isclick = ? ",
                UserInfoStatusConfig.getUserId(), "", "0");
        ShortcutBadger.applyCount(context, payloads.size());
    }

    public static void deletePayloadByPid(int pid) {
        // Deletes every row with this pid for any user, and the badge is not refreshed.
        LitePalManager.getInstance().deleteWhere(GPushPayloadBean.class, "pid = ? ", pid + "");
    }

    public static GPushPayloadBean findPayloadByPid(int pid) {
        // Scoped like the other queries, so a pid stored for another user returns null.
        return LitePalManager.getInstance().findFirst(GPushPayloadBean.class, "(ClientUserID = ? or ClientUserID = ? ) and pid = ?",
                UserInfoStatusConfig.getUserId(), "", pid + "");
    }

    public static void markPayloadClicked(int pid) {
        GPushPayloadBean payload = findPayloadByPid(pid);
        // A pid not found for the current user leaves both the database and the badge unchanged.
        if (payload != null) {
            payload.setIsclick("1");
            // The update is keyed on pid, so every row with that pid gets isclick "1"; the badge
            // then drops by the matching count.
            payload.saveOrUpdate("pid = ?", pid + "");
            updateBadgeCount(LitePalApplication.getContext());
        }
    }

    public static List<GPushPayloadBean> getUnclickedPayloads() {
        return LitePalManager.getInstance().findList(GPushPayloadBean.class,
                "(ClientUserID = ? or  ClientUserID = ?) and isclick = ? ",
                UserInfoStatusConfig.getUserId(), "", "0");
    }

    public static List<GPushPayloadBean> getPayloads() {
        // Returns read and unread payloads alike.
        return LitePalManager.getInstance().findList(GPushPayloadBean.class, "ClientUserID = ? or ClientUserID = ?",
                UserInfoStatusConfig.getUserId(), "");
    }

    public static void startLocation() {
        // The first call builds the client with GPS, address, POI and gcj02 coordinates and starts
        // it; later calls only request a new fix.
        if (ThirdLibConfig.locationUtils == null) {
            ThirdLibConfig.locationUtils = new BdLocationUtils
                    .Builder(LitePalApplication.getContext())
                    .setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
                    .setCoorType("gcj02")
                    .setNeedAddress(true)
                    .setIgnoreKillProcess(false)
                    .setOpenGps(true)
                    .useDefaultScanSpan()
                    .setNeedLocationDescribe(true)
                    .setNeedPoiList(true)
                    .setLocationListener(new BdLocationUtils.LocationListener() {
                        @Override
                        public void onReceiveLocation(BDLocation location) {
                            // Each fix is broadcast on RxBus under code 306 with the BDLocation as
                            // payload.
                            RxBus.getDefault().post(306, location);
                        }
                    })
                    .build();
            ThirdLibConfig.locationUtils.start();
        } else {
            ThirdLibConfig.locationUtils.requestLocation();
        }
    }

    public static void cleanup() {
    }

    public static String getClientId() {
        String result = PushManager.getInstance().getClientid(LitePalApplication.getContext());
        // Fallback order is the push client id, then a non-empty deviceId, then the deviceToken;
        // for example, null, "" and "t1" give "t1".
        if (result == null || result.isEmpty()) {
            if (AppConfig.getDeviceId() != null && !AppConfig.getDeviceId().isEmpty()) {
                result = AppConfig.getDeviceId();
            } else {
                result = AppConfig.getDeviceToken();
            }
        }
        return result;
    }

    public static void reportExit(Context context) {
        Observable.just(null).subscribeOn(Schedulers.io()).flatMap(o -> {
            String deviceToken = AppConfig.getDeviceToken();
            String deviceId = AppConfig.getDeviceId();
            // Same preference as in reportCidToServer, written inverted: deviceId unless it is
            // empty.
            String shebeiID = deviceId.isEmpty() ? deviceToken : deviceId;

            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("type", "exit_log");
            params.put("shebeiid", shebeiID);
            return RetrofitClient.getInstance(context).create(AppNetService.class).postData(params);
        }).observeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    LogUtils.debug("exit_log :" + json);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void showPayloadAlert(Context context, GPushPayloadBean payload) {
        // Shows only on a non-finishing Activity, with a non-null payload, and while no other
        // alert is up.
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        if (!(context instanceof Activity)) return;
        if (payload == null) return;
        if (alertShowing) return;
        try {
            // Set before show() so calls made while this alert is being created are rejected.
            alertShowing = true;
            TopAlerter.create((Activity) context)
                    .setTitle(payload.getTitle())
                    .setText(payload.getMsg())
                    .setDuration(4000L)
                    .setOnClickListener(view -> {
                        // The notification id is assumed to equal the payload pid, so tapping the
                        // alert also clears the matching system notification.
                        NotificationManager nm = (NotificationManager) context.getSystemService(
                                Context.NOTIFICATION_SERVICE);
                        if (nm != null) {
                            nm.cancel(payload.getPid());
                        }
                        // Marking the payload clicked first means the badge is already lowered
                        // before any routing happens.
                        markPayloadClicked(payload.getPid());
                        handlePayloadClick(payload);
                    })
                    .setOnShowListener(() -> alertShowing = true)
                    .setOnHideListener(() -> alertShowing = false)
                    .show();
        } catch (Exception e) {
            // An alert that failed to show lets the next one through.
            alertShowing = false;
            e.printStackTrace();
        }
    }

    public static void handlePayloadClick(GPushPayloadBean payload) {
        // The code selects the route: "9" opens /target/main with the pid as the gpush_payload_id
        // extra, and any other value is posted on RxBus under code 1010101, wrapped in
        // RxBusBaseMessage(0, payload).
        String action = payload.getCode();
        switch (action) {
            case "9":
                RouterManager.getInstance()
                        .build("/target/main", true)
                        .withInt("gpush_payload_id", payload.getPid())
                        .navigation();
                break;
            default:
                RxBus.getDefault().post(1010101, new RxBusBaseMessage(0, payload));
                break;
        }
    }
}
