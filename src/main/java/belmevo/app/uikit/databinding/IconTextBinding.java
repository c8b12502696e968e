/*
 * Base binding type for a layout holding one IconFontTextView, exposed as iconView, with no
 * bindable variables.
 */
package belmevo.app.uikit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import belmevo.app.uikit.widget.IconFontTextView;

@SuppressWarnings({"unchecked","deprecation"})
public abstract class IconTextBinding extends ViewDataBinding {
  @NonNull
  public final IconFontTextView iconView;

  // Only stores the view; IconTextBindingImpl supplies it from slot 1 of its mapped views.
  protected IconTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      IconFontTextView iconView) {
    super(bindingComponent, root, localFieldCount);
    this.iconView = iconView;
  }

}
