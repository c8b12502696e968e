/*
 * Binds a switch-area view model to a layout whose top view is a ConstraintLayout, showing the
 * view model's countryName as the toolbar title. Setters and field-change callbacks only set bits
 * in dirtyFlags and request a rebind. executeBindings later reads and clears those bits,
 * re-registers the observer on countryName and pushes its value to the toolbar. Because the
 * observer is re-registered on each pass, replacing the view model moves change tracking to the
 * new countryName field.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import belmevo.app.ui.deal.BR;
import belmevo.app.ui.deal.R;
import belmevo.app.ui.deal.page.switcharea.viewmodel.SwitchAreaViewModel;

public class ConstraintRecyclerToolbarBindingImpl extends RecyclerToolbarBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // mapBindings puts views with these ids at fixed slots. The rootLayout id view goes to
        // slot 2, which the constructor passes on as the container, and the recycler view goes to
        // slot 3. Slots 0 and 1 are found by layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    // one bit per observed field or variable; the highest bit requests a full rebind
    private long dirtyFlags = -1;

    public ConstraintRecyclerToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private ConstraintRecyclerToolbarBindingImpl(DataBindingComponent bindingComponent, View root,
                                                 Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, which executeBindings uses for countryName.
        super(bindingComponent, root, 1,
                (RecyclerView) bindings[3]
                , (LinearLayout) bindings[2], (Toolbar) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tags that mapBindings used to find these views leaves each view's tag free
        // for other use.
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is the full-rebind bit, above 0x1 for countryName changes and 0x2 for the
            // view model. Assigning it drops earlier bits, which the full rebind covers anyway.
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
        // Both a whole-object change (BR._all) and a change reported for countryName set bit 0x1.
        // Returning true asks the base class to schedule a rebind.
        if (fieldId == BR._all || fieldId == BR.countryName) {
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
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change arriving while views update
            // sets fresh bits and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final SwitchAreaViewModel switchArea = this.switchArea;
        String switchAreaCountryName = null;
        if ((dirtyFlags & 0x7L) != 0) {

            final ObservableField<String> switchAreaTitle = switchArea != null ?
                    switchArea.countryName : null;
            updateRegistration(0, switchAreaTitle);
            if (switchAreaTitle != null) {
                switchAreaCountryName = switchAreaTitle.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null view model or a null countryName leaves the title null, which clears it.
            this.toolbar.setTitle(switchAreaCountryName);
        }
    }
}
