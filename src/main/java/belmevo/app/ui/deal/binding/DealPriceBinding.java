/*
 * Declares the bindable values of a deal price card: title, subtitle, label, a styled description,
 * an image URL, a click listener and three nullable Boolean switches. It also declares the
 * abstract setters a subclass implements to store and apply those values. Unlike the item binding,
 * it exposes no views, so the subclass keeps every view private.
 */
package belmevo.app.ui.deal.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.view.View;

public abstract class DealPriceBinding extends ViewDataBinding {
    @Bindable
    protected String imageUrl;
    @Bindable
    protected String title;
    @Bindable
    protected String subtitle;
    /**
     * A SpannableString, so styling spans reach the description view along with the text.
     */
    @Bindable
    protected SpannableString description;
    @Bindable
    protected String label;
    @Bindable
    protected View.OnClickListener clickListener;
    /**
     * Boxed so callers may pass null; the subclass reads large and visible with null treated as
     * false.
     */
    @Bindable
    protected Boolean large;
    @Bindable
    protected Boolean visible;
    @Bindable
    protected Boolean highlighted;

    /**
     * No views are passed up; the subclass locates and holds all of them itself.
     */
    protected DealPriceBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);

    }

    public abstract void setDescription(@Nullable SpannableString description);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setImageUrl(@Nullable String imageUrl);

    public abstract void setHighlighted(@Nullable Boolean highlighted);

    public abstract void setTitle(@Nullable String title);

    public abstract void setVisible(@Nullable Boolean visible);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setLarge(@Nullable Boolean large);

    public abstract void setLabel(@Nullable String label);
}
