/*
 * Binds a CarrierSelectHintItem to a carrier row: two observable strings fill the title and count
 * texts, the carrier id decides whether the count is visible, and two clicks route back to the
 * item or its parent. Setters and observable callbacks only OR bits into dirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits and refreshes only the views they
 * select. The bits are 0x1 description changed, 0x2 title changed, 0x4 new item and 0x8 full
 * invalidation.
 */
package belmevo.app.ui.track.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public class CarrierCountItemBinding extends CarrierCountBinding implements belmevo.app.ui.track.listeners.ItemClickListener.ItemClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Read and written only under synchronized(this). The all-ones start value is overwritten by
     * invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final belmevo.app.uikit.widget.IconFontTextView iconView;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.RelativeLayout itemLayout;
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;

    public CarrierCountItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 5, includedLayouts, sViewsWithIds));
    }

    private CarrierCountItemBinding(android.databinding.DataBindingComponent bindingComponent, View rootView, Object[] locator) {
        // Two observable slots: slot 0 watches the item's description field and slot 1 its title
        // field. locator[3] becomes the inherited countView.
        super(bindingComponent, rootView, 2
                , (TextView) locator[3]);
        this.container = (android.widget.LinearLayout) locator[0];
        this.container.setTag(null);
        this.iconView = (belmevo.app.uikit.widget.IconFontTextView) locator[1];
        this.iconView.setTag(null);
        this.titleView = (android.widget.TextView) locator[2];
        this.titleView.setTag(null);
        this.itemLayout = (android.widget.RelativeLayout) locator[4];
        this.itemLayout.setTag(null);
        this.countView.setTag(null);
        setRootTag(rootView);
        // Handler id 1 is attached to the container and id 2 to the item layout; onItemClick
        // switches on these ids.
        this.firstClickListener = new belmevo.app.ui.track.listeners.ItemClickListener(this, 1);
        this.secondClickListener = new belmevo.app.ui.track.listeners.ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x8 alone is enough because every mask tested in
            // executeBindings includes it, so the next pass rebinds every view and the listeners.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows the variable is not part of this layout.
        if (belmevo.app.ui.track.BR.viewModel == variableId) {
            setCarrierCount((belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectHintItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCarrierCount(@Nullable belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectHintItem CarrierCount) {
        this.viewModel = CarrierCount;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(belmevo.app.ui.track.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemTitle(android.databinding.ObservableField<java.lang.String> ItemTitle, int fieldId) {
        // Only a whole-object notification (BR._all) marks slot 0 dirty; any other property id
        // returns false and causes no rebind.
        if (fieldId == belmevo.app.ui.track.BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemSubtitle(android.databinding.ObservableField<java.lang.String> ItemSubtitle, int fieldId) {
        if (fieldId == belmevo.app.ui.track.BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set by a change that arrives mid-pass are
        // kept for another rebind.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemTitleGet = null;
        String itemSubtitleGet = null;
        belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectHintItem carrierCount = this.viewModel;
        android.databinding.ObservableField<java.lang.String> itemTitle = null;
        android.databinding.ObservableField<java.lang.String> itemSubtitle = null;
        int carrierCountCarrierId = 0;
        boolean carrierCountCarrierIdAboveLimit = false;
        int carrierCountViewGONEViewVISIBLE = 0;
        long dirtyFlagsAnd0xf = (dirtyFlags & 0xfL);
        if (dirtyFlagsAnd0xf != 0) {
            // 0xd is 0x1|0x4|0x8: the title text refreshes when the description fired, the item
            // was replaced, or everything was invalidated. A lone 0x2 skips it.
            if ((dirtyFlags & 0xdL) != 0) {
                if (carrierCount != null) {
                    itemTitle = carrierCount.description;
                }
                // Moves the slot-0 listener to the current description field. If the item or the
                // field is null, the listener is dropped and the text is left null.
                updateRegistration(0, itemTitle);
                if (itemTitle != null) {
                    itemTitleGet = itemTitle.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (carrierCount != null) {
                    itemSubtitle = carrierCount.title;
                }
                updateRegistration(1, itemSubtitle);
                if (itemSubtitle != null) {
                    itemSubtitleGet = itemSubtitle.get();
                }
            }
            long dirtyFlagsAnd0xc = (dirtyFlags & 0xcL);
            if (dirtyFlagsAnd0xc != 0) {
                if (carrierCount != null) {
                    carrierCountCarrierId
                            = carrierCount.carrierId;
                }
                // Example: carrierId 200000 gives true and hides countView. An id of 190000, or a
                // null item that leaves the id at 0, shows it.
                carrierCountCarrierIdAboveLimit = (carrierCountCarrierId > 190000);
                if (dirtyFlagsAnd0xc != 0) {
                    if (carrierCountCarrierIdAboveLimit) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
                carrierCountViewGONEViewVISIBLE = ((carrierCountCarrierIdAboveLimit) ? android.view.View.GONE : android.view.View.VISIBLE);
            }
        }
        // The listener fields are final, so attaching them only on full invalidation is enough.
        if ((dirtyFlags & 0x8L) != 0) {
            this.container.setOnClickListener(this.firstClickListener);
            this.itemLayout.setOnClickListener(this.secondClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The icon and the count visibility read no observable, so only a new item or a full
            // invalidation (0xc) refreshes them.
            belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectHintItem.bindHintIcon(this.iconView, carrierCount);
            this.countView.setVisibility(carrierCountViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countView, itemSubtitleGet);
        }
    }
    /**
     * Called by the constructor's ItemClickListener instances with their handler id. A null item,
     * or for id 1 a null parent, makes the click do nothing.
     */
    public final void onItemClick(int handlerId, View view) {
        switch(handlerId) {
            case 1: {
                belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectHintItem carrierCountViewModel = this.viewModel;
                boolean viewModelNotNull = (carrierCountViewModel != null);
                if (viewModelNotNull) {
                    belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectViewModel parentViewModel
                            = carrierCountViewModel.parent;
                    boolean parentViewModelNotNull = (parentViewModel != null);
                    if (parentViewModelNotNull) {
                        int carrierId = carrierCountViewModel.carrierId;
                        parentViewModel.onCarrierSelected(carrierId);
                    }
                }
                break;
            }
            case 2: {
                belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectHintItem carrierCountViewModel = this.viewModel;
                boolean viewModelNotNull = (carrierCountViewModel != null);
                if (viewModelNotNull) {
                    carrierCountViewModel.onHintClick(view);
                }
                break;
            }
        }
    }
}
