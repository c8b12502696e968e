/*
 * Binds a CarrierSelectNameItem to a carrier row whose icon is an IconFontTextView. The item's
 * subtitle observable fills the title text, its name observable is passed to the icon text
 * adapter, and bindCarrierIcon is handed the icon view and the item. Clicks on the container
 * select the carrier through the parent, and clicks on the item layout call onNameClick. The
 * dirtyFlags bits are 0x1 subtitle changed, 0x2 name changed, 0x4 new item and 0x8 full
 * invalidation.
 */
package belmevo.app.ui.track.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class IconCarrierItemBinding extends CarrierBaseBinding2 implements belmevo.app.ui.track.listeners.ItemClickListener.ItemClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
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

    public IconCarrierItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 4, includedLayouts, sViewsWithIds));
    }
    private IconCarrierItemBinding(android.databinding.DataBindingComponent bindingComponent, View rootView, Object[] locator) {
        // Slot 0 observes the item's subtitle field and slot 1 its name field; locator holds the 4
        // bound views.
        super(bindingComponent, rootView, 2        );
        this.container = (android.widget.LinearLayout) locator[0];
        this.container.setTag(null);
        this.iconView = (belmevo.app.uikit.widget.IconFontTextView) locator[1];
        this.iconView.setTag(null);
        this.titleView = (android.widget.TextView) locator[2];
        this.titleView.setTag(null);
        this.itemLayout = (android.widget.RelativeLayout) locator[3];
        this.itemLayout.setTag(null);
        setRootTag(rootView);
        // The ids run opposite to the field names. firstClickListener carries id 2 and goes on the
        // item layout; secondClickListener carries id 1 and goes on the container.
        this.firstClickListener = new belmevo.app.ui.track.listeners.ItemClickListener(this, 2);
        this.secondClickListener = new belmevo.app.ui.track.listeners.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in every mask used by executeBindings, so this single bit rebinds all views
            // and listeners.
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
        // Other ids return false, and a value that is not a CarrierSelectNameItem fails the cast.
        if (belmevo.app.ui.track.BR.viewModel == variableId) {
            setCarrierItem((belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectNameItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCarrierItem(@Nullable belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectNameItem CarrierItem) {
        this.viewModel = CarrierItem;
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
        // Only BR._all marks slot 0 dirty; other property ids return false.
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
        // Clearing inside the lock keeps bits set by a change during this pass for the next
        // rebind.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemTitleGet = null;
        belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectNameItem viewModel = this.viewModel;
        String itemSubtitleGet = null;
        android.databinding.ObservableField<java.lang.String> itemTitle = null;
        android.databinding.ObservableField<java.lang.String> itemSubtitle = null;
        long dirtyFlagsAnd0xf = (dirtyFlags & 0xfL);
        if (dirtyFlagsAnd0xf != 0) {
            // Slot 0 holds the subtitle field, although the locals call it itemTitle; it feeds
            // titleView and refreshes on 0xd (0x1|0x4|0x8).
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    itemTitle = viewModel.subtitle;
                }
                updateRegistration(0, itemTitle);
                if (itemTitle != null) {
                    itemTitleGet = itemTitle.get();
                }
            }
            // Slot 1 holds the name field and feeds the icon. It refreshes on 0xe (0x2|0x4|0x8),
            // so a lone subtitle change leaves the icon alone.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    itemSubtitle = viewModel.name;
                }
                updateRegistration(1, itemSubtitle);
                if (itemSubtitle != null) {
                    itemSubtitleGet = itemSubtitle.get();
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.container.setOnClickListener(this.secondClickListener);
            this.itemLayout.setOnClickListener(this.firstClickListener);
        }
        // When a new item arrives both icon calls run with bindCarrierIcon first, so whatever
        // bindIconFontText writes to iconView is applied last.
        if ((dirtyFlags & 0xcL) != 0) {
            belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectNameItem.bindCarrierIcon(this.iconView, viewModel);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            belmevo.app.ui.track.viewmodel2.IconBindingAdapters.bindIconFontText(this.iconView, itemSubtitleGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitleGet);
        }
    }
    /**
     * Handler 1 (the container) selects the carrier through the parent, using the id read at click
     * time; handler 2 (the item layout) calls onNameClick. A null item, or a null parent for
     * handler 1, makes the click do nothing.
     */
    public final void onItemClick(int handlerId, View view) {
        switch(handlerId) {
            case 1: {
                belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectNameItem carrierItemViewModel = this.viewModel;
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
                belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectNameItem carrierItemViewModel = this.viewModel;
                boolean viewModelNotNull = (carrierItemViewModel != null);
                if (viewModelNotNull) {
                    carrierItemViewModel.onNameClick(view);
                }
                break;
            }
        }
    }
}
