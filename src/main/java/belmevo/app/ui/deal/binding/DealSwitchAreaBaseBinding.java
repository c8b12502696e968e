/*
 * Holds a single bindable switch area item view model for subclasses to fill, declares no views or
 * setters, and passes its constructor arguments straight to ViewDataBinding.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import belmevo.app.ui.deal.page.switcharea.viewmodel.item.SwitchAreaItemViewModel;

public abstract class DealSwitchAreaBaseBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected SwitchAreaItemViewModel viewModel;

    protected DealSwitchAreaBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
            super(bindingComponent, root, localFieldCount);
	    }
}
