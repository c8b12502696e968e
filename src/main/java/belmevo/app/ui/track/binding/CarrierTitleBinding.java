/*
 * Abstract binding for the carrier-select title row. It inflates that layout and declares a setter
 * for its CarrierTitleViewModel, which an implementation stores in viewModel.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import belmevo.app.ui.track.R;
import belmevo.app.ui.track.trackcarrierselect.items.CarrierTitleViewModel;

public abstract class CarrierTitleBinding extends ViewDataBinding {

    protected CarrierTitleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    @NonNull
    public static CarrierTitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CarrierTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching. The cast fails unless the layout's
        // binding class extends this type.
        return (CarrierTitleBinding)DataBindingUtil.inflate(layoutInflater, R.layout.track_carrier_select_item_title, null, false, bindingComponent);
    }
    public abstract void setViewModel(@Nullable belmevo.app.ui.track.trackcarrierselect.items.CarrierTitleViewModel ViewModel);

    @Bindable
    protected CarrierTitleViewModel viewModel;

}
