/*
 * Abstract binding base for a layout that includes a nested item layout, exposing that layout's
 * CardItemBinding as trackNoItem.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class TrackIncludeBaseBinding extends ViewDataBinding {
    @NonNull
    public final CardItemBinding trackNoItem;
    protected TrackIncludeBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CardItemBinding trackNoItem
    ) {
        super(bindingComponent, root, localFieldCount);
        this.trackNoItem = trackNoItem;
        // Registers the nested binding as contained, so the child's rebind requests are routed
        // through this binding.
        setContainedBinding(this.trackNoItem);
    }
}
