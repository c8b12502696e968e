/*
 * Binds a title, a subtitle and a count onto a LinearLayout holding two TextViews. Each setter
 * records a dirty bit (title 0x1, subtitle 0x2, count 0x4) and requests a rebind. executeBindings
 * takes and clears the flags under the lock and updates only the affected views, with 0x8 standing
 * for a full rebind. The count is never shown as text; it only feeds whether the count is non-zero
 * into a visibility adapter on the title view.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import belmevo.app.uikit.databinding.adapter.ViewBindingAdapter2;
import belmevo.app.ui.track.BR;

public class TrackDualTextBinding extends TrackDualTextBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public TrackDualTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root layout, slot 1 the subtitle view and slot 2 the title view. The
        // private constructor passes the last two to the base class in the order title, subtitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TrackDualTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // BR.label selects the title and BR.text the subtitle. An id of BR.title or
            // BR.subtitle falls through to the else branch and returns false.
            if (BR.label == variableId) {
                setTitle((String) variable);
            }
            else if (BR.text == variableId) {
                setSubtitle((String) variable);
            }
            else if (BR.count == variableId) {
                setCount((Integer) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }
    public void setCount(@Nullable Integer Count) {
        this.count = Count;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        java.lang.String subtitle = this.subtitle;
        java.lang.Integer count = this.count;
        long dirtyFlagsAnd9 = dirtyFlags & 0x9L;
        long dirtyFlagsAnd10 = dirtyFlags & 0xaL;
        // The masks 0x9, 0xa and 0xc each pair one property bit with the full-rebind bit 0x8.
        long dirtyFlagsAnd12 = dirtyFlags & 0xcL;
        // a null count is treated as zero
        boolean countNonZero = false;
            // The count is examined only when its own bit or the full bit is set. Example: a count
            // of 3 yields true, and a count of 0 yields false.
            if((dirtyFlagsAnd12 != 0) && ViewDataBinding.safeUnbox(count) != 0) {
                countNonZero = true;
            }
        if (dirtyFlagsAnd9 != 0) {
                TextViewBindingAdapter.setText(this.titleView, title);
        }
            if(dirtyFlagsAnd12 != 0) {
                // Runs under the same mask that computed countNonZero, so the false default from a
                // pass that did not touch the count never reaches the view. The first flag
                // argument is passed as null.
                ViewBindingAdapter2.setVisibilityFlags(this.titleView, (Boolean) null, Boolean.valueOf(countNonZero));
            }
        if (dirtyFlagsAnd10 != 0) {
                TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
