/*
 * Binds the failed search-result row: a ConstraintLayout root holding a title TextView and an
 * action Button. Each setter stores its value, sets one dirty bit and requests a rebind.
 * executeBindings then reads and clears the bits under the object lock and writes only the changed
 * values into the views. No observable fields are tracked, so values reach the views only through
 * these setters.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import belmevo.app.ui.deal.BR;

public class ItemDealSearchResultFailedBinding extends ItemDealSearchResultFailedBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // dirty bits: 0x1 title text, 0x2 action text, 0x4 click listener, 0x8 invalidate all
  private long dirtyFlags = -1L;
  // views
  @NonNull
  private final android.support.constraint.ConstraintLayout container;
  /**
   * Kept private, unlike titleView in the base class.
   */
  @NonNull
  private final android.widget.Button actionButton;

  /**
   * Used by the module mapper. mapBindings gathers the layout's three bound views into an array
   * indexed by binding index.
   */
  public ItemDealSearchResultFailedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemDealSearchResultFailedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    // Index 0 is the root container, 1 is the title passed up to the base class and 2 is the
    // action button. Their tags are cleared after mapping, and then the root is tagged with this
    // binding.
    this.container = (android.support.constraint.ConstraintLayout) bindings[0];
    this.container.setTag(null);
    this.actionButton = (android.widget.Button) bindings[2];
    this.actionButton.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings fills the title, the button text and the
    // listener.
    invalidateAll();
  }

  /**
   * Replaces the flags with the invalidate bit instead of ORing it in. Every mask in
   * executeBindings includes 0x8, so one pass rewrites all three view properties.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  /**
   * True while any bit is set, including the -1 start value.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Maps binding variable ids to setters; BR.buttonText sets the action text here. A value of the
   * wrong type throws ClassCastException, and an unknown id returns false without changing
   * anything.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.titleText == variableId) {
      setTitleText((String) variable);
    }
    else if (BR.buttonText == variableId) {
      setActionText((String) variable);
    }
    else if (BR.clickListener == variableId) {
      setActionClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setTitleText(@Nullable String titleText) {
    this.titleText = titleText;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.titleText);
    super.requestRebind();
  }
  public void setActionText(@Nullable String actionText) {
    this.actionText = actionText;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.buttonText);
    super.requestRebind();
  }
  public void setActionClickListener(@Nullable View.OnClickListener actionClickListener) {
    this.actionClickListener = actionClickListener;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.clickListener);
    super.requestRebind();
  }
  /**
   * Example: after only setActionText the flags are 0x2. 0x2 & 0xa is nonzero, so the button text
   * is set. 0x2 & 0xc and 0x2 & 0x9 are zero, so the listener and the title are left as they are.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing in one locked step means a setter called during this pass sets a new
    // bit and schedules another pass rather than being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String titleText = this.titleText;
    java.lang.String actionText = this.actionText;
    android.view.View.OnClickListener actionClickListener = this.actionClickListener;

    if((dirtyFlags & 0xaL)!=0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, actionText);
    }
    if((dirtyFlags & 0xcL)!=0) {
      this.actionButton.setOnClickListener(actionClickListener);
    }
    if((dirtyFlags & 0x9L)!=0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
    }
  }

  /**
   * Always false, since the base class was built with zero local fields and nothing is observed.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
