/*
 * Binds a card-rooted item layout whose only bound child is the included track_no_main_item
 * layout, held as itemBinding. setModel registers the model for change events, marks it dirty and
 * requests a rebind; executeBindings later hands the model to the include and runs the include's
 * bindings. The two sides share the dirtyFlags bit set: 0x1 means the include reported a viewModel
 * change, 0x2 means the model was set or reported one, and 0x4 means a full invalidate.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

import belmevo.app.ui.track.BR;
import belmevo.app.ui.track.R;
import belmevo.app.ui.track.viewmodel2.TrackItemViewModel;

public class TrackResultItemCardBinding extends TrackItemContainerBinding {
    /**
     * Describes the single include: it sits under the root at index 0, uses layout
     * track_no_main_item, and its binding lands in slot 1 of the mapped array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * No views are looked up by ID, so mapBindings receives null for this table.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    @NonNull
    private final CardView rootLayout;
    // runtime
    private long dirtyFlags = -1;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(2);
        INCLUDES.setIncludes(0, new String[]{"track_no_main_item"}, new int[]{1}, new int[]{R.layout.track_no_main_item});
        VIEWS_WITH_IDS = null;
    }

    /**
     * mapBindings fills a two-slot array, slot 0 for the card and slot 1 for the included binding,
     * which the private constructor then unpacks.
     */
    public TrackResultItemCardBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }

    private TrackResultItemCardBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, the include at 0 and the model at 1,
        // matching the cases in onFieldChange.
        super(dataBindingComponent, root, 2, (belmevo.app.ui.track.binding.ProgressItemBinding) bindings[1]);
        this.rootLayout = (CardView) bindings[0];
        // Clears the tag the layout left on the card, then setRootTag links this binding to root
        // so DataBindingUtil can find it from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // A full invalidate ensures the first executeBindings pass pushes the model into the
        // include.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because bit 0x4 alone already makes executeBindings
            // push the model, so earlier bits add nothing.
            this.dirtyFlags = 0x4L;
        }
        // The include is marked dirty as well, so its views refresh in the same pass.
        this.itemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending bits on this binding are checked first; the include is asked only when none
            // remain here.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.itemBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the model variable is accepted; any other ID returns false and changes nothing.
        if (BR.model == variableId) {
            setModel((TrackItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable belmevo.app.ui.track.viewmodel2.TrackItemViewModel Model) {
        // Slot 1 matches case 1 of onFieldChange, so property changes on the new model reach
        // onChangeItem, and the old model's listener is dropped.
        updateRegistration(1, Model);
        this.model = Model;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInclude((belmevo.app.ui.track.binding.ProgressItemBinding) object, fieldId);
            case 1:
                return onChangeItem((TrackItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInclude(belmevo.app.ui.track.binding.ProgressItemBinding Include, int fieldId) {
        // Only the viewModel property counts; any other property ID returns false and schedules
        // nothing.
        if (fieldId == BR.viewModel) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItem(belmevo.app.ui.track.viewmodel2.TrackItemViewModel Item, int fieldId) {
        if (fieldId == BR.viewModel) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot and clears it under the lock, so a flag set during this pass
            // survives for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        belmevo.app.ui.track.viewmodel2.TrackItemViewModel Model = this.model;


        // The 0x6 mask covers a model change and a full invalidate, while 0x1 alone skips
        // setModel. For example, the constructor leaves 0x4 and setModel adds 0x2, which gives 0x6
        // and one push.
        if ((dirtyFlags & 0x6L) != 0) {
            this.itemBinding.setModel(Model);
        }
        // The include's pending bindings run immediately, after it has had the chance to receive
        // the model.
        executeBindingsOn(itemBinding);
    }

}
