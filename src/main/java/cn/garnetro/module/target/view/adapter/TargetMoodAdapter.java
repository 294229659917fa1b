/*
 * Shows mood entries along a time axis, each with an optional grid of at most three photo columns,
 * and in select mode lets taps toggle entries in and out of a selection list. Each bind builds a
 * fresh TargetPhotoAdapter for the row's photos, and tapping a photo opens the material viewer
 * route with the photo's URL and index. The row's position sets its top margin and the ends of the
 * axis. The selection list is matched against entries with contains and remove.
 */
package cn.garnetro.module.target.view.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.garnetro.library.mvvmbase.binding.adpter.BaseBindingViewHolder;
import cn.garnetro.library.mvvmbase.binding.adpter.BaseDataBindingAdapter;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.utils.ui.DensityUtils;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.databinding.TargetLayoutItemMoodListBinding;
import cn.garnetro.module.target.model.pojo.MoodEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class TargetMoodAdapter extends BaseDataBindingAdapter<MoodEntity, TargetLayoutItemMoodListBinding> {
    /**
     * Live list returned by getSelectedMoods and filled by row taps or replaceMoods; whether an
     * entry is in it depends on MoodEntity's equals.
     */
    private List<MoodEntity> selectedMoods = new ArrayList<>();
    private boolean selectMode;

    public List<MoodEntity> getSelectedMoods() {
        return selectedMoods;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    @Override
    protected void bindItem(TargetLayoutItemMoodListBinding binding, MoodEntity item) {
        binding.setMoodEntity(item);
    }

    @Override
    protected void convert(BaseBindingViewHolder<TargetLayoutItemMoodListBinding> holder, MoodEntity mood) {
        super.convert(holder, mood);
        // Caps only the column count: five images give 3 columns and two give 2, while all images
        // still go to the photo adapter.
        int images = Math.min(mood.getImages().size(), 3);
        if (images > 0) {
            holder.getBinding().recycler.setVisibility(View.VISIBLE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, images);
            holder.getBinding().recycler.setLayoutManager(gridLayoutManager);
            TargetPhotoAdapter photoAdapter = new TargetPhotoAdapter();
            photoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.ll_photo) {

                        // position indexes the photo adapter's own data, so it is the image's
                        // index within this mood.
                        String url = photoAdapter.getData().get(position);

                        RouterManager
                                .getInstance()
                                .build("/target/ShowMaterial")
                                .withString("url", url)
                                .withInt("position", position)
                                .withString("delete", "noDelete")
                                .navigation();
                    }
                }
            });
            photoAdapter.replaceData(mood.getImages());
            // Edit mode makes the photo adapter shrink each cell, so select mode also changes
            // photo sizes.
            photoAdapter.setEditMode(selectMode);
            holder.getBinding().recycler.setAdapter(photoAdapter);
        } else {
            holder.getBinding().recycler.setVisibility(View.GONE);
        }

        int position = getData().indexOf(mood);

        // Only position 0 with no header above it gets the 15 dp top margin and the start of the
        // axis.
        boolean isFirst = position == 0 && getHeaderLayoutCount() == 0;
        boolean isLast = position == getData().size() - 1;
        // A time string containing "/" makes the axis show it as a date.
        boolean showDate = mood.getTime().contains("/");

        // New LayoutParams are set on every bind so that a recycled first row loses its margin
        // when reused further down.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isFirst) {
            params.topMargin = DensityUtils.dp2px(mContext, 15.0F);
        } else {
            params.topMargin = 0;
        }
        holder.getBinding().llRoot.setLayoutParams(params);

        holder.getBinding().timeAxisView.update(isFirst, isLast, showDate, mood.getTime());
        holder.getBinding().ivSelect.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        // Selection state is restored from the list on each bind because holders are recycled.
        if (selectedMoods.contains(mood)) {
            holder.getBinding().ivSelect.setSelected(true);
        } else {
            holder.getBinding().ivSelect.setSelected(false);
        }
        holder.getBinding().llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectMode) {
                    // The checkbox's selected state decides whether this tap removes or adds,
                    // keeping the view and the list in step; outside select mode taps do nothing.
                    if (holder.getBinding().ivSelect.isSelected()) {
                        holder.getBinding().ivSelect.setSelected(false);
                        selectedMoods.remove(mood);
                    } else {
                        holder.getBinding().ivSelect.setSelected(true);
                        selectedMoods.add(mood);
                    }
                }
            }
        });
    }

    /**
     * Replaces the selection with the given entries, not the adapter's data; rows show the change
     * only when they are rebound.
     */
    public void replaceMoods(List<MoodEntity> newDatas) {
        selectedMoods.clear();
        selectedMoods.addAll(newDatas);
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public TargetMoodAdapter() {
        super(R.layout.target_layout_item_mood_list);
    }
}
