/*
 * Wires a deal search-result binding to its view model. Two bindings watch the pair of pending
 * request and result. One sets the empty-state flag, and the other shows and enables a
 * load-failed/retry view that calls search again. When a non-null OrderSummary arrives, a fresh
 * three-tab pager (stores, deals, products) is built from the model's list states, and a starting
 * tab is chosen from searchType and the result counts. Toolbar clicks and menu clicks become
 * NavigationTarget events on the model's navigationEvent.
 */
package belmevo.app.ui.deal.page.searchresult.presenter;

import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import belmevo.app.api.model.OrderSummary;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.globals.keys.DealStrings;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.ui.deal.R;
import belmevo.app.ui.deal.binding.DealSearchResultBinding;
import belmevo.app.ui.deal.common.list.DealLinkListPage;
import belmevo.app.ui.deal.common.list.DealMerchantListPage;
import belmevo.app.ui.deal.common.list.DealProductListBinder;
import belmevo.app.ui.deal.page.searchresult.viewmodel.DealSearchResultViewModel;
import belmevo.app.uikit.databinding.ButtonBinding;
import belmevo.app.uikit.databinding.BaseFullContentBinding;
import belmevo.app.uikit.databinding.ToolbarBinding;
import belmevo.app.uikit.databinding.binder.ViewStubBindingHelper;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.pager.PageAdapter;
import belmevo.app.uikit.framework.pager.PageItem;
import belmevo.app.uikit.utils.navigation.NavigationTarget;
import belmevo.app.uikit.widget.menu.ToolbarMenus;

public class SearchResultPresenter extends ViewBinder<DealSearchResultViewModel, DealSearchResultBinding> {

    @Override
    protected void onBind(final FieldBinding binder, final DealSearchResultViewModel model, final DealSearchResultBinding binding) {
        // Each helper sets up its own field bindings, so they can run in any order. The tab
        // binding only acts once a result exists.
        bindLoadingState(binder, model, binding);
        bindTabs(binder, model, binding);
        binder.bindTwoFields(model.pendingRequest, model.result, new FieldBinding.PairResolver<ApiRequest, OrderSummary>() {
            @Override
            public FieldBinding[] resolve(@Nullable ApiRequest request, @Nullable OrderSummary response) {
                // The flag is true only after the request has finished and a summary has been
                // stored. While loading, or after a failure where result stays null, it is false.
                boolean isEmpty = request == null && response != null;
                binding.setEmptyState(isEmpty);
                return new FieldBinding[0];
            }
        });
    }

    private void bindLoadingState(FieldBinding binder, final DealSearchResultViewModel model, final DealSearchResultBinding binding) {
        // Stubs are filled as nested layers. The full-content layout goes into emptyStub, then a
        // toolbar goes into its contentStub and the loading button into its toolbarStub. The stub
        // names are used as they stand.
        BaseFullContentBinding fullContent = (BaseFullContentBinding) ViewStubBindingHelper.inflateStub(binding.emptyStub, R.layout.activity_base_full_content);
        ToolbarBinding toolbar = (ToolbarBinding) ViewStubBindingHelper.inflateStub(fullContent.contentStub, R.layout.toolbar_common_light);
        // This toolbar and binding.toolbar both get the same menu and listeners through
        // bindToolbar.
        bindToolbar(binder, model, toolbar.toolbar);

        final ButtonBinding buttonBinding = (ButtonBinding) ViewStubBindingHelper.inflateStub(fullContent.toolbarStub, R.layout.view_common_loading);
        buttonBinding.setText(DefaultStrings.loadFailed.getValue());
        buttonBinding.setSubText(ButtonStrings2.RETRY.getValue());
        buttonBinding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.search();
            }
        });
        binder.bindTwoFields(model.pendingRequest, model.result, new FieldBinding.PairResolver<ApiRequest, OrderSummary>() {
            @Override
            public FieldBinding[] resolve(@Nullable ApiRequest request, @Nullable OrderSummary response) {
                // Three cases follow. Loading (request set) shows the view disabled. Success
                // (request null, result set) hides it. Failure (both null) hides it and marks it
                // enabled.
                buttonBinding.setVisible(request != null);
                buttonBinding.setEnabled(request == null && response == null);
                return new FieldBinding[0];
            }
        });
    }

    private void bindTabs(FieldBinding binder, final DealSearchResultViewModel model, final DealSearchResultBinding binding) {
        final Toolbar toolbar = binding.toolbar;
        bindToolbar(binder, model, toolbar);

        // The tabs are linked to the pager before any adapter exists. Each new adapter set below
        // is picked up by the TabLayout.
        binding.tabs.setupWithViewPager(binding.viewPager);
        binder.bindField(model.result, new FieldBinding.ValueResolver<OrderSummary>() {
            @Override
            public FieldBinding[] resolve(@Nullable OrderSummary value) {
                // A null result, set at the start of each search and left in place after a
                // failure, leaves the pager as it is.
                if (value != null) {
                    // The fixed order stores, deals, products makes the tab indices 0, 1 and 2 for
                    // the switch below.
                    List<PageItem> items = new ArrayList<>();
                    // The three list states are assigned in showResult before result is set, so
                    // they are already non-null when this runs.
                    PageItem storesTab = new PageItem(R.layout.tab_deal_search_result_stores, model.storesSource, DealStrings.TAB_STORES.getValue());
                    items.add(storesTab);
                    PageItem dealsTab = new PageItem(R.layout.tab_deal_search_result_deals, model.dealsSource, DealStrings.TAB_DEALS.getValue());
                    items.add(dealsTab);
                    PageItem productTab = new PageItem(R.layout.tab_deal_search_result_product, model.productsSource, DealStrings.TAB_PRODUCTS.getValue());
                    items.add(productTab);
                    // A new adapter is created for each result that arrives, for example after a
                    // retry succeeds.
                    PageAdapter adapter = createTabAdapter(model);
                    binding.viewPager.setAdapter(adapter);
                    adapter.setPages(items);
                    int select;
                    // searchType comes from the "type" extra. 1, 2 and 3 pick a tab directly, and
                    // unknown values open stores. In case 0, counts are checked merchants,
                    // links, products. With 0 merchants, 5 products and 3 links, the deals tab
                    // (index 1) opens.
                    switch (model.searchType) {
                        case 0:
                            // No type requested: open the first tab that has results
                            select = value.getMerchantCount() != 0 ? items.indexOf(storesTab)
                                    : value.getLinkCount() != 0 ? items.indexOf(dealsTab)
                                    : value.getProductCount() != 0 ? items.indexOf(productTab) : items.indexOf(storesTab);
                            break;
                        case 1:
                            select = items.indexOf(storesTab);
                            break;
                        case 2:
                            select = items.indexOf(dealsTab);
                            break;
                        case 3:
                            select = items.indexOf(productTab);
                            break;
                        default:
                            select = items.indexOf(storesTab);
                    }

                    binding.viewPager.setCurrentItem(select);
                }
                return new FieldBinding[0];
            }
        });
    }

    private void bindToolbar(FieldBinding binder, final DealSearchResultViewModel model, final Toolbar toolbar) {
        // One toolbar item with id 1000. The click listener ignores the id, so any item click
        // sends the same event.
        ToolbarMenus.MenuItemSpec[] specs = {
                ToolbarMenus.createItem(1000, "f00e", AppStrings.SEARCH.getValue())
        };
        ToolbarMenus.setupMenu(toolbar, new ToolbarMenus.ItemClickListener() {
            @Override
            public void onItemClick(int id) {
                // An empty payload reopens the search input with no prefilled text.
                model.navigationEvent.setValue(new NavigationTarget(20001, ""));
            }
        }, specs);
        // The title is the searched keyword, and the toolbar click handler below sends it back as
        // the payload.
        toolbar.setTitle(model.keyword);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 1 is not handled by SearchResultNavigator's override.
                model.navigationEvent.setValue(new NavigationTarget(1));
            }
        });
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the toolbar reopens the input page prefilled with the current title.
                model.navigationEvent.setValue(new NavigationTarget(20001, toolbar.getTitle()));
            }
        });
    }

    private PageAdapter createTabAdapter(final DealSearchResultViewModel model) {
        // Binders are keyed by the same layout ids used in the PageItems, so each tab's layout
        // finds its binder.
        return new PageAdapter() {
            @Override
            protected void registerBinders(Map<Integer, ViewBinder> binders) {
                // Only the deals binder also gets messageEvent3 and messageEvent. The string
                // labels are passed as they stand.
                binders.put(R.layout.tab_deal_search_result_deals, new DealLinkListPage(model.navigationEvent, model.messageEvent3, model.messageEvent, "搜索结果-DEALS", "Deals搜索结果页-Deals") {
                    @Override
                    protected void onBindingCreated(ButtonBinding binding) {
                        super.onBindingCreated(binding);
                        // The shared empty-list style is applied after the base class has set up
                        // the created binding.
                        applyLoadingStyle(binding);
                    }
                });
                binders.put(R.layout.tab_deal_search_result_stores, new DealMerchantListPage(model.navigationEvent, "Deals搜索结果页-Merchant") {
                    @Override
                    protected void onBindingCreated(ButtonBinding binding) {
                        super.onBindingCreated(binding);
                        applyLoadingStyle(binding);
                    }
                });
                binders.put(R.layout.tab_deal_search_result_product, new DealProductListBinder(model.navigationEvent, "") {
                    @Override
                    protected void onBindingCreated(ButtonBinding binding) {
                        super.onBindingCreated(binding);
                        applyLoadingStyle(binding);
                    }
                });
            }
        };
    }

    /**
     * Inflates a recycler with an empty view into the binding's stub, and shows NO_RESULTS text
     * when a tab's list is empty.
     */
    private void applyLoadingStyle(ButtonBinding binding) {
        ViewStubBindingHelper.inflateRecyclerWithEmpty(binding.stub)
                .setEmptyText(DealStrings.NO_RESULTS.getValue());
    }
}
