/*
 * Gives the create/edit screen typed access to its form views and to the TargetCreateViewModel
 * variable. inflate or bind produces the concrete binding for target_activity_add. The activity
 * then reads and changes views through these public fields and passes in the view model with
 * setViewModel, which stores it in viewModel for getViewModel.
 */
package cn.garnetro.module.target.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.viewmodel.TargetCreateViewModel;

/**
 * Base binding for target_activity_add, the create/edit form. The fields are the views the
 * implementation passes up, in its constructor order.
 */
public abstract class TargetActivityAddBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatEditText editTitle;
    @NonNull
    public final AppCompatEditText editRepeatCount;
    @NonNull
    public final ImageView imageWeekFixedTimes;
    @NonNull
    public final ImageView imageWeekFixedDaily;
    @NonNull
    public final RecyclerView recyclerWeekRepetition;
    @NonNull
    public final RecyclerView recyclerMonthRepetition;
    @NonNull
    public final RecyclerView recyclerSituationList;
    @NonNull
    public final BaseLayoutAppTitlebarBinding titleBar;
    @NonNull
    public final TextView textFixedTimes;
    @NonNull
    public final TextView textFixedDaily;
    @NonNull
    public final AppCompatTextView textRepeatType;
    @NonNull
    public final View viewLine;
    /**
     * The repeat-mode section (定量 / 定次); its visibility is also bound to weekRepeatVisibility.
     */
    @NonNull
    public final LinearLayout layoutTimeSection;

    /**
     * Written by the concrete binding in setViewModel; it is null until then, and getViewModel
     * returns it as it is.
     */
    @Bindable
    protected TargetCreateViewModel viewModel;

    protected TargetActivityAddBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatEditText editTitle, AppCompatEditText editRepeatCount, ImageView imageWeekFixedTimes,
            ImageView imageWeekFixedDaily, RecyclerView recyclerWeekRepetition, RecyclerView recyclerMonthRepetition,
            RecyclerView recyclerSituationList, BaseLayoutAppTitlebarBinding titleBar, TextView textFixedTimes,
            TextView textFixedDaily, AppCompatTextView textRepeatType, View viewLine, LinearLayout layoutTimeSection) {
        // localFieldCount is the number of observable fields the concrete binding watches, passed
        // unchanged to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.editTitle = editTitle;
        this.editRepeatCount = editRepeatCount;
        this.imageWeekFixedTimes = imageWeekFixedTimes;
        this.imageWeekFixedDaily = imageWeekFixedDaily;
        this.recyclerWeekRepetition = recyclerWeekRepetition;
        this.recyclerMonthRepetition = recyclerMonthRepetition;
        this.recyclerSituationList = recyclerSituationList;
        this.titleBar = titleBar;
        // Registers the included title bar as a child binding so that its pending bindings run
        // when this binding executes; titleBar must be assigned before this call.
        setContainedBinding(this.titleBar);
        this.textFixedTimes = textFixedTimes;
        this.textFixedDaily = textFixedDaily;
        this.textRepeatType = textRepeatType;
        this.viewLine = viewLine;
        this.layoutTimeSection = layoutTimeSection;
    }

    /**
     * Left abstract so the concrete binding can store the model and mark its views for rebinding,
     * as the setters of the Impl classes in this package do for their variables.
     */
    public abstract void setViewModel(@Nullable TargetCreateViewModel viewModel);

    @Nullable
    public TargetCreateViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Uses the default DataBindingComponent, and root supplies layout params for the new root
     * view; the view is added to root only when attachToRoot is true.
     */
    @NonNull
    public static TargetActivityAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.target_activity_add, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes view is the root of a target_activity_add layout; the default component is
     * used, as in inflate.
     */
    public static TargetActivityAddBinding bind(@NonNull View view) {
        return (TargetActivityAddBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.target_activity_add);
    }
}
