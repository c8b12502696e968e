/*
 * Binds a TrackItemViewModel onto one included memo layout. setModel marks bit 4. executeBindings
 * then re-reads the model, registers listeners on its two ObservableFields in slots 0 and 1, and
 * passes the icon, click listener and both strings to the included binding's setters. A later
 * change to either field arrives through onFieldChange, which marks a narrower bit so only that
 * field is re-read. Each pass ends by running the included binding's own pending work.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import belmevo.app.ui.track.BR;
import belmevo.app.ui.track.R;
import belmevo.app.ui.track.viewmodel.TrackItemViewModel;

public class TrackMemoBinding extends ViewModelBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Declares one include under root index 0: slot 1 of the bindings array becomes the
        // binding for layout item_common_memo.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"item_common_memo"}, new int[]{1}, new int[]{R.layout.item_common_memo});
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final IconTextBaseBinding memoBinding;
    /**
     * Bits: 1 from a change in slot 0, 2 from a change in slot 1, 4 from setModel and 8 from
     * invalidateAll. Every access is guarded by synchronized(this).
     */
    private long mDirtyFlags;

    public TrackMemoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TrackMemoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        this.memoBinding = (IconTextBaseBinding) bindings[1];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.memoBinding);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        // The included binding is invalidated too, so a full pass here also refreshes every view
        // in the memo layout.
        this.memoBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.memoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((TrackItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable TrackItemViewModel Model) {
        this.mViewModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Per executeBindings, slot 0 holds the model's subtitle field and slot 1 its title field.
        // A change only marks a bit, and returning true makes ViewDataBinding request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeTitleField((ObservableField) object, fieldId);
            case 1:
                return onChangeSubtitleField((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitleField(ObservableField<String> TitleField, int fieldId) {
        // Only BR._all, the id an ObservableField sends when its value is set, marks the bit. Any
        // other id is ignored and reported as unhandled.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }else {
            return false;
        }


    }

    private boolean onChangeSubtitleField(ObservableField<String> SubtitleField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        View.OnClickListener ViewModelClickListener;
        Drawable ViewModelIcon;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TrackItemViewModel Model = this.mViewModel;
        String SubtitleText = null;
        ObservableField<String> SubtitleField = null;
        String TitleText = null;
        ObservableField<String> TitleField = null;
        String subtitleFieldGet = null;
        // Mask 15 covers all four bits. Bits 4 or 8 (mask 12) re-read the icon and listener, bits
        // 1, 4 or 8 (mask 13) re-read the subtitle, and bits 2, 4 or 8 (mask 14) re-read the
        // title. Example: if only the slot 1 field changed, the mask is 2, so only the title is
        // read and passed on.
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 12) == 0 || Model == null) {
                ViewModelClickListener = null;
                ViewModelIcon = null;
            }
            else {
                ViewModelClickListener = Model.clickListener;
                ViewModelIcon = Model.icon;
            }
            if ((dirtyFlags & 13) != 0) {
                if (Model != null) {
                    SubtitleField = Model.subtitle;
                }
                // Slot 0 is re-registered on every pass that reads this field, so its listener
                // follows whichever model is current.
                updateRegistration(0, SubtitleField);
                if (SubtitleField != null) {
                    subtitleFieldGet = SubtitleField.get();
                }
                SubtitleText = subtitleFieldGet;
            }
            if ((dirtyFlags & 14) != 0) {
                if (Model != null) {
                    TitleField = Model.title;
                }
                updateRegistration(1, TitleField);
                if (TitleField != null) {
                    TitleText = TitleField.get();
                }
            }
        } else {
            ViewModelClickListener = null;
            TitleText = null;
            ViewModelIcon = null;
        }
        if ((dirtyFlags & 13) != 0) {
            // The model's subtitle field feeds the memo's setText, and below, its title field
            // feeds the memo's setSubtitle.
            this.memoBinding.setText(SubtitleText);
        }
        if ((dirtyFlags & 12) != 0) {
            this.memoBinding.setIcon(ViewModelIcon);
            this.memoBinding.setClickListener(ViewModelClickListener);
        }
        if ((dirtyFlags & 14) != 0) {
            this.memoBinding.setSubtitle(TitleText);
        }
        // Runs the included binding's pending bindings now, so the values just set reach its views
        // in this same pass.
        executeBindingsOn(this.memoBinding);
    }
}
