/*
 * Abstract binding base for a tabbed screen. The coordinator, tabs, toolbar and view pager are
 * final public fields set by the constructor. A title and a click listener are bindable values
 * that TabbedPagerBindingImpl writes to the toolbar.
 */
package belmevo.app.uikit.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

public abstract class TabbedPagerBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager viewPager;

    @Bindable
    protected String title;

    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * The views arrive already cast, and the subclass decides which mapped slot feeds each one.
     */
    protected TabbedPagerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            CoordinatorLayout coordinator, TabLayout tabs, Toolbar toolbar, ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.coordinator = coordinator;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
