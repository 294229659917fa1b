/*
 * A MaterialDialog that shows the bundled user_privacy.html asset in a scrollable web view with no
 * progress bar. The view is inflated and loaded once, in the constructor, so repeated show calls
 * on one instance reuse it; a touch outside the dialog closes it.
 */
package cn.garnetro.login.view.widget;

import android.content.Context;
import android.view.View;

import cn.garnetro.library.mvvmbase.widget.jsbridge.LineBridgeWebView;
import cn.garnetro.login.R;

import me.drakeet.materialdialog.MaterialDialog;

public class UserPrivacyDialog extends MaterialDialog  {
    public UserPrivacyDialog(Context context) {
        super(context);
        initView( context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.userlogin_dialog_user_privocy,null);
        LineBridgeWebView webView = (LineBridgeWebView) view.findViewById(R.id.webView);
        webView.setScroll(true);
        webView.setShowProgressbar(false);
        webView.setVerticalScrollBarEnabled(true);
        webView.loadUrl("file:///android_asset/user_privacy.html");

        setView(view)
                .setCanceledOnTouchOutside(true)
                .setBackgroundResource(R.color.base_colorTransform);
    }
}
