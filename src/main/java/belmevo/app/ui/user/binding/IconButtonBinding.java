/*
 * Abstract holder for an icon-button layout. It keeps the icon view found in the layout and the
 * bindable title, subtitle, left and right texts and click listeners, icon resource and checked
 * state. Each setter is left to a subclass to store the value and schedule a rebind.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

public abstract class IconButtonBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    @Bindable
    protected String title;
    @Bindable
    protected String subtitle;
    @Bindable
    protected View.OnClickListener leftClickListener;
    @Bindable
    protected String leftText;
    @Bindable
    protected String rightText;
    @Bindable
    protected int iconResId;
    @Bindable
    protected View.OnClickListener rightClickListener;
    @Bindable
    protected Boolean checked;

    /**
     * localFieldCount is the number of observable slots the subclass will register, and it is
     * passed straight to ViewDataBinding.
     */
    protected IconButtonBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView iconView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
    }

    public abstract void setLeftClickListener(@Nullable View.OnClickListener LeftClickListener);

    public abstract void setSubtitle(@Nullable String Subtitle);

    public abstract void setRightClickListener(@Nullable View.OnClickListener RightClickListener);

    /**
     * Checked is a boxed Boolean, so callers may pass null as well as true or false.
     */
    public abstract void setChecked(@Nullable Boolean Checked);

    public abstract void setLeftText(@Nullable String LeftText);

    public abstract void setIconResId(int IconResId);

    public abstract void setRightText(@Nullable String RightText);

    public abstract void setTitle(@Nullable String Title);

}
