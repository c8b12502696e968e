/*
 * Binds an image item layout whose root is a FrameLayout holding one AdjustImageView. The view
 * with id iv_id is located by id and passed to the AdjustImageBinding constructor, and the root is
 * kept here. setVariable accepts only BR.imageUrl and stores the value through setImageUrl. That
 * setter neither sets a flag nor requests a rebind, and executeBindings only clears the flags.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import belmevo.app.ui.deal.BR;
import belmevo.app.ui.deal.R;
import belmevo.app.uikit.widget.AdjustImageView;

public class ImageItemBindingImpl extends AdjustImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Views without a binding tag are found by id: iv_id goes to slot 1 of the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();

    static {
        viewsWithIds.put(R.id.iv_id, 1);
    }

    /**
     * Starts with all bits set, so pending bindings are reported until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ImageItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root and 1 for the image view mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    @NonNull
    private final FrameLayout mboundView0;

    private ImageItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image view from slot 1 is passed up to AdjustImageBinding; the FrameLayout root
        // stays in this class.
        super(bindingComponent, root, 0, (AdjustImageView) bindings[1]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags with 2 and requests a pass; hasPendingBindings reports true until
        // that pass clears them.
        synchronized (this) {
            mDirtyFlags = 2;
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
        // Only BR.imageUrl is recognized; other ids return false, and a non-String value throws
        // ClassCastException.
        boolean variableSet = true;
        if (BR.imageUrl == variableId) {
            setImageUrl((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the URL only; no flag is set and no pass is requested here.
     */
    public void setImageUrl(@Nullable String ImageUrl) {
        this.imageUrl = ImageUrl;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is what lets hasPendingBindings return false after a pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every call returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
