/*
 * Binds a count, a label and a click listener onto a card that holds an icon and a text view. The
 * abstract setters of the base are implemented here. Each setter stores its value, sets its own
 * bit in dirtyFlags and requests a rebind. executeBindings takes the bits and clears them under
 * the lock, then updates only the views whose input bit, or the full-refresh bit 0x8, is set. The
 * listener goes on the card, the count goes to the icon through ImageBindingAdapter, and the label
 * goes to the text view.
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
import belmevo.app.uikit.databinding.adapter.ImageBindingAdapter;

public class DealBadgeBinding extends DealBadgeBindingBase {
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
    private final android.widget.ImageView icon;
    @NonNull
    private final android.widget.TextView label2;

    /**
     * Bit 0x1 marks the count, 0x2 the listener, 0x4 the label and 0x8 a full refresh. The
     * constructor replaces -1 with 0x8.
     */
    private long dirtyFlags = -1L;
    public DealBadgeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the card at index 0, the icon at 1 and the text view at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DealBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.card = (android.support.v7.widget.CardView) bindings[0];
        this.card.setTag(null);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.label2 = (android.widget.TextView) bindings[2];
        this.label2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask in executeBindings, so this one bit repaints all three
                // views.
                dirtyFlags = 0x8L;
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
        // Each known id casts the object to the setter's parameter type, so a value of another
        // type throws ClassCastException. Unknown ids return false.
        if (BR.count == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.label == variableId) {
            setLabel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCount(@Nullable java.lang.Integer count) {
        this.count = count;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable java.lang.String label) {
        this.label = label;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are cleared under the same lock as the copy, so a bit set by a setter
            // during the pass survives for the next one.
            this.dirtyFlags = 0;
        }
        java.lang.Integer count = this.count;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String label = this.label;
        if ((dirtyFlags & 0xaL) != 0) {
            this.card.setOnClickListener(clickListener);
        }
        // Example: setCount alone gives flags 0x1. Both 0x1 & 0xa and 0x1 & 0xc are 0, while 0x1 &
        // 0x9 is nonzero, so only the icon is touched.
        if ((dirtyFlags & 0x9L) != 0) {
            // The boxed count is passed to setImageResourceOrClear as it is, null included.
            ImageBindingAdapter.setImageResourceOrClear(this.icon, count);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.label2, label);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
