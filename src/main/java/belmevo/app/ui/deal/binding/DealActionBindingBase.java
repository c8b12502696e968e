/*
 * Holds the bindable label string and click listener that the concrete binding writes through its
 * setters and reads during its binding pass.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class DealActionBindingBase extends ViewDataBinding {
    protected DealActionBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Bindable
    protected String label;
    @Bindable
    protected View.OnClickListener clickListener;
}
