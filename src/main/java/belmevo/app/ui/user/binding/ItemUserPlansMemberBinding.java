/*
 * Binds six display values and a click listener to a plan card: title, subtitle, discount percent,
 * price, total price, strike price and a click handler. Each setter stores into an inherited
 * field, sets one of bits 0x1 through 0x40 and requests a rebind, while invalidateAll sets 0x80.
 * executeBindings snapshots and clears the bits under the lock, then updates each view whose own
 * bit or 0x80 is set. The discount is turned into text only there, and the click handler is
 * attached to the root layout.
 */
package belmevo.app.ui.user.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import belmevo.app.ui.user.BR;
import belmevo.app.ui.user.R;

/**
 * Binding of one membership plan card.
 */
public class ItemUserPlansMemberBinding extends PlanItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView subtitleText;
    @NonNull
    private final android.widget.TextView discountText;
    @NonNull
    private final android.widget.TextView priceText;
    @NonNull
    private final android.widget.TextView totalPriceText;
    @NonNull
    private final android.widget.TextView strikePriceText;

    public ItemUserPlansMemberBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight tagged views: 0 is the root LinearLayout, 1 to 6 are the title, subtitle,
        // discount, price, total price and strike price texts, and 7 is a view handed to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemUserPlansMemberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[7] goes to the superclass constructor and is reached below as separator; this
        // class binds no variable to it, so its content comes from the layout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.titleText = (android.widget.TextView) bindings[1];
        this.subtitleText = (android.widget.TextView) bindings[2];
        this.discountText = (android.widget.TextView) bindings[3];
        this.priceText = (android.widget.TextView) bindings[4];
        this.totalPriceText = (android.widget.TextView) bindings[5];
        this.strikePriceText = (android.widget.TextView) bindings[6];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.discountText.setTag(null);
        this.priceText.setTag(null);
        this.totalPriceText.setTag(null);
        this.strikePriceText.setTag(null);
        // separator was found by its tag like the others, so its tag is cleared too.
        this.separator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // After a full invalidation 0x80 is the only bit set, and every mask in
            // executeBindings includes it, so all six texts and the click listener are refreshed.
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
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.subtitle == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (BR.discountPercent == variableId) {
            // The cast unboxes an Integer, so for the discount id the value must be a non-null
            // Integer.
            setDiscountPercent((int) variable);
        }
        else if (BR.price == variableId) {
            setPrice((java.lang.String) variable);
        }
        else if (BR.totalPrice == variableId) {
            setTotalPrice((java.lang.String) variable);
        }
        else if (BR.strikePrice == variableId) {
            setStrikePrice((java.lang.CharSequence) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    @Override
    public void setDiscountPercent(@Nullable int DiscountPercent) {
        this.discountPercent = DiscountPercent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.discountPercent);
        super.requestRebind();
    }

    @Override
    public void setPrice(@Nullable java.lang.String Price) {
        this.price = Price;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.price);
        super.requestRebind();
    }

    @Override
    public void setTotalPrice(@Nullable java.lang.String TotalPrice) {
        this.totalPrice = TotalPrice;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.totalPrice);
        super.requestRebind();
    }

    @Override
    public void setStrikePrice(@Nullable java.lang.CharSequence StrikePrice) {
        this.strikePrice = StrikePrice;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.strikePrice);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a setter racing with this pass either lands
            // before the snapshot and is applied now, or sets its bit afterwards for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        java.lang.String subtitle = this.subtitle;
        int discountPercent = this.discountPercent;
        java.lang.String price = this.price;
        java.lang.String totalPrice = this.totalPrice;
        java.lang.CharSequence strikePrice = this.strikePrice;
        android.view.View.OnClickListener clickHandler = this.clickHandler;
        // After setPrice and setTotalPrice the flags are 0x18; only 0x88 and 0x90 share a bit with
        // it, so only the price and total price texts change.
        if ((dirtyFlags & 0x81L) != 0) {
            // TextViewBindingAdapter.setText leaves the TextView alone when the new text matches
            // the current one, so a full invalidation does not reset text that is already correct.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // Concatenation turns the int into text, e.g. 15 becomes "15%" and 0 becomes "0%".
            android.databinding.adapters.TextViewBindingAdapter.setText(this.discountText, discountPercent + "%");
        }
        if ((dirtyFlags & 0x88L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, price);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalPriceText, totalPrice);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.strikePriceText, strikePrice);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // A null handler removes the card's click listener.
            this.rootLayout.setOnClickListener(clickHandler);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): subtitle
        flag 2 (0x4L): discountPercent
        flag 3 (0x8L): price
        flag 4 (0x10L): totalPrice
        flag 5 (0x20L): strikePrice
        flag 6 (0x40L): clickHandler
        flag 7 (0x80L): null
    flag mapping end*/
}
