/*
 * Binds a RetryItem to a row with a label and a button. Setting the action, a change in its text
 * field, or invalidateAll each set a bit in dirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under a lock and updates only the views the bits touch. The button's
 * listener is an ItemClickListener built with this binding as its handler, and onItemClick calls
 * the action's retry.
 */
package belmevo.app.ui.track.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class TrackActionBinding2 extends belmevo.app.ui.track.binding.TrackActionBaseBinding2 implements belmevo.app.ui.track.listeners.ItemClickListener.ItemClickHandler {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.TextView label;
    @NonNull
    private final android.support.v7.widget.AppCompatButton button;
    @Nullable
    private final android.view.View.OnClickListener button2;
    /**
     * Bit 0x1 marks a change in the watched text field, 0x2 a new action and 0x4 a full
     * invalidation. The start value of -1 is replaced by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;

    public TrackActionBinding2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TrackActionBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, id 0, which executeBindings fills with the action's text
        // field.
        super(bindingComponent, root, 1
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.label = (android.widget.TextView) bindings[1];
        this.label.setTag(null);
        this.button = (android.support.v7.widget.AppCompatButton) bindings[2];
        this.button.setTag(null);
        setRootTag(root);
        // listeners
        this.button2 = new belmevo.app.ui.track.listeners.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Only the viewModel id is accepted; any other id returns false and the value is
            // ignored.
            if (belmevo.app.ui.track.BR.viewModel == variableId) {
                setAction((belmevo.app.ui.track.trackresult.item.RetryItem) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAction(@Nullable belmevo.app.ui.track.trackresult.item.RetryItem action) {
        this.action = action;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(belmevo.app.ui.track.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActionLabelText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionLabelText(android.databinding.ObservableField<java.lang.String> ActionLabelText, int fieldId) {
        // Only the whole-object change id marks the flags. A change reported for any other field
        // id leaves them as they are and returns false.
        if (fieldId == belmevo.app.ui.track.BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear the flags under the lock, so a change arriving during this pass sets bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        belmevo.app.ui.track.trackresult.item.RetryItem action = this.action;
        java.lang.String actionLabelTextGet = null;
        // read action != null ? action.text : null
        android.databinding.ObservableField<java.lang.String> actionText = null;

        if((dirtyFlags & 0x7L) != 0) {
            // read action != null ? action.text : null
            actionText = ((action != null) ? action.text : null);
            // Moves the observer to the current text field so later changes reach onFieldChange
            // case 0. With a null action or field, nothing is observed.
            updateRegistration(0, actionText);


            if((dirtyFlags & 0x7L) != 0) {
                if(actionText != null) {
                    // read action.text.get()
                    actionLabelTextGet = actionText.get();
                }
            }
        }
        // The button's font text and listener do not depend on the action, so they are set only on
        // a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            belmevo.app.uikit.databinding.adapter.TextViewBindingAdapter2.setFontText(this.button, "f302");
            this.button.setOnClickListener(button2);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label, actionLabelTextGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, android.view.View callbackArg2) {
        belmevo.app.ui.track.trackresult.item.RetryItem action = this.action;
        // action != null
        boolean actionJavaLangObjectNull = (action) != (null);
        // Both arguments are ignored; with no action bound, the click does nothing.
        if (actionJavaLangObjectNull) {
            action.retry();
        }
    }
}
