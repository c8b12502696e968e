/*
 * Holds the divider row's two views, the root LinearLayout and a plain View, which mapBindings
 * finds from the inflated root. Only the divider is exposed. The binding takes no variables and
 * binds no expressions, so its dirty flag only tracks whether the first pass is still pending. The
 * constructor calls invalidateAll, which sets the single flag and requests a rebind.
 * executeBindings then clears that flag without touching any view.
 */
package belmevo.app.ui.user.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import belmevo.app.ui.user.BR;
import belmevo.app.ui.user.R;

/**
 * Binding of the dividing line between the head and the body of a message detail.
 */
public class MessageDetailItemDividingLineBinding extends ViewDataBinding {

    /**
     * Both tables are null, so mapBindings locates views only through their binding tags, with no
     * included layouts and no id lookups.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    public final android.view.View divider;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public MessageDetailItemDividingLineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of tagged views: index 0 is the root layout and index 1 is the
        // divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MessageDetailItemDividingLineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.divider = (android.view.View) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tags were needed only while mapBindings built the array, so they are cleared once
        // the views are held in fields.
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit and maps to no variable; it just marks that a first pass is
            // owed.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so the row already reports pending work before
            // invalidateAll narrows it to 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every id is rejected, so a caller setting any variable on this row gets false and
        // nothing changes.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the same lock the setters use; with nothing to
        // bind, this only ends the pending state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
