/*
 * BaseQuickAdapter makes every row holder through createBaseViewHolder, here a
 * BaseBindingViewHolder, so convert can take the row's binding and pass it with the item to the
 * bindItem hook.
 */
package cn.garnetro.library.mvvmbase.binding.adpter;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * A list adapter over a data-bound item layout: each row's binding is handed to bindItem with
 * its item, then bound at once. Subclasses that override convert call super first.
 */
public abstract class BaseDataBindingAdapter<T, B extends ViewDataBinding> extends BaseQuickAdapter<T, BaseBindingViewHolder<B>> {

    public BaseDataBindingAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseDataBindingAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseBindingViewHolder<B> holder, T item) {
        B binding = holder.getBinding();
        bindItem(binding, item);
        // Applies the new values now rather than on the next frame, so a recycled row never shows
        // the previous item's values.
        binding.executePendingBindings();
    }

    /**
     * Subclasses set the item's binding variables here; by default nothing is set.
     */
    protected void bindItem(B binding, T item) {
    }

    @Override
    protected BaseBindingViewHolder<B> createBaseViewHolder(View view) {
        return new BaseBindingViewHolder<>(view);
    }
}
