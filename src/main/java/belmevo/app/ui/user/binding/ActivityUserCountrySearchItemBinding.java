/*
 * Binds one row of the country search results to a CountryItem: its countryName field fills the
 * name text, its selected field shows or hides the check icon, and a tap on the row calls
 * selectCountry with the item's countryId on the item's view model. The item field and setItem
 * come from CountryItemBinding; setItem and field changes set dirty bits and request a rebind, and
 * executeBindings applies only the parts those bits cover. The row listener is created in the
 * constructor and attached on full invalidation.
 */
package belmevo.app.ui.user.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import belmevo.app.ui.user.BR;
import belmevo.app.ui.user.R;

/**
 * Row binding of the country search results: the name, a check on the selected country, and row
 * clicks that pick the country through the search view model.
 */
public class ActivityUserCountrySearchItemBinding extends CountryItemBinding implements belmevo.app.ui.user.generated.callback.ClickListenerBridge.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final belmevo.app.uikit.widget.IconFontTextView checkIcon;
    @Nullable
    private final View.OnClickListener clickListener;

    public ActivityUserCountrySearchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three view slots: 0 root layout, 1 name text, 2 check icon; none is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityUserCountrySearchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 selected, 1 countryName, as dispatched in onFieldChange.
        super(bindingComponent, root, 2
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.nameText = (android.widget.TextView) bindings[1];
        this.checkIcon = (belmevo.app.uikit.widget.IconFontTextView) bindings[2];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.checkIcon.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first pass can attach it; source id 1 is the case
        // onClick handles.
        clickListener = new belmevo.app.ui.user.generated.callback.ClickListenerBridge(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is in both masks below and alone attaches the listener, so this refreshes the
            // icon, the text and the listener together.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((belmevo.app.ui.user.usercountrysearch.CountryItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable belmevo.app.ui.user.usercountrysearch.CountryItem Item) {
        this.item = Item;
        synchronized(this) {
            // 0x4 is in both the 0xd and 0xe masks, so a new item re-reads both fields but leaves
            // the listener as it is.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelected((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeCountryName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSelected(android.databinding.ObservableBoolean Selected, int fieldId) {
        // Only a whole-field notification sets the bit and returns true so a rebind follows; any
        // other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCountryName(android.databinding.ObservableField<java.lang.String> CountryName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
            // Bits set by a change during this pass are kept for the next pass because they are
            // taken and zeroed under the lock.
            mDirtyFlags = 0;
        }
        belmevo.app.ui.user.usercountrysearch.CountryItem item = this.item;
        android.databinding.ObservableBoolean itemSelected = null;
        boolean itemSelectedValue = false;
        android.databinding.ObservableField<java.lang.String> itemCountryName = null;
        java.lang.String itemCountryNameValue = null;

        // 0xd covers selected, item and full invalidation; a name change alone leaves the icon
        // alone.
        if ((dirtyFlags & 0xdL) != 0) {
            if (item != null) {
                // read item.selected
                itemSelected = item.selected;
            }
            // Slot 0 now watches the current item's selected field, or nothing when the item or
            // field is null.
            updateRegistration(0, itemSelected);
            if (itemSelected != null) {
                itemSelectedValue = itemSelected.get();
            }
        }

        // 0xe covers countryName, item and full invalidation; a selection change alone does not
        // touch the text.
        if ((dirtyFlags & 0xeL) != 0) {
            if (item != null) {
                // read item.countryName
                itemCountryName = item.countryName;
            }
            updateRegistration(1, itemCountryName);
            if (itemCountryName != null) {
                itemCountryNameValue = itemCountryName.get();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A missing item or field leaves the value false, so the icon is GONE and takes no
            // space.
            this.checkIcon.setVisibility(itemSelectedValue ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemCountryNameValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on full invalidation; onClick reads the bound item at tap time, so the
            // listener never needs replacing.
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // A tap with no item, or an item without a view model, is ignored.
                if (item != null && item.viewModel != null) {
                    item.viewModel.selectCountry(item.countryId);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.selected
        flag 1 (0x2L): item.countryName
        flag 2 (0x4L): item
        flag 3 (0x8L): null
    flag mapping end*/
}
