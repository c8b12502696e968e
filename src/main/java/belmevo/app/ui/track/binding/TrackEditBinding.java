/*
 * Abstract binding for a track-edit row. It holds the row's TrackEditItem in viewModel and a
 * TextView that the subclass constructor supplies, and implementations provide setViewModel to
 * store and bind the item.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import belmevo.app.ui.track.trackedit.viewmodel.TrackEditItem;

public abstract class TrackEditBinding extends ViewDataBinding {
    @Bindable
    protected TrackEditItem viewModel;
    @NonNull
    public final TextView textView;

    public abstract void setViewModel(@Nullable TrackEditItem ViewModel);
    
    protected TrackEditBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
