/*
 * Concrete binding for the empty-list layout that maps the inflated views, stores the three
 * bindable values and applies them in executeBindings. Each setter sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings takes and clears the bits under the lock, then updates only
 * the views whose inputs changed. showEmpty switches visibility between the scroll view and the
 * recycler view, textColor becomes the recycler view's background, and emptyText fills the text
 * view.
 */
package belmevo.app.uikit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belmevo.app.uikit.BR;
import belmevo.app.uikit.databinding.adapter.ViewBindingAdapter2;

public class EmptyListLayoutBinding extends EmptyListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have ids but carry no binding tag get fixed slots in the bindings array:
        // rl_empty at 4 and iv_empty at 5; mapBindings fills the other slots from layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(belmevo.app.uikit.R.id.rl_empty, 4);
        sViewsWithIds.put(belmevo.app.uikit.R.id.iv_empty, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final NestedScrollView scrollView;
    /**
     * Bit 0x1 is showEmpty, 0x2 emptyText, 0x4 textColor and 0x8 the full-invalidate bit; starting
     * at -1 marks everything dirty until the constructor resets it.
     */
    private long mDirtyFlags = -1;

    public EmptyListLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a six-slot array, which the private constructor
        // then casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EmptyListLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (RecyclerView) bindings[3]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.scrollView = (NestedScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.recyclerView.setTag(null);
        this.tvEmpty.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, but every mask tested in executeBindings includes it, so all
                // views are rebound.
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
        // An id this binding does not declare returns false; the casts throw ClassCastException on
        // a value of the wrong type.
        if (BR.showEmpty == variableId) {
            setShowEmpty((Boolean) variable);
        }
        else if (BR.emptyText == variableId) {
            setEmptyText((String) variable);
        }
        else if (BR.textColor == variableId) {
            setTextColor((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowEmpty(@Nullable Boolean showEmpty) {
        this.showEmpty = showEmpty;
        synchronized(this) {
            // The bit is set under the lock because executeBindings reads and clears the flags
            // under the same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showEmpty);
        super.requestRebind();
    }
    @Override
    public void setEmptyText(@Nullable String emptyText) {
        this.emptyText = emptyText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.emptyText);
        super.requestRebind();
    }
    @Override
    public void setTextColor(@Nullable Integer textColor) {
        this.textColor = textColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.textColor);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are cleared before the views are updated, a setter called during
            // this pass sets its bit anew and triggers another rebind instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.Boolean showEmpty = this.showEmpty;
        java.lang.String emptyText = this.emptyText;
        java.lang.Integer textColor = this.textColor;
        int textColorMerged = 0;
        int textColorValue = 0;
        boolean contentVisible = false;

        final long dirtyFlags_0x9L = dirtyFlags & 0x9L;
        final long dirtyFlags_0xaL = dirtyFlags & 0xaL;
        final long dirtyFlags_0xcL = dirtyFlags & 0xcL;
        if (dirtyFlags_0x9L != 0) {
            // safeUnbox turns null into false, so an unset showEmpty gives contentVisible true,
            // while showEmpty true gives false.
            contentVisible = (!ViewDataBinding.safeUnbox(showEmpty));
        }
        if (dirtyFlags_0xcL != 0) {
            // A null textColor selects the resource color below; any non-null value is used as is.
            if ((textColor) == null) {
                textColorMerged = 1;
                dirtyFlags |= 0x20L;
            }
            else {
                dirtyFlags |= 0x10L;
            }
        }

        if ((dirtyFlags_0xcL) != 0) {
            // fall back to the resource color when no color is set
            if (textColorMerged != 0) {
                textColorValue = getColorFromResource(this.recyclerView, belmevo.app.uikit.R.color.gray_blue_light_special);
            }
            else {
                textColorValue = textColor.intValue();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The scroll view gets the negated flag and the recycler view the raw one; for
            // example, showEmpty true passes false and then true.
            ViewBindingAdapter2.setVisibilityFlags(this.scrollView, (Boolean) null, contentVisible);
            ViewBindingAdapter2.setVisibilityFlags(this.recyclerView, (Boolean) null, showEmpty);
        }
        if ((dirtyFlags_0xcL) != 0) {
            // The chosen color is wrapped in a color drawable and applied as the recycler view's
            // background, not as a text color.
            ViewBindingAdapter.setBackground(this.recyclerView, Converters.convertColorToDrawable(textColorValue));
        }
        if ((dirtyFlags_0xaL) != 0) {
            TextViewBindingAdapter.setText(this.tvEmpty, emptyText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
