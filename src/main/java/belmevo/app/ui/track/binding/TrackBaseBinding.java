/*
 * Abstract binding base with no bindable values or view fields; it only forwards its constructor
 * arguments to ViewDataBinding.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class TrackBaseBinding extends ViewDataBinding {
    protected TrackBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
