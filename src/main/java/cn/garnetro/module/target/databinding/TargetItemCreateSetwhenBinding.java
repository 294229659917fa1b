/*
 * Declares the typed binding for the target_item_create_setwhen layout. Callers get an instance
 * through inflate or bind, both of which resolve through the default binding component. They then
 * push a TargetSituationEntity through setSituation, whose real work lives in
 * TargetItemCreateSetwhenBindingImpl.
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
import android.widget.FrameLayout;

import cn.garnetro.module.target.R;
import cn.garnetro.module.target.model.pojo.TargetSituationEntity;

/**
 * Base binding for target_item_create_setwhen, one situation chip. The adapter selects rootLayout
 * and fl_situation; the last chip shows iv_add instead of a name.
 */
public abstract class TargetItemCreateSetwhenBinding extends ViewDataBinding {
    /**
     * Fixed at construction from the mapped views; the Impl passes bindings[0] here.
     */
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Last value given to setSituation; it may be null, and then the name text is set to null.
     */
    @Bindable
    protected TargetSituationEntity situation;

    protected TargetItemCreateSetwhenBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }

    public abstract void setSituation(@Nullable TargetSituationEntity situation);

    @NonNull
    public static TargetItemCreateSetwhenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // inflateInternal inflates the layout and returns the binding that the mapper builds for
        // its root tag; attachToRoot follows LayoutInflater's rule.
        return ViewDataBinding.inflateInternal(inflater, R.layout.target_item_create_setwhen, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static TargetItemCreateSetwhenBinding bind(@NonNull View view) {
        // Because this layout id is registered in DataBinderMapperImpl, a view whose tag belongs
        // to another layout makes the mapper throw IllegalArgumentException instead of returning
        // null.
        return (TargetItemCreateSetwhenBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.target_item_create_setwhen);
    }
}
