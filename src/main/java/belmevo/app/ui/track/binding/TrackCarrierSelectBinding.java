/*
 * Abstract binding for a screen made of a container LinearLayout, a Toolbar, a TabLayout and a
 * ViewPager. All four are exposed as public final fields, so callers can wire the tabs and pages
 * themselves. The only bindable value is a CarrierSelectViewModel, and setVm is left to a
 * subclass, which decides how the model reaches the views.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectViewModel;

public abstract class TrackCarrierSelectBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewPager viewPager;
    @Bindable
    protected CarrierSelectViewModel vm;
    /**
     * The views arrive in the parameter order container, tabLayout, toolbar, viewPager and are
     * stored as given.
     */
    protected TrackCarrierSelectBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout container
        , TabLayout tabLayout
        , Toolbar toolbar
        , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
    public abstract void setVm(@Nullable CarrierSelectViewModel vm);

}
