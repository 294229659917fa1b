/*
 * Shows the first-run guide page: it loads classifies through the view model, offers a login
 * dialog when the user is logged out, and moves on to "/target/main" once the view model reports
 * "hasData" or the user taps skip. Both moves finish this page only from the navigation's
 * onArrival callback, so the guide is not closed before the main page has been reached. Back on
 * the earliest activity in the app's stack sends the task to the background instead of finishing
 * it.
 */
package cn.garnetro.module.target.view.activity;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.config.AppManager;
import cn.garnetro.library.mvvmbase.utils.ui.DialogUtils;
import cn.garnetro.module.target.BR;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.databinding.TargetActivityGuideBinding;
import cn.garnetro.module.target.viewmodel.TargetGuideViewModel;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;

import java.util.Stack;

/**
 * 新手引导页
 */
@Route(path = "/target/guide")
public class TargetGuideActivity extends BaseActivity<TargetActivityGuideBinding, TargetGuideViewModel> {

    /**
     * Holds the dialog returned by DialogUtils, replaced by the one passed to the click callback;
     * it is dismissed when any data status arrives.
     */
    private Dialog loginDialog;

    /**
     * Colours the title bar, routes the back arrow through onBackPressed and shows the skip text.
     */
    private void initViews() {
        titleBinding.titlebarRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.base_colorActivityBg));
        titleBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBinding.tvAddMore.setVisibility(View.VISIBLE);
        titleBinding.tvAddMore.setText("跳过");
        titleBinding.tvAddMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() is called from the navigation callback, not right after starting
                // navigation. The green channel keeps the guide interceptor from sending a user who
                // logged in here back to the guide.
                RouterManager.getInstance().build("/target/main", true).navigation(context, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public int getBindingVariable() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.target_activity_guide;
    }

    @Override
    public void onBackPressed() {
        // Element 0 of the stack is the earliest pushed activity. When that is this guide, back
        // moves the whole task to the background rather than closing the last page.
        Stack<?> stackActivity = AppManager.getActivityStack();
        if (!stackActivity.isEmpty()) {
            if (stackActivity.get(0) == this) {
                this.moveTaskToBack(true);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initData() {
        // A rounded, filled background is built in code for the guide text.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#F0E9FF"));
        drawable.setCornerRadius(context.getResources().getDimension(R.dimen.base_dip_20));
        binding.guideText.setBackground(drawable);
        initViews();
        viewModel.loadClassifies();
        // The login dialog is requested only when logged out, and kept in loginDialog.
        if (!UserInfoStatusConfig.isLogin()) showLoginDialog();
        // Any status dismisses the login dialog, and only "hasData" navigates on; a null status
        // would throw at equals.
        viewModel.dataStatusEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
                if (s.equals("hasData")) {
                    //有数据则显示下一页
                    RouterManager.getInstance().build("/target/main").navigation(context, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            finishActivity();
                        }
                    });
                }
            }
        });
    }

    /**
     * 未登录，显示登录弹窗
     */
    private void showLoginDialog() {
        // "wx" starts login in the view model and "phone" opens the login page; other method types
        // do nothing. The dialog handed to the callback is stored so a later status can dismiss
        // it.
        loginDialog = DialogUtils.showLoginDialog(context, false, new DialogUtils.OnDialogLoginClickListener() {
            @Override
            public void onLoginClick(String methodType, Dialog dialog) {
                loginDialog = dialog;
                if (methodType.equals("wx")) {
                    viewModel.loginWithWeixin();
                } else if (methodType.equals("phone")) {
                    RouterManager.getInstance().build("/login/PagerLogin").navigation();
                }
            }
        });
    }
}
