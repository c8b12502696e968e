/*
 * Applies three variables to two views: iconText and textColor go to the icon view, and visible
 * makes the visibility view VISIBLE or GONE. Setters mark bits 1, 2 and 4 in a dirty mask and
 * request a rebind. executeBindings takes the mask under the lock and writes only the values whose
 * bit, or the full-invalidate bit 8, is set.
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
public class IconTextVisibilityBindingImpl extends IconTextVisibilityBinding  {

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

  public IconTextVisibilityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three mapped views: index 0 is the root FrameLayout, 1 is the icon view and 2 is the
    // visibility view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private IconTextVisibilityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (IconFontTextView) bindings[1]
      , (View) bindings[2]
      );
    this.iconView.setTag(null);
    // rootView
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.visibilityView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 8 is in each of the masks 9, 10 and 12 tested in executeBindings, so a full invalidate
      // reapplies all three variables.
      this.mDirtyFlags = 8L;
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
    // visible accepts null, while textColor is cast to Integer and unboxed, so it needs a non-null
    // value.
    if (BR.visible == variableId) {
      setVisible((Boolean) variable);
    }
    else if (BR.iconText == variableId) {
      setIconText((String) variable);
    }
    else if (BR.textColor == variableId) {
      setTextColor((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVisible(@Nullable Boolean Visible) {
    this.visible = Visible;
    synchronized(this) {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.visible);
    super.requestRebind();
  }
  public void setIconText(@Nullable String IconText) {
    this.iconText = IconText;
    synchronized(this) {
      this.mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(BR.iconText);
    super.requestRebind();
  }
  public void setTextColor(int TextColor) {
    this.textColor = TextColor;
    synchronized(this) {
      this.mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(BR.textColor);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    Boolean visible = this.visible;
    String iconText = this.iconText;
    int textColor = this.textColor;

    // Each mask pairs a variable's bit with bit 8: 9 for visible, 10 for iconText, 12 for
    // textColor. Example: setVisible(false) then setTextColor gives mask 5. Then 5 & 9 and 5 & 12
    // are non-zero, so the view is hidden and recolored, while 5 & 10 is zero, so the icon text
    // stays as it was.
    long visible_ = dirtyFlags & 9L;
    long iconText__textColorField_iconText = dirtyFlags & 10L;
    long iconText__textColorField = dirtyFlags & 12L;
    int visibilityViewVisibility = 0;

    if (visible_ != 0) {
        // read visible == true
        boolean visibleValue = ViewDataBinding.safeUnbox(visible);
        if((dirtyFlags & 9L) != 0) {
            if(visibleValue) {
                    dirtyFlags |= 32L;
            }
            else {
                    dirtyFlags |= 16L;
            }
        }

        // read visible == true ? View.VISIBLE : View.GONE
        visibilityViewVisibility = ((visibleValue) ? (View.VISIBLE) : (View.GONE));
    }
    if (iconText__textColorField != 0) {
        this.iconView.setTextColor(textColor);
    }
    if (iconText__textColorField_iconText != 0) {
        this.iconView.setIconFontText(iconText);
    }
    // Uses the same mask of 9 as the block above, so the value written here is always the one just
    // derived from visible.
    if ((dirtyFlags & 9L) != 0) {
        this.visibilityView.setVisibility(visibilityViewVisibility);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
