/*
 * Binds the entries of one group and shows the iv_select mark on those found in a list passed in
 * by the caller. That list is held by reference, so adding or removing entries elsewhere changes
 * the marks after the rows are bound again.
 */
package cn.garnetro.module.target.view.adapter;

import cn.garnetro.library.mvvmbase.binding.adpter.BaseBindingViewHolder;
import cn.garnetro.library.mvvmbase.binding.adpter.BaseDataBindingAdapter;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.databinding.TargetItemClassifyInnerBinding;
import cn.garnetro.module.target.model.pojo.TargetClassifyEntity;

import java.util.List;

public class TargetClassifyItemAdapter extends BaseDataBindingAdapter<TargetClassifyEntity, TargetItemClassifyInnerBinding> {

    /**
     * Not copied; TargetClassifyAdapter passes its own selectedItems, so this adapter sees that
     * adapter's selection changes.
     */
    private List<TargetClassifyEntity> classifyList;

    public TargetClassifyItemAdapter(List<TargetClassifyEntity> list) {
        super(R.layout.target_item_classify_inner);
        this.classifyList = list;
    }

    @Override
    protected void bindItem(TargetItemClassifyInnerBinding binding, TargetClassifyEntity classifyEntity) {
        binding.setEntity(classifyEntity);
    }

    @Override
    protected void convert(BaseBindingViewHolder<TargetItemClassifyInnerBinding> holder, TargetClassifyEntity classifyEntity) {
        super.convert(holder, classifyEntity);
        // setGone shows iv_select when given true and hides it when given false, so only entries
        // contained in the list by equals are marked.
        holder.setGone(R.id.iv_select,classifyList.contains(classifyEntity));
    }
}
