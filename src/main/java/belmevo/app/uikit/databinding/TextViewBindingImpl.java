/*
 * Writes one String onto a TextView inside a ConstraintLayout. setText stores the value, sets
 * dirty bit 0x1 and requests a rebind. executeBindings takes and clears the bits and, if the text
 * changed or everything was invalidated, applies it through TextViewBindingAdapter.setText.
 */
package belmevo.app.uikit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import belmevo.app.uikit.BR;

public class TextViewBindingImpl extends TextViewBinding {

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
    private final ConstraintLayout container;

    /**
     * Bits are 0x1 text and 0x2 invalidate-all. The constructor's invalidateAll swaps the -1 start
     * value for 0x2.
     */
    private long mDirtyFlags = -1L;

    public TextViewBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root
    ) {
        this(bindingComponent,
                root,
                mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds)
        );
    }

    private TextViewBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Slot 1 from mapBindings is the TextView handed to the base class, and slot 0 is the root
        // container.
        super(bindingComponent,
                root,
                0,
                (TextView) bindings[1]

        );

        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);

        // Also clears the binding tag on the text view, now that mapBindings has located it.
        this.textView.setTag(null);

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
        // The text ID sets the text. Any other ID returns false.
        if (BR.text == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setText(@Nullable String text) {
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.text);
        // The update is deferred to the next binding pass, so two quick setText calls apply only
        // the second string.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock, so a setText during this pass is bound on the next
        // one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = this.text;

        // 0x3 is the text bit or invalidate-all. For example, the first pass after construction
        // sees 0x2 and applies the field's initial null.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.textView, text);
        }
    }
}
