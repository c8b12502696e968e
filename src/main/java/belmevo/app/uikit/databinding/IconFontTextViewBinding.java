/*
 * Base binding type for a layout with one IconFontTextView, holding the iconText and textColor
 * variables that IconFontTextViewBindingImpl writes to that view.
 */
package belmevo.app.uikit.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import belmevo.app.uikit.widget.IconFontTextView;

@SuppressWarnings({"unchecked","deprecation"})
public abstract class IconFontTextViewBinding extends ViewDataBinding {
  @NonNull
  public final IconFontTextView iconView;

  // Written only through the subclass setters, which also mark the matching dirty bit.
  @Bindable
  protected String iconText;
  @Bindable
  protected int textColor;

  protected IconFontTextViewBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, IconFontTextView iconView) {
    super(bindingComponent, root, localFieldCount);
    this.iconView = iconView;
  }
}
