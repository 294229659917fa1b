package cn.garnetro.thirdlib.service;

import com.igexin.sdk.PushService;

/**
 * The app's own Getui push service, handed to PushManager.initialize.
 */
public class GPushService extends PushService {
}
