/*
 * The constructor turns on JavaScript, installs a plain WebViewClient and a WebChromeClient, and
 * adds a 2dp horizontal ProgressBar as a child at the top left. Page progress drives the bar,
 * showProgressbar gates it, and scroll decides whether onTouchEvent claims each gesture from the
 * parents when it starts.
 */
package cn.garnetro.library.mvvmbase.widget.jsbridge;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * A WebView that opens links in itself, shows a thin loading bar along its top (setShowProgressbar)
 * and, with setScroll(true), keeps its drag gestures from a scrolling parent so the page scrolls.
 */
public class LineBridgeWebView extends WebView {
    private final ProgressBar progressBar;
    private boolean scroll;
    private boolean showProgressbar = true;

    public LineBridgeWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public LineBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links load inside this view instead of going to another app.
        setWebViewClient(new WebViewClient());
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        // WebView's LayoutParams take an x and a y, which place the bar at 0, 0 across the full
        // width.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        progressBar.setVisibility(GONE);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar shows on each progress report while loading and hides at 100. After
                // showProgressbar is turned back on, the bar returns only with the next report.
                progressBar.setVisibility(showProgressbar && newProgress < 100 ? VISIBLE : GONE);
            }
        });
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    public void setShowProgressbar(boolean showProgressbar) {
        this.showProgressbar = showProgressbar;
        if (!showProgressbar) {
            progressBar.setVisibility(GONE);
        }
    }

    /** A null url (no address given) loads a blank page. */
    @Override
    public void loadUrl(@Nullable String url) {
        super.loadUrl(url == null ? "about:blank" : url);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scroll && event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // This is asked on each press, and the parent chain honours it until the gesture ends,
            // so the page receives every move.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }
}
