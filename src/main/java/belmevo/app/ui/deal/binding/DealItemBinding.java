/*
 * Declares the contract for a deal item's binding: six child views exposed as public final fields
 * and nine bindable values held in protected fields. A subclass passes the views in through the
 * constructor. It implements each setter to store a value and flag it, and it later copies the
 * stored values into the views during a binding pass. Callers change values through the abstract
 * setters, so storage and refresh ordering stay with the subclass.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class DealItemBinding extends ViewDataBinding {
    /**
     * Views handed in by the subclass constructor; they are final, so one binding instance drives
     * the same view objects for its whole life.
     */
    @NonNull
    public final LinearLayout countContainer;
    @NonNull
    public final LinearLayout labelContainer;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView quantityView;

    /**
     * Last values given to the setters, read by the subclass when it binds. In
     * DealItemBindingImpl2, writing one of these directly skips its dirty bit, so the next pass
     * may not copy it into a view.
     */
    @Bindable
    protected String imageUrl;
    @Bindable
    protected String name;
    @Bindable
    protected String price;
    @Bindable
    protected int count;
    @Bindable
    protected String label;
    @Bindable
    protected int quantity;
    @Bindable
    protected String subtitle;
    @Bindable
    protected android.view.View.OnClickListener clickListener;
    @Bindable
    protected android.view.View.OnClickListener priceClickListener;

    /**
     * localFieldCount is forwarded to ViewDataBinding as the number of observable fields it should
     * track.
     */
    protected DealItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout countContainer, LinearLayout labelContainer, TextView countView, TextView labelView, TextView subtitleView, TextView quantityView) {
        super(bindingComponent, root, localFieldCount);
        this.countContainer = countContainer;
        this.labelContainer = labelContainer;
        this.countView = countView;
        this.labelView = labelView;
        this.subtitleView = subtitleView;
        this.quantityView = quantityView;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setImageUrl(@Nullable String imageUrl);

    public abstract void setPriceClickListener(@Nullable View.OnClickListener priceClickListener);

    public abstract void setName(@Nullable String name);

    public abstract void setCount(int count);

    public abstract void setPrice(@Nullable String price);

    public abstract void setQuantity(int quantity);

    public abstract void setLabel(@Nullable String label);

    public abstract void setSubtitle(@Nullable String subtitle);

}
