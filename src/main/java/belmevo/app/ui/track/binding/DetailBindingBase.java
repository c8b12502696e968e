/*
 * Abstract binding base that holds a bindable CarrierTextItem in detail and passes its constructor
 * arguments straight to ViewDataBinding.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class DetailBindingBase extends ViewDataBinding {

    @Bindable
    protected belmevo.app.ui.track.trackresult.item.CarrierTextItem detail;
    protected DetailBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);

    }

}
