/*
 * Abstract base for a card row binding: it declares thirteen bindable variables (texts, two
 * drawables, a flag, a selection state and two click handlers) and holds ten child views passed in
 * by a subclass constructor. The variables are protected so a concrete subclass can write them in
 * its setters and read them when it pushes values onto the views. Every setter here is abstract,
 * so change tracking and view updates live entirely in the subclass.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class CardItemBinding extends ViewDataBinding {
    @Bindable
    protected String caption;
    @Bindable
    protected String label;
    @Bindable
    protected String detail;
    @Bindable
    protected String footer;
    @Bindable
    protected String extra;
    @Bindable
    protected String value;
    @Bindable
    protected String hint;
    @Bindable
    protected Drawable icon;
    @Bindable
    protected Drawable badgeIcon;
    /**
     * Boxed, so unlike selected it can be null; DetailItemBinding reads it through safeUnbox,
     * which turns null into false.
     */
    @Bindable
    protected Boolean flag;
    @Bindable
    protected boolean selected;
    @Bindable
    protected View.OnClickListener cardClickHandler;
    @Bindable
    protected View.OnClickListener actionClickHandler;

    /**
     * Public final view references fixed at construction; they are annotated non-null, so a
     * subclass must supply a view for each one.
     */
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView actionView;
    @NonNull
    public final TextView badgeView;
    @NonNull
    public final TextView detailView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final ConstraintLayout cardView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView extraView;
    @NonNull
    public final TextView footerView;
    @NonNull
    public final View selectedView;

    /**
     * Hands the binding component, root and number of observable field slots to ViewDataBinding,
     * then stores the views. A subclass must pass the views in exactly this parameter order when
     * it casts them out of its bindings array.
     */
    protected CardItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView iconView, TextView actionView, TextView badgeView, TextView detailView, TextView labelView,
                              ConstraintLayout cardView,
                              TextView countView, TextView extraView, TextView footerView, View selectedView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.actionView = actionView;
        this.badgeView = badgeView;
        this.detailView = detailView;
        this.labelView = labelView;
        this.cardView = cardView;
        this.countView = countView;
        this.extraView = extraView;
        this.footerView = footerView;
        this.selectedView = selectedView;
    }

    public abstract void setBadgeIcon(@Nullable Drawable badgeIcon);

    public abstract void setSelected(boolean selected);

    public abstract void setValue(@Nullable String value);

    public abstract void setActionClickHandler(@Nullable View.OnClickListener actionClickHandler);

    public abstract void setCardClickHandler(@Nullable View.OnClickListener cardClickHandler);

    public abstract void setIcon(@Nullable Drawable icon);

    public abstract void setFlag(@Nullable Boolean flag);

    public abstract void setFooter(@Nullable String footer);

    public abstract void setExtra(@Nullable String extra);

    public abstract void setDetail(@Nullable String detail);

    public abstract void setLabel(@Nullable String label);

    public abstract void setCaption(@Nullable String caption);

    public abstract void setHint(@Nullable String hint);

}
