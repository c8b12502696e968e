/*
 * Abstract base for an icon-plus-text row: it exposes the icon-font view and its container and
 * holds the bindable text and text color that a subclass applies.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import belmevo.app.uikit.widget.IconFontTextView;

public abstract class IconTextBinding extends ViewDataBinding {

    @NonNull
    public final IconFontTextView iconView;

    @NonNull
    public final LinearLayout container;

    @Bindable
    protected CharSequence text;
    @Bindable
    protected int textColor;

    protected IconTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            IconFontTextView iconView,
            LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.container = container;
    }

    public abstract void setText(@Nullable CharSequence Text);

    /**
     * The color is a plain int, so unlike the text it cannot be null.
     */
    public abstract void setTextColor(int TextColor);

}
