/*
 * Holds three plain values set through setVariable and pushes each to its view on the next
 * executeBindings. None of them is an observable field, so a change shows only when setVariable is
 * called again. Each setter goes through mark, which raises one bit under the lock, notifies
 * listeners of this binding and requests a rebind.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import belmevo.app.ui.track.BR;

/**
 * Binding of item_track_search_add_track_no, the search's "add this number" row: title is the
 * row's text, categoryText the button's label and clickListener the button's tap. Flag bits are
 * 0x1 title, 0x2 categoryText, 0x4 clickListener and 0x8 rebind everything.
 */
public class TrackSearchAddBindingImpl extends ViewDataBinding {
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView addButton;
    @Nullable
    private String title;
    @Nullable
    private String categoryText;
    @Nullable
    private View.OnClickListener clickListener;

    public TrackSearchAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the 3 bound views in index order: 0 the root, 1 titleView, 2
        // addButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private TrackSearchAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing is registered for observation.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.addButton = (TextView) bindings[2];
        this.addButton.setTag(null);
        setRootTag(root);
        // Flag 0x8 makes the first pass set both texts and the button listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment is enough, because 0x8 is in every mask executeBindings tests.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is waiting for executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.title == variableId) {
            // Each cast throws ClassCastException if the value does not match the variable's type.
            title = (String) variable;
            return mark(0x1L, BR.title);
        } else if (BR.categoryText == variableId) {
            categoryText = (String) variable;
            return mark(0x2L, BR.categoryText);
        } else if (BR.clickListener == variableId) {
            clickListener = (View.OnClickListener) variable;
            return mark(0x4L, BR.clickListener);
        }
        // Ids this layout does not declare are refused with false.
        return false;
    }

    /**
     * Always returns true, so setVariable reports the id as handled.
     */
    private boolean mark(long flag, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        notifyPropertyChanged(fieldId);
        super.requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock, so a value set during the pass raises a fresh bit for
            // the next one.
            mDirtyFlags = 0;
        }
        // 0x9 is the title bit or a full rebind; likewise 0xa and 0xc below select the label and
        // the listener.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.addButton, categoryText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A null clickListener leaves the button with no tap listener.
            this.addButton.setOnClickListener(clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so there is never a field change to act on.
        return false;
    }
}
