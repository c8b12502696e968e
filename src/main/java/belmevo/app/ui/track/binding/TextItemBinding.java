/*
 * Abstract base for a text row binding: it holds the title, subtitle and click-handler variables
 * and three public views. Each setter is left to a subclass, which stores the value and tracks its
 * own dirty state; RowItemBinding, for example, uses bits 1, 2 and 4.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public abstract class TextItemBinding extends ViewDataBinding {
    @Bindable
    protected String title;
    @Bindable
    protected String subtitle;
    @Bindable
    protected View.OnClickListener clickHandler;

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView detailView;
    @NonNull
    public final TextView statusView;

    /**
     * The views must arrive in this order, since a subclass casts them from its bindings array by
     * slot.
     */
    protected TextItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView titleView, TextView detailView, TextView statusView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.detailView = detailView;
        this.statusView = statusView;
    }

    public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setTitle(@Nullable String title);

}
