/*
 * Holds the bindable StatusItem field summary that subclass bindings set and read when rebinding;
 * it declares no views of its own.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.view.View;

public abstract class TrackSummaryBaseBinding extends android.databinding.ViewDataBinding {

    @Bindable
    protected belmevo.app.ui.track.trackresult.item.StatusItem summary;

    protected TrackSummaryBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

}
