/*
 * Runs inside TopAlerter's hide step, only when the banner was actually removed.
 */
package cn.garnetro.library.mvvmbase.widget.topAlert;

/**
 * Called when a TopAlerter banner is removed from the screen.
 */
public interface OnHideAlertListener {
    void onHide();
}
