/*
 * Concrete subclasses pass the navigation bar and the row list, already found in the layout, to
 * the constructor, and implement setViewModel.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import belmevo.app.ui.user.userinformation.UserInformationViewModel;

/**
 * Base binding of the account-information screen: the row list, the navigation bar under it, and
 * the bound UserInformationViewModel.
 */
public abstract class UserInformationActivityBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout navigationBar;
    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    protected UserInformationViewModel viewModel;

    /**
     * localFieldCount is the number of observables the concrete subclass watches.
     */
    protected UserInformationActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout navigationBar, RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.navigationBar = navigationBar;
        this.recyclerView = recyclerView;
    }

    /**
     * Abstract, so the subclass that maps the layout decides how the model reaches its views.
     */
    public abstract void setViewModel(@Nullable UserInformationViewModel viewModel);
}
