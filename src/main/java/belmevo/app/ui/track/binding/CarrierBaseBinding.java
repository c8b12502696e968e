package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectLogoItem;

/**
 * Base for CarrierItemBinding. It holds the CarrierSelectLogoItem that the subclass binds and
 * reads on click, and exposes the subtitle view.
 */
public abstract class CarrierBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView subtitleView;
    @Bindable
    protected CarrierSelectLogoItem carrierItem;

    protected CarrierBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.subtitleView = subtitleView;
    }
}
