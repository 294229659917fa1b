/*
 * Lists groups of punch targets, and each group row hosts its own TargetPunchItemAdapter, built
 * again on every bind. Tapping a target plays a swing animation, then punches or cancels it
 * through TargetModel for filterDate. On success the entity's counters are updated locally and an
 * RxBus event is posted. After a punch, a LitePal table of targets that skip the dialog is checked
 * before the shared success dialog is shown. One-time guides highlight the first target for
 * punching and, after the dialog closes, for cancelling, and an arrow on each group collapses or
 * expands its nested list.
 */
package cn.garnetro.module.target.view.adapter;

import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.garnetro.library.mvvmbase.binding.adpter.BaseBindingViewHolder;
import cn.garnetro.library.mvvmbase.binding.adpter.BaseDataBindingAdapter;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.database.LitePalManager;
import cn.garnetro.library.mvvmbase.net.NetWorkSubscriber;
import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;
import cn.garnetro.library.mvvmbase.utils.LogUtils;
import cn.garnetro.library.mvvmbase.utils.RxUtils;
import cn.garnetro.library.mvvmbase.utils.TimeUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.databinding.TargetItemPunchListBinding;
import cn.garnetro.module.target.model.TargetModel;
import cn.garnetro.module.target.model.dao.TargetNotShowDialogDB;
import cn.garnetro.module.target.model.pojo.BaseTargetEntity;
import cn.garnetro.module.target.model.pojo.TargetDetailEntity;
import cn.garnetro.module.target.model.pojo.TargetPunchEntity;
import cn.garnetro.module.target.model.pojo.TargetPunchListEntity;
import cn.garnetro.module.target.view.utils.HighLightUtils;
import cn.garnetro.module.target.view.widget.PunchClockSuccessDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TargetPunchListAdapter extends BaseDataBindingAdapter<TargetPunchListEntity<TargetPunchEntity>, TargetItemPunchListBinding> {

    /**
     * Source of the punch and cancel requests; it is also handed to the success dialog.
     */
    private TargetModel model;
    /**
     * Created on the first successful punch that should show a dialog, then reused.
     */
    private PunchClockSuccessDialog successDialog;
    /**
     * Date sent with every punch and cancel request; null until setFilterDate is called.
     */
    private String filterDate;


    @Override
    protected void bindItem(TargetItemPunchListBinding binding, TargetPunchListEntity<TargetPunchEntity> item) {
        binding.setPunchListEntity(item);
    }


    @Override
    protected void convert(BaseBindingViewHolder<TargetItemPunchListBinding> helper, TargetPunchListEntity<TargetPunchEntity> item) {
        super.convert(helper, item);
        RecyclerView recycleView = helper.getView(R.id.recycle_view);
        // A new nested adapter per bind, so the click listener below always works on this group's
        // current list.
        TargetPunchItemAdapter punchAdapter = new TargetPunchItemAdapter();
        punchAdapter.bindToRecyclerView(recycleView);
        punchAdapter.replaceData(item.getList());
        recycleView.setAdapter(punchAdapter);
        punchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // The tapped cell is disabled for 2000 ms, so further taps on it are ignored
                // during that time.
                view.setEnabled(false);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setEnabled(true);
                    }
                }, 2000);

                onPunchClick(punchAdapter, view, position);
            }
        });
        // 控制打卡引导
        if (HighLightUtils.shouldShowPunchClick && helper.getLayoutPosition() == 0) {
            HighLightUtils.shouldShowPunchClick = false;
            // The 500 ms delay lets the nested list lay out first, so that position 0 has a view
            // to highlight.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    View firstView = punchAdapter.getViewByPosition(recycleView, 0, R.id.ll_content);
                    HighLightUtils.showPunchClickGuide(mContext, firstView);
                }
            }, 500);
        }


        View arrowView = helper.getView(R.id.iv_arrow);
        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YoYo.with(Techniques.FadeIn).duration(500).playOn(recycleView);
                // Visibility is toggled first so the rotation reads the new state: collapsing
                // turns the arrow to 180 degrees and expanding turns it back to 0.
                recycleView.setVisibility(recycleView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                arrowView.animate().rotation(recycleView.getVisibility() == View.GONE ? 180 : 0).setDuration(300).start();
            }
        });
    }

    public TargetPunchListAdapter(TargetModel model) {
        super(R.layout.target_item_punch_list);
        this.model = model;
        init();
    }

    private void init() {
    }

    /**
     * The counters are stored as strings, so each one is parsed, moved by one and written back:
     * "4" becomes "5" on a punch and "3" on a cancel. A non-numeric value makes Integer.valueOf
     * throw. notifyItemChanged rebinds only that cell.
     */
    public void updatePunchState(TargetPunchEntity item, TargetPunchItemAdapter adapter, int position, boolean punched) {
        if (punched) {
            //打卡
            item.setColckcurrentdate("1");
            item.setClockdays(String.valueOf(Integer.valueOf(item.getClockdays()) + 1));
            item.setKeepdays(String.valueOf(Integer.valueOf(item.getKeepdays()) + 1));
            item.setTotaldays(String.valueOf(Integer.valueOf(item.getTotaldays()) + 1));
        } else {
            //取消打卡
            item.setColckcurrentdate("0");
            item.setClockdays(String.valueOf(Integer.valueOf(item.getClockdays()) - 1));
            item.setKeepdays(String.valueOf(Integer.valueOf(item.getKeepdays()) - 1));
            item.setTotaldays(String.valueOf(Integer.valueOf(item.getTotaldays()) - 1));
        }
        adapter.notifyItemChanged(position);
    }

    private void onPunchClick(TargetPunchItemAdapter adapter, View view, int position) {
        playSwingAnimation(view);
        TargetPunchEntity item = adapter.getItem(position);

        // A null item or a null clock field ends the method without sending a request.
        if (item != null) {
            String colckcurrentdate = item.getColckcurrentdate();
            if (colckcurrentdate == null) {
                return;
            }
            // "0" means not yet punched, and every other value, not only "1", takes the cancel
            // path.
            if (colckcurrentdate.equals("0")) {
                //打卡
                model
                        .punchClock(item.getClockid(), filterDate)
                        .compose(RxUtils.bindToLifecycle(mContext))
                        .subscribe(new NetWorkSubscriber<BaseTargetEntity<TargetDetailEntity>>() {
                            @Override
                            public void onSuccess(BaseTargetEntity<TargetDetailEntity> entity) {
                                // Only a result of "suc" changes local state; any other result
                                // just shows the server message.
                                if ("suc".equals(entity.getRuselt())) {
                                    updatePunchState(item, adapter, position, true);
                                    // Posts event code 3406 on the bus; a cancel posts 3407
                                    // instead.
                                    RxBus.getDefault().post(0, 3406);
                                    checkDialogAndShow(entity, item, adapter);
                                } else {
                                    ToastUtils.show(entity.getMsg());
                                }
                            }
                        });

            } else {
                //取消打卡
                model
                        .cancelClock(item.getClockid(), filterDate)
                        .compose(RxUtils.bindToLifecycle(mContext))
                        .subscribe(new NetWorkSubscriber<BaseEntity>() {
                            @Override
                            public void onSuccess(BaseEntity entity) {
                                if ("suc".equals(entity.getResult())) {
                                    updatePunchState(item, adapter, position, false);
                                    RxBus.getDefault().post(0, 3407);
                                }
                                // The message is shown whether or not the cancel succeeded.
                                ToastUtils.show(entity.getMsg());
                            }
                        });
            }
        }
    }

    /**
     * After a punch, decides whether the success dialog opens or only a toast with the server
     * message appears.
     */
    private void checkDialogAndShow(BaseTargetEntity<TargetDetailEntity> entity, TargetPunchEntity item, TargetPunchItemAdapter adapter) {
        // With observeOn(immediate) after subscribeOn(io), the database read in map runs on an io
        // thread, and only the boolean moves to the main thread for UI work.
        Observable
                .just(null)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .compose(RxUtils.bindToLifecycle(mContext))
                .map(o -> {

                    // A stored record whose clockid equals the target's means this target skips
                    // the dialog, and the first match stops the scan.
                    List<TargetNotShowDialogDB> list = LitePalManager.getInstance().findAll(TargetNotShowDialogDB.class);

                    boolean shouldShowDialog = true;
                    for (TargetNotShowDialogDB dialogDB : list) {
                        if (dialogDB.getClockid().equals(item.getClockid())) {
                            shouldShowDialog = false;
                            break;
                        }
                    }
                    return shouldShowDialog;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            showSuccessDialog(entity.getData(), item, adapter);
                        } else {
                            ToastUtils.show(entity.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors, including a failed database read, are only logged, so neither
                        // the dialog nor the toast appears.
                        LogUtils.debug("throwable -> " + throwable.getMessage());
                    }
                });
    }

    /**
     * 打卡时的摇摆动画
     */
    private void playSwingAnimation(View viewForSwing) {
        YoYo
                .with(Techniques.Swing)
                .duration(700)
                .playOn(viewForSwing.findViewById(R.id.ll_content));
    }

    private void showSuccessDialog(TargetDetailEntity entity, TargetPunchEntity item, TargetPunchItemAdapter adapter) {
        // The dismiss listener is attached only when the dialog is created, so it keeps using the
        // nested adapter passed on that first call.
        if (successDialog == null) {
            successDialog = new PunchClockSuccessDialog(mContext, model, item, "0");
            successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The cancel guide waits 500 ms after dismissal and appears only if the dialog
                    // reports a punch; the flag is then cleared so the guide shows once.
                    if (HighLightUtils.shouldShowPunchCancel) {
                        //控制取消打卡引导,必须是第1条记录
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (successDialog.isPunched()) {
                                    HighLightUtils.shouldShowPunchCancel = false;
                                    View firstView = adapter.getViewByPosition(0, R.id.ll_content);
                                    HighLightUtils.showPunchCancelGuide(mContext, firstView);
                                }
                            }
                        }, 500);
                    }
                }
            });
        } else {
            // A reused dialog is pointed at the new target and its punch status is reset before it
            // is shown.
            successDialog.updateEntity(item);
            successDialog.resetPunchStatus();
        }

        successDialog.setDetailEntity(entity);

        successDialog.show();
    }

    /**
     * Calls unsubscribeRx on the dialog if one was created; it does not dismiss the dialog.
     */
    public void dismissSuccessDialog() {
        if (successDialog != null) {
            successDialog.unsubscribeRx();
        }
    }

    public String getFilterDate() {
        return filterDate;
    }

    public void setFilterDate(String filterDate) {
        this.filterDate = filterDate;
    }

    private boolean isToday(String itemDate) {
        return TimeUtils.getCurrentDate(false).equals(itemDate);
    }
}
