/*
 * Binds a LinearLayout root that takes the click listener and one TextView that shows the label.
 * setLabel sets bit 0x1 and setOnClick sets bit 0x2, each under the lock, and both request a
 * rebind. executeBindings takes and clears the bits and applies each view only when its mask is
 * hit. The force-all bit here is 0x4, which sits just above the two variable bits.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.ui.track.BR;

public class LabelClickBinding extends LabelClickBaseBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        includes = null;
        viewIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout root;
    @NonNull
    private final android.widget.TextView labelView;

    /**
     * The constructor's call to invalidateAll replaces this start value with 0x4.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public LabelClickBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two tagged views are mapped: index 0 is the root and index 1 the label text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIds));
    }
    private LabelClickBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.labelView = (android.widget.TextView) bindings[1];
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // bit 0x4 forces every binding to run once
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
        // Unknown ids return false, and a value of the wrong type throws ClassCastException at the
        // cast.
        if (BR.label == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLabel(@Nullable java.lang.String Label) {
        this.mLabel = Label;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step keeps a setter that runs mid-bind from
            // having its bit erased.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // label
        java.lang.String label = this.mLabel;
        // onClick
        android.view.View.OnClickListener onClick = this.mOnClick;
        // The label mask is 0x5 (0x1 or 0x4) and the listener mask is 0x6 (0x2 or 0x4). Example:
        // setOnClick alone leaves 0x2, so 0x2 & 0x6 applies the listener and 0x2 & 0x5 skips the
        // text.
        long labelFlags = dirtyFlags & 0x5;
        if ((dirtyFlags & 0x6L) != 0) {
            this.root.setOnClickListener(onClick);
        }
        if (labelFlags != 0) {
            TextViewBindingAdapter.setText(this.labelView, label);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so this always returns false.
        return false;
    }
}
