/*
 * Binds the row view once in the constructor, so each holder keeps one binding across recycling
 * and getBinding returns it for every item shown in that row.
 */
package cn.garnetro.library.mvvmbase.binding.adpter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A row holder that also holds the binding of its data-bound item layout.
 */
public class BaseBindingViewHolder<B extends ViewDataBinding> extends BaseViewHolder {

    private final B binding;

    public BaseBindingViewHolder(View view) {
        super(view);
        binding = DataBindingUtil.bind(view);
    }

    public B getBinding() {
        return binding;
    }
}
