/*
 * Backs the page for editing a target's situations: creating and deleting them, reordering them by
 * drag, and saving the order. initAdapter builds the adapter around the given list and wires drag
 * and delete handling to the RecyclerView. It must run before saveSituations or addSituation,
 * which use the adapter field. A created situation is handed out through situationEvent, and the
 * caller adds it with addSituation. Other screens get RxBus 30015 with the saved order and 30017
 * with the list left after a delete, and every request is bound to the lifecycle provider.
 */
package cn.garnetro.module.target.viewmodel;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.bus.event.SingleLiveEvent;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.net.NetWorkSubscriber;
import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;
import cn.garnetro.library.mvvmbase.utils.LogUtils;
import cn.garnetro.library.mvvmbase.utils.RxUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.model.TargetModel;
import cn.garnetro.module.target.model.pojo.TargetSituationEntity;
import cn.garnetro.module.target.view.adapter.TargetAddSituationAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;

import java.util.ArrayList;
import java.util.List;

public class TargetAddSituationViewModel extends BaseViewModel<TargetModel> {

    /**
     * Emits only situations the server accepted with "suc".
     */
    public SingleLiveEvent<TargetSituationEntity> situationEvent = new SingleLiveEvent<>();
    /**
     * Null until initAdapter runs.
     */
    public TargetAddSituationAdapter adapter;
    /**
     * Set to true whenever a drag moves a row; nothing here clears it.
     */
    public boolean hasChanged = false;


    public TargetAddSituationViewModel(@NonNull Application application) {
        super(application);
        initModel();
    }

    public void createSituation(String situaitonName) {
        model.addSituation(situaitonName)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new NetWorkSubscriber<TargetSituationEntity>() {
                    @Override
                    public void onSuccess(TargetSituationEntity targetSituationEntity) {
                        // The server message is toasted on both outcomes; only "suc" emits the new
                        // situation.
                        if (targetSituationEntity.getResult().equals("suc")) {
                            situationEvent.setValue(targetSituationEntity);
                        }
                        ToastUtils.show(targetSituationEntity.getMsg());
                    }
                });
    }


    public void saveSituations() {
        // Ids are joined with commas in the adapter's current order, with no trailing comma: ids
        // 3, 7 and 2 give "3,7,2". An empty list sends an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        List<TargetSituationEntity> situation = adapter.getData();
        for (int i = 0; i < situation.size(); i++) {
            String end = i == situation.size() - 1 ? "" : ",";
            stringBuilder.append(adapter.getData().get(i).getId());
            stringBuilder.append(end);

        }
        model.updateSort(stringBuilder.toString())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new NetWorkSubscriber<BaseEntity>() {

                    // Each override calls super first so the base subscriber's handling still
                    // runs. The dialog is shown on start and hidden on either completion or error.
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("请稍后");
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
                    public void onSuccess(BaseEntity baseEntity) {
                        // On "suc" the adapter's list goes out with bus code 30015 and the page
                        // closes; otherwise the page stays open and shows the server message.
                        if (baseEntity.getResult().equals("suc")) {
                            RxBus.getDefault().post(30015, new RxBusBaseMessage(0, adapter.getData()));
                            finishPage();
                        } else {
                            ToastUtils.show(baseEntity.getMsg());
                        }
                    }
                });
    }

    public void initAdapter(List<TargetSituationEntity> situation, RecyclerView rvSituation) {
        adapter = new TargetAddSituationAdapter(situation);
        // getLifecycleProvider is cast to Context here and in the drag callbacks, so the provider
        // must be a Context or the cast throws ClassCastException.
        adapter.addHeaderView(View.inflate((Context) getLifecycleProvider(), R.layout.target_situation_head, null));
        // The callback lets ItemTouchHelper move rows within the adapter's data, and attaching the
        // helper to rvSituation routes the list's touches to it.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(rvSituation);
        // Drags start from the ll_situation view; with BaseQuickAdapter, the final true makes that
        // start a long press.
        adapter.enableDragItem(itemTouchHelper, R.id.ll_situation, true);
        adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder holder, int position) {
                AppCompatTextView tvName = holder.itemView.findViewById(R.id.tv_name);

                AppCompatTextView tvCount = holder.itemView.findViewById(R.id.tv_count);
                tvName.setTextColor(ContextCompat.getColor((Context) TargetAddSituationViewModel.this.getLifecycleProvider(), R.color.base_colorLine2));
                tvCount.setTextColor(ContextCompat.getColor((Context) TargetAddSituationViewModel.this.getLifecycleProvider(), R.color.base_colorLine2));
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder holder, int position) {
                AppCompatTextView tvName = holder.itemView.findViewById(R.id.tv_name);
                AppCompatTextView tvCount = holder.itemView.findViewById(R.id.tv_count);
                tvName.setTextColor(ContextCompat.getColor((Context) TargetAddSituationViewModel.this.getLifecycleProvider(), R.color.base_colorText34));
                tvCount.setTextColor(ContextCompat.getColor((Context) TargetAddSituationViewModel.this.getLifecycleProvider(), R.color.base_colorText6));
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                hasChanged = true;
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_delete) {
                    // The outer reference is needed because the callback's adapter parameter
                    // shadows the field.
                    // The row is found again by its item when the answer comes, since deletes and
                    // drags may have moved it meanwhile.
                    TargetSituationEntity situation = TargetAddSituationViewModel.this.adapter.getItem(position);
                    model.deleteSituation(situation.getId())
                            .compose(RxUtils.bindToLifecycle(TargetAddSituationViewModel.this.getLifecycleProvider()))
                            .subscribe(new NetWorkSubscriber<BaseEntity>() {

                                @Override
                                public void onSuccess(BaseEntity baseEntity) {
                                    LogUtils.debug(baseEntity.getMsg());
                                    int index = TargetAddSituationViewModel.this.adapter.getData().indexOf(situation);
                                    // Both checks are needed: a failed result keeps the row, and
                                    // an index of -1 means the row is no longer in the list.
                                    if (baseEntity.getResult().equals("suc") && index >= 0) {
                                        TargetAddSituationViewModel.this.adapter.remove(index);
                                        // A new ArrayList is built after remove(index), so bus code
                                        // 30017 carries its own list rather than the adapter's.
                                        List<TargetSituationEntity> situationEntities = new ArrayList<>(TargetAddSituationViewModel.this.adapter.getData());
                                        RxBus.getDefault().post(30017, new RxBusBaseMessage(0, situationEntities));
                                    }
                                    // The message is toasted whether or not a row was removed.
                                    ToastUtils.show(baseEntity.getMsg());
                                }
                            });
                }
            }
        });
    }


    /**
     * Appends after the existing rows. The new order reaches the server only through
     * saveSituations.
     */
    public void addSituation(TargetSituationEntity situationEntity) {
        adapter.addData(situationEntity);

    }
}
