/*
 * Binds a text deal row inside a linear layout: five variables are routed to the title, price and
 * subtitle text views, the subtitle view's click listener, and two visibility flags derived from a
 * count. Setters record the value, set their dirty bit under the lock and request a rebind.
 * executeBindings takes and clears the mask in one locked step and rewrites only the views whose
 * bit, or the full-invalidation bit 0x20, is set.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.ui.deal.BR;
import belmevo.app.uikit.databinding.adapter.ViewBindingAdapter2;

public class DealTextBinding extends DealTextBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * All bits start set; the constructor's invalidateAll narrows this to 0x20, which each
     * variable mask contains.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public DealTextBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root linear layout, 1 the title view, 2 the price view and 3 the
        // subtitle view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DealTextBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.priceView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x20; no variable is skipped because each mask
                // includes it.
                mDirtyFlags = 0x20L;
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
        // Several ids differ from the setter names: header feeds setSubtitle and buttonText feeds
        // setPrice. An unknown id returns false, and a mistyped value throws ClassCastException.
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.header == variableId) {
            setSubtitle((String) variable);
        }
        else if (BR.buttonText == variableId) {
            setPrice((String) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BR.count == variableId) {
            setCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies under header, the id setVariable maps to this setter.
        notifyPropertyChanged(BR.header);
        super.requestRebind();
    }
    @Override
    public void setPrice(@Nullable String Price) {
        this.mPrice = Price;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies under buttonText, the id setVariable maps to this setter.
        notifyPropertyChanged(BR.buttonText);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setCount(@Nullable Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the mask under one lock keeps a concurrent setter's bit for the
        // following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Title = mTitle;
        java.lang.String Subtitle = mSubtitle;
        java.lang.String Price = mPrice;
        android.view.View.OnClickListener ClickListener = mClickListener;
        java.lang.Integer Count = mCount;
        boolean CountNotZero = false;
        boolean CountBelowThree;

        long mTitleDirtyFlags = 0x21L;
        long mSubtitleDirtyFlags = 0x22L;
        long mPriceDirtyFlags = 0x24L;
        long mClickListenerDirtyFlags = 0x28L;
        long mCountDirtyFlags = 0x30L;
        // A null count unboxes to 0. Examples: null or 0 gives notZero false and belowThree true;
        // 2 gives both true; 5 gives notZero true and belowThree false.
        if ((dirtyFlags & mCountDirtyFlags) != 0) {
                    int CountValue = ViewDataBinding.safeUnbox(Count);
                    CountBelowThree = CountValue < 3;
                    if (CountValue != 0) {
                        CountNotZero = true;
                    }
        }
        else {
                    // This default is never read, because both flag consumers sit behind the same
                    // count mask.
                    CountBelowThree = false;
        }

            if ((dirtyFlags & mTitleDirtyFlags) != 0) {
                    // The title text goes into the price view.
                    TextViewBindingAdapter.setText(this.priceView, Title);
            }
            if ((dirtyFlags & mCountDirtyFlags) != 0) {
                    // The price view's visibility adapter gets null and whether the count is
                    // nonzero; the subtitle view's adapter gets null and whether the count is
                    // below three.
                    ViewBindingAdapter2.setVisibilityFlags(this.priceView, (java.lang.Boolean) null, (java.lang.Boolean) CountNotZero);
                    ViewBindingAdapter2.setVisibilityFlags(this.subtitleView, (java.lang.Boolean) null, (java.lang.Boolean) CountBelowThree);
            }
            if ((dirtyFlags & mClickListenerDirtyFlags) != 0) {
                    this.subtitleView.setOnClickListener(ClickListener);
            }
            if ((dirtyFlags & mPriceDirtyFlags) != 0) {
                    // The price text is shown in the subtitle view, which also carries the click
                    // listener.
                    TextViewBindingAdapter.setText(this.subtitleView, Price);
            }
            if ((dirtyFlags & mSubtitleDirtyFlags) != 0) {
                    // The subtitle text fills the title view.
                    TextViewBindingAdapter.setText(this.titleView, Subtitle);
            }
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): header
        flag 2 (0x4L): buttonText
        flag 3 (0x8L): clickListener
        flag 4 (0x10L): count
        flag 5 (0x20L): null
        flag mapping end*/
    @Override
    protected boolean onFieldChange(int index, Object variable, int fieldId) {
    	// No observable fields are tracked here, so field changes are never handled.
    	return false;
    }
}
