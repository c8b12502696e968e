/*
 * Binds a width and height pair onto the content view inside a RelativeLayout by passing them to
 * ViewBindingAdapter2.setMargins. setWidth and setHeight each store their value, set a dirty bit
 * and request a rebind. executeBindings clears the bits and applies both values together whenever
 * either changed or everything was invalidated.
 */
package belmevo.app.uikit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import belmevo.app.uikit.BR;
import belmevo.app.uikit.databinding.adapter.ViewBindingAdapter2;

public class RelativeIntPairBindingImpl extends IntPairBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final RelativeLayout container;
@NonNull
    private  final View content;

    /**
     * Bits are 0x1 height, 0x2 width and 0x4 invalidate-all. The constructor's invalidateAll
     * replaces the -1 start value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public RelativeIntPairBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root
    ) {
        this(bindingComponent,
                root,
                mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds)
        );
    }

    private RelativeIntPairBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        super(bindingComponent,
                root,
                0

        );

        // Slot 0 from mapBindings is the RelativeLayout container and slot 1 the content view.
        // Each has its binding tag cleared once found.
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);

        this.content = (View) bindings[1];
        this.content.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // BR.marginEnd routes to setHeight and BR.marginStart to setWidth. A null for either
        // throws NullPointerException on unboxing, and any other id returns false.
        if (BR.marginEnd == variableId) {
            setHeight((int) (int) variable);
        } else if (BR.marginStart == variableId) {
            setWidth((int) (int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHeight(int height) {
        this.height = height;
        synchronized (this) {
            // OR keeps a pending width bit if setWidth ran first.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.marginEnd);
        super.requestRebind();
    }

    public void setWidth(int width) {
        this.width = width;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.marginStart);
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
            // Copies and clears the bits under the lock, so a setter running now is kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int height = this.height;
        int width = this.width;

        // 0x7 covers height, width and invalidate-all. For example, flags of 0x1 from setHeight
        // alone still re-apply both width and height.
        if ((dirtyFlags & 0x7L) != 0) {

            // Width is passed first and height second.
            ViewBindingAdapter2.setMargins(this.content, width, height);
        }
    }
}
