/*
 * Turns search hint results into a title row followed by one row per PaymentInfo, both drawn by
 * map binders. Clicking a row asks the pair's PromptViewModel to navigate with code 10006 and the
 * row's payment type, a code HistoryNavigator does not handle. A null or empty list yields no
 * rows.
 */
package belmevo.app.ui.deal.search.prompt;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belmevo.app.api.model.PaymentInfo;
import belmevo.app.fundamental.Tools.FunctionalUtils;
import belmevo.app.globals.keys.DealTextKeys;
import belmevo.app.ui.deal.R;
import belmevo.app.ui.deal.search.SearchArgsFactory;
import belmevo.app.uikit.databinding.binder.MapBindingHandler;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.adapter.AdapterItem;
import belmevo.app.uikit.framework.model.ViewMapProvider;
import belmevo.app.uikit.framework.toolbox.ViewModelPair;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class PromptItemFactory implements ViewMapProvider {
    @Override
    public Map<Integer, ViewBinder> getBinders() {
        Map<Integer, ViewBinder> args = new HashMap<>();
        args.put(R.layout.item_deal_search_promt_title, new MapBindingHandler());
        args.put(R.layout.item_deal_search_prompt, new MapBindingHandler());
        return args;
    }

    @Override
    public List<AdapterItem> toTypedItems(Object viewModel) {
        // Unchecked cast: the caller must pass the items of PromptViewModel.
        List<ViewModelPair<PromptViewModel, PaymentInfo>> prompt = (List<ViewModelPair<PromptViewModel, PaymentInfo>>) viewModel;
        List<AdapterItem> returnValue = new ArrayList<>();
        if (prompt==null||prompt.size() == 0) {
            return returnValue;
        }
        // The title row comes first, so two hints give three rows.
        returnValue.add(new AdapterItem(R.layout.item_deal_search_promt_title, SearchArgsFactory.buildTextArgs(DealTextKeys.PROMPT_TITLE.getValue())));
        returnValue.addAll(FunctionalUtils.map(prompt, new FunctionalUtils.Mapper<ViewModelPair<PromptViewModel, PaymentInfo>, AdapterItem>() {
            @Override
            public AdapterItem apply(final ViewModelPair<PromptViewModel, PaymentInfo> pair) {
                // The payment type is read once when the row is built; the click sends that value,
                // not one read later from the model.
                final String paymentType = pair.getModel().getPaymentType();
                // Unlike the history rows, these arguments come from buildSearchArgs, so the
                // prompt layout must match the keys that method fills.
                Map<Integer, Object> searchArg = SearchArgsFactory.buildSearchArgs(paymentType, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pair.getViewModel().onNavigate(new NavigationTarget(10006, paymentType));
                    }
                });
                return new AdapterItem(R.layout.item_deal_search_prompt, searchArg);
            }
        }));
        return returnValue;

    }


}
