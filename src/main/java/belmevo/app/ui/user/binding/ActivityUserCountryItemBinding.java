/*
 * Binds one row of the country list to a CountryItemViewModel: the sectionTitle field becomes the
 * row text, the isCurrent field shows or hides the check icon, and a tap on the row passes the
 * item's countryId to its parent's setCountryId. Setting the item or changing either observable
 * field sets a dirty bit and asks for a rebind; executeBindings then updates only the views whose
 * bits are set. The click listener is built once in the constructor and attached only on a full
 * invalidation.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import belmevo.app.ui.user.BR;
import belmevo.app.ui.user.R;

/**
 * Row binding of the country picker: the country name, a check on the current country, and row
 * clicks that choose the country through the list view model.
 */
public class ActivityUserCountryItemBinding extends ViewDataBinding implements belmevo.app.ui.user.generated.callback.ClickListenerBridge.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, the three view slots are 0 root layout, 1 name text and 2 check icon.
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final belmevo.app.uikit.widget.IconFontTextView checkIcon;
    @Bindable
    protected belmevo.app.ui.user.usercountry.CountryItemViewModel item;
    @Nullable
    private final View.OnClickListener clickListener;

    public ActivityUserCountryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityUserCountryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for isCurrent, 1 for sectionTitle, the two cases of
        // onFieldChange.
        super(bindingComponent, root, 2
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.nameText = (android.widget.TextView) bindings[1];
        this.checkIcon = (belmevo.app.uikit.widget.IconFontTextView) bindings[2];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.checkIcon.setTag(null);
        setRootTag(root);
        // Built before invalidateAll so executeBindings has a listener to attach; source id 1 is
        // the only case onClick handles.
        clickListener = new belmevo.app.ui.user.generated.callback.ClickListenerBridge(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 lies in both the 0xd and 0xe masks and is the only bit that attaches the
            // listener, so a full invalidation refreshes all three views.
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
            setItem((belmevo.app.ui.user.usercountry.CountryItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable belmevo.app.ui.user.usercountry.CountryItemViewModel Item) {
        this.item = Item;
        synchronized(this) {
            // 0x4 is in both masks, so a new item re-reads and re-registers both fields; it does
            // not reattach the listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsCurrent((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeSectionTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIsCurrent(android.databinding.ObservableBoolean IsCurrent, int fieldId) {
        // Only a whole-field notification counts; other field ids return false and schedule no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSectionTitle(android.databinding.ObservableField<java.lang.String> SectionTitle, int fieldId) {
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
            mDirtyFlags = 0;
        }
        belmevo.app.ui.user.usercountry.CountryItemViewModel item = this.item;
        android.databinding.ObservableBoolean itemIsCurrent = null;
        boolean itemIsCurrentValue = false;
        android.databinding.ObservableField<java.lang.String> itemSectionTitle = null;
        java.lang.String itemSectionTitleValue = null;

        // 0xd is isCurrent, item and full invalidation; a sectionTitle change alone skips this
        // block and leaves the icon as it is.
        if ((dirtyFlags & 0xdL) != 0) {
            if (item != null) {
                // read item.isCurrent
                itemIsCurrent = item.isCurrent;
            }
            // Slot 0 follows the current item's isCurrent field and is released when there is
            // none.
            updateRegistration(0, itemIsCurrent);
            if (itemIsCurrent != null) {
                itemIsCurrentValue = itemIsCurrent.get();
            }
        }

        // 0xe is sectionTitle, item and full invalidation, so an isCurrent change alone leaves the
        // text untouched.
        if ((dirtyFlags & 0xeL) != 0) {
            if (item != null) {
                // read item.sectionTitle
                itemSectionTitle = item.sectionTitle;
            }
            updateRegistration(1, itemSectionTitle);
            if (itemSectionTitle != null) {
                itemSectionTitleValue = itemSectionTitle.get();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With no item or field the value stays false, and GONE rather than INVISIBLE means
            // the hidden icon takes no space.
            this.checkIcon.setVisibility(itemIsCurrentValue ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemSectionTitleValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on full invalidation, since setting an item adds 0x4 but never 0x8.
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // A tap before an item is set, or on an item with no parent, does nothing.
                if (item != null && item.parent != null) {
                    item.parent.setCountryId(item.countryId);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.isCurrent
        flag 1 (0x2L): item.sectionTitle
        flag 2 (0x4L): item
        flag 3 (0x8L): null
    flag mapping end*/
}
