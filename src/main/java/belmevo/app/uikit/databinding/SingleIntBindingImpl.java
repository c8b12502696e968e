/*
 * Binds one int to a content view inside a LinearLayout through ViewBindingAdapter2.setHeight.
 * setValue stores the int, sets dirty bit 0x1 and requests a rebind. executeBindings takes and
 * clears the bits and applies the value if it changed or everything was invalidated.
 */
package belmevo.app.uikit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import belmevo.app.uikit.BR;
import belmevo.app.uikit.databinding.adapter.ViewBindingAdapter2;

public class SingleIntBindingImpl extends SingleIntBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout container;
@NonNull
    private  final View content;

    /**
     * Bits are 0x1 value and 0x2 invalidate-all. The constructor's invalidateAll replaces the -1
     * start value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public SingleIntBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root
    ) {
        this(bindingComponent,
                root,
                mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds)
        );
    }

    private SingleIntBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        super(bindingComponent,
                root,
                0

        );

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);

        // Slot 1 is the content view, and its binding tag is cleared once mapBindings has found
        // it.
        this.content = (View) bindings[1];
        this.content.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // The value arrives under BR.height. A null throws NullPointerException when unboxed, and
        // any other id returns false.
        if (BR.height == variableId) {
            setValue((int) (int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setValue(int value) {
        this.value = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.height);
        // The view update is deferred, so repeated setValue calls before the next pass apply only
        // the last value.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int value = this.value;

        // Example: after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so the field's
        // default of 0 is applied on the first pass.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter2.setHeight(this.content, value);
        }
    }
}
