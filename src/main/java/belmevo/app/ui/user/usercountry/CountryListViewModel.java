/*
 * Builds the country list from the settings table and saves the chosen country to the backend.
 * loadCountries fills items and both section arrays in one pass. The activity must call it before
 * it creates the adapter, because the adapter keeps the arrays that exist at that moment. Picking
 * a country goes from onActivityResult through setCountryId, which stores the id and runs
 * createRequest. That request sends the current nickname together with the new country id. On
 * success the local user record is updated and the screen closes.
 */
package belmevo.app.ui.user.usercountry;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import belmevo.app.backend.account.AccountRequests;
import belmevo.app.backend.account.UserInfo;
import belmevo.app.backend.account.UserManager;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.fundamental.logging.Analytics2;
import belmevo.app.resource.ResourceUtils;
import belmevo.app.globals.keys.ArchiveStrings;
import belmevo.app.globals.keys.CountryCodes;
import belmevo.app.globals.keys.CountryScreenStrings;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.ui.base.viewmodel.BaseViewModel;
import belmevo.app.ui.user.UserUtils;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.uikit.utils.ToastUtils;

public class CountryListViewModel extends BaseViewModel {

    private final UserManager userService;
    public ObservableList<Object> items = new ObservableArrayList<>();
    private UserCountryActivity activity;
    private int currentCountryId;
    public int[] sectionPositions;
    public Character[] sectionLetters;

    public CountryListViewModel(UserCountryActivity activity) {
        title.set(CountryScreenStrings.TITLE.getValue());
        userService = UserDependencies.getInstance().getBackendDispatcher();
        this.activity = activity;
        // The starting selection is the country of the current user.
        currentCountryId = userService.getCurrentUser().getCountry();
    }

    @Override
    public ApiRequest createRequest(int id) {
        AccountRequests requests = UserDependencies.getInstance().getBackendNotifier();
        return requests.changeNickname(userService.getCurrentUser().getNickname(), currentCountryId, new ApiRequest.ObjectResponseListener() {
            @Override
            public void onResponse(ApiResponse<Object> result) {
                handleSaveResponse((ApiResponse) result);
            }

            public void handleSaveResponse(ApiResponse<Object> response) {
                request.set(null);
                if (response.getCode() == 0) {
                    // Analytics logs 1 for a successful save and 0 for a rejected save or a
                    // network error.
                    Analytics2.logEvent("其它-我的账号", "修改国家", 1);
                    UserInfo userInfo = userService.getCurrentUser();
                    // The local user record changes only after the backend accepts the change.
                    userInfo.setCountry(currentCountryId);
                    userService.updateUser(userInfo);
                    activity.finish();
                    ToastUtils.showToast(activity, ArchiveStrings.Messages.lookup("0"));
                } else {
                    Analytics2.logEvent("其它-我的账号", "修改国家", 0);
                    ToastUtils.showToast(activity, UserUtils.getErrorMessage (response));
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Analytics2.logEvent("其它-我的账号", "修改国家", 0);
                request.set(null);
                ToastUtils.showToast(activity, DefaultStrings.networkError.getValue());
            }
        });

    }

    public void loadCountries() {

        // Clearing first keeps a reload from adding the rows twice.
        items.clear();
        List<Integer> marks = new ArrayList<>();
        List<String> letters = new ArrayList<>();

        List<String> countries = UserDependencies.getInstance().getSettings().getTable(CountryCodes.class).getKeys();
        int pos = 0;
        String previousFirstLetter = "";
        // The current id is formatted the same way as the table keys, so that it can be compared
        // with each key as a string.
        String currentCountryCode = ResourceUtils.formatFourDigits(currentCountryId);
        for (String country : countries) {
            String firstLetter = CountryCodes.INITIAL.lookup(country);
            // A new section starts whenever the initial differs from the one before. For example,
            // initials A, A, B give marks {0,2} and letters {A,B}. The same letter appearing again
            // later, not next to its group, would open a second section.
            if (!TextUtils.equals(previousFirstLetter, firstLetter)) {
                marks.add(pos);
                letters.add(firstLetter);
                previousFirstLetter = firstLetter;
            }
            boolean isCurrent = TextUtils.equals(country, currentCountryCode);
            // Each key must parse as an integer, otherwise Integer.parseInt throws.
            CountryItemViewModel item = new CountryItemViewModel(this, Integer.parseInt(country), isCurrent);
            item.setInitial(firstLetter);
            items.add(item);
            pos++;
        }
        sectionPositions = new int[marks.size()];
        for (int i = 0; i < marks.size(); i++) {
            sectionPositions[i] = marks.get(i);
        }

        sectionLetters = new Character[letters.size()];
        for (int i = 0; i < letters.size(); i++) {
            // Only the first character of each initial is kept for the fast-scroll index.
            sectionLetters[i] = letters.get(i).charAt(0);
        }
    }

    public void setCountryId(int countryId) {
        // The save request is sent at once. currentCountryId keeps the new value even if the
        // request then fails.
        currentCountryId = countryId;
        execute(0);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == UserCountryActivity.COUNTRY_SEARCH_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // If the "countryId" extra is missing, the current id is used, and the save request is
            // still sent.
            setCountryId(data.getIntExtra("countryId", currentCountryId));
        }
    }


}
