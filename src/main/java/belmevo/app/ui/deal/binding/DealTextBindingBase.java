/*
 * Holds the bindable text and click listener fields that the concrete binding's setters write and
 * its binding pass reads. This base declares no setters of its own.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class DealTextBindingBase extends ViewDataBinding {
    protected DealTextBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Bindable
    protected String text;
    @Bindable
    protected View.OnClickListener clickListener;
}
