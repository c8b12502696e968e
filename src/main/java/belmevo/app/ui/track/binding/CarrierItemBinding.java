/*
 * Binds a CarrierSelectLogoItem to a carrier row with a logo: the item's title and subtitle
 * observables fill two TextViews, bindLogo fills the ImageView, and clicks on the container or the
 * item layout route to the parent's carrier selection or the item's logo handler. Changes only set
 * bits in dirtyFlags (0x1 title, 0x2 subtitle, 0x4 new item, 0x8 full invalidation) and request a
 * rebind; executeBindings consumes them. The bound item and subtitleView are inherited from the
 * superclass.
 */
package belmevo.app.ui.track.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public class CarrierItemBinding extends CarrierBaseBinding implements belmevo.app.ui.track.listeners.ItemClickListener.ItemClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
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

    public CarrierItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 5, includedLayouts, sViewsWithIds));
    }

    private CarrierItemBinding(android.databinding.DataBindingComponent bindingComponent, View rootView, Object[] locator) {
        // Slot 0 observes the item's title and slot 1 its subtitle. locator[3] is handed to the
        // superclass constructor.
        super(bindingComponent, rootView, 2
                , (TextView) locator[3]);
        this.container = (android.widget.LinearLayout) locator[0];
        this.container.setTag(null);
        this.iconView = (android.widget.ImageView) locator[1];
        this.iconView.setTag(null);
        this.titleView = (android.widget.TextView) locator[2];
        this.titleView.setTag(null);
        this.itemLayout = (android.widget.RelativeLayout) locator[4];
        this.itemLayout.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(rootView);
        // Id 1 goes on the container and id 2 on the item layout; onItemClick maps them.
        this.firstClickListener = new belmevo.app.ui.track.listeners.ItemClickListener(this, 1);
        this.secondClickListener = new belmevo.app.ui.track.listeners.ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of every mask in executeBindings, so this one bit rebinds all views on
            // the next pass.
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
        // Only BR.viewModel is known. It is stored through setCarrierItem, and a value of another
        // type fails the cast.
        if (belmevo.app.ui.track.BR.viewModel == variableId) {
            setCarrierItem((belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectLogoItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCarrierItem(@Nullable belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectLogoItem CarrierItem) {
        this.carrierItem = CarrierItem;
        synchronized(this) {
            // Bit 0x4 refreshes the title, subtitle and logo on the next pass, whatever their
            // observables did.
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
        // Only a BR._all notification marks the title dirty; other property ids return false and
        // trigger no rebind.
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
        synchronized(this) {
            // Taking and clearing the bits inside the lock keeps any change that lands during this
            // pass for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemTitleGet = null;
        String itemSubtitleGet = null;
        belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectLogoItem carrierItem = this.carrierItem;
        android.databinding.ObservableField<java.lang.String> itemTitle = null;
        android.databinding.ObservableField<java.lang.String> itemSubtitle = null;
        long dirtyFlagsAnd0xf = (dirtyFlags & 0xfL);
        if (dirtyFlagsAnd0xf != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (carrierItem != null) {
                    itemTitle = carrierItem.title;
                }
                // Re-registering on every refresh moves the listener when the item or its title
                // field is replaced. A null item unregisters slot 0 and clears the title text.
                updateRegistration(0, itemTitle);
                if (itemTitle != null) {
                    itemTitleGet = itemTitle.get();
                }
            }
            // 0xe is 0x2|0x4|0x8, so a lone title change (0x1) leaves the subtitle untouched.
            if ((dirtyFlags & 0xeL) != 0) {
                if (carrierItem != null) {
                    itemSubtitle = carrierItem.subtitle;
                }
                updateRegistration(1, itemSubtitle);
                if (itemSubtitle != null) {
                    itemSubtitleGet = itemSubtitle.get();
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.container.setOnClickListener(this.firstClickListener);
            this.itemLayout.setOnClickListener(this.secondClickListener);
        }
        // The logo depends only on the item reference, so it rebinds on 0x4 or 0x8 but not on
        // observable changes.
        if ((dirtyFlags & 0xcL) != 0) {
            belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectLogoItem.bindLogo(this.iconView, carrierItem);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, itemSubtitleGet);
        }
    }
    /**
     * Handler 1 asks the item's parent to select this carrier by its id, read at click time;
     * handler 2 calls onLogoClick with the clicked view. A null item, or a null parent for handler
     * 1, makes the click a no-op.
     */
    public final void onItemClick(int handlerId, View view) {
        switch(handlerId) {
            case 1: {
                belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectLogoItem carrierItemViewModel = this.carrierItem;
                boolean viewModelNotNull = (carrierItemViewModel != null);
                if (viewModelNotNull) {
                    belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectViewModel parentViewModel
                            = carrierItemViewModel.parent;
                    boolean parentViewModelNotNull = (parentViewModel != null);
                    if (parentViewModelNotNull) {
                        int carrierId = carrierItemViewModel.carrierId;
                        parentViewModel.onCarrierSelected(carrierId);
                    }
                }
                break;
            }
            case 2: {
                belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectLogoItem carrierItemViewModel = this.carrierItem;
                boolean viewModelNotNull = (carrierItemViewModel != null);
                if (viewModelNotNull) {
                    carrierItemViewModel.onLogoClick(view);
                }
                break;
            }
        }
    }
}
