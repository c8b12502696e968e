/*
 * Concrete binding for a layout with a root linear layout and two view stubs, toolbar and content.
 * It declares no variables of its own, and its binding pass only forwards to whichever stub
 * bindings have been inflated. The stub proxies are handed to ActivityBaseBinding, and both
 * inherited proxies, toolbarStub and bottomStub, are registered with this binding.
 */
package belmevo.app.uikit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

public class ToolbarContentBinding extends ActivityBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(belmevo.app.uikit.R.id.toolbar, 1);
        // The toolbar stub sits in slot 1 and the content stub in slot 2; slot 0 is the root,
        // found from its tag.
        sViewsWithIds.put(belmevo.app.uikit.R.id.content, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;
    
    private long mDirtyFlags = -1;

    public ToolbarContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToolbarContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , new ViewStubProxy((ViewStub) bindings[2])
            , new ViewStubProxy((ViewStub) bindings[1])
            );
        this.toolbarStub.setContainingBinding(this);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The dirty bit drives no view here; the pass is requested so that the stub
                // bindings get executed.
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
        // Every id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if (this.toolbarStub.getBinding() != null) {
            // Lets each inflated stub binding run its pending work within this pass; a stub that
            // has not inflated has no binding and is skipped.
            executeBindingsOn(toolbarStub.getBinding());
        }
        if (this.bottomStub.getBinding() != null) {
            executeBindingsOn(bottomStub.getBinding());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
