/*
 * Binds the CarrierSelectHeaderItem heading the carrier lists, taking it under BR.viewModel: the
 * item's title field fills titleView and bindHeaderIcon styles the icon. It has a single
 * observable field, so its flag word has three bits, raised by setItem, onFieldChange and
 * invalidateAll under the lock and taken and cleared by executeBindings. The title is
 * re-registered on each relevant pass, so a set on it marks the row dirty. One listener on the
 * container reaches onItemClick, which calls onHeaderClick on the current item.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.ui.track.BR;
import belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectHeaderItem;

/**
 * Binds the CarrierSelectHeaderItem heading the carrier lists: an icon and the auto-detect title. A click shows its explanation.
 */
public class TrackCarrierSelectItemAutoViewBinding extends ViewDataBinding implements belmevo.app.ui.track.listeners.ItemClickListener.ItemClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 local field 0, 0x2 item replaced, 0x4 full rebind.
     */
    private long dirtyFlags = -1L;
    @Bindable
    protected CarrierSelectHeaderItem item;
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final belmevo.app.uikit.widget.IconFontTextView iconView;
    @NonNull
    private final android.widget.TextView titleView;
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;

    public TrackCarrierSelectItemAutoViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // The 3 bound views come back in index order: 0 container, 1 icon, 2 title.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 3, includedLayouts, sViewsWithIds));
    }

    private TrackCarrierSelectItemAutoViewBinding(DataBindingComponent bindingComponent, View rootView, Object[] locator) {
        // One local observable field, the title, registered as id 0.
        super(bindingComponent, rootView, 1);
        this.container = (android.widget.LinearLayout) locator[0];
        // Clearing the tag removes the marker mapBindings used to locate the view.
        this.container.setTag(null);
        this.iconView = (belmevo.app.uikit.widget.IconFontTextView) locator[1];
        this.iconView.setTag(null);
        this.titleView = (android.widget.TextView) locator[2];
        this.titleView.setTag(null);
        setRootTag(rootView);
        // Id 2 on the container calls onHeaderClick.
        this.secondClickListener = new belmevo.app.ui.track.listeners.ItemClickListener(this, 2);
        // Flag 0x4 makes the first pass attach the listener, style the icon and set the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment is enough, because 0x4 is part of every mask tested in executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while some bit waits for executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The row holders set the item under BR.viewModel. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if the value under BR.viewModel is not a
            // CarrierSelectHeaderItem; the item is stored through setItem.
            setItem((CarrierSelectHeaderItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable CarrierSelectHeaderItem Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x2 re-reads and re-registers the title and restyles the icon, but does not
            // reattach the listener.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings.
        if (fieldId == BR._all && localFieldId < 1) {
            synchronized(this) {
                // Only local id 0 exists, so the only bit set here is 0x1; true asks the base
                // class to rebind.
                dirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock keeps a bit raised mid-pass for the next pass.
            this.dirtyFlags = 0;
        }
        CarrierSelectHeaderItem item = this.item;
        String field0Get = null;
        android.databinding.ObservableField<java.lang.String> field0 = null;
        // 0x7 is every bit, so a title change (0x1), a new item (0x2) or a full rebind (0x4) all
        // re-read the title.
        if ((dirtyFlags & 0x7L) != 0) {
            if (item != null) {
                field0 = item.title;
            }
            // Registering null drops a field watched from a previous item.
            updateRegistration(0, field0);
            if (field0 != null) {
                field0Get = field0.get();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only a full rebind attaches the listener, which is built once in the constructor.
            this.container.setOnClickListener(this.secondClickListener);
        }
        // The icon depends on the item alone.
        if ((dirtyFlags & 0x6L) != 0) {
            // 0x6 means a new item or a full rebind; a title change alone (0x1 & 0x6 = 0) does not
            // restyle the icon.
            CarrierSelectHeaderItem.bindHeaderIcon(this.iconView, item);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The title is written with the same mask used to read it, so a null item clears the
            // text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, field0Get);
        }
    }

    /**
     * With a null item, or a null parent for id 1, the click does nothing.
     */
    public final void onItemClick(int handlerId, View view) {
        CarrierSelectHeaderItem item = this.item;
        if (item == null) {
            // Taps are ignored until an item is set.
            return;
        }
        // The handler id is not checked; the only listener uses id 2.
        item.onHeaderClick(view);
    }
}
