/*
 * Gives the day-of-month chip typed access to its text view and text variable. inflate or bind
 * yields the concrete binding, which implements setText.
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
 * Base binding for target_item_create_month_repetition, one day-of-month chip. The chip root (id tv_content) holds the selected
 * state that the create form reads; textView shows the text.
 */
public abstract class TargetItemCreateMonthRepetitionBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    /**
     * Holds the value last given to setText; the concrete binding shows it in textView on the next
     * bind.
     */
    @Bindable
    protected String text;

    protected TargetItemCreateMonthRepetitionBinding(Object bindingComponent, View root, int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

    public abstract void setText(@Nullable String text);

    @NonNull
    public static TargetItemCreateMonthRepetitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Passes the default DataBindingComponent and this chip's layout id, so inflate returns
        // the binding type mapped to that layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.target_item_create_month_repetition, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static TargetItemCreateMonthRepetitionBinding bind(@NonNull View view) {
        // The cast assumes view is the root of a target_item_create_month_repetition layout.
        return (TargetItemCreateMonthRepetitionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.target_item_create_month_repetition);
    }
}
