/*
 * Binds a carrier search row to a CarrierSearchWebsiteItem whose name and description are
 * observable fields. Every change passes through one dirty-flag word: setItem, onFieldChange and
 * invalidateAll raise bits under the lock, and executeBindings takes and clears the word, then
 * refreshes only the views those bits reach. executeBindings also re-registers the two fields, so
 * a later set on either of them marks the row dirty again. Taps on the container and on itemLayout
 * both reach onItemClick, with ids 1 and 2, which reads whatever item is current at tap time.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.ui.track.BR;
import belmevo.app.ui.track.trackcarriersearch.items.CarrierSearchWebsiteItem;

/**
 * Binds a CarrierSearchWebsiteItem to a search row: logo, name and description. A click on the row picks the carrier; a click on the inner layout opens the website tips.
 */
public class TrackCarrierSearchItemCarrierViewBinding extends CarrierSearchItemBinding implements belmevo.app.ui.track.listeners.ItemClickListener.ItemClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 local field 0, 0x2 local field 1, 0x4 item replaced, 0x8 full rebind.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.ImageView iconView;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.RelativeLayout itemLayout;
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;

    public TrackCarrierSearchItemCarrierViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // mapBindings walks rootView and returns its 5 bound views in an array that the private
        // constructor casts by index: 0 container, 1 icon, 2 title, 3 the label handed to the base
        // constructor, 4 itemLayout.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 5, includedLayouts, sViewsWithIds));
    }

    private TrackCarrierSearchItemCarrierViewBinding(DataBindingComponent bindingComponent, View rootView, Object[] locator) {
        // 2 is the number of local observable fields, matching the registration ids 0 and 1 used
        // in executeBindings.
        super(bindingComponent, rootView, 2, (android.widget.TextView) locator[3]);
        this.container = (android.widget.LinearLayout) locator[0];
        // Clearing each tag removes the marker mapBindings used to find the view.
        this.container.setTag(null);
        this.iconView = (android.widget.ImageView) locator[1];
        this.iconView.setTag(null);
        this.titleView = (android.widget.TextView) locator[2];
        this.titleView.setTag(null);
        this.label.setTag(null);
        this.itemLayout = (android.widget.RelativeLayout) locator[4];
        this.itemLayout.setTag(null);
        setRootTag(rootView);
        // Id 1 on the container picks the carrier through its parent. Id 2 on itemLayout calls onWebsiteClick.
        this.firstClickListener = new belmevo.app.ui.track.listeners.ItemClickListener(this, 1);
        this.secondClickListener = new belmevo.app.ui.track.listeners.ItemClickListener(this, 2);
        // Sets flag 0x8, so the first executeBindings attaches the listeners and fills the icon
        // and both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing loses nothing, because 0x8 is part of every mask
            // executeBindings tests.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while some change has been flagged and executeBindings has not yet consumed it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The row holders set the item under BR.item. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            // The cast throws ClassCastException if the value passed under BR.item is not a
            // CarrierSearchWebsiteItem.
            setItem((CarrierSearchWebsiteItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable CarrierSearchWebsiteItem Item) {
        // searchItem is inherited; executeBindings and onItemClick both read it from there.
        this.searchItem = Item;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read and re-register both fields and rebind the icon,
            // but leaves the click listeners alone.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings.
        if (fieldId == BR._all && localFieldId < 2) {
            synchronized(this) {
                // Field 0 becomes bit 0x1 and field 1 bit 0x2; returning true tells the base class
                // to schedule a rebind.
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
            // Copying and clearing under the lock means a change that arrives while the views are
            // being set raises a fresh bit for the next pass instead of being lost.
            this.dirtyFlags = 0;
        }
        CarrierSearchWebsiteItem item = this.searchItem;
        String field0Get = null;
        android.databinding.ObservableField<java.lang.String> field0 = null;
        // 0xd is 0x1 | 0x4 | 0x8: the name changed, the item was replaced, or everything is
        // rebound. After setItem alone the word is 0x4, and 0x4 & 0xd is nonzero, so the name is
        // read again.
        if ((dirtyFlags & 0xdL) != 0) {
            if (item != null) {
                field0 = item.name;
            }
            // Registering null drops a field watched from a previous item.
            updateRegistration(0, field0);
            if (field0 != null) {
                field0Get = field0.get();
            }
        }
        String field1Get = null;
        android.databinding.ObservableField<java.lang.String> field1 = null;
        // 0xe is 0x2 | 0x4 | 0x8; a description change alone (0x2) skips the name branch above,
        // since 0x2 & 0xd is 0.
        if ((dirtyFlags & 0xeL) != 0) {
            if (item != null) {
                field1 = item.description;
            }
            updateRegistration(1, field1);
            if (field1 != null) {
                field1Get = field1.get();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Listeners are attached only on a full rebind because both are created once in the
            // constructor and never replaced.
            this.container.setOnClickListener(this.firstClickListener);
            this.itemLayout.setOnClickListener(this.secondClickListener);
        }
        // The icon depends on the item alone.
        if ((dirtyFlags & 0xcL) != 0) {
            // Called with null as well when no item is set.
            CarrierSearchWebsiteItem.bindCarrierIcon(this.iconView, item);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, field0Get);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label, field1Get);
        }
    }

    /**
     * With a null item, or a null parent for id 1, the click does nothing.
     */
    public final void onItemClick(int handlerId, View view) {
        CarrierSearchWebsiteItem item = this.searchItem;
        // A tap before any item is set, or after setItem(null), is ignored.
        if (item == null) {
            return;
        }
        if (handlerId == 1) {
            if (item.parent != null) {
                item.parent.onCarrierSelected(item.carrierId);
            }
        } else {
            // Every id other than 1 lands here; the constructor only creates id 2.
            item.onWebsiteClick(view);
        }
    }
}
