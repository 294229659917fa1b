/*
 * Shows situation entries, matching the selected one by name, and gives the last row an add icon
 * instead of its detail area. Matching by name lets a selected entity from elsewhere mark the
 * right row even when it is a different object.
 */
package cn.garnetro.module.target.view.adapter;

import android.view.View;

import cn.garnetro.library.mvvmbase.binding.adpter.BaseBindingViewHolder;
import cn.garnetro.library.mvvmbase.binding.adpter.BaseDataBindingAdapter;
import cn.garnetro.library.mvvmbase.utils.LogUtils;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.databinding.TargetItemCreateSetwhenBinding;
import cn.garnetro.module.target.model.pojo.TargetSituationEntity;

public class TargetCreateSituationAdapter extends BaseDataBindingAdapter<TargetSituationEntity, TargetItemCreateSetwhenBinding> {

    /**
     * -1 means no row is selected; convert overwrites it with the layout position of the row whose
     * name matches selectedEntity.
     */
    private int selectedPosition=-1;
    /**
     * When non-null, its name must be non-null, because convert calls getName().equals on it.
     */
    private TargetSituationEntity selectedEntity;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public TargetCreateSituationAdapter() {
        super(R.layout.target_item_create_setwhen);
    }

    public void setSelectedEntity(TargetSituationEntity situationEntity){
        this.selectedEntity=situationEntity;
    }

    @Override
    protected void bindItem(TargetItemCreateSetwhenBinding binding, TargetSituationEntity situation) {
        binding.setSituation(situation);
    }

    @Override
    protected void convert(BaseBindingViewHolder<TargetItemCreateSetwhenBinding> holder, TargetSituationEntity situationEntity) {
        super.convert(holder, situationEntity);
        // A name match marks rootLayout and records this row's position, which the fl_situation
        // check below then uses in the same bind.
        if(selectedEntity!=null && selectedEntity.getName().equals(situationEntity.getName())){
            holder.getBinding().rootLayout.setSelected(true);
            selectedPosition=holder.getLayoutPosition();
        }else {
            holder.getBinding().rootLayout.setSelected(false);
        }
        int position=holder.getLayoutPosition();
        // The last row hides ll_when and shows iv_add, and every other row does the reverse: with
        // four entries, position 3 gets only the add icon.
        holder.setGone(R.id.ll_when,mData.size()-1!=position);
        holder.setGone(R.id.iv_add,mData.size()-1==position);
        View view = holder.getView(R.id.fl_situation);
        // fl_situation follows selectedPosition, which may come from setSelectedPosition or from
        // an earlier name match, while rootLayout above follows the name match alone.
        view.setSelected(selectedPosition!=-1 && selectedPosition==holder.getLayoutPosition());
        LogUtils.debug("selectPosition -> "+ selectedPosition);
    }
}
