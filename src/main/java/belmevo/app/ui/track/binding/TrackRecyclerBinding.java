/*
 * Abstract binding base that exposes the RecyclerView of its layout as a public final field, so
 * callers can attach an adapter and layout manager directly. It declares no bindable values.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class TrackRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    protected TrackRecyclerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
