/*
 * Base binding type for a layout with an IconFontTextView and a second view whose visibility
 * follows the visible variable. It declares the iconText, visible and textColor variables that
 * IconTextVisibilityBindingImpl applies.
 */
package belmevo.app.uikit.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import belmevo.app.uikit.widget.IconFontTextView;

@SuppressWarnings({"unchecked","deprecation"})
public abstract class IconTextVisibilityBinding extends ViewDataBinding {
  @NonNull
  public final IconFontTextView iconView;

  @NonNull
  public final View visibilityView;

  @Bindable
  protected String iconText;
  // A Boolean, so it can be null; the implementation unboxes null as false.
  @Bindable
  protected Boolean visible;
  @Bindable
  protected int textColor;

  protected IconTextVisibilityBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, IconFontTextView iconView, View visibilityView) {
    super(bindingComponent, root, localFieldCount);
    this.iconView = iconView;
    this.visibilityView = visibilityView;
  }
}
