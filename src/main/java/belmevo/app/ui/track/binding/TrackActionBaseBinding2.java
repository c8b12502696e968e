/*
 * Base binding for a row bound to a RetryItem: it holds the bindable action that subclasses read
 * and passes the local field count on to ViewDataBinding.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;

public abstract class TrackActionBaseBinding2 extends android.databinding.ViewDataBinding {
    @Bindable
    protected belmevo.app.ui.track.trackresult.item.RetryItem action;
    protected TrackActionBaseBinding2(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        ) {
        super(bindingComponent, root_, localFieldCount);
    }
}
