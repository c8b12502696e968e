/*
 * Binds a push settings row to a PushItem. The item's observable summary is shown in a text view,
 * and its observable enabled flag becomes the switch's checked state. Summary is watched as local
 * id 0 and enabled as local id 1, so a change to one sets only its own dirty bit and only the
 * matching view is rewritten. The whole row is the click target: the first pass makes the switch
 * non-clickable, and a click on the root calls item.toggle(). If that changes enabled, the change
 * comes back through onFieldChange and updates the switch.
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
 * Binding of the push row of the settings: its summary and a switch showing the push flag; a click
 * toggles the flag.
 */
public class SettingItemPushBinding extends ViewDataBinding implements belmevo.app.ui.user.generated.callback.ClickListenerBridge.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null tables mean all three views are found through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView summaryText;
    @NonNull
    private final android.support.v7.widget.SwitchCompat pushSwitch;
    /**
     * The current row item; onClick reads this field when the row is clicked.
     */
    @Bindable
    protected belmevo.app.ui.user.setting.PushItem item;
    @Nullable
    private final View.OnClickListener clickListener;

    public SettingItemPushBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 tagged views: the root layout at index 0, the summary at index 1 and the switch at
        // index 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SettingItemPushBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable fields are watched: summary at local id 0 and enabled at local id 1.
        super(bindingComponent, root, 2
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.summaryText = (android.widget.TextView) bindings[1];
        this.pushSwitch = (android.support.v7.widget.SwitchCompat) bindings[2];
        this.rootLayout.setTag(null);
        this.summaryText.setTag(null);
        this.pushSwitch.setTag(null);
        setRootTag(root);
        // The listener is built once; the first pass, driven by bit 0x8, attaches it to the root.
        clickListener = new belmevo.app.ui.user.generated.callback.ClickListenerBridge(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the first-pass bit; both masks 0xd and 0xe include it, so the first pass
            // writes both views and sets up the click.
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
        // Only BR.item is accepted; a value that is not a PushItem throws ClassCastException from
        // the cast.
        if (BR.item == variableId) {
            setItem((belmevo.app.ui.user.setting.PushItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable belmevo.app.ui.user.setting.PushItem Item) {
        this.item = Item;
        synchronized(this) {
            // 0x4 is the item bit and lies in both 0xd and 0xe, so a new item rereads both summary
            // and enabled.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local ids match the updateRegistration calls in executeBindings: 0 for summary,
                // 1 for enabled.
                return onChangeSummary((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeEnabled((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSummary(android.databinding.ObservableField<java.lang.String> Summary, int fieldId) {
        // An ObservableField reports its own set with BR._all; only that id marks summary bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabled(android.databinding.ObservableBoolean Enabled, int fieldId) {
        // ObservableBoolean also reports with BR._all; only that id marks enabled bit 0x2.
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
        belmevo.app.ui.user.setting.PushItem item = this.item;
        android.databinding.ObservableField<java.lang.String> itemSummary = null;
        java.lang.String itemSummaryValue = null;
        android.databinding.ObservableBoolean itemEnabled = null;
        // This stays false when there is no item or no enabled field, leaving the switch
        // unchecked.
        boolean itemEnabledValue = false;

        // 0xd is summary 0x1, item 0x4 and first pass 0x8. For example, a summary change leaves
        // flags 0x1: 0x1 & 0xd is not 0, so the summary is reread, while 0x1 & 0xe is 0, so the
        // switch is left alone.
        if ((dirtyFlags & 0xdL) != 0) {
            if (item != null) {
                // read item.summary
                itemSummary = item.summary;
            }
            updateRegistration(0, itemSummary);
            if (itemSummary != null) {
                itemSummaryValue = itemSummary.get();
            }
        }

        // 0xe is enabled 0x2, item 0x4 and first pass 0x8; an enabled change alone (0x2) rewrites
        // only the switch.
        if ((dirtyFlags & 0xeL) != 0) {
            if (item != null) {
                // read item.enabled
                itemEnabled = item.enabled;
            }
            updateRegistration(1, itemEnabled);
            if (itemEnabled != null) {
                itemEnabledValue = itemEnabled.get();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, itemSummaryValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.pushSwitch.setChecked(itemEnabledValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
            // The switch is made non-clickable so it does not change its own state on a tap; its
            // checked state comes only from the item's enabled field.
            this.pushSwitch.setClickable(false);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // A click before an item is set does nothing.
                if (item != null) {
                    item.toggle();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.summary
        flag 1 (0x2L): item.enabled
        flag 2 (0x4L): item
        flag 3 (0x8L): null
    flag mapping end*/
}
