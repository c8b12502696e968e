/*
 * Holds the label view of a carrier selection row and the CarrierSelectEmptyItem bound to it. It
 * declares no setter or inflate helper.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectEmptyItem;

public abstract class CarrierSelectItemBinding extends ViewDataBinding {
    /**
     * Read by the subclass's executeBindings for the row title; null until set.
     */
    @Bindable
    protected CarrierSelectEmptyItem carrier;
    @NonNull
    public final TextView label;

    protected CarrierSelectItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
    }
}
