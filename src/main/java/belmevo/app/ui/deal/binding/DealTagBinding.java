/*
 * Declares the single bindable text value of a tag view; the subclass adds the setter and copies
 * the text into the view.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class DealTagBinding extends ViewDataBinding {
    @Bindable
    protected String text;

    protected DealTagBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
