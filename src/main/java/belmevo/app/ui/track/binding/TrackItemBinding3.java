/*
 * Binds a TrackEventItem to a row with an icon and two text views. The item's text color, value,
 * detail and key fields are observed through four local slots. A change in one of them, a new item
 * or invalidateAll sets bits in dirtyFlags and requests a rebind. executeBindings takes and clears
 * those bits, reads only what the set bits need, and writes each view only when a bit it depends
 * on is set. The primary text shows the value field, or the key field when the value is empty, and
 * the first and last flags choose text weight and bottom margin.
 */
package belmevo.app.ui.track.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.ui.track.R;

public class TrackItemBinding3 extends belmevo.app.ui.track.binding.TrackItemBaseBinding2 {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.ImageView icon;
    /**
     * Bits 0x1 to 0x8 mark changes in the key, color, value and detail fields, 0x10 a new item and
     * 0x20 a full invalidation. Bits 0x40 and up are set only on the local copy inside
     * executeBindings.
     */
    private long dirtyFlags = -1;

    public TrackItemBinding3(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped, at indexes 0 to 3: container, icon, primaryText and
        // secondaryText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TrackItemBinding3(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local observable slots, ids 0 to 3, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (belmevo.app.ui.track.BR.viewModel == variableId) {
                setTrackItem((belmevo.app.ui.track.trackresult.item.TrackEventItem) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTrackItem(@Nullable belmevo.app.ui.track.trackresult.item.TrackEventItem trackItem) {
        this.trackItem = trackItem;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(belmevo.app.ui.track.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids follow the registrations in executeBindings: 0 is the key field, 1 the text
        // color, 2 the value and 3 the detail.
        switch (localFieldId) {
            case 0 :
                return onChangeTrackItemFallbackText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTrackItemColor((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeTrackItemPrimaryText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeTrackItemSecondaryText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTrackItemFallbackText(android.databinding.ObservableField<java.lang.String> TrackItemFallbackText, int fieldId) {
        // Only the whole-object change id marks the flags, and other field ids return false. The
        // three methods below follow the same rule, each with its own bit.
        if (fieldId == belmevo.app.ui.track.BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrackItemColor(android.databinding.ObservableField<java.lang.Integer> TrackItemColor, int fieldId) {
        if (fieldId == belmevo.app.ui.track.BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrackItemPrimaryText(android.databinding.ObservableField<java.lang.String> TrackItemPrimaryText, int fieldId) {
        if (fieldId == belmevo.app.ui.track.BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrackItemSecondaryText(android.databinding.ObservableField<java.lang.String> TrackItemSecondaryText, int fieldId) {
        if (fieldId == belmevo.app.ui.track.BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear the flags under the lock, so changes made during this pass set bits for
        // the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        belmevo.app.ui.track.trackresult.item.TrackEventItem trackItem = this.trackItem;
        int trackItemColorGet = 0;
        java.lang.String trackItemValueGet = null;
        boolean trackItemValueIsEmpty = false;
        java.lang.String trackItemIsFirstBoldNormal = null;
        float trackItemIsLastMargin = 0.0F;
        java.lang.String trackItemDetailGet = null;

        // 0x3f covers every bit that can be set outside this method; with none set, no view is
        // updated.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x32 is the color field, a new item or a full invalidation. safeUnbox turns a null
            // item, field or value into 0, which is then used as the text color.
            if ((dirtyFlags & 0x32L) != 0) {
                // read trackItem != null ? trackItem.textColor : null
                android.databinding.ObservableField<java.lang.Integer> trackItemTextColor = ((trackItem != null) ? trackItem.textColor : null);
                updateRegistration(1, trackItemTextColor);
                trackItemColorGet = android.databinding.ViewDataBinding.safeUnbox((trackItemTextColor != null) ? trackItemTextColor.get() : null);
            }

            // 0x35 is the key field, the value field, a new item or a full invalidation. A key
            // change re-runs the value read, so the 0x200 bit that gates reading the key is set
            // again.
            if ((dirtyFlags & 0x35L) != 0) {
                // read trackItem != null ? trackItem.value : null
                android.databinding.ObservableField<java.lang.String> trackItemValue = ((trackItem != null) ? trackItem.value : null);
                updateRegistration(2, trackItemValue);
                if (trackItemValue != null) {
                    trackItemValueGet = trackItemValue.get();
                }
                // TextUtils.isEmpty treats null and an empty string alike, so a null item or field
                // also counts as empty.
                trackItemValueIsEmpty = android.text.TextUtils.isEmpty(trackItemValueGet);
                if ((dirtyFlags & 0x35L) != 0) {
                    // Only 0x200 (value empty) is read later; 0x100 marks the non-empty case.
                    if (trackItemValueIsEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }

            if ((dirtyFlags & 0x30L) != 0) {
                boolean trackItemIsFirst = false;
                boolean trackItemIsLast = false;
                // With a null item both flags stay false, so the row gets normal text and the
                // margin_8 bottom margin.
                if (trackItem != null) {
                    trackItemIsFirst = trackItem.isFirst;
                    trackItemIsLast = trackItem.isLast;
                }
                // 0x800 or 0x400 records isFirst and 0x80 or 0x40 records isLast; no later step
                // reads these bits.
                if ((dirtyFlags & 0x30L) != 0) {
                    if (trackItemIsFirst) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    if (trackItemIsLast) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // For example, an item with isFirst true and isLast false gets "bold" and the
                // margin_8 dimension. The dimensions are read from secondaryText's resources.
                trackItemIsFirstBoldNormal = trackItemIsFirst ? "bold" : "normal";
                trackItemIsLastMargin = trackItemIsLast
                        ? this.secondaryText.getResources().getDimension(R.dimen.margin_0)
                        : this.secondaryText.getResources().getDimension(R.dimen.margin_8);
            }

            // 0x38 is the detail field, a new item or a full invalidation.
            if ((dirtyFlags & 0x38L) != 0) {
                // read trackItem != null ? trackItem.detail : null
                android.databinding.ObservableField<java.lang.String> trackItemDetail = ((trackItem != null) ? trackItem.detail : null);
                updateRegistration(3, trackItemDetail);
                if (trackItemDetail != null) {
                    trackItemDetailGet = trackItemDetail.get();
                }
            }
        }
        java.lang.String trackItemFallbackTextGet1 = null;

        // The key field is read and registered in slot 0 only when the value was found empty in
        // this pass. For example, a value of "" sets 0x200 and the key field's text becomes the
        // primary text, while a value of "Delivered" sets 0x100 and is shown as is.
        if ((dirtyFlags & 0x200L) != 0) {
            // read trackItem != null ? trackItem.fallbackText : null
            android.databinding.ObservableField<java.lang.String> trackItemFallbackText1 = ((trackItem != null) ? trackItem.key : null);
            updateRegistration(0, trackItemFallbackText1);
            if (trackItemFallbackText1 != null) {
                trackItemFallbackTextGet1 = trackItemFallbackText1.get();
            }
        }
        // the fallback text is shown when the value is empty
        java.lang.String trackItemPrimaryText = ((dirtyFlags & 0x35L) != 0)
                ? (trackItemValueIsEmpty ? trackItemFallbackTextGet1 : trackItemValueGet)
                : null;

        // Icon, text weight and bottom margin depend only on the item itself, so they are
        // rewritten only on a new item or a full invalidation. setEventIcon receives the item even
        // when it is null.
        if ((dirtyFlags & 0x30L) != 0) {
            belmevo.app.ui.track.trackresult.item.TrackEventItem.setEventIcon(this.icon, trackItem);
            belmevo.app.ui.track.trackresult.item.TrackEventItem.setTextStyle(this.primaryText, trackItemIsFirstBoldNormal);
            belmevo.app.ui.track.trackresult.item.TrackEventItem.setBottomMargin(this.secondaryText, trackItemIsLastMargin);
            belmevo.app.ui.track.trackresult.item.TrackEventItem.setTextStyle(this.secondaryText, trackItemIsFirstBoldNormal);
        }
        // Both text views share the one color.
        if ((dirtyFlags & 0x32L) != 0) {
            this.primaryText.setTextColor(trackItemColorGet);
            this.secondaryText.setTextColor(trackItemColorGet);
        }
        if ((dirtyFlags & 0x35L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, trackItemPrimaryText);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, trackItemDetailGet);
        }
    }
}
