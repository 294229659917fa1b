/*
 * Shows groups of habit entries, each group with its own nested list built on every bind. One
 * selectedItems list is shared by this adapter and each nested TargetClassifyItemAdapter, so a tap
 * changes what every nested list draws on its next bind. Tap handling depends on the flag from the
 * constructor: guide mode toggles a selection of up to three entries, while classify mode hands
 * the tapped entry to the create screen and closes the current activity.
 */
package cn.garnetro.module.target.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.garnetro.library.mvvmbase.binding.adpter.BaseBindingViewHolder;
import cn.garnetro.library.mvvmbase.binding.adpter.BaseDataBindingAdapter;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.config.AppManager;
import cn.garnetro.library.mvvmbase.utils.LogUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.databinding.TargetItemClassifyInnerBinding;
import cn.garnetro.module.target.databinding.TargetItemTargetClassifyBinding;
import cn.garnetro.module.target.model.pojo.TargetClassifyEntity;
import cn.garnetro.module.target.model.pojo.TargetPunchListEntity;
import cn.garnetro.module.target.view.activity.TargetCreateActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class TargetClassifyAdapter extends BaseDataBindingAdapter<TargetPunchListEntity<TargetClassifyEntity>, TargetItemTargetClassifyBinding> {

    private List<TargetClassifyEntity> selectedItems = new ArrayList<>();
    /**
     * Kept parallel to selectedItems by index: additions go to both lists, and removal uses the
     * entry's index in selectedItems.
     */
    private List<String> selectedIds = new ArrayList<>();
    /**
     * Chosen once in the constructor and read on every tap to select the guide or classify
     * behavior.
     */
    private ItemSelectFlag flag;

    public List<String> getSelectedIds() {
        return selectedIds;
    }

    public List<TargetClassifyEntity> getSelectedItems() {
        return selectedItems;
    }

    public TargetClassifyAdapter(ItemSelectFlag flag) {
        super(R.layout.target_item_target_classify);
        this.flag = flag;
    }

    public enum ItemSelectFlag{
        GUiDE,CLASSIFY
    }

    @Override
    protected void bindItem(TargetItemTargetClassifyBinding binding, TargetPunchListEntity<TargetClassifyEntity> listEntity) {
        binding.setPunchListEntity(listEntity);
    }

    @Override
    protected void convert(BaseBindingViewHolder<TargetItemTargetClassifyBinding> holder, TargetPunchListEntity<TargetClassifyEntity> entity) {
        super.convert(holder, entity);
        RecyclerView recyclerView = holder.getView(R.id.recycle_view);
        LogUtils.debug("position "+holder.getLayoutPosition());
        // A new nested adapter is created on each bind and given the shared selectedItems list,
        // which it uses to decide which entries show their selection mark.
        BaseQuickAdapter<TargetClassifyEntity, BaseBindingViewHolder<TargetItemClassifyInnerBinding>> innerBaseQuickAdapter=new TargetClassifyItemAdapter(selectedItems);
        innerBaseQuickAdapter.replaceData(entity.getList());
        recyclerView.setAdapter(innerBaseQuickAdapter);
        innerBaseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (flag){
                    case GUiDE:
                        if (!selectedItems.contains(entity.getList().get(position))) {
                            // Example: with three entries already chosen, tapping a fourth shows a
                            // toast and returns before anything is added or posted; tapping one of
                            // the three still removes it.
                            if(selectedItems.size()==3){
                                ToastUtils.show("最多选择三个习惯");
                                return;
                            }
                            selectedItems.add(entity.getList().get(position));
                            // This stores the group's id, not the item's, at the item's index.
                            selectedIds.add(entity.getId());
                            view.findViewById(R.id.iv_select).setVisibility(View.VISIBLE);
                        } else {
                            // indexOf returns an int, so remove(int) is called and the id at that
                            // same index is dropped; this must happen before the item itself is
                            // removed, or indexOf would return -1.
                            selectedIds.remove(selectedItems.indexOf(entity.getList().get(position)));
                            selectedItems.remove(entity.getList().get(position));
                            view.findViewById(R.id.iv_select).setVisibility(View.GONE);
                        }
                        // Posted after every add or remove, but not when the three-entry limit
                        // stops the tap.
                        RxBus.getDefault().post(30011,0);
                        break;
                    case CLASSIFY:
                        // If the create screen is already open, the entry is posted to it under
                        // code 30010; otherwise a new create screen is opened with the entry as a
                        // parcelable extra. Either way the current activity finishes next.
                        if(AppManager.INSTANCE.getActivity(TargetCreateActivity.class)!=null){
                            RxBus.getDefault().post(30010,entity.getList().get(position));
                        }else {
                            RouterManager.getInstance().build("/target/PagerCreateTarget")
                                    .withString("view.Title","新的习惯")
                                    .withParcelable("classify_entity",entity.getList().get(position))
                                    .navigation();
                        }
                        AppManager.INSTANCE.finishCurrentActivity();
                        break;
                }

            }
        });

    }


}
