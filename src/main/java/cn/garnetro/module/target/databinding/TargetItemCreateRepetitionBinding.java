/*
 * Gives the weekday chip typed access to its text view and text variable. inflate or bind yields
 * the concrete binding, which implements setText.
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
import android.widget.TextView;

import cn.garnetro.module.target.R;

/**
 * Base binding for target_item_create_repetition, one weekday chip. The chip root (id tv_content) holds the selected
 * state that the create form reads; textView shows the text.
 */
public abstract class TargetItemCreateRepetitionBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    /**
     * The value last passed to setText; the concrete binding writes it into textView when it next
     * binds.
     */
    @Bindable
    protected String text;

    protected TargetItemCreateRepetitionBinding(Object bindingComponent, View root, int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

    public abstract void setText(@Nullable String text);

    @NonNull
    public static TargetItemCreateRepetitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Passes the default DataBindingComponent and this chip's layout id, so the returned
        // binding belongs to that layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.target_item_create_repetition, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static TargetItemCreateRepetitionBinding bind(@NonNull View view) {
        // The cast assumes view is the root of a target_item_create_repetition layout.
        return (TargetItemCreateRepetitionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.target_item_create_repetition);
    }
}
