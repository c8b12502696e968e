/*
 * Hosts two ViewStubs, toolbar and content, inside a LinearLayout and forwards binding passes to
 * the bindings those stubs produce once inflated. It holds no variables of its own.
 * executeBindings only clears its dirty flag and then runs bindings on each stub binding that is
 * not null.
 */
package belmevo.app.uikit.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import belmevo.app.uikit.R;

public class ToolbarStubBinding extends BaseFullContentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The toolbar stub maps to slot 1 and the content stub to slot 2. mapBindings is told
        // there are three slots, with slot 0 being the root container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.content, 2);
    }

    @NonNull
    private final LinearLayout container;
    private long mDirtyFlags = -1;
    public ToolbarStubBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToolbarStubBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each stub is wrapped in a ViewStubProxy and passed to the base class, with the content
        // slot first.
        super(bindingComponent, root, 0
                , new ViewStubProxy((ViewStub) bindings[2])
                , new ViewStubProxy((ViewStub) bindings[1])
        );
        // Ties each proxy to this binding, which the proxy refers back to when its stub inflates.
        this.toolbarStub.setContainingBinding(this);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.contentStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough, since there are no variables to track.
            mDirtyFlags = 1;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub is inflated, so each check skips a stub that has
        // not been shown yet.
        if (toolbarStub.getBinding() != null) {
            executeBindingsOn(toolbarStub.getBinding());
        }
        if (contentStub.getBinding() != null) {
            executeBindingsOn(contentStub.getBinding());
        }
    }
}
