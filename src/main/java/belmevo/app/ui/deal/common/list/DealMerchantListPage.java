package belmevo.app.ui.deal.common.list;

import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import belmevo.app.api.model.MerchantItem;
import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.fundamental.state.ErrorState;
import belmevo.app.ui.deal.R;
import belmevo.app.ui.deal.common.action.binder.DealMerchantBinder;
import belmevo.app.ui.deal.common.state.DealListState;
import belmevo.app.uikit.databinding.ButtonBinding;
import belmevo.app.uikit.databinding.binder.ObjectBindingHandler;
import belmevo.app.uikit.databinding.binder.ViewStubBindingHelper;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.adapter.AdapterItem;
import belmevo.app.uikit.framework.wrap.ItemTypeMapper;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.utils.navigation.NavigationTarget;
import belmevo.app.uikit.widget.recycler.DiffCallback;
import belmevo.app.uikit.widget.recycler.YQGridLayoutManager;

/**
 * Shows a paged list of MerchantItem rows in a one-column grid, built on AbstractDealListPage.
 * onBindingCreated sets up the recycler's fixed size, animator and layout after the base has
 * inflated the stub. bindList maps MerchantItem to a DealMerchantBinder row and ErrorState to a
 * progress row. A callback on items and status rebuilds the adapter list and adds a trailing
 * progress row while the state is loading.
 */
public class DealMerchantListPage extends AbstractDealListPage<DealListState<MerchantItem>> {
    private final SingleUIEvent<NavigationTarget> navigationEvent;
    private final String pageId;


    /**
     * The navigation event and pageId are handed unchanged to every DealMerchantBinder the adapter
     * creates.
     */
    public DealMerchantListPage(SingleUIEvent<NavigationTarget> navigationEvent, String pageId) {
        this.navigationEvent = navigationEvent;
        this.pageId = pageId;
    }

    @Override
    protected void onBindingCreated(ButtonBinding binding) {
        // The base call runs first so the stub and its empty view exist before the recycler is
        // configured.
        super.onBindingCreated(binding);

        RecyclerView recyclerView = ViewStubBindingHelper.inflateRecyclerWithEmpty(binding.stub)
                .recyclerView;

        recyclerView.setHasFixedSize(true);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setSupportsChangeAnimations(false);
        // Without change animations, updated rows redraw in place rather than cross-fading.
        recyclerView.setItemAnimator(animator);

        // A single column matches the span of 1 that DealMerchantBinder returns, so every merchant
        // row fills the full width.
        YQGridLayoutManager layoutManager = new YQGridLayoutManager(recyclerView.getContext(), 1);
        // The start inset is the card margin scaled by ResourceUtils.adjustForWidth.
        layoutManager.setStartInset(ResourceUtils.adjustForWidth(
                ResourceUtils.getDimensionPixelSize2(R.dimen.card_margin)));
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void bindList(final FieldBinding fb, DealListState<MerchantItem> viewModel, RecyclerView recyclerView) {
        final ItemTypeMapper adapter = new ItemTypeMapper() {
            @Override
            protected void initBinders(Map<Integer, ViewBinder> binders) {
                // Layout ids double as the adapter's view-type keys, linking the registry below to
                // these binders.
                binders.put(R.layout.item_common_merchant, new DealMerchantBinder(navigationEvent, pageId));
                binders.put(R.layout.progress_item, new ObjectBindingHandler());
            }

            @Override
            protected void registerTypes(Map<Class, Integer> registry) {
                registry.put(MerchantItem.class, R.layout.item_common_merchant);
                // Registering ErrorState lets the appended loading state render as a progress row.
                registry.put(ErrorState.class, R.layout.progress_item);
            }

            @Override
            protected DiffUtil.DiffResult computeDiff(List<AdapterItem> oldItems, List<AdapterItem> newItems) {
                // DiffUtil compares old and new items, so only the changed rows are updated.
                return DiffUtil.calculateDiff(new DiffCallback(oldItems, newItems));
            }
        };
        recyclerView.setAdapter(adapter);

        fb.bindAndNotifyPair(viewModel.items, viewModel.status, new FieldBinding.PairCallback<ArrayList<MerchantItem>, ErrorState>() {
            @Override
            public void accept(@Nullable ArrayList<MerchantItem> merchantLinks, @Nullable ErrorState state) {
                // A null list counts the same as a list of size 0, and either one clears the
                // adapter with no progress row.
                boolean empty = merchantLinks == null || merchantLinks.size() == 0;
                if (empty) {
                    adapter.setItems(new ArrayList());
                } else {
                    // The copy keeps the view model's list unchanged when the state is appended.
                    // For example, 2 merchants while loading give 3 rows.
                    List items = new ArrayList<>(merchantLinks);
                    // a loading state adds a progress row below the items
                    if (state != null && state.getStatus() == ErrorState.LOADING.getStatus()) {
                        items.add(state);
                    }
                    adapter.setItems2(items);
                }
            }
        });
    }
}
