/*
 * Holds the label view of a carrier search row and the CarrierSearchWebsiteItem bound to it. It
 * declares no setter or inflate helper.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import belmevo.app.ui.track.trackcarriersearch.items.CarrierSearchWebsiteItem;

public abstract class CarrierSearchItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView label;
    @Bindable
    protected CarrierSearchWebsiteItem searchItem;

    /**
     * The label must already be resolved from the row's view; it is stored as is.
     */
    protected CarrierSearchItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
    }


}
