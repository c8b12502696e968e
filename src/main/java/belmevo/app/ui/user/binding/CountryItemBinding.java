/*
 * Declares the binding type for a country search row: a bindable CountryItem for subclasses to
 * display, and a static inflate that builds the concrete binding for the row layout.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import belmevo.app.ui.user.R;
import belmevo.app.ui.user.usercountrysearch.CountryItem;

/**
 * Binding for one row of the country search results; the row reads its name and selected state
 * from a CountryItem.
 */
public abstract class CountryItemBinding extends ViewDataBinding {
    /**
     * Subclasses read this when they bind the row; it is set through setItem, which each subclass
     * implements.
     */
    @Bindable
    protected CountryItem item;

    protected CountryItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setItem(@Nullable CountryItem item);

    @NonNull
    public static CountryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil chooses the concrete subclass for the layout and the cast narrows it to
        // this type; with attachToRoot false, root only supplies layout params and the row comes
        // back unattached.
        return (CountryItemBinding) DataBindingUtil.inflate(inflater, R.layout.activity_user_country_search_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
