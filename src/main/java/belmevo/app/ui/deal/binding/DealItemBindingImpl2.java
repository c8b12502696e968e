/*
 * Binds a deal item card. Each setter stores its value, sets one bit in mDirtyFlags, notifies
 * observers and requests a rebind. executeBindings later takes a snapshot of the bits and pushes
 * only the affected values into the views. Bit 0x200 means a full refresh from invalidateAll, and
 * 0x400/0x800 are set only in the local copy to record whether count is zero. Count and quantity
 * together decide a visibility flag on the price view, so a change to either re-evaluates it.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestListener;

import belmevo.app.ui.deal.BR;
import belmevo.app.uikit.databinding.adapter.ImageBindingAdapter;
import belmevo.app.uikit.databinding.adapter.TextViewBindingAdapter2;
import belmevo.app.uikit.databinding.adapter.ViewBindingAdapter2;

public class DealItemBindingImpl2 extends DealItemBinding {

    /**
     * Both null: this layout has no included layouts and no views located by id, so mapBindings
     * finds every bound view through its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;

    // views
    @NonNull
    private final CardView mboundView0;
    /**
     * Image view; it receives both the item click listener and the loaded image.
     */
    @NonNull
    private final ImageView mboundView1;
    /**
     * Receives the price click listener and a fixed font text that is written only on a full
     * refresh.
     */
    @NonNull
    private final TextView mboundView10;
    /**
     * Shows the name.
     */
    @NonNull
    private final TextView mboundView2;
    /**
     * Shows the price and receives the visibility flag derived from count and quantity.
     */
    @NonNull
    private final TextView mboundView3;

    /**
     * Starts with every bit set, so the instance reports pending bindings from creation; the
     * constructor then narrows it to the full-refresh bit 0x200 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and collects its 11 bound views into an array indexed by binding
     * slot, which the private constructor casts into fields.
     */
    public DealItemBindingImpl2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }

    private DealItemBindingImpl2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 to 9 go to the superclass's public views, and the rest go to private fields; a
        // view of another type at any slot makes these casts throw ClassCastException.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[4]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
        );
        // Clears each mapped view's tag once the view has been captured in a field.
        this.countContainer.setTag(null);
        this.labelContainer.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.countView.setTag(null);
        this.labelView.setTag(null);
        this.subtitleView.setTag(null);
        this.quantityView.setTag(null);
        // setRootTag links root back to this binding; invalidateAll comes last so the full first
        // pass is scheduled only after every view field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces rather than ORs the flags: every mask tested in executeBindings contains 0x200,
        // so this single bit rebinds every view and also covers any single-value bits that were
        // pending.
        synchronized (this) {
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    /**
     * Any non-zero bit, including one left by a setter after the last pass, means a pass is still
     * owed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a generic variable id to the typed setter and returns false for ids this binding does
     * not use. A wrong runtime type throws ClassCastException, and a null count or quantity throws
     * NullPointerException when unboxed into the int setter.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.itemImageUrl == variableId) {
            setImageUrl((String) variable);
        } else if (BR.price == variableId) {
            setPrice((String) variable);
        } else if (BR.itemSubtitle == variableId) {
            setSubtitle((String) variable);
        } else if (BR.count == variableId) {
            setCount((Integer) variable);
        } else if (BR.itemLabel == variableId) {
            setLabel((String) variable);
        } else if (BR.priceClickListener == variableId) {
            setPriceClickListener((android.view.View.OnClickListener) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (BR.quantity == variableId) {
            setQuantity((Integer) variable);
        } else if (BR.name == variableId) {
            setName((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Every setter follows the same steps: store the field, set its bit under the lock, then
     * notify and request a rebind. The bit is set before requestRebind so the scheduled pass is
     * sure to see it. Bits run imageUrl 0x1, price 0x2, subtitle 0x4, count 0x8, label 0x10,
     * priceClickListener 0x20, clickListener 0x40, quantity 0x80, name 0x100.
     */
    @Override
    public void setImageUrl(@Nullable String ImageUrl) {
        this.imageUrl = ImageUrl;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemImageUrl);
        super.requestRebind();
    }

    @Override
    public void setPrice(@Nullable String Price) {
        this.price = Price;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.price);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemSubtitle);
        super.requestRebind();
    }

    /**
     * Bit 0x8 belongs to masks 0x208 and 0x288, so a count change rebinds the count container,
     * labelView and the price view's visibility flag.
     */
    @Override
    public void setCount(int Count) {
        this.count = Count;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String Label) {
        this.label = Label;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.itemLabel);
        super.requestRebind();
    }

    /**
     * Bit 0x20 feeds only mask 0x220, which sets the listener on mboundView10.
     */
    @Override
    public void setPriceClickListener(@Nullable View.OnClickListener PriceClickListener) {
        this.priceClickListener = PriceClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.priceClickListener);
        super.requestRebind();
    }

    /**
     * Bit 0x40 feeds mask 0x240, which puts the same listener on both the card and the image.
     */
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    /**
     * Bit 0x80 belongs to masks 0x280 and 0x288, so a quantity change rebinds the label container,
     * quantityView and the price visibility flag, which also depends on count.
     */
    @Override
    public void setQuantity(int Quantity) {
        this.quantity = Quantity;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.quantity);
        super.requestRebind();
    }

    /**
     * Bit 0x100 feeds only mask 0x300, the name text.
     */
    @Override
    public void setName(@Nullable String Name) {
        this.name = Name;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock before reading any value, so a setter called
        // during this pass sets bits for a following pass instead of having them wiped. Each view
        // is then updated only when its mask intersects the snapshot.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final String ImageUrl = this.imageUrl;
        final String Price = this.price;
        final String Subtitle = this.subtitle;
        final int Count = this.count;
        final String Label = this.label;
        final android.view.View.OnClickListener PriceClickListener = this.priceClickListener;
        final android.view.View.OnClickListener ClickListener = this.clickListener;
        final int Quantity = this.quantity;
        final String Name = this.name;
        String countText = null;
        boolean countIsZero = false;
        boolean countNotZero = false;
        // Entered for count, quantity or a full refresh; countNotZero is computed even when only
        // quantity changed because the price visibility below needs it.
        if ((dirtyFlags & 0x288L) != 0) {
            // The count text and the zero test feed only the count container and labelView, so
            // they are skipped when only quantity changed. Example: Count 3 gives countText "3 "
            // and countIsZero false.
            if ((dirtyFlags & 0x208L) != 0) {
                countIsZero = Count == 0;
                countText = Count + " ";
            }
            countNotZero = Count != 0;
            if (countNotZero) {
                // Bit 0x400 in the local copy records count == 0 for the expression below; these
                // bits lie above every setter bit and are never stored back into mDirtyFlags.
                dirtyFlags |= 0x800L;
            } else {
                dirtyFlags |= 0x400L;
            }
        }
        String quantityText = null;
        boolean quantityIsZero = false;
        // Example: Quantity 0 gives quantityText "0 " and quantityIsZero true.
        if ((dirtyFlags & 0x280L) != 0) {
            quantityIsZero = Quantity == 0;
            quantityText = Quantity + " ";
        }
        // true when either the count or the quantity is non-zero
        boolean countOrQuantitySet = (dirtyFlags & 0x400L) != 0 && Quantity != 0;
        // Worked cases: count 0 with quantity 3 sets 0x400 and yields true; count 2 yields true
        // through countNotZero; count 0 with quantity 0 yields false. Outside a count or quantity
        // change the value is forced false, but the price view is not touched in that case.
        if ((dirtyFlags & 0x288L) != 0) {
            if (countNotZero) {
                countOrQuantitySet = true;
            }
        } else {
            countOrQuantitySet = false;
        }

        if ((dirtyFlags & 0x208L) != 0) {
            // Both visibility calls pass null as the second adapter argument and the zero test as
            // the third. countText is written to labelView here, while the Label string goes to
            // countView further down.
            ViewBindingAdapter2.setVisibilityFlags(this.countContainer, (Boolean) null, countIsZero);
            TextViewBindingAdapter.setText(this.labelView, countText);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            ViewBindingAdapter2.setVisibilityFlags(this.labelContainer, (Boolean) null, quantityIsZero);
            TextViewBindingAdapter.setText(this.quantityView, quantityText);
        }
        // One listener serves both the card root and the image view.
        if ((dirtyFlags & 0x240L) != 0) {
            this.mboundView0.setOnClickListener(ClickListener);
            this.mboundView1.setOnClickListener(ClickListener);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            // Only the URL is passed; both drawable arguments and the request listener are null.
            ImageBindingAdapter.loadImage(this.mboundView1, ImageUrl, null, null, (RequestListener) null);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            this.mboundView10.setOnClickListener(PriceClickListener);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Written only when the full-refresh bit is set, since the string never changes.
            TextViewBindingAdapter2.setFontText(this.mboundView10, "f03c");
        }
        if ((dirtyFlags & 0x300L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, Name);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, Price);
        }
        // Uses the mask of the block that computed countOrQuantitySet, so the flag is applied only
        // when it was freshly derived.
        if ((dirtyFlags & 0x288L) != 0) {
            ViewBindingAdapter2.setVisibilityFlags(this.mboundView3, (Boolean) null, countOrQuantitySet);
        }
        // countView shows the Label string.
        if ((dirtyFlags & 0x210L) != 0) {
            TextViewBindingAdapter.setText(this.countView, Label);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, Subtitle);
        }
    }

    /**
     * With no observable fields tracked, there is no local field id to handle, so every call
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
