/*
 * Holds the views of a country search screen, a search input, a result list and a toolbar,
 * together with a bindable CountrySearchViewModel. Concrete bindings extend it, pass in the views
 * they locate and implement setViewModel to hand the model to those views.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.ui.user.usercountrysearch.CountrySearchViewModel;

public abstract class AbstractCountrySearchBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText searchInput;
    @NonNull
    public final android.support.v7.widget.RecyclerView resultList;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @Bindable
    protected CountrySearchViewModel viewModel;

    /**
     * Keeps the three views passed in by a subclass. localFieldCount goes through unchanged to
     * ViewDataBinding as the number of observable slots the subclass will register.
     */
    protected AbstractCountrySearchBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.EditText searchInput
            , android.support.v7.widget.RecyclerView resultList
            , android.support.v7.widget.Toolbar toolbar
            ) {
        super(bindingComponent, root, localFieldCount);
        this.searchInput = searchInput;
        this.resultList = resultList;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(@Nullable CountrySearchViewModel viewModel);

}
