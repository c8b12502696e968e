/*
 * Extends the generic deal list state with two side loaders: a shuffled recommendation loader and
 * a paged product loader in mode 0. Each override runs the base list operation first, then the
 * same step on both side loaders, so load, cancel and refresh always act on all three sources
 * together. Refresh maps to reload on the side loaders, which clears their loaded flag and
 * published data before fetching again.
 */
package belmevo.app.ui.deal.page.main.viewmodel.sections;

import belmevo.app.api.model.LinkItem;
import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.fundamental.loader.ListLoader;
import belmevo.app.ui.deal.common.state.DealListState;
import belmevo.app.ui.deal.page.main.viewmodel.loaders.PagedDealsLoader;
import belmevo.app.ui.deal.page.main.viewmodel.loaders.ShuffledDealsLoader;

public class PrimaryDealsSection extends DealListState<LinkItem> {

    public ShuffledDealsLoader shuffledDeals = new ShuffledDealsLoader();
    /**
     * Mode 0 reads the first product tab; SecondaryDealsSection uses mode 1 for the second.
     */
    public PagedDealsLoader pagedDeals = new PagedDealsLoader(0);

    public PrimaryDealsSection(ListLoader<LinkItem> dealsLoader, SingleUIEvent<String> messageEvent) {
        super(dealsLoader, messageEvent);
    }

    @Override
    public void load() {
        super.load();
        shuffledDeals.load();
        pagedDeals.load();
    }

    @Override
    public void cancel() {
        super.cancel();
        shuffledDeals.cancel();
        pagedDeals.cancel();
    }

    @Override
    public void refresh() {
        super.refresh();
        shuffledDeals.reload();
        pagedDeals.reload();
    }
}
