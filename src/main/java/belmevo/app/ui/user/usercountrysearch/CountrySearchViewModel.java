/*
 * Backs the country search screen: it rebuilds the observable item list from search result codes
 * and returns a chosen country id to the caller as the activity result.
 */
package belmevo.app.ui.user.usercountrysearch;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.text.TextUtils;

import java.util.List;

import belmevo.app.backend.account.UserManager;
import belmevo.app.resource.ResourceUtils;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.ui.user.di.UserDependencies;

public class CountrySearchViewModel {
    public final ObservableField<String> searchHint = new ObservableField<>(AppStrings.searchCountryHint.getValue());

    public final ObservableField<String> searchText = new ObservableField<>("");

    public ObservableList<CountryItem> items = new ObservableArrayList<>();

    public UserCountrySearchActivity activity;
    private final UserManager service;

    public CountrySearchViewModel(UserCountrySearchActivity activity) {
        this.activity = activity;
        service = UserDependencies.getInstance().getBackendDispatcher();
    }

    public void selectCountry(int countryId) {
        // The launching intent is reused as the result, so its extras travel back along with
        // countryId; setResult has to come before finish.
        Intent intent = activity.getIntent();
        intent.putExtra("countryId", countryId);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public void updateResults(List<String> resultCodes) {
        // Clearing first makes each call replace the whole list; an empty resultCodes leaves it
        // empty.
        items.clear();
        int countryId = service.getCurrentUser().getCountry();
        String countryCode = ResourceUtils.formatFourDigits(countryId);
        for (String country : resultCodes) {
            // the user's current country goes to the top of the list
            if (TextUtils.equals(country, countryCode)) {
                // Inserting at index 0 moves the match ahead of earlier entries: results A, B, C
                // with B matching give B, A, C. This row takes the user's stored id rather than a
                // parsed code and is the only one marked selected.
                items.add(0, new CountryItem(this, countryId, true));
            } else {
                // Integer.parseInt throws NumberFormatException for a code that is not a plain
                // integer.
                items.add(new CountryItem(this, Integer.parseInt(country), false));
            }
        }
    }
}
