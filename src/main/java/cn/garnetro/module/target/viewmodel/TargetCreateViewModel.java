/*
 * Backs a form that creates or edits a recurring check-in. The view binds to the observable
 * fields, adapters and commands, and this class fires SingleLiveEvents when the view must open a
 * picker. saveClock validates the form, turns the repeat mode, situation and reminder times into
 * comma-joined strings and submits them through the model. After a "suc" result it requests
 * calendar permission and, on a background thread, writes a system calendar event for each
 * reminder date, recording the event ids in the local TargetCalendarDb table. loadDetail feeds
 * fillFromDetail, which sets editingEntity; from then on saves are sent as updates, and the
 * situation list preselects the edited habit's situation.
 */
package cn.garnetro.module.target.viewmodel;

import android.Manifest;
import android.app.Application;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.view.View;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.binding.command.BindingAction;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.bus.event.SingleLiveEvent;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.bus.rx.RxSubscriptions;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.database.LitePalManager;
import cn.garnetro.library.mvvmbase.net.NetWorkSubscriber;
import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;
import cn.garnetro.library.mvvmbase.utils.LogUtils;
import cn.garnetro.library.mvvmbase.utils.RxPermissionUtils;
import cn.garnetro.library.mvvmbase.utils.RxUtils;
import cn.garnetro.library.mvvmbase.utils.TimeUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.calendar.SystemCalendarController;
import cn.garnetro.module.target.model.TargetModel;
import cn.garnetro.module.target.model.dao.TargetCalendarDb;
import cn.garnetro.module.target.model.pojo.BaseTargetEntity;
import cn.garnetro.module.target.model.pojo.TargetClassifyEntity;
import cn.garnetro.module.target.model.pojo.TargetDetailEntity;
import cn.garnetro.module.target.model.pojo.TargetSituationEntity;
import cn.garnetro.module.target.view.adapter.TargetCreateMonthRepetitionAdapter;
import cn.garnetro.module.target.view.adapter.TargetCreateSetTimeAdapter;
import cn.garnetro.module.target.view.adapter.TargetCreateSituationAdapter;
import cn.garnetro.module.target.view.adapter.TargetCreateWeekRepetitionAdapter;
import cn.garnetro.module.target.view.utils.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TargetCreateViewModel extends BaseViewModel<TargetModel> {

    //页面数据项
    public ObservableField<String> imageUrl = new ObservableField<>();
    /**
     * Checked after trim in saveClock, so a title of only spaces is rejected; bus code 30010 and
     * weekItemCommand can also overwrite it.
     */
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> note = new ObservableField<>("");
    /**
     * Raw text of the fixed-count repeat; saveClock parses it only when repeatModeVisibility is
     * not GONE and sends the text unchanged if it passes the range checks.
     */
    public ObservableField<String> repeatCount = new ObservableField<>();
    public ObservableField<String> startTime = new ObservableField<>(TimeUtils.getCurrentDate());
    public SingleLiveEvent startTimeEvent = new SingleLiveEvent<Void>();
    /**
     * Field initializers run after super(application) returns, so getApplication() already works
     * here; this no-limit text also acts as a marker that saveClock sends to the server as an
     * empty end time.
     */
    public ObservableField<String> endTime = new ObservableField<>(getApplication().getString(R.string.target_no_limit));
    public SingleLiveEvent endTimeEvent = new SingleLiveEvent<Void>();
    /**
     * Fired with no payload by pickRepeatCommand so the view can react; the same pattern holds for
     * the start, end and music events.
     */
    public SingleLiveEvent repeatPickEvent = new SingleLiveEvent<Void>();
    /**
     * saveClock compares this text only against "每周" and "每月"; any other value, including this
     * default, keeps clocktype "1" and sends an empty repeat string.
     */
    public ObservableField<String> repeatType = new ObservableField<>("每天");
    public ObservableInt weekRepeatVisibility = new ObservableInt(View.GONE);
    /**
     * Selects the repeat input in saveClock: GONE means the picked items in the week or month grid
     * are used, and any other value means the count in repeatCount is used.
     */
    public ObservableInt repeatModeVisibility = new ObservableInt(View.GONE);
    public ObservableInt monthRepeatVisibility = new ObservableInt(View.GONE);
    public ObservableInt customRepeatVisibility = new ObservableInt(View.GONE);

    /**
     * Prefix that the two week commands join to "定量" or "定次"; fillFromDetail sets it to the same
     * label as repeatType.
     */
    public ObservableField<String> weekRepeatLabel = new ObservableField<>("每周");
    /**
     * Labels are sent as they are: picking the first and third item makes saveClock build "周一,周三"
     * with indexList [0, 2], and fillFromDetail later hands such split labels to setSelectedItems.
     */
    public TargetCreateWeekRepetitionAdapter weekRepetitionAdapter =
            new TargetCreateWeekRepetitionAdapter(Arrays.asList(
                    "周一",
                    "周二",
                    "周三",
                    "周四",
                    "周五",
                    "周六",
                    "周日"));

    /**
     * Day labels stop at 28 and are sent as text, e.g. picking days 1 and 15 gives the repeat
     * string "1,15"; the fixed-count path for a month still accepts up to 31.
     */
    public TargetCreateMonthRepetitionAdapter monthRepetitionAdapter =
            new TargetCreateMonthRepetitionAdapter(Arrays.asList(
                    "1",
                    "2",
                    "3",
                    "4",
                    "5",
                    "6",
                    "7",
                    "8",
                    "9",
                    "10",
                    "11",
                    "12",
                    "13",
                    "14",
                    "15",
                    "16",
                    "17",
                    "18",
                    "19",
                    "20",
                    "21",
                    "22",
                    "23",
                    "24",
                    "25",
                    "26",
                    "27",
                    "28"));
    /**
     * Its last item is always an empty TargetSituationEntity appended by loadSituations or
     * refreshSituations; click handling and saveClock treat that slot as the entry to the
     * situation page, not as a situation.
     */
    public TargetCreateSituationAdapter situationAdapter = new TargetCreateSituationAdapter();
    /**
     * -1 means no situation is selected; every change is also pushed into the adapter through
     * setSelectedPosition.
     */
    public int selectedSituationIndex = -1;
    public ObservableField<String> musicName = new ObservableField<>("轻音乐");
    public SingleLiveEvent musicPickEvent = new SingleLiveEvent<Void>();
    /**
     * Holds the reminder time strings followed by one empty placeholder string, which the
     * constructor seeds and fillFromDetail appends again.
     */
    public TargetCreateSetTimeAdapter setTimeAdapter = new TargetCreateSetTimeAdapter();
    /**
     * Position of the last tapped time item, including the placeholder position.
     */
    public int selectedDateIndex;
    /**
     * One Date per real item of setTimeAdapter, in the same order; saveClock reads
     * clockDates.get(i) for every item before the placeholder, so this list must be at least that
     * long, and insertCalendarEvents creates one calendar event per entry.
     */
    public List<Date> clockDates;
    /**
     * Dates taken from an existing habit's timestamps; insertCalendarEvents uses them only to find
     * and remove calendar rows stored for those dates before inserting again.
     */
    public List<Date> selectedDates;
    public SingleLiveEvent<Boolean> isLastItemEvent;

    /**
     * Carries the label of the fixed mode just chosen, e.g. "每周定次" when weekRepeatLabel is "每周";
     * postValue lets it be sent from any thread.
     */
    public SingleLiveEvent<String> repeatTypeEvent;

    /**
     * Null in create mode and set only by fillFromDetail; it picks the action name and clock id in
     * saveClock, the loading text, and how loadSituations preselects.
     */
    private TargetDetailEntity editingEntity;
    public BindingCommand fixedDailyCommand;
    public BindingCommand fixedTimesCommand;
    public BindingCommand weekFixedDailyCommand;
    public BindingCommand weekFixedTimesCommand;
    public BindingCommand<String> weekItemCommand;
    public BindingCommand<String> monthItemCommand;
    public BindingCommand<String> repeatCountCommand;
    public BindingCommand startTimeCommand;
    public BindingCommand endTimeCommand;
    public BindingCommand pickRepeatCommand;
    public BindingCommand situationPageCommand;
    public BindingCommand musicPickCommand;
    /**
     * The four bus subscriptions are created in registerRxBus and removed in removeRxBus.
     */
    private Subscription classifySubscription;
    private Subscription situationSubscription;
    private Subscription situationRefreshSubscription;
    private Subscription situationDeleteSubscription;

    public TargetCreateViewModel(@NonNull Application application) {
        super(application);
        // With only this placeholder the list size is 1, which saveClock reads as "no reminder
        // times" and sends empty time and timestamp strings.
        setTimeAdapter.addData("");
        clockDates = new ArrayList<>();
        selectedDates = new ArrayList<>();
        isLastItemEvent = new SingleLiveEvent<>();
        repeatTypeEvent = new SingleLiveEvent<>();
        //定量
        fixedDailyCommand = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                // Only the label is posted; what each mode shows is decided by whoever observes
                // repeatTypeEvent.
                repeatTypeEvent.postValue("定量");
            }
        });
        //定次
        fixedTimesCommand = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                repeatTypeEvent.postValue("定次");
            }
        });

        //定量
        weekFixedDailyCommand = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                // weekRepeatLabel is read when the command runs, so a label changed by
                // fillFromDetail is reflected in later clicks.
                repeatTypeEvent.postValue(weekRepeatLabel.get() + "定量");
            }
        });
        //定次
        weekFixedTimesCommand = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                repeatTypeEvent.postValue(weekRepeatLabel.get() + "定次");
            }
        });

        // Writes the received string straight into title, while monthItemCommand writes into note
        // and repeatCountCommand into repeatCount.
        weekItemCommand = new BindingCommand<>(s -> {
            title.set(s);
        });

        monthItemCommand = new BindingCommand<>(s -> {
            note.set(s);
        });

        repeatCountCommand = new BindingCommand<>(s -> {
            repeatCount.set(s);
        });
        // Start and end commands only fire void events; this class never reads a picked time back
        // itself.
        startTimeCommand = new BindingCommand(() -> {
            startTimeEvent.call();
        });
        endTimeCommand = new BindingCommand(() -> {
            endTimeEvent.call();
        });

        pickRepeatCommand = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                repeatPickEvent.call();
            }
        });

        situationPageCommand = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                // Opens the classify pager by route path with a page title extra; nothing is
                // awaited from it here.
                RouterManager.getInstance()
                        .build("/target/PagerClassify")
                        .withString("view.Title", "习惯库")
                        .navigation();
            }
        });

        musicPickCommand = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                musicPickEvent.call();
            }
        });
        initModel();
    }

    /**
     * Checks run in the order title, start time, end time and stop at the first failure with a
     * toast; the default end text is non-empty, so the end check passes until something clears it.
     */
    public void saveClock() {
        if (title.get().trim().isEmpty()) {
            ToastUtils.show("请输入标题");
            return;
        }
        if (startTime.get().trim().isEmpty()) {
            ToastUtils.show("请输入开始时间");
            return;
        }
        if (endTime.get().trim().isEmpty()) {
            ToastUtils.show("请输入结束时间");
            return;
        }
        // Positions of picked week or month items, passed on to the calendar insert; it stays
        // empty for daily and fixed-count modes.
        List<Integer> indexList = new ArrayList<>();
        //计算重复打卡周期
        StringBuilder repeatSB = new StringBuilder();
        // Clock type codes set here: "1" for any other repeat label, "2" weekly picked days, "3"
        // monthly picked days, "4" weekly count, "5" monthly count.
        String clocktype = "1";
        // The mode choice is a plain string comparison, so repeatType must hold exactly "每周" or
        // "每月" for the weekly or monthly branches to run.
        if (repeatType.get().equals("每周")) {
            //周
            if (repeatModeVisibility.get() == View.GONE) {
                boolean hasSelected = false;
                for (int j = 0; j < weekRepetitionAdapter.getData().size(); j++) {
                    // getViewByPosition returns null for an item with no bound view, and a null
                    // view counts as not picked, so the selection is read from view state rather
                    // than from the adapter data.
                    View viewByPosition = weekRepetitionAdapter.getViewByPosition(j, R.id.tv_content);
                    if (null != viewByPosition && viewByPosition.isSelected()) {
                        hasSelected = true;
                        indexList.add(j);
                        // The comma is added only once the builder is non-empty, so the labels
                        // come out as "周一,周三" with no leading comma.
                        repeatSB.append(repeatSB.length() == 0 ? "" : ",").append(weekRepetitionAdapter.getData().get(j));
                    }
                }
                if (!hasSelected) {
                    ToastUtils.show("请选择每周重复打卡周期");
                    return;
                }
                clocktype = "2";
            } else {
                int repeatInt = 0;
                try {
                    // Integer.valueOf throws on null, empty or non-numeric text; the exception is
                    // dropped, so repeatInt stays 0 and the next check rejects it, while "8"
                    // parses but fails the upper bound of 7.
                    repeatInt = Integer.valueOf(repeatCount.get());
                } catch (Exception e) {
                }
                if (repeatInt <= 0) {
                    ToastUtils.show("周定次不能小于等于0天");
                    return;
                }
                if (repeatInt > 7) {
                    ToastUtils.show("周定次不能大于7天");
                    return;
                }
                // The unparsed text is sent, so a value such as "3" reaches the server exactly as
                // typed.
                repeatSB.append(repeatCount.get());
                clocktype = "4";
            }
        } else if (repeatType.get().equals("每月")) {
            //月
            if (repeatModeVisibility.get() == View.GONE) {
                boolean hasSelected = false;
                // Same pattern as the week grid, over 28 day items.
                for (int i = 0; i < monthRepetitionAdapter.getData().size(); i++) {
                    View viewByPosition = monthRepetitionAdapter.getViewByPosition(i, R.id.tv_content);
                    if (null != viewByPosition && viewByPosition.isSelected()) {
                        hasSelected = true;
                        indexList.add(i);
                        repeatSB.append(repeatSB.length() == 0 ? "" : ",").append(monthRepetitionAdapter.getData().get(i));
                    }
                }
                if (!hasSelected) {
                    ToastUtils.show("请选择每月重复打卡周期");
                    return;
                }
                clocktype = "3";
            } else {
                int repeatInt = 0;
                try {
                    repeatInt = Integer.valueOf(repeatCount.get());
                } catch (Exception e) {
                }
                if (repeatInt <= 0) {
                    ToastUtils.show("月定次不能小于等于0天");
                    return;
                }
                // Accepted range for a monthly count is 1 to 31, e.g. "31" passes and "32" shows
                // the toast.
                if (repeatInt > 31) {
                    ToastUtils.show("月定次不能大于31天");
                    return;
                }
                repeatSB.append(repeatCount.get());
                clocktype = "5";
            }
        }
        //未选中情境时默认使用id为7的情境
        String situationId = "7";
        // Stops one item short to skip the placeholder, and the first visible selected item wins
        // through the break; if no visible item is selected the id stays "7".
        for (int i = 0; i < situationAdapter.getData().size() - 1; i++) {
            View viewByPosition = situationAdapter.getViewByPosition(i, R.id.fl_situation);
            if (null != viewByPosition && viewByPosition.isSelected()) {
                situationId = situationAdapter.getData().get(i).getId();
                break;
            }
        }
        StringBuilder setTimeSB = new StringBuilder();
        StringBuilder timeStampSB = new StringBuilder();
        // Size 1 means only the placeholder is present, so both strings stay empty.
        if (setTimeAdapter.getData().size() != 1) {
            for (int i = 0; i < setTimeAdapter.getData().size() - 1; i++) {
                setTimeSB.append(setTimeAdapter.getData().get(i));
                // The comma is left off at index size - 2, the last real item: data ["08:00",
                // "21:30", ""] gives "08:00,21:30", and the timestamps of clockDates[0] and
                // clockDates[1] in milliseconds are joined the same way.
                setTimeSB.append(i == setTimeAdapter.getData().size() - 2 ? "" : ",");
                timeStampSB.append(clockDates.get(i).getTime());
                timeStampSB.append(i == setTimeAdapter.getData().size() - 2 ? "" : ",");
            }
        }
        Observable<BaseEntity> observable;
        // Create and update differ only in the action name and the clock id argument (empty for a
        // new clock); in both, an end time equal to the no-limit text is sent as "".
        if (editingEntity == null) {
            //创建打卡
            observable = model.submitClock(
                    "addclock",
                    title.get().trim(),
                    note.get().trim(),
                    situationId,
                    startTime.get().trim(),
                    endTime.get().equals(getApplication().getString(R.string.target_no_limit)) ? "" :
                            endTime.get().trim(),
                    clocktype,
                    repeatSB.toString(),
                    setTimeSB.toString(),
                    musicName.get(),
                    "",
                    timeStampSB.toString());
        } else {
            //更新打卡
            observable = model.submitClock(
                    "updateclock",
                    title.get().trim(),
                    note.get().trim(),
                    situationId,
                    startTime.get().trim(),
                    endTime.get().equals(getApplication().getString(R.string.target_no_limit)) ? "" :
                            endTime.get().trim(),
                    clocktype,
                    repeatSB.toString(),
                    setTimeSB.toString(),
                    musicName.get(),
                    editingEntity.getClockid(),
                    timeStampSB.toString());
        }
        // clocktype is reassigned above, and an anonymous class can capture only effectively final
        // locals, so this copy is what the doOnNext callback reads.
        String finalClocktype = clocktype;
        observable
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .doOnNext(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        // This runs in doOnNext, before onSuccess. The permission request and
                        // the calendar insert happen only when the server saved the clock.
                        if ("suc".equals(baseEntity.getResult())) {
                            checkCalendarPermission(finalClocktype, indexList);
                        }
                    }
                })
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
                        // Loading text follows the mode: "创建中" when creating and "更新中" when
                        // editingEntity is set.
                        showLoadingDialog(editingEntity == null ? "创建中" : "更新中");
                    }

                    @Override
                    public void onSuccess(BaseEntity baseEntity) {
                        // On "suc" it posts bus code 30013 and closes the page; the server message
                        // is shown as a toast in both cases.
                        if (baseEntity.getResult().equals("suc")) {
                            //刷新列表
                            RxBus.getDefault().post(30013, new RxBusBaseMessage());
                            finishPage();
                        }
                        ToastUtils.show(baseEntity.getMsg());
                    }
                });
    }

    /**
     * 日历权限检测
     */
    private void checkCalendarPermission(String finalClocktype, List<Integer> indexList) {
        // Both calendar permissions are asked for together and the callback gets one Boolean;
        // false skips the calendar writes with no message, and an error is only logged.
        RxPermissionUtils.request(
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            LogUtils.debug("checkPermission" + " thread -> " + Thread.currentThread());
                            insertCalendarEvents(finalClocktype, indexList);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.debug("insertCalendarAndRemind error -> " + throwable.getMessage());
                    }
                });
    }

    /**
     * 批量添加日历提醒
     */
    private void insertCalendarEvents(String finalClocktype,
                                      List<Integer> indexList) {
        // Observable.just(null) only carries the work onto schedulers: with observeOn(computation)
        // the loop, the database reads and the calendar writes run on a computation thread, not
        // the caller's.
        Observable.just(null)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        LogUtils.debug("insert calendar thread -> " + Thread.currentThread());
                        for (int k = 0; k < clockDates.size(); k++) {
                            Date date = clockDates.get(k);
                            // The calendar API is given seconds, and each event lasts two minutes:
                            // a date of 90_000 ms gives start 90 and end 210.
                            long start = date.getTime() / 1000;
                            long end = start + 2 * 60;
                            int eventType = 0;
                            // Mapping from clock type to event type: 1, 4 and 5 give 1, 2 gives 7,
                            // 3 gives 8, and anything else gives 6; Integer.valueOf would throw on
                            // a non-numeric type, which ends in the error callback.
                            switch (Integer.valueOf(finalClocktype)) {
                                case 1:
                                    eventType = 1;
                                    break;
                                case 2:
                                    eventType = 7;
                                    break;
                                case 3:
                                    eventType = 8;
                                    break;
                                case 4:
                                case 5:
                                    eventType = 1;
                                    break;
                                default:
                                    eventType = 6;
                                    break;
                            }
                            //判断日期是否已存在，如果存在，删除对应日历数据，重新生成
                            List<TargetCalendarDb> calendarDbs = LitePalManager.getInstance().findAll(TargetCalendarDb.class);
                            for (int i = 0; i < calendarDbs.size(); i++) {
                                TargetCalendarDb calendarDb = calendarDbs.get(i);
                                String startTime = calendarDb.getStarttime();
                                Date dateStart = new Date(Long.parseLong(startTime));
                                // A row matches when its stored millisecond text parses to a Date
                                // equal to one in selectedDates; Date equality compares
                                // milliseconds, so the string written below round-trips exactly.
                                if (k == 0 && selectedDates.contains(dateStart)) {
                                    long eventid = calendarDb.getEventid();
                                    // The system event is removed before the local row, so a row
                                    // is never dropped while its calendar event remains known only
                                    // to it.
                                    SystemCalendarController.deleteCalendarEvent(getApplication(),
                                            String.valueOf(eventid));
                                    calendarDb.delete();
                                }
                            }
                            // The insert runs synchronously and returns a listener that already
                            // holds the status and ids; indexList is passed through unchanged.
                            SystemCalendarController.OnCalendarListener onCalendarListener =
                                    SystemCalendarController.addCalendarEvent(
                                            getApplication(),
                                            title.get(),
                                            "来自<星禾-习惯打卡>的提醒",
                                            start,
                                            end,
                                            0,
                                            eventType,
                                            note.get(),
                                            null,
                                            0,
                                            indexList);

                            SystemCalendarController.OnCalendarListener.Status status =
                                    onCalendarListener.getStatus();
                            // Only a successful insert stores rows, one per returned event and
                            // reminder id pair, keyed by the date's milliseconds as text, the same
                            // format the delete loop parses.
                            if (status == SystemCalendarController.OnCalendarListener.Status._SUCCESS) {
                                //插入成功返回
                                List<SystemCalendarController.OnCalendarListener.EventIdAndReminderId> ids =
                                        onCalendarListener.getEventIdAndReminderIds();
                                for (int i = 0; i < ids.size(); i++) {
                                    SystemCalendarController.OnCalendarListener.EventIdAndReminderId eventIdAndReminderId =
                                            ids.get(i);
                                    long eventid = eventIdAndReminderId.getEventId();
                                    long remindid = eventIdAndReminderId.getReminderId();
                                    TargetCalendarDb calendarDb =
                                            new TargetCalendarDb(String.valueOf(date.getTime()),
                                                    eventid,
                                                    remindid);
                                    calendarDb.save();
                                }
                            }
                            LogUtils.debug("status -> " +
                                    status);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.debug("executeCalendar throwable -> " + throwable.getMessage());
                    }
                });
    }

    /**
     * 获取情境分类
     */
    public void loadSituations() {
        // Runs with the page's lifecycle binding; on success the server list gets the placeholder
        // added and replaces the adapter data.
        model.getSituations()
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new NetWorkSubscriber<BaseEntity<TargetSituationEntity>>() {
                    @Override
                    public void onSuccess(BaseEntity<TargetSituationEntity> situationEntityBaseEntity) {
                        if (situationEntityBaseEntity.getResult().equals("suc")) {
                            List<TargetSituationEntity> situationEntities = situationEntityBaseEntity.getData();
                            // The placeholder is added to the list returned by getData before it
                            // is handed to the adapter.
                            situationEntities.add(new TargetSituationEntity());
                            situationAdapter.replaceData(situationEntities);
                            // In create mode the first item whose id is "7" is selected and the
                            // return ends the callback; if none matches, nothing is selected.
                            if (editingEntity == null) {
                                for (int i = 0; i < situationAdapter.getData().size(); i++) {
                                    if (situationAdapter.getData().get(i).getId().equals("7")) {
                                        situationAdapter.setSelectedPosition(i);
                                        situationAdapter.refreshNotifyItemChanged(i);
                                        return;
                                    }
                                }
                            } else {
                                // In edit mode a temporary entity built from the detail's
                                // situation name and id is handed to the adapter, which decides
                                // how it matches a list item.
                                TargetSituationEntity currentSituationEntity =
                                        new TargetSituationEntity();
                                currentSituationEntity.setName(editingEntity.getSituation());
                                currentSituationEntity.setId(editingEntity.getSituationid());
                                situationAdapter.setSelectedEntity(currentSituationEntity);
                                situationAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // On a failed result the placeholder is appended to whatever data the
                            // adapter already holds, so the entry to the situation page is still
                            // shown.
                            situationAdapter.addData(new TargetSituationEntity());
                            ToastUtils.show(situationEntityBaseEntity.getMsg());
                        }
                    }
                });
    }

    public void bindMonthItemListener() {
        // Tapping toggles the view's selected state, which is the only place saveClock reads the
        // month picks from.
        monthRepetitionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                view.setSelected(!view.isSelected());
            }
        });
    }

    public void bindSetTimeListener() {
        // Records the tapped position and tells the view whether the placeholder (the last
        // position) was tapped.
        setTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedDateIndex = position;
                if (adapter.getData().size() - 1 == position) {
                    isLastItemEvent.setValue(true);
                } else {
                    isLastItemEvent.setValue(false);
                }
            }
        });
    }

    public void bindWeekItemListener() {
        weekRepetitionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same toggle as the month grid, read back by saveClock from the view state.
                view.setSelected(!view.isSelected());
            }
        });
    }

    public void bindSituationListener() {
        situationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            /**
             * 情境列表item点击事件
             */
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last position is the placeholder: it opens the situation page and passes the
                // adapter list, placeholder included, which the cast requires to be an ArrayList.
                if (adapter.getData().size() - 1 == position) {
                    //管理情境
                    RouterManager.getInstance()
                            .build("/target/PagerAddSituation")
                            .withSerializable("situation_entity_list", (ArrayList<TargetSituationEntity>) situationAdapter.getData())
                            .withString("view.Title", "习惯情境")
                            .navigation();
                } else {
                    //一条情境数据
                    //取消之前设置的
                    for (int i = 0; i < adapter.getData().size() - 1; i++) {
                        // Clears every visible real item first, so at most one visible situation
                        // stays selected after the tap.
                        View viewByPosition = adapter.getViewByPosition(i, R.id.fl_situation);
                        if (null != viewByPosition) {
                            viewByPosition.setSelected(false);
                        }
                    }
                    // Tapping a new item selects it, and tapping the selected one again clears the
                    // selection to -1.
                    if (position != situationAdapter.getSelectedPosition()) {
                        view.setSelected(true);
                        selectedSituationIndex = position;
                        situationAdapter.setSelectedPosition(selectedSituationIndex);
                    } else {
                        view.setSelected(false);
                        selectedSituationIndex = -1;
                        situationAdapter.setSelectedPosition(selectedSituationIndex);
                    }
                }
            }
        });
    }

    @Override
    public void removeRxBus() {
        // Removes the same four subscriptions that registerRxBus adds.
        RxSubscriptions.remove(classifySubscription);
        RxSubscriptions.remove(situationSubscription);
        RxSubscriptions.remove(situationRefreshSubscription);
        RxSubscriptions.remove(situationDeleteSubscription);
    }

    @Override
    public void registerRxBus() {
        // Code 30010 copies image url, name and description into imageUrl, title and note,
        // overwriting whatever was typed; codes 30014, 30017 and 30015 all lead to
        // refreshSituations.
        classifySubscription = RxBus.getDefault()
                .toObservable(30010, TargetClassifyEntity.class)
                .subscribe(new Action1<TargetClassifyEntity>() {
                    @Override
                    public void call(TargetClassifyEntity targetClassifyEntity) {
                        String img_url = targetClassifyEntity.getImg_url();
                        String name = targetClassifyEntity.getName();
                        String desc = targetClassifyEntity.getDesc();
                        imageUrl.set(img_url);
                        title.set(name);
                        note.set(desc);
                    }
                });
        situationSubscription = RxBus.getDefault()
                .toObservable(30014, RxBusBaseMessage.class)
                .subscribe(new Action1<RxBusBaseMessage>() {
                    @Override
                    public void call(RxBusBaseMessage rxBusBaseMessage) {
                        refreshSituations(rxBusBaseMessage);
                    }
                });
        situationRefreshSubscription = RxBus.getDefault()
                .toObservable(30017, RxBusBaseMessage.class)
                .subscribe(new Action1<RxBusBaseMessage>() {
                    @Override
                    public void call(RxBusBaseMessage rxBusBaseMessage) {
                        refreshSituations(rxBusBaseMessage);
                    }
                });
        situationDeleteSubscription = RxBus.getDefault()
                .toObservable(30015, RxBusBaseMessage.class)
                .subscribe(new Action1<RxBusBaseMessage>() {
                    @Override
                    public void call(RxBusBaseMessage rxBusBaseMessage) {
                        refreshSituations(rxBusBaseMessage);
                    }
                });
        RxSubscriptions.add(classifySubscription);
        RxSubscriptions.add(situationSubscription);
        RxSubscriptions.add(situationRefreshSubscription);
        RxSubscriptions.add(situationDeleteSubscription);
    }


    /**
     * 刷新情境列表
     */
    private void refreshSituations(RxBusBaseMessage rxBusBaseMessage) {
        // Clears the selected state on the bound views first, because the rebuilt list starts with
        // no selection.
        for (int i = 0; i < situationAdapter.getData().size(); i++) {
            View viewByPosition = situationAdapter.getViewByPosition(i, R.id.fl_situation);
            if (viewByPosition != null) {
                viewByPosition.setSelected(false);
            }
        }
        // The message object must be a list of situation entities, or the cast fails.
        List<TargetSituationEntity> situationEntities = (List<TargetSituationEntity>) rxBusBaseMessage.getObject();
        situationAdapter.getData().clear();
        situationAdapter.notifyDataSetChanged();
        // The placeholder is added to the incoming list so the last slot still opens the situation
        // page.
        situationEntities.add(new TargetSituationEntity());
        situationAdapter.replaceData(situationEntities);
        // Selection resets to none after every refresh, including in edit mode.
        selectedSituationIndex = -1;
        situationAdapter.setSelectedPosition(selectedSituationIndex);
    }

    /**
     * 数据填充
     */
    public void fillFromDetail(TargetDetailEntity entity) {
        // editingEntity is set before the reload below, so loadSituations takes its edit branch
        // and preselects this habit's situation.
        editingEntity = entity;
        // When the situation list answered first it preselected "7": load it again for this habit.
        if (!situationAdapter.getData().isEmpty()) {
            loadSituations();
        }
        //习惯内容
        title.set(entity.getContent());
        //习惯说明
        note.set(entity.getNote());
        //开始时间
        startTime.set(entity.getStartTime());
        //结束时间
        endTime.set(entity.getEndTime().isEmpty() ? getApplication().getString(R.string.target_no_limit) : entity.getEndTime());
        //通知时间
        ArrayList<String> setTimeList = new ArrayList<>();
        // Notify times are split on commas and empty pieces are dropped: "08:00,,21:30" gives two
        // items plus the placeholder added after.
        if (!entity.getNotifyTime().isEmpty()) {
            String[] split = entity.getNotifyTime().split(",");
            for (int i = 0; i < split.length; i++) {
                String s = split[i];
                if (!s.isEmpty()) {
                    setTimeList.add(s);
                }
            }
        }
        setTimeList.add("");
        setTimeAdapter.getData().clear();
        setTimeAdapter.replaceData(setTimeList);
        setTimeAdapter.notifyDataSetChanged();
        //音乐
        musicName.set(entity.getMusic() == null ? "" : entity.getMusic());
        //重复时间
        ArrayList<String> weekList = new ArrayList<>();
        // The week field holds the picked labels for types 2 and 3 and the count for types 4 and
        // 5, matching what saveClock sends in each mode.
        Collections.addAll(weekList, entity.getWeek().split(","));
        // Made visible for every clock type, not only the weekly ones.
        weekRepeatVisibility.set(View.VISIBLE);
        if (entity.getClocktype().equals("2")) {
            weekRepetitionAdapter.setSelectedItems(weekList);
            weekRepetitionAdapter.notifyDataSetChanged();
        } else if (entity.getClocktype().equals("3")) {
            monthRepetitionAdapter.setSelectedItems(weekList);
            monthRepetitionAdapter.notifyDataSetChanged();
        } else if (entity.getClocktype().equals("4")) {
            //周定次
            repeatCount.set(editingEntity.getWeek());
        } else if (entity.getClocktype().equals("5")) {
            //月定次
            repeatCount.set(editingEntity.getWeek());
        }
        // repeatType and weekRepeatLabel get the same label derived from the clock type.
        repeatType.set(CommonUtils.getRepeatLabel(entity.getClocktype()));
        weekRepeatLabel.set(CommonUtils.getRepeatLabel(entity.getClocktype()));
        // Posts a message with code 1 and the clock type on the base message event for an observer
        // to act on.
        getMessageEvent().postValue(new RxBusBaseMessage(1, entity.getClocktype()));
        // Each non-empty piece is parsed as milliseconds and added to both lists, so saveClock can
        // send the times back and the calendar insert can delete the old rows; a non-numeric piece
        // throws, and calling this twice appends duplicates.
        String timestamp = entity.getTimestamp();
        if (null != timestamp && !timestamp.isEmpty()) {
            String[] timestampArr = timestamp.split(",");
            for (int i = 0; i < timestampArr.length; i++) {
                String stamp = timestampArr[i];
                if (stamp.isEmpty()) continue;
                Date date = new Date(Long.parseLong(stamp));
                selectedDates.add(date);
                clockDates.add(date);
            }
        }
    }

    /**
     * 加载打卡详情
     */
    public void loadDetail(String clockId, String month) {
        // The request has no lifecycle binding; any error shows the network toast, and a non-"suc"
        // result shows the server message.
        model.getClockDetail(clockId, month)
                .subscribe(new Subscriber<BaseTargetEntity<TargetDetailEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show("网络未连接,请检查网络!");
                    }

                    @Override
                    public void onNext(BaseTargetEntity<TargetDetailEntity> targetDetailEntityBaseTargetEntity) {
                        if (targetDetailEntityBaseTargetEntity.getRuselt().equals("suc")) {
                            //填充数据
                            fillFromDetail(targetDetailEntityBaseTargetEntity.getData());
                        } else {
                            ToastUtils.show(targetDetailEntityBaseTargetEntity.getMsg());
                        }
                    }
                });
    }
}
