/*
 * Supplies the recent-category list to the search screen while the query is empty, clears it as
 * soon as the user types, and posts category taps as navigation events.
 */
package belmevo.app.ui.track.search.category;

import android.text.TextUtils;

import java.util.ArrayList;

import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.preferences.TrackPreferences;
import belmevo.app.uikit.activityandfragment.search.viewmodel.SearchTextListener;
import belmevo.app.uikit.framework.model.PageViewModel;
import belmevo.app.uikit.framework.toolbox.ViewModelPair;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class SearchCategoryViewModel extends PageViewModel implements SearchTextListener {

    private final TrackPreferences repository = TrackDependencies.getInstance().getTrackFormatter();

    @Override
    public void onQueryChanged(String query) {
        if (!TextUtils.isEmpty(query)) {
            // Any typed text hides the category section by publishing an empty list.
            items.set(new ArrayList<>());
        } else {
            // The result is used without a null check, so the preferences must return a list,
            // though it may be empty.
            ArrayList<String> lastedCategores = repository.getLatestCategories();
            ArrayList<Object> list = new ArrayList<>();
            // With no stored categories the list stays empty, so no title or margin rows appear
            // either.
            if (lastedCategores.size() != 0) {
                list.add(new ViewModelPair<>(this, lastedCategores));
            }
            items.set(list);
        }
    }

    public void navigate(NavigationTarget navigationTarget) {
        navigationEvent.setValue(navigationTarget);
    }

}
