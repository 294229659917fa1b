/*
 * Lays out square photo cells, each a third of the available width and smaller still in edit mode,
 * and shows either an add cell or a photo loaded through Glide. A sentinel string item marks the
 * add cell, which registers a child click on ll_add. Every other item registers ll_photo, so an
 * item-child listener on the adapter receives the taps.
 */
package cn.garnetro.module.target.view.adapter;

import android.view.View;
import android.widget.LinearLayout;

import cn.garnetro.library.mvvmbase.binding.adpter.BaseBindingViewHolder;
import cn.garnetro.library.mvvmbase.binding.adpter.BaseDataBindingAdapter;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.databinding.TargetLayoutItemSelectPhotoBinding;

import com.bumptech.glide.Glide;

public class TargetPhotoAdapter extends BaseDataBindingAdapter<String, TargetLayoutItemSelectPhotoBinding> {

    private boolean editMode;

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    protected void bindItem(TargetLayoutItemSelectPhotoBinding binding, String item) {

    }

    @Override
    protected void convert(BaseBindingViewHolder<TargetLayoutItemSelectPhotoBinding> holder, String url) {
        super.convert(holder, url);
        // Usable width is the screen width minus the listed dimensions; with a 1080 px screen and
        // 390 px subtracted, 690 px remain and each cell is 230 px square.
        float width = (mContext.getResources().getDisplayMetrics().widthPixels
                - mContext.getResources().getDimension(R.dimen.base_dip_60)
                - mContext.getResources().getDimension(R.dimen.base_dip_15) * 2
                - mContext.getResources().getDimension(R.dimen.base_dip_10) * 4);

        if (editMode) {

            width = width - mContext.getResources().getDimension(R.dimen.base_dip_35);

            // The cast applies before the division, so width is truncated first and then divided
            // as an integer.
            int size = (int) width / 3;

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    size, size);
            params.bottomMargin = (int) mContext.getResources().getDimension(R.dimen.base_dip_9);
            holder.getBinding().riPhoto.setLayoutParams(params);

        } else {
            int size = (int) width / 3;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    size, size);
            params.bottomMargin = (int) mContext.getResources().getDimension(R.dimen.base_dip_9);
            holder.getBinding().riPhoto.setLayoutParams(params);
            // Only here does the add cell take the photo's size; in edit mode llContent keeps its
            // own layout params.
            holder.getBinding().llContent.setLayoutParams(params);
        }

        // The comparison is exact, so only the sentinel shows the add cell, and a null URL takes
        // the photo branch.
        if (url != null && url.equals("添加")) {
            holder.getBinding().llContent.setVisibility(View.VISIBLE);
            holder.getBinding().llPhoto.setVisibility(View.GONE);
            holder.addOnClickListener(R.id.ll_add);
        } else {
            holder.getBinding().llContent.setVisibility(View.GONE);
            holder.getBinding().llPhoto.setVisibility(View.VISIBLE);
            holder.addOnClickListener(R.id.ll_photo);
        }

        // Glide is skipped for the sentinel, so only real items are loaded as images.
        if (!"添加".equals(url)){
            Glide.with(mContext)
                    .load(url)
                    .into(holder.getBinding().riPhoto);
        }
    }

    public TargetPhotoAdapter() {
        super(R.layout.target_layout_item_select_photo);
    }

}
