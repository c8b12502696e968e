/*
 * Applies the iconText and textColor variables to the IconFontTextView using a bit mask of pending
 * changes. Each setter stores its value, sets its bit and requests a rebind. executeBindings later
 * takes and clears the mask under the lock, then pushes only the values whose bit, or the
 * full-invalidate bit, is set. setVariable routes generic variable ids to the two setters.
 */
package belmevo.app.uikit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import belmevo.app.uikit.BR;
import belmevo.app.uikit.widget.IconFontTextView;

@SuppressWarnings({"unchecked","deprecation"})
public class IconFontTextViewBindingImpl extends IconFontTextViewBinding  {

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

  public IconFontTextViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects 2 views: index 0 is the root FrameLayout and index 1 is the icon view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private IconFontTextViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (IconFontTextView) bindings[1]
      );
    this.iconView.setTag(null);
    // rootView
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Invalidating at construction schedules a first bind that applies both variables.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 4 means everything is invalid. The masks 5 for iconText and 6 for textColor in
      // executeBindings both include it, so a full invalidate rewrites both.
      this.mDirtyFlags = 4L;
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
    if (BR.iconText == variableId) {
      setIconText((String) variable);
    }
    else if (BR.textColor == variableId) {
      // textColor must arrive as a non-null Integer; a null value throws when it is unboxed for
      // setTextColor.
      setTextColor((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setIconText(@Nullable String IconText) {
    this.iconText = IconText;
    synchronized(this) {
      // Bit 1 marks iconText as changed; setTextColor uses bit 2.
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.iconText);
    super.requestRebind();
  }
  public void setTextColor(int TextColor) {
    this.textColor = TextColor;
    synchronized(this) {
      this.mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(BR.textColor);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The mask is read and reset together under the lock, so a setter running at the same time
      // either lands in this pass or leaves its bit for the next one.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    String iconText = this.iconText;
    int textColor = this.textColor;

    // Example: after setIconText alone the mask is 1, so 1 & 5 is non-zero and the text is set,
    // while 1 & 6 is zero and the color is left alone. After invalidateAll the mask is 4, and both
    // tests pass.
    long iconText__textColorField_iconText = dirtyFlags & 5L;
    boolean iconText__textColorField_size = (dirtyFlags & 6L) != 0;
    if (iconText__textColorField_size) {
        this.iconView.setTextColor(textColor);
    }
    if (iconText__textColorField_iconText != 0) {
        this.iconView.setIconFontText(iconText);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so no field change requests a rebind.
    return false;
  }
}
