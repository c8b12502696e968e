/*
 * Holds the bindable title and click listener that DealCardBinding's setters write and its
 * executeBindings reads. It also holds the text view that the subclass passes in from slot 2 of
 * its bindings array.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class DealCardBindingBase extends ViewDataBinding {
  @Bindable
  protected String title;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Public so that code holding the binding can reach this view directly. It is the view
   * DealCardBinding fills with the fixed font text on a full rebind.
   */
  @NonNull
  public final TextView textView;

  protected DealCardBindingBase(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView textView) {
    super(bindingComponent, root, localFieldCount);
    this.textView = textView;
  }
}
