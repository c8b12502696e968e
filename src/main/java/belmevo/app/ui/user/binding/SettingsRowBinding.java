/*
 * Declares the shared base for settings row bindings. It holds one public divider view set by the
 * constructor, plus bindable title, subtitle, click listener and divider-visibility values, with
 * abstract setters that a subclass implements to mark and rebind them.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class SettingsRowBinding extends android.databinding.ViewDataBinding {

    /**
     * Final and public, so subclasses and callers share the one divider reference.
     */
    @NonNull
    public final android.view.View divider;

    @Bindable
    protected String title;
    @Bindable
    protected android.view.View.OnClickListener clickListener;
    @Bindable
    protected String subtitle;
    @Bindable
    protected Boolean dividerVisible;

    protected SettingsRowBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.view.View divider
        ) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
    }
    public abstract void setTitle(@Nullable String title);
    public abstract void setDividerVisible(@Nullable Boolean dividerVisible);
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);
    public abstract void setSubtitle(@Nullable String subtitle);

}
