/*
 * Binds a layout whose root LinearLayout holds a RecyclerView, and exposes that RecyclerView
 * through DealRecyclerBindingBase; no variables are bound to views. The id map locates the
 * RecyclerView, the constructor captures both views, and executeBindings only clears the dirty
 * bits.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import belmevo.app.ui.deal.R;

public class DealRecyclerBinding extends DealRecyclerBindingBase  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps the RecyclerView's resource id to slot 1 of the bindings array, so mapBindings finds it
    // by id instead of by tag.
    sViewsWithIds.put(R.id.recycler_view, 1);
  }
  @NonNull
  private final LinearLayout   rootLayout;

  private long mDirtyFlags = -1;
  public DealRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are two slots: 0 is the tagged root layout and 1 is the RecyclerView found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private DealRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only bit in use, and it keeps hasPendingBindings returning true until
      // executeBindings runs.
      mDirtyFlags = 0x1L;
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
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Clearing the bits is the whole pass, because no view here depends on a variable.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
