/*
 * Shows a list of strings for monthly repetition and marks the rows whose text is in a selected
 * list. Selection is stored in the row's root view's selected state for the layout to draw.
 */
package cn.garnetro.module.target.view.adapter;

import cn.garnetro.library.mvvmbase.binding.adpter.BaseBindingViewHolder;
import cn.garnetro.library.mvvmbase.binding.adpter.BaseDataBindingAdapter;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.databinding.TargetItemCreateMonthRepetitionBinding;

import java.util.ArrayList;
import java.util.List;

public class TargetCreateMonthRepetitionAdapter  extends BaseDataBindingAdapter<String, TargetItemCreateMonthRepetitionBinding> {

    /**
     * Starts empty, so no row is marked until setSelectedItems is called.
     */
    private ArrayList<String> selectedItems = new ArrayList<>();

    public TargetCreateMonthRepetitionAdapter(List<String> list) {
        super(R.layout.target_item_create_month_repetition, list);
    }

    public void setSelectedItems(ArrayList<String> selectedItems) {
        // Stores the caller's list as is; rows only update when the adapter binds them again.
        this.selectedItems = selectedItems;
    }

    @Override
    protected void bindItem(TargetItemCreateMonthRepetitionBinding binding, String title) {
        binding.setText(title);
    }

    @Override
    protected void convert(BaseBindingViewHolder<TargetItemCreateMonthRepetitionBinding> holder, String monthEntity) {
        super.convert(holder, monthEntity);
        // Matching uses String.equals, so only exact text counts: with ["3"] selected, the row "3"
        // is marked and "13" is not.
        if(selectedItems.contains(monthEntity)){
            holder.getBinding().getRoot().setSelected(true);
        }else {
            holder.getBinding().getRoot().setSelected(false);
        }
    }
}
