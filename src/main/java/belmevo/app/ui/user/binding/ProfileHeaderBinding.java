/*
 * Declares the shared shape of a profile header binding. It holds three TextView references passed
 * in once by the constructor, six bindable values, and abstract setters for title, subtitle,
 * caption and click listener, which a subclass implements to mark and rebind its views.
 * dividerVisible and icon have no setter declared here.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class ProfileHeaderBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView captionView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.TextView titleView;

    /**
     * Protected so that subclass setters can write these values and its binding pass can read
     * them.
     */
    @Bindable
    protected String title;
    @Bindable
    protected String subtitle;
    @Bindable
    protected String caption;
    @Bindable
    protected Boolean dividerVisible;
    @Bindable
    protected Drawable icon;
    @Bindable
    protected android.view.View.OnClickListener clickListener;

    protected ProfileHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView captionView, android.widget.TextView subtitleView, android.widget.TextView titleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.captionView = captionView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }
    public abstract void setTitle(@Nullable String title);
    public abstract void setSubtitle(@Nullable String subtitle);
    public abstract void setCaption(@Nullable String caption);
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

}
