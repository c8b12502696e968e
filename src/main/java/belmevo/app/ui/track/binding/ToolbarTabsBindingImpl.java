/*
 * Binding for a layout with a toolbar, tabs and a view pager inside a LinearLayout container, with
 * one view-model variable. mapBindings locates all four views, and they are handed to the
 * TrackCarrierSelectBinding constructor. setVariable routes BR.viewModel to setVm, which only
 * stores the value. executeBindings reads and clears dirtyFlags without writing to any view.
 */
package belmevo.app.ui.track.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.ui.track.BR;
import belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectViewModel;

public class ToolbarTabsBindingImpl extends TrackCarrierSelectBinding {
    // variables
    private long dirtyFlags = -1L;
    @Nullable
    private final static android.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    @Nullable
    private final static android.util.SparseIntArray VIEWS_BY_ID;
    static {
        VIEWS_BY_ID = new android.util.SparseIntArray();
        // Slots 1 to 3 are found by id because they carry no bound expression; slot 0 is the root
        // container.
        VIEWS_BY_ID.put(belmevo.app.ui.track.R.id.toolbar, 1);
        VIEWS_BY_ID.put(belmevo.app.ui.track.R.id.tabs, 2);
        VIEWS_BY_ID.put(belmevo.app.ui.track.R.id.view_pager, 3);
    }

    public ToolbarTabsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDED_LAYOUTS, VIEWS_BY_ID));
    }
    private ToolbarTabsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots are reordered for the superclass constructor: container 0, tabs 2, toolbar
        // 1, view pager 3.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0], (android.support.design.widget.TabLayout) bindings[2]
            , (android.support.v7.widget.Toolbar) bindings[1], (android.support.v4.view.ViewPager) bindings[3]
            );
        this.container.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 0x2, which nothing else sets, so hasPendingBindings reports true
        // until the first executeBindings runs.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // BR.viewModel is the only id accepted; any other id returns false, and a value that
            // is not a CarrierSelectViewModel throws ClassCastException.
            if (BR.viewModel == variableId) {
                setVm((belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable CarrierSelectViewModel viewModel) {
        // Stores the model in vm without setting a dirty bit, calling notifyPropertyChanged or
        // requesting a rebind.
        this.vm = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is what lets hasPendingBindings return false
        // afterwards; no view reads any variable here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
