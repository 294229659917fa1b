/*
 * Drives the habit list screen. It loads the user's habits from the model into a
 * TargetListAdapter, showing either the in-progress list or the ended list, and handles the edit,
 * delete and detail taps on a row. Screen state is reported through getMessageEvent as
 * RxBusBaseMessage codes. An RxBus subscription on code 0 either reloads the list or switches it
 * to a login prompt, and removeRxBus drops that subscription. Deleting a habit also removes the
 * calendar events recorded in TargetCalendarDb, matched by each of the habit's comma-separated
 * stamps.
 */
package cn.garnetro.module.target.viewmodel;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.bus.rx.RxSubscriptions;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.database.LitePalManager;
import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;
import cn.garnetro.library.mvvmbase.utils.LogUtils;
import cn.garnetro.library.mvvmbase.utils.RxUtils;
import cn.garnetro.library.mvvmbase.utils.ui.DensityUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.calendar.SystemCalendarController;
import cn.garnetro.module.target.model.TargetModel;
import cn.garnetro.module.target.model.dao.TargetCalendarDb;
import cn.garnetro.module.target.model.pojo.TargetPunchEntity;
import cn.garnetro.module.target.model.pojo.TargetXgEntity;
import cn.garnetro.module.target.view.adapter.TargetListAdapter;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TargetTaskViewModel extends BaseViewModel<TargetModel> {

    /**
     * Holds the rows on screen. loadTargets clears and refills it, and a successful delete removes
     * one entity from it.
     */
    public TargetListAdapter adapter = new TargetListAdapter();

    private Subscription busSubscription;
    /**
     * The list type last requested: "1" selects the in-progress list and any other value selects
     * the ended list. A bus reload reuses this value.
     */
    private String status = "1";
    /**
     * Created only once, so the 20dp header is added to the adapter a single time no matter how
     * often data loads.
     */
    private View spacerView;
    private View notLoginView;

    public TargetTaskViewModel(@NonNull Application application) {
        super(application);
        initModel();
    }

    private void addSpacerView() {
        if (spacerView == null) {
            // getLifecycleProvider must be a Fragment here or the cast fails. If the fragment has
            // no context yet, nothing is added and the next load tries again.
            Context context = ((Fragment) getLifecycleProvider()).getContext();
            if (context == null) return;
            spacerView = new View(context);
            spacerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 20.0F)));
            adapter.addHeaderView(spacerView);
        }
    }

    public void addNotLoginView() {
        Context context = ((Fragment) getLifecycleProvider()).getContext();
        if (context == null) return;
        // The inflated view opens login when tapped and becomes the adapter's empty view, so it
        // shows only while the list has no rows. Each call replaces the stored view with a new
        // one.
        notLoginView = View.inflate(context, R.layout.target_notlogin_view, null);
        notLoginView.setOnClickListener(view -> RouterManager.getInstance().startLogin());
        adapter.setEmptyView(notLoginView);
    }

    public void setItemClickListener() {
        adapter.setOnCustomerClickListener((viewId, entity) -> {
            // Edit reopens the create page with the habit's clockid. Delete calls the server. A
            // tap on the row body opens the detail page with the whole entity.
            if (viewId == R.id.tv_edit) {
                RouterManager.getInstance().build("/target/PagerCreateTarget")
                        .withString("clockid", entity.getClockid())
                        .withString("view.Title", "编辑习惯")
                        .navigation();
            } else if (viewId == R.id.tv_delete) {

                model.deleteClock(entity.getClockid())
                        .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseEntity>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.show("网络未连接,请检查网络!");
                            }

                            @Override
                            public void onNext(BaseEntity baseEntity) {
                                // On "suc" the row is removed locally with no reload. Code 1 is
                                // posted if the list is now empty, the bus gets 0 under code
                                // 30016, and the habit's calendar events are removed. Any other
                                // result shows the server's message.
                                if (baseEntity.getResult().equals("suc")) {
                                    ToastUtils.show("删除成功");
                                    adapter.getData().remove(entity);
                                    adapter.notifyDataSetChanged();
                                    if (adapter.getData().size() <= 0) { //代表无数据
                                        getMessageEvent().postValue(new RxBusBaseMessage(1, "暂无数据"));
                                    }
                                    RxBus.getDefault().post(30016, 0);
                                    deleteCalendarEvents(entity);
                                } else {
                                    ToastUtils.show(baseEntity.getMsg());
                                }
                            }
                        });
            } else if (viewId == R.id.ll_data) {

                RouterManager.getInstance().build("/target/TargetDetail")
                        .withParcelable("targetEntity", entity)
                        .navigation();
            }
        });
    }

    public void loadTargets(String type) {
        this.status = type;
        // A logged-out user gets the login prompt as the empty view and no request is made. status
        // still keeps the new type.
        if (!UserInfoStatusConfig.isLogin()) {
            Context context = ((Fragment) getLifecycleProvider()).getContext();
            if (context == null) return;
            notLoginView = View.inflate(context, R.layout.target_notlogin_view, null);
            notLoginView.setOnClickListener(view -> RouterManager.getInstance().startLogin());
            adapter.setEmptyView(notLoginView);
            return;
        }

        model.getClockList()
                .subscribe(new Subscriber<TargetXgEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Code 3 reports to the screen that the load failed.
                        getMessageEvent().postValue(new RxBusBaseMessage(3, ""));
                        ToastUtils.show("网络未连接,请检查网络!");
                    }

                    @Override
                    public void onNext(TargetXgEntity entity) {

                        // The list is cleared before the result is checked, so a non-"suc"
                        // response leaves it empty and shows the empty view.
                        adapter.getData().clear();
                        if (entity.getResult().equals("suc")) {
                            // Both branches add the header, and addSpacerView adds it only the
                            // first time.
                            if (type.equals("1")) {
                                adapter.addData(entity.getData_ing());
                                addSpacerView();
                            } else {
                                adapter.addData(entity.getData_end());
                                addSpacerView();
                            }

                            // Code 1 means there are no rows and code 2 means rows are shown.
                            if (adapter.getData().size() <= 0) { //代表无数据
                                getMessageEvent().postValue(new RxBusBaseMessage(1, "暂不数据"));
                            } else {
                                getMessageEvent().postValue(new RxBusBaseMessage(2, "有数据"));
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyDataSetChanged();
                            getMessageEvent().postValue(new RxBusBaseMessage(1, "暂不数据"));
                            ToastUtils.show(entity.getMsg());
                        }
                    }
                });
    }

    public void setFinishMode(boolean finish) {
        adapter.setFinishMode(finish);
    }


    @Override
    public void registerRxBus() {
        // Listens on bus code 0. A value of 1 reloads the last list type. A value of 2 empties the
        // list, posts code 2 and shows the login prompt, reusing the stored view if there is one.
        // Other values are ignored. The subscription is also kept in RxSubscriptions so
        // removeRxBus can take it out.
        busSubscription = RxBus.getDefault().toObservable(0, Integer.class)
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer i) {
                        if (i == 1) {
                            loadTargets(status);
                        } else if (i == 2){
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            getMessageEvent().postValue(new RxBusBaseMessage(2, ""));
                            if (notLoginView != null) {
                                adapter.setEmptyView(notLoginView);
                            } else {
                                addNotLoginView();
                            }
                        } 
                    }
                });
        RxSubscriptions.add(busSubscription);
    }


    @Override
    public void removeRxBus() {
        RxSubscriptions.remove(busSubscription);
    }

    /**
     * 根据时间戳删除日历事件及数据库记录
     */
    private void deleteCalendarEvents(TargetPunchEntity entity) {
        // Runs on a computation thread, because subscribeOn moves the just(null) emission there.
        // All stored records are loaded once. For each non-empty stamp, the first record with an
        // equal start time has its calendar event deleted by event id and is then deleted itself,
        // and the break stops the search at that record.
        Observable.just(null)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.immediate())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        List<TargetCalendarDb> calendarDBS = LitePalManager.getInstance().findAll(TargetCalendarDb.class);
                        String timeStamp = entity.getTimestamp();
                        String[] timestamps = timeStamp.split(",");
                        for (String s : timestamps) {
                            if (!s.isEmpty()) {
                                for (int i = 0; i < calendarDBS.size(); i++) {
                                    TargetCalendarDb calendarDb = calendarDBS.get(i);
                                    if (calendarDb.getStarttime().equals(s)) {
                                        SystemCalendarController.deleteCalendarEvent(((Fragment) getLifecycleProvider()).getContext(), String.valueOf(calendarDb.getEventid()));
                                        calendarDb.delete();
                                        LogUtils.debug("calendarDb 删除成功 -> timestamps :" + s);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure here is only logged, because the row has already been removed
                        // from the list and from the server.
                        LogUtils.debug("deleteCalendarAndDB error -> " + throwable.getMessage());
                    }
                });
    }


}
