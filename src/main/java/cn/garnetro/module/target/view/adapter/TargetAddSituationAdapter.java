/*
 * Binds situation entries into a draggable list and lets each row report taps on its delete view.
 * The host receives those taps through the adapter's child-click listener and decides what to
 * remove.
 */
package cn.garnetro.module.target.view.adapter;

import cn.garnetro.library.mvvmbase.binding.adpter.BaseBindingViewHolder;
import cn.garnetro.library.mvvmbase.binding.adpter.BaseDragDataBindingAdapter;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.databinding.TargetItemAddSituationBinding;
import cn.garnetro.module.target.model.pojo.TargetSituationEntity;

import java.util.List;

public class TargetAddSituationAdapter extends BaseDragDataBindingAdapter<TargetSituationEntity, TargetItemAddSituationBinding> {

    public TargetAddSituationAdapter(List<TargetSituationEntity> list) {
        super(R.layout.target_item_add_situation, list);
    }

    @Override
    protected void bindItem(TargetItemAddSituationBinding binding, TargetSituationEntity situationEntity) {
        binding.setEntity(situationEntity);
    }

    @Override
    protected void convert(BaseBindingViewHolder<TargetItemAddSituationBinding> baseViewHolder, TargetSituationEntity targetEntity) {
        super.convert(baseViewHolder, targetEntity);
        // Registering tv_delete as a child click makes delete taps reach the
        // OnItemChildClickListener instead of the row's item click.
        baseViewHolder.addOnClickListener(R.id.tv_delete);
    }
}
