/*
 * Binds a switch-area view model to a layout whose top view is the LinearLayout container, showing
 * the view model's countryName as the toolbar title. setSwitchArea and change callbacks from
 * countryName only set dirty bits and request a rebind. executeBindings reads and clears the bits,
 * re-registers the observer on the current countryName field and sets the title.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import belmevo.app.ui.deal.BR;
import belmevo.app.ui.deal.R;
import belmevo.app.ui.deal.page.switcharea.viewmodel.SwitchAreaViewModel;

public class RecyclerToolbarBindingImpl extends RecyclerToolbarBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Only the recycler view is found by id, at slot 2. Slot 0 is the root container and slot
        // 1 the toolbar, both found by tag.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    // one bit per observed field or variable; the highest bit requests a full rebind
    private long dirtyFlags = -1;

    public RecyclerToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    private RecyclerToolbarBindingImpl(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // One observable slot is reserved; slot 0 tracks countryName.
        super(bindingComponent, root, 1,
                (RecyclerView) bindings[2],
                (LinearLayout) bindings[0],
                (Toolbar) bindings[1]);
        // Clearing the binding tags returns each view's tag to plain use once mapBindings has
        // located it.
        this.container.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is the full-rebind bit, above 0x1 for countryName changes and 0x2 for the
            // view model. Assigning it drops any earlier bits, which the full rebind covers
            // anyway.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returning false for other ids tells the caller this layout has no such variable.
        if (BR.switchArea == variableId) {
            setSwitchArea((SwitchAreaViewModel) value);
        } else {
            return false;
        }
        return true;
    }

    public void setSwitchArea(@Nullable SwitchAreaViewModel switchArea) {
        this.switchArea = switchArea;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.switchArea);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSwitchAreaTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSwitchAreaTitle(ObservableField<String> switchAreaTitle, int fieldId) {
        // Only countryName value changes (reported as BR._all) mark the binding dirty. Returning
        // true lets the base class schedule a rebind; other ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Clearing under the lock lets a change that arrives mid-pass set a new bit and schedule
        // another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final SwitchAreaViewModel switchArea = this.switchArea;
        String switchAreaCountryName = null;
        if ((dirtyFlags & 0x7L) != 0) {

            // updateRegistration(0, ...) moves the slot-0 observer to the current countryName
            // field, dropping the one on a previous view model's field. When the value is null, it
            // removes the observer.
            final ObservableField<String> switchAreaTitle = switchArea != null ?
                    switchArea.countryName : null;
            updateRegistration(0, switchAreaTitle);
            if (switchAreaTitle != null) {
                switchAreaCountryName = switchAreaTitle.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null view model or a null countryName sets a null title.
            this.toolbar.setTitle(switchAreaCountryName);
        }
    }
}
