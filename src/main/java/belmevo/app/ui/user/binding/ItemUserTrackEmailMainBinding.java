/*
 * Binds a content string to a row's TextView and a click listener to the row's delete icon.
 * setContentText and setVerifyClickListener store into inherited fields, set bits 0x1 and 0x2 and
 * request a rebind, while invalidateAll sets 0x4. executeBindings snapshots and clears the bits,
 * then updates the text when 0x1 or 0x4 is set and the icon's listener when 0x2 or 0x4 is set.
 */
package belmevo.app.ui.user.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import belmevo.app.ui.user.BR;
import belmevo.app.ui.user.R;

/**
 * Binding of one tracking-email row: the address and its delete button.
 */
public class ItemUserTrackEmailMainBinding extends belmevo.app.ui.user.databinding.TrackEmailItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView contentTextView;
    @NonNull
    private final belmevo.app.uikit.widget.IconFontTextView deleteButton;

    public ItemUserTrackEmailMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views: index 0 is the root LinearLayout, 1 the content TextView and 2 the
        // delete icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemUserTrackEmailMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass is given no views of its own and no observable fields.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.contentTextView = (android.widget.TextView) bindings[1];
        this.deleteButton = (belmevo.app.uikit.widget.IconFontTextView) bindings[2];
        this.rootLayout.setTag(null);
        this.contentTextView.setTag(null);
        this.deleteButton.setTag(null);
        // With the tags cleared, setRootTag links this binding to root, and invalidateAll queues a
        // pass that writes both the text and the listener.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flags are overwritten with 0x4 alone, which both masks in executeBindings
            // include.
            mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        if (BR.contentText == variableId) {
            setContentText((java.lang.String) variable);
        }
        else if (BR.verifyClickListener == variableId) {
            setVerifyClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContentText(@Nullable java.lang.String ContentText) {
        this.contentText = ContentText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.contentText);
        super.requestRebind();
    }

    @Override
    public void setVerifyClickListener(@Nullable android.view.View.OnClickListener VerifyClickListener) {
        this.verifyClickListener = VerifyClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.verifyClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are swapped to 0 under the lock, so a bit set by a setter during the pass survives
        // into the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contentText = this.contentText;
        android.view.View.OnClickListener verifyClickListener = this.verifyClickListener;
        // setContentText alone leaves the flags at 0x1: 0x1 & 0x5 is nonzero and 0x1 & 0x6 is 0,
        // so the text changes and the listener is not reassigned.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentTextView, contentText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null listener clears clicks on the delete icon.
            this.deleteButton.setOnClickListener(verifyClickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentText
        flag 1 (0x2L): verifyClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
