/*
 * Binds one language row: the item's observable name goes to a TextView, and its observable
 * selected flag drives an arrow icon that shows only when selected. Setting the item, or a change
 * in either observable, sets a dirty bit. executeBindings re-registers both observables and
 * updates only the affected views. A click on the root layout reaches onClick through a listener
 * bridge created with source id 1, and onClick asks the item's view model to save the item's
 * language code.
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
 * Row binding of the translation-language list: the name, an arrow on the selected language, and
 * row clicks that save the language through the item's view model.
 */
public class ActivityTranslateLanguageItemBinding extends ItemTranslateLanguageBinding implements belmevo.app.ui.user.generated.callback.ClickListenerBridge.ClickCallback {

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
    private final belmevo.app.uikit.widget.IconFontTextView arrowIcon;
    @Nullable
    private final View.OnClickListener clickListener;

    public ActivityTranslateLanguageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityTranslateLanguageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable fields may be registered: id 0 for item.selected and id 1 for
        // item.name.
        super(bindingComponent, root, 2
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.nameText = (android.widget.TextView) bindings[1];
        this.arrowIcon = (belmevo.app.uikit.widget.IconFontTextView) bindings[2];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.arrowIcon.setTag(null);
        setRootTag(root);
        // Source id 1, given to the bridge here, is the id that onClick switches on.
        clickListener = new belmevo.app.ui.user.generated.callback.ClickListenerBridge(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 is in both masks and is the only bit that sets the click listener, so the
            // listener is attached only on a full refresh, starting with this constructor call.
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
            setItem((belmevo.app.ui.user.translatelanguage.LanguageItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable belmevo.app.ui.user.translatelanguage.LanguageItem Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new item re-reads selected and name and moves
            // both registrations to the new item's fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers match the local ids used in executeBindings: 0 is selected, 1 is name.
        switch (localFieldId) {
            case 0 :
                return onChangeSelected((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSelected(android.databinding.ObservableBoolean Selected, int fieldId) {
        // ObservableBoolean reports a set with BR._all; only that id marks bit 0x1 and returns
        // true, so a rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeName(android.databinding.ObservableField<java.lang.String> Name, int fieldId) {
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
        belmevo.app.ui.user.translatelanguage.LanguageItem item = this.item;
        android.databinding.ObservableBoolean itemSelected = null;
        boolean itemSelectedValue = false;
        android.databinding.ObservableField<java.lang.String> itemName = null;
        java.lang.String itemNameValue = null;

        // Mask 0xd combines the selected, item and full-refresh bits. Example: a selected toggle
        // alone sets 0x1, so 0x1 & 0xd is 1 while 0x1 & 0xe is 0, and only the arrow changes.
        if ((dirtyFlags & 0xdL) != 0) {
            if (item != null) {
                // read item.selected
                itemSelected = item.selected;
            }
            updateRegistration(0, itemSelected);
            // A null item or selected field leaves the value false, which hides the arrow.
            if (itemSelected != null) {
                itemSelectedValue = itemSelected.get();
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {
            if (item != null) {
                // read item.name
                itemName = item.name;
            }
            updateRegistration(1, itemName);
            if (itemName != null) {
                itemNameValue = itemName.get();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // GONE is used rather than INVISIBLE, so an unselected row keeps no space for the
            // arrow.
            this.arrowIcon.setVisibility(itemSelectedValue ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemNameValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // Reads the item held at click time; with no item or no view model the click does
                // nothing.
                if (item != null && item.viewModel != null) {
                    item.viewModel.saveLanguage(item.languageCode);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.selected
        flag 1 (0x2L): item.name
        flag 2 (0x4L): item
        flag 3 (0x8L): null
    flag mapping end*/
}
