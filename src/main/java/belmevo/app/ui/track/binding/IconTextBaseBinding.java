/*
 * Abstract data-binding base for an icon-and-text row. It keeps four bindable values (icon
 * drawable, click listener, text and subtitle), which a subclass stores and turns into view
 * updates through the four abstract setters.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class IconTextBaseBinding extends ViewDataBinding {

    /**
     * These are protected so the concrete binding can read them directly during its binding pass.
     */
    @Bindable
    protected Drawable mIcon;
    @Bindable
    protected View.OnClickListener mClickListener;
    @Bindable
    protected String mText;

    @Bindable
    protected String mSubtitle;

    protected IconTextBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setIcon(@Nullable Drawable icon);
    public abstract void setClickListener(@Nullable View.OnClickListener listener);
    public abstract void setText(@Nullable String text);
    public abstract void setSubtitle(@Nullable String subtitle);
}
