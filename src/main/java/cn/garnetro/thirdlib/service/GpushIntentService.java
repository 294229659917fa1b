/*
 * Runs for each payload the push SDK hands over. The method decodes it, stores it, alerts the user
 * and updates the badge, in that order; any thread switch is left to runOnUiThread.
 */
package cn.garnetro.thirdlib.service;

import android.app.Activity;
import android.content.Context;

import java.nio.charset.StandardCharsets;

import cn.garnetro.library.mvvmbase.config.AppManager;
import cn.garnetro.library.mvvmbase.utils.GsonUtil;
import cn.garnetro.thirdlib.config.ThirdLibConfig;
import cn.garnetro.thirdlib.dao.GPushPayloadBean;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Receives Getui payloads: each is stored unread under the current user, shown as a top alert
 * while the app is in front, and counted on the badge.
 */
public class GpushIntentService extends GTIntentService {

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // The payload bytes are read as UTF-8 JSON.
        GPushPayloadBean payload = GsonUtil.fromJson(new String(msg.getPayload(), StandardCharsets.UTF_8), GPushPayloadBean.class);
        // When decoding yields null, nothing is stored, shown or counted.
        if (payload == null) return;
        // When logged out the id is read as "", so the row is still saved.
        payload.setClientUserID(UserInfoStatusConfig.getUserId());
        payload.setIsclick("0");
        payload.save();
        Activity activity = AppManager.currentActivity();
        // Shows the alert only when an activity exists and the app is not in the background;
        // runOnUiThread posts it to that activity's UI thread.
        if (activity != null && !AppManager.INSTANCE.isInBackground()) {
            activity.runOnUiThread(() -> ThirdLibConfig.showPayloadAlert(activity, payload));
        }
        // Runs whether or not an alert was shown.
        ThirdLibConfig.updateBadgeCount(context);
    }
}
