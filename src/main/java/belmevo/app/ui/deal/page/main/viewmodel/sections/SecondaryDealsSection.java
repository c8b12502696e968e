/*
 * Pairs the product list state with a mode-1 paged loader for the second product tab. load, cancel
 * and refresh each run the base list operation first, then the matching call on the paged loader.
 * Refresh uses reload, which clears the paged loader's loaded flag and items before fetching
 * again.
 */
package belmevo.app.ui.deal.page.main.viewmodel.sections;

import belmevo.app.api.model.Product;
import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.fundamental.loader.ListLoader;
import belmevo.app.ui.deal.common.state.DealListState;
import belmevo.app.ui.deal.page.main.viewmodel.loaders.PagedDealsLoader;

public class SecondaryDealsSection extends DealListState<Product> {

    public PagedDealsLoader pagedDeals = new PagedDealsLoader(1);

    public SecondaryDealsSection(ListLoader<Product> pageLoader, SingleUIEvent<String> messageEvent) {
        super(pageLoader, messageEvent);
    }

    @Override
    public void load() {
        super.load();
        pagedDeals.load();
    }

    @Override
    public void cancel() {
        super.cancel();
        pagedDeals.cancel();
    }

    @Override
    public void refresh() {
        super.refresh();
        pagedDeals.reload();
    }
}
