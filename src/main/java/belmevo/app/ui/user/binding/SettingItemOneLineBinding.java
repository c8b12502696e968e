/*
 * Binds a one-line settings row to a OneLineItem. setItem, or setVariable with BR.item, stores the
 * item, sets bit 0x2 and requests a rebind. executeBindings reads the item's observable title,
 * registers it as local field 0 and writes its value into the text view, so later title changes
 * return through onFieldChange as bit 0x1. A ClickListenerBridge with source id 1 is attached to
 * the root on the first pass; onClick then passes the item's itemType to its view model.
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
 * Binding of a one-line settings row; a click selects the row's setting.
 */
public class SettingItemOneLineBinding extends ViewDataBinding implements belmevo.app.ui.user.generated.callback.ClickListenerBridge.ClickCallback {

    /**
     * Null tables mean both views are found through their binding tags.
     */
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
    private final android.widget.TextView titleText;
    /**
     * The current row item; onClick reads this field at click time, not a copy taken during
     * binding.
     */
    @Bindable
    protected belmevo.app.ui.user.setting.OneLineItem item;
    @Nullable
    private final View.OnClickListener clickListener;

    public SettingItemOneLineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 tagged views: the root layout at index 0 and the title text at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SettingItemOneLineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field is watched: the item's title, as local id 0.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.titleText = (android.widget.TextView) bindings[1];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // The listener is built once; the first pass, driven by bit 0x4, attaches it to the root.
        clickListener = new belmevo.app.ui.user.generated.callback.ClickListenerBridge(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the first-pass bit; the mask 0x7 includes it, so the title is written even
            // before any item is set, as null.
            mDirtyFlags = 0x4L;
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
        // Only BR.item is accepted; a value that is not a OneLineItem throws ClassCastException
        // from the cast.
        if (BR.item == variableId) {
            setItem((belmevo.app.ui.user.setting.OneLineItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable belmevo.app.ui.user.setting.OneLineItem Item) {
        this.item = Item;
        synchronized(this) {
            // OR keeps bits already pending, so setting an item before the first pass still leaves
            // 0x4 in place.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the title field registered in executeBindings; no other ids are
                // registered.
                return onChangeTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(android.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        // An ObservableField reports its own set with BR._all; other ids return false and trigger
        // no rebind.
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
        belmevo.app.ui.user.setting.OneLineItem item = this.item;
        android.databinding.ObservableField<java.lang.String> itemTitle = null;
        java.lang.String itemTitleValue = null;

        // 0x7 is title 0x1, item 0x2 and first pass 0x4. For example, after item.title.set("Help")
        // only 0x1 is set, and 0x1 & 0x7 is not 0, so the text becomes "Help".
        if ((dirtyFlags & 0x7L) != 0) {
            if (item != null) {
                // read item.title
                itemTitle = item.title;
            }
            // Registration moves to the current item's title, so a replaced item's title stops
            // updating this row; null clears it.
            updateRegistration(0, itemTitle);
            if (itemTitle != null) {
                itemTitleValue = itemTitle.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitleValue);
        }
        // The listener is attached only once; item changes need no new listener because onClick
        // reads the field.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // A click with no item, or an item without a view model, does nothing.
                if (item != null && item.viewModel != null) {
                    item.viewModel.onItemSelected(item.itemType);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.title
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
