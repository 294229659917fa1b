/*
 * Shows location strings with a check mark on the one equal to selectedLocation. Tapping a row
 * makes it the selection, passes it to the OnLocationClick listener and redraws the list.
 */
package cn.garnetro.module.target.view.adapter;

import android.view.View;

import cn.garnetro.library.mvvmbase.binding.adpter.BaseBindingViewHolder;
import cn.garnetro.library.mvvmbase.binding.adpter.BaseDataBindingAdapter;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.databinding.TargetLayoutItemSelectLocationBinding;

public class TargetSelectLocationAdapter extends BaseDataBindingAdapter<String, TargetLayoutItemSelectLocationBinding> {

    /**
     * Null until set or tapped, so no row is checked at first.
     */
    private String selectedLocation;

    /**
     * Redraws every row so the check mark moves to the new value at once.
     */
    public void setSelectedLocation(String selectedLocation) {
        this.selectedLocation = selectedLocation;

        notifyDataSetChanged();
    }

    @Override
    protected void bindItem(TargetLayoutItemSelectLocationBinding binding, String item) {
        binding.setLocation(item);
    }

    private OnLocationClick locationClickListener;

    @Override
    protected void convert(BaseBindingViewHolder<TargetLayoutItemSelectLocationBinding> holder, String location) {
        super.convert(holder, location);

        // Compared with equals, so items must be non-null, and a duplicate string puts a check on
        // every matching row.
        if (location.equals(selectedLocation)) {
            holder.getBinding().ivCheck.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().ivCheck.setVisibility(View.GONE);
        }

        holder.getBinding().llRoot.setOnClickListener(v -> {
            // The selection changes and the rows are redrawn on every tap.
            selectedLocation = location;
            if (locationClickListener != null) {
                locationClickListener.onLocationClick(location);
            }
            notifyDataSetChanged();
        });
    }

    public interface OnLocationClick {
        void onLocationClick(String location);
    }

    /**
     * Replaces any earlier listener; passing null stops the callback while taps still change the
     * selection.
     */
    public void setOnLocationClick(OnLocationClick onLocationClick) {
        this.locationClickListener = onLocationClick;
    }

    public TargetSelectLocationAdapter() {
        super(R.layout.target_layout_item_select_location);
    }
}
