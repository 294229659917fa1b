/*
 * Concrete binding for the mood header layout. The constructor receives the root LinearLayout, the
 * time axis view and the add button by slot index from mapBindings, then schedules a first rebind.
 * setVariable routes the BR.viewModel id to setMoodViewModel, which only stores the reference. No
 * view here reads a bound value, so executeBindings does nothing but clear the pending flags.
 */
package cn.garnetro.module.target.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.garnetro.module.target.BR;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.view.widget.TimeAxisView;
import cn.garnetro.module.target.viewmodel.MoodViewModel;

public class TargetItemMoodHeaderBindingImpl extends TargetItemMoodHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views located by id: the time axis goes to slot 1 and the add button to slot 2, while slot 0
   * holds the root that is cast to LinearLayout below.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_time_axis, 1);
    sViewsWithIds.put(R.id.btn_add_mood, 2);
  }
  // pending rebind flags; invalidateAll() sets the full-rebind bit
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public TargetItemMoodHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots are needed: the root plus the two id-mapped views. mapBindings fills the array
    // before the private constructor runs.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private TargetItemMoodHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 is the local field count: this binding observes no fields, which matches the empty
    // onFieldChange.
    super(bindingComponent, root, 0
        , (Button) bindings[2]
        , (TimeAxisView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the marker tag used to find the view, and setRootTag then records this binding on the
    // root so a later bind() can find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first pass even before any variable is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of OR-ing, so the -1L from field init or any earlier bit is reduced to
        // the single full-rebind bit.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads under the same lock as the writers, so a concurrent invalidateAll or executeBindings
      // is never seen half done.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The view model is accepted under the generic BR.viewModel id; any other id returns false so
    // the caller learns this layout lacks that variable.
    if (BR.viewModel == variableId) {
      setMoodViewModel((MoodViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMoodViewModel(@Nullable MoodViewModel MoodViewModel) {
    // Sets no dirty bit and requests no rebind, so assigning a view model does not by itself lead
    // to an executeBindings pass.
    this.moodViewModel = MoodViewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 no field is registered, so every change callback is reported
    // as unhandled.
    switch (localFieldId) {
    default: 
      return false;
    }
  }
}
