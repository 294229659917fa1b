/*
 * Confirmation dialog that cancels one punch record. The Yes button dismisses the dialog, asks
 * TargetModel to cancel the clock for the held entity and punchTime, and on a "suc" result posts
 * event code 3407 on RxBus and notifies the optional CancelPunchCallBack. Listeners read the
 * fields at click time, so setData can point one reused instance at another record before it is
 * shown again.
 */
package cn.garnetro.module.target.view.widget;

import android.content.Context;
import android.view.View;

import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.net.NetWorkSubscriber;
import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;
import cn.garnetro.library.mvvmbase.utils.RxUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.model.TargetModel;
import cn.garnetro.module.target.model.pojo.TargetPunchEntity;
import cn.garnetro.module.target.view.adapter.TargetPunchItemAdapter;

import me.drakeet.materialdialog.MaterialDialog;

public class PunchClockCancelDialog extends MaterialDialog {

    private Context context;
    private TargetModel model;
    private TargetPunchEntity entity;
    private String punchTime;
    private TargetPunchItemAdapter adapter;
    private int position;
    private View view;
    private CancelPunchCallBack callback;


    public PunchClockCancelDialog(Context context, TargetModel model, TargetPunchEntity entity,
                                  String punchTime, TargetPunchItemAdapter adapter, int position) {
        super(context);
        this.context = context;
        this.model = model;
        this.entity = entity;
        this.punchTime = punchTime;
        this.adapter = adapter;
        this.position = position;
        // The layout is inflated once here, and initListeners looks up its buttons in view, so
        // this must come before initListeners.
        view = View.inflate(context, R.layout.target_dialog_cancel_punch, null);
        setCanceledOnTouchOutside(false);
        setView(view);
        initListeners();
    }

    private void initListeners() {
        view.findViewById(R.id.iv_cancel).setOnClickListener(v -> {
            this.dismiss();
        });

        view.findViewById(R.id.tv_yes).setOnClickListener(v -> {

            // Dismissed before the request starts, so the outcome is reported only through the bus
            // event, the callback and the toast.
            dismiss();

            //取消打卡
            model.cancelClock(entity.getClockid(),punchTime)
                    .compose(RxUtils.applySchedulers(context))
                    .subscribe(new NetWorkSubscriber<BaseEntity>() {
                        @Override
                        public void onSuccess(BaseEntity entity) {
                            // Here entity is the server response and hides the field of the same
                            // name, which is why the callback below qualifies the dialog's own
                            // fields.
                            if (entity.getResult().equals("suc")) {

                                RxBus.getDefault().post(0, 3407);

                                if (callback != null) {
                                    // Nothing is notified if setCallBack was never called; the bus
                                    // event above is still posted.
                                    callback.onPunchCanceled(PunchClockCancelDialog.this.entity,
                                            PunchClockCancelDialog.this.adapter,
                                            PunchClockCancelDialog.this.position);
                                }
                            }
                            // The server message is shown for both success and failure results.
                            ToastUtils.show(entity.getMsg());
                        }
                    });

        });

        view.findViewById(R.id.tv_no).setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Replaces the target without touching the views; the Yes handler picks these values up on the
     * next confirm.
     */
    public void setData(TargetPunchEntity entity, String punchTime, TargetPunchItemAdapter adapter, int position) {
        this.entity = entity;
        this.punchTime = punchTime;
        this.adapter = adapter;
        this.position = position;
    }

    public void setCallBack(CancelPunchCallBack callBack) {
        this.callback = callBack;
    }

    /**
     * Receives the same entity, adapter and position that were passed through the constructor or
     * setData.
     */
    public interface CancelPunchCallBack {
        void onPunchCanceled(TargetPunchEntity entity, TargetPunchItemAdapter adapter, int position);
    }
}
