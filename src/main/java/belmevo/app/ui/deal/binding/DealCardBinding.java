/*
 * Binds a card layout (a frame, a clickable container and two text views) to a title string and a
 * click listener. Each setter stores its value in the DealCardBindingBase fields, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object lock and updates only the views whose bits are set. invalidateAll sets the one bit that
 * also writes the fixed font text into textView.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import belmevo.app.ui.deal.BR;
import belmevo.app.uikit.databinding.adapter.TextViewBindingAdapter2;

public class DealCardBinding extends DealCardBindingBase  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final FrameLayout   frame;
  @NonNull
  private final ConstraintLayout   container;
  @NonNull
  private final TextView   titleView;

  /**
   * Bits are 0x1 for a title change, 0x2 for a listener change and 0x4 for a full rebind. The
   * field starts with every bit set until the constructor's invalidateAll replaces it with 0x4.
   */
  private long mDirtyFlags = -1;
  public DealCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four views are collected by tag, since there is no id map and no includes. Indices 0 to 3
    // are the frame, the container, textView and the title view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DealCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]);
    // Each captured view has its binding lookup tag cleared, and the root is then tagged with this
    // binding.
    this.textView.setTag(null);
    this.frame = (FrameLayout) bindings[0];
    this.frame.setTag(null);
    this.container = (ConstraintLayout) bindings[1];
    this.container.setTag(null);
    this.titleView = (TextView) bindings[3];
    this.titleView.setTag(null);
    setRootTag(root);
    // Schedules the first pass so every view receives its initial value.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns instead of ORing, because 0x4 alone is enough: every mask in executeBindings
      // includes it.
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
    // Returns false for ids this layout does not use, so the caller can tell the variable was
    // ignored. A value of the wrong type makes the cast throw.
    if (BR.title == variableId) {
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

  public void setText(@Nullable String title) {
    this.title = title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.title);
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
      // Reading and clearing the bits together under the lock means a setter that runs during
      // binding sets a fresh bit for the next pass instead of having it wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String titleString = title;
    View.OnClickListener clickListenerContainerOnClickAndroidViewViewOnClickListener = clickListener;

    // Only a full rebind writes the fixed font text. For example, after setText alone the flags
    // are 0x1, so 0x1 & 0x4 = 0 skips this step while 0x1 & 0x5 updates the title.
    if ((dirtyFlags & 0x4L) != 0) {
      TextViewBindingAdapter2.setFontText(this.textView, "f03b");
    }
    // The 0x6 mask covers a listener change or a full rebind, and a null listener is passed
    // through as is.
    if ((dirtyFlags & 0x6L) != 0) {
      this.container.setOnClickListener(clickListenerContainerOnClickAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, titleString);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
