/*
 * Binds one language row. The name TextView follows item.name, the arrow icon shows only while
 * item.selected is true, and a click on the row reports item.languageCode to item.viewModel.
 * Setters and observable callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock, then updates only the
 * views whose inputs changed. Bit 1 marks selected, 2 marks name, 4 marks a new item and 8 marks a
 * full invalidation; mask 13 selects the selected path and mask 14 the name path, and both also
 * fire on 4 or 8.
 */
package belmevo.app.ui.user.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import belmevo.app.ui.user.BR;
import belmevo.app.ui.user.applanguage.AppLanguageViewModel;
import belmevo.app.ui.user.applanguage.LanguageItem;
import belmevo.app.ui.user.generated.callback.ClickListenerBridge;
import belmevo.app.uikit.widget.IconFontTextView;

public class AppLanguageItemBindingImpl extends AppLanguageItemBinding implements ClickListenerBridge.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sparseIds = null;
    /**
     * Created once with this object as its callback and id 1, and set on the root view only during
     * a full rebind.
     */
    @Nullable
    private final View.OnClickListener clickListener;
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final IconFontTextView arrowIcon;
    private long dirtyFlags;

    public AppLanguageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps three views into an array indexed 0 to 2, which the private constructor reads as
        // root, name text and arrow icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, sparseIds));
    }

    private AppLanguageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observable slots: 0 for item.selected and 1 for item.name, matching the
        // updateRegistration calls in executeBindings.
        super(bindingComponent, root, 2);
        // The -1 is replaced at once by invalidateAll, which sets only bit 8, so the first pass
        // runs every path and also attaches the click listener.
        this.dirtyFlags = -1L;
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.arrowIcon = (IconFontTextView) bindings[2];
        this.arrowIcon.setTag(null);
        this.setRootTag(root);
        this.clickListener = new ClickListenerBridge(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than BR.item and leaves the state unchanged.
        if (BR.item == variableId) {
            this.setItem((LanguageItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setItem(@Nullable LanguageItem Item) {
        this.item = Item;
        synchronized (this) {
            // Bit 4 alone runs both the selected and the name paths, because it is in masks 13 and
            // 14. It does not reattach the click listener, which needs bit 8.
            this.dirtyFlags = this.dirtyFlags | 4L;
        }

        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for selected, 1 for name.
        switch (localFieldId) {
            case 0:
                return this.onChangeSelected((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeName((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeSelected(ObservableBoolean selected, int fieldId) {
        // Only whole-object notifications (BR._all) mark the field dirty; any other fieldId
        // returns false and causes no rebind.
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 1L;
                return true;
            }
        }
    }

    private boolean onChangeName(ObservableField<String> name, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 2L;
                return true;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and is handled by the next pass instead of being lost.
            this.dirtyFlags = 0L;
        }

        // 0 is View.VISIBLE and 8 is View.GONE. The value is applied only when mask 13 matched, so
        // a pass that changes only the name leaves the icon as it was.
        int arrowIconVisibility = 0;
        LanguageItem item = this.item;
        ObservableBoolean selectedItem = null;
        String nameItemName = null;

        if ((15L & dirtyFlags) != 0L) {
            if ((13L & dirtyFlags) != 0L) {
                if (item != null) {
                    selectedItem = item.selected;
                }

                // Re-registers slot 0 on the current item's flag, moving the listener off the
                // previous item's flag; if the item or its flag is null, no listener is left.
                this.updateRegistration(0, selectedItem);
                boolean selectedItemSelected = false;

                if (selectedItem != null) {
                    selectedItemSelected = selectedItem.get();
                }

                if ((dirtyFlags & 13L) != 0L) {
                    if (selectedItemSelected) {
                        dirtyFlags |= 32L;
                    } else {
                        dirtyFlags |= 16L;
                    }
                }

                // Example: selected true keeps 0, so the arrow shows; false, or a null item or
                // flag, gives 8 and hides it.
                if (!selectedItemSelected) {
                    arrowIconVisibility = 8;
                }
            }

            if ((14L & dirtyFlags) != 0L) {
                ObservableField<String> nameItemNameAObj = null;
                if (item != null) {
                    nameItemNameAObj = item.name;
                }

                // Does the same re-registration for slot 1, so later name changes set bit 2
                // through onChangeName.
                this.updateRegistration(1, nameItemNameAObj);
                if (nameItemNameAObj != null) {
                    nameItemName = nameItemNameAObj.get();
                }
            }
        }

        if ((dirtyFlags & 8L) != 0L) {
            // Runs only on a full invalidation, so the listener is attached on the first bind and
            // after invalidateAll, not on each item change.
            this.root.setOnClickListener(this.clickListener);
        }

        if ((dirtyFlags & 14L) != 0L) {
            // A null name, for example from a null item, is passed to the adapter as it is.
            TextViewBindingAdapter.setText(this.nameText, nameItemName);
        }

        if ((dirtyFlags & 13L) != 0L) {
            this.arrowIcon.setVisibility(arrowIconVisibility);
        }

    }

    @Override
    public final void onClick(int ignored, View clickView) {
        // Reads the current item at click time, so a row rebound to another item reports the new
        // item's code. A null item or viewModel makes the click do nothing.
        LanguageItem item = this.item;
        boolean item_Null = item != null;

        if (item_Null) {
            AppLanguageViewModel viewModel = item.viewModel;
            boolean viewModelNull = viewModel != null;
            if (viewModelNull) {
                viewModel.onLanguageSelected(item.languageCode);
            }
        }

    }
}
