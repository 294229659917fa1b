/*
 * Concrete binding for the target list row. The constructor receives eleven slots from
 * mapBindings, passes ten views to the superclass, keeps the day summary text itself and schedules
 * a full rebind. setPunchEntity sets bit 0x1 and requests a rebind, while setTaskViewModel only
 * stores its value. executeBindings reads the entity's days and name, compares totaldays with the
 * target_invalid_day string to choose between two format strings, and writes the summary, clock
 * days and name to their text views.
 */
package cn.garnetro.module.target.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.widget.mdui.SwipeMenuLayout;
import cn.garnetro.module.target.BR;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.model.pojo.TargetPunchEntity;
import cn.garnetro.module.target.viewmodel.TargetTaskViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class TargetItemTargetListBindingImpl extends TargetItemTargetListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Seven views are located by id into slots 4 to 10; slots 0 to 3, the swipe menu root, name,
    // summary and clock-days text, are filled without an id mapping.
    sViewsWithIds.put(R.id.ll_swipe_left, 4);
    sViewsWithIds.put(R.id.ll_data, 5);
    sViewsWithIds.put(R.id.tv_icon, 6);
    sViewsWithIds.put(R.id.ll_image, 7);
    sViewsWithIds.put(R.id.iv_icon, 8);
    sViewsWithIds.put(R.id.tv_edit, 9);
    sViewsWithIds.put(R.id.tv_delete, 10);
  }
  // bit 0x1: entity changed, bit 0x4: full rebind; 0x8/0x10 pick the day text format
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final TextView mboundView2;

  public TargetItemTargetListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eleven slots: the four bound views plus the seven id-mapped ones.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private TargetItemTargetListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 is the root, so swipeMenu is the view this binding is attached to.
    super(bindingComponent, root, 0
        , (CircleImageView) bindings[8]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[4]
        , (SwipeMenuLayout) bindings[0]
        , (TextView) bindings[3]
        , (TextView) bindings[10]
        , (TextView) bindings[9]
        , (TextView) bindings[6]
        , (TextView) bindings[1]
        );
    // The day summary view has no public field; only executeBindings writes to it.
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.swipeMenu.setTag(null);
    this.clockDaysText.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Full rebind here is 0x4, and the mask 0x5 below combines it with the entity bit.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Both variables share this switch; an unmatched id returns false.
    if (BR.punchEntity == variableId) {
      setPunchEntity((TargetPunchEntity) variable);
    }
    else if (BR.viewModel == variableId) {
      setTaskViewModel((TargetTaskViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPunchEntity(@Nullable TargetPunchEntity punchEntity) {
    this.punchEntity = punchEntity;
    synchronized(this) {
        // OR keeps a pending full rebind while adding the entity bit.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.punchEntity);
    super.requestRebind();
  }

  @Override
  public void setTaskViewModel(@Nullable TargetTaskViewModel taskViewModel) {
    // Only stores the value: no dirty bit, no rebind, and executeBindings reads nothing from it.
    this.taskViewModel = taskViewModel;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Later steps add bits 0x8 or 0x10 only to this local copy, so the choice of format never
      // reaches the shared flags.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.garnetro.module.target.model.pojo.TargetPunchEntity punchEntity = this.punchEntity;
    // True only when totaldays equals the target_invalid_day string; it picks the continuity
    // format over the clock format.
    boolean punchEntityTotaldaysMboundView2Resour = false;
    java.lang.String punchEntityTotaldays = null;
    java.lang.String punchEntityClockdays = null;
    java.lang.String mboundView2ClockDay = null;
    java.lang.String mboundView2ContinuityDay = null;
    java.lang.String mboundView2Text = null;
    java.lang.String punchEntityKeepdays = null;
    java.lang.String mboundView2Total = null;
    java.lang.String punchEntityName = null;

    // Runs on an entity change (0x1) or a full rebind (0x4).
    if ((dirtyFlags & 0x5L) != 0) {



        // With a null entity all three strings stay null, the flag stays false, and the clock
        // format branch runs with two null arguments.
        if (punchEntity != null) {
          // read punchEntity.totaldays
          punchEntityTotaldays = punchEntity.getTotaldays();
          // read punchEntity.clockdays
          punchEntityClockdays = punchEntity.getClockdays();
          // read punchEntity.name
          punchEntityName = punchEntity.getName();
        }


        // The comparison uses the string resource read from the summary view's Resources, so it
        // follows the current locale.
        if (punchEntityTotaldays != null) {
          // read punchEntity.totaldays.equals(@string/target_invalid_day)
          punchEntityTotaldaysMboundView2Resour = punchEntityTotaldays.equals(mboundView2.getResources().getString(R.string.target_invalid_day));
        }
      // Exactly one of 0x8 and 0x10 is set, so only one format string is loaded and formatted
      // below.
      if((dirtyFlags & 0x5L) != 0) {
        if(punchEntityTotaldaysMboundView2Resour) {
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }
      }
    }

    // Mask 0x18 runs this block whenever either format was chosen; keepdays is needed by both.
    if ((dirtyFlags & 0x18L) != 0) {

            if (punchEntity != null) {
                // read punchEntity.keepdays
                punchEntityKeepdays = punchEntity.getKeepdays();
            }
        // Example: totaldays differs from the invalid-day string, so bit 0x8 is set and
        // target_clock_day is formatted with totaldays, then keepdays.
        if ((dirtyFlags & 0x8L) != 0) {
          // read @string/target_clock_day


        mboundView2Total = mboundView2.getResources().getString(R.string.target_clock_day);
          // read String.format(@string/target_clock_day, punchEntity.totaldays, punchEntity.keepdays)
        mboundView2ClockDay = String.format(mboundView2Total, punchEntityTotaldays, punchEntityKeepdays);
        }
        // Example: totaldays equals the invalid-day string, so bit 0x10 is set and
        // target_continuity_day is formatted with keepdays alone, since the total is not shown.
        if ((dirtyFlags & 0x10L) != 0) {
          // read @string/target_continuity_day


        mboundView2Total = mboundView2.getResources().getString(R.string.target_continuity_day);
          // read String.format(@string/target_continuity_day, punchEntity.keepdays)
        mboundView2ContinuityDay = String.format(mboundView2Total, punchEntityKeepdays);
        }
    }
    // Chooses the formatted string using the same flag that picked the bit, so the string shown is
    // always the one built above.
    if ((dirtyFlags & 0x5L) != 0) {
        mboundView2Text = punchEntityTotaldaysMboundView2Resour ? mboundView2ContinuityDay : mboundView2ClockDay;
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // All three texts are rewritten together on every entity change or full rebind; a null
        // entity clears the name and clock days.
        TextViewBindingAdapter.setText(this.mboundView2, mboundView2Text);
        TextViewBindingAdapter.setText(this.clockDaysText, punchEntityClockdays);
        TextViewBindingAdapter.setText(this.nameText, punchEntityName);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    default: 
      return false;
    }
  }
}
