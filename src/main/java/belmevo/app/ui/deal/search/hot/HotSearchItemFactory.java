/*
 * Turns the hot search view model's items into three rows: a title, the group row drawn by
 * HotSearchBinder, and a spacer. A null or empty list gives no rows, so the title and spacer
 * appear only when there are words.
 */
package belmevo.app.ui.deal.search.hot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belmevo.app.globals.keys.DealTextKeys;
import belmevo.app.ui.deal.R;
import belmevo.app.ui.deal.search.SearchArgsFactory;
import belmevo.app.uikit.databinding.binder.MapBindingHandler;
import belmevo.app.uikit.databinding.binder.ParamMaps;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.adapter.AdapterItem;
import belmevo.app.uikit.framework.model.ViewMapProvider;
import belmevo.app.uikit.framework.toolbox.ViewModelPair;
import belmevo.app.uikit.utils.ResourceUtils;

public class HotSearchItemFactory implements ViewMapProvider {
    @Override
    public Map<Integer, ViewBinder> getBinders() {
        // The title and spacer take map data; the group row takes the view model pair itself,
        // because HotSearchBinder is typed on ViewModelPair.
        Map<Integer, ViewBinder> args = new HashMap<>();
        args.put(R.layout.item_deal_search_hot_title, new MapBindingHandler());
        args.put(R.layout.item_deal_search_input_hot_search_group, new HotSearchBinder());
        args.put(R.layout.item_common_extra_margin, new MapBindingHandler());
        return args;
    }

    @Override
    public List<AdapterItem> toTypedItems(Object viewModel) {

        // Unchecked cast: the caller must pass the items of HotSearchViewModel.
        List<ViewModelPair<HotSearchViewModel, List<String>>> pair = (List<ViewModelPair<HotSearchViewModel, List<String>>>) viewModel;
        List<AdapterItem> returnValue = new ArrayList<>();
        if (pair == null || pair.size() == 0) {
            return returnValue;
        }

        returnValue.add(new AdapterItem(R.layout.item_deal_search_hot_title, SearchArgsFactory.buildTextArgs(DealTextKeys.HOT_SEARCH_TITLE.getValue())));
        // Only the first pair is used; HotSearchViewModel puts at most one pair in its list,
        // holding the whole word list.
        returnValue.add(new AdapterItem(R.layout.item_deal_search_input_hot_search_group, pair.get(0)));
        // Spacer height is the margin_8 dimension converted to pixels.
        returnValue.add(new AdapterItem(R.layout.item_common_extra_margin, ParamMaps.createSingleParam(ResourceUtils.getDimensionPixelSize2(R.dimen.margin_8))));
        return returnValue;
    }
}
