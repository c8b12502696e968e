/*
 * Declares the bindable count, listener and label fields, along with the abstract setters that the
 * concrete binding implements. Code holding this type can push values without knowing the
 * subclass. The fields are protected, so the subclass reads them directly in its binding pass.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class DealBadgeBindingBase extends ViewDataBinding {
    protected DealBadgeBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Bindable
    protected Integer count;
    @Bindable
    protected View.OnClickListener clickListener;
    @Bindable
    protected String label;
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    public abstract void setLabel(@Nullable java.lang.String label);

    public abstract void setCount(@Nullable java.lang.Integer count);
}
