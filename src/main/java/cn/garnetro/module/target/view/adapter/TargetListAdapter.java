/*
 * Binds each target entity to a list row with data binding, then styles the row by hand. The icon
 * shows the entity's image through Glide when it has a URL, or else the first character of its
 * name on a circle filled with the entity's color. The data card gets the same color, or a fixed
 * finished background in finish mode. A scroll listener tints the swipe menu's left area while the
 * row is swiped open. Taps on delete, edit and the card all go to one OnCustomerClickListener with
 * the tapped view's id and the bound entity.
 */
package cn.garnetro.module.target.view.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewTreeObserver;

import cn.garnetro.library.mvvmbase.binding.adpter.BaseBindingViewHolder;
import cn.garnetro.library.mvvmbase.binding.adpter.BaseDataBindingAdapter;
import cn.garnetro.library.mvvmbase.utils.LogUtils;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.databinding.TargetItemTargetListBinding;
import cn.garnetro.module.target.model.pojo.TargetPunchEntity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class TargetListAdapter extends BaseDataBindingAdapter<TargetPunchEntity, TargetItemTargetListBinding> {

    /**
     * 是否为已完成目标列表
     */
    private boolean finishMode;

    public void setFinishMode(boolean finishMode) {
        this.finishMode = finishMode;
    }

    @Override
    protected void bindItem(TargetItemTargetListBinding binding, TargetPunchEntity item) {
        binding.setPunchEntity(item);
    }

    /**
     * One flag on the adapter, read and written by the scroll listeners of every row. It turns
     * true once the swiped drawable has been applied, so repeated scroll events do not set it
     * again.
     */
    private boolean swiped = false;


    @Override
    protected void convert(BaseBindingViewHolder<TargetItemTargetListBinding> holder, TargetPunchEntity item) {
        super.convert(holder, item);
        GradientDrawable frame = new GradientDrawable();
        // getColor must hold a string Color.parseColor accepts, such as "#FF8800", or parsing
        // throws.
        frame.setColor(Color.parseColor(item.getColor()));
        frame.setCornerRadius(mContext.getResources().getDimension(R.dimen.base_dip_20));
        frame.setStroke((int) mContext.getResources().getDimension(R.dimen.base_dip_2), Color.WHITE);

        holder.getBinding().iconText.setBackground(frame);
        if (item.getUrl() != null && !item.getUrl().isEmpty()) {
            holder.getBinding().iconImage.setVisibility(View.VISIBLE);
            holder.getBinding().imageLayout.setVisibility(View.VISIBLE);
            holder.getBinding().iconText.setVisibility(View.GONE);
            Glide.with(mContext)
                    .load(item.getUrl())
                    .into(holder.getBinding().iconImage);
        } else {
            // With no URL, a name of at least one character shows its first character, so "Read"
            // shows "R"; an empty name leaves the three views' visibility as it was.
            if (item.getName().length() >= 1) {
                holder.getBinding().iconText.setVisibility(View.VISIBLE);
                holder.getBinding().iconImage.setVisibility(View.GONE);
                holder.getBinding().imageLayout.setVisibility(View.GONE);
                holder.getBinding().iconText.setText(item.getName().substring(0, 1));
            }
        }

        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor(item.getColor()));
        shape.setCornerRadius(mContext.getResources().getDimension(R.dimen.base_dip_8));
        holder.getBinding().dataLayout.setBackground(shape);

        // Replaces the colored shape set just above, so in finish mode the card never shows the
        // entity's color.
        if (finishMode) {
            holder.getBinding().dataLayout.setBackgroundResource(R.drawable.target_background_finish_traget);
        }



        // A holder registers its scroll listener once (marked by the row's tag); later binds of
        // the same holder reuse it.
        if (holder.getBinding().swipeMenu.getTag() == null) {
            // The holder itself is the marker, and the listener below closes over this holder, so
            // it keeps working for whichever entity is bound to it later.
            holder.getBinding().swipeMenu.setTag(holder);
            holder.getBinding().swipeMenu.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // ViewTreeObserver calls this for scrolls anywhere in the row's tree. A
                    // horizontal offset above 10 px counts as swiped, while 10 px or less clears
                    // the flag and paints the area white.
                    if (holder.getBinding().swipeMenu.getScrollX() > 10) {
                        if (!swiped) {
                            swiped = true;
                            holder.getBinding().swipeLeftLayout.setBackgroundResource(R.drawable.target_background_swipe_left);
                        } else {
                            LogUtils.debug("已经变了颜色了");
                        }
                    } else {
                        swiped = false;
                        holder.getBinding().swipeLeftLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                    }
                }
            });
        }


        // These listeners are set again on every bind so each lambda captures the entity now bound
        // to this recycled holder, not an earlier one.
        holder.getBinding().deleteText.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onCustomerClick(view.getId(), item);
            }
        });

        holder.getBinding().editText.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onCustomerClick(view.getId(), item);
            }
        });

        holder.getBinding().dataLayout.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onCustomerClick(v.getId(), item);
            }
        });
    }

    public void setOnCustomerClickListener(OnCustomerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private OnCustomerClickListener clickListener;

    private ArrayList<Integer> bgResIds = new ArrayList<>();

    public TargetListAdapter() {
        super(R.layout.target_item_target_list);

        bgResIds.add(R.drawable.target_bg13x);
        bgResIds.add(R.drawable.target_bg23x);
        bgResIds.add(R.drawable.target_bg33x);

    }

    public interface OnCustomerClickListener {
        void onCustomerClick(int id, TargetPunchEntity punchEntity);
    }


}
