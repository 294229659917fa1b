/*
 * Lets the user pick exactly three habits on a guide screen and submit them, and offers a WeChat
 * login through the Umeng share API. A successful submit either posts bus code 30013 to a
 * TargetMainActivity that is already open, or routes to "/target/main". Either way, it then
 * finishes the screen that hosts this model. The WeChat login checks the returned profile with the
 * backend. Depending on the result, it opens a page to supplement the profile, saves the login, or
 * shows the server message. registerRxBus and removeRxBus are meant to be called as a pair;
 * between them, bus events keep the confirm label in step with the adapter's selection and feed
 * dataStatusEvent.
 */
package cn.garnetro.module.target.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.binding.command.BindingAction;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.bus.event.SingleLiveEvent;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.bus.rx.RxSubscriptions;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.config.AppManager;
import cn.garnetro.library.mvvmbase.net.NetWorkSubscriber;
import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;
import cn.garnetro.library.mvvmbase.utils.LogUtils;
import cn.garnetro.library.mvvmbase.utils.RxUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.module.target.model.TargetModel;
import cn.garnetro.module.target.model.pojo.TargetClassifyEntity;
import cn.garnetro.module.target.model.pojo.TargetClockCountEntity;
import cn.garnetro.module.target.model.pojo.TargetPunchListEntity;
import cn.garnetro.module.target.view.adapter.TargetClassifyAdapter;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;
import cn.garnetro.userinfo.pojo.UserLoginEntity;

import com.trello.rxlifecycle.LifecycleProvider;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;
import java.util.Stack;

import rx.Subscriber;
import rx.Subscription;

public class TargetGuideViewModel extends BaseViewModel<TargetModel> {
    /**
     * Created in GUiDE mode. Its selected items are the single source for both the confirm label
     * and the submitted payload.
     */
    public TargetClassifyAdapter classifyAdapter = new TargetClassifyAdapter(TargetClassifyAdapter.ItemSelectFlag.GUiDE);
    /**
     * Changed only by the code 30011 bus handler, which appends the selection count when it is
     * above zero.
     */
    public ObservableField<String> confirmText = new ObservableField<>("确定");
    public ObservableField<String> selectedCount = new ObservableField<>("0");
    /**
     * Both subscriptions are kept in fields so that removeRxBus can remove the same instances that
     * registerRxBus added.
     */
    private Subscription selectCountSubscription;
    private Subscription clockCountSubscription;

    public BindingCommand submitCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            List<TargetClassifyEntity> datas = classifyAdapter.getSelectedItems();
            // Exactly three selections are required. Any other count shows a toast, and nothing is
            // sent.
            if (datas.size() != 3) {
                ToastUtils.show("请选择3个习惯");
                return;
            }
            // Each selected id is paired with the item at the same index, so this list must hold
            // at least as many entries as datas. Example: ids a, b, c with item ids 7, 8, 9 build
            // "a|7,b|8,c|9".
            List<String> ids = classifyAdapter.getSelectedIds();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < datas.size(); i++) {
                sb.append(ids.get(i));
                sb.append("|");
                sb.append(datas.get(i).getId());
                // Puts a comma between pairs but not after the last one.
                if (datas.size() - 1 != i) {
                    sb.append(",");
                }
            }
            String param = sb.toString();
            LogUtils.debug("data -> " + param);
            // Bound to the host's lifecycle. The loading dialog is shown on start and hidden on
            // completion or error.
            model.addSystemClock(param)
                    .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                    .subscribe(new NetWorkSubscriber<BaseEntity>() {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            hideLoadingDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            hideLoadingDialog();
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            showLoadingDialog();
                        }

                        @Override
                        public void onSuccess(BaseEntity entity) {
                            // Only the result "suc" navigates and closes the screen. The message
                            // toast below runs for every result, including failures.
                            if (entity.getResult().equals("suc")) {
                                Stack<Activity> activities = AppManager.getActivityStack();
                                if (!activities.isEmpty()) {
                                    // The class name of the first Activity in the app stack
                                    // decides the path. If it contains TargetMainActivity, that
                                    // screen is told to reload over the bus instead of a second
                                    // copy being opened.
                                    if (activities.get(0).getClass().getSimpleName().contains("TargetMainActivity")) {
                                        RxBus.getDefault().post(30013, new RxBusBaseMessage());
                                    } else {
                                        RouterManager.getInstance().build("/target/main").navigation();
                                    }
                                } else {
                                    RouterManager.getInstance().build("/target/main").navigation();

                                }
                                // Closes whatever hosts this model: an Activity directly, or the
                                // Activity that holds a Fragment.
                                LifecycleProvider p = getLifecycleProvider();
                                if (p instanceof Activity) {
                                    ((Activity) p).finish();
                                } else if (p instanceof Fragment) {
                                    ((Fragment) p).getActivity().finish();
                                }
                            }
                            ToastUtils.show(entity.getMsg());
                        }
                    });
        }
    });
    /**
     * Receives "hasData" or "noHasData" after a clock count fetch.
     */
    public SingleLiveEvent<String> dataStatusEvent = new SingleLiveEvent<>();

    public TargetGuideViewModel(@NonNull Application application) {
        super(application);
        // Must run before any use of model; both loadClassifies and submitCommand depend on it.
        initModel();
    }

    /**
     * 微信登录
     */
    public void loginWithWeixin() {
        UMShareAPI umShareAPI = UMShareAPI.get(getApplication());
        // The lifecycle provider is cast to Activity, so this method is only usable from an
        // Activity host. If WeChat is missing, a toast is shown and authorization never starts.
        Activity act = (Activity) getLifecycleProvider();
        if (!umShareAPI.isInstall(act, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.show("请先安装微信");
            return;
        }
        umShareAPI.getPlatformInfo(act, SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * Fetches the habit groups under the key "shouye". A non-empty result is appended after
     * whatever the adapter already holds; an empty one changes nothing.
     */
    public void loadClassifies() {
        model.getSystemClocks("shouye").compose(RxUtils.bindToLifecycle(getLifecycleProvider())).subscribe(new NetWorkSubscriber<List<TargetPunchListEntity<TargetClassifyEntity>>>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                hideLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog("获取中");
            }

            @Override
            public void onSuccess(List<TargetPunchListEntity<TargetClassifyEntity>> data) {
                if (!data.isEmpty()) {
                    classifyAdapter.addData(data);
                }
            }
        });
    }

    @Override
    public void registerRxBus() {
        // The posted integer is ignored, and the count is re-read from the adapter. For example, 0
        // selected gives "确定", and 3 gives "确定(3)".
        selectCountSubscription = RxBus.getDefault().toObservable(30011, Integer.class).subscribe(integer -> {
            int count = classifyAdapter.getSelectedItems().size();
            selectedCount.set("" + count);
            confirmText.set(count == 0 ? "确定" : ("确定(" + count + ")"));
        });

        // Listens on bus code 0 and acts only on the value 1. The count request is not bound to
        // the lifecycle, and its errors are dropped without notice.
        clockCountSubscription = RxBus.getDefault().toObservable(0, Integer.class).subscribe(msgCode -> {
            if (msgCode == 1) {
                model.getClockCount().subscribe(new Subscriber<TargetClockCountEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TargetClockCountEntity targetClockCountEntity) {
                        String count = targetClockCountEntity.getCount();
                        // A null count posts nothing. An empty count is treated as "0".
                        if(count == null){
                            return;
                        }
                        if (count.isEmpty()) {
                            count = "0";
                        }
                        // Any count string other than exactly "0" is reported as having data.
                        if (!count.equals("0")) {
                            dataStatusEvent.postValue("hasData");
                        } else {
                            dataStatusEvent.postValue("noHasData");
                        }
                    }
                });
            }
        });

        // Added to the shared RxSubscriptions holder so that removeRxBus can take them out later.
        RxSubscriptions.add(selectCountSubscription);
        RxSubscriptions.add(clockCountSubscription);
    }

    @Override
    public void removeRxBus() {
        RxSubscriptions.remove(selectCountSubscription);
        RxSubscriptions.remove(clockCountSubscription);
    }

    /**
     * Every path after onStart (missing uid, request done or failed, authorization error or
     * cancel) hides the loading dialog it opened.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showLoadingDialog();
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            String uid = data.get("uid");
            String name = data.get("name");
            String gender = data.get("gender");
            String iconurl = data.get("iconurl");
            String openid = data.get("openid");
            String unionid = data.get("unionid");
            LogUtils.debug("onComplete: uid : " + uid + " name :" + name + " iconurl :" + iconurl + " gender : " + gender + " openid : " + openid);
            // Without a uid, no verification request is made, and the user is asked to log in
            // again.
            if (uid == null || uid.isEmpty()) {
                ToastUtils.show("登录失败，请重新登录");
                hideLoadingDialog();
                return;
            }
            // Sends the profile fields to the backend with the platform label "微信". The request is
            // tied to the host's lifecycle.
            model.verifyThirdPartyUser(uid, name, iconurl, gender, "微信", uid, openid, unionid).compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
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
                        public void onSuccess(UserLoginEntity.LoginBean entity) {
                            String result = entity.getResult();
                            LogUtils.debug("result :" + result);
                            // "replenish" opens the supplement page, which carries the WeChat
                            // profile and uses request code 110 with the host cast to Activity.
                            // "suc" stores the login. Any other result shows the server message.
                            if (result.equals("replenish")) {
                                RouterManager.getInstance().build("/login/PagerLoginSupplement", true)
                                        .withString("sanfang.user_name", name)
                                        .withString("sanfang.icon_url", iconurl)
                                        .withString("sanfang.gender", gender)
                                        .withString("sanfang.uid", uid)
                                        .withString("sanfang.openid", openid)
                                        .withString("sanfang.unionid", unionid)
                                        .withString("view.Title", "补充信息")
                                        .navigation(((Activity) getLifecycleProvider()), 110);
                            } else if (result.equals("suc")) {
                                UserInfoStatusConfig.saveLoginInfo(entity);
                                ToastUtils.show("登录成功");
                            } else {
                                ToastUtils.show(entity.getMsg());
                            }
                        }
                    });
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Authorization failed or was cancelled; the dialog is closed and a toast explains
            // why.
            hideLoadingDialog();
            LogUtils.debug("onError" + t.getMessage());
            ToastUtils.show("授权出错");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hideLoadingDialog();
            LogUtils.debug("onCancel");
            ToastUtils.show("授权取消");
        }
    };
}
