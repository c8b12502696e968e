/*
 * Binds a progress row. setTitle, setCaption, setMax and setProgress each store a value, mark one
 * bit in mDirtyFlags and request a rebind, and executeBindings later applies only the marked
 * values to a ProgressBar and two TextViews. The four views come from binding tags in the root and
 * are mapped once in the constructor. Within any pass, max is applied before progress.
 */
package belmevo.app.ui.user.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.ui.user.BR;

public class ProgressItemBindingImpl extends ProgressItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.ProgressBar progressBar;
    @NonNull
    private final android.widget.TextView captionView;
    @NonNull
    private final android.widget.TextView titleView;

    public ProgressItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: 0 is the container, 1 the progressBar, 2 the captionView
        // and 3 the titleView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProgressItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.captionView = (android.widget.TextView) bindings[2];
        this.captionView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind after all four view fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit that every dirty test in executeBindings includes.
                mDirtyFlags = 0x10L;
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
            if (BR.progressTitle == variableId) {
                setTitle((String) variable);
            }
            else if (BR.max == variableId) {
                setMax((Integer) variable);
            }
            else if (BR.progressCaption == variableId) {
                setCaption((String) variable);
            }
            else if (BR.progress == variableId) {
                setProgress((Integer) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.progressTitle);
        super.requestRebind();
    }
    @Override
    public void setMax(int Max) {
        this.max = Max;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.max);
        super.requestRebind();
    }
    @Override
    public void setCaption(@Nullable String Caption) {
        this.captionText = Caption;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.progressCaption);
        super.requestRebind();
    }
    @Override
    public void setProgress(int Progress) {
        this.progress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.progress);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleString = title;
        int maxInt = max;
        java.lang.String captionTextString = captionText;
        int progressInt = progress;

        boolean titleDirty = (dirtyFlags & 0x11L) != 0;
                boolean maxDirty = (dirtyFlags & 0x12L) != 0;
                boolean captionDirty = (dirtyFlags & 0x14L) != 0;
                boolean progressDirty = (dirtyFlags & 0x18L) != 0;

        // Max is set first because ProgressBar clamps progress to the current max. With an old max
        // of 100 and new values of max 200 and progress 150, this order keeps 150, whereas setting
        // progress first would clamp it to 100.
        if (maxDirty) {
                this.progressBar.setMax(maxInt);
        }
        if (progressDirty) {
                this.progressBar.setProgress(progressInt);
        }
        if (captionDirty) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.captionView, captionTextString);
        }
        if (titleDirty) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleString);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
