/*
 * Concrete binding for the classify layout. The constructor takes the root, the title text view
 * and the RecyclerView from three slots and schedules a full rebind. setPunchListEntity marks bit
 * 0x1 and requests a rebind; executeBindings then writes the entity title to the text view on any
 * change and sets a two-column grid layout manager only on a full rebind.
 */
package cn.garnetro.module.target.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.garnetro.module.target.BR;
import cn.garnetro.module.target.model.pojo.TargetPunchListEntity;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class TargetItemTargetClassifyBindingImpl extends TargetItemTargetClassifyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No view is located by id; all three slots are filled without an id mapping, so null is passed
   * to mapBindings.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  ;
  // bit 0x1: entity changed, bit 0x2: full rebind
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final AppCompatTextView mboundView1;

  public TargetItemTargetClassifyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: root, title text and RecyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private TargetItemTargetClassifyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (AppCompatTextView) bindings[1];
    this.mboundView1.setTag(null);
    // classifyRecycler was assigned in the superclass constructor, so its tag can be cleared here.
    this.classifyRecycler.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with the full-rebind bit alone.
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
    // Unknown variable ids return false and leave the entity unchanged.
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
        // The bit is set before the rebind request so that the pass it schedules includes the new
        // entity.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.punchListEntity);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags together lets a setter that races with this pass mark a new
      // bit for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String punchListEntityTitle = null;
    cn.garnetro.module.target.model.pojo.TargetPunchListEntity punchListEntity = this.punchListEntity;

    // Mask 0x3 means either a new entity (0x1) or a full rebind (0x2) refreshes the title.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null entity the title stays null and the text view is cleared.
        if (punchListEntity != null) {
          // read punchListEntity.title
          punchListEntityTitle = punchListEntity.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.mboundView1, punchListEntityTitle);
    }
    // Skipped when only the entity changed, so the existing layout manager stays in place.
    if ((dirtyFlags & 0x2L) != 0) {

        // grid(2) lays the classify items out in two columns.
        BindingRecyclerViewAdapters.setLayoutManager(this.classifyRecycler, (me.tatarka.bindingcollectionadapter2.LayoutManagers.LayoutManagerFactory) LayoutManagers.grid(2));
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so every callback returns false.
    switch (localFieldId) {
    default: 
      return false;
    }
  }
}
