package belmevo.app.ui.user.usercountry;

import android.databinding.ObservableField;

/**
 * A section title of the country list: the initial shown above the countries that start with it.
 */
public class CountryTitleItem extends CountryListItem {

    public final ObservableField<String> title = new ObservableField<>();

    public CountryTitleItem(String title) {
        setInitial(title);
        this.title.set(title);
    }
}
