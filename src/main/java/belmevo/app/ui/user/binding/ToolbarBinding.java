/*
 * Abstract base for layouts whose bound view is a toolbar driven by a BaseViewModel. It exposes
 * the toolbar and holds the view model, and subclasses decide which view model fields reach the
 * toolbar.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import belmevo.app.ui.base.viewmodel.BaseViewModel;

public abstract class ToolbarBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;

    @Bindable
    protected BaseViewModel viewModel;

    /**
     * toolbar is the view found by the subclass's mapping, and localFieldCount sizes its
     * observable slots.
     */
    protected ToolbarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable BaseViewModel ViewModel);

}
