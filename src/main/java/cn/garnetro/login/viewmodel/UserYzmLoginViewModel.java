/*
 * Drives the code-login page from three observable fields bound to its views, plus a main-thread
 * Handler that runs the countdown one second at a time. setPhone must be called before
 * sendVerifyCode or a login, because both send phone as stored. Typed text goes through
 * codeTextCommand into code and the digit adapter, and a full-length code triggers loginByCode,
 * whose failure clears the input. seconds is shared by the tick, resendCommand and stopCountDown,
 * and it is above zero only while a countdown runs.
 */
package cn.garnetro.login.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.databinding.ObservableField;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.ArrayList;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.net.NetWorkSubscriber;
import cn.garnetro.library.mvvmbase.utils.RxUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.login.model.UserLoginModel;
import cn.garnetro.login.view.adapter.YzmNumberAdapter;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;
import cn.garnetro.userinfo.pojo.UserLoginEntity;

/**
 * Backs the code-login page: the code typed into the hidden field shows one digit per cell, and
 * the fourth digit logs in. A new code can be asked for when the 60-second countdown is over.
 */
public class UserYzmLoginViewModel extends BaseViewModel<UserLoginModel> {
    /**
     * UserSupplementViewModel also reads this value to check its own code length.
     */
    public static final int CODE_LENGTH = 4;
    private static final int COUNT_DOWN_SECONDS = 60;

    public ObservableField<String> sendTip = new ObservableField<>("");
    public ObservableField<String> code = new ObservableField<>("");
    public ObservableField<String> countDownText = new ObservableField<>("");
    /**
     * Starts with an empty list. setCode and clearInput are the only calls this class makes on it.
     */
    public YzmNumberAdapter adapter = new YzmNumberAdapter(new ArrayList<>());
    private String phone;
    private int seconds;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Example: sendVerifyCode sets seconds to 61, and the first run drops it to 60 and
            // shows 60 at once. Each run a second later shows one less, until the run that reaches
            // 0 shows the resend label and posts nothing more.
            if (--seconds > 0) {
                countDownText.set(seconds + "秒后重新发送");
                handler.postDelayed(this, 1000);
            } else {
                countDownText.set("重新发送");
            }
        }
    };

    public UserYzmLoginViewModel(@NonNull Application application) {
        super(application);
    }

    public BindingCommand backCommand = new BindingCommand(() -> onBackPressed());

    public BindingCommand<String> codeTextCommand = new BindingCommand<>(s -> {
        code.set(s);
        adapter.setCode(s);
        // Login fires only at exactly 4 characters. Any other length only updates code and the
        // cells.
        if (s.length() == CODE_LENGTH) {
            loginByCode(s);
        }
    });

    public BindingCommand resendCommand = new BindingCommand(() -> {
        // Taps during a countdown do nothing. seconds reaches 0 when the tick shows the resend
        // label.
        if (seconds <= 0) {
            sendVerifyCode();
        }
    });

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSendTip(String tip) {
        sendTip.set(tip);
    }

    public void initCodeInput() {
        adapter.clearInput();
        code.set("");
    }

    /**
     * Asks the server to send the code and starts the countdown; a refusal ends it at once.
     */
    public void sendVerifyCode() {
        // One more than 60, because tick decrements before it shows the number, so the first label
        // reads 60.
        seconds = COUNT_DOWN_SECONDS + 1;
        // Pending ticks are removed first, so a call made during a countdown does not leave two
        // chains running.
        handler.removeCallbacks(tick);
        tick.run();
        model.sendVerifyCode(phone)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new NetWorkSubscriber<UserLoginEntity.LoginBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        stopCountDown();
                    }

                    @Override
                    public void onSuccess(UserLoginEntity.LoginBean bean) {
                        if (!"suc".equals(bean.getResult())) {
                            ToastUtils.show(bean.getMsg());
                            stopCountDown();
                        }
                    }
                });
    }

    private void stopCountDown() {
        // Set to 1 so the direct tick run below drops it to 0 and shows the resend label at once,
        // reusing the tick's end branch.
        seconds = 1;
        handler.removeCallbacks(tick);
        tick.run();
    }

    private void loginByCode(String smsCode) {
        showLoadingDialog();
        model.loginByCode(phone, smsCode)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new NetWorkSubscriber<UserLoginEntity.LoginBean>() {
                    @Override
                    public void onCompleted() {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(UserLoginEntity.LoginBean bean) {
                        if ("suc".equals(bean.getResult())) {
                            UserInfoStatusConfig.saveLoginInfo(bean);
                            ToastUtils.show("登录成功");
                            ((Activity) getLifecycleProvider()).setResult(Activity.RESULT_OK);
                            finishPage();
                        } else {
                            ToastUtils.show(bean.getMsg());
                            // After a rejected code, the cells and code are cleared so the next
                            // four digits start again from the first cell.
                            initCodeInput();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending ticks are dropped so the main-thread Handler stops running this countdown once
        // the page is destroyed.
        handler.removeCallbacks(tick);
    }
}
