/*
 * Turns the search history list into adapter rows: one title row followed by one clickable row per
 * stored query, all drawn by generic map binders. Clicking a query row asks the pair's
 * HistorySearchViewModel to navigate with code 20001 and the query text, the code HistoryNavigator
 * handles. A null or empty list yields no rows at all, so the title never appears by itself.
 */
package belmevo.app.ui.deal.search.history;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belmevo.app.fundamental.Tools.FunctionalUtils;
import belmevo.app.globals.keys.SearchTextKeys;
import belmevo.app.ui.deal.R;
import belmevo.app.ui.deal.search.SearchArgsFactory;
import belmevo.app.uikit.databinding.binder.MapBindingHandler;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.adapter.AdapterItem;
import belmevo.app.uikit.framework.model.ViewMapProvider;
import belmevo.app.uikit.framework.toolbox.ViewModelPair;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class HistoryItemFactory implements ViewMapProvider {
    @Override
    public Map<Integer, ViewBinder> getBinders() {
        // Both layouts use MapBindingHandler, so every row built below must carry a Map from
        // SearchArgsFactory as its data, not a model object.
        Map<Integer, ViewBinder> args = new HashMap<>();
        args.put(R.layout.item_deal_search_history_title, new MapBindingHandler());
        args.put(R.layout.item_deal_search_input_history, new MapBindingHandler());
        return args;
    }

    @Override
    public List<AdapterItem> toTypedItems(Object viewModel) {
        // Unchecked cast: the caller must pass the items of HistorySearchViewModel, whose elements
        // are pairs of that view model and a query string.
        List<ViewModelPair<HistorySearchViewModel, String>> history = (List<ViewModelPair<HistorySearchViewModel, String>>) viewModel;
        List<AdapterItem> returnValue = new ArrayList<>();
        if (history == null || history.size() == 0) {
            return returnValue;
        }
        // The title row goes first, so a list of three queries yields four rows.
        returnValue.add(new AdapterItem(R.layout.item_deal_search_history_title, SearchArgsFactory.buildTextArgs(SearchTextKeys.HISTORY_TITLE.getValue())));
        returnValue.addAll(FunctionalUtils.map(history, new FunctionalUtils.Mapper<ViewModelPair<HistorySearchViewModel, String>, AdapterItem>() {
            @Override
            public AdapterItem apply(final ViewModelPair<HistorySearchViewModel, String> pair) {
                // The pair is final so the click listener can capture it; the same query string is
                // shown and later sent as the navigation payload.
                Map<Integer, Object> arg = SearchArgsFactory.buildUikitArgsAlt(pair.getModel(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Routes the click through the view model rather than starting an activity
                        // here, so the screen's navigator decides where to go.
                        pair.getViewModel().onNavigate(new NavigationTarget(20001, pair.getModel()));
                    }
                });
                return new AdapterItem(R.layout.item_deal_search_input_history, arg);
            }
        }));
        return returnValue;
    }


}
