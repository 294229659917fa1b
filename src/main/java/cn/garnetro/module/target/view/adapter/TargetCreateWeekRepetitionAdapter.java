/*
 * Shows a list of strings for weekly repetition and marks the rows whose text is in a selected
 * list. The mark is the root view's selected state, which the row layout uses for its look.
 */
package cn.garnetro.module.target.view.adapter;

import cn.garnetro.library.mvvmbase.binding.adpter.BaseBindingViewHolder;
import cn.garnetro.library.mvvmbase.binding.adpter.BaseDataBindingAdapter;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.databinding.TargetItemCreateRepetitionBinding;

import java.util.ArrayList;
import java.util.List;

public class TargetCreateWeekRepetitionAdapter extends BaseDataBindingAdapter<String, TargetItemCreateRepetitionBinding> {

    /**
     * Empty until setSelectedItems is called, so every row binds unselected by default.
     */
    private ArrayList<String> selectedItems = new ArrayList<>();

    public TargetCreateWeekRepetitionAdapter(List<String> list) {
        super(R.layout.target_item_create_repetition, list);
    }

    public void setSelectedItems(ArrayList<String> selectedItems) {
        // Keeps the caller's list reference; changes to it show only after the affected rows are
        // bound again.
        this.selectedItems = selectedItems;
    }

    @Override
    protected void bindItem(TargetItemCreateRepetitionBinding binding, String title) {
        binding.setText(title);
    }

    @Override
    protected void convert(BaseBindingViewHolder<TargetItemCreateRepetitionBinding> holder, String weekEntity) {
        super.convert(holder, weekEntity);
        // contains compares text with equals, so a selected entry must match the row's string
        // exactly; any other row is cleared, because reused views may still hold an earlier
        // selected state.
        if(selectedItems.contains(weekEntity)){
            holder.getBinding().getRoot().setSelected(true);
        }else {
            holder.getBinding().getRoot().setSelected(false);
        }
    }
}
