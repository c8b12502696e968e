/*
 * Concrete binding for a layout whose root is a NestedScrollView. It locates five id-bearing views
 * and hands them to the base class fields, and it holds no variables or expressions. The dirty
 * flags only report pending work: executeBindings clears them without touching any view.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import belmevo.app.ui.track.R;

public class PinChangeBinding extends PinChangeBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id is mapped to a slot in the array that mapBindings returns, and slot 0 is the
        // root. The constructor relies on these numbers. For example, slot 1 (tv_tips) becomes
        // mTitleView and slot 4 (tv_pin_change) becomes mHintView.
        sViewsWithIds.put(R.id.tv_tips, 1);
        sViewsWithIds.put(R.id.ll_change_pin, 2);
        sViewsWithIds.put(R.id.iv_pin, 3);
        sViewsWithIds.put(R.id.tv_pin_change, 4);
        sViewsWithIds.put(R.id.text_input_layout, 5);
    }

    @NonNull
    private final NestedScrollView mScrollView;
    private long mDirtyFlags = -1;

    private PinChangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[2]
                , (TextInputLayout) bindings[5]
                , (TextView) bindings[4]
                , (AppCompatTextView) bindings[1]
        );
        this.mScrollView = (NestedScrollView) bindings[0];
        this.mScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public PinChangeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: the root plus the five ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because there are no variables to track separately.
            mDirtyFlags = 0x1L;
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
        // No variable is stored for any id, and true is returned regardless of the id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags lets hasPendingBindings report false after the pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
