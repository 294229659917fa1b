/*
 * Runs synchronously inside TopAlerter.show, before the hide timer is posted.
 */
package cn.garnetro.library.mvvmbase.widget.topAlert;

/**
 * Called when a TopAlerter banner is added to the screen.
 */
public interface OnShowAlertListener {
    void onShow();
}
