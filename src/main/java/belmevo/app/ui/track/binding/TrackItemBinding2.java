/*
 * Binds one ErrorTipsItem to a single TextView and shows the text of the item's observable
 * message. setItem or setVariable stores the item and marks it dirty. A change reported by the
 * registered message field marks its own bit. executeBindings later takes the collected bits,
 * re-registers on whichever message field the current item holds and writes its value. The dirty
 * bits are shared between callers and the rebind pass, so they are read and written under the
 * binding's own lock.
 */
package belmevo.app.ui.track.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.ui.track.BR;
import belmevo.app.ui.track.trackresult.item.ErrorTipsItem;

public class TrackItemBinding2 extends TrackItemBaseBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces that with just the
     * 0x4 bit.
     */
    private long mDirtyFlags = -1;

    public TrackItemBinding2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TrackItemBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[0]
        );
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than OR-ed, because 0x4 is inside the 0x7 mask that
            // executeBindings checks, so a full invalidation already rebinds the text.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is accepted and any other id returns false; a value that is not an
        // ErrorTipsItem fails the cast.
        if (BR.data == variableId) {
            setItem((ErrorTipsItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ErrorTipsItem item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemMessage((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemMessage(android.databinding.ObservableField<java.lang.String> ItemMessage, int fieldId) {
        // Only a whole-value change (BR._all) sets bit 0x1 and returns true, so a rebind is
        // requested; any other property id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ErrorTipsItem item = this.item;
        android.databinding.ObservableField<java.lang.String> ItemMessage = null;
        java.lang.String itemMessageGet = null;

        // 0x7 covers all three bits, so a message change, a new item or invalidateAll each re-read
        // the message; a null item or a null message leaves the text null.
        if ((dirtyFlags & 0x7L) != 0) {


                if (item != null) {
                    // read item.message
                    ItemMessage = item.message;
                }
                updateRegistration(0, ItemMessage);


                if (ItemMessage != null) {
                    // read item.message.get()
                    itemMessageGet = ItemMessage.get();
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, itemMessageGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item.message
        flag 1 (0x2L): item
        flag 2 (0x4L): invalidateAll
        flag mapping end*/
}
