/*
 * Declares the coloured toolbar's binding. The app bar and toolbar are exposed as final fields
 * taken from the mapped views, and the title and navigation listener are bindable values that a
 * subclass applies through the abstract setters.
 */
package belmevo.app.uikit.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Binding for toolbar_common_default: the app's coloured toolbar with a title and a navigation
 * (back) button.
 */
public abstract class ToolbarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final Toolbar toolbar;

    @Bindable
    protected String title;
    @Bindable
    protected View.OnClickListener clickListener;

    protected ToolbarLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , AppBarLayout appBarLayout
            , Toolbar toolbar
    ) {
        // The base class keeps the root and the count of observable local fields; the views are
        // only stored here.
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
    }

    public abstract void setTitle(@Nullable String title);

    /**
     * Listener of the navigation button.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
