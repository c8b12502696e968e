/*
 * Builds the products tab of the deals page: one grid list with an optional block of new-style
 * product rows above a block of default-style product rows, followed by a progress row while
 * loading. onBindingCreated prepares the RecyclerView and grid layout. bindList attaches an
 * adapter that diffs with ProductDiffCallback, plus a resolver that rebuilds the list from the
 * section's two product lists and its status. Nothing is shown until section.items holds at least
 * one product.
 */
package belmevo.app.ui.deal.page.main.category;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import belmevo.app.api.model.Product;
import belmevo.app.fundamental.Tools.FunctionalUtils;
import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.fundamental.context.AppContext;
import belmevo.app.fundamental.state.ErrorState;
import belmevo.app.globals.keys.TitleKeys;
import belmevo.app.ui.deal.R;
import belmevo.app.ui.deal.common.action.binder.DealParams;
import belmevo.app.ui.deal.common.action.binder.DealProductBinder;
import belmevo.app.ui.deal.common.list.AbstractDealListPage;
import belmevo.app.ui.deal.page.main.hometab.ProductDiffCallback;
import belmevo.app.ui.deal.page.main.viewmodel.sections.SecondaryDealsSection;
import belmevo.app.uikit.databinding.ButtonBinding;
import belmevo.app.uikit.databinding.binder.MapBindingHandler;
import belmevo.app.uikit.databinding.binder.ObjectBindingHandler;
import belmevo.app.uikit.databinding.binder.ViewStubBindingHelper;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.adapter.AdapterItem;
import belmevo.app.uikit.framework.adapter.BindingAdapter2;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.utils.navigation.NavigationTarget;
import belmevo.app.uikit.widget.recycler.YQGridLayoutManager;

public class ProductTabHolder extends AbstractDealListPage<SecondaryDealsSection> {

    /**
     * Passed to both product binders; this holder only forwards it.
     */
    private final SingleUIEvent<NavigationTarget> navigationEvent;

    public ProductTabHolder(SingleUIEvent<NavigationTarget> navigationEvent) {
        this.navigationEvent = navigationEvent;
    }

    @Override
    protected void onBindingCreated(ButtonBinding binding) {
        super.onBindingCreated(binding);

        // Same setup as the home tab: the RecyclerView is inflated with its empty view from the
        // stub and has a fixed size. The grid layout uses the application context, takes its span
        // count from deal_grid_space_count and its start inset from the adjusted card margin.
        RecyclerView recyclerView = ViewStubBindingHelper.inflateRecyclerWithEmpty(binding.stub).recyclerView;
        recyclerView.setHasFixedSize(true);

        DefaultItemAnimator animator = new DefaultItemAnimator();
        // 禁用change动画
        animator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(animator);

        Context context = AppContext.getContext();

        YQGridLayoutManager layoutManager = new YQGridLayoutManager(context,
                ResourceUtils.getInteger2(R.integer.deal_grid_space_count));
        int cardMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.card_margin);
        int gridInset = ResourceUtils.adjustForWidth(cardMargin);
        layoutManager.setStartInset(gridInset);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void bindList(FieldBinding binder, final SecondaryDealsSection section, RecyclerView recyclerView) {

        // Binder keys cover the four layout ids the resolver emits: new-style rows, default-style
        // rows, the progress row and titles.
        final BindingAdapter2 adapter = new BindingAdapter2() {

            @Override
            protected DiffUtil.DiffResult computeDiff(List<AdapterItem> oldItems, List<AdapterItem> newItems) {
                return DiffUtil.calculateDiff(new ProductDiffCallback(oldItems, newItems));
            }

            @Override
            protected void initBinders(Map<Integer, ViewBinder> binderMap) {
                binderMap.put(R.layout.item_deal_main_product_new_style,
                        new DealProductBinder(navigationEvent, false, true, "首页-Products-Favorite"));
                binderMap.put(R.layout.item_deal_main_product_default_style,
                        new DealProductBinder(navigationEvent, "首页-Products-Hot"));
                binderMap.put(R.layout.progress_item, new ObjectBindingHandler());
                binderMap.put(R.layout.item_common_cardview_title, new MapBindingHandler());
            }
        };

        recyclerView.setAdapter(adapter);

        // Field order matters here. pagedDeals.items arrives as newProducts and section.items as
        // oldProducts, so the first list feeds the new-style block and the second feeds the
        // default-style block.
        binder.bindThreeFields(section.pagedDeals.items, section.items, section.status,
                new FieldBinding.TripleResolver<List<Product>, ArrayList<Product>, ErrorState>() {

                    @Override
                    public FieldBinding[] resolve(@Nullable List<Product> newProducts,
                                                  @Nullable ArrayList<Product> oldProducts,
                                                  @Nullable final ErrorState errorState) {
                        final List<AdapterItem> itemList = new ArrayList<>();

                        if (oldProducts != null && oldProducts.size() != 0) {

                            // Both blocks depend on a non-empty oldProducts; null or empty leaves
                            // itemList empty and the tab blank. Within that, a null newProducts
                            // means loading and shows four blank placeholders under the title. An
                            // empty newProducts drops the new-style title and rows.
                            if (newProducts == null || newProducts.size() != 0) {

                                itemList.add(new AdapterItem(
                                        R.layout.item_common_cardview_title,
                                        DealParams.createParams(TitleKeys.newProductsTitle.getValue())));

                                if (newProducts == null) {
                                    // Example: oldProducts has three entries and newProducts is
                                    // null. The list is then title, four placeholders, default
                                    // title, three default rows, plus a progress row if the status
                                    // is 0.
                                    newProducts = new ArrayList<>();
                                    for (int i = 0; i < 4; i++) {
                                        newProducts.add(new Product());
                                    }
                                }

                                itemList.addAll(FunctionalUtils.map(newProducts, new FunctionalUtils.Mapper<Product, AdapterItem>() {
                                    @Override
                                    public AdapterItem apply(Product product) {
                                        return new AdapterItem(R.layout.item_deal_main_product_new_style, product);
                                    }
                                }));

                            }

                            // The default-style title and rows are always present once oldProducts
                            // is non-empty.
                            itemList.add(new AdapterItem(
                                    R.layout.item_common_cardview_title,
                                    DealParams.createParams(TitleKeys.defaultProductsTitle.getValue())));

                            itemList.addAll(FunctionalUtils.map(oldProducts, new FunctionalUtils.Mapper<Product, AdapterItem>() {
                                @Override
                                public AdapterItem apply(Product product) {
                                    return new AdapterItem(R.layout.item_deal_main_product_default_style, product);
                                }
                            }));

                            /*
                             * 底部的loading圈显示
                             */
                            if (errorState != null && errorState.getState() == 0) {
                                // Only status 0 appends the trailing progress row.
                                itemList.add(new AdapterItem(
                                        R.layout.progress_item,
                                        errorState));
                            }
                        }

                        // The full rebuilt list goes to the adapter on every run, including an
                        // empty one, and no nested bindings are returned.
                        adapter.setItems(itemList);

                        return new FieldBinding[0];
                    }
                });
    }
}
