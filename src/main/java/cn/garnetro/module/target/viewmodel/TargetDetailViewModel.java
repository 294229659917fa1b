/*
 * Supports a target's detail page. Three commands tell the view, by message code alone, to share
 * (1), edit (2) or delete (4), and subscribeTargetDetail delivers a month's detail with code 3.
 * punchClock and cancelClock return the model's observables without subscribing, so the caller
 * does the subscribing, lifecycle binding and result handling.
 */
package cn.garnetro.module.target.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.binding.command.BindingAction;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;
import cn.garnetro.library.mvvmbase.utils.RxUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.module.target.model.TargetModel;
import cn.garnetro.module.target.model.pojo.BaseTargetEntity;
import cn.garnetro.module.target.model.pojo.TargetDetailEntity;
import cn.garnetro.module.target.model.pojo.TargetPunchEntity;

import rx.Observable;
import rx.Subscriber;

public class TargetDetailViewModel extends BaseViewModel<TargetModel> {
    private TargetPunchEntity punchEntity;
    /**
     * Public and starts empty; subscribeTargetDetail takes its month as a parameter instead of
     * reading this field.
     */
    public String month = "";

    public BindingCommand shareCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The payload is empty; only the code tells these three commands apart.
            getMessageEvent().postValue(new RxBusBaseMessage(1, ""));
        }
    });
    public BindingCommand editCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            getMessageEvent().postValue(new RxBusBaseMessage(2, ""));
        }
    });
    public BindingCommand deleteCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            getMessageEvent().postValue(new RxBusBaseMessage(4, ""));
        }
    });

    public TargetDetailViewModel(@NonNull Application application) {
        super(application);
        initModel();
    }

    public void setPunchEntity(TargetPunchEntity punchEntity) {
        this.punchEntity = punchEntity;
    }

    /**
     * Nothing here subscribes or binds to the lifecycle; the caller does both and handles the
     * result.
     */
    public Observable<BaseTargetEntity<TargetDetailEntity>> punchClock(String targetId, String date) {
        return model.punchClock(targetId, date);



    }

    /**
     * Unlike punchClock, this calls getClockDetail and subscribes itself. On "suc" it sends the
     * data to the view with code 3; otherwise it toasts the server message.
     */
    public void subscribeTargetDetail(String targetId, String month) {
        // The request is bound to the lifecycle provider, and any error only shows the network
        // toast.
        model.getClockDetail(targetId, month).compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new Subscriber<BaseTargetEntity<TargetDetailEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.show("网络未连接,请检查网络!");
            }

            @Override
            public void onNext(BaseTargetEntity<TargetDetailEntity> baseTargetEntity) {
                if (baseTargetEntity.getRuselt().equals("suc")) {
                    getMessageEvent().postValue(new RxBusBaseMessage(3, baseTargetEntity.getData()));
                } else {
                    ToastUtils.show(baseTargetEntity.getMsg());
                }
            }
        });
    }

    /**
     * Exposes the model so callers can make requests this class does not wrap.
     */
    public TargetModel getModel() {
        return model;
    }

    /**
     * Like punchClock, the observable is returned unsubscribed for the caller to handle.
     */
    public Observable<BaseEntity> cancelClock(String targetId, String time) {
        return model.cancelClock(targetId, time);
    }
}
