/*
 * Binds one string into a TextView inside a FrameLayout through setFontText. setText stores the
 * value, marks bit 0x1 and requests a rebind. executeBindings takes and clears the bits and
 * rewrites the label when the text bit or the full-rebind bit 0x2 is set, which the constructor's
 * invalidateAll ensures for the first pass.
 */
package belmevo.app.uikit.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import belmevo.app.uikit.BR;
import belmevo.app.uikit.databinding.adapter.TextViewBindingAdapter2;

public class LabelFrameBinding extends LabelBindingBase {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootLayout;

    public LabelFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root FrameLayout and 1 the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private LabelFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1]);
        this.label.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);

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
        // The text is bound under the BR.iconText id, which setText also notifies; any other id
        // returns false.
        if (BR.iconText == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.iconText);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setText during this pass sets a new bit and
            // triggers another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = this.text;
        // 1: text
        long flagCondText = (dirtyFlags & 0x3L);
        // Mask 0x3 covers both bits, so a full rebind (0x2) or a setText (0x1) rewrites the label,
        // even when the text is null.
        if (flagCondText != 0) {
            TextViewBindingAdapter2.setFontText(this.label, text);
        }
    }
}
