/*
 * Builds the rows for the search results and maps each row layout to its binder. The title row
 * carries the result count and is added whenever the list is non-null, even when it is empty.
 * After the title, the first pair's model decides the rest. A TrackRecord gives one
 * TrackNoItemBinder row per pair, and a String gives a single add-track-number row. There is no
 * trailing margin row.
 */
package belmevo.app.ui.track.search.result2;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belmevo.app.fundamental.Tools.FunctionalUtils;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.Strings;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.ui.track.R;
import belmevo.app.ui.track.search.SearchArgsFactory;
import belmevo.app.ui.track.search.result.TrackSearchViewModel;
import belmevo.app.uikit.databinding.binder.MapBindingHandler;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.adapter.AdapterItem;
import belmevo.app.uikit.framework.model.ViewMapProvider;
import belmevo.app.uikit.framework.toolbox.ViewModelPair;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class TrackSearchResultFactory implements ViewMapProvider {
    @Override public Map<Integer, ViewBinder> getBinders() {
        Map<Integer, ViewBinder> mapping = new HashMap<Integer, ViewBinder>();
        mapping.put(R.layout.item_track_search_result_title, new MapBindingHandler());
        mapping.put(R.layout.item_track_search_result_track_no, new TrackNoItemBinder());
        mapping.put(R.layout.item_track_search_result_add_track_no, new MapBindingHandler());

        return mapping;
    }

    @Override public List<AdapterItem> toTypedItems(Object items) {
        @SuppressWarnings("unchecked")
        List<ViewModelPair<TrackSearchViewModel, Object>> realList = (List<ViewModelPair<TrackSearchViewModel, Object>>) items;

        List<AdapterItem> actual = new ArrayList<AdapterItem>();

        // Only a null list yields no rows. An empty list still gets a title with a count of 0.
        if (realList == null) {
            return actual;
        }

        int size = realList.size();
        // The count is the number of pairs, so a single String pair still reports 1.
        actual.add(new AdapterItem(R.layout.item_track_search_result_title, SearchArgsFactory.createTrackArgs(AppStrings.searchResultTitle.getValue(), AppStrings.trackNoCount.getValue(), size)));

        if (size == 0) {
            return actual;
        }
        // Only the first model's type is checked, and every pair is then mapped according to that
        // type.
        final ViewModelPair<TrackSearchViewModel, Object> pair = realList.get(0);
        final Object model = pair.getModel();
        if (model instanceof TrackRecord) {
            // Each pair is passed through unchanged so that TrackNoItemBinder receives the
            // ViewModelPair.
            actual.addAll(FunctionalUtils.map(realList, new FunctionalUtils.Mapper() {
                @Override public Object apply(Object item) {
                    return toItem(item);
                }

                public AdapterItem toItem(Object item) {
                    return new AdapterItem(R.layout.item_track_search_result_track_no, item);
                }
            }));
        } else if (model instanceof String) {
            // "{0}" is replaced by the searched text. The button navigates with code 10005 and
            // passes that text under "trackNo".
            Map<Integer, Object> args = SearchArgsFactory.createCategoryArgs(Strings.addTrackNoFormat.getValue().replace("{0}", (String) model), AppStrings.addTrackNoButton.getValue(), new View.OnClickListener() {
                @Override public void onClick(View v) {
                    TrackSearchViewModel viewModel = pair.getViewModel();
                    Map<String, Object> pairs = new HashMap<String, Object>();
                    pairs.put("trackNo", model);
                    viewModel.navigate(new NavigationTarget(10005, pairs));
                }
            });
            actual.add(new AdapterItem(R.layout.item_track_search_result_add_track_no, args));
        }
        // A model that is neither type leaves only the title row.
        return actual;
    }
}
