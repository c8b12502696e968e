/*
 * Declares the bindable subtitle, listener, title and price fields, along with the abstract
 * setters that the concrete binding implements. The fields are protected so that the subclass's
 * binding pass reads them directly. Callers holding this type change values through the setters,
 * which also mark them dirty.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class DealInfoBindingBase extends ViewDataBinding {
    protected DealInfoBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Bindable
    protected String subtitle;
    @Bindable
    protected View.OnClickListener clickListener;
    @Bindable
    protected String title;
    @Bindable
    protected String price;
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    public abstract void setTitle(@Nullable java.lang.String title);

    public abstract void setSubtitle(@Nullable java.lang.String subtitle);

    public abstract void setPrice(@Nullable java.lang.String price);
}
