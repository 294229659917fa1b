/*
 * Shows one habit's detail page: a month calendar with punch marks, the repeat rule, a progress
 * bar and a remind count, and lets the user punch or cancel a punch by tapping a day. initData
 * subscribes to the RxBus, reads the TargetPunchEntity passed under "targetEntity", and observes
 * the view model's message event, whose code-3 message carries the loaded TargetDetailEntity to
 * bind and paint. A tap in the shown month calls punchClock or cancelClock, and a success posts
 * 3406 or 3407 so the bus listener reloads the month through subscribeTargetDetail. The fields
 * punchEntity, detailEntity, dataLoaded and calendarLoading are shared state read and written by
 * all of these callbacks.
 */
package cn.garnetro.module.target.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.database.LitePalManager;
import cn.garnetro.library.mvvmbase.net.NetWorkSubscriber;
import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;
import cn.garnetro.library.mvvmbase.utils.LogUtils;
import cn.garnetro.library.mvvmbase.utils.RxUtils;
import cn.garnetro.library.mvvmbase.utils.TimeUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.module.target.BR;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.calendar.SystemCalendarController;
import cn.garnetro.module.target.calendar.entity.CalendarEventPojo;
import cn.garnetro.module.target.databinding.TargetActivityTargetDetailBinding;
import cn.garnetro.module.target.model.dao.TargetNotShowDialogDB;
import cn.garnetro.module.target.model.pojo.BaseTargetEntity;
import cn.garnetro.module.target.model.pojo.TargetDetailEntity;
import cn.garnetro.module.target.model.pojo.TargetPunchEntity;
import cn.garnetro.module.target.view.utils.CommonUtils;
import cn.garnetro.module.target.view.widget.PunchClockSuccessDialog;
import cn.garnetro.module.target.viewmodel.TargetDetailViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.necer.entity.NDate;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.InnerPainter;
import com.zhihu.matisse.Matisse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Opened through the router at "/target/TargetDetail"; the caller must put a TargetPunchEntity
 * under "targetEntity", because initData reads its name and clockid directly.
 */
@Route(path = "/target/TargetDetail", extras = 1)
public class TargetDetailActivity extends BaseActivity<TargetActivityTargetDetailBinding, TargetDetailViewModel> {
    /**
     * Habit handed in by the caller; its clockid keys every detail reload and every punch request.
     */
    private TargetPunchEntity punchEntity;
    /**
     * Latest detail delivered by a code-3 message; null until the first load, which is why the
     * cancel branch checks it and the edit and mood-list routes pass it on as it is.
     */
    private TargetDetailEntity detailEntity;
    /**
     * Set by the first code-3 message and never cleared; until then a tap on a day that is not
     * already punched only shows the "too frequent" toast.
     */
    private boolean dataLoaded;
    /**
     * These three subscriptions are made in subscribeRxBus and kept only so onDestroy can end
     * them.
     */
    private Subscription clockSubscription;
    private Subscription messageSubscription;
    private Subscription refreshSubscription;
    /**
     * True while a punch or cancel request is pending; while set, a code-3 message still binds the
     * new data but skips repainting the calendar marks.
     */
    private boolean calendarLoading;
    /**
     * Built on the first successful punch and reused afterwards with its entity replaced.
     */
    private PunchClockSuccessDialog punchClockDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from the image picker started with
        // PunchClockSuccessDialog.REQUEST_CODE_CHOOSE is forwarded; it is posted under 30012 with
        // Matisse's path list as the message object, and a cancelled pick or a null intent posts
        // nothing.
        if (requestCode == PunchClockSuccessDialog.REQUEST_CODE_CHOOSE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    RxBus.getDefault().post(30012, new RxBusBaseMessage(0, Matisse.obtainPathResult(data)));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // All three bus subscriptions capture binding and viewModel. Without unsubscribing, later
        // events would reach a destroyed view. The null checks cover destruction before
        // subscribeRxBus ran.
        super.onDestroy();
        if (clockSubscription != null) {
            clockSubscription.unsubscribe();
        }
        if (messageSubscription != null) {
            messageSubscription.unsubscribe();
        }
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
        }
    }

    @Override
    public int getBindingVariable() {
        return BR.viewModel;
    }

    /**
     * Registers three listeners: an Integer stream and a message stream on code 0, and a message
     * stream on 30013. It runs from initData before punchEntity is read from the intent; the
     * handlers read punchEntity only when an event arrives.
     */
    public void subscribeRxBus() {
        // 3406 and 3407 are posted by this class after a successful punch or cancelled punch. The
        // reload uses viewModel.month, the month key last set by the calendar listener.
        clockSubscription = RxBus.getDefault().toObservable(0, Integer.class)
                .subscribe(integer -> {
                    switch (integer) {
                        case 3406:
                        case 3407:
                            //打卡成功之后更新数据
                            viewModel.subscribeTargetDetail(punchEntity.getClockid(), viewModel.month);
                            break;
                        // 3401 adds one to the number shown in tvRemindMode by parsing its text,
                        // so "3" becomes "4"; the text must hold an integer or Integer.valueOf
                        // throws inside the subscriber.
                        case 3401:
                            binding.tvRemindMode.setText((Integer.valueOf(binding.tvRemindMode.getText().toString()) + 1) + "");
                            break;
                    }
                });

        // Any message on 30013 reloads the detail of the month last chosen in the calendar.
        refreshSubscription = RxBus.getDefault().toObservable(30013, RxBusBaseMessage.class)
                .subscribe(rxBusBaseMessage -> {
                    viewModel.subscribeTargetDetail(punchEntity.getClockid(), viewModel.month);
                });

        messageSubscription = RxBus.getDefault().toObservable(0, RxBusBaseMessage.class)
                .subscribe(rxBusBaseMessage -> {
                    // 3402 subtracts the message's integer object from the shown count; text "5"
                    // with object 2 becomes "3".
                    if (rxBusBaseMessage.getCode() == 3402) {
                        binding.tvRemindMode.setText((Integer.valueOf(binding.tvRemindMode.getText().toString()) - (int) rxBusBaseMessage.getObject() + ""));
                    }
                });
    }

    /**
     * Order matters: the bus comes first, then an empty entity is bound so the layout has
     * something to show, then the caller's habit and title bar are set up, and last the message
     * observer and the calendar listener are attached. Calendar swiping is switched off with
     * setScroll(false); here codes 1 and 2 page the calendar.
     */
    @Override
    public void initData() {
        super.initData();
        subscribeRxBus();
        binding.setEntity(new TargetDetailEntity());
        punchEntity = getIntent().getParcelableExtra("targetEntity");
        binding.calendar.setScroll(false);
        titleBinding.tvTitle.setText(punchEntity.getName());
        titleBinding.linearAdd.setVisibility(View.VISIBLE);
        titleBinding.tvAddCar.setText("编辑");
        // All four sides use the same base_dip_2 dimension, cast down to whole pixels.
        titleBinding.ivAddCar.setPadding((int) getResources().getDimension(R.dimen.base_dip_2),
                (int) getResources().getDimension(R.dimen.base_dip_2),
                (int) getResources().getDimension(R.dimen.base_dip_2),
                (int) getResources().getDimension(R.dimen.base_dip_2));
        titleBinding.ivAddCar.setBackgroundResource(R.drawable.target_bianji3x);
        titleBinding.tvAddCar.setVisibility(View.VISIBLE);
        titleBinding.ivAddCar.setVisibility(View.VISIBLE);
        // Codes from the view model: 1 and 2 page the calendar forward or back, 3 delivers a
        // loaded detail, 4 opens the mood list.
        viewModel.getMessageEvent().observe(this, o -> {
            RxBusBaseMessage msg = (RxBusBaseMessage) o;
            switch (msg.getCode()) {
                case 1:
                    binding.calendar.toNextPager();
                    break;
                case 2:
                    binding.calendar.toLastPager();
                    break;
                case 3:
                    dataLoaded = true;
                    detailEntity = (TargetDetailEntity) msg.getObject();
                    binding.setEntity(detailEntity);
                    // bound now, so that the texts set below are not overwritten by the binding's next frame
                    binding.executePendingBindings();
                    binding.tvClockType.setText(CommonUtils.getRepeatLabel(detailEntity.getClocktype()));
                    // A clocktype of "4" or "5" shows the week value as a count with "次".
                    if (detailEntity.getClocktype().equals("4") || detailEntity.getClocktype().equals("5")) {
                        binding.tvWeek.setText(detailEntity.getWeek() + "次");
                    } else {
                        binding.tvWeek.setText(detailEntity.getWeek());
                    }
                    // A totaldays of "-1" hides the progress row; any other value is shown in days
                    // and used as the divisor below.
                    if (detailEntity.getTotaldays().equals("-1")) {
                        binding.llJindu.setVisibility(View.GONE);
                    } else {
                        binding.llJindu.setVisibility(View.VISIBLE);
                        binding.tvTotalDays.setText(detailEntity.getTotaldays() + "天");
                        try {
                            // Progress is punched days over total days, rounded half up to two
                            // places and capped at 1: 1 of 4 gives 0.25 and shows "25.0%", while
                            // 35 of 30 gives 1.17, capped to 1, showing "100.0%". A total of 0
                            // yields 0, and a non-numeric count ends in the catch, which shows 0%.
                            int alreadyCard = Integer.valueOf(detailEntity.getAlreadyCard());
                            int totalDays = Integer.valueOf(detailEntity.getTotaldays());
                            float progress = totalDays == 0 ? 0 : (float) alreadyCard / totalDays;
                            BigDecimal bigDecimal = new BigDecimal(progress);
                            progress = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                            if (progress >= 1) {
                                progress = 1;
                            }
                            binding.tvProgress.setText(progress * 100 + "%");
                            float finalProgress = progress;
                            runOnUiThread(() -> binding.indicateProgress.setProgress(finalProgress));
                        } catch (Exception e) {
                            binding.tvProgress.setText("0%");
                            runOnUiThread(() -> binding.indicateProgress.setProgress(0.0F));
                        }
                    }
                    //绘制图钉
                    if (!calendarLoading) {
                        paintCalendarMarks(detailEntity);
                    }
                    break;
                case 4:
                    // detailEntity is null here if code 4 arrives before the first code 3.
                    RouterManager.getInstance().build("/target/MoodList")
                            .withString("view.Title", "心情记录")
                            .withParcelable("targetEntity", detailEntity)
                            .navigation();
                    break;
            }
        });
        // Serves both day taps and page changes. If the tapped date's year-month label equals
        // tvTargetName, the tap was inside the shown month: an already punched date is cancelled,
        // otherwise a punch may be sent. A different label means the calendar moved, so the label
        // is updated and that month is loaded.
        binding.calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarDateChanged(NDate date, boolean b) {
                // Builds the yyyy-MM key the detail requests use, zero-padding single-digit
                // months: month 3 of year Y gives "Y-03".
                String month;
                if (date.localDate.getMonthOfYear() < 10) {
                    month = "0" + date.localDate.getMonthOfYear();
                } else {
                    month = date.localDate.getMonthOfYear() + "";
                }
                viewModel.month = date.localDate.getYear() + "-" + month;
                // The label is compared in its unpadded form, the same form the reload branch
                // writes, so the first arrival in a month always takes the reload branch.
                if ((date.localDate.getYear() + "年" + date.localDate.getMonthOfYear() + "月").equals(
                        binding.tvTargetName.getText().toString())) {
                    //打卡
                    if (detailEntity != null && detailEntity.getClockdate().contains(date.localDate.toString())) {
                        //可以打卡
                        calendarLoading = true;
                        // Only a "suc" result posts 3407, which makes the code-0 bus listener
                        // reload the month; the server message is shown on every success callback.
                        viewModel.cancelClock(detailEntity.getClockid(), date.localDate.toString()).compose(RxUtils.bindToLifecycle(context))
                                .subscribe(new NetWorkSubscriber<BaseEntity>() {
                                    @Override
                                    public void onSuccess(BaseEntity entity) {
                                        BaseTargetEntity<TargetDetailEntity> data = new BaseTargetEntity<>();
                                        data.setDonetype("");
                                        data.setData(detailEntity);
                                        // The flag is cleared either way; only success reloads
                                        // the month.
                                        calendarLoading = false;
                                        if (entity.getResult().equals("suc")) {
                                            RxBus.getDefault().post(0, 3407);
                                        }
                                        ToastUtils.show(entity.getMsg());
                                    }
                                });
                    } else {
                        // Before the first detail load, a tap on an unpunched day is refused with
                        // a toast instead of a request.
                        if (dataLoaded) {
                            // Only today or a date listed in noclockdate/canclockdate is punched.
                            // Other dates in the month are ignored silently.
                            boolean isToday = date.localDate.toString().equals(new LocalDate().toString());
                            boolean canPunch = detailEntity.getNoclockdate().contains(date.localDate.toString())
                                    || detailEntity.getCanclockdate().contains(date.localDate.toString());
                            if (isToday || canPunch) {
                                //可以加载详情
                                calendarLoading = true;
                                // On "suc" the flag is cleared, 3406 is posted so the month
                                // reloads, and checkNotShowDialog decides between the success
                                // dialog and a toast; any other result clears the flag and shows
                                // the server message.
                                viewModel.punchClock(punchEntity.getClockid(), date.localDate.toString())
                                        .subscribe(new NetWorkSubscriber<BaseTargetEntity<TargetDetailEntity>>() {
                                            @Override
                                            public void onSuccess(BaseTargetEntity<TargetDetailEntity> entity) {
                                                if (entity.getRuselt().equals("suc")) {
                                                    calendarLoading = false;
                                                    // The dialog's toggle acts on the day punched here.
                                                    PunchClockSuccessDialog.today = date.localDate.toString();
                                                    RxBus.getDefault().post(0, 3406);
                                                    checkNotShowDialog(entity, punchEntity);
                                                } else {
                                                    calendarLoading = false;
                                                    ToastUtils.show(entity.getMsg());
                                                }
                                            }
                                        });
                            }
                        } else {
                            ToastUtils.show("操作太频繁，请稍后再试");
                        }
                    }
                } else {
                    // Changing month clears the pending flag so the new month's marks get painted
                    // when its detail arrives.
                    calendarLoading = false;
                    binding.tvTargetName.setText(date.localDate.getYear() + "年" + date.localDate.getMonthOfYear() + "月");
                    viewModel.subscribeTargetDetail(punchEntity.getClockid(), viewModel.month);
                }
            }

            @Override
            public void onCalendarStateChanged(boolean b) {

            }
        });
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        // Runs ARouter field injection for this activity, then returns the page layout.
        ARouter.getInstance().inject(this);
        return R.layout.target_activity_target_detail;
    }

    //将提醒加入系统日历
    private void addSystemCalendarEvent(BaseTargetEntity<TargetDetailEntity> data, String clockDate) {
        // Runs on the computation scheduler. It lists system calendar events from a fixed day of
        // the current year to the same day of the next, keeps the event whose title equals the
        // habit content, and moves it to the next reminder date.
        Observable.just(null)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.immediate())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        CalendarEventPojo mCalendarEventPojo = null;
                        Calendar calendar = Calendar.getInstance();
                        // Both bounds are divided by 1000, so the query takes seconds.
                        calendar.set(Integer.parseInt(TimeUtils.getCurrentYear()), 4, 1);
                        long beginTime = calendar.getTimeInMillis() / 1000;
                        calendar.set(Integer.parseInt(TimeUtils.getCurrentYear()) + 1, 4, 1);
                        long endTime = calendar.getTimeInMillis() / 1000;
                        List<CalendarEventPojo> eventPojoList = SystemCalendarController.queryCalendarEvents(context,
                                0L,
                                beginTime,
                                endTime);
                        LogUtils.debug("calendar = " + eventPojoList);
                        // When several events share the title, the last one in the list is used;
                        // with no match nothing is changed.
                        for (CalendarEventPojo eventPojo : eventPojoList) {
                            if (eventPojo.getTitle().equals(data.getData().getContent())) {
                                mCalendarEventPojo = eventPojo;
                            }
                        }
                        if (mCalendarEventPojo != null) {
                            LocalDate localDate = new LocalDate(clockDate);
                            // Joda counts Monday as 1 and Sunday as 7, so "1" moves to the Sunday
                            // of that week (a Wednesday, 3, moves 4 days) and "2" moves to the
                            // first of the next month (day 15 plus one month, minus 14 days). Any
                            // other donetype keeps clockDate.
                            if (data.getDonetype().equals("1")) {//周
                                localDate = localDate.plusDays(7 - localDate.getDayOfWeek());
                            } else if (data.getDonetype().equals("2")) {//月
                                localDate = localDate.plusMonths(1).minusDays(localDate.getDayOfMonth() - 1);
                            }
                            LogUtils.debug("localDate = " + localDate.toDate().getTime() + " 当前时间" + new Date().getTime());
                            // an existing event with the same title is removed and then added again at the new date
                            boolean isInsert = SystemCalendarController
                                    .deleteCalendarEvent(context, mCalendarEventPojo.getId())
                                    .getStatus() == SystemCalendarController.OnCalendarListener.Status._SUCCESS;
                            if (isInsert) {
                                // The new event starts at the start of localDate's day in the
                                // default zone and lasts two minutes, both given in seconds, with
                                // the habit note attached.
                                SystemCalendarController.addCalendarEvent(
                                        context,
                                        mCalendarEventPojo.getTitle(),
                                        "来自<示例应用-习惯打卡>的提醒",
                                        localDate.toDate().getTime() / 1000,
                                        localDate.toDate().getTime() / 1000 + 2 * 60,
                                        0,
                                        1,
                                        data.getData().getNote(),
                                        null,
                                        0L,
                                        new ArrayList<>()
                                );
                            }
                        }
                    }
                })
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.debug("throwable : " + throwable.getMessage());
                    }
                });
    }

    /**
     * Reads every TargetNotShowDialogDB row on the io scheduler and stops at the first row with
     * this habit's clockid. Back on the main thread, no match shows the success dialog and a match
     * shows the server message instead. The chain is bound to the activity lifecycle, and errors
     * are only logged.
     */
    private void checkNotShowDialog(BaseTargetEntity data, TargetPunchEntity punchEntity) {
        Observable.just(null)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .compose(RxUtils.bindToLifecycle(context))
                .map(o -> {
                    boolean shouldShowDialog = true;
                    List<TargetNotShowDialogDB> allNotShowDialogs = LitePalManager.getInstance().findAll(TargetNotShowDialogDB.class);
                    for (TargetNotShowDialogDB notShowDialogDB : allNotShowDialogs) {
                        if (notShowDialogDB.getClockid().equals(punchEntity.getClockid())) {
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
                            //显示打卡成功弹窗
                            showPunchClockSuccessDialog(punchEntity);
                        } else {
                            ToastUtils.show(data.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.debug("throwable -> " + throwable.getMessage());
                    }
                });
    }

    /**
     * 绘制日历上的打卡标志
     *
     * @param data
     */
    private void paintCalendarMarks(TargetDetailEntity data) {
        // Splits the three comma-separated strings into lists, hands them to the painter with mark
        // style "2", then invalidates the current month view so the marks are redrawn. The cast
        // requires the calendar's painter to be an InnerPainter, and an empty string splits into
        // one empty entry, not an empty list.
        InnerPainter calendarPainter = (InnerPainter) binding.calendar.getCalendarPainter();
        calendarPainter.setMarkStyle("2");
        List<String> clockDates = new ArrayList<>();
        List<String> noClockDates = new ArrayList<>();
        List<String> canClockDates = new ArrayList<>();
        Collections.addAll(clockDates, data.getClockdate().split(","));
        Collections.addAll(noClockDates, data.getNoclockdate().split(","));
        Collections.addAll(canClockDates, data.getCanclockdate().split(","));
        calendarPainter.setClockDates(clockDates, noClockDates, canClockDates, false);
        binding.calendar.getCurrentMonthView().invalidate();
    }

    @Override
    public void initListener() {
        super.initListener();
        titleBinding.linearAdd.setOnClickListener(v -> {
            // Passes the latest detailEntity, which is still null before the first load.
            RouterManager.getInstance().build("/target/PagerCreateTarget")
                    .withString("view.Title", "编辑习惯")
                    .withParcelable("TargetDetailEntity", detailEntity)
                    .navigation();
        });
    }

    /**
     * 显示打卡成功弹窗
     *
     * @param punchEntity
     */
    private void showPunchClockSuccessDialog(TargetPunchEntity punchEntity) {
        // The first success builds the dialog around the view model's model. Later successes swap
        // in the habit, and each time the punch status is reset before showing. The latest detail
        // is set after showDialog on both paths.
        if (punchClockDialog == null) {
            punchClockDialog = new PunchClockSuccessDialog(context, viewModel.getModel(), punchEntity);
            punchClockDialog.resetPunchStatus();
            punchClockDialog.showDialog();
        } else {
            punchClockDialog.updateEntity(punchEntity);
            punchClockDialog.resetPunchStatus();
            punchClockDialog.showDialog();
        }
        punchClockDialog.setDetailEntity(detailEntity);
    }
}
