package belmevo.app.uikit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import belmevo.app.uikit.BR;
import belmevo.app.uikit.databinding.adapter.ViewBindingAdapter2;

/**
 * Binding for view_common_item_dividing_line, a single divider band: height (SingleIntBinding's
 * value) sets its height, marginStart and marginEnd its side margins.
 */
public class IntBindingImpl extends SingleIntBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The root is the only bound view.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final View line;

    private int marginStart;
    private int marginEnd;

    private long mDirtyFlags = -1L;

    public IntBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private IntBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.line = (View) bindings[0];
        this.line.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Dirty bits: 0x1 height, 0x2 marginStart, 0x4 marginEnd, 0x8 a full invalidation.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.height == variableId) {
            setValue((int) (Integer) variable);
        } else if (BR.marginStart == variableId) {
            setMarginStart((int) (Integer) variable);
        } else if (BR.marginEnd == variableId) {
            setMarginEnd((int) (Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setValue(int value) {
        this.value = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.height);
        super.requestRebind();
    }

    public void setMarginStart(int marginStart) {
        this.marginStart = marginStart;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.marginStart);
        super.requestRebind();
    }

    public void setMarginEnd(int marginEnd) {
        this.marginEnd = marginEnd;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.marginEnd);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindingAdapter2.setHeight(this.line, this.value);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ViewBindingAdapter2.setMargins(this.line, this.marginStart, this.marginEnd);
        }
    }
}
