/*
 * Binds a row whose LinearLayout root takes the click listener and whose two TextViews show the
 * label and one of two fixed strings chosen by the checked flag. Each setter stores its value,
 * sets its own dirty bit under the lock and requests a rebind. executeBindings then takes and
 * clears the bits and updates only the views whose mask they hit. Bit 0x8, which the constructor
 * sets through invalidateAll, is in every mask.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.ui.track.BR;

public class CheckLabelBinding extends CheckLabelBaseBinding  {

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
    private final android.widget.TextView checkedView;
    @NonNull
    private final android.widget.TextView labelView;

    /**
     * The constructor's call to invalidateAll replaces this all-ones start value with 0x8.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public CheckLabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the 3 tagged views by index: 0 is the root, 1 the checked text and 2
        // the label text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    private CheckLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag removes the marker mapBindings used to find the view; setRootTag then
        // links this binding to the root.
        this.root.setTag(null);
        this.checkedView = (android.widget.TextView) bindings[1];
        this.checkedView.setTag(null);
        this.labelView = (android.widget.TextView) bindings[2];
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // bit 0x8 forces every binding to run once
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
        // Unknown ids return false so callers can tell the variable is not in this layout; a value
        // of the wrong type throws ClassCastException at the cast.
        if (BR.checked == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else if (BR.label == variableId) {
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
    public void setChecked(@Nullable java.lang.Boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            // Bit 0x1 feeds the 0x9 mask that drives the checked text; setLabel uses 0x2 and
            // setOnClick uses 0x4.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable java.lang.String Label) {
        this.mLabel = Label;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setter that runs during the bind
            // leaves its bit for the next pass instead of having it erased.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // checked
        java.lang.Boolean checked = this.mChecked;
        // label
        java.lang.String label = this.mLabel;
        // onClick
        android.view.View.OnClickListener onClick = this.mOnClick;
        String fontText = null;
        long checkedFlags = dirtyFlags & 0x9;
        if (checkedFlags != 0) {
                // safeUnbox turns a null Boolean into false, so an unset checked value shows the
                // second string.
                boolean isChecked = ViewDataBinding.safeUnbox(checked);
            if(checkedFlags != 0) {
                // remember which glyph branch was taken
                if(isChecked) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            fontText = isChecked ? "f603" : "f604";
        }
        long labelFlags = 0xa & dirtyFlags;
        // Example: after setOnClick alone, dirtyFlags is 0x4, so 0x4 & 0xc applies the listener,
        // while 0x4 & 0xa and 0x4 & 0x9 are zero and both texts stay as they are.
        if ((dirtyFlags & 0xcL) != 0) {
            this.root.setOnClickListener(onClick);
        }
        if (labelFlags != 0) {
            TextViewBindingAdapter.setText(this.labelView, label);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            belmevo.app.uikit.databinding.adapter.TextViewBindingAdapter2.setFontText(this.checkedView, fontText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
