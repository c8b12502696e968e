/*
 * Holds the search screen's EditText, result RecyclerView and toolbar, plus the
 * CarrierSearchViewModel they show. How the view model is applied is left to a subclass.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.ui.track.trackcarriersearch.items.CarrierSearchViewModel;

/**
 * 追踪搜索viewmodel binding
 */
public abstract class TrackSearchBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText searchInput;
    @NonNull
    public final android.support.v7.widget.RecyclerView resultList;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;

    // variables
    @Bindable
    protected CarrierSearchViewModel viewModel;

    /**
     * The three views are handed in already located; localFieldCount is the number of observables
     * the subclass watches.
     */
    protected TrackSearchBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.EditText searchInput
            , android.support.v7.widget.RecyclerView resultList
            , android.support.v7.widget.Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.searchInput = searchInput;
        this.resultList = resultList;
        this.toolbar = toolbar;
    }
    /**
     * Subclasses decide how a new view model, possibly null, is stored and bound.
     */
    public abstract void setViewModel(@Nullable CarrierSearchViewModel ViewModel);
}
