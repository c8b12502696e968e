/*
 * Abstract binding base that holds one bindable TrackItemViewModel in a protected field. It
 * declares no views and no setter, so a subclass supplies both the setter and the binding pass.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import belmevo.app.ui.track.viewmodel.TrackItemViewModel;

public abstract class ViewModelBaseBinding extends ViewDataBinding {

    @Bindable
    protected TrackItemViewModel mViewModel;

    protected ViewModelBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
