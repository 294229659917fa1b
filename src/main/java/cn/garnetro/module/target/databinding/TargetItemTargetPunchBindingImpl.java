/*
 * Binds a TargetPunchEntity to the punch item views. Setting the entity or invalidating marks bits
 * in mDirtyFlags and schedules a rebind. executeBindings later snapshots and clears those bits and
 * reads the entity's url, mood, name, date and day count. It then derives every visibility and
 * text color and applies them in one pass. The colckcurrentdate value picks the mode: when it
 * equals "0", either the url image or the days text shows, in the dark color; otherwise both are
 * hidden and mboundView3 shows with white text.
 */
package cn.garnetro.module.target.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.garnetro.library.mvvmbase.binding.viewadapter.image.ViewAdapter;
import cn.garnetro.module.target.BR;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.model.pojo.TargetPunchEntity;

public class TargetItemTargetPunchBindingImpl extends TargetItemTargetPunchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only ll_content is found by id, in slot 7; the other slots of the 8 are filled from the views'
   * binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ll_content, 7);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final android.support.v7.widget.AppCompatImageView mboundView1;
  @NonNull
  private final android.support.v7.widget.AppCompatImageView mboundView3;
  @NonNull
  private final android.support.v7.widget.AppCompatTextView mboundView4;
  @NonNull
  private final android.support.v7.widget.AppCompatTextView mboundView5;

  public TargetItemTargetPunchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  /**
   * Slots 2, 6 and 7 go to the base class as tvDays, ivIcon and llContent. Each tagged view's tag
   * is cleared after lookup, setRootTag ties this binding to the root, and invalidateAll queues
   * the first bind.
   */
  private TargetItemTargetPunchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.support.v7.widget.AppCompatImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[2]
        );
    this.ivIcon.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.support.v7.widget.AppCompatImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (android.support.v7.widget.AppCompatImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.support.v7.widget.AppCompatTextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.support.v7.widget.AppCompatTextView) bindings[5];
    this.mboundView5.setTag(null);
    this.tvDays.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means everything is stale and overwrites any earlier bits, including the
        // all-ones start value.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit, set by invalidateAll or setPunchEntity, counts as pending until
      // executeBindings zeroes the field.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the BR.item id is handled, and null passes through as a null entity. A value that is
    // not a TargetPunchEntity fails the cast, and any other id returns false to say this layout
    // has no such variable.
    if (BR.item == variableId) {
      setPunchEntity((cn.garnetro.module.target.model.pojo.TargetPunchEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPunchEntity(@Nullable TargetPunchEntity PunchEntity) {
    this.mPunchEntity = PunchEntity;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and zeroed under the lock, so a setter that runs during this pass
    // leaves fresh bits for the next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.garnetro.module.target.model.pojo.TargetPunchEntity punchEntity = mPunchEntity;
    java.lang.String punchEntityUrl = null;
    java.lang.String punchEntityColckcurrentdate = null;
    java.lang.String punchEntityClockdays = null;
    boolean punchEntityMoodNull = false;
    java.lang.String punchEntityName = null;
    cn.garnetro.module.target.model.pojo.MoodEntity punchEntityMood = null;
    boolean punchEntityColckcurrentdateEqual000 = false;
    java.lang.String insistDaysText = null;
    int ivIconVisibility = 0;
    int mboundView3Visibility = 0;
    int nameTextColor = 0;
    int insistDaysTextColor = 0;
    boolean punchEntityUrlEmpty = false;
    int urlEmptyVisibility = 0;
    int tvDaysVisibility = 0;
    int mboundView1Visibility = 0;

    if ((dirtyFlags & 0x3L) != 0) {

        // A null entity leaves every read value null, so the mood counts as null, ivIcon hides and
        // the date check below stays false.
        if (punchEntity != null) {
          // read punchEntity.url
          punchEntityUrl = punchEntity.getUrl();
          // read punchEntity.mood
          punchEntityMood = punchEntity.getMood();
          // read punchEntity.name
          punchEntityName = punchEntity.getName();
          // read punchEntity.colckcurrentdate
          punchEntityColckcurrentdate = punchEntity.getColckcurrentdate();
          // read punchEntity.clockdays
          punchEntityClockdays = punchEntity.getClockdays();
        }

        // read punchEntity.mood == null
        punchEntityMoodNull = (punchEntityMood) == (null);
        // read String.format(@string/target_insist_day, punchEntity.clockdays)
        insistDaysText = String.format(mboundView5.getResources().getString(R.string.target_insist_day), punchEntityClockdays);
    if((dirtyFlags & 0x3L) != 0) {
        if(punchEntityMoodNull) {
                dirtyFlags |= 0x20L;
        }
        else {
                dirtyFlags |= 0x10L;
        }
    }
        // String.valueOf(0) yields "0", so only that exact string selects the dark-text mode; a
        // null date leaves the flag false.
        if (punchEntityColckcurrentdate != null) {
          // read punchEntity.colckcurrentdate.equals("0")
          punchEntityColckcurrentdateEqual000 = punchEntityColckcurrentdate.equals(String.valueOf((0)));
        }
    // These bits exist only in the local copy and record which branch was taken. The url block
    // below runs only when 0x80 or 0x200 was set, which happens only when the date equals "0".
    if((dirtyFlags & 0x3L) != 0) {
        if(punchEntityColckcurrentdateEqual000) {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x80L;
                dirtyFlags |= 0x200L;
                dirtyFlags |= 0x8000L;
                dirtyFlags |= 0x20000L;
        }
        else {
                dirtyFlags |= 0x4L;
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x100L;
                dirtyFlags |= 0x4000L;
                dirtyFlags |= 0x10000L;
        }
    }
        // read (punchEntityMoodNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE)
        ivIconVisibility = (punchEntityMoodNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        // read (punchEntityColckcurrentdateEqual000) ? (@color/base_colorText34) : (@color/base_colorWhite)
        nameTextColor = getColorFromResource(this.mboundView4, (punchEntityColckcurrentdateEqual000) ? (R.color.base_colorText34) : (R.color.base_colorWhite));
        // The name and day-count texts always share one color: base_colorText34 in the "0" mode
        // and base_colorWhite otherwise.
        insistDaysTextColor = getColorFromResource(this.mboundView5, (punchEntityColckcurrentdateEqual000) ? (R.color.base_colorText34) : (R.color.base_colorWhite));
        // read (punchEntityColckcurrentdateEqual000) ? (android.view.View.GONE) : (android.view.View.VISIBLE)
        mboundView3Visibility = (punchEntityColckcurrentdateEqual000) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
    }

    // Example: a date of "0" with url "" hides mboundView1 and shows tvDays, and url "abc" does
    // the reverse.
    if ((dirtyFlags & 0x280L) != 0) {

        // A null url leaves urlEmpty false, so it is treated like a non-empty url: the image stays
        // visible and tvDays hides.
        if (punchEntityUrl != null) {
          // read punchEntity.url.isEmpty()
          punchEntityUrlEmpty = punchEntityUrl.isEmpty();
        }
        if((dirtyFlags & 0x200L) != 0) {
            if(punchEntityUrlEmpty) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        if((dirtyFlags & 0x80L) != 0) {
            if(punchEntityUrlEmpty) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
        // the icon is hidden for an empty url, the days text for a non-empty one
        urlEmptyVisibility = ((dirtyFlags & 0x200L) != 0 && punchEntityUrlEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        tvDaysVisibility = ((dirtyFlags & 0x80L) != 0 && !punchEntityUrlEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
    }

    // Outside the "0" mode the url block never ran and tvDaysVisibility still holds its default 0
    // (VISIBLE), so both it and mboundView1 are forced to GONE here. This also covers a null
    // entity.
    if ((dirtyFlags & 0x3L) != 0) {
        if (!punchEntityColckcurrentdateEqual000) {
          tvDaysVisibility = android.view.View.GONE;
        }
        mboundView1Visibility = (punchEntityColckcurrentdateEqual000) ? (urlEmptyVisibility) : (android.view.View.GONE);
    }

    // All views are written together only when bit 0x1 or 0x2 was set, and the image url is passed
    // on each such pass even while mboundView1 is hidden.
    if ((dirtyFlags & 0x3L) != 0) {
        this.ivIcon.setVisibility(ivIconVisibility);
        this.mboundView1.setVisibility(mboundView1Visibility);
        ViewAdapter.setImageUrl(this.mboundView1, punchEntityUrl, 0, String.valueOf(0));
        this.mboundView3.setVisibility(mboundView3Visibility);
        TextViewBindingAdapter.setText(this.mboundView4, punchEntityName);
        this.mboundView4.setTextColor(nameTextColor);
        TextViewBindingAdapter.setText(this.mboundView5, insistDaysText);
        this.mboundView5.setTextColor(insistDaysTextColor);
        this.tvDays.setVisibility(tvDaysVisibility);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
