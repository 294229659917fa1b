/*
 * Binds one group's entries for the guide screen and highlights those found in a caller-supplied
 * list. The list is kept by reference, so changes made elsewhere show on the next bind.
 */
package cn.garnetro.module.target.view.adapter;

import cn.garnetro.library.mvvmbase.binding.adpter.BaseBindingViewHolder;
import cn.garnetro.library.mvvmbase.binding.adpter.BaseDataBindingAdapter;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.databinding.TargetItemClassifyInnerBinding;
import cn.garnetro.module.target.model.pojo.TargetClassifyEntity;

import java.util.List;

public class TargetGuideClassifyItemAdapter extends BaseDataBindingAdapter<TargetClassifyEntity, TargetItemClassifyInnerBinding> {

    /**
     * Not copied from the constructor argument, so the caller's later adds and removes decide
     * which rows are highlighted.
     */
    private List<TargetClassifyEntity> classifyList;

    public TargetGuideClassifyItemAdapter(List<TargetClassifyEntity> list) {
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
        // Unlike TargetClassifyItemAdapter, the selection is drawn through ll_content's selected
        // state rather than the visibility of iv_select, and matching uses equals on the entity.
        holder.getView(R.id.ll_content).setSelected(classifyList.contains(classifyEntity));
    }
}
