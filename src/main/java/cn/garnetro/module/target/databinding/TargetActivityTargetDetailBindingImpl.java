/*
 * Implements the detail binding: the inflated tree is mapped once into an array of views, then a
 * bit mask records which inputs changed so executeBindings recomputes only the matching texts and
 * click handlers. setEntity, setViewModel, title-bar changes and invalidateAll each set a bit
 * under the object's lock and request a rebind. executeBindings swaps the mask out, derives the
 * day strings from entity and the commands from viewModel, writes them into the views, then runs
 * the included title bar's own pending bindings. The constructor ends with invalidateAll, so the
 * first pass writes every text and handler.
 */
package cn.garnetro.module.target.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.garnetro.library.mvvmbase.R;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter;
import cn.garnetro.module.target.BR;

public class TargetActivityTargetDetailBindingImpl extends TargetActivityTargetDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, contains one include, base_layout_app_titlebar, whose binding lands at
        // index 17 of the 23-entry array that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0,
            new String[] {"base_layout_app_titlebar"},
            new int[] {17},
            new int[] {R.layout.base_layout_app_titlebar});
        // Views with an id but no bound value are placed at fixed indices 18 to 22; mapBindings
        // fills the other indices from the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.garnetro.module.target.R.id.calendar, 18);
        sViewsWithIds.put(cn.garnetro.module.target.R.id.ll_jindu, 19);
        sViewsWithIds.put(cn.garnetro.module.target.R.id.indicate_progress, 20);
        sViewsWithIds.put(cn.garnetro.module.target.R.id.tv_jindu, 21);
        sViewsWithIds.put(cn.garnetro.module.target.R.id.tv_clocktype, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Views that receive bound values but are not exposed by the public base class: tvContent and
     * tvNote get entity text, and llEntry gets a click command.
     */
    @NonNull
    private final android.widget.TextView tvContent;
    @NonNull
    private final android.widget.TextView tvNote;
    @NonNull
    private final android.widget.LinearLayout llEntry;

    /**
     * mapBindings walks root and returns the 23-slot array that the private constructor unpacks,
     * so the indices must agree with sIncludes and sViewsWithIds.
     */
    public TargetActivityTargetDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private TargetActivityTargetDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count; slot 0 observes titleBar, as onFieldChange shows. Each
        // argument is cast from a fixed index, e.g. bindings[17] is the title bar binding placed
        // by sIncludes and bindings[18] the calendar placed by sViewsWithIds.
        super(bindingComponent, root, 1
            , (com.necer.calendar.Miui10Calendar) bindings[18]
            , (cn.garnetro.library.mvvmbase.widget.IndicateProgressView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            );

        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that located the bound views during mapping; the views found by id
        // (calendar, progress view, llJindu, tvClockType, tvProgress) are left as they are.
        this.rootLayout.setTag(null);
        this.tvContent = (android.widget.TextView) bindings[11];
        this.tvContent.setTag(null);
        this.tvNote = (android.widget.TextView) bindings[12];
        this.tvNote.setTag(null);
        this.llEntry = (android.widget.LinearLayout) bindings[4];
        this.llEntry.setTag(null);
        this.tvAlreadyDays.setTag(null);
        this.tvRemainDays.setTag(null);
        this.tvTargetName.setTag(null);
        this.tvDistanceDays.setTag(null);
        this.tvEndDate.setTag(null);
        this.tvActionRight.setTag(null);
        this.tvTotalRemain.setTag(null);
        this.tvActionLeft.setTag(null);
        this.tvNotifyTime.setTag(null);
        this.tvTotalDays.setTag(null);
        this.tvStartDate.setTag(null);
        this.tvWeek.setTag(null);
        this.tvRemindMode.setTag(null);
        // Stores this binding on the root view so a later lookup on the same view can find it.
        setRootTag(root);
        // Marks a full rebind before any variable is set.
        invalidateAll();
    }

    /**
     * Replaces the mask with 0x8 instead of OR-ing into it, because 0x8 alone selects every branch
     * in executeBindings; the title bar is invalidated as well, since its pass runs from this one.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding's mask is non-zero or if the title bar still has work, because
     * executeBindingsOn(titleBar) runs as part of this binding's pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to the typed setter and returns false for any other id; a known id with
     * a value of the wrong type fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.entity == variableId) {
            setEntity((cn.garnetro.module.target.model.pojo.TargetDetailEntity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((cn.garnetro.module.target.viewmodel.TargetDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 selects the entity branch; notifyPropertyChanged tells observers of this binding,
     * then requestRebind schedules executeBindings. Several calls before the pass collapse into
     * one pass that reads the last entity.
     */
    @Override
    public void setEntity(@Nullable cn.garnetro.module.target.model.pojo.TargetDetailEntity Entity) {
        this.entity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }
    /**
     * Bit 0x4 selects only the command branch, so a new view model leaves every text untouched.
     */
    @Override
    public void setViewModel(@Nullable cn.garnetro.module.target.viewmodel.TargetDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The title bar binding gets the same owner, so both bindings follow one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the title bar, is observed; returning true tells the base class that the
     * change dirtied this binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets bit 0x1, and other field ids return false. No
     * branch in executeBindings tests 0x1; the title bar's own pass at the end applies its
     * content.
     */
    private boolean onChangeTitleBar(cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding TitleBar, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the mask under the lock, so a setter that runs during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.garnetro.module.target.model.pojo.TargetDetailEntity entity = this.entity;
        cn.garnetro.module.target.viewmodel.TargetDetailViewModel viewModel = this.viewModel;
        java.lang.String entityAlreadyCard = null;
        java.lang.String entityLxdk = null;
        java.lang.String tvTotalRemainAndroidStringTargetDayZglxdk = null;
        java.lang.String entityTotaldays = null;
        java.lang.String entityDistancMb = null;
        java.lang.String tvDistanceDaysAndroidStringTargetDayEntityDistancMb = null;
        java.lang.String tvAlreadyDaysAndroidStringTargetDayEntityAlreadyCard = null;
        java.lang.String tvTotalDaysAndroidStringTargetDayEntityTotaldays = null;
        java.lang.String tvRemainDaysAndroidStringTargetDayEntityLxdk = null;
        java.lang.String entityStartTime = null;
        java.lang.String entityContent = null;
        boolean isPermanent = false;
        java.lang.String entityXqJl = null;
        java.lang.String entityEndTime = null;
        java.lang.String entityZglxdk = null;
        java.lang.String entityNotifyTime = null;
        java.lang.String entityNote = null;
        java.lang.String entityWeek = null;
        BindingCommand viewModelEntryClickCommand = null;
        BindingCommand viewModelActionLeftCommand = null;
        BindingCommand viewModelActionRightCommand = null;

        // 0xa means entity (0x2) or full rebind (0x8). With a null entity the reads are skipped
        // and the strings stay null, but the four String.format calls still run with a null
        // argument.
        if ((dirtyFlags & 0xaL) != 0) {



                if (entity != null) {
                    // read entity.endTime
                    entityEndTime = entity.getEndTime();
                    // read entity.week
                    entityWeek = entity.getWeek();
                    // read entity.xqJl
                    entityXqJl = entity.getXqJl();
                    // read entity.alreadyCard
                    entityAlreadyCard = entity.getAlreadyCard();
                    // read entity.distancMb
                    entityDistancMb = entity.getDistancMb();
                    // read entity.lxdk
                    entityLxdk = entity.getLxdk();
                    // read entity.totaldays
                    entityTotaldays = entity.getTotaldays();
                    // read entity.startTime
                    entityStartTime = entity.getStartTime();
                    // read entity.zglxdk
                    entityZglxdk = entity.getZglxdk();
                    // read entity.note
                    entityNote = entity.getNote();
                    // read entity.content
                    entityContent = entity.getContent();
                    // read entity.notifyTime
                    entityNotifyTime = entity.getNotifyTime();
                }


                // read String.format(@string/target_day, entity.alreadyCard)
                tvAlreadyDaysAndroidStringTargetDayEntityAlreadyCard = java.lang.String.format(tvAlreadyDays.getResources().getString(cn.garnetro.module.target.R.string.target_day), entityAlreadyCard);
                // read String.format(@string/target_day, entity.lxdk)
                tvRemainDaysAndroidStringTargetDayEntityLxdk = java.lang.String.format(tvRemainDays.getResources().getString(cn.garnetro.module.target.R.string.target_day), entityLxdk);
                // read String.format(@string/target_day, entity.totaldays)
                tvTotalDaysAndroidStringTargetDayEntityTotaldays = java.lang.String.format(tvTotalDays.getResources().getString(cn.garnetro.module.target.R.string.target_day), entityTotaldays);
                // read String.format(@string/target_day, entity.zglxdk)
                tvTotalRemainAndroidStringTargetDayZglxdk = java.lang.String.format(tvTotalRemain.getResources().getString(cn.garnetro.module.target.R.string.target_day), entityZglxdk);


                // Compares the raw distancMb text with the target_permanent_day resource; a null
                // distancMb leaves isPermanent false. For example, if distancMb equals that
                // resource, isPermanent is true and 0x20 is set; any other value, such as a day
                // count, sets 0x10 and is formatted with target_day below.
                if (entityDistancMb != null) {
                    // read entity.distancMb.equals(@string/target_permanent_day)
                    isPermanent = entityDistancMb.equals(tvDistanceDays.getResources().getString(cn.garnetro.module.target.R.string.target_permanent_day));
                }
            // The 0x10 and 0x20 bits are added only to the local copy, to choose how
            // tvDistanceDays is filled in this pass; they never reach mDirtyFlags.
            if((dirtyFlags & 0xaL) != 0) {
                if(isPermanent) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

        }
        // 0xc means viewModel (0x4) or full rebind (0x8); the three commands are read as fields,
        // not through getters.
        if ((dirtyFlags & 0xcL) != 0) {



                if (viewModel != null) {
                    // read viewModel.deleteCommand (code 4: mood list)
                    viewModelEntryClickCommand = viewModel.deleteCommand;
                    // read viewModel.editCommand (code 2: previous month)
                    viewModelActionLeftCommand = viewModel.editCommand;
                    // read viewModel.shareCommand (code 1: next month)
                    viewModelActionRightCommand = viewModel.shareCommand;
                }
        }

        // Only for a distance that is not permanent: the day count is wrapped in the target_day
        // format. A null entity leaves distancMb null and isPermanent false, so this path also
        // runs then.
        if ((dirtyFlags & 0x10L) != 0) {

                // read String.format(@string/target_day, entity.distancMb)
                tvDistanceDaysAndroidStringTargetDayEntityDistancMb = java.lang.String.format(tvDistanceDays.getResources().getString(cn.garnetro.module.target.R.string.target_day), entityDistancMb);
        }

        // Since 0x10 and 0x20 exclude each other, at most one of the two branches assigns the
        // distance text; a permanent distance shows the resource text as is.
        if ((dirtyFlags & 0xaL) != 0) {

                if(isPermanent) {
                    // read @string/target_permanent_day
                    tvDistanceDaysAndroidStringTargetDayEntityDistancMb = tvDistanceDays.getResources().getString(cn.garnetro.module.target.R.string.target_permanent_day);
                }
        }
        // Any setEntity call or full rebind rewrites all twelve entity texts together: eight take
        // the raw entity strings, and four day counts take the target_day format.
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.tvContent, entityContent);
            TextViewBindingAdapter.setText(this.tvNote, entityNote);
            TextViewBindingAdapter.setText(this.tvAlreadyDays, tvAlreadyDaysAndroidStringTargetDayEntityAlreadyCard);
            TextViewBindingAdapter.setText(this.tvRemainDays, tvRemainDaysAndroidStringTargetDayEntityLxdk);
            TextViewBindingAdapter.setText(this.tvDistanceDays, tvDistanceDaysAndroidStringTargetDayEntityDistancMb);
            TextViewBindingAdapter.setText(this.tvEndDate, entityEndTime);
            TextViewBindingAdapter.setText(this.tvTotalRemain, tvTotalRemainAndroidStringTargetDayZglxdk);
            TextViewBindingAdapter.setText(this.tvNotifyTime, entityNotifyTime);
            TextViewBindingAdapter.setText(this.tvTotalDays, tvTotalDaysAndroidStringTargetDayEntityTotaldays);
            TextViewBindingAdapter.setText(this.tvStartDate, entityStartTime);
            TextViewBindingAdapter.setText(this.tvWeek, entityWeek);
            TextViewBindingAdapter.setText(this.tvRemindMode, entityXqJl);
        }
        // Runs when the view model changed (0x4) or on a full rebind (0x8). With a null view
        // model, all three commands are bound as null. The month title is set by the activity.
        if ((dirtyFlags & 0xcL) != 0) {

            ViewAdapter.onClickCommand(this.llEntry, viewModelEntryClickCommand, false);
            ViewAdapter.onClickCommand(this.tvActionRight, viewModelActionRightCommand, false);
            ViewAdapter.onClickCommand(this.tvActionLeft, viewModelActionLeftCommand, false);
        }
        // Runs the title bar's pending bindings on every pass, whatever bits were set, which is
        // where title-bar changes flagged by 0x1 get applied.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): entity
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): entity.distancMb is not @string/target_permanent_day
        flag 5 (0x20L): entity.distancMb is @string/target_permanent_day
      flag mapping end*/
}
