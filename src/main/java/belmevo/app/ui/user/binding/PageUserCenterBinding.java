/*
 * Builds the user-center page binding on top of FragmentUserCenterBinding. It hands that parent
 * the toolbar ViewStub, wrapped in a ViewStubProxy, and the RecyclerView, and keeps the root
 * LinearLayout itself. The stub and list are found by their ids, and only the root by its tag.
 * There are no variables, so the dirty-flag cycle covers just the first pass set by invalidateAll
 * and cleared by executeBindings.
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
 * Binding of the user-center page: the toolbar stub and the item list. It has no variables.
 */
public class PageUserCenterBinding extends FragmentUserCenterBinding {

    /**
     * No included layouts; the id table below tells mapBindings where the untagged views go.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view id to array slot: toolbar_stub goes to 1 and recycler_view to 2, leaving slot
        // 0 for the tagged root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_stub, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public PageUserCenterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: root layout, toolbar stub and recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PageUserCenterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must be a ViewStub and slot 2 a RecyclerView, or the casts throw
        // ClassCastException; 0 observable fields are watched.
        super(bindingComponent, root, 0
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            , (android.support.v7.widget.RecyclerView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The proxy is linked back to this binding, which it needs when the stub is inflated
        // later.
        this.toolbarStub.setContainingBinding(this);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every variable id is rejected; the page takes no data through the binding.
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
        synchronized(this) {
            // Clearing the flags ends the pending state; nothing on the page is bound here.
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
