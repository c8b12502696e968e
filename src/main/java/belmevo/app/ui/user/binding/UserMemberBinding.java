package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of the member card at the top of the membership page: a title, a label line and a value.
 */
public abstract class UserMemberBinding extends ViewDataBinding {
    @Bindable
    protected String title;
    @Bindable
    protected String label;
    @Bindable
    protected String value;

    protected UserMemberBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setLabel(@Nullable String label);

    public abstract void setValue(@Nullable String value);
}
