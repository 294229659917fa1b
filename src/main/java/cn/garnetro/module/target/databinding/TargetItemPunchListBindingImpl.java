/*
 * Concrete binding for the punch list layout. The constructor takes the root, the title text view,
 * the RecyclerView and the arrow image from four slots and schedules a full rebind.
 * setPunchListEntity stores the entity, sets bit 0x1 and requests a rebind. executeBindings then
 * copies the title into the text view whenever bit 0x1 or 0x2 is pending, and installs a
 * three-column grid layout manager only on a full rebind.
 */
package cn.garnetro.module.target.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.garnetro.module.target.BR;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.model.pojo.TargetPunchListEntity;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class TargetItemPunchListBindingImpl extends TargetItemPunchListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the arrow is located by id; slots 1 and 2, the title text and the RecyclerView, are
    // filled without an id mapping.
    sViewsWithIds.put(R.id.iv_arrow, 3);
  }
  // bit 0x1: entity changed, bit 0x2: full rebind
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final AppCompatTextView mboundView1;

  public TargetItemPunchListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots cover the root, the title, the RecyclerView and the arrow.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private TargetItemPunchListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[3]
        , (RecyclerView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (AppCompatTextView) bindings[1];
    this.mboundView1.setTag(null);
    // The RecyclerView field belongs to the superclass and is already assigned, so its tag can be
    // cleared here.
    this.punchRecycler.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // Any id other than BR.punchListEntity returns false and leaves the entity untouched.
    if (BR.punchListEntity == variableId) {
      setPunchListEntity((TargetPunchListEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPunchListEntity(@Nullable TargetPunchListEntity PunchListEntity) {
    this.punchListEntity = PunchListEntity;
    synchronized(this) {
        // The dirty bit is set before requestRebind so the scheduled pass sees the change. OR-ing
        // keeps a full rebind that is already pending.
        mDirtyFlags |= 0x1L;
    }
    // Notifies bindable listeners on this binding, separately from the view update that
    // requestRebind schedules.
    notifyPropertyChanged(BR.punchListEntity);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under one lock means a setter call that arrives mid-pass sets a fresh
      // bit and is handled by the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String punchListEntityTitle = null;
    cn.garnetro.module.target.model.pojo.TargetPunchListEntity punchListEntity = this.punchListEntity;

    // Mask 0x3 covers both entity change and full rebind; for example, after setPunchListEntity
    // the flags are 0x1, so the title is read, and after invalidateAll they are 0x2, so it is read
    // as well.
    if ((dirtyFlags & 0x3L) != 0) {



        // A null entity leaves the title null, which clears the text view.
        if (punchListEntity != null) {
          // read punchListEntity.title
          punchListEntityTitle = punchListEntity.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.mboundView1, punchListEntityTitle);
    }
    // Runs only on the full-rebind bit, so replacing the entity does not install a new layout
    // manager each time.
    if ((dirtyFlags & 0x2L) != 0) {

        // grid(3) lays the punch items out in three columns.
        BindingRecyclerViewAdapters.setLayoutManager(this.punchRecycler, (me.tatarka.bindingcollectionadapter2.LayoutManagers.LayoutManagerFactory) LayoutManagers.grid(3));
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so change callbacks are never handled here.
    switch (localFieldId) {
    default: 
      return false;
    }
  }
}
