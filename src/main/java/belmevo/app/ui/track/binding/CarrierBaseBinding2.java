/*
 * Abstract base for bindings of a CarrierSelectNameItem row. Subclasses pass the root view and the
 * observable slot count to ViewDataBinding, and set the bound item into viewModel.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectNameItem;

public abstract class CarrierBaseBinding2 extends ViewDataBinding {
    protected CarrierBaseBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    @Bindable
    protected CarrierSelectNameItem viewModel;

}
