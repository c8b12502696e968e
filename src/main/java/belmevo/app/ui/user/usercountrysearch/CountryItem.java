/*
 * Holds one country row's bindable state: a selected flag and a display name looked up in
 * CountryCodes.name by the id as formatted through ResourceUtils.formatFourDigits, plus the owning
 * view model for the row's layout to reach.
 */
package belmevo.app.ui.user.usercountrysearch;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import belmevo.app.resource.ResourceUtils;
import belmevo.app.globals.keys.CountryCodes;

public class CountryItem {
    public final ObservableBoolean selected = new ObservableBoolean(false);
    public final ObservableField<String> countryName = new ObservableField<>("");
    public int countryId;
    public CountrySearchViewModel viewModel;

    public CountryItem(CountrySearchViewModel viewModel, int countryId, boolean selected) {
        this.viewModel = viewModel;
        this.countryId = countryId;
        this.selected.set(selected);
        // The name is resolved once, here; changing countryId later does not update countryName.
        countryName.set(CountryCodes.name
                .lookup(ResourceUtils.formatFourDigits(countryId)));
    }
}
