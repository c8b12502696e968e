/*
 * Declares the text deal binding contract: three text view references supplied by a concrete
 * subclass and five bindable variables that subclasses store and apply in their own binding pass.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public abstract class DealTextBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    // variables
    @Bindable
    protected String mTitle;
    @Bindable
    protected String mPrice;
    @Bindable
    protected String mSubtitle;
    @Bindable
    protected Integer mCount;
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * Views are taken in price, subtitle, title order, so a subclass must cast its layout slots in
     * that sequence.
     */
    protected DealTextBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView priceView
        , TextView subtitleView
        , TextView titleView
        ) {
            super(bindingComponent, root, localFieldCount);
        this.priceView = priceView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }
    public abstract void setTitle(@Nullable String Title);
    public abstract void setSubtitle(@Nullable String Subtitle);
    public abstract void setPrice(@Nullable String Price);
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener ClickListener);
    /**
     * The count is a nullable Integer, so a subclass has to unbox it with a default before
     * comparing.
     */
    public abstract void setCount(@Nullable Integer Count);
}
