/*
 * Gathers the per-installation values that request code reads: server address, payload key,
 * channel, package, city, device id and device token. The server address starts from a system
 * property or a local default and can be replaced at runtime. The other values are read on each
 * call from the manifest, the settings provider or SpUtils, so BaseApplication.getInstance() must
 * already be set. Only getDeviceToken writes anything, and only when it finds no stored token.
 */
package cn.garnetro.library.mvvmbase.config;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import java.util.UUID;

import cn.garnetro.library.mvvmbase.base.BaseApplication;
import cn.garnetro.library.mvvmbase.utils.SpUtils;

/**
 * Settings of this installation that requests carry, and the server the app talks to. All
 * getters return non-null text.
 */
public class AppConfig {

    private static final String DEFAULT_CHANNEL = "official";
    private static final String KEY_DEVICE_TOKEN = "device_token";

    /**
     * A value taken from the property is used as given; only setServerUrl adds a missing trailing
     * slash.
     */
    private static String serverUrl = System.getProperty("habit.server.url", "http://127.0.0.1:8089/");

    /**
     * The base address every request goes to, ending in "/".
     */
    public static String getServerUrl() {
        return serverUrl;
    }

    public static void setServerUrl(String url) {
        // A value not ending in "/" gets one appended, and a value already ending in "/" is kept;
        // a null url throws NullPointerException. RetrofitClient rereads this for every request
        // but takes only its scheme, host and port.
        serverUrl = url.endsWith("/") ? url : url + "/";
    }

    /**
     * The 16-character AES key of the request and reply payloads.
     */
    public static String getAesKey() {
        // RetrofitUtils uses the UTF-8 bytes of this text as the AES key, so it must encode to 16,
        // 24 or 32 bytes.
        return "hAb1tTr4ck3rK3y!";
    }

    /**
     * The distribution channel: the manifest meta-data UMENG_CHANNEL, else "official".
     */
    public static String getChannelName() {
        BaseApplication app = BaseApplication.getInstance();
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // metaData is null when the manifest declares none. A numeric manifest value comes
            // back as a number, which is why get and toString are used rather than getString.
            Object channel = metaData == null ? null : metaData.get("UMENG_CHANNEL");
            return channel == null ? DEFAULT_CHANNEL : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            // Same default as a missing key.
            return DEFAULT_CHANNEL;
        }
    }

    /**
     * Where the request comes from ("laiyuan"): this app's package.
     */
    public static String getSource() {
        return BaseApplication.getInstance().getPackageName();
    }

    /**
     * The last city stored under Constants.city; "" before any.
     */
    public static String getCity() {
        return SpUtils.getString(Constants.city);
    }

    /**
     * The system's id of this device; "" when it has none.
     */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(BaseApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null id is turned into "" so callers always get text.
        return id == null ? "" : id;
    }

    /**
     * A random token made on first use and kept for this installation; it stands in for the
     * device id where that is empty.
     */
    public static String getDeviceToken() {
        String token = SpUtils.getString(KEY_DEVICE_TOKEN);
        // SpUtils reads a missing key as "", so an empty value means no token has been stored yet.
        if (token.isEmpty()) {
            // A random UUID without its dashes: 32 hexadecimal characters.
            token = UUID.randomUUID().toString().replace("-", "");
            // Stored so later calls, and later launches, return the same token until the app's
            // data is cleared.
            SpUtils.putString(KEY_DEVICE_TOKEN, token);
        }
        return token;
    }
}
