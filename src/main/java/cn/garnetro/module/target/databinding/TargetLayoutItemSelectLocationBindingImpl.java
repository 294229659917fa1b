/*
 * Shows a location String in the TextView mboundView1 of the location item. setLocation or
 * invalidateAll sets a dirty bit and queues a rebind. executeBindings takes and clears the bits
 * under the lock, then writes the text whenever bit 0x1 or 0x2 was set.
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

public class TargetLayoutItemSelectLocationBindingImpl extends TargetLayoutItemSelectLocationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only iv_gouxuan is looked up by id. The 3-slot array holds the root in slot 0, the text view
    // in slot 1 and this image in slot 2.
    sViewsWithIds.put(R.id.iv_gouxuan, 2);
  }
  // views
  @NonNull
  private final android.widget.TextView mboundView1;

  public TargetLayoutItemSelectLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private TargetLayoutItemSelectLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // llRoot is bindings[0], the root view itself, so its tag is cleared alongside mboundView1's.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        );
    this.llRoot.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // BR.item is read as a String, and a null value is allowed and clears the text; any other id
    // returns false.
    if (BR.item == variableId) {
      setLocation((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLocation(@Nullable String Location) {
    this.mLocation = Location;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so only setLocation or invalidateAll triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String location = mLocation;

    // Example: setLocation("A") sets bit 0x1, so the next pass writes "A"; with no bits set,
    // nothing is written.
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.mboundView1, location);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
