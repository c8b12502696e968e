/*
 * Base binding that holds a bindable TrackInfoItem named summary and passes its local field count
 * on to ViewDataBinding; it declares no views itself.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;

public abstract class TrackSummaryBaseBinding2 extends android.databinding.ViewDataBinding {
    @Bindable
    protected belmevo.app.ui.track.trackresult.item.TrackInfoItem summary;
    protected TrackSummaryBaseBinding2(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        ) {
        super(bindingComponent, root_, localFieldCount);
    }
}
