/*
 * Builds the rows for the package part of the search results and maps each row layout to the
 * binder that fills it. toTypedItems looks only at the first pair's model to decide the shape of
 * the whole list. A TrackRecord gives one track-number row per pair, and a String gives a single
 * add-track-number row. Either way the rows sit between a title row and a bottom margin row.
 * getBinders assigns PackageTrackNoBinder to the track-number layout and MapBindingHandler to the
 * other layouts, whose data are argument maps.
 */
package belmevo.app.ui.track.search.result.packages;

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
import belmevo.app.uikit.databinding.binder.ParamMaps;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.adapter.AdapterItem;
import belmevo.app.uikit.framework.model.ViewMapProvider;
import belmevo.app.uikit.framework.toolbox.ViewModelPair;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class PackageSearchResultFactory implements ViewMapProvider {
    @Override public Map<Integer, ViewBinder> getBinders() {
        Map<Integer, ViewBinder> mapping = new HashMap<Integer, ViewBinder>();
        mapping.put(R.layout.item_track_search_package_title, new MapBindingHandler());
        mapping.put(R.layout.item_track_search_small_track_no, new PackageTrackNoBinder());
        mapping.put(R.layout.item_track_search_add_track_no, new MapBindingHandler());
        mapping.put(R.layout.item_track_search_package_margin, new MapBindingHandler());
        return mapping;
    }

    @Override public List<AdapterItem> toTypedItems(Object items) {
        @SuppressWarnings("unchecked")
        List<ViewModelPair<TrackSearchViewModel, Object>> realList = (List<ViewModelPair<TrackSearchViewModel, Object>>) items;

        List<AdapterItem> actual = new ArrayList<AdapterItem>();

        // A null or empty list yields no rows at all, not even the title or margin.
        if (realList == null || realList.size() == 0) {
            return actual;
        }
        // Only the first model's type is checked, and every pair is then mapped according to that
        // type.
        final ViewModelPair<TrackSearchViewModel, Object> pair = realList.get(0);
        final Object model = pair.getModel();

        actual.add(new AdapterItem(R.layout.item_track_search_package_title, SearchArgsFactory.createTextArgs(AppStrings.searchResultTitle.getValue())));
        if (model instanceof TrackRecord) {
            // Each pair is passed through unchanged as row data, so PackageTrackNoBinder receives
            // the ViewModelPair itself.
            actual.addAll(FunctionalUtils.map(realList, new FunctionalUtils.Mapper() {
                @Override public Object apply(Object item) {
                    return toItem(item);
                }

                public AdapterItem toItem(Object item) {
                    return new AdapterItem(R.layout.item_track_search_small_track_no, item);
                }
            }));
        } else if (model instanceof String) {
            // "{0}" in the format is replaced by the searched text. Tapping the button navigates
            // with code 10005 through the first pair's view model.
            Map<Integer, Object> args = SearchArgsFactory.createCategoryArgs(Strings.addTrackNoFormat.getValue().replace("{0}", (String) model), AppStrings.addTrackNoButton.getValue(), new View.OnClickListener() {
                @Override public void onClick(View v) {
                    TrackSearchViewModel viewModel = pair.getViewModel();
                    Map<String, Object> pairs = new HashMap<String, Object>();
                    // The "trackNo" key carries the searched string to the navigation target.
                    pairs.put("trackNo", model);
                    viewModel.navigate(new NavigationTarget(10005, pairs));
                }
            });
            actual.add(new AdapterItem(R.layout.item_track_search_add_track_no, args));
        }
        // The margin row gets the margin_8 dimension in pixels. For a model that is neither type,
        // only the title and margin rows are produced.
        actual.add(new AdapterItem(R.layout.item_track_search_package_margin, ParamMaps.createSingleParam(
                ResourceUtils.getDimensionPixelSize2(R.dimen.margin_8)
                                                                                                                   )));

        return actual;
    }
}
