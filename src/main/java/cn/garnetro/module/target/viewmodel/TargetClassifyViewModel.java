/*
 * Loads the system habit library into a classify adapter, while titlesEvent gives the view one
 * title per group. createCommand opens the page for creating a new habit. The request shows a
 * loading dialog for its whole run and is bound to the lifecycle provider.
 */
package cn.garnetro.module.target.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.binding.command.BindingAction;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.bus.event.SingleLiveEvent;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.net.NetWorkSubscriber;
import cn.garnetro.library.mvvmbase.utils.RxUtils;
import cn.garnetro.module.target.model.TargetModel;
import cn.garnetro.module.target.model.pojo.TargetClassifyEntity;
import cn.garnetro.module.target.model.pojo.TargetPunchListEntity;
import cn.garnetro.module.target.view.adapter.TargetClassifyAdapter;

import java.util.ArrayList;
import java.util.List;

public class TargetClassifyViewModel extends BaseViewModel<TargetModel> {

    public TargetClassifyAdapter adapter = new TargetClassifyAdapter(TargetClassifyAdapter.ItemSelectFlag.CLASSIFY);
    /**
     * Receives the group titles in server order, index for index with the adapter's groups.
     */
    public SingleLiveEvent<List<String>> titlesEvent = new SingleLiveEvent<>();

    public BindingCommand createCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            RouterManager.getInstance()
                    .build("/target/PagerCreateTarget")
                    .withString("view.Title", "新的习惯")
                    .navigation();
            //添加我的目标
        }
    });

    public TargetClassifyViewModel(@NonNull Application application) {
        super(application);
        initModel();
    }


    public void loadClassify() {
        model.getSystemClocks("xiguanku")
                .compose(RxUtils.bindToLifecycle(TargetClassifyViewModel.this.getLifecycleProvider()))
                .subscribe(new NetWorkSubscriber<List<TargetPunchListEntity<TargetClassifyEntity>>>() {
                    // Each override calls super first so the base subscriber still runs. The
                    // dialog is hidden on both completion and error.
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("获取中");
                    }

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
                    public void onSuccess(List<TargetPunchListEntity<TargetClassifyEntity>> targetPunchListEntities) {
                        // An empty result changes nothing, so neither the titles nor the adapter
                        // data are set. Groups A and B give titles [A, B] and two adapter groups.
                        if (!targetPunchListEntities.isEmpty()) {
                            List<String> titles = new ArrayList<>();
                            for (int i = 0; i < targetPunchListEntities.size(); i++) {
                                titles.add(targetPunchListEntities.get(i).getTitle());
                            }
                            titlesEvent.setValue(titles);
                            adapter.replaceData(targetPunchListEntities);
                        }

                    }
                });


    }

}
