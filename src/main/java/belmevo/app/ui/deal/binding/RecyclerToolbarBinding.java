/*
 * Abstract binding base for the recycler-and-toolbar layouts. It exposes the recycler view,
 * container and toolbar as public final fields and holds a bindable switch-area view model whose
 * setter each concrete binding implements.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import belmevo.app.ui.deal.page.switcharea.viewmodel.SwitchAreaViewModel;

public abstract class RecyclerToolbarBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final Toolbar toolbar;

    protected RecyclerToolbarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                     RecyclerView recyclerView,
                                     LinearLayout container,
                                     Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.container = container;
        this.toolbar = toolbar;
    }

    /**
     * Set through setSwitchArea. executeBindings in the implementing classes reads its countryName
     * for the toolbar title.
     */
    @Bindable
    protected SwitchAreaViewModel switchArea;

    public abstract void setSwitchArea(@Nullable SwitchAreaViewModel switchArea);
}
