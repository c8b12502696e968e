/*
 * Writes the title of a CarrierSelectEmptyItem into a row whose root view is the label itself.
 * setCarrier and title changes set bits in mDirtyFlags (1 title, 2 carrier, 4 full invalidate) and
 * request a rebind, and executeBindings then reads the title and sets the text. Only the title
 * observable is listened to, in slot 0. Other changes to the carrier object are not observed.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import belmevo.app.ui.track.BR;
import belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectEmptyItem;

public class CarrierSelectItemBindingImpl extends CarrierSelectItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // The layout has no views beyond the root, so there are no extra ids to map.
        sViewsWithIds = null;
    }

    public CarrierSelectItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot, the root view, which doubles as the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private CarrierSelectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root TextView is the label, and there is one listener slot, for the title.
        super(bindingComponent, root, 1, (TextView) bindings[0]);

        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside the 0x7 mask, so the title is re-read and rewritten on the next
            // pass.
            mDirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L)
                return true;

            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.carrier == variableId)
            setCarrier((CarrierSelectEmptyItem) variable);
        else
            variableSet = false;

        return variableSet;
    }

    public void setCarrier(@Nullable CarrierSelectEmptyItem carrier) {
        // No updateRegistration is made for the carrier itself; only its title gets a listener,
        // during executeBindings.
        this.carrier = carrier;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }

        notifyPropertyChanged(BR.carrier);

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCarrierName((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCarrierName(ObservableField<String> carrierName, int fieldId) {
        // Only BR._all marks the title bit; any other field id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String carrierNameGet = null;

        synchronized (this) {
            // The flags are taken and cleared in one locked step, so bits set during this pass
            // remain for the next rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CarrierSelectEmptyItem carrier = this.carrier;

        // 0x7 covers all three bits, so any dirty bit re-reads the title and re-points slot 0. A
        // null carrier registers null and leaves the text value null.
        if ((0x7L & dirtyFlags) != 0) {
            ObservableField<String> carrierName = null;

            if (carrier != null) {
                carrierName = carrier.title;
            }
            updateRegistration(0, carrierName);

            if (carrierName != null) {
                carrierNameGet = carrierName.get();
            }
        }
        // The mask is the same as above, so the label is written whenever the title was re-read. A
        // null title is passed through to setText.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.label, carrierNameGet);
        }
    }

}
