/*
 * Declares the image view and the seven bindable fields of the status card, along with the
 * abstract setters that the concrete binding implements. icon is public and final, assigned once
 * from the subclass's mapped view array, so callers can reach the image view directly. The card's
 * other views are held only by the subclass. enabled and highlighted are boxed Booleans, so they
 * may be null, and they are unboxed during the binding pass.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

public abstract class DealStatusBindingBase extends ViewDataBinding {
    protected DealStatusBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView icon) {
        super(bindingComponent, root, localFieldCount);
            this.icon = icon;
    }

    @NonNull
    public final ImageView icon;
    @Bindable
    protected String imageUrl;
    @Bindable
    protected String subtitle;
    @Bindable
    protected View.OnClickListener labelClickListener;
    @Bindable
    protected Boolean enabled;
    @Bindable
    protected View.OnClickListener cardClickListener;
    @Bindable
    protected Boolean highlighted;
    @Bindable
    protected String title;
    public abstract void setCardClickListener(@Nullable android.view.View.OnClickListener cardClickListener);

    public abstract void setImageUrl(@Nullable java.lang.String imageUrl);

    public abstract void setLabelClickListener(@Nullable android.view.View.OnClickListener labelClickListener);

    public abstract void setEnabled(@Nullable java.lang.Boolean enabled);

    public abstract void setTitle(@Nullable java.lang.String title);

    public abstract void setHighlighted(@Nullable java.lang.Boolean highlighted);

    public abstract void setSubtitle(@Nullable java.lang.String subtitle);
}
