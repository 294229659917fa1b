/*
 * Keeps the target-creation screen's views in step with a TargetCreateViewModel through one long
 * bit mask, dirtyFlags. The view model's observable fields report changes through onFieldChange,
 * whose helpers each set one bit. setViewModel sets 0x2000 and invalidateAll sets 0x4000, and each
 * of these then asks for a rebind. executeBindings takes and clears the mask under the object's
 * lock, then re-reads and re-registers only the observables whose own bit, or one of the two broad
 * bits, is set. It pushes the values into texts, visibilities, adapters and click or text-change
 * commands, and forwards invalidation, lifecycle owner and execution to the included title bar
 * binding.
 */
package cn.garnetro.module.target.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.viewadapter.edittext.ViewAdapter;
import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;
import cn.garnetro.module.target.BR;
import cn.garnetro.module.target.view.adapter.TargetCreateMonthRepetitionAdapter;
import cn.garnetro.module.target.view.adapter.TargetCreateSetTimeAdapter;
import cn.garnetro.module.target.view.adapter.TargetCreateSituationAdapter;
import cn.garnetro.module.target.view.adapter.TargetCreateWeekRepetitionAdapter;
import cn.garnetro.module.target.viewmodel.TargetCreateViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * The view fields used as this.editTitle, this.layoutTimeSection and so on are inherited and
 * filled through the super call; the views declared below are private to this class.
 */
public class TargetActivityAddBindingImpl extends TargetActivityAddBinding {

    /**
     * Describes the one include in the layout, so mapBindings can create its binding and place it
     * in the array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final SparseIntArray VIEW_INDICES;

    static {
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(26);
        // The include sits inside the view at slot 0, the root, and its binding is stored at slot
        // 24 of the 26-slot array.
        INCLUDED_LAYOUTS.setIncludes(
                0,
                new String[] {"base_layout_app_titlebar"},
                new int[] {24},
                new int[] {cn.garnetro.library.mvvmbase.R.layout.base_layout_app_titlebar});
        // view_line has no binding expression, so it is located by its id and stored at slot 25.
        VIEW_INDICES = new SparseIntArray();
        VIEW_INDICES.put(cn.garnetro.module.target.R.id.view_line, 25);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout layoutDateSection;
    @NonNull
    private final TextView textTitle;
    @NonNull
    private final AppCompatTextView textSituation;
    @NonNull
    private final RecyclerView recyclerSituation;
    @NonNull
    private final LinearLayout layoutSituation;
    @NonNull
    private final AppCompatTextView textSituationValue;
    @NonNull
    private final AppCompatEditText editName;
    @NonNull
    private final LinearLayout layoutTimeItem;
    @NonNull
    private final AppCompatTextView textTimeValue;
    @NonNull
    private final LinearLayout layoutRepeatItem;
    @NonNull
    private final AppCompatTextView textRepeatValue;
    @NonNull
    private final LinearLayout layoutWeekItem;
    /**
     * One bit per source of change: 0x1 to 0x1000 for local observable ids 0 to 12 (0x4 is the
     * title bar include), 0x2000 for the viewModel variable and 0x4000 for a full rebind. The
     * start value of -1 has every bit set until the constructor's invalidateAll replaces it with
     * 0x4000.
     */
    private long dirtyFlags = -1L;

    public TargetActivityAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 26-element array of views and
        // include bindings, which the private constructor unpacks by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, INCLUDED_LAYOUTS, VIEW_INDICES));
    }
    private TargetActivityAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the count of local observable ids, 0 to 12, that onFieldChange handles; the other
        // arguments are the views the parent class exposes, taken by slot index.
        super(bindingComponent, root, 13, (AppCompatEditText) bindings[1], (AppCompatEditText) bindings[17], (ImageView) bindings[14], (ImageView) bindings[12], (RecyclerView) bindings[18], (RecyclerView) bindings[19], (RecyclerView) bindings[20], (BaseLayoutAppTitlebarBinding) bindings[24], (TextView) bindings[13], (TextView) bindings[11], (AppCompatTextView) bindings[9], (View) bindings[25], (LinearLayout) bindings[10]);
        // After mapping, the tags used to find the bound views are no longer needed, so each bound
        // view's tag is reset to null.
        this.editTitle.setTag(null);
        this.editRepeatCount.setTag(null);
        this.imageWeekFixedTimes.setTag(null);
        this.imageWeekFixedDaily.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutTimeSection.setTag(null);
        this.layoutDateSection = (LinearLayout) bindings[15];
        this.layoutDateSection.setTag(null);
        this.textTitle = (TextView) bindings[16];
        this.textTitle.setTag(null);
        this.textSituation = (AppCompatTextView) bindings[2];
        this.textSituation.setTag(null);
        this.recyclerSituation = (RecyclerView) bindings[21];
        this.recyclerSituation.setTag(null);
        this.layoutSituation = (LinearLayout) bindings[22];
        this.layoutSituation.setTag(null);
        this.textSituationValue = (AppCompatTextView) bindings[23];
        this.textSituationValue.setTag(null);
        this.editName = (AppCompatEditText) bindings[3];
        this.editName.setTag(null);
        this.layoutTimeItem = (LinearLayout) bindings[4];
        this.layoutTimeItem.setTag(null);
        this.textTimeValue = (AppCompatTextView) bindings[5];
        this.textTimeValue.setTag(null);
        this.layoutRepeatItem = (LinearLayout) bindings[6];
        this.layoutRepeatItem.setTag(null);
        this.textRepeatValue = (AppCompatTextView) bindings[7];
        this.textRepeatValue.setTag(null);
        this.layoutWeekItem = (LinearLayout) bindings[8];
        this.layoutWeekItem.setTag(null);
        this.recyclerWeekRepetition.setTag(null);
        this.recyclerMonthRepetition.setTag(null);
        this.recyclerSituationList.setTag(null);
        this.textFixedTimes.setTag(null);
        this.textFixedDaily.setTag(null);
        this.textRepeatType.setTag(null);
        // Marks the root as belonging to this binding, so a later lookup of the binding for this
        // view can find it.
        setRootTag(root);
        // Schedules the first pass, so every view gets its initial state, defaults included, even
        // before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4000 instead of OR-ing it in loses nothing, because every condition in
            // executeBindings includes that bit.
            dirtyFlags = 16384L;
        }
        // The include keeps its own flags, so it has to be invalidated separately.
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The binding is pending if any bit is still set here or if the title bar has changes
            // of its own that have not run.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the title bar's bindings observe the same lifecycle owner as this layout.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the updateRegistration calls in executeBindings, not the helper names: 0
        // weekRepeatLabel, 1 monthRepeatVisibility, 2 the title bar, 3 musicName, 4
        // customRepeatVisibility, 5 note, 6 title, 7 repeatType, 8 weekRepeatVisibility, 9
        // endTime, 10 repeatCount, 11 repeatModeVisibility, 12 startTime.
        switch (localFieldId) {
        case 0: {
            return onTitleChanged((ObservableField<String>) object, fieldId);
        }
        case 1: {
            return onTimesChanged((ObservableInt) object, fieldId);
        }
        case 2:
            return onTitleBarChanged((BaseLayoutAppTitlebarBinding) object, fieldId);
        case 3: {
            return onDateChanged((ObservableField<String>) object, fieldId);
        }
        case 4: {
            return onDayCountChanged((ObservableInt) object, fieldId);
        }
        case 5: {
            return onSummaryChanged((ObservableField<String>) object, fieldId);
        }
        case 6: {
            return onRepeatChanged((ObservableField<String>) object, fieldId);
        }
        case 7: {
            return onNameChanged((ObservableField<String>) object, fieldId);
        }
        case 8: {
            return onRepeatCountChanged((ObservableInt) object, fieldId);
        }
        case 9: {
            return onSituationChanged((ObservableField<String>) object, fieldId);
        }
        case 10: {
            return onTimeChanged((ObservableField<String>) object, fieldId);
        }
        case 11: {
            return onPositionChanged((ObservableInt) object, fieldId);
        }
        case 12: {
            return onWeekChanged((ObservableField<String>) object, fieldId);
        }
        }
        // An unknown id reports no change, so no rebind is requested.
        return false;
    }
    /**
     * The title bar's bit 0x4 is left out of the 0x7ffb read mask. The include's own bindings are
     * executed at the end of every pass anyway.
     */
    private boolean onTitleBarChanged(BaseLayoutAppTitlebarBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each helper below accepts only BR._all, the id an ObservableField or ObservableInt sends
     * when its value is set. Any other field id returns false and leaves the mask untouched. Here
     * id 0 sets 0x1, which refreshes textTitle, textFixedTimes and textFixedDaily.
     */
    private boolean onTitleChanged(ObservableField<String> title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 1 (monthRepeatVisibility) sets 0x2, the bit that drives recyclerWeekRepetition's
     * visibility.
     */
    private boolean onTimesChanged(ObservableInt times, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 3 (musicName) sets 0x8, which rewrites textSituationValue.
     */
    private boolean onDateChanged(ObservableField<String> date, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 4 (customRepeatVisibility) sets 0x10, the bit that drives recyclerMonthRepetition's
     * visibility.
     */
    private boolean onDayCountChanged(ObservableInt dayCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 5 (note) sets 0x20, which rewrites editName.
     */
    private boolean onSummaryChanged(ObservableField<String> summary, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 6 (title) sets 0x40, which rewrites editTitle.
     */
    private boolean onRepeatChanged(ObservableField<String> repeat, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 7 (repeatType) sets 0x80, which rewrites textRepeatType.
     */
    private boolean onNameChanged(ObservableField<String> name, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 8 (weekRepeatVisibility) sets 0x100, the bit that drives layoutTimeSection's visibility.
     */
    private boolean onRepeatCountChanged(ObservableInt repeatCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 9 (endTime) sets 0x200, which rewrites textRepeatValue.
     */
    private boolean onSituationChanged(ObservableField<String> situation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 10 (repeatCount) sets 0x400, which rewrites editRepeatCount.
     */
    private boolean onTimeChanged(ObservableField<String> time, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 11 (repeatModeVisibility) sets 0x800, the bit that drives layoutDateSection's visibility.
     */
    private boolean onPositionChanged(ObservableInt position, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 12 (startTime) sets 0x1000, which rewrites textTimeValue.
     */
    private boolean onWeekChanged(ObservableField<String> week, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted. Any other id returns false, telling the caller the
        // variable does not belong to this layout.
        boolean variableSet = true;
    if (BR.viewModel == variableId) {
                    setViewModel((TargetCreateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TargetCreateViewModel ViewModel) {
        // The view model's commands and adapters are plain fields, not observables, so they are
        // re-read only after this setter or invalidateAll.
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2000 is part of every read mask, so the next pass re-reads every field from the
            // new view model and moves each registration onto its observables.
            dirtyFlags |= 0x2000L;
        }
        // Notifies listeners of this binding's own viewModel property before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock. A change that arrives while views are
        // being updated sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once into a local, so the whole pass works against the same view model even if
        // setViewModel runs meanwhile.
        TargetCreateViewModel viewModel = this.viewModel;
        // Every local starts as null or 0. When viewModel is null, these defaults reach the views:
        // texts, adapters and commands are set to null, and visibilities to 0, which is
        // View.VISIBLE.
        BindingCommand<String> viewModelRepeatCountCommand = null;
        BindingCommand viewModelWeekFixedDailyCommand = null;
        BindingCommand<String> viewModelMonthItemCommand = null;
        TargetCreateSituationAdapter viewModelSituationAdapter = null;
        BindingCommand viewModelMusicPickCommand = null;
        BindingCommand viewModelWeekFixedTimesCommand = null;
        TargetCreateWeekRepetitionAdapter viewModelWeekRepetitionAdapter = null;
        BindingCommand viewModelTimesCommand = null;
        BindingCommand viewModelDailyCommand = null;
        BindingCommand viewModelStartTimeCommand = null;
        BindingCommand<String> viewModelPickRepeatCommand = null;
        BindingCommand viewModelEndTimeCommand = null;
        BindingCommand viewModelWeekItemCommand = null;
        BindingCommand viewModelSituationPageCommand = null;
        TargetCreateSetTimeAdapter viewModelSetTimeAdapter = null;
        TargetCreateMonthRepetitionAdapter viewModelMonthRepetitionAdapter = null;
        ObservableField<String> weekRepeatLabel = null;
        String viewModelWeekRepeatLabelGet = null;
        String javaLangStringFormatResourcesGetStringCjiujiudaiModuleTargetRStringTargetDingliangViewModelWeekRepeatLabelGet = null;
        String javaLangStringFormatResourcesGetStringCjiujiudaiModuleTargetRStringTargetDingciViewModelWeekRepeatLabelGet = null;
        ObservableInt viewModelMonthRepeatVisibility = null;
        int viewModelMonthRepeatVisibilityGet = 0;
        ObservableField<String> musicName = null;
        String viewModelMusicNameGet = null;
        ObservableInt viewModelCustomRepeatVisibility = null;
        int viewModelCustomRepeatVisibilityGet = 0;
        ObservableField<String> note = null;
        String viewModelNoteGet = null;
        ObservableField<String> title = null;
        String viewModelTitleGet = null;
        ObservableField<String> repeatType = null;
        String viewModelRepeatTypeGet = null;
        ObservableInt viewModelWeekRepeatVisibility = null;
        int viewModelWeekRepeatVisibilityGet = 0;
        ObservableField<String> endTime = null;
        String viewModelEndTimeGet = null;
        ObservableField<String> repeatCount = null;
        String viewModelRepeatCountGet = null;
        ObservableInt viewModelRepeatModeVisibility = null;
        int viewModelRepeatModeVisibilityGet = 0;
        ObservableField<String> startTime = null;
        String viewModelStartTimeGet = null;

        // 0x7ffb covers every bit from 0x1 to 0x4000 except the title bar's 0x4, so a change that
        // only touches the include skips all reads here.
        if ((dirtyFlags & 0x7ffbL) != 0) {


            // 0x6000 means the view model was replaced or everything was invalidated; only then
            // are the non-observable commands and adapters fetched.
            if ((dirtyFlags & 0x6000L) != 0) {

                    if (viewModel != null) {
                        viewModelRepeatCountCommand = viewModel.repeatCountCommand;
                        viewModelWeekFixedDailyCommand = viewModel.weekFixedDailyCommand;
                        viewModelMonthItemCommand = viewModel.monthItemCommand;
                        viewModelSituationAdapter = viewModel.situationAdapter;
                        viewModelMusicPickCommand = viewModel.musicPickCommand;
                        viewModelWeekFixedTimesCommand = viewModel.weekFixedTimesCommand;
                        viewModelWeekRepetitionAdapter = viewModel.weekRepetitionAdapter;
                        viewModelTimesCommand = viewModel.fixedTimesCommand;
                        viewModelDailyCommand = viewModel.fixedDailyCommand;
                        viewModelStartTimeCommand = viewModel.startTimeCommand;
                        viewModelPickRepeatCommand = viewModel.pickRepeatCommand;
                        viewModelEndTimeCommand = viewModel.endTimeCommand;
                        viewModelWeekItemCommand = viewModel.weekItemCommand;
                        viewModelSituationPageCommand = viewModel.situationPageCommand;
                        viewModelSetTimeAdapter = viewModel.setTimeAdapter;
                        viewModelMonthRepetitionAdapter = viewModel.monthRepetitionAdapter;
                    }
            }
            // Each block below runs when its own bit or 0x6000 is set. It fetches one observable,
            // registers it under its local id so that later set() calls reach onFieldChange, and
            // reads its value. Registering null, as happens when viewModel is null, removes the
            // previous listener for that id. Example: if only note changes, the mask is 0x20, so
            // only the 0x6020 block runs here and only editName is rewritten below.
            if ((dirtyFlags & 0x6001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.weekRepeatLabel
                            weekRepeatLabel = viewModel.weekRepeatLabel;
                        }
                        updateRegistration(0, weekRepeatLabel);
                if (weekRepeatLabel != null) {
                    // read viewModel.weekRepeatLabel.get()
                    viewModelWeekRepeatLabelGet = weekRepeatLabel.get();
                }

                // The same label is formatted into two different string resources, each looked up
                // through its own target view's resources.
                javaLangStringFormatResourcesGetStringCjiujiudaiModuleTargetRStringTargetDingliangViewModelWeekRepeatLabelGet = String.format(textFixedDaily.getResources().getString(cn.garnetro.module.target.R.string.target_dingliang), viewModelWeekRepeatLabelGet);
                javaLangStringFormatResourcesGetStringCjiujiudaiModuleTargetRStringTargetDingciViewModelWeekRepeatLabelGet = String.format(textFixedTimes.getResources().getString(cn.garnetro.module.target.R.string.target_dingci), viewModelWeekRepeatLabelGet);
            }
            if ((dirtyFlags & 0x6002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.monthRepeatVisibility
                        viewModelMonthRepeatVisibility = viewModel.monthRepeatVisibility;
                    }
                    // Local id 1; its value later sets recyclerWeekRepetition's visibility.
                    updateRegistration(1, viewModelMonthRepeatVisibility);


                if (viewModelMonthRepeatVisibility != null) {
                    // read viewModel.monthRepeatVisibility.get()
                    viewModelMonthRepeatVisibilityGet = viewModelMonthRepeatVisibility.get();
                }
            }
            if ((dirtyFlags & 0x6008L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.musicName
                            musicName = viewModel.musicName;
                        }
                        // Local id 3; id 2 is taken by the title bar include, which is not
                        // registered here.
                        updateRegistration(3, musicName);


                if (musicName != null) {
                    // read viewModel.musicName.get()
                    viewModelMusicNameGet = musicName.get();
                }
            }
            if ((dirtyFlags & 0x6010L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.customRepeatVisibility
                            viewModelCustomRepeatVisibility = viewModel.customRepeatVisibility;
                        }
                        updateRegistration(4, viewModelCustomRepeatVisibility);


                if (viewModelCustomRepeatVisibility != null) {
                    // read viewModel.customRepeatVisibility.get()
                    viewModelCustomRepeatVisibilityGet = viewModelCustomRepeatVisibility.get();
                }
            }
            if ((dirtyFlags & 0x6020L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.note
                            note = viewModel.note;
                        }
                        updateRegistration(5, note);


                if (note != null) {
                    // read viewModel.note.get()
                    viewModelNoteGet = note.get();
                }
            }
            if ((dirtyFlags & 0x6040L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.title
                            title = viewModel.title;
                        }
                        updateRegistration(6, title);


                if (title != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = title.get();
                }
            }
            if ((dirtyFlags & 0x6080L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.repeatType
                            repeatType = viewModel.repeatType;
                        }
                        updateRegistration(7, repeatType);


                if (repeatType != null) {
                    // read viewModel.repeatType.get()
                    viewModelRepeatTypeGet = repeatType.get();
                }
            }
            if ((dirtyFlags & 0x6100L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.weekRepeatVisibility
                            viewModelWeekRepeatVisibility = viewModel.weekRepeatVisibility;
                        }
                        updateRegistration(8, viewModelWeekRepeatVisibility);


                if (viewModelWeekRepeatVisibility != null) {
                    // read viewModel.weekRepeatVisibility.get()
                    viewModelWeekRepeatVisibilityGet = viewModelWeekRepeatVisibility.get();
                }
            }
            if ((dirtyFlags & 0x6200L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.endTime
                            endTime = viewModel.endTime;
                        }
                        updateRegistration(9, endTime);


                if (endTime != null) {
                    // read viewModel.endTime.get()
                    viewModelEndTimeGet = endTime.get();
                }
            }
            if ((dirtyFlags & 0x6400L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.repeatCount
                            repeatCount = viewModel.repeatCount;
                        }
                        updateRegistration(10, repeatCount);


                if (repeatCount != null) {
                    // read viewModel.repeatCount.get()
                    viewModelRepeatCountGet = repeatCount.get();
                }
            }
            if ((dirtyFlags & 0x6800L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.repeatModeVisibility
                            viewModelRepeatModeVisibility = viewModel.repeatModeVisibility;
                        }
                        updateRegistration(11, viewModelRepeatModeVisibility);


                if (viewModelRepeatModeVisibility != null) {
                    // read viewModel.repeatModeVisibility.get()
                    viewModelRepeatModeVisibilityGet = viewModelRepeatModeVisibility.get();
                }
            }
            // 0x7000 combines 0x4000, 0x2000 and startTime's own bit 0x1000.
            if ((dirtyFlags & 0x7000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.startTime
                            startTime = viewModel.startTime;
                        }
                        updateRegistration(12, startTime);


                if (startTime != null) {
                    // read viewModel.startTime.get()
                    viewModelStartTimeGet = startTime.get();
                }
            }
        }



        // Commands and adapters are rebound only together with the view model, because they cannot
        // signal changes on their own.
        if ((dirtyFlags & 0x6000L) != 0) {

            // Each edit field shows one value and sends typed text to a different command.
            // editTitle shows title but reports to weekItemCommand, editRepeatCount reports to
            // repeatCountCommand, and editName shows note but reports to monthItemCommand.
            ViewAdapter.addTextChangedListener(this.editTitle, viewModelWeekItemCommand);

            ViewAdapter.addTextChangedListener(this.editRepeatCount, viewModelRepeatCountCommand);

            // The click helper's class shares the simple name ViewAdapter with the imported
            // edittext helper, so it is written with its full package.
            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.imageWeekFixedTimes, viewModelWeekFixedTimesCommand, false);

            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.imageWeekFixedDaily, viewModelWeekFixedDailyCommand, false);

            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.textSituation, viewModelSituationPageCommand, false);

            // recyclerSituation receives setTimeAdapter, while recyclerSituationList gets
            // situationAdapter further down.
            this.recyclerSituation.setAdapter(viewModelSetTimeAdapter);

            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutSituation, viewModelMusicPickCommand, false);

            ViewAdapter.addTextChangedListener(this.editName, viewModelMonthItemCommand);

            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutTimeItem, viewModelStartTimeCommand, false);

            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutRepeatItem, viewModelEndTimeCommand, false);

            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutWeekItem, viewModelPickRepeatCommand, false);

            this.recyclerWeekRepetition.setAdapter(viewModelWeekRepetitionAdapter);
            this.recyclerMonthRepetition.setAdapter(viewModelMonthRepetitionAdapter);
            this.recyclerSituationList.setAdapter(viewModelSituationAdapter);

            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.textFixedTimes, viewModelTimesCommand, false);

            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.textFixedDaily, viewModelDailyCommand, false);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // echoing a value the user just typed does not reset the field.
            TextViewBindingAdapter.setText(this.editTitle, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            TextViewBindingAdapter.setText(this.editRepeatCount, viewModelRepeatCountGet);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            this.layoutTimeSection.setVisibility(viewModelWeekRepeatVisibilityGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            this.layoutDateSection.setVisibility(viewModelRepeatModeVisibilityGet);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            // textTitle shows the raw label; the two fixed views show it inside their formatted
            // strings.
            TextViewBindingAdapter.setText(this.textTitle, viewModelWeekRepeatLabelGet);
            TextViewBindingAdapter.setText(this.textFixedTimes, javaLangStringFormatResourcesGetStringCjiujiudaiModuleTargetRStringTargetDingciViewModelWeekRepeatLabelGet);
            TextViewBindingAdapter.setText(this.textFixedDaily, javaLangStringFormatResourcesGetStringCjiujiudaiModuleTargetRStringTargetDingliangViewModelWeekRepeatLabelGet);
        }
        // Layout managers depend on no data, so they are applied only on a full invalidation. They
        // are grids of 5, 4 and 7 columns and a linear list with orientation 0 (RecyclerView's
        // horizontal), not reversed.
        if ((dirtyFlags & 0x4000L) != 0) {

            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerSituation, LayoutManagers.grid(5));
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerWeekRepetition, LayoutManagers.grid(4));
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerMonthRepetition, LayoutManagers.grid(7));
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerSituationList, LayoutManagers.linear(0, false));
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            TextViewBindingAdapter.setText(this.textSituationValue, viewModelMusicNameGet);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            TextViewBindingAdapter.setText(this.editName, viewModelNoteGet);
        }
        if ((dirtyFlags & 0x7000L) != 0) {

            TextViewBindingAdapter.setText(this.textTimeValue, viewModelStartTimeGet);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            TextViewBindingAdapter.setText(this.textRepeatValue, viewModelEndTimeGet);
        }
        // As read above, recyclerWeekRepetition's visibility comes from monthRepeatVisibility and
        // recyclerMonthRepetition's from customRepeatVisibility.
        if ((dirtyFlags & 0x6002L) != 0) {

            this.recyclerWeekRepetition.setVisibility(viewModelMonthRepeatVisibilityGet);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            this.recyclerMonthRepetition.setVisibility(viewModelCustomRepeatVisibilityGet);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            TextViewBindingAdapter.setText(this.textRepeatType, viewModelRepeatTypeGet);
        }
        // Runs the include's pending bindings on every pass, whatever bits were set here; this is
        // how a title bar change (0x4) reaches its views.
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }
}
