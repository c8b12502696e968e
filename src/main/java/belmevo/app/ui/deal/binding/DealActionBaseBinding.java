/*
 * Declares the shared contract for an action card binding: five view references that a concrete
 * binding resolves from its inflated layout and hands up through the constructor, plus nine
 * bindable variables that only subclasses write. A concrete subclass implements each setter to
 * store the value in the matching protected field, mark it dirty and request a rebind, then later
 * copies these fields onto the views in its binding pass.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public abstract class DealActionBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    public final android.widget.TextView actionTextView;
    @NonNull
    public final android.widget.TextView descriptionView;
    @NonNull
    public final android.widget.TextView iconView;
    @NonNull
    public final android.widget.TextView linkIconView;
    // variables
    @Bindable
    protected String mLinkText;
    @Bindable
    protected String mActionText;
    @Bindable
    protected String mName;
    @Bindable
    protected android.text.SpannableString mDescription;
    @Bindable
    protected String mPriceText;
    @Bindable
    protected String mCountText;
    @Bindable
    protected android.view.View.OnClickListener mLinkClickListener;
    @Bindable
    protected android.view.View.OnClickListener mCardClickListener;
    @Bindable
    protected android.view.View.OnClickListener mActionClickListener;

    /**
     * The view arguments arrive in a different order from the field declarations (description,
     * link icon, button, action text, icon), so a subclass must pass its looked-up views in
     * exactly this sequence or they land in the wrong fields.
     */
    protected DealActionBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView descriptionView
        , TextView linkIconView
        , Button actionButton
        , TextView actionTextView
        , TextView iconView
        ) {
            super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.actionTextView = actionTextView;
        this.descriptionView = descriptionView;
        this.iconView = iconView;
        this.linkIconView = linkIconView;
    }
    /**
     * Every setter accepts null, and the abstract form lets callers set values through this base
     * type without knowing the concrete layout.
     */
    public abstract void setLinkText(@Nullable String LinkText);
    public abstract void setActionText(@Nullable String ActionText);
    public abstract void setName(@Nullable String Name);
    public abstract void setDescription(@Nullable android.text.SpannableString Description);
    public abstract void setPriceText(@Nullable String PriceText);
    public abstract void setCountText(@Nullable String CountText);
    public abstract void setLinkClickListener(@Nullable android.view.View.OnClickListener LinkClickListener);
    public abstract void setCardClickListener(@Nullable android.view.View.OnClickListener CardClickListener);
    public abstract void setActionClickListener(@Nullable android.view.View.OnClickListener ActionClickListener);
}
