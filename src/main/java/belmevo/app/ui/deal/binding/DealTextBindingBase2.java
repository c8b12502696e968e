/*
 * Holds the bindable text and click listener that DealTextBinding3 reads. Unlike the card base, it
 * declares no view field, so the subclass keeps its own TextView.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class DealTextBindingBase2 extends ViewDataBinding {
  @Bindable
  protected String text;

  @Bindable
  protected View.OnClickListener clickListener;

  protected DealTextBindingBase2(DataBindingComponent bindingComponent, View root,
      int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
