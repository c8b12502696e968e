/*
 * Supplies the binders and the typed rows for the recent-category section. For a non-empty list it
 * produces three rows: a title, a category group whose model is the list's first element, and a
 * vertical margin row.
 */
package belmevo.app.ui.track.search.category;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belmevo.app.globals.keys.AppStrings;
import belmevo.app.ui.track.R;
import belmevo.app.ui.track.search.SearchArgsFactory;
import belmevo.app.uikit.databinding.binder.MapBindingHandler;
import belmevo.app.uikit.databinding.binder.ParamMaps;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.adapter.AdapterItem;
import belmevo.app.uikit.framework.model.ViewMapProvider;
import belmevo.app.uikit.utils.ResourceUtils;

public class SearchCategoryItemProvider implements ViewMapProvider {

    @SuppressWarnings("unchecked")
    @Override
    public Map<Integer, ViewBinder> getBinders() {
        Map<Integer, ViewBinder> map = new HashMap<>();


        map.put(R.layout.item_track_search_category_title, new MapBindingHandler());

        map.put(R.layout.item_track_search_category_group, new SearchCategoryBinder());

        map.put(R.layout.item_track_search_category_margin, new MapBindingHandler());
        return map;
    }

    @Override
    public List<AdapterItem> toTypedItems(Object model) {
        // The cast assumes a List. A null or empty list yields no rows, so the whole section
        // disappears.
        List<?> models = (List<?>) model;
        List<AdapterItem> items = new ArrayList<>();

        if (models == null || models.size() == 0) {
            return items;
        }
        Map<Integer, Object> titleParamsMap = SearchArgsFactory.createTextArgs(AppStrings.searchCategoryTitle.getValue());
        items.add(new AdapterItem(R.layout.item_track_search_category_title, titleParamsMap));

        // Only element 0 is used. SearchCategoryViewModel puts at most one ViewModelPair in its
        // list, and that pair is the model type SearchCategoryBinder expects.
        items.add(new AdapterItem(R.layout.item_track_search_category_group, models.get(0)));

        // The margin row's single parameter is the pixel size of margin_8 for the current display
        // density.
        Map<Integer, Object> marginParams = ParamMaps.createSingleParam(ResourceUtils.getDimensionPixelSize2(R.dimen.margin_8));
        items.add(new AdapterItem(R.layout.item_track_search_category_margin, marginParams));

        return items;
    }
}
