/*
 * Base binding for a track event row: it holds the bindable TrackEventItem and exposes the primary
 * and secondary text views that the subclass passes in from its mapped layout.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;

public abstract class TrackItemBaseBinding2 extends android.databinding.ViewDataBinding {
    @Bindable
    protected belmevo.app.ui.track.trackresult.item.TrackEventItem trackItem;
    @NonNull
    public final android.widget.TextView primaryText;
    @NonNull
    public final android.widget.TextView secondaryText;
    protected TrackItemBaseBinding2(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.TextView primaryText, android.widget.TextView secondaryText) {
        super(bindingComponent, root_, localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
