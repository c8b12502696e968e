/*
 * Base binding type for a layout with a single TextView whose text follows the text variable,
 * applied by TextBindingImpl.
 */
package belmevo.app.uikit.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

@SuppressWarnings({"unchecked","deprecation"})
public abstract class TextBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  // Written only through TextBindingImpl.setText, which also marks it as changed.
  @Bindable
  protected String text;

  protected TextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TextView textView) {
    super(bindingComponent, root, localFieldCount);
    this.textView = textView;
  }
}
