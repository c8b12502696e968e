/*
 * Holds the view references of a track row, namely a container, a progress bar, a right-side
 * layout and the root, plus the bindable TrackItemViewModel they display. Subclasses such as
 * TrackItemBinding locate those views and pass them in, and implement setModel and the binding
 * work.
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
 * progress item的数据绑定
 */
public abstract class ProgressItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final android.widget.RelativeLayout rlRight;

    // variables
    @Bindable
    protected TrackItemViewModel model;

    @NonNull
    public final android.widget.RelativeLayout root;

    /**
     * Subclasses pass in views they have already located; localFieldCount tells the base binding
     * how many observable slots it must track.
     */
    protected ProgressItemBinding(DataBindingComponent bindingComponent, View rootView, int localFieldCount
            , android.widget.LinearLayout container
            , android.widget.ProgressBar progress
            , android.widget.RelativeLayout rlRight
            , android.widget.RelativeLayout root) {
        super(bindingComponent, rootView, localFieldCount);
        this.container = container;
        this.progress = progress;
        this.rlRight = rlRight;
            this.root = root;
    }
    /**
     * Subclasses decide how a new model, possibly null, is stored and scheduled for binding.
     */
    public abstract void setModel(@Nullable TrackItemViewModel ViewModel);
}
