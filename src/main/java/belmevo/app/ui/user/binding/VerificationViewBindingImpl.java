/*
 * Binds the text variable to the edit field in both directions. Setting text marks bit 1 and
 * rebinds, and executeBindings writes text into editText through setEditTextString whenever bit 1
 * or bit 2 is set. On a full bind (bit 2) it also passes editTextListener to
 * YQEditText.setEditTextStringListener, and that listener copies the field's string back through
 * setText. No observable objects are registered, so onFieldChange has nothing to handle.
 */
package belmevo.app.ui.user.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import belmevo.app.ui.user.BR;
import belmevo.app.ui.user.R;
import belmevo.app.uikit.widget.YQEditText;

public class VerificationViewBindingImpl extends VerificationViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sparseIds;
    @NonNull
    private final LinearLayout root;
    /**
     * Runs when the edit field reports a change. It reads the current string and stores it through
     * setText, which updates text, notifies BR.text and schedules a rebind.
     */
    private InverseBindingListener editTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String editTextStringTemp = editText.getEditTextString();
            String textTemp = text;

            if (VerificationViewBindingImpl.this != null) {
                VerificationViewBindingImpl.this.setText(editTextStringTemp);
            }

        }
    };
    private long dirtyFlags;

    public VerificationViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: index 0 is the root and index 1 the edit field, while indices 2
        // and 3 come from the id table in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, sparseIds));
    }

    private VerificationViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because text is a plain String rather than an observable.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (RelativeLayout) bindings[3], (YQEditText) bindings[1]);
        this.dirtyFlags = -1L;
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.editText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 stands for a full rebind: it both pushes text into the field and attaches the
            // listener, while setText's bit 1 only pushes text.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.text == variableId) {
            this.setText((String) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 1L;
        }

        this.notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taken and cleared under the lock, so changes made during the pass are kept for the
            // next one.
            this.dirtyFlags = 0L;
        }

        String text = this.text;

        if ((3L & dirtyFlags) != 0L) {
            // Example: setText(null) sets bit 1, so 3 & 1 is nonzero and null is passed to
            // setEditTextString.
            this.editText.setEditTextString(text);
        }

        if ((dirtyFlags & 2L) != 0L) {
            // Attached only when bit 2 is set, so once after construction and again after each
            // invalidateAll.
            YQEditText.setEditTextStringListener(this.editText, this.editTextListener);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // Maps the two layout ids to binding indices 2 and 3, which the private constructor casts
        // to ImageView and RelativeLayout.
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.iv_verification, 2);
        sparseIds.put(R.id.tv_refresh, 3);
    }
}
