/*
 * Shows a list of time strings where only the last row shows the add icon.
 */
package cn.garnetro.module.target.view.adapter;

import cn.garnetro.library.mvvmbase.binding.adpter.BaseBindingViewHolder;
import cn.garnetro.library.mvvmbase.binding.adpter.BaseDataBindingAdapter;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.databinding.TargetItemCreateSettimeBinding;

public class TargetCreateSetTimeAdapter extends BaseDataBindingAdapter<String, TargetItemCreateSettimeBinding> {

    public TargetCreateSetTimeAdapter() {
        super(R.layout.target_item_create_settime);
    }

    @Override
    protected void bindItem(TargetItemCreateSettimeBinding binding, String time) {
        binding.setText(time);
    }

    @Override
    protected void convert(BaseBindingViewHolder<TargetItemCreateSettimeBinding> holder, String entity) {
        super.convert(holder, entity);
        int position=holder.getLayoutPosition();
        // iv_add shows only when this row is the last: with three times, position 2 shows it and
        // positions 0 and 1 hide it.
        holder.setGone(R.id.iv_add,mData.size()-1==position);
    }
}
