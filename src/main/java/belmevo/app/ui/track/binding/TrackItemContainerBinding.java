/*
 * Wraps a nested ProgressItemBinding for a track row and holds the TrackItemViewModel; subclasses
 * implement setModel.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.ui.track.viewmodel2.TrackItemViewModel;

/**
 * track item数据绑定
 */
public abstract class TrackItemContainerBinding extends ViewDataBinding {
    @NonNull
    public final belmevo.app.ui.track.binding.ProgressItemBinding itemBinding;

    // variables
    @Bindable
    protected TrackItemViewModel model;

    protected TrackItemContainerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , belmevo.app.ui.track.binding.ProgressItemBinding itemBinding) {
        super(bindingComponent, root, localFieldCount);
        this.itemBinding = itemBinding;
        // Registering the nested binding as contained lets this outer binding drive its rebinds.
        setContainedBinding(this.itemBinding);
    }
    /**
     * Subclasses decide how a new model, possibly null, is stored and bound.
     */
    public abstract void setModel(@Nullable TrackItemViewModel ViewModel);
}
