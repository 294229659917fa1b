/*
 * Builds a banner from base_layout_top_alert through chained setters. show attaches it to the
 * activity's decor view and posts a delayed hide on the main thread. Both the timeout and a tap
 * lead to hide, which cancels the pending timer and detaches the view. Because hide stops early
 * once the view has no parent, the hide listener fires at most once per show.
 */
package cn.garnetro.library.mvvmbase.widget.topAlert;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.R;

/**
 * A banner over the top of an activity, added to its decor view. It removes itself after the
 * duration, or when tapped (after the click listener has run).
 */
public class TopAlerter {
    private final Activity activity;
    private final View alertView;
    /**
     * Bound to the main looper so the delayed hide runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as a single instance so removeCallbacks can cancel exactly the timer that show posted.
     */
    private final Runnable hideRunnable = this::hide;
    /**
     * Milliseconds before the automatic hide; 3000 unless setDuration changes it before show.
     */
    private long duration = 3000L;
    private View.OnClickListener onClickListener;
    private OnShowAlertListener onShowListener;
    private OnHideAlertListener onHideListener;

    private TopAlerter(Activity activity) {
        this.activity = activity;
        // Inflated without a parent; its layout params are supplied when show adds it.
        this.alertView = LayoutInflater.from(activity).inflate(R.layout.base_layout_top_alert, null);
        alertView.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
            // Runs after the caller's listener, so that listener still sees the banner attached.
            hide();
        });
    }

    public static TopAlerter create(Activity activity) {
        return new TopAlerter(activity);
    }

    public TopAlerter setTitle(String title) {
        ((TextView) alertView.findViewById(R.id.base_tv_alert_title)).setText(title);
        return this;
    }

    public TopAlerter setText(String text) {
        ((TextView) alertView.findViewById(R.id.base_tv_alert_text)).setText(text);
        return this;
    }

    public TopAlerter setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public TopAlerter setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    public TopAlerter setOnShowListener(OnShowAlertListener listener) {
        this.onShowListener = listener;
        return this;
    }

    public TopAlerter setOnHideListener(OnHideAlertListener listener) {
        this.onHideListener = listener;
        return this;
    }

    public void show() {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // Gravity.TOP places the full-width banner along the top of the decor FrameLayout, over
        // the activity content.
        decorView.addView(alertView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        if (onShowListener != null) {
            onShowListener.onShow();
        }
        // The timer starts after onShow returns; a duration of 0 hides on the next pass of the
        // main message queue.
        handler.postDelayed(hideRunnable, duration);
    }

    private void hide() {
        // Cancels the timer so that a hide triggered by a tap is not repeated later by the
        // timeout.
        handler.removeCallbacks(hideRunnable);
        ViewGroup parent = (ViewGroup) alertView.getParent();
        // Already detached, so a repeated hide neither removes anything nor calls onHide again.
        if (parent == null) {
            return;
        }
        parent.removeView(alertView);
        if (onHideListener != null) {
            onHideListener.onHide();
        }
    }
}
