/*
 * Wraps a layout made of a card that holds a banner view, and exposes both through the base's
 * public fields instead of binding any data. There are no variables. executeBindings only takes
 * and clears the dirty flag, so the views are driven entirely by whoever uses banner and card.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;

import belmevo.app.ui.deal.R;

public class DealBannerBinding extends DealBannerBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The banner is found by its resource id R.id.banner and stored at index 1 of the mapped
        // array. The card, found by its binding tag, sits at index 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 1);
    }
    private long dirtyFlags = -1L;
    public DealBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DealBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The mapped views are handed to the base constructor, which assigns the final public
        // fields. card is therefore already set when its tag is cleared on the next line.
        super(bindingComponent, root, 0, (BGABanner) bindings[1], (CardView) bindings[0]);
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // No value is pushed to any view. The flag is cleared only so that hasPendingBindings
            // reports false after a pass.
            this.dirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
