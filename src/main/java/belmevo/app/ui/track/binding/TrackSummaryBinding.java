/*
 * Shows a StatusItem in one TextView, taking the text from the item's observable text field and
 * the color from its observable color field. Setting the item, or a change in either field, ORs a
 * bit into the shared dirty flags. executeBindings takes and clears them under the lock, then
 * re-registers and rewrites only the parts whose mask matches. The two observables occupy local
 * slots 0 and 1, which onFieldChange maps back to bits 0x1 and 0x2.
 */
package belmevo.app.ui.track.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.ui.track.BR;
import belmevo.app.ui.track.trackresult.item.StatusItem;

public class TrackSummaryBinding extends TrackSummaryBaseBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.LinearLayout layoutContainer;
    @NonNull
    private final android.widget.TextView textViewTitle;

    public TrackSummaryBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two view slots are mapped: index 0 becomes layoutContainer and index 1 becomes
        // textViewTitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TrackSummaryBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
        );
        this.layoutContainer = (android.widget.LinearLayout) bindings[0];
        this.layoutContainer.setTag(null);
        this.textViewTitle = (android.widget.TextView) bindings[1];
        this.textViewTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is in both the 0xd and 0xe masks, so invalidation refreshes the color and
            // the text together.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is handled, and other ids return false.
        if (BR.data == variableId) {
            setSummary((StatusItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSummary(@Nullable StatusItem summary) {
        this.summary = summary;
        synchronized(this) {
            // Bit 0x4 belongs to both masks, so a new item, including null, re-reads both fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTextColor((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTextColor(android.databinding.ObservableField<java.lang.Integer> TextColor, int fieldId) {
        // Returns true only for a whole-value change (BR._all), which lets the base class request
        // a rebind; other property ids leave the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(android.databinding.ObservableField<java.lang.String> Title, int fieldId) {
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
        StatusItem summary = this.summary;
        android.databinding.ObservableField<java.lang.Integer> TextColor = null;
        int summaryTextColorGet = 0;
        android.databinding.ObservableField<java.lang.String> Title = null;
        java.lang.String summaryTitleGet = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8. Example: only the color field fires, so dirtyFlags is 0x1;
            // 0x1 & 0xd is nonzero and 0x1 & 0xe is zero, so just the color is read and set while
            // the text stays as it was.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (summary != null) {
                        // read summary.textColor
                        TextColor = summary.color;
                    }
                    updateRegistration(0, TextColor);


                    // read summary.textColor.get()
                    summaryTextColorGet = android.databinding.ViewDataBinding.safeUnbox(TextColor != null ? TextColor.get() : null);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (summary != null) {
                        // read summary.title
                        Title = summary.text;
                    }
                    // Passing a null field drops the listener on slot 1, so the previous item's
                    // text no longer triggers rebinds.
                    updateRegistration(1, Title);


                    if (Title != null) {
                        // read summary.title.get()
                        summaryTitleGet = Title.get();
                    }
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTitle, summaryTitleGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

                this.textViewTitle.setTextColor(summaryTextColorGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): summary.textColor
        flag 1 (0x2L): summary.title
        flag 2 (0x4L): summary
        flag 3 (0x8L): invalidateAll
        flag mapping end*/
}
