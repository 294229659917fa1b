/*
 * Gives the reminder-time row only its text variable and no public view fields, so callers change
 * the shown time through setText. inflate or bind yields the concrete binding.
 */
package cn.garnetro.module.target.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garnetro.module.target.R;

/**
 * Base binding for target_item_create_settime, one reminder time. iv_add is shown on the last
 * row by the adapter.
 */
public abstract class TargetItemCreateSettimeBinding extends ViewDataBinding {

    /**
     * The last value given to setText, shown by the concrete binding on its next bind.
     */
    @Bindable
    protected String text;

    protected TargetItemCreateSettimeBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setText(@Nullable String text);

    @NonNull
    public static TargetItemCreateSettimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default DataBindingComponent with this row's layout id.
        return ViewDataBinding.inflateInternal(inflater, R.layout.target_item_create_settime, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static TargetItemCreateSettimeBinding bind(@NonNull View view) {
        // The cast assumes view is the root of a target_item_create_settime layout.
        return (TargetItemCreateSettimeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.target_item_create_settime);
    }
}
