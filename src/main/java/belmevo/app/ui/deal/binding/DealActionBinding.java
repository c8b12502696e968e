/*
 * Binds a label string and a click listener onto a card and the text view inside it. Each setter
 * stores its value in the base class field, sets one bit in dirtyFlags and requests a rebind.
 * executeBindings later takes the bits and clears them under the lock, then writes only the views
 * whose own bit, or the full-refresh bit 0x4, is set. The constructor maps the views before
 * calling invalidateAll, so the first pass writes every view.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import belmevo.app.ui.deal.BR;

public class DealActionBinding extends DealActionBindingBase {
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
    private final android.support.v7.widget.CardView card;
    @NonNull
    private final android.widget.TextView label3;

    /**
     * Bit 0x1 marks the label, 0x2 the listener and 0x4 a full refresh. The value -1 lasts only
     * until the constructor's invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1L;
    public DealActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds the 2 views of this layout, with the card at index 0 and the text view
        // at index 1. There are no includes and no views found by id only.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DealActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.card = (android.support.v7.widget.CardView) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.card.setTag(null);
        this.label3 = (android.widget.TextView) bindings[1];
        this.label3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags instead of OR-ing them, which drops any single-field
                // bits. That is harmless because 0x4 is part of every mask that executeBindings
                // checks.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.text is routed to setLabel. Any id other than these two returns false. A value that
        // is not of the setter's type fails at the cast.
        if (BR.text == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLabel(@Nullable java.lang.String label) {
        this.label = label;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies BR.text, the same id that setVariable maps to this setter.
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and zeroed under the lock together. A setter that runs during
            // the pass therefore leaves its bit for the next pass instead of losing it.
            this.dirtyFlags = 0;
        }
        java.lang.String label = this.label;
        android.view.View.OnClickListener clickListener = this.clickListener;
        // Example: after setLabel alone the flags are 0x1. Since 0x1 & 0x6 is 0, the listener is
        // left as it is. Since 0x1 & 0x5 is nonzero, the text is rewritten.
        if ((dirtyFlags & 0x6L) != 0) {
            this.card.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.label3, label);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, because the super constructor got a count of 0. No
        // field change is ever reported.
        return false;
    }
}
