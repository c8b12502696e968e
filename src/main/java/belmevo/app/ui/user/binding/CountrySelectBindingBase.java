/*
 * Holds the views of a country-selection screen (a sticky-header country list, its container and a
 * toolbar) and a bindable CountryListViewModel. It leaves the setter and all binding logic to a
 * subclass.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import belmevo.app.ui.user.usercountry.CountryListViewModel;

public abstract class CountrySelectBindingBase extends ViewDataBinding {
    @NonNull
    public final StickyListHeadersListView countryList;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final Toolbar toolbar;
    @Bindable
    protected CountryListViewModel country;

    /**
     * The subclass passes in the views it mapped from the layout. localFieldCount is the number of
     * observable fields it may register.
     */
    protected CountrySelectBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , StickyListHeadersListView countryList, LinearLayout container, Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.countryList = countryList;
        this.container = container;
        this.toolbar = toolbar;
    }
    /**
     * Subclasses decide how the model is stored in country and rebound; the annotation allows
     * null.
     */
    public abstract void setCountry(@Nullable CountryListViewModel country);

}
