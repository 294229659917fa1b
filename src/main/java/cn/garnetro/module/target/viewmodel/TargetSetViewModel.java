/*
 * Copies the user's in-progress habits into the system calendar. The sync button asks for calendar
 * permissions. startSync then fetches the habit list, and addCalendarEvents reads the calendar
 * events already present, on a computation thread. insertRemindEvents drops the stamps that match
 * an existing event, adds an event with reminders for each stamp left, and saves every returned
 * event/reminder id pair as a TargetCalendarDb record. The public syncing flag is set when the
 * fetch starts and cleared on the failure, no-data and success paths. Dialog and toast work from
 * background steps is posted to the main looper.
 */
package cn.garnetro.module.target.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.binding.command.BindingAction;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.net.NetWorkSubscriber;
import cn.garnetro.library.mvvmbase.utils.LogUtils;
import cn.garnetro.library.mvvmbase.utils.RxPermissionUtils;
import cn.garnetro.library.mvvmbase.utils.RxUtils;
import cn.garnetro.library.mvvmbase.utils.TimeUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.module.target.calendar.CalendarConstantData;
import cn.garnetro.module.target.calendar.SystemCalendarController;
import cn.garnetro.module.target.calendar.entity.CalendarEventPojo;
import cn.garnetro.module.target.model.TargetModel;
import cn.garnetro.module.target.model.dao.TargetCalendarDb;
import cn.garnetro.module.target.model.pojo.TargetPunchEntity;
import cn.garnetro.module.target.model.pojo.TargetXgEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
* <p>
* 描述：设置页面,同步到系统日历
* </p>
*/
public class TargetSetViewModel extends BaseViewModel<TargetModel> {

    /**
     * Set true in the fetch's onStart and read by the sync button, which only shows a toast while
     * it is true instead of starting a second run.
     */
    public boolean syncing = false;//判断是否正在同步

    public TargetSetViewModel(@NonNull Application application) {
        super(application);
        initModel();
    }

    //同步到日历按钮
    public BindingCommand syncCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Both calendar permissions are requested together and the callback gets a single
            // Boolean. Sync starts only when that Boolean is true and no run is in progress.
            RxPermissionUtils.request("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR")
                    .subscribe(new Action1<Boolean>() {
                                   @Override
                                   public void call(Boolean aBoolean) {
                                       if (aBoolean) {
                                           LogUtils.debug("checkPermission thread -> "+Thread.currentThread());
                                           if (syncing) {
                                               ToastUtils.show("正在同步");
                                           } else {
                                               startSync();
                                           }
                                       } else {
                                           ToastUtils.show("无法同步，缺少权限");
                                       }
                                   }
                               }, throwable -> {
                        // A failed permission request is only logged. No toast is shown and
                        // syncing is left unchanged.
                        LogUtils.debug("insertCalendarAndRemind error -> " + throwable.getMessage());

                    }
            );


        }
    });

    /**
     * 开始同步
     */
    private void startSync() {
        // The fetch is bound to the lifecycle provider. onStart shows the dialog and sets the flag
        // before any result arrives. onSuccess passes the whole entity on, and the later steps end
        // the run themselves.
        model.getClockList().compose(RxUtils.bindToLifecycle(getLifecycleProvider())).subscribe(new NetWorkSubscriber<TargetXgEntity>() {
            @Override
            public void onSuccess(TargetXgEntity data) {
                addCalendarEvents(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The dialog and toast are posted to the main looper, but the flag is reset right
                // away on the calling thread.
                new Handler(Looper.getMainLooper()).post(() -> {
                    TargetSetViewModel.this.hideLoadingDialog();
                    ToastUtils.show("同步失败");
                });
                syncing = false;
            }

            @Override
            public void onStart() {
                super.onStart();
                TargetSetViewModel.this.showLoadingDialog("同步中");
                syncing = true;
            }
        });


    }

    /**
     * 设置同步(对比一下之前那个目标)
     */
    private void addCalendarEvents(TargetXgEntity data) {
        // subscribeOn(computation) moves the just(null) emission, and with it this whole callback,
        // onto a computation thread, and observeOn(immediate) keeps it there. That is why every
        // dialog and toast below is posted to the main looper.
        Observable.just(null)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.immediate())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        Calendar startCalendar = Calendar.getInstance();
                        // Calendar months are zero-based, so 4 is May. The window runs from the
                        // epoch (an event starts on the day its habit was made, maybe years back)
                        // to May 1 next year, at the current time of day.
                        startCalendar.setTimeInMillis(0);
                        long startTime = startCalendar.getTimeInMillis() / 1000;// ms to s
                        startCalendar.set(Integer.parseInt(TimeUtils.getCurrentYear()) + 1, 4, 1);
                        long endTime = startCalendar.getTimeInMillis() / 1000;
                        //查询到明年5月1日为止的系统日历数据
                        List<CalendarEventPojo> eventList = SystemCalendarController.queryCalendarEvents(getApplication(), 0L, startTime, endTime);
                        // Holds the start time of each found event as a string, in the units
                        // getStartTime returns. The list stays empty when the query returns null.
                        List<String> timestampList = new ArrayList<>();
                        if (eventList != null) {
                            for (int i = 0; i < eventList.size(); i++) {
                                timestampList.add(String.valueOf(eventList.get(i).getStartTime()));
                            }
                        }


                        //正在进行中的数据
                        ArrayList<TargetPunchEntity> data_ing = data.getData_ing();
                        // With nothing in progress, the run ends here: the dialog is hidden and
                        // the flag is cleared on the main thread, and nothing is written to the
                        // calendar.
                        if (data_ing.isEmpty()) {
                            new Handler(Looper.getMainLooper()).post(() -> {
                                hideLoadingDialog();
                                ToastUtils.show("暂无同步数据");
                                syncing = false;
                            });
                            return;
                        }
                        // Each entry's whole timestamp string is looked up among the start times.
                        // At the first entry not found, insertRemindEvents gets the full lists
                        // once and the break stops the loop. If every entry is found, no further
                        // step runs.
                        for (int i = 0; i < data_ing.size(); i++) {
                            if (!timestampList.contains(data_ing.get(i).getTimestamp())){
                                insertRemindEvents(eventList,data_ing);
                                break;
                            }
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An exception from the calendar query or from the inserts ends the run
                        // like a fetch failure: it is logged, the dialog is hidden, a failure
                        // toast shows and the flag is cleared.
                        LogUtils.debug("throwable -> " + throwable.getMessage());
                        new Handler(Looper.getMainLooper()).post(() -> {
                            hideLoadingDialog();
                            ToastUtils.show("同步失败");
                        });
                        syncing = false;
                    }
                });
    }

    /**
     * 没有时间戳的数据或eventList中已存在的数据，要去除，然后执行添加任务。
     */
    private void insertRemindEvents(List<CalendarEventPojo> eventList, ArrayList<TargetPunchEntity> data_ing) {
        // Step one runs only when the query returned a list, and it edits the caller's data_ing in
        // place. The iterator lets entries be removed during the walk. Entries with no timestamp
        // are dropped while the first event is being checked.
        if (eventList != null) {
            //第一步，删除已有的数据
            for (int i = 0; i < eventList.size(); i++) {
                CalendarEventPojo eventPojo = eventList.get(i);
                for (Iterator<TargetPunchEntity> iterator = data_ing.iterator(); iterator.hasNext(); ) {
                    TargetPunchEntity punchEntity = iterator.next();
                    String timestamp = punchEntity.getTimestamp();
                    if (timestamp == null || timestamp.isEmpty()) {
                        iterator.remove();
                        continue;
                    }
                    // A timestamp can hold several stamps joined by commas. Empty pieces, such as
                    // the one after a trailing comma, are skipped.
                    String[] stamps = timestamp.split(",");
                    for (String stamp : stamps) {
                        if (!stamp.isEmpty()) {
                            // Stored stamps are in milliseconds and event start times are in
                            // seconds, so the start time is multiplied by 1000 before the string
                            // compare. For example, 1714521600 becomes "1714521600000".
                            // Only the stamp found is taken out; the entry goes once none is left.
                            if (stamp.equals(String.valueOf(eventPojo.getStartTime() * 1000L))) {
                                // Wrapping the string in commas makes the replace match only a
                                // whole stamp. For "1000,2000" and stamp "1000", ",1000,2000,"
                                // becomes ",2000," and the substring gives "2000". When the stamp
                                // was the only one, rest is "," and Math.max keeps the call at
                                // substring(1, 1), which is empty.
                                String rest = ("," + timestamp + ",").replace("," + stamp + ",", ",");
                                punchEntity.setTimestamp(rest.substring(1, Math.max(1, rest.length() - 1)));
                                if (punchEntity.getTimestamp().isEmpty()) {
                                    iterator.remove();
                                }
                                // The split array still holds the old value, so the loop stops at
                                // the first match. The updated timestamp is checked again against
                                // the later events.
                                break;
                            }
                        }
                    }
                }
            }
        }
        if (data_ing.isEmpty()) {
            new Handler(Looper.getMainLooper()).post(() -> {
                hideLoadingDialog();
                ToastUtils.show("暂无同步数据");
                syncing = false;
            });
            return;
        }
        //第二步,将剩下的数据，添加至系统日历
        for (int i = 0; i < data_ing.size(); i++) {
            TargetPunchEntity entity = data_ing.get(i);
            // This check is repeated because step one, which drops such entries, is skipped when
            // eventList is null.
            if (entity.getTimestamp() == null || entity.getTimestamp().isEmpty()) {
                continue;
            }
            String[] timestamps = entity.getTimestamp().split(",");
            for (String timeStamp : timestamps) {
                if (!timeStamp.isEmpty()) {
                    //转成秒
                    long times = Long.parseLong(timeStamp) / 1000;
                    // Each event lasts two minutes. For example, a start of 1714521600 gives an
                    // end of 1714521720.
                    long endTime = times + 2 * 60;
                    //按打卡类型取日历参数
                    int timeAlarmType;
                    int clockType = entity.getClocktype();
                    // Maps the clock type to the alarm type that addCalendarEvent expects. The count
                    // types 4 and 5 repeat daily, as the create page writes them; any other value gets 6.
                    switch (clockType) {
                        case 1:
                        case 4:
                        case 5:
                            timeAlarmType = 1;
                            break;
                        case 2:
                            timeAlarmType = 7;
                            break;
                        case 3:
                            timeAlarmType = 8;
                            break;
                        default:
                            timeAlarmType = 6;
                    }
                    List<Integer> intervalTime = CalendarConstantData.toIntervalList(entity.getClocktypevalue());

                    // The status is read right after the call, on this thread, and tells whether
                    // the event and its reminders were written.
                    SystemCalendarController.OnCalendarListener listener = SystemCalendarController.addCalendarEvent(
                            getApplication(), entity.getName(), "来自<示例-习惯打卡>的提醒",
                            times, endTime, 0, timeAlarmType,
                            entity.getDesc(),null, 0, intervalTime);
                    SystemCalendarController.OnCalendarListener.Status status = listener.getStatus();
                    // Only a _SUCCESS result stores records. Any other status is just logged
                    // below.
                    if (status == SystemCalendarController.OnCalendarListener.Status._SUCCESS) {
                        List<SystemCalendarController.OnCalendarListener.EventIdAndReminderId> ids = listener.getEventIdAndReminderIds();
                        for (int j = 0; j < ids.size(); j++) {
                            SystemCalendarController.OnCalendarListener.EventIdAndReminderId idAndReminderId = ids.get(j);
                            long eventId = idAndReminderId.getEventId();
                            long remindId = idAndReminderId.getReminderId();
                            // The record key is the single stamp, as the create page writes it.
                            // One record is saved per event/reminder id pair that was returned.
                            TargetCalendarDb calendarDB = new TargetCalendarDb(timeStamp, eventId, remindId);
                            calendarDB.save();
                        }
                    }
                    LogUtils.debug(" sync status  -> " + status + " title : "+entity.getName());
                }
            }
        }
        // This is reached once every stamp has been tried, whatever each status was. The success
        // toast and the flag reset go to the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            hideLoadingDialog();
            ToastUtils.show("同步成功");
            syncing = false;
        });

    }

}
