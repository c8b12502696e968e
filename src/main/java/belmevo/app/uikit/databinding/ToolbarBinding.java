/*
 * Declares the light toolbar's binding. The toolbar view is fixed at construction, while the title
 * and listener are bindable values that subclasses store and apply through the abstract setters.
 */
package belmevo.app.uikit.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Binding for toolbar_common_light: a light toolbar with a title and a navigation (back) button.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;

    @Bindable
    protected String title;
    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * localFieldCount is the number of observable slots the concrete binding tracks; the toolbar
     * comes from the mapped views.
     */
    protected ToolbarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setTitle(@Nullable String title);

    /**
     * Listener of the navigation button.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
