/*
 * Binds the text variable to the layout's TextView. setText stores the string, sets dirty bit 1
 * and requests a rebind. executeBindings takes and clears the mask under the lock and writes the
 * text when bit 1 or the full-invalidate bit 2 is set. The first bind after construction therefore
 * always writes the text.
 */
package belmevo.app.uikit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import belmevo.app.uikit.BR;

@SuppressWarnings({"unchecked","deprecation"})
public class TextBindingImpl extends TextBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final FrameLayout rootLayout;

  // the lowest possible bits in this variable are the first variables
  // declared in the affected layout tag/data/variable tags.
  private long mDirtyFlags = -1L;

  public TextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two mapped views: index 0 is the root FrameLayout and index 1 is the TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private TextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (TextView) bindings[1]
      );
    this.textView.setTag(null);
    // rootView
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 2 stands for a full invalidate and is covered by the mask 3 used in executeBindings.
      this.mDirtyFlags = 2L;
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
    // Any other id is left unset and reported as false, so the caller can tell that the variable
    // does not belong to this layout.
    if (BR.text == variableId) {
      setText((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setText(@Nullable String Text) {
    this.text = Text;
    synchronized(this) {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.text);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    String text = this.text;

    // Example: after setText the mask is 1, and 1 & 3 is non-zero. After invalidateAll it is 2,
    // and 2 & 3 is also non-zero.
    long text_ = dirtyFlags & 3L;
    if (text_ != 0) {
        TextViewBindingAdapter.setText(this.textView, text);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
