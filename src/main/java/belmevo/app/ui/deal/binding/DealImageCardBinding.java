/*
 * Binds a deal image card layout onto views declared by ItemDealSearchResultProductBindingBase
 * plus two private ones: seven variables, looked up by BR id in setVariable, are pushed onto text
 * views, an image view and the card's click handler. Setters store the value, set one dirty bit
 * under the lock and request a rebind. executeBindings takes and clears the mask in one locked
 * step and writes only the views whose bit, or the full-invalidation bit 0x80, is set. Several
 * variables are wired across names, so the view a value reaches is fixed by executeBindings, not
 * by the setter's name.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.view.View;

import com.bumptech.glide.request.RequestListener;

import belmevo.app.ui.deal.BR;
import belmevo.app.ui.deal.R;
import belmevo.app.uikit.databinding.adapter.ImageBindingAdapter;
import belmevo.app.uikit.databinding.adapter.ViewBindingAdapter2;

public class DealImageCardBinding extends ItemDealSearchResultProductBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 0x80, which every
     * variable mask also carries, so the first pass writes every view.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.support.v7.widget.CardView cardView;
    @NonNull
    private final android.widget.TextView subtitleView;

    public DealImageCardBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: slot 0 is the card and slot 6 the private subtitle view; the rest are cast
        // and handed to the base constructor in its parameter order, with slot 1 the only one cast
        // to ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DealImageCardBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag of every resolved view before tagging the root.
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[6];
        this.subtitleView.setTag(null);
        this.priceView.setTag(null);
        this.originalPriceView.setTag(null);
        this.merchantView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x80 alone; since each mask includes 0x80, this
                // still reapplies all seven variables.
                mDirtyFlags = 0x80L;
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
        // Ids do not match setter names throughout: imageUrl sets the title field and name sets
        // the merchant field. Unknown ids return false, and a mistyped value throws
        // ClassCastException.
        if (BR.originalPrice == variableId) {
            setOriginalPrice((String) variable);
        }
        else if (BR.imageUrl == variableId) {
            setTitle((String) variable);
        }
        else if (BR.highlightedText == variableId) {
            setHighlightedText((SpannableString) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BR.price == variableId) {
            setPrice((String) variable);
        }
        else if (BR.name == variableId) {
            setMerchant((String) variable);
        }
        else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOriginalPrice(@Nullable String OriginalPrice) {
        this.mOriginalPrice = OriginalPrice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.originalPrice);
        super.requestRebind();
    }
    /**
     * Notifies under imageUrl, the id setVariable uses for this setter; the stored title is later
     * loaded as an image source.
     */
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }
    @Override
    public void setHighlightedText(@Nullable SpannableString HighlightedText) {
        this.mHighlightedText = HighlightedText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.highlightedText);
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
    public void setPrice(@Nullable String Price) {
        this.mPrice = Price;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.price);
        super.requestRebind();
    }
    /**
     * Notifies under name, matching the id that setVariable routes here.
     */
    @Override
    public void setMerchant(@Nullable String Merchant) {
        this.mMerchant = Merchant;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a setter racing this pass keeps
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String OriginalPrice = mOriginalPrice;
        java.lang.String Title = mTitle;
        android.text.SpannableString HighlightedText = mHighlightedText;
        android.view.View.OnClickListener ClickListener = mClickListener;
        java.lang.String Price = mPrice;
        java.lang.String Merchant = mMerchant;
        boolean MerchantIsEmpty = false;
        java.lang.String Subtitle = mSubtitle;

        // Each mask is one variable bit ORed with 0x80; for instance a lone setPrice leaves 0x10,
        // which matches only 0x90, so only the title view's text is rewritten.
        long mOriginalPriceDirtyFlags = 0x81L;
        long mTitleDirtyFlags = 0x82L;
        long mHighlightedTextDirtyFlags = 0x84L;
        long mClickListenerDirtyFlags = 0x88L;
        long mPriceDirtyFlags = 0x90L;
        long mMerchantDirtyFlags = 0xa0L;
        // Merchant emptiness is computed only when it will be used below; null and "" both count
        // as empty.
        if ((dirtyFlags & mMerchantDirtyFlags) != 0) {
                    MerchantIsEmpty = android.text.TextUtils.isEmpty(Merchant);
        }
        long mSubtitleDirtyFlags = 0xc0L;

            if ((dirtyFlags & mPriceDirtyFlags) != 0) {
                    // The price is shown in the title view.
                    TextViewBindingAdapter.setText(this.titleView, Price);
            }
            if ((dirtyFlags & mTitleDirtyFlags) != 0) {
                    // The title string is passed as the image source for the icon view, with the
                    // same loading drawable for both drawable arguments and no request listener.
                    ImageBindingAdapter.loadImage(iconView, Title, getDrawableFromResource(iconView, R.drawable.img_product_loading), getDrawableFromResource(iconView, R.drawable.img_product_loading), (RequestListener) null);
            }
            if ((dirtyFlags & mClickListenerDirtyFlags) != 0) {
                    this.cardView.setOnClickListener(ClickListener);
            }
            if ((dirtyFlags & mMerchantDirtyFlags) != 0) {
                    // Merchant text goes to the private subtitle view, whose visibility adapter
                    // gets null and whether the merchant is empty.
                    TextViewBindingAdapter.setText(this.subtitleView, Merchant);
                    ViewBindingAdapter2.setVisibilityFlags(this.subtitleView, (java.lang.Boolean) null, (java.lang.Boolean) MerchantIsEmpty);
            }
            if ((dirtyFlags & mHighlightedTextDirtyFlags) != 0) {
                    // The highlighted spannable text fills the price view.
                    TextViewBindingAdapter.setText(this.priceView, HighlightedText);
            }
            if ((dirtyFlags & mOriginalPriceDirtyFlags) != 0) {
                    TextViewBindingAdapter.setText(this.originalPriceView, OriginalPrice);
            }
            if ((dirtyFlags & mSubtitleDirtyFlags) != 0) {
                    // The subtitle variable fills the merchant view.
                    TextViewBindingAdapter.setText(this.merchantView, Subtitle);
            }
    }
    /* flag mapping
        flag 0 (0x1L): originalPrice
        flag 1 (0x2L): imageUrl
        flag 2 (0x4L): highlightedText
        flag 3 (0x8L): clickListener
        flag 4 (0x10L): price
        flag 5 (0x20L): name
        flag 6 (0x40L): subtitle
        flag 7 (0x80L): null
        flag mapping end*/
    @Override
    protected boolean onFieldChange(int index, Object variable, int fieldId) {
    	// With a local field count of zero there are no observed fields, so no change is ever
    	// reported.
    	return false;
    }
}
