/*
 * Abstract base for bindings of a CarrierSelectHintItem row. It holds the item in viewModel and
 * exposes the count TextView, which each subclass finds in its layout and passes to the
 * constructor.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectHintItem;

public abstract class CarrierCountBinding extends ViewDataBinding {
    protected CarrierCountBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  TextView countView) {
        super(bindingComponent, root, localFieldCount);
        this.countView = countView;
    }
    @Bindable
    protected CarrierSelectHintItem viewModel;
    @NonNull
    public final TextView countView;

}
