/*
 * Concrete binding for the category-selection page that pushes titleText, buttonText and
 * clickListener into a TextView and a Button. Each setter stores its value, sets one bit in
 * dirtyFlags and requests a rebind. executeBindings later takes and clears those bits and touches
 * only the views whose bit is set. Bit 0x8 marks a full refresh, set by invalidateAll, so the
 * constructor's first pass fills every view.
 */
package belmevo.app.ui.track.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import belmevo.app.ui.track.BR;

public class PageTrackSelectCategoryBindingImpl extends PageTrackSelectCategoryBinding {
    // views
    @NonNull
    private final LinearLayout linearContainer;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final Button button;
    // variables
    private long dirtyFlags = -1L;
    @Nullable
    private final static android.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    @Nullable
    private final static android.util.SparseIntArray VIEWS_BY_ID;
    static {
        VIEWS_BY_ID = new android.util.SparseIntArray();
        // The RecyclerView has no bound expression, so it is found by id and placed in slot 3 of
        // the array mapBindings returns.
        VIEWS_BY_ID.put(belmevo.app.ui.track.R.id.recycler_view, 3);
    }

    public PageTrackSelectCategoryBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the LinearLayout root, 1 the title TextView, 2 the Button, 3 the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDED_LAYOUTS, VIEWS_BY_ID));
    }
    private PageTrackSelectCategoryBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable is ever registered, which is why
        // onFieldChange can always return false.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[3]);
        this.linearContainer = (LinearLayout) bindings[0];
        // Clears the tag the layout uses to mark this view for mapBindings.
        this.linearContainer.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.button = (Button) bindings[2];
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No setter sets 0x8, so it stands only for a full refresh and is part of every
                // mask in executeBindings.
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

    /**
     * Returns false for any id other than the three variables, so callers can tell the variable
     * does not belong to this layout; a value of the wrong type throws ClassCastException at the
     * cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.buttonText == variableId) {
                setButtonText((String) variable);
            }
            else if (BR.titleText == variableId) {
                setTitleText((String) variable);
            }
            else if (BR.clickListener == variableId) {
                setClickListener((android.view.View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setButtonText(@Nullable String buttonText) {
        this.buttonText = buttonText;
        synchronized(this) {
            // Only the bit is set under the lock; the value itself is read back in
            // executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.buttonText);
        super.requestRebind();
    }
    @Override
    public void setTitleText(@Nullable String titleText) {
        this.titleText = titleText;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.titleText);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under one lock, so a setter that runs during this pass sets a bit
            // for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String buttonText = this.buttonText;
        java.lang.String titleText = this.titleText;
        android.view.View.OnClickListener clickListener = this.clickListener;
        // 0x9 is buttonText's bit 0x1 plus the full-refresh bit 0x8; for example
        // setButtonText("OK") leaves 0x1, and 0x1 & 0x9 is non-zero, so only the button label is
        // rewritten.
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.button, buttonText);
        }
        // 0xc is 0x4 plus 0x8, so the listener is reattached only after setClickListener or a full
        // refresh.
        if ((dirtyFlags & 0xcL) != 0) {

            this.button.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
        }
    }
}
