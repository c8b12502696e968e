/*
 * Binds a single TextView to a text string and a click listener, both stored in
 * DealTextBindingBase2. Each setter records a dirty bit and requests a rebind. executeBindings
 * then swaps the bits out under the lock and applies only the changed values to the view.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import belmevo.app.ui.deal.BR;

public class DealTextBinding3 extends DealTextBindingBase2  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * Kept here because the base class declares no view field. This view is both the layout root and
   * the only bound view.
   */
  @NonNull
  private final TextView   textView;

  /**
   * Bits are 0x1 for text, 0x2 for the listener and 0x4 for the full rebind set by invalidateAll.
   */
  private long mDirtyFlags = -1;
  public DealTextBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There is one slot, found by tag: the root TextView itself.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private DealTextBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
);
    this.textView = (TextView) bindings[0];
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 alone suffices because both masks in executeBindings include it.
      mDirtyFlags = 0x4L;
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
    // Returns false for any other id, and a value of the wrong type makes the cast throw.
    if (BR.text == variableId) {
      setText((String) variable);
    }
    else if (BR.clickListener == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setText(@Nullable String text) {
    this.text = text;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.text);
    super.requestRebind();
  }
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.clickListener);
    super.requestRebind();
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing together under the lock lets a concurrent setter's bit survive into
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String textString = text;
    View.OnClickListener clickListenerView1OnClickAndroidViewViewOnClickListener = clickListener;

    // The 0x6 mask means the listener changed or a full rebind was requested. For example, flags
    // of 0x1 from setText give 0x1 & 0x6 = 0, which leaves the listener as it was.
    if ((dirtyFlags & 0x6L) != 0) {
      this.textView.setOnClickListener(clickListenerView1OnClickAndroidViewViewOnClickListener);
    }
    // The 0x5 mask means the text changed or a full rebind was requested.
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.textView, textString);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
