/*
 * Binds a title, a subtitle and a click listener onto a ConstraintLayout holding two TextViews.
 * Setters mark subtitle 0x1, listener 0x2 or title 0x4 and request a rebind. executeBindings
 * clears the flags under the lock and updates only the flagged views, with 0x8 forcing all three.
 * The listener is attached to the subtitle view.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import belmevo.app.ui.track.BR;

public class TrackTitleContentBinding extends TrackTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Begins with every bit set until the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView subtitleView;

    public TrackTitleContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, slot 1 the title TextView and slot 2 the subtitle TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TrackTitleContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Sets the full bit and schedules the first pass, which writes both texts and the listener
        // even while they are still null.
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
            // Unrecognized ids return false and leave the fields alone.
            if (BR.subtitle == variableId) {
                setSubtitle((String) variable);
            }
            else if (BR.clickListener == variableId) {
                setClickListener((android.view.View.OnClickListener) variable);
            }
            else if (BR.title == variableId) {
                setTitle((String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        // The flag is raised under the same lock that executeBindings uses, so it is either seen
        // by the current pass or kept for the next one.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subtitle = this.subtitle;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String title = this.title;
        // Example: flags of 0x2 after only setClickListener give 0x2 & 0xa = 2, so the listener is
        // set. Meanwhile 0x2 & 0xc and 0x2 & 0x9 are both 0, so neither text is rewritten.
        long dirtyFlagsAnd10 = dirtyFlags & 0xaL;
        long dirtyFlagsAnd12 = dirtyFlags & 0xcL;
        long dirtyFlagsAnd9 = dirtyFlags & 0x9L;
        if (dirtyFlagsAnd9 != 0) {
                TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if (dirtyFlagsAnd10 != 0) {
                // The listener goes on the subtitle view; the title view and the root get none
                // from this binding.
                this.subtitleView.setOnClickListener(clickListener);
        }
        if (dirtyFlagsAnd12 != 0) {
                TextViewBindingAdapter.setText(this.textView, title);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
