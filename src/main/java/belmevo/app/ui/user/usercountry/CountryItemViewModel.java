/*
 * One row of the country list. It holds the numeric country id, a flag for whether it is the
 * user's current country, and a name looked up by the id formatted with
 * ResourceUtils.formatFourDigits. It also keeps a reference to the list view model.
 */
package belmevo.app.ui.user.usercountry;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import belmevo.app.resource.ResourceUtils;
import belmevo.app.globals.keys.CountryCodes;

public class CountryItemViewModel extends CountryListItem {

    public final ObservableBoolean isCurrent = new ObservableBoolean(false);
    public final ObservableField<String> sectionTitle = new ObservableField<>("");
    public CountryListViewModel parent;
    public int countryId;

    public CountryItemViewModel(CountryListViewModel viewModel, int id, boolean isCurrent) {
        this.parent = viewModel;
        this.countryId = id;
        this.isCurrent.set(isCurrent);
        sectionTitle.set(CountryCodes.name.lookup(ResourceUtils.formatFourDigits(id)));
    }
}
