/*
 * Binds a CardView that includes a second layout, item_common_track_no, through a nested
 * CardItemBinding. This binding has no variables of its own; its work is keeping the child in
 * step. invalidateAll and hasPendingBindings both consult the child, and executeBindings runs the
 * child's pending bindings. A change to the child's item property is reported through
 * onFieldChange and marks bit 0x1.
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

public class TrackIncludeCardBinding extends TrackIncludeBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table places the item_common_track_no layout under the view at index 0 and
        // into bindings slot 1, which is where the constructor reads the nested binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"item_common_track_no"},
            new int[] {1},
            new int[] {R.layout.item_common_track_no});
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final CardView cardView;

    public TrackIncludeCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 2 covers the card in slot 0 and the nested binding in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TrackIncludeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, so one observed field, id 0, can report changes
        // coming from the nested binding.
        super(bindingComponent, root, 1
            , (CardItemBinding) bindings[1]
        );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well means a full refresh of this card also refreshes the
        // included layout.
        trackNoItem.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so this returns true even when this
        // binding's own flags are clear.
        if (trackNoItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // With no variables declared, this returns true for any id and changes nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTrackNoItemChanged((CardItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onTrackNoItemChanged(CardItemBinding TrackNoItem, int fieldId) {
        // Only the child's item property marks this binding dirty and returns true; any other
        // property id returns false.
        if (fieldId == BR.item) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Executes the child's pending bindings as part of this pass.
        executeBindingsOn(trackNoItem);
    }
}
