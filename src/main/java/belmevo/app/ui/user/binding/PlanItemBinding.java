/*
 * Abstract base for a membership plan card. It declares the card's bindable values as protected
 * fields, exposes only the separator TextView, and leaves every setter to a concrete subclass,
 * which writes these fields and binds them to views. Callers set the values through the abstract
 * setters and never touch the fields.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

/**
 * Binding of one membership plan card: title, subtitle, discount, prices, the separator line with
 * its text, and the click handler that buys the plan.
 */
public abstract class PlanItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView separator;
    @Bindable
    protected String title;
    @Bindable
    protected String subtitle;
    /**
     * An int, so it has no null state; it reads 0 until a setter stores something else.
     */
    @Bindable
    protected int discountPercent;
    @Bindable
    protected String price;
    @Bindable
    protected String totalPrice;
    /**
     * CharSequence rather than String, so styled text such as spans can be shown.
     */
    @Bindable
    protected CharSequence strikePrice;
    /**
     * May be null, meaning the card has no click action.
     */
    @Bindable
    protected View.OnClickListener clickHandler;

    /**
     * localFieldCount goes straight to ViewDataBinding as the number of observable fields the
     * subclass watches.
     */
    protected PlanItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView separator
        ) {
        super(bindingComponent, root, localFieldCount);
        this.separator = separator;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setDiscountPercent(int discountPercent);

    public abstract void setPrice(@Nullable String price);

    public abstract void setTotalPrice(@Nullable String totalPrice);

    public abstract void setStrikePrice(@Nullable CharSequence strikePrice);

    public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);
}
