/*
 * Abstract binding for the country list's section header. It holds a CountryTitleItem view model
 * that a subclass binds to views. inflate is the static entry point that builds the header from
 * its layout.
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

import belmevo.app.ui.user.R;
import belmevo.app.ui.user.usercountry.CountryTitleItem;

/**
 * Binding for the sticky section header of the country list; it shows the section's initial.
 */
public abstract class SectionHeaderBinding extends ViewDataBinding {
    /**
     * The header's data; a subclass's setViewModel stores it here.
     */
    @Bindable
    protected CountryTitleItem viewModel;

    protected SectionHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable CountryTitleItem viewModel);

    @NonNull
    public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates activity_user_country_item_title with a null parent and attachToParent false,
        // so the caller must add the root view itself; the cast throws ClassCastException if that
        // layout does not produce a SectionHeaderBinding.
        return (SectionHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.activity_user_country_item_title, null, false, DataBindingUtil.getDefaultComponent());
    }
}
