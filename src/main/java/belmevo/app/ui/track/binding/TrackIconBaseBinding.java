/*
 * Abstract binding base for a row with an icon, a text and a divider, exposing those three views
 * as public final fields. It stores seven bindable values: title, icon, checked, count, secondary
 * icon, subtitle and click listener. It declares an abstract setter for each of them, so a
 * subclass chooses which views each value drives and when it rebinds.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class TrackIconBaseBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;
    @Bindable
    protected String title;
    @Bindable
    protected Drawable icon;
    @Bindable
    protected Boolean checked;
    @Bindable
    protected Integer count;
    @Bindable
    protected Drawable secondaryIcon;
    @Bindable
    protected String subtitle;
    @Bindable
    protected View.OnClickListener clickListener;
    /**
     * The constructor takes the views in the order imageView, textView, divider, which differs
     * from the field declaration order. Callers must pass them in parameter order.
     */
    protected TrackIconBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView imageView
        , TextView textView
        , View divider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
        this.divider = divider;
    }
    public abstract void setIcon(@Nullable Drawable Icon);
    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);
    public abstract void setTitle(@Nullable String Title);
    public abstract void setSecondaryIcon(@Nullable Drawable SecondaryIcon);
    public abstract void setChecked(@Nullable Boolean Checked);
    public abstract void setCount(@Nullable Integer Count);
    public abstract void setSubtitle(@Nullable String Subtitle);

}
