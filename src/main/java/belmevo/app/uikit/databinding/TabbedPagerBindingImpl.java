/*
 * Pushes a title and a navigation click listener onto the toolbar of a tabbed pager layout. The
 * static sViewsWithIds table lets mapBindings place the tabs and view pager in slots 2 and 3 by
 * id, while the coordinator and toolbar land in slots 0 and 1. Setters mark a dirty bit and
 * request a rebind, and executeBindings clears the bits and updates only what changed.
 */
package belmevo.app.uikit.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import belmevo.app.uikit.BR;
import belmevo.app.uikit.R;
import belmevo.app.uikit.databinding.adapter.ToolbarBindingAdapter;

public class TabbedPagerBindingImpl extends TabbedPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the indices read from bindings in the constructor, and
        // mapBindings is told there are four slots.
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    /**
     * Bits are 0x1 title, 0x2 clickListener and 0x4 invalidate-all. The constructor's
     * invalidateAll replaces the -1 start value with 0x4.
     */
    private long mDirtyFlags = -1;

    public TabbedPagerBindingImpl(
            @Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root
    ) {
        this(bindingComponent,
                root,
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds)
        );
    }

    private TabbedPagerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings
    ) {
        // Slot 2 is the tabs and slot 1 the toolbar, even though the parameter list names tabs
        // before toolbar.
        super(bindingComponent,
                root,
                0,
                (android.support.design.widget.CoordinatorLayout) bindings[0],
                (android.support.design.widget.TabLayout) bindings[2],
                (android.support.v7.widget.Toolbar) bindings[1],
                (android.support.v4.view.ViewPager) bindings[3]
        );
        // Only the coordinator and toolbar have their tags cleared; the tabs and view pager were
        // found through sViewsWithIds.
        this.coordinator.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.navigationClickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.navigationClickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        android.view.View.OnClickListener clickListener = this.clickListener;

        // Example: after setClickListener alone, the flags are 0x2. 0x2 & 0x5 is 0, so the title
        // is left alone, and 0x2 & 0x6 is 0x2, so the listener is re-applied.
        long clickListenerremoveListener = (dirtyFlags & 0x6L);
        if ((dirtyFlags & 0x5L) != 0) {
            // A null title is passed straight to Toolbar.setTitle.
            this.toolbar.setTitle(title);
        }
        if (clickListenerremoveListener != 0) {
            ToolbarBindingAdapter.setNavigationClickListener(this.toolbar, clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
