/*
 * Concrete binding for a loading button: a frame layout that takes the click listener, and a
 * progress bar. Setting loading to true passes a false visibility flag to the frame. Setting a
 * listener attaches it to the frame. Both setters record a dirty bit and request a rebind, and
 * executeBindings applies only the parts that changed.
 */
package belmevo.app.uikit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import belmevo.app.uikit.BR;
import belmevo.app.uikit.databinding.adapter.ViewBindingAdapter2;

public class LoadingButtonBinding extends ToggleClickBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Both tables are null because every view in this layout is found through its tag, so
        // mapBindings needs no id table.
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final ProgressBar progressBar;

    /**
     * Bit 0x1 is the click listener, 0x2 loading and 0x4 the full-invalidate bit.
     */
    private long mDirtyFlags = -1;
    public LoadingButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LoadingButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with 0x4 alone still rebinds everything, because every mask
                // in executeBindings contains that bit.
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
        // The listener is accepted under the onClick id and loading under its own id; any other id
        // returns false.
        if (BR.onClick == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BR.loading == variableId) {
            setLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    @Override
    public void setLoading(@Nullable Boolean Loading) {
        this.loadingFlag = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.Boolean loadingFlag = this.loadingFlag;

        final long dirtyFlags_0x6L = dirtyFlags & 0x6L;
        final long dirtyFlags_0x4L = dirtyFlags & 0x4L;
        Boolean notLoading = null;

        java.lang.Boolean progressBarVisible = null;
        if ((dirtyFlags_0x6L) != 0) {
            progressBarVisible = loadingFlag;
            // A null loading flag unboxes to false, so notLoading becomes true; loading true gives
            // notLoading false.
            notLoading = (!ViewDataBinding.safeUnbox(progressBarVisible));
        }
        // Mask 0x5 covers a new listener or a full invalidate, so the frame's listener is
        // refreshed on the first pass even when none was set.
        if ((dirtyFlags & 0x5L) != 0) {
            this.frameLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags_0x6L) != 0) {
            ViewBindingAdapter2.setVisibilityFlags(this.frameLayout, (Boolean) null, notLoading);
        }
        if ((dirtyFlags_0x4L) != 0) {
            // Only a full pass clears the progress bar's click listener, since no variable feeds
            // it.
            this.progressBar.setOnClickListener((android.view.View.OnClickListener)null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
