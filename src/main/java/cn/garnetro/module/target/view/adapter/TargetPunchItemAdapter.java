/*
 * Binds each punch target into a cell. When the entity has no URL, the icon is a colored circle
 * holding the name's first character. The cell is marked selected when the target is punched, and
 * a mood image is shown whose drawable depends on that state.
 */
package cn.garnetro.module.target.view.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import cn.garnetro.library.mvvmbase.binding.adpter.BaseBindingViewHolder;
import cn.garnetro.library.mvvmbase.binding.adpter.BaseDataBindingAdapter;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.databinding.TargetItemTargetPunchBinding;
import cn.garnetro.module.target.model.pojo.TargetPunchEntity;

public class TargetPunchItemAdapter extends BaseDataBindingAdapter<TargetPunchEntity, TargetItemTargetPunchBinding> {

    @Override
    protected void bindItem(TargetItemTargetPunchBinding binding, TargetPunchEntity targetPunchEntity) {
        binding.setPunchEntity(targetPunchEntity);
    }

    @Override
    protected void convert(BaseBindingViewHolder<TargetItemTargetPunchBinding> helper, TargetPunchEntity punchEntity) {
        super.convert(helper, punchEntity);

        // getUrl must be non-null here, since isEmpty is called on it directly.
        if (punchEntity.getUrl().isEmpty()) {
            GradientDrawable frame = new GradientDrawable();
            // Only colors containing "#" are parsed, so any other string leaves the circle
            // unfilled instead of reaching Color.parseColor.
            if (punchEntity.getColor().contains("#")) {
                frame.setColor(Color.parseColor(punchEntity.getColor()));
            }
            frame.setCornerRadius(mContext.getResources().getDimension(R.dimen.base_dip_20));
            helper.getBinding().tvDays.setBackground(frame);

            if (punchEntity.getName().length() >= 1) {
                helper.getBinding().tvDays.setText(punchEntity.getName().substring(0, 1));
            }
        } else {
            helper.setText(R.id.tv_icon, "");

        }
        // A clock field of "1" means punched; the selected state drives the cell's look, and the
        // same test picks the mood drawable below.
        helper.itemView.setSelected("1".equals(punchEntity.getColckcurrentdate()));
        // setGone receives whether a mood exists, and the image switches to the punched drawable
        // when the clock field is "1".
        helper
                .setGone(R.id.iv_mood, punchEntity.getMood() != null)
                .setImageResource(R.id.iv_mood, "1".equals(punchEntity.getColckcurrentdate()) ? R.drawable.target_mqxxg2 : R.drawable.target_mqxxg);
    }

    public TargetPunchItemAdapter() {
        super(R.layout.target_item_target_punch);
    }

}
