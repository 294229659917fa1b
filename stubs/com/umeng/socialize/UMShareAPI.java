// Stand-in for Umeng share's UMShareAPI (a service): no platform app is installed and no profile can
// be fetched unless a test's own call says so (setInstalled, setPlatformInfo; reset undoes them).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UMShareAPI {
    /** The action code onComplete and onError get for a profile fetch. */
    public static final int ACTION_INFO = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Set<SHARE_MEDIA> installed = EnumSet.noneOf(SHARE_MEDIA.class);
    private static final Map<SHARE_MEDIA, Map<String, String>> profiles = new EnumMap<>(SHARE_MEDIA.class);

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public static synchronized void setInstalled(SHARE_MEDIA platform, boolean isInstalled) {
        if (isInstalled) installed.add(platform);
        else installed.remove(platform);
    }

    /** The profile (keys such as uid, name, gender, iconurl, openid, unionid) getPlatformInfo hands over. */
    public static synchronized void setPlatformInfo(SHARE_MEDIA platform, Map<String, String> profile) {
        profiles.put(platform, new HashMap<>(profile));
    }

    public static synchronized void reset() {
        installed.clear();
        profiles.clear();
    }

    public void setShareConfig(UMShareConfig config) {
    }

    /**
     * Ignores the result; the library passes it to the platform's SDK so a sign-in or share can
     * finish.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        synchronized (UMShareAPI.class) {
            return installed.contains(platform);
        }
    }

    /** Reports onStart, then (posted to the main thread) onComplete with the set profile, or onError when none is set. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> profile;
        synchronized (UMShareAPI.class) {
            profile = profiles.containsKey(platform) ? new HashMap<>(profiles.get(platform)) : null;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (profile != null) listener.onComplete(platform, ACTION_INFO, profile);
            else listener.onError(platform, ACTION_INFO, new IllegalStateException(platform + " sign-in is not available"));
        });
    }
}
