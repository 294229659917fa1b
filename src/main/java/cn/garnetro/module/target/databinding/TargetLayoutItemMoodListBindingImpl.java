/*
 * Binds a MoodEntity to the mood list item, with the entity's name going to the TextView
 * mboundView1 and its city to tvCity. setMoodEntity or invalidateAll sets a dirty bit and
 * schedules a rebind. executeBindings takes and clears the bits under the lock and writes both
 * texts when bit 0x1 or 0x2 is set. The other views, the RecyclerView and time axis among them,
 * are only exposed to callers and get no bound values here.
 */
package cn.garnetro.module.target.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.garnetro.module.target.BR;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.model.pojo.MoodEntity;

public class TargetLayoutItemMoodListBindingImpl extends TargetLayoutItemMoodListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_select, 3);
    sViewsWithIds.put(R.id.tv_time_axis, 4);
    sViewsWithIds.put(R.id.ll_data, 5);
    // Views with ids take slots 3 to 7 of 8. tv_time_axis in slot 4 becomes timeAxisView.
    sViewsWithIds.put(R.id.recycler, 6);
    // The row root is a FrameLayout around ll_root, so the adapter's FrameLayout params fit it.
    sViewsWithIds.put(R.id.ll_root, 7);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;

  public TargetLayoutItemMoodListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  /**
   * The 8-slot array from mapBindings holds tagged views in slots 0 to 2 and id-found views in
   * slots 3 to 7. Only the tagged ones have their tags cleared before setRootTag and the first
   * invalidateAll.
   */
  private TargetLayoutItemMoodListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[7]
        , (android.support.v7.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (cn.garnetro.module.target.view.widget.TimeAxisView) bindings[4]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.tvCity.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 replaces any earlier bits, including the all-ones start value.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.moodEntity is accepted and any other id returns false; a value that is not a
    // MoodEntity fails the cast.
    if (BR.moodEntity == variableId) {
      setMoodEntity((cn.garnetro.module.target.model.pojo.MoodEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMoodEntity(@Nullable MoodEntity MoodEntity) {
    // Bit 0x1 marks the entity stale, and listeners are told through notifyPropertyChanged before
    // the rebind is queued.
    this.mMoodEntity = MoodEntity;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.moodEntity);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.garnetro.module.target.model.pojo.MoodEntity moodEntity = mMoodEntity;
    java.lang.String moodEntityCity = null;
    java.lang.String moodEntityName = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null entity leaves name and city null, which the text adapter shows as empty text.
        if (moodEntity != null) {
          // read moodEntity.city
          moodEntityCity = moodEntity.getCity();
          // read moodEntity.name
          moodEntityName = moodEntity.getName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.mboundView1, moodEntityName);
        TextViewBindingAdapter.setText(this.tvCity, moodEntityCity);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
