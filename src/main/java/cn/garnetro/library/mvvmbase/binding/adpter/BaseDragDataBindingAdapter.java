/*
 * Runs the same per-row steps as BaseDataBindingAdapter on top of BaseItemDraggableAdapter: each
 * holder keeps its binding and convert passes it to bindItem.
 */
package cn.garnetro.library.mvvmbase.binding.adpter;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;

import java.util.List;

/**
 * BaseDataBindingAdapter for lists whose rows can be dragged into a new order.
 */
public abstract class BaseDragDataBindingAdapter<T, B extends ViewDataBinding> extends BaseItemDraggableAdapter<T, BaseBindingViewHolder<B>> {

    public BaseDragDataBindingAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseBindingViewHolder<B> holder, T item) {
        B binding = holder.getBinding();
        bindItem(binding, item);
        // Applied at once so a row moved by dragging and rebound shows its new item immediately.
        binding.executePendingBindings();
    }

    protected void bindItem(B binding, T item) {
    }

    @Override
    protected BaseBindingViewHolder<B> createBaseViewHolder(View view) {
        return new BaseBindingViewHolder<>(view);
    }
}
