/*
 * Drives the habit punch-clock list that a Fragment hosts: it loads one day's habits into an
 * adapter bound to the given RecyclerView. On the first load while logged out, it shows a
 * not-logged-in empty view instead. Bus events for refresh, login state and messages reload the
 * list with the adapter's current filter date. After calendar permission is granted, a one-time
 * check compares each habit's reminder stamps with system calendar events. If any stamp is
 * missing, a dialog offers to write the missing events and to record their ids in
 * TargetCalendarDb. The subscriptions made in registerRxBus are removed in onDestroy.
 */
package cn.garnetro.module.target.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.binding.command.BindingAction;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.bus.rx.RxSubscriptions;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.net.NetWorkSubscriber;
import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;
import cn.garnetro.library.mvvmbase.utils.LogUtils;
import cn.garnetro.library.mvvmbase.utils.RxPermissionUtils;
import cn.garnetro.library.mvvmbase.utils.RxUtils;
import cn.garnetro.library.mvvmbase.utils.SpUtils;
import cn.garnetro.library.mvvmbase.utils.TimeUtils;
import cn.garnetro.library.mvvmbase.utils.ui.DensityUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.library.mvvmbase.widget.dialog.LikeIosDialog;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.calendar.CalendarConstantData;
import cn.garnetro.module.target.calendar.SystemCalendarController;
import cn.garnetro.module.target.calendar.entity.CalendarEventPojo;
import cn.garnetro.module.target.model.TargetModel;
import cn.garnetro.module.target.model.dao.TargetCalendarDb;
import cn.garnetro.module.target.model.pojo.TargetPunchEntity;
import cn.garnetro.module.target.model.pojo.TargetPunchListEntity;
import cn.garnetro.module.target.view.adapter.TargetPunchListAdapter;
import cn.garnetro.module.target.view.widget.PunchClockSuccessDialog;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TargetPunchClockViewModel extends BaseViewModel<TargetModel> {
    /**
     * Built in the constructor after initModel, because it needs the model.
     */
    public TargetPunchListAdapter punchListAdapter;
    /**
     * Only the first loadPunchList call checks login and shows the not-logged-in view. Later calls
     * go through the request-or-redirect branch.
     */
    private boolean firstLoad = true;
    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finishPage();
        }
    });
    /**
     * Opens the settings page with the title "设置".
     */
    public BindingCommand settingCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            RouterManager.getInstance().build("/main/setup")
                    .withString("view.Title", "设置")
                    .navigation();
        }
    });
    /**
     * Tapping this empty view starts the login flow.
     */
    private View notLoginView;
    /**
     * A 20dp blank footer, added once after the first successful load.
     */
    private View spacerView;
    private Subscription refreshSubscription;
    private Subscription loginStateSubscription;
    private Subscription reloadSubscription;
    private Subscription messageSubscription;

    /**
     * Blocks repeat login launches for one second after a redirect.
     */
    private boolean redirecting = false;

    /**
     * The RecyclerView is bound at once, so the adapter can take empty and footer views before any
     * data arrives.
     */
    public TargetPunchClockViewModel(@NonNull Application application, RecyclerView recyclerView) {
        super(application);
        initModel();
        punchListAdapter = new TargetPunchListAdapter(model);
        punchListAdapter.bindToRecyclerView(recyclerView);
    }

    /**
     * 如果没有同步过，先询问用户是否需要同步
     */
    private void syncCalendarEvents(){
        // The stored flag "1" means the comparison has already run, so the prompt is never offered
        // twice. Logged-out users are skipped without setting the flag.
        boolean isSync = SpUtils.getString("calendar_need_sync").equals("1");
        if(isSync){
            return;
        }
        if(!UserInfoStatusConfig.isLogin()){
            return;
        }
        // The list result is handled on a computation thread, which keeps the calendar query off
        // the main thread. On error, nothing happens and the flag stays unset, so a later
        // permission grant tries again.
        model.getClockList()
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .observeOn(Schedulers.computation())
                .subscribe(targetXgEntity -> {
                    // The window runs from the epoch (a reminder starts on the day its habit was
                    // made, maybe years back) to 1 May of next year, in seconds.
                    Calendar calendar = Calendar.getInstance();
                    int curYear = Integer.parseInt(TimeUtils.getCurrentYear());

                    calendar.setTimeInMillis(0);
                    long start = calendar.getTimeInMillis()/1000;

                    // Only year, month and day change here, so the time of day stays what the
                    // epoch maps to in the local zone.
                    calendar.set(curYear+1,Calendar.MAY,1);
                    long end = calendar.getTimeInMillis()/1000;

                    List<CalendarEventPojo> eventList = SystemCalendarController.queryCalendarEvents(getApplication(),0L,start,end);
                    List<String> timestamps = new ArrayList<>();
                    if(eventList != null){
                        for(int i=0;i<eventList.size();i++){
                            timestamps.add(String.valueOf(eventList.get(i).getStartTime() * 1000L));
                        }
                    }
                    // Event start times are kept in milliseconds, the form of the habits' comma-
                    // separated stamps. The first habit with a stamp that no event starts at posts
                    // the prompt, and scanning stops there.
                    ArrayList<TargetPunchEntity> datas = targetXgEntity.getData_ing();
                    for(int i=0;i<datas.size();i++){
                        String stamps = datas.get(i).getTimestamp();
                        boolean needSync = false;
                        // Null stamps count as none, and empty pieces are skipped. Example: stamps
                        // "1600000000000,1600086400000" with an event only at 1600000000 seconds
                        // mark the habit as needing sync.
                        for (String stamp : stamps == null ? new String[0] : stamps.split(",")) {
                            needSync |= !stamp.isEmpty() && !timestamps.contains(stamp);
                        }
                        if(needSync){
                            // The dialog must be shown on the main thread, so it is posted to the
                            // main looper from the worker.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    promptCalendarSync(eventList,datas);
                                }
                            });
                            break;
                        }
                    }
                    // Set after the scan whether or not a prompt was posted, so the check is not
                    // repeated.
                    SpUtils.putString("calendar_need_sync","1");
                },e->{

        });
    }

    /**
     * 弹窗让用去选择是否更新至系统日历
     */
    private void promptCalendarSync(List<CalendarEventPojo> eventList , ArrayList<TargetPunchEntity> datas){
        // The provider is cast to Fragment. With no provider, no attached Activity, or a finishing
        // Activity, the prompt is dropped; the flag is already set, so it will not be offered
        // again.
        if(getLifecycleProvider()==null){
            return;
        }
        Activity mAct = ((Fragment)getLifecycleProvider()).getActivity();
        if(mAct==null){
            return;
        }
        if(mAct.isFinishing()){
            return;
        }
        // The dialog cannot be dismissed by back or outside taps. Only "同步" writes the events;
        // "取消" just closes it.
        new LikeIosDialog.Builder(mAct)
                .setMessage(R.string.target_sync_calendar)
                .setCancelable(false)
                .setPositiveButton("同步", (dialog, view) -> {
                    dialog.dismiss();
                    /*2.同步至系统日历*/
                    syncCalendarReminders(eventList,datas);
                }).setNegativeButton("取消", (dialog, view) -> dialog.dismiss()).show();
    }

    public void requestCalendarPermission(){
        // Only a grant of both permissions leads to the sync check. A denial does nothing, and
        // errors are only logged.
        RxPermissionUtils.request("android.permission.READ_CALENDAR",
                "android.permission.WRITE_CALENDAR")
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if(aBoolean){
                            /*1.请求权限，如果成功 ，查询本地是否已经同步*/
                            syncCalendarEvents();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.debug("insertCalendarAndRemind error -> "+throwable.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(punchListAdapter!=null){
            // Closes any open punch success dialog, then drops the four bus subscriptions.
            punchListAdapter.dismissSuccessDialog();
        }
        RxSubscriptions.remove(refreshSubscription);
        RxSubscriptions.remove(loginStateSubscription);
        RxSubscriptions.remove(reloadSubscription);
        RxSubscriptions.remove(messageSubscription);
    }

    /**
     * The date is stored on the adapter first, so the bus handlers can reload the same day later
     * through getFilterDate.
     */
    public void loadPunchList(final String date) {
        //给adapter设置过滤日期
        punchListAdapter.setFilterDate(date);
        //供打卡成功弹窗显示日期
        PunchClockSuccessDialog.today = date;
        if (firstLoad) {
            firstLoad = false;
            boolean isLogin = UserInfoStatusConfig.isLogin();
            // On the first call while logged out, no request is made. If the Fragment has no
            // context, it returns without an empty view, and firstLoad is already false.
            if (!isLogin) {
                Context context = ((Fragment) getLifecycleProvider()).getContext();
                if(context==null){
                    return;
                }
                notLoginView = View.inflate(context, R.layout.target_notlogin_view, null);
                notLoginView.setOnClickListener(v -> {
                    RouterManager.getInstance().startLogin();
                });
                punchListAdapter.setEmptyView(notLoginView);
                return;
            }
        }

        if (UserInfoStatusConfig.isLogin()) {
            model.getClocksByDate(date).compose(RxUtils.bindToLifecycle(getLifecycleProvider())).subscribe(new NetWorkSubscriber<BaseEntity<TargetPunchListEntity<TargetPunchEntity>>>() {
                @Override
                public void onSuccess(BaseEntity<TargetPunchListEntity<TargetPunchEntity>> baseEntity) {
                    // Success replaces the list, clearing it before adding, so reloads do not
                    // stack rows.
                    if (baseEntity.getResult().equals("suc")) {
                        List<TargetPunchListEntity<TargetPunchEntity>> datas = baseEntity.getData();
                        punchListAdapter.getData().clear();
                        punchListAdapter.addData(datas);
                        if (spacerView == null) {
                            // Without a Fragment context, the spacer and the empty-view check are
                            // skipped for this load, and the next success tries again.
                            Context context = ((Fragment) getLifecycleProvider()).getContext();
                            if(context==null){
                                return;
                            }
                            spacerView = new View(context);
                            spacerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 20)));
                            punchListAdapter.addFooterView(spacerView);
                        }
                        // Checked after the add, so an empty day shows the empty layout.
                        if (punchListAdapter.getData().isEmpty()) {
                            punchListAdapter.setEmptyView(View.inflate(getContext(), R.layout.target_empty_view, null));
                        }
                    }else{
                        // A failure shows the raw result string, not a message field.
                        ToastUtils.show(baseEntity.getResult());
                    }
                }
            });
        } else {
            if (!redirecting) {
                redirecting = true;
                RouterManager.getInstance().startLogin();
                // The flag clears after 1000 ms, so reloads fired within that second (for example,
                // by several bus events) launch login only once.
                new Handler().postDelayed(() -> redirecting = false, 1000);
            }
        }
    }

    @Override
    public void registerRxBus() {
        /**
         * 刷新
         */
        refreshSubscription = RxBus.getDefault().toObservable(30013, RxBusBaseMessage.class).subscribe(new Action1<RxBusBaseMessage>() {
            @Override
            public void call(RxBusBaseMessage rxBusBaseMessage) {
                String filterDate = punchListAdapter.getFilterDate();
                loadPunchList(filterDate);
            }
        });
        /**
         * 登录/退出 状态
         */
        loginStateSubscription = RxBus.getDefault().toObservable(0, Integer.class).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                if (integer == 3406
                || integer == 3401
                || integer == 3407
                || integer == 1) {
                    /**
                     * 成功登录则重新刷新
                     */
                    String filterDate = punchListAdapter.getFilterDate();
                    loadPunchList(filterDate);
                } else if (integer == 2) {
                    punchListAdapter.getData().clear();
                    punchListAdapter.notifyDataSetChanged();
                    notLoginView = View.inflate(getContext(), R.layout.target_notlogin_view, null);
                    notLoginView.setOnClickListener(v -> {
                        RouterManager.getInstance().startLogin();
                    });
                    punchListAdapter.setEmptyView(notLoginView);
                }
            }
        });
        /**
         * 刷新
         */
        reloadSubscription = RxBus.getDefault().toObservable(30016, Integer.class).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integerBaseMessage) {
                String filterDate = punchListAdapter.getFilterDate();
                loadPunchList(filterDate);
            }
        });

        // Code 0 carrying a message object. Only message code 3402 reloads.
        messageSubscription = RxBus.getDefault().toObservable(0, RxBusBaseMessage.class).subscribe(new Action1<RxBusBaseMessage>() {
            @Override
            public void call(RxBusBaseMessage rxBusBaseMessage) {
                if (rxBusBaseMessage.getCode() == 3402) {
                    loadPunchList(punchListAdapter.getFilterDate());
                }
            }
        });

        // Registered with RxSubscriptions so onDestroy can remove them.
        RxSubscriptions.add(refreshSubscription);
        RxSubscriptions.add(loginStateSubscription);
        RxSubscriptions.add(reloadSubscription);
        RxSubscriptions.add(messageSubscription);
    }

    /**
     * 同步日历事件
     * @param eventList 系统日历
     * @param datas 远程日历
     */
    private void syncCalendarReminders(List<CalendarEventPojo> eventList,final ArrayList<TargetPunchEntity> datas) {
        // The work runs on a computation thread; the immediate scheduler keeps doOnNext there. In
        // step one, datas is changed in place. Step two inserts one calendar event for each stamp
        // of every habit that is left.
        Observable.just(null)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.immediate())
                .doOnNext(new Action1() {
                    @Override
                    public void call(Object o) {
                        /*1.剔除系统日历中已存在的事件*/
                        if(eventList!=null){
                            for(int i=0;i<eventList.size();i++){
                                CalendarEventPojo pojo = eventList.get(i);
                                // A habit with no stamps is removed. A habit is removed as a whole
                                // when any of its stamps equals this event's start in
                                // milliseconds, so its other stamps are not added either.
                                Iterator<TargetPunchEntity> datasIterator = datas.iterator();
                                while (datasIterator.hasNext()){
                                    TargetPunchEntity entity = datasIterator.next();
                                    String timestamps = entity.getTimestamp();
                                    if(timestamps == null || timestamps.isEmpty()){
                                        datasIterator.remove();
                                        continue;
                                    }
                                    String[] stamps = timestamps.split(",");
                                    for(String item : stamps){
                                        if(!item.isEmpty()) {
                                            String eventStamp = String.valueOf(pojo.getStartTime() * 1000L);
                                            if(item.equals(eventStamp)){
                                                datasIterator.remove();
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        /*2.执行添加*/
                        for(int i=0;i<datas.size();i++){
                            TargetPunchEntity entity = datas.get(i);
                            String timestamps = entity.getTimestamp();
                            if(timestamps == null || timestamps.isEmpty()){
                                continue;
                            }
                            String[] stamps = timestamps.split(",");
                            for(String item : stamps){
                                if(item.isEmpty()) continue;
                                // Stamps are in milliseconds, and the calendar takes seconds. Each
                                // event lasts 120 seconds. Example: "1600000000000" gives start
                                // 1600000000 and end 1600000120.
                                long start = Long.parseLong(item) / 1000L;
                                long end = start + 2*60L;
                                int eventType;
                                // Maps clocktype to the event type passed to the calendar: 1, 4
                                // and 5 give 1; 2 gives 7; 3 gives 8; any other value gives 6.
                                switch (entity.getClocktype()){
                                    case 1: eventType = 1;break;
                                    case 2: eventType = 7;break;
                                    case 3: eventType = 8;break;
                                    case 4:
                                    case 5: eventType = 1;break;
                                    default: eventType = 6;
                                }
                                // The habit's clocktypevalue is turned into the list of days
                                // passed along with the event.
                                List<Integer> days = CalendarConstantData.toIntervalList(entity.getClocktypevalue());
                                SystemCalendarController.OnCalendarListener listener =
                                        SystemCalendarController.addCalendarEvent(getApplication(),
                                                entity.getName(),
                                                "来自<青禾-习惯打卡>的提醒",
                                                start, end,
                                                0,
                                                eventType,
                                                entity.getDesc(),
                                                null,
                                                0L, days);
                                SystemCalendarController.OnCalendarListener.Status status = listener.getStatus();
                                // Ids are recorded only for successful inserts. There is one row
                                // per event and reminder pair, keyed by the single time stamp.
                                if(status == SystemCalendarController.OnCalendarListener.Status._SUCCESS){
                                    List<SystemCalendarController.OnCalendarListener.EventIdAndReminderId> ids =
                                            listener.getEventIdAndReminderIds();
                                    for(int k=0;k<ids.size();k++){
                                        SystemCalendarController.OnCalendarListener.EventIdAndReminderId pojo =
                                                ids.get(k);
                                        long eId = pojo.getEventId();
                                        long rId = pojo.getReminderId();
                                        new TargetCalendarDb(item,eId,rId).save();
                                    }
                                }
                                // Every insert is logged with its status, whether it failed or
                                // not.
                                LogUtils.debug(" sync status  -> "+status+" title : "+entity.getName());
                            }
                        }
                    }

                }).subscribe(new Action1<Object>() {

            @Override
            public void call(Object o) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.debug("throwable : "+throwable.getMessage());
            }
        });
    }

}
